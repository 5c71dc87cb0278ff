package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class ClassPatcherV5 extends BytecodeHookInjector {

    @Override
    public byte[] injectKeepInventory(byte[] buffer, String className) {
        // net.minecraft.world.GameRules
        if (!className.equals("aqn")) {
            // A mismatch returns the given array itself and skips parsing.
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Name and descriptor are unique within a class, so at most one method, b taking a
            // String and returning boolean, is patched.
            if (mn.name.equals("b") && "(Ljava/lang/String;)Z".equals(mn.desc)) {
                injectKeepInventoryCheck(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLogin(byte[] buffer, String className) {
        if (!className.equals("ceb")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Selects a taking one ne argument and returning void; the first helper argument
            // repeats the gated class name, and the third equals the class injectLeaveGame gates
            // on below.
            if (mn.name.equals("a") && "(Lne;)V".equals(mn.desc)) {
                injectLoginHook(mn, "ceb", "d", "gr", "b");
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectInvincible(byte[] buffer, String className) {

        // 无敌
        if (!className.equals("qx")) {
            return buffer;
        }

        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            /*
             * net.minecraft.entity.player.EntityPlayerMP.java
             */
            if (mn.name.equals("a") && "(Lwj;F)Z".equals(mn.desc)) {
                injectInvincibleCheck(mn);
            }
            // All constructors match, so each gets the hook.
            if (mn.name.equals("<init>")) {
                injectSetEntityPlayerHook(mn);

            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLeaveGame(byte[] buffer, String className) {
        // 玩家离开游戏
        if (!className.equals("gr")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            // net.minecraft.network.NetworkManager
            // 劫持离开游戏阶段逻辑
            if (mn.name.equals("a") && "(Lhp;)V".equals(mn.desc)) {
                injectLeaveGameHook(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public void playerTeleport(double x, double y, double z) {
        // Coordinates pass through unchanged between this set's name strings.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "wx");
    }

    @Override
    public double[] getPlayerCurrentPosition() {
        return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
    }

    @Override
    public byte[] injectClassLoader(byte[] buffer, String className) {
        // net.minecraft.client.Minecraft
        // 获取Minecraft的classloader
        if (!className.equals("cbe")) {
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

        // Serialized with writeClass, without the original bytes, unlike the other patches in this
        // class.
        return PatchLog.writeClass(classNode);
    }

}
