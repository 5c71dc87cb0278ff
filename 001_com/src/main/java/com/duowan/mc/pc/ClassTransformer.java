/*
 * Contract for a version-specific patcher. The inject methods take class bytes plus the internal
 * class name and return the bytes to load; the other methods act on the running player.
 */
package com.duowan.mc.pc;

public interface ClassTransformer {

    byte[] injectKeepInventory(byte[] bytes, String name);

    byte[] injectInvincible(byte[] bytes, String name);

    byte[] injectLeaveGame(byte[] bytes, String name);

    byte[] injectLogin(byte[] bytes, String name);

    void playerTeleport(double posX, double posY, double posZ);
    
    double[] getPlayerCurrentPosition();

    byte[] injectClassLoader(byte[] bytes, String name);

    void shareToLan();

}
