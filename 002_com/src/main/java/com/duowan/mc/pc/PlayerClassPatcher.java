/*
 * Patches a fixed set of game classes, each matched by its exact name: the class is read into an
 * ASM tree, selected methods are handed to the patch helpers inherited from ClassPatcherBase, and
 * the tree is written back. Any other class name returns the input bytes unchanged. Constructing
 * an instance registers field and method names with GlobalPlayer, GlobalMinecraft and GameClient,
 * so those reflection helpers depend on an instance having been built. getReflectNames supplies a
 * further table of names, and playerTeleport forwards coordinates together with the names this
 * class uses.
 */
package com.duowan.mc.pc;

import java.util.List;

import net.minecraft.launchwrapper.duowan.GameClient;
import net.minecraft.launchwrapper.duowan.GlobalMinecraft;
import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class PlayerClassPatcher extends ClassPatcherBase {

	/**
	 * Returns the very array it was given, not a copy.
	 */
	@Override
	protected byte[] passThrough(byte[] bytes, String name) {
		return bytes;
	}

	@Override
	public byte[] transformAdk(byte[] bytes, String name) {
	    // Each transform begins with an exact, case-sensitive name check, so a call for a class
	    // with any other name is a no-op that returns the same array.
	    if (name.equals("adk")) {
			ClassNode cn = PatchLog.readClass(bytes);
			List<MethodNode> methods = cn.methods;
			// Every method in the class is tested, and the loop does not stop at the first hit. A
			// method is patched only when both its name and its full descriptor match, so other
			// overloads named "b" are left alone.
			for (int i = 0; i < methods.size(); i++) {
				MethodNode mn = methods.get(i);
				if (mn.name.equals("b")
						&& "(Ljava/lang/String;)Z".equals(mn.desc)) {
					super.patchAdkCheck(mn);
				}
			}
			// writeClassSafe also receives the unmodified bytes, unlike the writeClass calls in
			// transformBcy and transformAve, which get only the tree.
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
				if (mn.name.equals("a") && "(Low;F)Z".equals(mn.desc)) {
					super.patchLfMethod(mn);
				}
				// This matches every constructor whatever its descriptor. It is tested
				// independently of the check above, so a single pass can patch both kinds of
				// method.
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
					// The four strings are passed through unchanged for patchBcxMethod to use as
					// names.
					super.patchBcxMethod(mn, "bcx", "d", "ek", "b");
				}
			}

			return PatchLog.writeClassSafe(cn, bytes);
		}
		return bytes;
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
			return PatchLog.writeClass(cn);
		}
		return bytes;
	}

	/**
	 * These calls write static state shared by the whole process, so a later instance of another
	 * patcher overwrites the same values.
	 */
	public PlayerClassPatcher() {
		GlobalPlayer.setEntityPlayerMPObjXYZ("s", "t", "u");
		GlobalMinecraft.setEntityClientPlayerMPInfo("h", "e");
		// This is the field name that GameClient.gettheWorld later reads from the client object.
		GameClient.settheWorldName("f");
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
				// Every constructor of ave is patched, while the tick and screen methods must
				// match their full descriptors.
				if (mn.name.equals("<init>")) {
					super.patchAveConstructor(mn);
				}
				if (mn.name.equals("s") && "()V".equals(mn.desc)) {
					super.patchAveTick(mn);
				}
				if (mn.name.equals("a") && "(Laxu;)V".equals(mn.desc)) {
					super.patchAveDisplayScreen(mn);
				}
			}
			return PatchLog.writeClass(cn);
		}
		return bytes;
	}
	@Override
	public MethodNameMapping getReflectNames() {
		// Fills the names used for reflection. ChatMessageFilter looks up the first three on chat
		// component objects.
		MethodNameMapping info = new MethodNameMapping();
		info.chatComponentMethod =  "a";
		info.siblingsMethod = "a";
		info.unformattedTextMethod = "c";
		info.worldSettingsClass = "adp";
		info.gameTypeClass = "adp$a";
		info.gameTypeByNameMethod = "a";
		info.launchIntegratedServerMethod = "a";
		info.integratedServerMethod = "G";
		info.onlineModeMethod = "d";
		info.configurationManagerMethod = "ap";
		info.maxPlayersField = "e";
		info.shareToLanMethod = "a";
		info.skyBlockClass = "ads";
		info.blockLightConstant = "b";
		info.blockPosClass = "cj";
		info.setLightForMethod = "a";
		info.checkLightForMethod = "c";
		return info;
	}
}
