package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class ClassPatcherV7 extends BytecodeHookInjector {

    @Override
    public byte[] injectKeepInventory(byte[] buffer, String className) {
        // net.minecraft.world.GameRules
        if (!className.equals("adl")) {
            // Any other class comes back as the same array, unparsed.
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Name and descriptor together are unique in a class, so only b taking a String and
            // returning boolean can be patched.
            if (mn.name.equals("b") && "(Ljava/lang/String;)Z".equals(mn.desc)) {
                injectKeepInventoryCheck(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLogin(byte[] buffer, String className) {
        if (!className.equals("bcy")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);
            // Matches a taking one jh argument and returning void; the first helper argument
            // repeats the gated class name, and the third equals the class injectLeaveGame gates
            // on below.
            if (mn.name.equals("a") && "(Ljh;)V".equals(mn.desc)) {
                injectLoginHook(mn, "bcy", "d", "el", "b");
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectInvincible(byte[] buffer, String className) {

        // 无敌
        if (!className.equals("lg")) {
            return buffer;
        }

        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            /*
             * net.minecraft.entity.player.EntityPlayerMP.java
             */
            if (mn.name.equals("a") && "(Lox;F)Z".equals(mn.desc)) {
                injectInvincibleCheck(mn);
            }
            // Every constructor matches, so each gets the hook.
            if (mn.name.equals("<init>")) {
                injectSetEntityPlayerHook(mn);

            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public byte[] injectLeaveGame(byte[] buffer, String className) {
        // 玩家离开游戏
        if (!className.equals("el")) {
            return buffer;
        }
        ClassNode classNode = PatchLog.readClass(buffer);
        List<MethodNode> mList = classNode.methods;
        for (int i = 0; i < mList.size(); i++) {
            MethodNode mn = mList.get(i);

            // net.minecraft.network.NetworkManager
            // 劫持离开游戏阶段逻辑
            if (mn.name.equals("a") && "(Lev;)V".equals(mn.desc)) {
                injectLeaveGameHook(mn);
            }
        }
        return PatchLog.writeClassSafe(classNode, buffer);
    }

    @Override
    public void playerTeleport(double x, double y, double z) {
        // Coordinates pass through unchanged between this set's name strings.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "pl");
    }

    @Override
    public double[] getPlayerCurrentPosition() {
        return GlobalPlayer.getPlayerCurrentPosition("s", "t", "u");
    }

    @Override
    public byte[] injectClassLoader(byte[] buffer, String className) {
        // net.minecraft.client.Minecraft
        // 获取Minecraft的classloader
        if (!className.equals("bap")) {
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

        // Serialized with writeClass rather than writeClassSafe, so the original bytes are not
        // passed along.
        return PatchLog.writeClass(classNode);
    }

}
