/*
 * Connects a BabyFragment's view fields to the views of its inflated layout and clears them again:
 * the constructor looks each view up by id and assigns it, and unbind sets them all to null.
 */
package com.minofen.insurance.homepage.baby.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.baby.presenter.BabyEducationPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyMallPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyRecommandPresenter;
import com.minofen.insurance.homepage.baby.presenter.BabyServerPresenter;
import com.minofen.insurance.homepage.property.component.FamilyPropertyPageindicator;

public class BabyFragment_ViewBinding implements Unbinder {
    private BabyFragment target;

    /**
     * Each lookup requires a view with the given id and of the given type. A missing view or a
     * wrong type fails with the quoted field name in the message, so layout ids and field types
     * must stay in step.
     */
    @UiThread
    public BabyFragment_ViewBinding(BabyFragment target, View source) {
        this.target = target;

        target.mBabyCardViewpager = Utils.findRequiredViewAsType(source, R.id.baby_card_viewpager, "field 'mBabyCardViewpager'", InfiniteViewPager.class);
        target.mBabyCardIndicator = Utils.findRequiredViewAsType(source, R.id.baby_card_indicator, "field 'mBabyCardIndicator'", FamilyPropertyPageindicator.class);
        target.mBabyRefreshLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.baby_refresh_layout_wrapper, "field 'mBabyRefreshLayoutWrapper'", MyPullDownRefreshLayout.class);
        target.mBabyRecommand = Utils.findRequiredViewAsType(source, R.id.baby_recommand, "field 'mBabyRecommand'", BabyRecommandPresenter.class);
        target.mBabyServer = Utils.findRequiredViewAsType(source, R.id.baby_server, "field 'mBabyServer'", BabyServerPresenter.class);
        target.mBabyEducation = Utils.findRequiredViewAsType(source, R.id.baby_education, "field 'mBabyEducation'", BabyEducationPresenter.class);
        target.mBabyMall = Utils.findRequiredViewAsType(source, R.id.baby_mall, "field 'mBabyMall'", BabyMallPresenter.class);
        target.mBabyCradView = Utils.findRequiredViewAsType(source, R.id.baby_card_single, "field 'mBabyCradView'", BabyCardView.class);
    }

    @Override
    public void unbind() {
        BabyFragment target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Once cleared, the fragment's view fields stay null until a new binding is made.
        target.mBabyCardViewpager = null;
        target.mBabyCardIndicator = null;
        target.mBabyRefreshLayoutWrapper = null;
        target.mBabyRecommand = null;
        target.mBabyServer = null;
        target.mBabyEducation = null;
        target.mBabyMall = null;
        target.mBabyCradView = null;
    }
}
