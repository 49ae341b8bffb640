/*
 * Connects the fragment's view fields to views in its inflated layout, attaches two click
 * handlers, and clears the fields again on unbind. bind looks up each id through the ButterKnife
 * Finder relative to the source root. A required view that is absent makes the Finder raise an
 * error that carries the quoted description. castView converts the result to the field's declared
 * type, and fields declared as plain View take the found view directly. unbind is the counterpart:
 * the fragment calls bind in onCreateView and unbind in onDestroyView, so its view fields exist
 * only while its view does.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

/**
 * T is bounded by CarInsuranceFragmentV2, so the fields are written directly on the target. That
 * works only because they are package-private and this class sits in the same package.
 */
public class CarInsuranceFragmentV2$$ViewBinder<T extends CarInsuranceFragmentV2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment hands to ButterKnife.bind. Every id below is
   * resolved inside that tree. The string arguments serve only to name the field or method in
   * error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is stored on the target before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.refresher, "field 'mRefresher'");
    // castView takes its target type from the assignment, here MyPullDownRefreshLayout. If the
    // layout declares a different view class under this id, the error message names 'mRefresher'.
    target.mRefresher = finder.castView(view, R.id.refresher, "field 'mRefresher'");
    view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    // The field is typed as View, so no cast step is needed and any view class in the layout is
    // accepted.
    target.mHeaderContainer = view;
    view = finder.findRequiredView(source, R.id.top_banner, "field 'mTopBanner'");
    target.mTopBanner = finder.castView(view, R.id.top_banner, "field 'mTopBanner'");
    view = finder.findRequiredView(source, R.id.head_left_part, "field 'mHeaderLeft'");
    target.mHeaderLeft = view;
    view = finder.findRequiredView(source, R.id.head_right_part, "field 'mHeaderRight'");
    target.mHeaderRight = view;
    view = finder.findRequiredView(source, R.id.buy_insurance_img, "field 'mBuyInsuranceImg'");
    target.mBuyInsuranceImg = finder.castView(view, R.id.buy_insurance_img, "field 'mBuyInsuranceImg'");
    view = finder.findRequiredView(source, R.id.buy_insurance_text1, "field 'mBusInsuranceText1'");
    target.mBusInsuranceText1 = finder.castView(view, R.id.buy_insurance_text1, "field 'mBusInsuranceText1'");
    view = finder.findRequiredView(source, R.id.buy_insurance_text2, "field 'mBusInsuranceText2'");
    target.mBusInsuranceText2 = finder.castView(view, R.id.buy_insurance_text2, "field 'mBusInsuranceText2'");
    view = finder.findRequiredView(source, R.id.insurance_part_go_img, "field 'mPartGoImg'");
    target.mPartGoImg = finder.castView(view, R.id.insurance_part_go_img, "field 'mPartGoImg'");
    view = finder.findRequiredView(source, R.id.part_go_text1, "field 'mPartGoText1'");
    target.mPartGoText1 = finder.castView(view, R.id.part_go_text1, "field 'mPartGoText1'");
    view = finder.findRequiredView(source, R.id.part_go_text2, "field 'mPartGoText2'");
    target.mPartGoText2 = finder.castView(view, R.id.part_go_text2, "field 'mPartGoText2'");
    view = finder.findRequiredView(source, R.id.carservice_size2_container, "field 'mCarserviceSize2Container'");
    target.mCarserviceSize2Container = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_container_1, "field 'mCarserviceSize2Container1'");
    target.mCarserviceSize2Container1 = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_container_2, "field 'mCarserviceSize2Container2'");
    target.mCarserviceSize2Container2 = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_img_1, "field 'mCarserviceSize2Img1'");
    target.mCarserviceSize2Img1 = finder.castView(view, R.id.carservice_size2_img_1, "field 'mCarserviceSize2Img1'");
    view = finder.findRequiredView(source, R.id.carservice_size2_img_2, "field 'mCarserviceSize2Img2'");
    target.mCarserviceSize2Img2 = finder.castView(view, R.id.carservice_size2_img_2, "field 'mCarserviceSize2Img2'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'");
    target.mCarserviceSize2Text1Bottom = finder.castView(view, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
    target.mCarserviceSize2Text1Top = finder.castView(view, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
    target.mCarserviceSize2Text2Bottom = finder.castView(view, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
    target.mCarserviceSize2Text2Top = finder.castView(view, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
    view = finder.findRequiredView(source, R.id.carservice_size3_container_1, "field 'mCarServiceSize3Container1'");
    target.mCarServiceSize3Container1 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_container_2, "field 'mCarServiceSize3Container2'");
    target.mCarServiceSize3Container2 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_container_3, "field 'mCarServiceSize3Container3'");
    target.mCarServiceSize3Container3 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_img_1, "field 'mCarServiceSize3Img1'");
    target.mCarServiceSize3Img1 = finder.castView(view, R.id.carservice_size3_img_1, "field 'mCarServiceSize3Img1'");
    view = finder.findRequiredView(source, R.id.carservice_size3_img_2, "field 'mCarServiceSize3Img2'");
    target.mCarServiceSize3Img2 = finder.castView(view, R.id.carservice_size3_img_2, "field 'mCarServiceSize3Img2'");
    // This id has two underscores, unlike its img_1 and img_2 siblings. It must match the layout
    // and the fragment's @Bind exactly, or the lookup fails.
    view = finder.findRequiredView(source, R.id.carservice_size3__img_3, "field 'mCarServiceSize3Img3'");
    target.mCarServiceSize3Img3 = finder.castView(view, R.id.carservice_size3__img_3, "field 'mCarServiceSize3Img3'");
    view = finder.findRequiredView(source, R.id.carservice_size3_container, "field 'mCarserviceSize3Container'");
    target.mCarserviceSize3Container = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_text_1, "field 'mCarserviceSize3Text1'");
    target.mCarserviceSize3Text1 = finder.castView(view, R.id.carservice_size3_text_1, "field 'mCarserviceSize3Text1'");
    view = finder.findRequiredView(source, R.id.carservice_size3_text_2, "field 'mCarserviceSize3Text2'");
    target.mCarserviceSize3Text2 = finder.castView(view, R.id.carservice_size3_text_2, "field 'mCarserviceSize3Text2'");
    view = finder.findRequiredView(source, R.id.carservice_size3_text_3, "field 'mCarserviceSize3Text3'");
    target.mCarserviceSize3Text3 = finder.castView(view, R.id.carservice_size3_text_3, "field 'mCarserviceSize3Text3'");
    view = finder.findRequiredView(source, R.id.midpage_container, "field 'mMidPageContaienr'");
    target.mMidPageContaienr = view;
    view = finder.findRequiredView(source, R.id.mid_pager, "field 'mMidPager'");
    target.mMidPager = finder.castView(view, R.id.mid_pager, "field 'mMidPager'");
    view = finder.findRequiredView(source, R.id.zixun_container, "field 'mZixunContainer'");
    target.mZixunContainer = view;
    view = finder.findRequiredView(source, R.id.text_zixun_title, "field 'mZiXunTitle'");
    target.mZiXunTitle = finder.castView(view, R.id.text_zixun_title, "field 'mZiXunTitle'");
    view = finder.findRequiredView(source, R.id.list_zixun, "field 'mZiXunList'");
    target.mZiXunList = finder.castView(view, R.id.list_zixun, "field 'mZiXunList'");
    view = finder.findRequiredView(source, R.id.recommend_contaienr, "field 'mRecommendContaienr'");
    target.mRecommendContaienr = view;
    view = finder.findRequiredView(source, R.id.list_recommend, "field 'mRecommendList'");
    target.mRecommendList = finder.castView(view, R.id.list_recommend, "field 'mRecommendList'");
    view = finder.findRequiredView(source, R.id.text_recommend_title, "field 'mRecommendTitle'");
    target.mRecommendTitle = finder.castView(view, R.id.text_recommend_title, "field 'mRecommendTitle'");
    // The description names both a field and a method because this one view is stored in
    // mNetErrorView and also gets the onNetError click handler.
    view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView' and method 'onNetError'");
    target.mNetErrorView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post. A quick double tap therefore reaches onNetError only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by the listener. The handler keeps a reference to
        // the fragment for as long as the view keeps this listener.
        target.onNetError(p0);
      }
    });
    // The action bar container and its title text are stored as mNetErrorTitle and
    // mNetErrorTitleText. The binding relies only on their ids.
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
    target.mNetErrorTitle = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mNetErrorTitleText'");
    target.mNetErrorTitleText = finder.castView(view, R.id.title, "field 'mNetErrorTitleText'");
    view = finder.findRequiredView(source, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
    target.mMidIndicator = finder.castView(view, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The back icon is bound only for its click handler. No field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes to onGoBack, which finishes the hosting activity.
        target.onGoBack(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind assigned, but it does not remove the two click listeners.
   * After this call, fragment code that touches these fields without a null check would throw.
   */
  @Override public void unbind(T target) {
    target.mRefresher = null;
    target.mHeaderContainer = null;
    target.mTopBanner = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mBuyInsuranceImg = null;
    target.mBusInsuranceText1 = null;
    target.mBusInsuranceText2 = null;
    target.mPartGoImg = null;
    target.mPartGoText1 = null;
    target.mPartGoText2 = null;
    target.mCarserviceSize2Container = null;
    target.mCarserviceSize2Container1 = null;
    target.mCarserviceSize2Container2 = null;
    target.mCarserviceSize2Img1 = null;
    target.mCarserviceSize2Img2 = null;
    target.mCarserviceSize2Text1Bottom = null;
    target.mCarserviceSize2Text1Top = null;
    target.mCarserviceSize2Text2Bottom = null;
    target.mCarserviceSize2Text2Top = null;
    target.mCarServiceSize3Container1 = null;
    target.mCarServiceSize3Container2 = null;
    target.mCarServiceSize3Container3 = null;
    target.mCarServiceSize3Img1 = null;
    target.mCarServiceSize3Img2 = null;
    target.mCarServiceSize3Img3 = null;
    target.mCarserviceSize3Container = null;
    target.mCarserviceSize3Text1 = null;
    target.mCarserviceSize3Text2 = null;
    target.mCarserviceSize3Text3 = null;
    target.mMidPageContaienr = null;
    target.mMidPager = null;
    target.mZixunContainer = null;
    target.mZiXunTitle = null;
    target.mZiXunList = null;
    target.mRecommendContaienr = null;
    target.mRecommendList = null;
    target.mRecommendTitle = null;
    // After this runs, setNetErrorVisible and onResume see null fields, which is why they check
    // for null before using them.
    target.mNetErrorView = null;
    target.mNetErrorTitle = null;
    target.mNetErrorTitleText = null;
    target.mMidIndicator = null;
    target.mScrollView = null;
  }
}
