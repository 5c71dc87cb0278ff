/*
 * Java facade over NativeJ2CAPI used from injected game code. It maps the native version code
 * through GameVersion and picks the game type from PatchLog's Forge check. Settings queries and
 * login, leave and player-ready events are forwarded to native code. A reflective handle to
 * NativeJ2CAPI, loaded through the system class loader, backs the two generic invoke helpers.
 */
package net.minecraft.launchwrapper.duowan.mcbox.pc.api;

import com.duowan.mc.pc.GameType;
import com.duowan.mc.pc.GameVersion;
import com.duowan.mc.pc.PatchLog;
import com.duowan.mc.pc.natives.NativeJ2CAPI;

import java.lang.reflect.Method;

public class McGameAPI {
	private static Class nativeAPIClass = null;
	static {
		try {
			// If lookup fails, nativeAPIClass stays null, and the invoke helpers then return 0 or
			// do nothing.
			nativeAPIClass = Class.forName("com.duowan.mc.pc.natives.NativeJ2CAPI", false, ClassLoader.getSystemClassLoader());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public static int getMcGameVersion() {
        GameVersion version = GameVersion.fromNativeValue(NativeJ2CAPI.getMcGameVersion());
        // A native value with no matching GameVersion is reported as 0.
        if (version == null) {
            return 0;
        }
        return version.value;
		
	}
	
	public static int getMcGamerType() {
	    if (PatchLog.isForgeEnvironment()) {
	        return GameType.forgeGame.value;
	    }
	    return GameType.prueGame.value;
	}
	
	public static int getIsOpenDeathNotFall() {
		return NativeJ2CAPI.getIsOpenDeathNotFall();
	}
	
	public static int getIsOpenInvincible() {
		return NativeJ2CAPI.getIsOpenInvincible();
	}

	public static void loginGame(String nickName) {
		NativeJ2CAPI.loginGame(nickName);
	}
	
	public static void leaveGame() {
	    // The entity is cleared first, so no position or teleport call made after leaving reaches
	    // the old player.
	    GlobalPlayer.reset();
	    NativeJ2CAPI.leaveGame();
	}
	
	/**
	 * Calls a static no-argument method by name and unboxes its result as an Integer; any failure,
	 * including a non-Integer result, is printed and 0 is returned.
	 */
	private static int invokeMethod(String methodName, String methodSignature) {
		if (nativeAPIClass == null) {
			return 0;
		}
		int nRet = 0;
		try {
			Method tmpMethod = nativeAPIClass.getMethod(methodName);
			Object tmp = tmpMethod.invoke(null);
			nRet = (Integer) tmp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * methodParam selects the overload, and objects are passed as its arguments; exceptions are
	 * printed and otherwise ignored.
	 */
	public static void invokeMehod(String methodName, Class[] methodParam, Object... objects) {
		if (nativeAPIClass == null) {
			return ;
		}
		try {
			Method tmpMethod = nativeAPIClass.getMethod(methodName, methodParam);
			tmpMethod.invoke(null, objects);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void playerInited() {
	    NativeJ2CAPI.playerInited();
	}
	
	public static String getCurrentPlayerNickname() {
	    return NativeJ2CAPI.getCurrentPlayerNickname();
	}
	
}
