package com.duowan.mc.pc;

/**
 * How the game was launched: through Forge's launchwrapper, or as the plain game.
 */
public enum GameType {
    forgeGame(0), prueGame(1);

    public final int value;

    GameType(int value) {
        this.value = value;
    }

    public static GameType fromId(int id) {
        for (GameType type : values()) {
            if (type.value == id) {
                return type;
            }
        }
        return null;
    }
}
