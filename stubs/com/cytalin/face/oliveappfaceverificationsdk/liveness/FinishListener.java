// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// Told when LivenessSdk.initialize is done (the screen may then create the fragment) or failed.
package com.cytalin.face.oliveappfaceverificationsdk.liveness;

public interface FinishListener {

    void onFinish();

    void onFail(Exception e);
}
