/*
 * Fills and clears the eight @BindView fields of TripRecommandPresenter. The constructor looks up
 * each child of source by id with Utils.findRequiredViewAsType. That call throws if the id is
 * missing or the view is not of the requested class, and its message carries the quoted field
 * name. unbind hands the fields back to null, and the target reference guards it so that it can
 * run only once.
 */
package com.minofen.insurance.homepage.trip.presenter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class TripRecommandPresenter_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private TripRecommandPresenter target;

    @UiThread
    public TripRecommandPresenter_ViewBinding(TripRecommandPresenter target, View source) {
        this.target = target;

        target.mTripRecomdTitle = Utils.findRequiredViewAsType(source, R.id.trip_recomd_title, "field 'mTripRecomdTitle'",
                TextView.class);
        // The three RadioButtons must exist in the layout, since the presenter sets their text,
        // check state and click listeners.
        target.mTripRecomdItem1 = Utils.findRequiredViewAsType(source, R.id.trip_recomd_item1, "field 'mTripRecomdItem1'",
                RadioButton.class);
        target.mTripRecomdItem2 = Utils.findRequiredViewAsType(source, R.id.trip_recomd_item2, "field 'mTripRecomdItem2'",
                RadioButton.class);
        target.mTripRecomdItem3 = Utils.findRequiredViewAsType(source, R.id.trip_recomd_item3, "field 'mTripRecomdItem3'",
                RadioButton.class);
        target.mTripRecomdRg = Utils.findRequiredViewAsType(source, R.id.trip_recomd_rg, "field 'mTripRecomdRg'",
                RadioGroup.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.trip_recomd_recycler, "field 'mRecycler'",
                RecyclerView.class);
        target.mTripRecomdLoadmore = Utils.findRequiredViewAsType(source, R.id.trip_recomd_loadmore, "field 'mTripRecomdLoadmore'",
                TextView.class);
        target.mTripRecomdRoot = Utils.findRequiredViewAsType(source, R.id.trip_recomd_root, "field 'mTripRecomdRoot'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripRecommandPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields, so a repeated unbind stops at the check above and does not
        // touch the presenter again.
        this.target = null;

        // The eight fields nulled here match the eight looked up in the constructor; a field added
        // to the presenter needs a line in both places.
        target.mTripRecomdTitle = null;
        target.mTripRecomdItem1 = null;
        target.mTripRecomdItem2 = null;
        target.mTripRecomdItem3 = null;
        target.mTripRecomdRg = null;
        target.mRecycler = null;
        target.mTripRecomdLoadmore = null;
        target.mTripRecomdRoot = null;
    }
}
