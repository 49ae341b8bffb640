/*
 * Sends a custom analytics event tagged with the My_MyFamily_ prefix.
 */
package com.minofen.insurance.minev3;

import com.za.tracking.StatsManager;

public class MyFamilyTracker {
    public static void track(String event) {
        StatsManager.getInstance().uploadCustomEvent("tag:My_MyFamily_" + event);
    }
}
