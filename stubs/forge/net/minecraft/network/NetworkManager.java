// Stand-in for Forge's Minecraft NetworkManager (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.network;

import java.net.SocketAddress;

public class NetworkManager {
	private final SocketAddress address;

	public NetworkManager(SocketAddress address) {
		this.address = address;
		return;
	}

	/** getRemoteAddress */
	public SocketAddress func_74430_c() {
		return address;
	}

	/** closeChannel */
	public void func_150718_a(String reason) {
		System.out.println("game: disconnected: " + reason);
	}
}
