// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// A session's detection settings; the callers pass none.
package com.cytalin.face.oliveappfaceverificationsdk.detection;

public class DetectionConfig {
}
