/*
 * Holds the game client object and the name of its world field, reads that field by reflection,
 * and runs per-tick work.
 */
package net.minecraft.launchwrapper.duowan;

import com.duowan.mc.pc.ActionRegistry;
import com.duowan.mc.pc.AsmPatchHelper;
import com.duowan.mc.pc.BaseTransformer;
import com.duowan.mc.pc.ClassTransformer;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.GlobalPlayer;

public class GameClient {
	private static Object m_minecraft = null;
	private static String m_theWorldName = null;
	private static boolean bIntoGameAndShareToLan = false;
	public static void setMinecraft(Object m) {
		m_minecraft = m;
	}
	
	public static void settheWorldName(String m) {
		m_theWorldName = m;
	}

	public static Object getMinecraft() {
		return m_minecraft;
	}

	/**
	 * Requires setMinecraft to have run first, because m_minecraft is dereferenced outside the
	 * try. A missing or non-public field, or a null name, prints a trace and returns null.
	 */
	public static Object gettheWorld() {
		Class minecraftClass = m_minecraft.getClass();
		Object m_theWorld = null;
		try {
			m_theWorld = minecraftClass.getField(m_theWorldName).get(m_minecraft);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m_theWorld;
	}

	public static void runTick() {
		GlobalPlayer.runTick();
		// The flag is set before the action is fetched. LAN sharing is therefore attempted at most
		// once, on the first tick, even when no action is registered yet.
		if(bIntoGameAndShareToLan == false)
		{
			bIntoGameAndShareToLan = true;
			// This reads from ActionRegistry, not GlobalInject. The cast throws ClassCastException
			// out of runTick if the registered object is not a ClassTransformer.
			BaseTransformer action =ActionRegistry.getActionImpl();
			if( action!= null )
				((ClassTransformer)action).shareToLan();
		}
		
	}
	
	public static  void displayGuiScreen( Object guiScreen){
		AsmPatchHelper.println("displayGuiScreen:"+guiScreen);
	}
}
