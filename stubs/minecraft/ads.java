// Stand-in for Minecraft 1.8.9's EnumSkyBlock (ads): a SKY, b BLOCK, under its obfuscated name, with just what the agent and Main reach.
public enum ads {
	a, b
}
