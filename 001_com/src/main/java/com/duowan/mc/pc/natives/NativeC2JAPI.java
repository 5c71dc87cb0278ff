package com.duowan.mc.pc.natives;

import com.duowan.mc.pc.PatchLog;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

/**
 * Entry points called from native code; they route through the current provider's transformer,
 * which knows the running game's member names.
 */
public class NativeC2JAPI {

    public static void playerTeleport(double x, double y, double z) {
        PatchLog.getProvider().getTransformer().playerTeleport(x, y, z);
    }

    public static double[] getPlayerCurrentPosition() {
        return PatchLog.getProvider().getTransformer().getPlayerCurrentPosition();
    }

    public static String getPlayerCurrentWorldName() {
        return GlobalPlayer.getPlayerCurrentWorldName();
    }

}
