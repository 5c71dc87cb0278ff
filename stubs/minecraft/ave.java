// Stand-in for Minecraft 1.8.9's Minecraft (ave), under its obfuscated name, with just what the agent and Main reach.
public class ave {
	public bdb f; // theWorld
	public bew h; // thePlayer
	private bpo server;
	private final bao config;
	public int ticks;

	public ave(bao config) {
		this.config = config;
		return;
	}

	/** runTick */
	public void s() {
		ticks++;
	}

	/** displayGuiScreen */
	public void a(axu screen) {
		System.out.println("game: screen shown " + screen);
	}

	/** launchIntegratedServer: the save's folder, the world's name, settings (null opens an existing save) */
	public void a(String folder, String name, adp settings) {
		server = new bpo(name);
		f = new bdb(name);
		h = new bew(config.playerName, server);
		System.out.println("game: opened world '" + name + "' from saves/" + folder + (settings == null ? "" : " (new)"));
	}

	/** getIntegratedServer */
	public bpo G() {
		return server;
	}
}
