/*
 * Rewrites chosen game classes as they load and passes teleport and position requests on to
 * GlobalPlayer. Each inject method takes the class bytes and the class name. It returns the bytes
 * unchanged unless the name is its one target. Otherwise it parses them with PatchLog, lets an
 * inherited BytecodeHookInjector helper edit the matching MethodNode in place, and serializes the
 * node again. The methods keep no state of their own, so they can run in any order. Each call
 * parses its own input afresh, and this variant also prints progress lines to standard output.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class CompatPatchFifth extends BytecodeHookInjector {

    @Override
    public final byte[] injectKeepInventory(byte[] data, String cc) {
        // For any other class name there is no parse and no copy: the caller gets back the same
        // array.
        if (!cc.equals("adk")) {
            return data;
        }
        ClassNode c = PatchLog.readClass(data);
        // The list is raw, hence the cast below, and the loop visits every method instead of
        // stopping at the first match.
        List methods = c.methods;
        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = (MethodNode) methods.get(i);
            if (m.name.equals("b") && "(Ljava/lang/String;)Z".equals(m.desc)) {
                injectKeepInventoryCheck(m);
            }
        }
        // Printed once after the scan, whether or not any method matched.
        System.out.println("修改完成。。。。。");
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
            // The descriptor "(Low;F)Z" means one ow object and a float in, and a boolean out.
            if (m.name.equals("a") && "(Low;F)Z".equals(m.desc)) {
                injectInvincibleCheck(m);
                // Printed once for each matching method.
                System.out.println("无敌修改结束。。。正在返回。。。。。。。");
            }

            // Every constructor gets the hook, whatever its descriptor.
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
                injectLoginHook(m, "bcx", "d", "ek", "b");
            }
        }

        return PatchLog.writeClassSafe(c, data);
    }


    @Override
    public final void playerTeleport(double x, double y, double z) {
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "pk");
    }

    @Override
    public final double[] getPlayerCurrentPosition() {
        // Returns whatever GlobalPlayer returns for these three names, with no check here.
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
        // Serialized from the node alone, without the original bytes that the other inject methods
        // also pass in.
        return PatchLog.writeClass(c);

    }

}
