package com.duowan.mc.pc;

/**
 * The game versions the agent knows; value is the version's digits, as the native side reports it.
 */
public enum GameVersion {
    v0(0), v1_6_2(162), v1_6_4(164), v1_7_2(172), v1_7_10(1710), v1_8_0(180), v1_8_1(181),
    v1_8_2(182), v1_8_3(183), v1_8_4(184), v1_8_5(185), v1_8_6(186), v1_8_7(187), v1_8_8(188),
    v1_8_9(189), v1_9(19);

    public final int value;

    GameVersion(int value) {
        this.value = value;
    }

    public static GameVersion fromId(int id) {
        for (GameVersion version : values()) {
            if (version.value == id) {
                return version;
            }
        }
        return null;
    }

    public static GameVersion fromNativeValue(int nativeValue) {
        return fromId(nativeValue);
    }
}
