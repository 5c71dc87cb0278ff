package com.duowan.mc.pc;

/**
 * The running game's names that the jobs reach by reflection.
 */
public class MethodNameMapping {
	// chat: packet -> chat component -> siblings -> text
	public String chatComponentMethod;
	public String siblingsMethod;
	public String unformattedTextMethod;
	// share to LAN
	public String worldSettingsClass;
	public String gameTypeClass;
	public String gameTypeByNameMethod;
	public String launchIntegratedServerMethod;
	public String integratedServerMethod;
	public String onlineModeMethod;
	public String configurationManagerMethod;
	public String maxPlayersField;
	public String shareToLanMethod;
	// follow light
	public String skyBlockClass;
	public String blockLightConstant;
	public String blockPosClass;
	public String setLightForMethod;
	public String checkLightForMethod;
}
