/*
 * Fills and clears the @BindView fields of TripPassportPresenter. The constructor looks up each
 * child of source by id. Utils.findRequiredView and findRequiredViewAsType throw, with the quoted
 * field name in the message, if an id is missing, and the typed form also throws if the view has
 * another class. unbind nulls the same six fields and clears target first, so a second call fails
 * instead of running twice.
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

public class TripPassportPresenter_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private TripPassportPresenter target;

    @UiThread
    public TripPassportPresenter_ViewBinding(TripPassportPresenter target, View source) {
        this.target = target;

        target.mTripJisuTitle = Utils.findRequiredViewAsType(source, R.id.trip_jisu_title, "field 'mTripJisuTitle'",
                TextView.class);
        // mTripJisuTitleMid is declared as a plain View, so it uses the untyped lookup with no
        // cast.
        target.mTripJisuTitleMid = Utils.findRequiredView(source, R.id.trip_jisu_title_mid, "field 'mTripJisuTitleMid'");
        target.mTripJisuTitleRoot = Utils.findRequiredViewAsType(source, R.id.trip_jisu_title_root, "field 'mTripJisuTitleRoot'",
                RelativeLayout.class);
        target.mTripJisuRoot = Utils.findRequiredViewAsType(source, R.id.trip_jisu_root, "field 'mTripJisuRoot'",
                RelativeLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.trip_server_recycler, "field 'mRecycler'",
                RecyclerView.class);
        target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.trip_server_loadmore, "field 'mLoadMore'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripPassportPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTripJisuTitle = null;
        target.mTripJisuTitleMid = null;
        target.mTripJisuTitleRoot = null;
        target.mTripJisuRoot = null;
        target.mRecycler = null;
        // The six fields nulled here match the six looked up in the constructor; a field added to
        // the presenter needs a line in both places.
        target.mLoadMore = null;
    }
}
