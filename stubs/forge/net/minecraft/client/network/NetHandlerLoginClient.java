// Stand-in for Forge's Minecraft NetHandlerLoginClient (MCP class name, SRG member names), with just what the agent reaches.
package net.minecraft.client.network;

import net.minecraft.network.NetworkManager;

public class NetHandlerLoginClient {
	private final NetworkManager field_147393_d;

	public NetHandlerLoginClient(NetworkManager networkManager) {
		this.field_147393_d = networkManager;
		return;
	}

	/** handleLoginSuccess */
	public void func_147390_a(String playerName) {
		System.out.println("game: logged in as " + playerName + " over " + field_147393_d.func_74430_c());
	}
}
