/*
 * Fills the header holder's eight fields from the view it is bound against. These are the tool
 * bar, the marketing pager and its page indicator, the news text, default text and image, and the
 * recommendation container and pager. Every id must exist in that view with a matching type, or
 * bind throws. unbind nulls all eight fields, so afterwards the holder keeps no reference to any
 * header widget.
 */
package com.minofen.insurance.module.travel.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

public class TravelMainFragment$HeaderViewBinder$$ViewBinder<T extends TravelMainFragment.HeaderViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_util, "field 'mUtilBar'");
    target.mUtilBar = finder.castView(view, R.id.container_util, "field 'mUtilBar'");
    view = finder.findRequiredView(source, R.id.market_pager, "field 'mMarketPager'");
    target.mMarketPager = finder.castView(view, R.id.market_pager, "field 'mMarketPager'");
    view = finder.findRequiredView(source, R.id.market_pageIndicator, "field 'mMarketPagerIndicator'");
    target.mMarketPagerIndicator = finder.castView(view, R.id.market_pageIndicator, "field 'mMarketPagerIndicator'");
    view = finder.findRequiredView(source, R.id.zixun_text, "field 'mZiXunText'");
    target.mZiXunText = finder.castView(view, R.id.zixun_text, "field 'mZiXunText'");
    view = finder.findRequiredView(source, R.id.zixun_default_text, "field 'mZiXunDefaultText'");
    target.mZiXunDefaultText = finder.castView(view, R.id.zixun_default_text, "field 'mZiXunDefaultText'");
    view = finder.findRequiredView(source, R.id.recommend_contaienr, "field 'mRecommendContainer'");
    target.mRecommendContainer = finder.castView(view, R.id.recommend_contaienr, "field 'mRecommendContainer'");
    view = finder.findRequiredView(source, R.id.recommend_pager, "field 'mRecommendPager'");
    target.mRecommendPager = finder.castView(view, R.id.recommend_pager, "field 'mRecommendPager'");
    // The news list's row layout uses this same id. The lookup only searches the source view
    // passed in, so the two uses do not clash.
    view = finder.findRequiredView(source, R.id.zixun_img, "field 'mZiXunImg'");
    target.mZiXunImg = finder.castView(view, R.id.zixun_img, "field 'mZiXunImg'");
  }

  @Override public void unbind(T target) {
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
