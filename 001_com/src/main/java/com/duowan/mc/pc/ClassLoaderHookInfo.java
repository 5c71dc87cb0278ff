/*
 * Holds the name and JVM descriptor of a static hook that takes one Object and returns void;
 * injectClassLoader uses it.
 */
package com.duowan.mc.pc;

/**
 * 把被注入类的 classloader 传给 GlobalInject 的钩子方法
 */
public enum ClassLoaderHookInfo {

    setClassLoader("setClassLoader","(Ljava/lang/Object;)V");

    public String methodName,descriptor;

    ClassLoaderHookInfo(String name, String ds) {
        this.methodName = name;
        this.descriptor = ds;
    }
}
