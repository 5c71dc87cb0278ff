// Stand-in for Forge's Minecraft Minecraft (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.client;

public class Minecraft {
	public final String playerName;

	public Minecraft(String playerName) {
		this.playerName = playerName;
		return;
	}
}
