/*
 * Maps each GameVersion to a newly created patcher, so each call returns a new instance. v0, and
 * any constant without its own case, gets a PassThroughTransformer.
 */
package com.duowan.mc.pc;

public final class VersionTransformerFactory implements HandlerFactory {
    @Override
    public final ClassTransformer createHandler(GameVersion gameVersion) {
        // A switch on a null enum throws NullPointerException; both providers replace null with v0
        // before calling.
        switch (gameVersion) {
            case v1_6_2:
                return new AbsGameClassPatcher();
            case v1_6_4:
                return new ClassPatcherV1();
            case v1_7_2:
                return new ClassPatcherV2();
            case v1_7_10:
                return new ClassPatcherV3();
            case v1_8_0:
                return new ClassPatcherV4();
            case v1_8_1:
                return new ClassPatcherV5();
            case v1_8_2:
                return new ClassPatcherV6();
            case v1_8_3:
                return new ClassPatcherV7();
            case v1_8_4:
                return new CompatPatchFirst();
            case v1_8_5:
                return new CompatPatchSecond();
            case v1_8_6:
                return new CompatPatchThird();
            case v1_8_7:
                return new CompatPatchFourth();
            case v1_8_8:
                return new CompatPatchFifth();
            case v1_8_9:
                return new PlayerClassPatcher();
            case v1_9:
                return new NoOpPatch();
            case v0:
            // Any constant that has no case above, as well as v0, lands here.
            default:
                return new PassThroughTransformer();
        }
    }
}
