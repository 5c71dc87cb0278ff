/*
 * Builds its transformer once, in the constructor, through DefaultHandlerFactory, using the
 * version id reported by McGameAPI. An unrecognised id falls back to GameVersion.v0, and
 * getTransformer returns that same instance on every call.
 */
package com.duowan.mc.pc;

import net.minecraft.launchwrapper.duowan.mcbox.pc.api.McGameAPI;

public final class ClassicTransformerProvider implements TransformerProvider {

    private ClassTransformer transformer;

    public ClassicTransformerProvider() {
        GameVersion gameVersion = GameVersion.fromId(McGameAPI.getMcGameVersion());
        if(gameVersion == null) {
            gameVersion = GameVersion.v0;
        }
        transformer = new DefaultHandlerFactory().createHandler(gameVersion);
    }

    @Override
    public final ClassTransformer getTransformer() {
        return transformer;
    }
}
