package com.duowan.mc.pc;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a stand-in game with the agent the way the README does, and reads what it prints.
 */
final class StandInGame {
    /** the build directory, where the tests run */
    private static final File TARGET = new File("").getAbsoluteFile();

    /**
     * @param game     "minecraft" or "forge"
     * @param settings the native side's settings, e.g. "VERSION=189 NICKNAME=Steve"; null starts the
     *                 game without the native library
     * @param calls    the NativeC2JAPI calls and their arguments
     */
    static String run(String game, String settings, String... calls) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + (settings == null ? "" : new File(TARGET, "native")),
                "-javaagent:" + new File(TARGET, "mc-agent.jar"),
                "-cp", new File(TARGET, "stubs/" + game) + File.pathSeparator + new File(TARGET, "lib/*"),
                game.equals("forge") ? "net.minecraft.launchwrapper.Launch" : "Main"));
        command.addAll(Arrays.asList(calls));
        ProcessBuilder builder = new ProcessBuilder(command).directory(TARGET).redirectErrorStream(true);
        for (String setting : (settings == null ? "" : settings).split(" ")) {
            if (!setting.isEmpty()) {
                String[] nameValue = setting.split("=", 2);
                builder.environment().put("GAMEINJECT_" + nameValue[0], nameValue[1]);
            }
        }
        Process process = builder.start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out, process.waitFor() == 0);
        return out;
    }

    static void assertPrinted(String out, String... lines) {
        for (String line : lines) {
            assertTrue("expected \"" + line + "\" in:\n" + out, out.contains(line));
        }
    }

    static void assertNotPrinted(String out, String text) {
        assertTrue("unexpected \"" + text + "\" in:\n" + out, !out.contains(text));
    }
}
