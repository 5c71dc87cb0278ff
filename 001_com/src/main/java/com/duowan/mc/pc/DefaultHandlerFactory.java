/*
 * Chooses a ClassTransformer for a GameVersion. The enum ordinal is looked up in a lazily built
 * table of fixed case numbers, and the switch then creates the matching transformer. Versions with
 * no case, or missing from the enum at runtime, get a PassThroughTransformer.
 */
package com.duowan.mc.pc;

public final class DefaultHandlerFactory implements HandlerFactory {

	@Override
	public final ClassTransformer createHandler(GameVersion version) {
		// Example: v1_8_8 maps to 14 and gives Transformer1_8_8, while v1_8_9 maps to 15, has no
		// case and falls to the default below. An unset slot holds 0 and falls through as well.
		switch (buildOrdinalMap()[version.ordinal()]) {
		case 1:
			return new PassThroughTransformer();
		case 2:
			return new Transformer1_6_2();
		case 3:
			return new Transformer1_6_4();
		case 4:
			return new Transformer1_7_2();
		case 5:
			return new Transformer1_7_10();
		case 6:
			return new Transformer1_8_0();
		case 14:
			return new Transformer1_8_8();
		}
		return new PassThroughTransformer();
	}

	/**
	 * Stays null until the first call to createHandler, and the built table is reused after that.
	 */
	private static int[] ordinalMap;

	// Maps each version's ordinal to its switch case; versions missing at runtime are skipped.
	private static int[] buildOrdinalMap() {
		if (ordinalMap != null)
			return ordinalMap;
		// Sized to the whole enum so that every ordinal is a valid index, with 0 meaning no case.
		int[] versionMap = new int[GameVersion.values().length];
		try {
			versionMap[GameVersion.v0.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_6_2.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_6_4.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			// The order of entries does not matter: v1_7_10 and v1_7_2 write different slots.
			versionMap[GameVersion.v1_7_10.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_7_2.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_0.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_1.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_2.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_3.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_4.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_5.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_6.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_7.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_8.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_8_9.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			versionMap[GameVersion.v1_9.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		// The table is cached only once every entry has been filled.
		ordinalMap = versionMap;
		return versionMap;
	}
}
