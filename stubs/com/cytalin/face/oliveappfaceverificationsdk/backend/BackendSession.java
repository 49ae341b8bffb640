// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The vendor backend's connection; there is no backend here, so init opens nothing.
package com.cytalin.face.oliveappfaceverificationsdk.backend;

public class BackendSession {

    public static void init() {
    }
}
