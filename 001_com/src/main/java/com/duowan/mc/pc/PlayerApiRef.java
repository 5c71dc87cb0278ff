/*
 * Holds GlobalPlayer's Class so injectInvincible can take the internal name of its hook owner.
 */
package com.duowan.mc.pc;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

public final class PlayerApiRef {

    public final static Class playerClass = GlobalPlayer.class;

}
