/*
 * Holds the name and descriptor of the GlobalPlayer hook that injected constructors call with the
 * new object and its Class.
 */
package com.duowan.mc.pc;

/**
 * 在构造方法里把实例和它的 class 传给 GlobalPlayer 的钩子方法
 */
public enum EntityPlayerHookInfo {

    setEntityPlayerMP("setEntityPlayerMPObj","(Ljava/lang/Object;Ljava/lang/Class;)V");

    public String methodName,descriptor;

    EntityPlayerHookInfo(String name, String ds) {
        this.methodName = name;
        this.descriptor = ds;
    }

}
