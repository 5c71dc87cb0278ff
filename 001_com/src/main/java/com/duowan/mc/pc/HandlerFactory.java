/*
 * Chooses the ClassTransformer to use for a given GameVersion.
 */
package com.duowan.mc.pc;

public interface HandlerFactory {
	ClassTransformer createHandler(GameVersion version);
}
