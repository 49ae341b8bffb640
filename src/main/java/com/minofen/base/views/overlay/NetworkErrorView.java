/*
 * Full-size overlay showing the network error layout. The constructor inflates it at once and
 * attaches its views as children of this overlay, so show, hide and setParent from OverlayView act
 * on them.
 */
package com.minofen.base.views.overlay;

import android.content.Context;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

public class NetworkErrorView extends OverlayView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkErrorView(Context context) {
        super(context);
        inflateLayout(context);
    }

    void inflateLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1379, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.network_error, this, true);
    }
}
