/*
 * Connects CarInsuranceFragment's view fields and click handlers to the views of an inflated
 * layout, and later detaches them. bind() looks up each id in the given source and casts the typed
 * fields through the finder. It writes the results straight into the fragment's package-visible
 * fields, then attaches debounced click listeners that forward to the fragment's onNetError and
 * onGoBack. unbind() nulls every field that bind() set, which is why the fragment checks
 * mNetErrorView, mMidPager and mScrollView for null before using them. bind() must run before any
 * of these fields is read.
 */
package com.minofen.insurance.module.carinsurance;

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

public class CarInsuranceFragment$$ViewBinder<T extends CarInsuranceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws an exception naming the quoted
   * description when the id is absent from source. A layout missing any one of these ids therefore
   * stops binding at that point and leaves every later field unset. castView performs the cast and
   * reports the same description when the found view has a different type. The one local view
   * variable is reused for every lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresher, "field 'mRefresher'");
    // Fields declared with a specific view type need castView. Fields declared as plain View, such
    // as mHeaderContainer next, are assigned directly because no cast is needed.
    target.mRefresher = (MyPullDownRefreshLayout) finder.castView(view, R.id.refresher, "field 'mRefresher'");
    view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = view;
    view = finder.findRequiredView(source, R.id.top_banner, "field 'mTopBanner'");
    target.mTopBanner = (SimpleDraweeView) finder.castView(view, R.id.top_banner, "field 'mTopBanner'");
    view = finder.findRequiredView(source, R.id.head_left_part, "field 'mHeaderLeft'");
    target.mHeaderLeft = view;
    view = finder.findRequiredView(source, R.id.head_right_part, "field 'mHeaderRight'");
    target.mHeaderRight = view;
    view = finder.findRequiredView(source, R.id.buy_insurance_img, "field 'mBuyInsuranceImg'");
    target.mBuyInsuranceImg = (SimpleDraweeView) finder.castView(view, R.id.buy_insurance_img, "field 'mBuyInsuranceImg'");
    view = finder.findRequiredView(source, R.id.buy_insurance_text1, "field 'mBusInsuranceText1'");
    target.mBusInsuranceText1 = (TextView) finder.castView(view, R.id.buy_insurance_text1, "field 'mBusInsuranceText1'");
    view = finder.findRequiredView(source, R.id.buy_insurance_text2, "field 'mBusInsuranceText2'");
    target.mBusInsuranceText2 = (TextView) finder.castView(view, R.id.buy_insurance_text2, "field 'mBusInsuranceText2'");
    view = finder.findRequiredView(source, R.id.insurance_part_go_img, "field 'mPartGoImg'");
    target.mPartGoImg = (SimpleDraweeView) finder.castView(view, R.id.insurance_part_go_img, "field 'mPartGoImg'");
    view = finder.findRequiredView(source, R.id.part_go_text1, "field 'mPartGoText1'");
    target.mPartGoText1 = (TextView) finder.castView(view, R.id.part_go_text1, "field 'mPartGoText1'");
    view = finder.findRequiredView(source, R.id.part_go_text2, "field 'mPartGoText2'");
    target.mPartGoText2 = (TextView) finder.castView(view, R.id.part_go_text2, "field 'mPartGoText2'");
    // The two-slot and three-slot car service containers are both bound here. The fragment later
    // decides which one shows from the item count, so the layout must contain both.
    view = finder.findRequiredView(source, R.id.carservice_size2_container, "field 'mCarserviceSize2Container'");
    target.mCarserviceSize2Container = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_container_1, "field 'mCarserviceSize2Container1'");
    target.mCarserviceSize2Container1 = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_container_2, "field 'mCarserviceSize2Container2'");
    target.mCarserviceSize2Container2 = view;
    view = finder.findRequiredView(source, R.id.carservice_size2_img_1, "field 'mCarserviceSize2Img1'");
    target.mCarserviceSize2Img1 = (SimpleDraweeView) finder.castView(view, R.id.carservice_size2_img_1, "field 'mCarserviceSize2Img1'");
    view = finder.findRequiredView(source, R.id.carservice_size2_img_2, "field 'mCarserviceSize2Img2'");
    target.mCarserviceSize2Img2 = (SimpleDraweeView) finder.castView(view, R.id.carservice_size2_img_2, "field 'mCarserviceSize2Img2'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'");
    target.mCarserviceSize2Text1Bottom = (TextView) finder.castView(view, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
    target.mCarserviceSize2Text1Top = (TextView) finder.castView(view, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
    target.mCarserviceSize2Text2Bottom = (TextView) finder.castView(view, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
    view = finder.findRequiredView(source, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
    target.mCarserviceSize2Text2Top = (TextView) finder.castView(view, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
    view = finder.findRequiredView(source, R.id.carservice_size3_container_1, "field 'mCarServiceSize3Container1'");
    target.mCarServiceSize3Container1 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_container_2, "field 'mCarServiceSize3Container2'");
    target.mCarServiceSize3Container2 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_container_3, "field 'mCarServiceSize3Container3'");
    target.mCarServiceSize3Container3 = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_img_1, "field 'mCarServiceSize3Img1'");
    target.mCarServiceSize3Img1 = (SimpleDraweeView) finder.castView(view, R.id.carservice_size3_img_1, "field 'mCarServiceSize3Img1'");
    view = finder.findRequiredView(source, R.id.carservice_size3_img_2, "field 'mCarServiceSize3Img2'");
    target.mCarServiceSize3Img2 = (SimpleDraweeView) finder.castView(view, R.id.carservice_size3_img_2, "field 'mCarServiceSize3Img2'");
    // The id for the third three-slot image is spelled with a double underscore, matching the
    // @Bind annotation on mCarServiceSize3Img3. Renaming only one side makes the required lookup
    // fail.
    view = finder.findRequiredView(source, R.id.carservice_size3__img_3, "field 'mCarServiceSize3Img3'");
    target.mCarServiceSize3Img3 = (SimpleDraweeView) finder.castView(view, R.id.carservice_size3__img_3, "field 'mCarServiceSize3Img3'");
    view = finder.findRequiredView(source, R.id.carservice_size3_container, "field 'mCarserviceSize3Container'");
    target.mCarserviceSize3Container = view;
    view = finder.findRequiredView(source, R.id.carservice_size3_text_1, "field 'mCarserviceSize3Text1'");
    target.mCarserviceSize3Text1 = (TextView) finder.castView(view, R.id.carservice_size3_text_1, "field 'mCarserviceSize3Text1'");
    view = finder.findRequiredView(source, R.id.carservice_size3_text_2, "field 'mCarserviceSize3Text2'");
    target.mCarserviceSize3Text2 = (TextView) finder.castView(view, R.id.carservice_size3_text_2, "field 'mCarserviceSize3Text2'");
    view = finder.findRequiredView(source, R.id.carservice_size3_text_3, "field 'mCarserviceSize3Text3'");
    target.mCarserviceSize3Text3 = (TextView) finder.castView(view, R.id.carservice_size3_text_3, "field 'mCarserviceSize3Text3'");
    view = finder.findRequiredView(source, R.id.midpage_container, "field 'mMidPageContaienr'");
    target.mMidPageContaienr = view;
    view = finder.findRequiredView(source, R.id.mid_pager, "field 'mMidPager'");
    // The pager and its indicator are bound as separate fields. The fragment links them with
    // setViewPager in initMidPage, so both must be bound before that method runs.
    target.mMidPager = (InfiniteViewPager) finder.castView(view, R.id.mid_pager, "field 'mMidPager'");
    view = finder.findRequiredView(source, R.id.zixun_container, "field 'mZixunContainer'");
    target.mZixunContainer = view;
    view = finder.findRequiredView(source, R.id.text_zixun_title, "field 'mZiXunTitle'");
    target.mZiXunTitle = (TextView) finder.castView(view, R.id.text_zixun_title, "field 'mZiXunTitle'");
    view = finder.findRequiredView(source, R.id.list_zixun, "field 'mZiXunList'");
    target.mZiXunList = (RecyclerView) finder.castView(view, R.id.list_zixun, "field 'mZiXunList'");
    view = finder.findRequiredView(source, R.id.recommend_contaienr, "field 'mRecommendContaienr'");
    target.mRecommendContaienr = view;
    view = finder.findRequiredView(source, R.id.list_recommend, "field 'mRecommendList'");
    target.mRecommendList = (RecyclerView) finder.castView(view, R.id.list_recommend, "field 'mRecommendList'");
    view = finder.findRequiredView(source, R.id.text_recommend_title, "field 'mRecommendTitle'");
    target.mRecommendTitle = (TextView) finder.castView(view, R.id.text_recommend_title, "field 'mRecommendTitle'");
    // The description names both a field and a method because this one view is stored and also
    // given a click handler. DebouncingOnClickListener drops a click that arrives while an earlier
    // click is still pending, so rapid taps on the error view produce one reload instead of
    // several.
    view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView' and method 'onNetError'");
    target.mNetErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Forwards to the fragment, which sends all five section requests again.
        target.onNetError(view);
      }
    });
    // The action-bar container and its title text are stored in fields named for the network-error
    // state, even though the ids themselves are generic.
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
    target.mNetErrorTitle = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mNetErrorTitleText'");
    target.mNetErrorTitleText = (TextView) finder.castView(view, R.id.title, "field 'mNetErrorTitleText'");
    view = finder.findRequiredView(source, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
    target.mMidIndicator = (CirclePageIndicator) finder.castView(view, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
    // mScrollView is the field the fragment tests in eventCallback to decide whether a response
    // can still be shown. After unbind() it is null.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // iv_go_back has no field, so only the click listener is attached and unbind() has nothing to
    // clear for it. The fragment's onGoBack finishes the host activity.
    view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGoBack(view);
      }
    });
  }

  /**
   * Clears every field set by bind() so the fragment stops holding the views of a torn-down
   * layout. The click listeners on newWorkErrorView and iv_go_back are not removed here. After
   * this call, any code that touches these fields must tolerate null.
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
    target.mNetErrorView = null;
    target.mNetErrorTitle = null;
    target.mNetErrorTitleText = null;
    target.mMidIndicator = null;
    target.mScrollView = null;
  }
}
