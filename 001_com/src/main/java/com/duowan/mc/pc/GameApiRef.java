/*
 * Holds McGameAPI's Class so transformers can take its internal name with Type.getInternalName.
 */
package com.duowan.mc.pc;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

public final class GameApiRef {

	public final static Class gameApiClass = McGameAPI.class;
}
