/*
 * Connects the TripServersAdapter.VH fields to the background image, VIP badge, title and subtitle
 * views of its row, checking each id and type. unbind clears the target and all four fields, and
 * it throws IllegalStateException if called a second time.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class TripServersAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TripServersAdapter.VH target;

    @UiThread
    public TripServersAdapter$VH_ViewBinding(TripServersAdapter.VH target, View source) {
        this.target = target;

        // Both drawee fields must be BaseDraweeView, because the lookup checks the type of the
        // view it finds.
        target.mTripServerBg = Utils.findRequiredViewAsType(source, R.id.trip_server_bg, "field 'mTripServerBg'", BaseDraweeView.class);
        target.mTripServerUVip = Utils.findRequiredViewAsType(source, R.id.trip_server_u_vip, "field 'mTripServerUVip'", BaseDraweeView.class);
        target.mTripServerTitle = Utils.findRequiredViewAsType(source, R.id.trip_server_title, "field 'mTripServerTitle'", TextView.class);
        target.mTripServerSubtitle = Utils.findRequiredViewAsType(source, R.id.trip_server_subtitle, "field 'mTripServerSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TripServersAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;
        target.mTripServerBg = null;
        target.mTripServerUVip = null;
        target.mTripServerTitle = null;
        target.mTripServerSubtitle = null;
    }
}
