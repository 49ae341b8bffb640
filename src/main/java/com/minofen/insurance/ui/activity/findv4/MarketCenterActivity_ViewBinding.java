/*
 * Binds and releases the activity's RecyclerView field. The constructor looks up
 * R.id.recycler_view in the given root view and assigns it to the field; unbind clears that field
 * and the stored target.
 */
package com.minofen.insurance.ui.activity.findv4;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MarketCenterActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect  changeQuickRedirect;
    private MarketCenterActivity target;

    @UiThread
    public MarketCenterActivity_ViewBinding(MarketCenterActivity target, View source) {
        this.target = target;

        // Throws an exception naming field 'recyclerView' if the id is missing from the view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind a no-op.
        if (target != null) {
            target.recyclerView = null;
            target = null;
        }
    }
}
