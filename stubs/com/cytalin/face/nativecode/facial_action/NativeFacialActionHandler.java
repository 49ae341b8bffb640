// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The native facial action detector (library facial_action); no native code runs here, so init
// loads no model and the detector never reports an action.
package com.cytalin.face.nativecode.facial_action;

import com.cytalin.face.oliveappfaceverificationsdk.detection.FacialActionHandler;

public class NativeFacialActionHandler implements FacialActionHandler {

    @Override
    public void init() {
    }
}
