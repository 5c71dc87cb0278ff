// Stand-in for Minecraft 1.8.9's DamageSource (ow), under its obfuscated name, with just what the agent and Main reach.
public class ow {
	public final String type;

	public ow(String type) {
		this.type = type;
	}
}
