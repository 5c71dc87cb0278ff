package com.duowan.mc.pc;

/**
 * PatchLog.getProvider keeps one provider, so whatever this returns is used for every transformed
 * class.
 */
public interface TransformerProvider {

    /**
     * @return transform impl
     */
    ClassTransformer getTransformer();

}
