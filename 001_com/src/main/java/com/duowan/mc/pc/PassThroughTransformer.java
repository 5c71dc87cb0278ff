/*
 * Implements every ClassTransformer operation without effect. The inject methods return the given
 * bytes unchanged, teleport and share-to-LAN do nothing, and the position read returns null.
 * Classes therefore load exactly as they were read.
 */
package com.duowan.mc.pc;

public final class PassThroughTransformer implements ClassTransformer {
    
    @Override
    public final byte[] injectKeepInventory(byte[] bClass, String mBox) {
        return bClass;
    }

    @Override
    public final byte[] injectInvincible(byte[] bClass, String mBox) {
        return bClass;
    }

    @Override
    public final byte[] injectLeaveGame(byte[] bClass, String mBox) {
        return bClass;
    }

    @Override
    public final byte[] injectLogin(byte[] bClass, String mBox) {
        return bClass;
    }

    @Override
    public final void playerTeleport(double x, double y, double z) {
        
    }

    @Override
    public final void shareToLan() {

    }

    @Override
    public final double[] getPlayerCurrentPosition() {
        // Callers such as NativeC2JAPI pass this null straight back as "no position available".
        return null;
    }

    @Override
    public final byte[] injectClassLoader(byte[] bClass, String mBox) {
        return bClass;
    }

}
