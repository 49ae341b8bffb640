/*
 * Butter Knife binding for the travel header holder. The constructor looks up eight required views
 * inside the given source view and stores them straight into the holder's package-private fields.
 * The holder calls ButterKnife.bind(this, headerView), so every id is searched inside the inflated
 * top header only, never in the list header. findRequiredViewAsType throws if an id is missing or
 * the view has the wrong class, and the quoted field name goes into that error. unbind can run
 * only once: it nulls the same fields, and a second call throws IllegalStateException.
 */
package com.minofen.policy.insurance.travel.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.policy.R;
import com.minofen.user.cms.LooperTextView;

public class TravelMainActivity$HeaderViewBindViewer_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TravelMainActivity.HeaderViewBindViewer target;

    @UiThread
    public TravelMainActivity$HeaderViewBindViewer_ViewBinding(TravelMainActivity.HeaderViewBindViewer target, View source) {
        // Kept so that unbind can clear the fields of this same holder.
        this.target = target;
        // Binding order does not matter, but each id must exist in item_travel_header, or
        // inflation-time binding fails on the first missing one.
        target.mUtilBar = Utils.findRequiredViewAsType(source, R.id.container_util, "field 'mUtilBar'", LinearLayout.class);
        target.mMarketPager = Utils.findRequiredViewAsType(source, R.id.market_pager, "field 'mMarketPager'", InfiniteViewPager.class);
        target.mMarketPagerIndicator = Utils.findRequiredViewAsType(source, R.id.market_pageIndicator, "field 'mMarketPagerIndicator'", CirclePageIndicator.class);
        target.mZiXunText = Utils.findRequiredViewAsType(source, R.id.zixun_text, "field 'mZiXunText'", LooperTextView.class);
        target.mZiXunDefaultText = Utils.findRequiredViewAsType(source, R.id.zixun_default_text, "field 'mZiXunDefaultText'", TextView.class);
        target.mRecommendContainer = Utils.findRequiredViewAsType(source, R.id.recommend_contaienr, "field 'mRecommendContainer'", ViewGroup.class);
        target.mRecommendPager = Utils.findRequiredViewAsType(source, R.id.recommend_pager, "field 'mRecommendPager'", RecyclerView.class);
        target.mZiXunImg = Utils.findRequiredViewAsType(source, R.id.zixun_img, "field 'mZiXunImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        TravelMainActivity.HeaderViewBindViewer target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any repeated unbind hit the guard above
        // instead of touching a released holder.
        this.target = null;
        target.mUtilBar = null;
        target.mMarketPager = null;
        target.mMarketPagerIndicator = null;
        target.mZiXunText = null;
        target.mZiXunDefaultText = null;
        target.mRecommendContainer = null;
        target.mRecommendPager = null;
        target.mZiXunImg = null;
    }
}
