/*
 * Tells whether the JVM is 64-bit by looking for "64" in three system properties in turn; it
 * returns false when none is set or none contains it.
 */
package com.duowan.mc.pc;

public final class ArchDetector {

    public static boolean is64Bit() {
        // The first property containing "64" wins, e.g. os.arch "amd64" or "x86_64".
        String[] is64Properties = new String[]{"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"};
        boolean is64bit = false;

        for (int i = 0; i < is64Properties.length; ++i) {
            String is64 = System.getProperty(is64Properties[i]);
            if (is64 != null && is64.contains("64")) {
                is64bit = true;
                break;
            }
        }
        return is64bit;
    }
}
