/*
 * Hands selected classes to the hook injectors as the JVM loads them. The class's internal name is
 * compared against five fixed names, and a match passes the raw bytes to the transformer from
 * PatchLog's provider. Whatever that transformer returns replaces the original bytes.
 */
package com.duowan.mc.pc;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

/**
 * 监视指定的class
 * 
 */
public final class AgentTransformer implements ClassFileTransformer {

    @Override
    public final byte[] transform(ClassLoader loader, String className, Class classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // The provider is fetched on every call, even for classes that match none of the names
        // below.
        TransformerProvider transformerProvider = PatchLog.getProvider();
        byte[] buffer = classfileBuffer;

        if (className.equals("net/minecraft/world/GameRules")) {// 保存物品
            buffer = transformerProvider.getTransformer().injectKeepInventory(buffer, className);
        }

        if (className.equals("net/minecraft/entity/player/EntityPlayerMP")) {// 无敌
            buffer = transformerProvider.getTransformer().injectInvincible(buffer, className);
        }

        if (className.equals("net/minecraft/client/network/NetHandlerLoginClient")) {
            buffer = transformerProvider.getTransformer().injectLogin(buffer, className);
        }

        if (className.equals("net/minecraft/network/NetworkManager")) {// 玩家离开游戏
            buffer = transformerProvider.getTransformer().injectLeaveGame(buffer, className);
        }

        if (className.equals("net/minecraft/client/Minecraft")) {
            buffer = transformerProvider.getTransformer().injectClassLoader(buffer, className);
        }
        // With no match, the array the JVM passed in comes back unchanged; the five literals are
        // distinct, so at most one branch above rewrites buffer.
        return buffer;
    }
}
