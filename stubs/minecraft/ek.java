// Stand-in for Minecraft 1.8.9's NetworkManager (ek), under its obfuscated name, with just what the agent and Main reach.
import java.net.SocketAddress;

public class ek {
	private final SocketAddress address;

	public ek(SocketAddress address) {
		this.address = address;
		return;
	}

	/** getRemoteAddress */
	public SocketAddress b() {
		return address;
	}

	/** closeChannel */
	public void a(eu reason) {
		System.out.println("game: disconnected: " + reason.c());
	}
}
