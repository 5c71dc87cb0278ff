package com.duowan.mc.pc.natives;

import com.duowan.mc.pc.ActionRegistry;
import com.duowan.mc.pc.BaseTransformer;

import net.minecraft.launchwrapper.duowan.GlobalPlayer;

//native调用java的接口
public class NativeC2JAPI {
	
	public static void playerTeleport(double x,double y,double z){
		BaseTransformer actionImpl = ActionRegistry.getActionImpl(); 
		if( actionImpl  != null )
			actionImpl.playerTeleport(x, y, z);
	}
	
	public static double[] getPlayerCurrentPosition(){
		return GlobalPlayer.getPlayerCurrentPosition();
	}
	public static String getPlayerCurrentWorldName(){
		return GlobalPlayer.getPlayerCurrentWorldName();
	}
	
	//set A player be op or not
	public static void setOp(String playerName,boolean b){
		BaseTransformer actionImpl = ActionRegistry.getActionImpl();
		if( actionImpl != null)
			actionImpl.setOp(playerName, b);
	}
	
	//turn follow light on or off
	public static void setFollowLight(boolean b){
		GlobalPlayer.setFollowLight(b);
	}
	//excute a server command
	public static void excuteCommand(String command){
		BaseTransformer actionImpl = ActionRegistry.getActionImpl(); 
		if( actionImpl  != null )
			actionImpl.excuteCommand(command);
		
	}
}
