package com.duowan.mc.pc;

/**
 * 被注入的游戏代码调用的 McGameAPI 静态方法
 */
public enum HookMethod {

    /**
     * Injected code tests these int results with IFEQ. 0 means off, and any other value means on.
     */
    isOpenInvincibleMethod("getIsOpenInvincible","()I"),

    isOpenDeathNotFallMethod("getIsOpenDeathNotFall","()I"),

    loginGameMethod("loginGame","(Ljava/lang/String;)V"),

    leaveGameMethod("leaveGame","()V");

    HookMethod(String methodName,String descriptor) {
        this.methodName = methodName;
        this.descriptor = descriptor;
    }

    public String methodName,descriptor;

}
