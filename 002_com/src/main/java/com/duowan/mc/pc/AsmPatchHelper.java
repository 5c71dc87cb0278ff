/*
 * Writes one line to standard output; shareToLan prints its port through here.
 */
package com.duowan.mc.pc;

public final class AsmPatchHelper {

    public static void println(String line) {
        System.out.println(line);
    }
}
