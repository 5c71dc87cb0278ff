// Stand-in for Minecraft 1.8.9's WorldSettings (adp) and its GameType (adp$a), under its obfuscated name, with just what the agent and Main reach.
public class adp {
	public static enum a {
		b("survival"), c("creative"), d("adventure"), e("spectator");

		private final String mode;

		private a(String mode) {
			this.mode = mode;
		}

		/** getByName: survival for an unknown name */
		public static a a(String name) {
			for (a type : values()) {
				if (type.mode.equals(name)) {
					return type;
				}
			}
			return b;
		}

		public String toString() {
			return mode;
		}
	}
}
