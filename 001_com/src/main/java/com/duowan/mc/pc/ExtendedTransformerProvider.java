/*
 * Same construction as ClassicTransformerProvider, but it uses VersionTransformerFactory.
 * PatchLog.getProvider picks it when the game type is known and is not Forge.
 */
package com.duowan.mc.pc;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

public final class ExtendedTransformerProvider implements TransformerProvider {
	
	private ClassTransformer transformer;
	
	public ExtendedTransformerProvider() {
		GameVersion gameVersion = GameVersion.fromId(McGameAPI.getMcGameVersion());
		if (gameVersion == null) {
			gameVersion = GameVersion.v0;
		}
		transformer = new VersionTransformerFactory().createHandler(gameVersion);
	}
	
	/**
	 * Returns the same instance for each call.
	 */
	@Override
	public final ClassTransformer getTransformer()
	{
		return transformer;
	}
}
