// Stand-in for Minecraft 1.8.9's S02PacketChat (fy), under its obfuscated name, with just what the agent and Main reach.
public class fy {
	private final eu chat;

	public fy(eu chat) {
		this.chat = chat;
	}

	/** getChatComponent */
	public eu a() {
		return chat;
	}
}
