/*
 * Static entry points that forward calls to the transformer from PatchLog's provider, to
 * GlobalPlayer, or to the implementation held by ActionRegistry. setOp and excuteCommand silently
 * do nothing when no implementation is registered.
 */
package com.duowan.mc.pc.natives;

import com.duowan.mc.pc.ActionRegistry;
import com.duowan.mc.pc.BaseTransformer;
import com.duowan.mc.pc.PatchLog;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

public class NativeC2JAPI {

    public static void playerTeleport(double x, double y, double z) {
        PatchLog.getProvider().getTransformer().playerTeleport(x, y, z);
    }

    public static double[] getPlayerCurrentPosition() {
        // The result may be null, for example from PassThroughTransformer or when no player entity
        // has been recorded yet.
        return PatchLog.getProvider().getTransformer().getPlayerCurrentPosition();
    }

    public static String getPlayerCurrentWorldName() {
        return GlobalPlayer.getPlayerCurrentWorldName();
    }

    //set A player be op or not
    public static void setOp(String playerName,boolean b){
        BaseTransformer actionImpl = ActionRegistry.getActionImpl();
        if( actionImpl != null)
            actionImpl.setOp(playerName, b);
    }

    //turn follow light on or off
    public static void setFollowLight(boolean b){
        GlobalPlayer.setFollowLight(b);
    }

    //excute a server command
    public static void excuteCommand(String command){
        BaseTransformer actionImpl = ActionRegistry.getActionImpl();
        if( actionImpl  != null )
            actionImpl.excuteCommand(command);

    }
}
