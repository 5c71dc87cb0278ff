// Stand-in for Minecraft 1.8.9's IChatComponent (eu), under its obfuscated name, with just what the agent and Main reach.
import java.util.ArrayList;
import java.util.List;

public class eu {
	private final String text;
	private final List<eu> siblings = new ArrayList<eu>();

	public eu(String text) {
		this.text = text;
	}

	/** appendSibling */
	public eu a(eu sibling) {
		siblings.add(sibling);
		return this;
	}

	/** getSiblings */
	public List<eu> a() {
		return siblings;
	}

	/** getUnformattedText: its own text, then its siblings' */
	public String c() {
		StringBuilder all = new StringBuilder(text);
		for (eu sibling : siblings) {
			all.append(sibling.c());
		}
		return all.toString();
	}
}
