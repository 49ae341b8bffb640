// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The vendor backend's settings; there is no backend here, so init sets nothing up.
package com.cytalin.face.oliveappfaceverificationsdk.backend;

public class BackendConfig {

    public static void init() {
    }
}
