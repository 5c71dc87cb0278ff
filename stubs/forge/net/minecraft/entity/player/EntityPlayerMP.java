// Stand-in for Forge's Minecraft EntityPlayerMP (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;

public class EntityPlayerMP extends Entity {
	private final String playerName;
	public float health = 20.0F;

	public EntityPlayerMP(String worldName, String playerName) {
		super(worldName);
		this.playerName = playerName;
		func_70634_a(1.0D, 64.0D, 2.0D);
		return;
	}

	/** attackEntityFrom */
	public boolean func_70097_a(DamageSource source, float amount) {
		health -= amount;
		return amount > 0.0F;
	}

	public String getName() {
		return playerName;
	}
}
