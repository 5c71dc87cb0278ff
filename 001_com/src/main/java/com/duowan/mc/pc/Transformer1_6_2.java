/*
 * Behaves exactly as BaseClassTransformer; it declares no members of its own.
 */
package com.duowan.mc.pc;

public final class Transformer1_6_2 extends BaseClassTransformer {
}
