// Stand-in for Minecraft 1.8.9's GameConfiguration (bao), under its obfuscated name, with just what the agent and Main reach.
public class bao {
	public final String playerName;

	public bao(String playerName) {
		this.playerName = playerName;
		return;
	}
}
