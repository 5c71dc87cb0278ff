package com.duowan.mc.pc;

import java.lang.instrument.ClassFileTransformer;

/**
 * The action transformer: patches classes as they load and acts on the running game for the
 * native side.
 */
public interface BaseTransformer extends ClassFileTransformer {

    void playerTeleport(double posX, double posY, double posZ);

    void setOp(String playerName, boolean b);

    void excuteCommand(String command);

    MethodNameMapping getReflectNames();
}
