// Stand-in for Minecraft 1.8.9's BlockPos (cj), under its obfuscated name, with just what the agent and Main reach.
public class cj {
	private final int x, y, z;

	public cj(double x, double y, double z) {
		this.x = (int) Math.floor(x);
		this.y = (int) Math.floor(y);
		this.z = (int) Math.floor(z);
	}

	public boolean equals(Object other) {
		return other instanceof cj && toString().equals(other.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		return x + "," + y + "," + z;
	}
}
