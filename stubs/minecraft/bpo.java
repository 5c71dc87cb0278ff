// Stand-in for Minecraft 1.8.9's IntegratedServer (bpo), under its obfuscated name, with just what the agent and Main reach.
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import net.minecraft.server.MinecraftServer;

public class bpo extends MinecraftServer {
	private final lx manager = new lx();
	private final adm world;
	private ServerSocket lan;

	public bpo(String worldName) {
		world = new adm(worldName);
	}

	/** getConfigurationManager */
	public Object ap() {
		return manager;
	}

	/** shareToLAN: opens a port on this machine and answers it, or null */
	public String a(adp.a gameType, boolean cheats) {
		try {
			lan = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			return null;
		}
		System.out.println("game: shared to LAN: mode " + gameType + ", cheats " + cheats + ", online mode "
				+ isOnlineMode() + ", max players " + manager.e);
		return String.valueOf(lan.getLocalPort());
	}

	public lf spawn(String name) {
		return new lf(world, name);
	}

	public void executeCommand(String sender, String command) {
		String[] words = command.split(" ", 2);
		if (words[0].equals("op") && words.length == 2) {
			manager.ops.add(words[1]);
			System.out.println("game: opped " + words[1] + ", ops " + manager.ops);
		} else if (words[0].equals("deop") && words.length == 2) {
			manager.ops.remove(words[1]);
			System.out.println("game: de-opped " + words[1] + ", ops " + manager.ops);
		} else if (words[0].equals("say") && words.length == 2) {
			System.out.println("game: [" + sender + "] " + words[1]);
		} else {
			System.out.println("game: unknown command /" + command);
		}
	}
}
