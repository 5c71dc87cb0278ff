package com.duowan.mc.pc;

import static com.duowan.mc.pc.StandInGame.assertNotPrinted;
import static com.duowan.mc.pc.StandInGame.assertPrinted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.objectweb.asm.tree.ClassNode;

/**
 * The rules and branches the jobs rest on.
 */
public class TransformerRulesTest {

    @Test
    public void eachVersionGetsItsTransformer() {
        // 1710 maps to v1_7_10; 999 matches no constant, so the lookup gives null.
        assertEquals(GameVersion.v1_7_10, GameVersion.fromNativeValue(1710));
        assertNull(GameVersion.fromNativeValue(999));
        VersionTransformerFactory plain = new VersionTransformerFactory();
        // Each factory handles only its own versions: the plain one gives v0 a pass-through, and
        // the Forge one gives 1.8.9 a pass-through.
        assertTrue(plain.createHandler(GameVersion.v1_8_9) instanceof PlayerClassPatcher);
        assertTrue(plain.createHandler(GameVersion.v1_8_8) instanceof CompatPatchFifth);
        assertTrue(plain.createHandler(GameVersion.v0) instanceof PassThroughTransformer);
        DefaultHandlerFactory forge = new DefaultHandlerFactory();
        assertTrue(forge.createHandler(GameVersion.v1_6_2) instanceof Transformer1_6_2);
        assertTrue(forge.createHandler(GameVersion.v1_7_10) instanceof Transformer1_7_10);
        assertTrue(forge.createHandler(GameVersion.v1_8_8) instanceof Transformer1_8_8);
        assertTrue(forge.createHandler(GameVersion.v1_8_9) instanceof PassThroughTransformer);
    }

    @Test
    public void unknownVersionLeavesTheGameUntouched() throws Exception {
        // With version 999 there is no patching, so the mcpcbox chat line stays visible and no
        // native line appears.
        String out = StandInGame.run("minecraft", "VERSION=999 NICKNAME=Steve INVINCIBLE=1 KEEP_INVENTORY=1");
        assertPrinted(out, "game: keepInventory false", "game: health after damage 15.0",
                "game: chat shown: mcpcbox:hello box");
        assertNotPrinted(out, "native:");
    }

    @Test
    public void withoutTheNativeLibraryTheAgentStaysOut() throws Exception {
        // Null settings give an empty java.library.path and no GAMEINJECT_ variables, so the game
        // runs with its own rules.
        String out = StandInGame.run("minecraft", null);
        assertPrinted(out, "game: keepInventory false", "game: health after damage 15.0");
    }

    @Test
    public void settingsTurnedOffLeaveTheGameRules() throws Exception {
        String out = StandInGame.run("minecraft", "VERSION=189 NICKNAME=Steve INVINCIBLE=0 KEEP_INVENTORY=0 SHARE_TO_LAN=0");
        assertPrinted(out, "game: keepInventory false", "game: health after damage 15.0",
                "game: opened world 'New World' from saves/world (new)");
        assertNotPrinted(out, "shared to LAN");
    }

    @Test
    public void playerWithAnotherNicknameIsNotKept() throws Exception {
        // The native side names Alex but the player is Steve, so the position is null and the
        // teleport is ignored. The player stays at the spawn point 1,64,2.
        String out = StandInGame.run("minecraft", "VERSION=189 NICKNAME=Alex",
                "playerTeleport", "10", "64", "-5", "getPlayerCurrentPosition");
        assertPrinted(out, "game: NativeC2JAPI.getPlayerCurrentPosition[] -> null",
                "game: player lf['Steve'/1, l='New World', x=1.00, y=64.00, z=2.00], block light 0");
        assertNotPrinted(out, "playerInited");
    }

    @Test
    public void failedWriteFallsBackToTheOriginalBytes() {
        byte[] original = {1, 2, 3};
        // An empty ClassNode is expected to fail to write; the input bytes must then come back
        // unchanged.
        assertArrayEquals(original, PatchLog.writeClassSafe(new ClassNode(), original));
    }
}
