// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The outcome of one facial action; no engine runs here, so none is ever made.
package com.cytalin.face.oliveappfaceverificationsdk.model;

public class ActionResult {
}
