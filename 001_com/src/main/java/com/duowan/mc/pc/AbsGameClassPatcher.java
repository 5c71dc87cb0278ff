/*
 * Patches game classes for one game build by checking the class name passed in mBox against fixed
 * short names and handing matching methods to the shared injectors in BytecodeHookInjector. When
 * the name does not match, each inject method returns the input bytes unchanged. Otherwise it
 * parses them with PatchLog.readClass, edits the method nodes in place and serializes the result
 * with PatchLog.writeClass. Leave-game and login patching return the bytes untouched here.
 * Teleport and position reads go to GlobalPlayer with this build's member names.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class AbsGameClassPatcher extends BytecodeHookInjector {

    @Override
    public final byte[] injectKeepInventory(byte[] bClass, String mBox) {
        // Any other class name gets the same array back, so every loaded class can be passed
        // through here.
        if (!mBox.equals("abs")) {
            return bClass;
        }

        ClassNode classNode = PatchLog.readClass(bClass);
        List<MethodNode> methods = classNode.methods;

        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = methods.get(i);
            // Only the method with this exact name and descriptor (one String argument, boolean
            // result) gets the keep-inventory check; other overloads named b are left alone.
            if (m.name.equals("b") && "(Ljava/lang/String;)Z".equals(m.desc)) {
                injectKeepInventoryCheck(m);
            }
        }

        return PatchLog.writeClass(classNode);
    }

    @Override
    public final byte[] injectInvincible(byte[] bClass, String mBox) {
        if (!mBox.equals("ju")) {
            return bClass;
        }

        ClassNode classNode = PatchLog.readClass(bClass);
        List<MethodNode> methods = classNode.methods;

        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = methods.get(i);

            // For this instance method, local 0 is this, local 1 the na argument and local 2 the
            // float, which is the slot injectInvincibleCheck overwrites.
            if (m.name.equals("a") && "(Lna;F)Z".equals(m.desc)) {
                injectInvincibleCheck(m);
            }
            
            // Every constructor gets the player hook, so an instance is reported no matter which
            // constructor built it.
            if (m.name.equals("<init>")) {
                injectSetEntityPlayerHook(m);
            }
        }

        return PatchLog.writeClass(classNode);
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
        // Uses "a" both as the prepare method and the teleport method, with "nm" as the class the
        // prepare method takes; it does nothing until GlobalPlayer holds a player entity.
        GlobalPlayer.playerTeleport("a", x, y, z, "a", "nm");
    }

    @Override
    public final double[] getPlayerCurrentPosition() {
        // The position is read from the public double fields u, v and w; the result is null while
        // no entity is recorded.
        return GlobalPlayer.getPlayerCurrentPosition("u", "v", "w");
    }

    @Override
    public final byte[] injectClassLoader(byte[] bClass, String mBox) {
        if (!mBox.equals("ats")) {
            return bClass;
        }

        ClassNode classNode = PatchLog.readClass(bClass);
        List<MethodNode> methods = classNode.methods;

        for (int i = 0; i < methods.size(); i++) {
            MethodNode m = methods.get(i);
            // Each constructor of this class records the class loader that defined it.
            if (m.name.equals("<init>")) {
                injectClassLoaderHook(m);
                
            }
        }

        return PatchLog.writeClass(classNode);
    }

}
