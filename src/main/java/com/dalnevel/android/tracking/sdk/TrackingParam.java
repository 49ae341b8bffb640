/*
 * A parameter value with a flag; TrackingCore.track copies only enabled parameters into each
 * event.
 */
package com.dalnevel.android.tracking.sdk;

public class TrackingParam {

    private boolean enabled;
    private String value;

    TrackingParam(String value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }
}
