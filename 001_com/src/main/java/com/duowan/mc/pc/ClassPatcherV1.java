package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class ClassPatcherV1 extends BytecodeHookInjector {

    @Override
    public byte[] injectKeepInventory(byte[] buffer, String className) {
        // net.minecraft.world.GameRules
        if (!className.equals("abt")) {
            // Any other class comes back as the same array, without being parsed.
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // A class file cannot hold two methods with one name and descriptor, so at most one
            // method here, b taking a String and returning boolean, is patched.
            if (mn.name.equals("b") && "(Ljava/lang/String;)Z".equals(mn.desc)) {
                injectKeepInventoryCheck(mn);
            }
        }
        return PatchLog.writeClass(classNode);
    }

    @Override
    public byte[] injectLogin(byte[] buffer, String className) {
        // Returns the input untouched for every class, so no login hook is applied for this set.
        return buffer;
    }

    @Override
    public byte[] injectLeaveGame(byte[] buffer, String className) {
        return buffer;
    }

    @Override
    public byte[] injectInvincible(byte[] buffer, String className) {

        // 无敌
        if (!className.equals("jv")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            /*
             * net.minecraft.entity.player.EntityPlayerMP.java
             */
            if (mn.name.equals("a") && "(Lnb;F)Z".equals(mn.desc)) {
                injectInvincibleCheck(mn);
            }
            // Every constructor matches, so a class with several constructors gets the hook in
            // each one.
            if (mn.name.equals("<init>")) {
                injectSetEntityPlayerHook(mn);
            }
        }
        return PatchLog.writeClass(classNode);
    }

    @Override
    public void playerTeleport(double x, double y, double z) {
        // Coordinates pass through unchanged between the name strings for this set.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "nn");

    }

    @Override
    public double[] getPlayerCurrentPosition() {
        return GlobalPlayer.getPlayerCurrentPosition("u", "v", "w");
    }

    @Override
    public byte[] injectClassLoader(byte[] buffer, String className) {
        // net/minecraft/client/Minecraft
        // 获取Minecraft的classloader
        if (!className.equals("atv")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            if (mn.name.equals("<init>")) {
                injectClassLoaderHook(mn);
            }
        }

        return PatchLog.writeClass(classNode);
    }
}
