// Stand-in for Minecraft 1.8.9's Entity (pk), under its obfuscated name, with just what the agent and Main reach.
import java.util.Locale;

public class pk {
	private static int nextId = 1;
	public double s, t, u; // posX, posY, posZ
	protected final adm world;
	private final int id = nextId++;

	public pk(adm world) {
		this.world = world;
		return;
	}

	/** setPositionAndUpdate */
	public void a(double x, double y, double z) {
		s = x;
		t = y;
		u = z;
	}

	/** mountEntity: null gets off what it rides */
	public void a(pk entity) {
		System.out.println("game: " + name() + " rides " + entity);
	}

	public String name() {
		return "entity";
	}

	public String toString() {
		return String.format(Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]",
				getClass().getSimpleName(), name(), id, world.name, s, t, u);
	}
}
