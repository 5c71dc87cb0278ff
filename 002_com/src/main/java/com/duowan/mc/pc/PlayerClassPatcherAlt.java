/*
 * Patches classes adk, lf, ek, bcx and bcy exactly as PlayerClassPatcher does, but patches only
 * the constructors of ave and supplies just the three chat-related names from getReflectNames. Its
 * constructor registers the player names with GlobalPlayer and GlobalMinecraft but sets no world
 * name for GameClient. Each transform returns the input unchanged unless the class name matches
 * exactly. On a match it rewrites the selected methods through the inherited helpers.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.GlobalMinecraft;
import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class PlayerClassPatcherAlt extends ClassPatcherBase {

	@Override
	protected byte[] passThrough(byte[] bytes, String name) {
		return bytes;
	}

	@Override
	public byte[] transformAdk(byte[] bytes, String name) {
		if (name.equals("adk")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				// Both name and descriptor must match. The loop visits every method, so each
				// matching entry is patched.
				if (mn.name.equals("b")
						&& "(Ljava/lang/String;)Z".equals(mn.desc)) {
					super.patchAdkCheck(mn);
				}
			}
			return PatchLog.writeClassSafe(cn, bytes);
		}
		return bytes;
	}

	@Override
	public byte[] transformLf(byte[] bytes, String name) {
		if (name.equals("lf")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				// A method named "a" with this descriptor and every constructor (checked below)
				// can both be patched within the one pass over the list.
				if (mn.name.equals("a") && "(Low;F)Z".equals(mn.desc)) {
					super.patchLfMethod(mn);
				}
				if (mn.name.equals("<init>")) {
					super.patchLfConstructor(mn);
				}
			}
			return PatchLog.writeClassSafe(cn, bytes);
		}
		return bytes;
	}

	@Override
	public byte[] transformEk(byte[] bytes, String name) {
		if (name.equals("ek")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				if (mn.name.equals("a") && "(Leu;)V".equals(mn.desc)) {
					super.patchEkMethod(mn);
				}
			}

			return PatchLog.writeClassSafe(cn, bytes);
		}
		return bytes;
	}

	@Override
	public byte[] transformBcx(byte[] bytes, String name) {
		if (name.equals("bcx")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				if (mn.name.equals("a") && "(Ljg;)V".equals(mn.desc)) {
					// Passes the same four names as PlayerClassPatcher.
					super.patchBcxMethod(mn, "bcx", "d", "ek", "b");
				}
			}

			return PatchLog.writeClassSafe(cn, bytes);
		}
		return bytes;
	}
	/**
	 * Leaves GameClient's world name untouched, so gettheWorld keeps whatever name was set
	 * earlier. If that name is null, getField throws, the trace is printed and the call returns
	 * null.
	 */
	public PlayerClassPatcherAlt() {
		GlobalPlayer.setEntityPlayerMPObjXYZ("s", "t", "u");
		GlobalMinecraft.setEntityClientPlayerMPInfo("h", "e");
	}
	@Override
	public void playerTeleport(double x, double y, double z) {
		GlobalPlayer.playerTeleport("a", x, y, z, "a", "pk");
	}
	@Override
	public byte[] transformAve(byte[] bytes, String name) {
		if (name.equals("ave")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				// Unlike PlayerClassPatcher, this leaves the tick method and the screen method of
				// ave unpatched.
				if (mn.name.equals("<init>")) {
					super.patchAveConstructor(mn);
				}
			}
			return PatchLog.writeClass(cn);
		}
		return bytes;
	}

	@Override
	public MethodNameMapping getReflectNames() {
		// Only the three chat names are set here. Every other field keeps the value
		// MethodNameMapping starts with.
		MethodNameMapping info = new MethodNameMapping();
		info.chatComponentMethod =  "a";
		info.siblingsMethod = "a";
		info.unformattedTextMethod = "c";
		return info;
	}

	@Override
	protected byte[] transformBcy(byte[] bytes, String name) {
		if (name.equals("bcy")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				if (mn.name.equals("a") && mn.desc.equals("(Lfy;)V")) {
					super.patchBcyMethod(mn);
				}
			}
			// As in transformAve, the tree is written without the original bytes.
			return PatchLog.writeClass(cn);
		}
		return bytes;
	}
}
