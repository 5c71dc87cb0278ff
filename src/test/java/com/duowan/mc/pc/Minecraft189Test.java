package com.duowan.mc.pc;

import static com.duowan.mc.pc.StandInGame.assertNotPrinted;
import static com.duowan.mc.pc.StandInGame.assertPrinted;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 1.8.9 jobs, through PlayerClassPatcher as the action transformer, in the stand-in game.
 */
public class Minecraft189Test {
    private static String out;

    @BeforeClass
    public static void startGame() throws Exception {
        // The script teleports to 10,64,-5, reads the position and world name, ops and then de-ops
        // Alex, sends a command, and turns follow light on. It then moves to x=12, turns follow
        // light off and goes back to x=10. Main converts each argument to the parameter's type
        // (double, boolean or string) and makes one call per tick.
        out = StandInGame.run("minecraft", "VERSION=189 NICKNAME=Steve INVINCIBLE=1 KEEP_INVENTORY=1 SHARE_TO_LAN=1"
                + " WORLD_PATH=saves/Island GAME_MODE=creative CHEAT=1 ONLINE_MODE_OFF=1 MAX_PLAYER=4",
                "playerTeleport", "10", "64", "-5", "getPlayerCurrentPosition", "getPlayerCurrentWorldName",
                "setOp", "Alex", "true", "setOp", "Alex", "false", "excuteCommand", "/say hello",
                "setFollowLight", "true", "playerTeleport", "12", "64", "-5", "setFollowLight", "false",
                "playerTeleport", "10", "64", "-5");
    }

    @Test
    public void invincible() {
        assertPrinted(out, "game: health after damage 20.0");
    }

    @Test
    public void keepInventory() {
        assertPrinted(out, "game: keepInventory true");
    }

    @Test
    public void playerKeptAndInited() {
        assertPrinted(out, "native: playerInited");
    }

    @Test
    public void loginAndLeaveReported() {
        assertPrinted(out, "native: loginGame local:integrated", "native: leaveGame");
    }

    @Test
    public void serverChatGoesToNativeSideAndIsHidden() {
        assertPrinted(out, "native: onServerCommand mcpcbox:hello box", "game: chat shown: <Alex> hi");
        // The mcpcbox message goes to the native side and must never be shown, while ordinary chat
        // such as "<Alex> hi" still is.
        assertNotPrinted(out, "chat shown: mcpcbox");
    }

    @Test
    public void sharesToLanOnFirstTick() {
        assertPrinted(out, "game: opened world 'Island' from saves/Island",
                "game: shared to LAN: mode creative, cheats true, online mode false, max players 4");
        // (?s) lets .* cross lines, and \R needs a line end straight after the digits, so the port
        // line must be digits only.
        assertTrue(out, out.matches("(?s).*shareToLan port:\\d+\\R.*"));
    }

    @Test
    public void teleport() {
        // The dismount is printed before the move, and block light is 0 because follow light is
        // not on yet.
        assertPrinted(out, "game: Steve rides null",
                "game: player lf['Steve'/1, l='Island', x=10.00, y=64.00, z=-5.00], block light 0");
    }

    @Test
    public void position() {
        assertPrinted(out, "game: NativeC2JAPI.getPlayerCurrentPosition[] -> [10.0, 64.0, -5.0]");
    }

    @Test
    public void worldName() {
        assertPrinted(out, "game: NativeC2JAPI.getPlayerCurrentWorldName[] -> Island");
    }

    @Test
    public void setOp() {
        assertPrinted(out, "game: opped Alex, ops [Alex]", "game: de-opped Alex, ops []");
    }

    @Test
    public void excuteCommand() {
        assertPrinted(out, "game: [Steve] hello");
    }

    @Test
    public void followLightLightsThePlayersBlockAndRelightsWhatItLeaves() {
        // Cutting at the first setFollowLight[true] call skips the earlier x=10 line with light 0.
        // If that call is missing, indexOf gives -1 and substring throws, which fails the test.
        String lines = out.substring(out.indexOf("setFollowLight[true]"));
        // on at x=10, moved to x=12, off, back at x=10: both blocks were relit
        assertPrinted(lines, "game: player lf['Steve'/1, l='Island', x=10.00, y=64.00, z=-5.00], block light 15",
                "game: player lf['Steve'/1, l='Island', x=12.00, y=64.00, z=-5.00], block light 15");
        // After the off call, both blocks must read 0: x=12 is printed right after the call, and
        // x=10 after the last teleport.
        String off = lines.substring(lines.indexOf("setFollowLight[false]"));
        assertPrinted(off, "game: player lf['Steve'/1, l='Island', x=12.00, y=64.00, z=-5.00], block light 0",
                "game: player lf['Steve'/1, l='Island', x=10.00, y=64.00, z=-5.00], block light 0");
    }

    @Test
    public void displayGuiScreen() {
        // Main opens this screen once before the scripted calls; the test passes only if it is
        // reported by name.
        assertPrinted(out, "displayGuiScreen:GuiIngameMenu");
    }
}
