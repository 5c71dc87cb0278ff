/*
 * Patches game classes at load time. It matches a fixed class name, then a method name and JVM
 * descriptor, and hands each match to the inherited BytecodeHookInjector helpers. Every inject
 * method takes the same path through PatchLog: read, scan, edit in place, write back. Teleport and
 * position queries go straight to GlobalPlayer with fixed member names.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class CompatPatchFirst extends BytecodeHookInjector {

    @Override
    public final byte[] injectKeepInventory(byte[] data, String cc) {
        // The guard comes first: for any other class the input array is returned as is and never
        // parsed.
        if (!cc.equals("adk")) {
            return data;
        }
        ClassNode c = PatchLog.readClass(data);
        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            // Matches only the overload that takes a String and returns boolean, so other methods
            // named "b" are left alone.
            if (m.name.equals("b") && "(Ljava/lang/String;)Z".equals(m.desc)) {
                injectKeepInventoryCheck(m);
            }
        }
        return PatchLog.writeClassSafe(c, data);
    }

    @Override
    public final byte[] injectInvincible(byte[] data, String cc) {
        if (!cc.equals("lf")) {
            return data;
        }

        ClassNode c = PatchLog.readClass(data);

        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            if (m.name.equals("a") && "(Low;F)Z".equals(m.desc)) {
                injectInvincibleCheck(m);
            }
            // Constructors are matched by name alone, so a class with two constructors gets the
            // hook in both.
            if (m.name.equals("<init>")) {
                injectSetEntityPlayerHook(m);
            }

        }

        return PatchLog.writeClassSafe(c, data);

    }

    @Override
    public final byte[] injectLeaveGame(byte[] data, String cc) {
        if (!cc.equals("ek")) {
            return data;
        }
        ClassNode c = PatchLog.readClass(data);

        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {

            MethodNode m = (MethodNode) methods.get(i);
            // "(Leu;)V" means one eu argument and a void return.
            if (m.name.equals("a") && "(Leu;)V".equals(m.desc)) {
                injectLeaveGameHook(m);
            }

        }

        return PatchLog.writeClassSafe(c, data);

    }

    @Override
    public final byte[] injectLogin(byte[] data, String cc) {
        if (!cc.equals("bcx")) {
            return data;
        }

        ClassNode c = PatchLog.readClass(data);

        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            if (m.name.equals("a") && "(Ljg;)V".equals(m.desc)) {
                // The four strings go unchanged to the shared hook helper, which does the actual
                // edit.
                injectLoginHook(m, "bcx", "d", "ek", "b");
            }

        }

        return PatchLog.writeClassSafe(c, data);
    }


    @Override
    public final void playerTeleport(double x, double y, double z) {
        // No bytecode work happens here: the request is passed to GlobalPlayer with fixed names.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "pk");
    }

    @Override
    public final double[] getPlayerCurrentPosition() {
        return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
    }

    @Override
    public final byte[] injectClassLoader(byte[] data, String cc) {
        if (!cc.equals("bao")) {
            return data;
        }
        ClassNode c = PatchLog.readClass(data);
        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            if (m.name.equals("<init>")) {
                injectClassLoaderHook(m);
            }

        }
        // Written from the node alone, while the other inject methods also pass the original
        // bytes.
        return PatchLog.writeClass(c);

    }

}
