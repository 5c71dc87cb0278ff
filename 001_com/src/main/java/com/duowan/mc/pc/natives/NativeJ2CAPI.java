/*
 * Declares native methods implemented by the library that McAgent loads. Through them, Java reads
 * game version, type and cheat settings, and reports login, leave and player-ready events. No Java
 * body exists for any of these methods.
 */
package com.duowan.mc.pc.natives;

public class NativeJ2CAPI {

	
	
	public native static int getMcGameVersion();
	public native static int getMcGamerType();
	
	/*如果开启，游戏内将不会有系统物品掉落*/
	public native static int getIsOpenDeathNotFall();
	
	/*如果开启，玩家在游戏内无敌*/
	public native static int getIsOpenInvincible();
	
	/*登陆账号时调用*/
	public native static void loginGame(String nickName);
	
	/*离开账号时*/
	public native static void leaveGame();
	
	/*玩家登陆进入游戏后，*/
	public native static void playerInited();
	
	/*返回当前的账号*/
	public native static String getCurrentPlayerNickname();

	/**
	 * These members read how a world should be hosted for LAN play and return server command and
	 * version data.
	 */
	public native static boolean getIntoGameAndShareToLan();
	public native static String getWorldPath();
	public native static String getGameMode();
	public native static boolean getCheat();
	public native static boolean getOnlineModeOff();
	public native static int getMaxPlayer();
	public native static void onServerCommand(String command);
	public native static String getVersionInfo(String infoType);
}
