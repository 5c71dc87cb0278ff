/*
 * Applies load-time bytecode hooks to a few named game classes and sends teleport and position
 * requests to GlobalPlayer. For each inject method: if the class name matches, it parses the
 * class, lets a helper modify the matching method nodes in place, and writes the class back.
 * Otherwise it returns the input unchanged. Nothing is cached between calls.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class CompatPatchThird extends BytecodeHookInjector {

	@Override
	public final byte[] injectKeepInventory(byte[] data, String cc) {
		// Any other class skips parsing, and the very same array is returned.
		if (!cc.equals("adk")) {
			return data;
		}
		ClassNode c = PatchLog.readClass(data);
		List methods = c.methods;
		for (int i = 0; i < methods.size(); i++) {
			MethodNode m = (MethodNode) methods.get(i);
			// The match needs the exact name "b" and the descriptor for a String parameter with a
			// boolean result.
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
			// Each constructor is hooked, whatever its descriptor, so several constructors mean
			// several hooks.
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
			// One eu argument and a void return select this overload.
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
		// Unlike the writeClassSafe calls above, this write gets only the node.
		return PatchLog.writeClass(c);

	}


}
