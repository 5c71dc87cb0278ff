// Stand-in for Minecraft 1.8.9's NetHandlerPlayClient (bcy), under its obfuscated name, with just what the agent and Main reach.
public class bcy {
	/** handleChat */
	public void a(fy packet) {
		System.out.println("game: chat shown: " + packet.a().c());
	}
}
