package com.duowan.mc.pc;

import org.junit.BeforeClass;

/**
 * 1.8.8 on the plain game: BytecodeTransformer applies CompatPatchFifth.
 */
public class Minecraft188Test extends Version188Jobs {
    private static String out;

    @BeforeClass
    public static void startGame() throws Exception {
        out = StandInGame.run("minecraft", SETTINGS, CALLS);
    }

    @Override
    String out() {
        return out;
    }

    @Override
    String player() {
        return "lf";
    }
}
