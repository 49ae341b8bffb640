/*
 * Fills TripServerPresenter's three @BindView fields from source by id, and unbind nulls them
 * again. Each lookup throws, with the quoted field name in the message, if the view is missing or
 * of another class.
 */
package com.minofen.insurance.homepage.trip.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class TripServerPresenter_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TripServerPresenter target;

    @UiThread
    public TripServerPresenter_ViewBinding(TripServerPresenter target, View source) {
        this.target = target;

        target.mTripInsureTitle = Utils.findRequiredViewAsType(source, R.id.trip_insure_title, "field 'mTripInsureTitle'",
                TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.trip_insure_recycler, "field 'mRecycler'",
                RecyclerView.class);
        target.mTripInsureRoot = Utils.findRequiredViewAsType(source, R.id.trip_insure_root, "field 'mTripInsureRoot'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and checked first, so a second unbind throws IllegalStateException;
        // this.target is nulled before the fields.
        TripServerPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTripInsureTitle = null;
        target.mRecycler = null;
        // The three fields nulled here match the three looked up in the constructor and must stay
        // in step with them.
        target.mTripInsureRoot = null;
    }
}
