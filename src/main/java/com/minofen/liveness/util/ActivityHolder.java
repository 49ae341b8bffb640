/*
 * Holds a LivenessActivity given at construction; clearActivity drops that reference, so this
 * holder no longer keeps the activity reachable.
 */
package com.minofen.liveness.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.liveness.LivenessActivity;

public class ActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LivenessActivity context;

    public ActivityHolder(LivenessActivity activity) {
        this.context = activity;
    }

    public void clearActivity(){
        context = null;
    }
}
