/*
 * Holds a class loader handed over by injected code, so that game classes can later be resolved by
 * name.
 */
package net.minecraft.launchwrapper.duowan.mcbox.pc.api;

public class GlobalInject {
    
    private static Object classLoader;

    /* 由注入代码中调用 */
    public static void setClassLoader(Object jClassLoader) {
    	classLoader = jClassLoader;
    }
    
    /**
     * Returns null until setClassLoader has stored a loader.
     */
    public static ClassLoader getAppClassLoader() {
    	if (classLoader == null) {
			return null;
		}
		return (ClassLoader) classLoader;
	}
    

}
