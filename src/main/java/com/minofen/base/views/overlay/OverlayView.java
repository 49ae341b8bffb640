/*
 * FrameLayout base for overlays that can be moved between parents and shown or hidden by several
 * callers at once. A counter keeps the overlay visible until every show has a matching hide.
 */
package com.minofen.base.views.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverlayView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts outstanding show calls: two shows and then one hide leave the overlay visible, and a
     * second hide sets it GONE.
     */
    private int visibilityCount = 0;

    public OverlayView(Context context) {
        super(context);
    }

    public void setParent(ViewGroup parentGroup) {
        if (PatchProxy.proxy(new Object[]{parentGroup}, this, changeQuickRedirect, false, 1380, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null parent is ignored. Otherwise the view is removed from any current parent first,
        // since Android rejects adding a view that already has one.
        if (parentGroup != null) {
            detachFromParent();
            parentGroup.addView(this);
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (visibilityCount == 0) {
            setVisibility(VISIBLE);
        }
        visibilityCount++;
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        visibilityCount--;
        if (visibilityCount <= 0) {
            setVisibility(GONE);
            // Extra hide calls clamp the counter at zero rather than letting it go negative.
            visibilityCount = 0;
        }
    }

    //isolate view from parent
    public void detachFromParent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
