// Stand-in for Minecraft 1.8.9's S02PacketLoginSuccess (jg), under its obfuscated name, with just what the agent and Main reach.
public class jg {
	public final String name;

	public jg(String name) {
		this.name = name;
	}
}
