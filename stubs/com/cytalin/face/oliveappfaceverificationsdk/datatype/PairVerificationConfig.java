// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// How the face comparison runs: its mode and which frames it takes.
package com.cytalin.face.oliveappfaceverificationsdk.datatype;

public class PairVerificationConfig {

    private final int mode;
    private final int goodFrameOption;
    private final Object options;

    public PairVerificationConfig(int mode, int goodFrameOption, Object options) {
        this.mode = mode;
        this.goodFrameOption = goodFrameOption;
        this.options = options;
    }
}
