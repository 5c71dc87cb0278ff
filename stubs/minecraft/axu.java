// Stand-in for Minecraft 1.8.9's GuiScreen (axu), under its obfuscated name, with just what the agent and Main reach.
public class axu {
	private final String title;

	public axu(String title) {
		this.title = title;
	}

	public String toString() {
		return title;
	}
}
