/*
 * Swaps in load-time hooks for a fixed set of game classes and methods and passes player movement
 * and position calls to GlobalPlayer. Each inject method turns the bytes into a ClassNode, lets a
 * BytecodeHookInjector helper change the matching MethodNode, and then turns the node back into
 * bytes. No fields are shared, so the order of calls does not matter.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class CompatPatchFourth extends BytecodeHookInjector {

	@Override
	public final byte[] injectKeepInventory(byte[] data, String cc) {
		// Matching on the exact name keeps every other class byte for byte identical and skips the
		// cost of parsing it.
		if (!cc.equals("adk")) {
			return data;
		}
		ClassNode c = PatchLog.readClass(data);
		List methods = c.methods;
		// The scan goes on past a match, so any method with the same name and descriptor would be
		// patched as well.
		for (int i = 0; i < methods.size(); i++) {
			MethodNode m = (MethodNode) methods.get(i);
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
			// Both checks run on each method: the ow/float overload gets the invincible check and
			// each constructor gets the player hook.
			if (m.name.equals("a") && "(Low;F)Z".equals(m.desc)) {
				injectInvincibleCheck(m);
			}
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
				// Only the method taking a jg and returning void is rewritten.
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
		// Uses writeClass with only the node, unlike the writeClassSafe calls above.
		return PatchLog.writeClass(c);

	}



}
