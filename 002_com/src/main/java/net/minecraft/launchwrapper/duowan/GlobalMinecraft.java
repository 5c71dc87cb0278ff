/*
 * Reaches the client player object and sends chat commands through it by reflection. It uses a
 * field name and a method name registered by a patcher's constructor.
 */
package net.minecraft.launchwrapper.duowan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GlobalMinecraft {
	/**
	 * Both names stay empty until setEntityClientPlayerMPInfo runs. While they are empty,
	 * getEntityClientPlayerMP returns null and excuteCommand does nothing.
	 */
	private static String minecraftThePlayerFieldName = "";
	private static String entityPlayerSendChatMessageMethodName = "";
	private static Object theMinecraft = null;

	public static void setMinectaft(Object obj) {
		theMinecraft = obj;
	}

	public static void setEntityClientPlayerMPInfo(
			String minecraftThePlayerField, String entityPlayerSendChatMessage) {
		minecraftThePlayerFieldName = minecraftThePlayerField;
		entityPlayerSendChatMessageMethodName = entityPlayerSendChatMessage;

	}

	public static Object getMinecraft() {
		return theMinecraft;
	}

	public static Object getEntityClientPlayerMP() {
		if (minecraftThePlayerFieldName.isEmpty())
			return null;
		try {
			Object Minecraft = getMinecraft();
			if (Minecraft == null)
				return null;
			// getField finds only public fields, including inherited ones. With the names
			// PlayerClassPatcher sets, this reads field "h".
			Field field = Minecraft.getClass().getField(
					minecraftThePlayerFieldName);
			if (field == null)
				return null;
			Object res = field.get(Minecraft);
			if (res != null) {
				return res;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void excuteCommand(String command) {
		if (entityPlayerSendChatMessageMethodName.isEmpty())
			return;
		Object entityPlayer = getEntityClientPlayerMP();
		if (entityPlayer == null)
			return;
		try {
			// Looks up a public method taking exactly one String, for example "e"(String) with
			// PlayerClassPatcher's names, and calls it with the command.
			Method m = entityPlayer.getClass().getMethod(
					entityPlayerSendChatMessageMethodName, String.class);
			if (m == null)
				return;
			m.invoke(entityPlayer, command);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
