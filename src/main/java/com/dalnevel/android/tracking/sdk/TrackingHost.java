/*
 * Lets parameter collectors register values with the core and reach the application context.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;

public interface TrackingHost {

    void registerParam(String key, TrackingParam param);

    Context getContext();
}
