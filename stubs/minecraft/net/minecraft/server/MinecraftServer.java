// Stand-in for Minecraft 1.8.9's MinecraftServer (which kept its name), with just what the agent reaches.
package net.minecraft.server;

public abstract class MinecraftServer {
	private boolean onlineMode = true;

	/** setOnlineMode */
	public void d(boolean online) {
		onlineMode = online;
	}

	public boolean isOnlineMode() {
		return onlineMode;
	}

	/** getConfigurationManager: typed Object, as source in a named package cannot name lx */
	public abstract Object ap();
}
