/*
 * Holds one shared tracker, made lazily on the first getInstance call, that stores the current
 * Activity through a weak reference so the tracker alone never keeps it alive. A supported
 * PatchProxy result replaces each method's body.
 */
package com.minofen.insurance.running.anim;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有当前 Activity
 */
public class ActivityTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static ActivityTracker instance;
    /**
     * Null until setActivity runs; the referent may be cleared by the garbage collector once
     * nothing else holds the Activity.
     */
    private WeakReference<Activity> activityRef;

    private ActivityTracker() {}

    public static ActivityTracker getInstance(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7413, new Class[]{Context.class}, ActivityTracker.class);
        if (patch.isSupported) {
            return (ActivityTracker) patch.result;
        }
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 7414, new Class[]{Activity.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        this.activityRef = new WeakReference<>(activity);
    }

}
