// Stand-in for Forge's Minecraft Entity (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.entity;

import java.util.Locale;

public class Entity {
	public double field_70165_t, field_70163_u, field_70161_v; // posX, posY, posZ
	protected final String worldName;

	public Entity(String worldName) {
		this.worldName = worldName;
		return;
	}

	/** setPositionAndUpdate */
	public void func_70634_a(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}

	/** mountEntity: null gets off what it rides */
	public void func_70078_a(Entity entity) {
		System.out.println("game: " + getName() + " rides " + entity);
	}

	public String getName() {
		return "entity";
	}

	public String toString() {
		return String.format(Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(),
				getName(), 1, worldName, field_70165_t, field_70163_u, field_70161_v);
	}
}
