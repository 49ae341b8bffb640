// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The facial action detector that the verification engine runs over the camera frames.
package com.cytalin.face.oliveappfaceverificationsdk.detection;

public interface FacialActionHandler {

    void init();
}
