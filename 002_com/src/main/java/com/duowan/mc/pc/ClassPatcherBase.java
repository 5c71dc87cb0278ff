/*
 * Runs each loaded class through six subclass-supplied patch steps in a fixed order and then
 * passThrough, and routes the BytecodeHookInjector hook entry points to those same steps. The
 * native side's actions reach the game through static helpers: setOp becomes an /op or /deop
 * command, and shareToLan drives the integrated server by reflection with the names from
 * getReflectNames. The patch* helpers insert ASM instructions into a method node that a subclass
 * hands in: a chat filter's early return, capture of the Minecraft object at the end of its
 * constructor, a tick hook and a screen hook.
 */
package com.duowan.mc.pc;

import com.duowan.mc.pc.natives.NativeJ2CAPI;

import java.io.File;
import java.lang.reflect.Field;
import java.security.ProtectionDomain;

import net.minecraft.launchwrapper.duowan.ChatMessageFilter;
import net.minecraft.launchwrapper.duowan.GameClient;
import net.minecraft.launchwrapper.duowan.GlobalInject;
import net.minecraft.launchwrapper.duowan.GlobalMinecraft;
import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * The action transformer's base: each loaded class goes through every transform in turn, and the
 * native side's actions run on the game through the names the subclass gives.
 */
