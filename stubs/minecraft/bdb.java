// Stand-in for Minecraft 1.8.9's WorldClient (bdb), under its obfuscated name, with just what the agent and Main reach.
public class bdb extends adm {
	public bdb(String name) {
		super(name);
		return;
	}
}
