package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class ClassPatcherV2 extends BytecodeHookInjector {

    @Override
    public byte[] injectKeepInventory(byte[] buffer, String className) {
        // net.minecraft.world.GameRules
        if (!className.equals("afk")) {
            // Non-matching classes skip parsing and come back as the same array.
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Name plus descriptor is unique within a class, so only one method, b taking a String
            // and returning boolean, can match.
            if (mn.name.equals("b") && "(Ljava/lang/String;)Z".equals(mn.desc)) {
                injectKeepInventoryCheck(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLogin(byte[] buffer, String className) {
        if (!className.equals("bit")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Matches a taking one jg argument and returning void; the first string given to the
            // helper repeats the gated class name, and the third equals the class that
            // injectLeaveGame gates on below.
            if (mn.name.equals("a") && "(Ljg;)V".equals(mn.desc)) {
                injectLoginHook(mn, "bit", "d", "ef", "b");
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectInvincible(byte[] buffer, String className) {

        // 无敌
        if (!className.equals("mm")) {
            return buffer;
        }

        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            /*
             * net.minecraft.entity.player.EntityPlayerMP.java
             */
            if (mn.name.equals("a") && "(Lqb;F)Z".equals(mn.desc)) {
                injectInvincibleCheck(mn);
            }
            // Each constructor matches, so every one gets the hook, alongside the single a method
            // patched above.
            if (mn.name.equals("<init>")) {
                injectSetEntityPlayerHook(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLeaveGame(byte[] buffer, String className) {
        // 玩家离开游戏
        if (!className.equals("ef")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            // net.minecraft.network.NetworkManager.java
            if (mn.name.equals("a") && "(Lfa;)V".equals(mn.desc)) {
                // Only a taking one fa argument and returning void gets the leave-game hook.
                injectLeaveGameHook(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public void playerTeleport(double x, double y, double z) {
        // Coordinates pass through unchanged between this set's name strings.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "qn");

    }

    @Override
    public double[] getPlayerCurrentPosition() {
        return GlobalPlayer.getPlayerCurrentPosition("t", "u", "v");
    }

    @Override
    public byte[] injectClassLoader(byte[] buffer, String className) {
        // net/minecraft/client/Minecraft
        // 获取Minecraft的classloader
        if (!className.equals("azd")) {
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

        // This patch serializes with writeClass and does not pass the original bytes, unlike the
        // other patches in this class.
        return PatchLog.writeClass(classNode);
    }

}
