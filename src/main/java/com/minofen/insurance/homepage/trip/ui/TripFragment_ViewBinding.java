/*
 * Connects each of TripFragment's nine view fields to its view in the layout by id, and clears
 * those fields again on unbind. findRequiredViewAsType looks up each id and casts the view to the
 * field's type; the field description string is used in its error when a view is missing or has
 * another type. The constructor fills all nine fields before the fragment uses them.
 */
package com.minofen.insurance.homepage.trip.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyPageindicator;
import com.minofen.insurance.homepage.trip.presenter.TripPassportPresenter;
import com.minofen.insurance.homepage.trip.presenter.TripRecommandPresenter;
import com.minofen.insurance.homepage.trip.presenter.TripServerPresenter;

public class TripFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TripFragment fragment;

    @UiThread
    public TripFragment_ViewBinding(TripFragment fragment, View view) {
        this.fragment = fragment;

        fragment.mTripCardViewpager = Utils.findRequiredViewAsType(view, R.id.trip_card_viewpager, "field 'mTripCardViewpager'", InfiniteViewPager.class);
        fragment.mTripCardIndicator = Utils.findRequiredViewAsType(view, R.id.trip_card_indicator, "field 'mTripCardIndicator'",
            FamilyPropertyPageindicator.class);
        fragment.mTripScrollview = Utils.findRequiredViewAsType(view, R.id.trip_scrollview, "field 'mTripScrollview'", NestedScrollView.class);
        fragment.mTripRefreshLayoutWrapper = Utils.findRequiredViewAsType(view, R.id.trip_refresh_layout_wrapper, "field 'mTripRefreshLayoutWrapper'",
            MyPullDownRefreshLayout.class);
        fragment.mTripPassportPresenter = Utils.findRequiredViewAsType(view, R.id.trip_passport_presenter, "field 'mTripPassportPresenter'", TripPassportPresenter.class);
        fragment.mTripServerPresenter = Utils.findRequiredViewAsType(view, R.id.trip_server_presenter, "field 'mTripServerPresenter'", TripServerPresenter.class);
        fragment.mTripServerRecommand = Utils.findRequiredViewAsType(view, R.id.trip_server_recommand, "field 'mTripServerRecommand'", TripRecommandPresenter.class);
        fragment.mTripCard = Utils.findRequiredViewAsType(view, R.id.trip_card_single, "field 'mTripCard'", TripCardView.class);
        fragment.mTripCardToggle = Utils.findRequiredViewAsType(view, R.id.trip_card_toggle, "field 'mTripCardToggle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TripFragment target = this.fragment;
        // The fragment reference is cleared before the fields, so a second unbind call returns
        // here and does nothing.
        if (target == null) {
            return;
        }
        this.fragment = null;

        // Clearing each field stops the fragment from holding views after their hierarchy is gone;
        // any later use of these fields sees null.
        target.mTripCardViewpager = null;
        target.mTripCardIndicator = null;
        target.mTripScrollview = null;
        target.mTripRefreshLayoutWrapper = null;
        target.mTripPassportPresenter = null;
        target.mTripServerPresenter = null;
        target.mTripServerRecommand = null;
        target.mTripCard = null;
        target.mTripCardToggle = null;
    }
}
