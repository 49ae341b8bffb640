/*
 * Wires a CarInsuranceActivity to its inflated layout. The constructor looks up each required view
 * under source by resource id and stores it in the activity's matching field. It also attaches
 * click listeners that forward taps to the activity's onNetError, onGoBack and click methods. Each
 * view that gets a listener is also kept in one of this object's own view fields, because unbind
 * needs them to detach those listeners once the activity's fields are cleared. The constructor
 * runs once on the UI thread; unbind may then be called once, and a second call throws
 * IllegalStateException.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.user.cms.LooperTextView;

public class CarInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is what marks the
   * bindings as already cleared.
   */
  private CarInsuranceActivity target;

  /**
   * Each of the six view fields keeps a view whose click listener this object installed, so unbind
   * can remove it. Only viewNetError is also written into the activity, as mNetErrorView; the
   * others are bound for their listener alone.
   */
  private View viewAddCar;

  private View viewCard1Date;

  private View viewNetError;

  private View viewCard1Check;

  private View viewCard2Top;

  /**
   * The back button has no field in the activity, so this is the only reference from which its
   * listener can later be removed.
   */
  private View viewGoBack;

  /**
   * Every lookup below is a required one: if source has no view with the id, ButterKnife throws
   * IllegalStateException whose message includes the quoted description. A layout missing any of
   * these ids therefore fails here rather than at first use.
   */
  @UiThread
  public CarInsuranceActivity_ViewBinding(CarInsuranceActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, so each must be copied to its own view field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType also casts the found view to the given class and throws
    // IllegalStateException on a type mismatch. findRequiredView leaves the field typed as plain
    // View.
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", MyPullDownRefreshLayout.class);
    // The carservice_size2 group: an outer container, two item containers, and for each of the two
    // items one SimpleDraweeView plus a top and a bottom TextView.
    target.mCarserviceSize2Container = Utils.findRequiredView(source, R.id.carservice_size2_container, "field 'mCarserviceSize2Container'");
    target.mCarserviceSize2Container1 = Utils.findRequiredView(source, R.id.carservice_size2_container_1, "field 'mCarserviceSize2Container1'");
    target.mCarserviceSize2Container2 = Utils.findRequiredView(source, R.id.carservice_size2_container_2, "field 'mCarserviceSize2Container2'");
    target.mCarserviceSize2Img1 = Utils.findRequiredViewAsType(source, R.id.carservice_size2_img_1, "field 'mCarserviceSize2Img1'", SimpleDraweeView.class);
    target.mCarserviceSize2Img2 = Utils.findRequiredViewAsType(source, R.id.carservice_size2_img_2, "field 'mCarserviceSize2Img2'", SimpleDraweeView.class);
    target.mCarserviceSize2Text1Bottom = Utils.findRequiredViewAsType(source, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'", TextView.class);
    target.mCarserviceSize2Text1Top = Utils.findRequiredViewAsType(source, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'", TextView.class);
    target.mCarserviceSize2Text2Bottom = Utils.findRequiredViewAsType(source, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'", TextView.class);
    target.mCarserviceSize2Text2Top = Utils.findRequiredViewAsType(source, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'", TextView.class);
    // The carservice_size3 group: three item containers and three images, then the outer container
    // and one TextView per item.
    target.mCarServiceSize3Container1 = Utils.findRequiredView(source, R.id.carservice_size3_container_1, "field 'mCarServiceSize3Container1'");
    target.mCarServiceSize3Container2 = Utils.findRequiredView(source, R.id.carservice_size3_container_2, "field 'mCarServiceSize3Container2'");
    target.mCarServiceSize3Container3 = Utils.findRequiredView(source, R.id.carservice_size3_container_3, "field 'mCarServiceSize3Container3'");
    target.mCarServiceSize3Img1 = Utils.findRequiredViewAsType(source, R.id.carservice_size3_img_1, "field 'mCarServiceSize3Img1'", SimpleDraweeView.class);
    target.mCarServiceSize3Img2 = Utils.findRequiredViewAsType(source, R.id.carservice_size3_img_2, "field 'mCarServiceSize3Img2'", SimpleDraweeView.class);
    target.mCarServiceSize3Img3 = Utils.findRequiredViewAsType(source, R.id.carservice_size3__img_3, "field 'mCarServiceSize3Img3'", SimpleDraweeView.class);
    target.mCarserviceSize3Container = Utils.findRequiredView(source, R.id.carservice_size3_container, "field 'mCarserviceSize3Container'");
    target.mCarserviceSize3Text1 = Utils.findRequiredViewAsType(source, R.id.carservice_size3_text_1, "field 'mCarserviceSize3Text1'", TextView.class);
    target.mCarserviceSize3Text2 = Utils.findRequiredViewAsType(source, R.id.carservice_size3_text_2, "field 'mCarserviceSize3Text2'", TextView.class);
    target.mCarserviceSize3Text3 = Utils.findRequiredViewAsType(source, R.id.carservice_size3_text_3, "field 'mCarserviceSize3Text3'", TextView.class);
    // Container and InfiniteViewPager for the mid pager; its CirclePageIndicator is looked up
    // further down as mMidIndicator.
    target.mMidPageContaienr = Utils.findRequiredView(source, R.id.midpage_container, "field 'mMidPageContaienr'");
    target.mMidPager = Utils.findRequiredViewAsType(source, R.id.mid_pager, "field 'mMidPager'", InfiniteViewPager.class);
    // Two list sections, each bound as a container view, a title TextView and a RecyclerView. Each
    // lookup reads a distinct id, so their order among themselves does not matter.
    target.mZixunContainer = Utils.findRequiredView(source, R.id.zixun_container, "field 'mZixunContainer'");
    target.mZiXunTitle = Utils.findRequiredViewAsType(source, R.id.text_zixun_title, "field 'mZiXunTitle'", TextView.class);
    target.mZiXunList = Utils.findRequiredViewAsType(source, R.id.list_zixun, "field 'mZiXunList'", RecyclerView.class);
    target.mRecommendContaienr = Utils.findRequiredView(source, R.id.recommend_contaienr, "field 'mRecommendContaienr'");
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.list_recommend, "field 'mRecommendList'", RecyclerView.class);
    target.mRecommendTitle = Utils.findRequiredViewAsType(source, R.id.text_recommend_title, "field 'mRecommendTitle'", TextView.class);
    // This view is both an activity field and a click target, so the description names both, and
    // the same View object goes into mNetErrorView and viewNetError.
    view = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView' and method 'onNetError'");
    target.mNetErrorView = view;
    viewNetError = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. It
    // therefore holds the activity until unbind replaces the listener with null.
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNetError(v);
      }
    });
    // mNetErrorTitle and mNetErrorTitleText are read from the ids rl_action_bar and title under
    // source.
    target.mNetErrorTitle = Utils.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
    target.mNetErrorTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mNetErrorTitleText'", TextView.class);
    target.mMidIndicator = Utils.findRequiredViewAsType(source, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'", CirclePageIndicator.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // mCard1 and mCard2 are bound as ViewGroup, so any layout class used for card_1 and card_2
    // must extend ViewGroup or the cast fails.
    target.mCard1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'mCard1'", ViewGroup.class);
    target.mCard2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'mCard2'", ViewGroup.class);
    // Text views inside the cards: the tv_plate and tv_cartype texts, then tv_date_1, tv_day_1 and
    // tv_date_2.
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTvPlate'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'mTvCarType'", TextView.class);
    target.mTvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
    target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'mTvDay1'", TextView.class);
    target.mTvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
    // City and weather texts, the weather ImageView, the LooperTextView and the linkbar container;
    // tv_date_0 and tv_day_0 follow.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'mTvCity'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'mTvWeather'", TextView.class);
    target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.weather_img, "field 'mIvWeather'", ImageView.class);
    target.mLooperText = Utils.findRequiredViewAsType(source, R.id.looptext, "field 'mLooperText'", LooperTextView.class);
    target.mLinkContainer = Utils.findRequiredViewAsType(source, R.id.linkbar_container, "field 'mLinkContainer'", ViewGroup.class);
    target.mTvDate0 = Utils.findRequiredViewAsType(source, R.id.tv_date_0, "field 'mTvDate0'", TextView.class);
    target.mTvDay0 = Utils.findRequiredViewAsType(source, R.id.tv_day_0, "field 'mTvDay0'", TextView.class);
    // Car store block: top container, two item containers, two item images, a top image and text,
    // two top and two bottom texts, and a section title.
    target.carStoreTopContaienr = Utils.findRequiredViewAsType(source, R.id.carstore_container, "field 'carStoreTopContaienr'", ViewGroup.class);
    target.carStoreContaienr1 = Utils.findRequiredViewAsType(source, R.id.storecontainer1, "field 'carStoreContaienr1'", ViewGroup.class);
    target.carStoreContaienr2 = Utils.findRequiredViewAsType(source, R.id.storecontainer2, "field 'carStoreContaienr2'", ViewGroup.class);
    target.storeImg1 = Utils.findRequiredViewAsType(source, R.id.carstore_img1, "field 'storeImg1'", SimpleDraweeView.class);
    target.storeImg2 = Utils.findRequiredViewAsType(source, R.id.carstore_img2, "field 'storeImg2'", SimpleDraweeView.class);
    target.storeTopImg = Utils.findRequiredViewAsType(source, R.id.store_top_img, "field 'storeTopImg'", SimpleDraweeView.class);
    target.storeTopTv = Utils.findRequiredViewAsType(source, R.id.text_storetop, "field 'storeTopTv'", TextView.class);
    target.storeToptv1 = Utils.findRequiredViewAsType(source, R.id.carstore_texttop_1, "field 'storeToptv1'", TextView.class);
    target.storeToptv2 = Utils.findRequiredViewAsType(source, R.id.carstore_texttop_2, "field 'storeToptv2'", TextView.class);
    target.storeBottomtv1 = Utils.findRequiredViewAsType(source, R.id.carstore_textbottom_1, "field 'storeBottomtv1'", TextView.class);
    target.storeBottomtv2 = Utils.findRequiredViewAsType(source, R.id.carstore_textbottom_2, "field 'storeBottomtv2'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.text_carstore_title, "field 'storeTitle'", TextView.class);
    // Looked up only for its listener, which is why the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onGoBack'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBack(v);
      }
    });
    // These four views all forward to the same target.click. It receives the tapped view as v and
    // has only that view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_addcar, "method 'click'");
    viewAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card1_date_container, "method 'click'");
    viewCard1Date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card1_check_container, "method 'click'");
    viewCard1Check = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card2_topcontainer, "method 'click'");
    viewCard2Top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

    /**
     * Reads target into a local and nulls this.target before any other step. A second call then
     * finds null and throws, even if a later step of the first call threw.
     */
    @Override
    public void unbind() {
        CarInsuranceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls the activity's view fields in the same order the constructor set them, so the
        // activity no longer holds the views after unbinding.
        target.mRefresher = null;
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
        target.mCard1 = null;
        target.mCard2 = null;
        target.mTvPlate = null;
        target.mTvCarType = null;
        target.mTvDate1 = null;
        target.mTvDay1 = null;
        target.mTvDate2 = null;
        target.mTvCity = null;
        target.mTvWeather = null;
        target.mIvWeather = null;
        target.mLooperText = null;
        target.mLinkContainer = null;
        target.mTvDate0 = null;
        target.mTvDay0 = null;
        target.carStoreTopContaienr = null;
        target.carStoreContaienr1 = null;
        target.carStoreContaienr2 = null;
        target.storeImg1 = null;
        target.storeImg2 = null;
        target.storeTopImg = null;
        target.storeTopTv = null;
        target.storeToptv1 = null;
        target.storeToptv2 = null;
        target.storeBottomtv1 = null;
        target.storeBottomtv2 = null;
        target.storeTitle = null;
        // Removing each listener matters because it still holds the activity through the target
        // captured in the constructor. Nulling only the field would leave the view referencing the
        // activity. These six pairs are independent, so their order differs from the
        // constructor's.
        this.viewAddCar.setOnClickListener(null);
        this.viewAddCar = null;
        this.viewCard1Date.setOnClickListener(null);
        this.viewCard1Date = null;
        this.viewNetError.setOnClickListener(null);
        this.viewNetError = null;
        this.viewCard1Check.setOnClickListener(null);
        this.viewCard1Check = null;
        this.viewCard2Top.setOnClickListener(null);
        this.viewCard2Top = null;
        this.viewGoBack.setOnClickListener(null);
        this.viewGoBack = null;
    }
}
