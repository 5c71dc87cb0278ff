package com.duowan.mc.pc;

/**
 * The running game's transformer, when it is an action transformer.
 */
public final class ActionRegistry {

    public static BaseTransformer getActionImpl() {
        ClassTransformer transformer = PatchLog.getProvider().getTransformer();
        if (transformer instanceof BaseTransformer) {
            return (BaseTransformer) transformer;
        }
        return null;
    }
}
