/*
 * Looks up HomeMarketComponent's title, more and grid views by id under a given root view and
 * stores them in its fields; unbind clears them again.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeMarketComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeMarketComponent target;

    @UiThread
    public HomeMarketComponent_ViewBinding(HomeMarketComponent target, View view) {
        this.target = target;

        // Each lookup throws when the view is missing or not of the requested class, naming the
        // field in the message.
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(view, R.id.more, "field 'moreText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeMarketComponent target = this.target;
        // A second unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.titleText = null;
        target.moreText = null;
        target.recyclerView = null;
    }

}
