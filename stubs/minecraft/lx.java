// Stand-in for Minecraft 1.8.9's ServerConfigurationManager (lx), under its obfuscated name, with just what the agent and Main reach.
import java.util.Set;
import java.util.TreeSet;

public class lx {
	protected int e = 8; // maxPlayers
	public final Set<String> ops = new TreeSet<String>();
}
