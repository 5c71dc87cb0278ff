/*
 * Implements java.lang.instrument's ClassFileTransformer. Classes in JDK and library packages are
 * returned untouched. Any other class passes through five patch steps in a fixed order, with each
 * step receiving the previous step's output: keepInventory, invincible, login, leave game, then
 * class loader.
 */
package com.duowan.mc.pc;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

public final class BytecodeTransformer implements ClassFileTransformer {

    /**
     * 跳过 JDK 和库的包，其余的类依次经过所有补丁。
     */
    @Override
    public final byte[] transform(final ClassLoader loader, String name, Class clazz, ProtectionDomain domain, byte[] bytes) {
        // Names arrive in internal slash form. The "com/" prefix also excludes this package's own
        // classes, so the hooks never patch themselves.
        if (!name.startsWith("java/") && !name.startsWith("javax/") && !name.startsWith("sun/") &&
                !name.startsWith("org/") && !name.startsWith("joptsimple/") && !name.startsWith("com/")) {

            // The provider is created on the first class that is not skipped and reused for every
            // later class.
            TransformerProvider provider = PatchLog.getProvider();
            bytes = provider.getTransformer().injectKeepInventory(bytes, name);
            bytes = provider.getTransformer().injectInvincible(bytes, name);
            bytes = provider.getTransformer().injectLogin(bytes, name);
            bytes = provider.getTransformer().injectLeaveGame(bytes, name);
            bytes = provider.getTransformer().injectClassLoader(bytes, name);

        }
        return bytes;
    }

}
