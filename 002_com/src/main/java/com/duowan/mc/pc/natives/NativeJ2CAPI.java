package com.duowan.mc.pc.natives;

//java调用native接口
public class NativeJ2CAPI {
	//get mc game version info
	public static native String getMcGameVersion();
	public static native int getIsOpenDeathNotFall();
	public static native int getIsOpenInvincible();
	public static native void loginGame(String name);
	public static native void leaveGame();
	public static native void playerInited();
	public static native String getCurrentPlayerNickname();
	public static native boolean getIntoGameAndShareToLan();
	public static native String getWorldPath();
	public static native String getGameMode();
    public static native boolean getCheat();
    public static native boolean getOnlineModeOff();
    public static native int getMaxPlayer();
    public static native void onServerCommand(String command );
    public static native String getVersionInfo(String infoType);
}
