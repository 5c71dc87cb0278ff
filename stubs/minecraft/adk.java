// Stand-in for Minecraft 1.8.9's GameRules (adk), under its obfuscated name, with just what the agent and Main reach.
import java.util.HashMap;
import java.util.Map;

public class adk {
	private final Map<String, String> rules = new HashMap<String, String>();

	public adk() {
		rules.put("keepInventory", "false");
		rules.put("doDaylightCycle", "true");
		return;
	}

	/** getBoolean: the rule's value */
	public boolean b(String name) {
		return Boolean.parseBoolean(rules.get(name));
	}
}
