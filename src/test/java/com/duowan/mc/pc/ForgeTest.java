package com.duowan.mc.pc;

import static com.duowan.mc.pc.StandInGame.assertNotPrinted;
import static com.duowan.mc.pc.StandInGame.assertPrinted;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 1.8.8 on Forge: AgentTransformer applies Transformer1_8_8 by MCP class and SRG member names.
 */
public class ForgeTest extends Version188Jobs {
    private static String out;

    @BeforeClass
    public static void startGame() throws Exception {
        out = StandInGame.run("forge", SETTINGS, CALLS);
    }

    @Override
    String out() {
        return out;
    }

    @Override
    String player() {
        return "EntityPlayerMP";
    }

    @Test
    public void versionWithoutForgeTransformerLeavesClassesUntouched() throws Exception {
        // On Forge, 1.8.9 gets PassThroughTransformer (see TransformerRulesTest). The rules stay
        // the game's own, and no native line is printed.
        String untouched = StandInGame.run("forge", "VERSION=189 NICKNAME=Steve INVINCIBLE=1 KEEP_INVENTORY=1");
        assertPrinted(untouched, "game: keepInventory false", "game: health after damage 15.0");
        assertNotPrinted(untouched, "native:");
    }
}
