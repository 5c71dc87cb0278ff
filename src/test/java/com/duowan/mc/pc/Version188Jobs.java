package com.duowan.mc.pc;

import static com.duowan.mc.pc.StandInGame.assertPrinted;

import org.junit.Test;

/**
 * The jobs of a 1.8.8 game, run by each of the two paths that patch one.
 */
public abstract class Version188Jobs {
    /**
     * Only invincibility and keep inventory are turned on; with no share to LAN, the world stays
     * "New World".
     */
    static final String SETTINGS = "VERSION=188 NICKNAME=Steve INVINCIBLE=1 KEEP_INVENTORY=1";
    static final String[] CALLS = {"playerTeleport", "10", "64", "-5", "getPlayerCurrentPosition",
            "getPlayerCurrentWorldName"};

    /** what the game printed */
    abstract String out();

    /** the player entity's class as its toString names it */
    abstract String player();

    @Test
    public void invincible() {
        assertPrinted(out(), "game: health after damage 20.0");
    }

    @Test
    public void keepInventory() {
        assertPrinted(out(), "game: keepInventory true");
    }

    @Test
    public void playerKeptAndInited() {
        assertPrinted(out(), "native: playerInited");
    }

    @Test
    public void loginAndLeaveReported() {
        assertPrinted(out(), "native: loginGame local:integrated", "native: leaveGame");
    }

    @Test
    public void classLoaderCapturedForTheTeleportsDismount() {
        // "Steve rides null" is the dismount done before the teleport, which this test ties to the
        // captured class loader.
        assertPrinted(out(), "game: Steve rides null");
    }

    @Test
    public void teleport() {
        assertPrinted(out(), "game: player " + player() + "['Steve'/1, l='New World', x=10.00, y=64.00, z=-5.00]");
    }

    @Test
    public void position() {
        assertPrinted(out(), "game: NativeC2JAPI.getPlayerCurrentPosition[] -> [10.0, 64.0, -5.0]");
    }

    @Test
    public void worldName() {
        assertPrinted(out(), "game: NativeC2JAPI.getPlayerCurrentWorldName[] -> New World");
    }
}
