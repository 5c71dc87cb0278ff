/*
 * Process-wide holder for a class loader and the active BaseTransformer. ChatMessageFilter reads
 * the transformer to get its reflection names.
 */
package net.minecraft.launchwrapper.duowan;

import com.duowan.mc.pc.BaseTransformer;

public class GlobalInject {
	private static Object classLoader;
	private static BaseTransformer m_Action = null;
	
	public static void setClassLoader(Object p) {
		classLoader = p;
	}
	public static ClassLoader getAppClassLoader(){
		if( classLoader == null )
			return null;
		// The stored object is cast only here, so a value that is not a ClassLoader fails when
		// read, not when set.
		return (ClassLoader)classLoader;
	}
	public static void setActionImpl(BaseTransformer p) {
		m_Action = p;
	}
	public static BaseTransformer getActionImpl(){
		return m_Action;
	}
}
