// Stand-in for Minecraft 1.8.9's NetHandlerLoginClient (bcx), under its obfuscated name, with just what the agent and Main reach.
public class bcx {
	private final ek d; // the NetworkManager

	public bcx(ek networkManager) {
		this.d = networkManager;
		return;
	}

	/** handleLoginSuccess */
	public void a(jg packet) {
		System.out.println("game: logged in as " + packet.name + " over " + d.b());
	}
}
