/*
 * A patch variant that changes nothing. Every inject method returns the given bytes as they came,
 * whatever the class name, and playerTeleport does nothing.
 */
package com.duowan.mc.pc;

public final class NoOpPatch extends BytecodeHookInjector {

    @Override
    public final byte[] injectKeepInventory(byte[] data, String cc) {
        return data;
    }

    @Override
    public final byte[] injectInvincible(byte[] data, String cc) {
        return data;
    }

    @Override
    public final byte[] injectLeaveGame(byte[] data, String cc) {
        return data;
    }

    @Override
    public final byte[] injectLogin(byte[] data, String cc) {
        return data;
    }

    @Override
    public final void playerTeleport(double x, double y, double z) {

    }

    @Override
    public final byte[] injectClassLoader(byte[] data, String cc) {
        return data;
    }

}
