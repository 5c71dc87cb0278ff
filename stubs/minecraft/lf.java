// Stand-in for Minecraft 1.8.9's EntityPlayerMP (lf), under its obfuscated name, with just what the agent and Main reach.
public class lf extends pk {
	private final String playerName;
	public float health = 20.0F;

	public lf(adm world, String playerName) {
		super(world);
		this.playerName = playerName;
		a(1.0D, 64.0D, 2.0D);
		return;
	}

	/** attackEntityFrom */
	public boolean a(ow source, float amount) {
		health -= amount;
		return amount > 0.0F;
	}

	public String name() {
		return playerName;
	}
}
