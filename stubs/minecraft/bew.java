// Stand-in for Minecraft 1.8.9's EntityPlayerSP (bew), under its obfuscated name, with just what the agent and Main reach.
public class bew {
	private final String name;
	private final bpo server;

	public bew(String name, bpo server) {
		this.name = name;
		this.server = server;
	}

	/** sendChatMessage: a command runs on the integrated server */
	public void e(String message) {
		if (message.startsWith("/")) {
			server.executeCommand(name, message.substring(1));
		} else {
			System.out.println("game: <" + name + "> " + message);
		}
	}
}
