/*
 * Holds GlobalInject's Class so injectClassLoader can take its internal name.
 */
package com.duowan.mc.pc;

import net.minecraft.launchwrapper.duowan.GlobalInject;

public final class InjectClassRef {
    public static final Class injectClass = GlobalInject.class;


}
