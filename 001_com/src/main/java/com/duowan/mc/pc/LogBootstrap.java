/*
 * Loading the class runs the static block, which configures the "mcpcbox" logger once per class
 * loader. A call to any of the empty static methods forces that load.
 */
package com.duowan.mc.pc;

/**
 * 创建 "mcpcbox" 日志；下面的静态方法是空的钩子。
 */
public final class LogBootstrap {

    static {
        new PatchLog(
                "mcpcbox",
                " [modify]",
                "c:pcbox.log");//输出到控制台和 c:pcbox.log
    }

    public static void initHookMan() {
    }

    public static void checkpoint() {
    }

    public static void endCheck() {
    }

}
