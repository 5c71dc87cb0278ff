// Stand-in for Minecraft 1.8.9's World (adm), under its obfuscated name, with just what the agent and Main reach.
import java.util.HashMap;
import java.util.Map;

public class adm {
	public final String name;
	private final Map<String, Integer> light = new HashMap<String, Integer>();

	public adm(String name) {
		this.name = name;
		return;
	}

	/** setLightFor */
	public void a(ads type, cj pos, int level) {
		light.put(type + " " + pos, level);
	}

	/** getLightFor */
	public int a(ads type, cj pos) {
		Integer level = light.get(type + " " + pos);
		return level == null ? 0 : level;
	}

	/** checkLightFor: recomputes the light at pos from its sources; this world has no lit blocks */
	public boolean c(ads type, cj pos) {
		light.remove(type + " " + pos);
		return true;
	}
}
