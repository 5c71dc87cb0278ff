// Stand-in for Forge's Minecraft GameRules (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<String, String> rules = new HashMap<String, String>();

	public GameRules() {
		rules.put("keepInventory", "false");
		return;
	}

	/** getGameRuleBooleanValue */
	public boolean func_82766_b(String name) {
		return Boolean.parseBoolean(rules.get(name));
	}
}