public abstract class ClassPatcherBase extends BytecodeHookInjector implements BaseTransformer {

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> clazz, ProtectionDomain domain, byte[] bytes) {
		// The bytes thread through the steps: what one step returns is what the next one sees, and
		// passThrough gets the final result.
		bytes = transformAdk(bytes, name);
		bytes = transformLf(bytes, name);
		bytes = transformEk(bytes, name);
		bytes = transformBcx(bytes, name);
		bytes = transformBcy(bytes, name);
		bytes = transformAve(bytes, name);
		return passThrough(bytes, name);
	}

	protected abstract byte[] passThrough(byte[] bytes, String name);

	public abstract byte[] transformAdk(byte[] bytes, String name);

	public abstract byte[] transformLf(byte[] bytes, String name);

	public abstract byte[] transformEk(byte[] bytes, String name);

	public abstract byte[] transformBcx(byte[] bytes, String name);

	protected abstract byte[] transformBcy(byte[] bytes, String name);

	public abstract byte[] transformAve(byte[] bytes, String name);

	/**
	 * These hook entry points only run the matching transform step, so a subclass writes each
	 * patch once.
	 */
	@Override
	public byte[] injectKeepInventory(byte[] bytes, String name) {
		return transformAdk(bytes, name);
	}

	@Override
	public byte[] injectInvincible(byte[] bytes, String name) {
		return transformLf(bytes, name);
	}

	@Override
	public byte[] injectLeaveGame(byte[] bytes, String name) {
		return transformEk(bytes, name);
	}

	@Override
	public byte[] injectLogin(byte[] bytes, String name) {
		return transformBcx(bytes, name);
	}

	@Override
	public byte[] injectClassLoader(byte[] bytes, String name) {
		return transformAve(bytes, name);
	}

	@Override
	public double[] getPlayerCurrentPosition() {
		return GlobalPlayer.getPlayerCurrentPosition();
	}

	@Override
	public void setOp(String playerName, boolean b) {
		// For example, setOp("Alex", true) runs "/op Alex" and setOp("Alex", false) runs "/deop
		// Alex".
		excuteCommand((b ? "/op " : "/deop ") + playerName);
	}

	@Override
	public void excuteCommand(String command) {
		GlobalMinecraft.excuteCommand(command);
	}

	/**
	 * Opens the save the native side names on the integrated server and shares it to LAN with its
	 * settings.
	 */
	@Override
	public void shareToLan() {
		// When the native side declines, nothing is opened or shared.
		if (!NativeJ2CAPI.getIntoGameAndShareToLan()) {
			return;
		}
		MethodNameMapping names = getReflectNames();
		Object minecraft = GameClient.getMinecraft();
		try {
			ClassLoader loader = GlobalInject.getAppClassLoader();
			// The game's classes are looked up through the application class loader that
			// GlobalInject holds; false leaves running their static initialisers to the game.
			Class settingsClass = Class.forName(names.worldSettingsClass, false, loader);
			// Only the last path segment is kept: "saves/Island" gives "Island". It is passed
			// below as both the folder and the world name, with null for the world settings.
			String folder = new File(NativeJ2CAPI.getWorldPath()).getName();
			minecraft.getClass().getMethod(names.launchIntegratedServerMethod, String.class, String.class, settingsClass)
					.invoke(minecraft, folder, folder, null);
			Object server = minecraft.getClass().getMethod(names.integratedServerMethod).invoke(minecraft);
			// Online mode is switched off only on request; otherwise the server keeps its own
			// setting.
			if (NativeJ2CAPI.getOnlineModeOff()) {
				server.getClass().getMethod(names.onlineModeMethod, boolean.class).invoke(server, false);
			}
			Object manager = server.getClass().getMethod(names.configurationManagerMethod).invoke(server);
			// getDeclaredField searches only the manager's runtime class and not its superclasses,
			// so the field must be declared there; setAccessible lets it be written whatever its
			// access.
			Field maxPlayers = manager.getClass().getDeclaredField(names.maxPlayersField);
			maxPlayers.setAccessible(true);
			maxPlayers.setInt(manager, NativeJ2CAPI.getMaxPlayer());
			Class gameTypeClass = Class.forName(names.gameTypeClass, false, loader);
			// The lookup is static, so it is invoked on null with the mode name the native side
			// gives, such as "creative".
			Object gameType = gameTypeClass.getMethod(names.gameTypeByNameMethod, String.class).invoke(null,
					NativeJ2CAPI.getGameMode());
			// Whatever the call returns is printed as the port; Minecraft189Test expects digits
			// there.
			Object port = server.getClass().getMethod(names.shareToLanMethod, gameTypeClass, boolean.class)
					.invoke(server, gameType, NativeJ2CAPI.getCheat());
			AsmPatchHelper.println("shareToLan port:" + port);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These wrappers give the inherited inject helpers the per-class names that a subclass calls.
	 */
	protected void patchAdkCheck(MethodNode m) {
		injectKeepInventoryCheck(m);
	}

	protected void patchLfMethod(MethodNode m) {
		injectInvincibleCheck(m);
	}

	protected void patchLfConstructor(MethodNode m) {
		injectSetEntityPlayerHook(m);
	}

	protected void patchEkMethod(MethodNode m) {
		injectLeaveGameHook(m);
	}

	protected void patchBcxMethod(MethodNode m, String thisClazz, String mfield, String channelClass, String remoteAddress) {
		injectLoginHook(m, thisClazz, mfield, channelClass, remoteAddress);
	}

	/**
	 * inject code: if (ChatMessageFilter.filterMessage(packet)) return;
	 */
	protected void patchBcyMethod(MethodNode m) {
		InsnList toInsert = new InsnList();
		LabelNode showMessage = new LabelNode();
		// Slot 1 of an instance method is its first argument, here the packet.
		toInsert.add(new VarInsnNode(Opcodes.ALOAD, 1));
		toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(ChatMessageFilter.class),
				"filterMessage", "(Ljava/lang/Object;)Z", false));
		// IFEQ jumps when the filter returns false (0), so the message goes on as normal; true
		// falls through to the early return.
		toInsert.add(new JumpInsnNode(Opcodes.IFEQ, showMessage));
		// A plain RETURN fits only a void method; the label after it is where the method's own
		// code resumes.
		toInsert.add(new InsnNode(Opcodes.RETURN));
		toInsert.add(showMessage);
		// The packet takes one stack slot and the boolean result then replaces it, so the peak
		// grows by one.
		m.maxStack += 1;
		m.instructions.insertBefore(m.instructions.getFirst(), toInsert);
	}

	/**
	 * inject code: the class loader to GlobalInject, the Minecraft object to GameClient and
	 * GlobalMinecraft, at the constructor's end
	 */
	protected void patchAveConstructor(MethodNode m) {
		injectClassLoaderHook(m);
		InsnList toInsert = new InsnList();
		toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
		toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameClient.class),
				"setMinecraft", "(Ljava/lang/Object;)V", false));
		toInsert.add(new VarInsnNode(Opcodes.ALOAD, 0));
		toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GlobalMinecraft.class),
				"setMinectaft", "(Ljava/lang/Object;)V", false));
		// The calls go in before the node that precedes the last one. For a constructor whose list
		// ends with RETURN and then a label, that is just before the return, after the object is
		// built.
		m.instructions.insertBefore(m.instructions.getLast().getPrevious(), toInsert);
	}

	/**
	 * inject code: GameClient.runTick() at the tick's start
	 */
	protected void patchAveTick(MethodNode m) {
		// A no-argument void call needs no stack, so maxStack is left as it is; the hook runs
		// before any of the tick's own code.
		m.instructions.insertBefore(m.instructions.getFirst(), new MethodInsnNode(Opcodes.INVOKESTATIC,
				Type.getInternalName(GameClient.class), "runTick", "()V", false));
	}

	/**
	 * inject code: GameClient.displayGuiScreen(screen) at the start
	 */
	protected void patchAveDisplayScreen(MethodNode m) {
		InsnList toInsert = new InsnList();
		// Slot 1 holds the screen argument, which is passed on as it is.
		toInsert.add(new VarInsnNode(Opcodes.ALOAD, 1));
		toInsert.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(GameClient.class),
				"displayGuiScreen", "(Ljava/lang/Object;)V", false));
		m.maxStack += 1;
		m.instructions.insertBefore(m.instructions.getFirst(), toInsert);
	}
}
