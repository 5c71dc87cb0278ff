package com.duowan.mc.pc;

/**
 * Adds nothing; all behaviour is inherited from BaseClassTransformer.
 */
public final class VariantHookT extends BaseClassTransformer {
}
