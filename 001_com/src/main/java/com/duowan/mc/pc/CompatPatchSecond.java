/*
 * Edits game class bytecode as it loads and forwards teleport and position calls to GlobalPlayer.
 * Every inject method first compares the given class name with a fixed one and returns the input
 * unchanged on a mismatch. On a match it parses with PatchLog.readClass and walks the whole method
 * list. It hands each method that fits a name and descriptor to an inherited helper that changes
 * it in place, then returns the bytes that PatchLog writes. No instance state is involved, so one
 * instance can serve every class in any order.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class CompatPatchSecond extends BytecodeHookInjector {

    @Override
    public final byte[] injectKeepInventory(byte[] data, String cc) {
        // For a class name that does not match, the method does no work and gives back the same
        // array.
        if (!cc.equals("adk")) {
            return data;
        }
        ClassNode c = PatchLog.readClass(data);
        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            // Both the name and the full descriptor must match: a String in and a boolean out.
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

            // The "a" method that takes an ow and a float and returns boolean gets the check.
            if (m.name.equals("a") && "(Low;F)Z".equals(m.desc)) {
                injectInvincibleCheck(m);
            }

            // This is checked separately from the "a" case, and it catches every constructor,
            // whatever its parameters.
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
            // The descriptor narrows "a" to the overload with one eu parameter and a void return.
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
                // The fixed class and member names are only passed through to injectLoginHook.
                injectLoginHook(m, "bcx", "d", "ek", "b");
            }
        }

        return PatchLog.writeClassSafe(c, data);

    }


    @Override
    public final void playerTeleport(double x, double y, double z) {
        // The runtime call is delegated, with fixed member names around the three coordinates.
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
        // Only the node is handed to writeClass here, while the other methods also pass the
        // original bytes.
        return PatchLog.writeClass(c);

    }

}
