// Stand-in for Forge's Minecraft DamageSource (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.util;

public class DamageSource {
	public final String type;

	public DamageSource(String type) {
		this.type = type;
	}
}
