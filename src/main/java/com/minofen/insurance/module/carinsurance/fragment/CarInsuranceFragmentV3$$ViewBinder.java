/*
 * Connects every bound view field and click handler of CarInsuranceFragmentV3 to the views of an
 * inflated layout, and later clears those fields. ButterKnife.bind in the fragment reaches bind
 * with the fragment as target and its root view as source. bind looks up each id through the
 * Finder. When a field is typed more narrowly than View, castView converts the view first. The
 * result is written straight into the target's package-private field, and six ids also get click
 * listeners that call back into the fragment. unbind nulls only the fields and leaves the
 * listeners on their views.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

/**
 * The bound T lets this binder serve the fragment or any subclass of it. It writes the fragment's
 * fields directly, and those fields carry no access modifier, so this class must stay in the
 * fragment's package.
 */
public class CarInsuranceFragmentV3$$ViewBinder<T extends com.minofen.insurance.module.carinsurance.fragment.CarInsuranceFragmentV3>
    implements ButterKnife.ViewBinder<T> {
    /**
     * Steps run top to bottom, and each pairs findRequiredView with either castView or a plain
     * assignment. findRequiredView fails with the quoted description when source lacks the id, so
     * a missing view stops binding there and leaves every later field unset. target is final
     * because the anonymous listeners below capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView narrows the found View to MyPullDownRefreshLayout. If the layout puts another
        // widget type under this id, binding fails at this cast rather than when the fragment
        // first uses the field.
        view = finder.findRequiredView(source, R.id.refresher, "field 'mRefresher'");
        target.mRefresher = finder.castView(view, R.id.refresher, "field 'mRefresher'");
        // Fields declared as plain View need no cast and take the found view as is. Both the
        // two-slot and three-slot service groups are bound on every call; the fragment decides at
        // runtime which of them is visible.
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
        target.mCarserviceSize2Text1Bottom =
            finder.castView(view, R.id.carservice_size2_text_1_bottom, "field 'mCarserviceSize2Text1Bottom'");
        view = finder.findRequiredView(source, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
        target.mCarserviceSize2Text1Top =
            finder.castView(view, R.id.carservice_size2_text_1_top, "field 'mCarserviceSize2Text1Top'");
        view = finder.findRequiredView(source, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
        target.mCarserviceSize2Text2Bottom =
            finder.castView(view, R.id.carservice_size2_text_2_bottom, "field 'mCarserviceSize2Text2Bottom'");
        view = finder.findRequiredView(source, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
        target.mCarserviceSize2Text2Top =
            finder.castView(view, R.id.carservice_size2_text_2_top, "field 'mCarserviceSize2Text2Top'");
        // The three-slot group mixes field prefixes: mCarService for the numbered containers and
        // images, and mCarservice for the outer container and texts. Each description string
        // repeats its field's exact name, so failure messages point at the right member.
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
        // This id contains a double underscore, carservice_size3__img_3, and must match the
        // layout's id character for character.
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
        // Names such as mMidPageContaienr, mRecommendContaienr and carStoreTopContaienr are used
        // exactly as the fragment declares them; renaming one side alone breaks compilation of
        // this class.
        view = finder.findRequiredView(source, R.id.midpage_container, "field 'mMidPageContaienr'");
        target.mMidPageContaienr = view;
        // The view under mid_pager must be an InfiniteViewPager, since the fragment sets its
        // adapter and starts its auto scroll both in onCreateView and in onResume.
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
        // This id is both stored in mNetErrorView and given a listener, so its description names
        // the field and the onNetError method together.
        view = finder.findRequiredView(source, R.id.newWorkErrorView, "field 'mNetErrorView' and method 'onNetError'");
        target.mNetErrorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick,
        // which forwards the clicked view unchanged to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.onNetError(p0);
            }
        });
        // Each lookup is a plain id search inside source. When a layout repeats an id such as
        // title, the first matching view in the hierarchy is the one bound.
        view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'mNetErrorTitle'");
        target.mNetErrorTitle = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mNetErrorTitleText'");
        target.mNetErrorTitleText = finder.castView(view, R.id.title, "field 'mNetErrorTitleText'");
        // The indicator is only stored here; the fragment attaches it to mMidPager afterwards, so
        // the order in which these two are bound does not matter.
        view = finder.findRequiredView(source, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
        target.mMidIndicator =
            finder.castView(view, R.id.bannerCcirclePageIndicator, "field 'mMidIndicator'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView =
            finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        // From here on the fields hold the card, weather, link and store content. The fragment
        // fills them from later replies, so bind only needs each view to exist with the right
        // type.
        view = finder.findRequiredView(source, R.id.card_1, "field 'mCard1'");
        target.mCard1 =
            finder.castView(view, R.id.card_1, "field 'mCard1'");
        view = finder.findRequiredView(source, R.id.card_2, "field 'mCard2'");
        target.mCard2 =
            finder.castView(view, R.id.card_2, "field 'mCard2'");
        view = finder.findRequiredView(source, R.id.tv_plate, "field 'mTvPlate'");
        target.mTvPlate =
            finder.castView(view, R.id.tv_plate, "field 'mTvPlate'");
        view = finder.findRequiredView(source, R.id.tv_cartype, "field 'mTvCarType'");
        target.mTvCarType =
            finder.castView(view, R.id.tv_cartype, "field 'mTvCarType'");
        view = finder.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1'");
        target.mTvDate1 =
            finder.castView(view, R.id.tv_date_1, "field 'mTvDate1'");
        view = finder.findRequiredView(source, R.id.tv_day_1, "field 'mTvDay1'");
        target.mTvDay1 =
            finder.castView(view, R.id.tv_day_1, "field 'mTvDay1'");
        view = finder.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2'");
        target.mTvDate2 =
            finder.castView(view, R.id.tv_date_2, "field 'mTvDate2'");
        view = finder.findRequiredView(source, R.id.city_text, "field 'mTvCity'");
        target.mTvCity =
            finder.castView(view, R.id.city_text, "field 'mTvCity'");
        view = finder.findRequiredView(source, R.id.weather_text, "field 'mTvWeather'");
        target.mTvWeather =
            finder.castView(view, R.id.weather_text, "field 'mTvWeather'");
        // weather_img is cast to a plain ImageView, while the other image fields are
        // SimpleDraweeView; castView checks each view against its own field's type.
        view = finder.findRequiredView(source, R.id.weather_img, "field 'mIvWeather'");
        target.mIvWeather =
            finder.castView(view, R.id.weather_img, "field 'mIvWeather'");
        // mLooperText must be the custom LooperTextView, because the fragment calls its tip-list
        // and click-position methods. mLinkContainer around it is hidden by the fragment when a
        // reply has no links.
        view = finder.findRequiredView(source, R.id.looptext, "field 'mLooperText'");
        target.mLooperText =
            finder.castView(view, R.id.looptext, "field 'mLooperText'");
        view = finder.findRequiredView(source, R.id.linkbar_container, "field 'mLinkContainer'");
        target.mLinkContainer =
            finder.castView(view, R.id.linkbar_container, "field 'mLinkContainer'");
        view = finder.findRequiredView(source, R.id.tv_date_0, "field 'mTvDate0'");
        target.mTvDate0 =
            finder.castView(view, R.id.tv_date_0, "field 'mTvDate0'");
        view = finder.findRequiredView(source, R.id.tv_day_0, "field 'mTvDay0'");
        target.mTvDay0 =
            finder.castView(view, R.id.tv_day_0, "field 'mTvDay0'");
        // The store block binds three containers, three images and six text views. All of them
        // must exist even though the fragment hides the whole block when a reply has fewer than
        // three items.
        view = finder.findRequiredView(source, R.id.carstore_container, "field 'carStoreTopContaienr'");
        target.carStoreTopContaienr =
            finder.castView(view, R.id.carstore_container, "field 'carStoreTopContaienr'");
        view = finder.findRequiredView(source, R.id.storecontainer1, "field 'carStoreContaienr1'");
        target.carStoreContaienr1 =
            finder.castView(view, R.id.storecontainer1, "field 'carStoreContaienr1'");
        view = finder.findRequiredView(source, R.id.storecontainer2, "field 'carStoreContaienr2'");
        target.carStoreContaienr2 =
            finder.castView(view, R.id.storecontainer2, "field 'carStoreContaienr2'");
        view = finder.findRequiredView(source, R.id.carstore_img1, "field 'storeImg1'");
        target.storeImg1 =
            finder.castView(view, R.id.carstore_img1, "field 'storeImg1'");
        view = finder.findRequiredView(source, R.id.carstore_img2, "field 'storeImg2'");
        target.storeImg2 =
            finder.castView(view, R.id.carstore_img2, "field 'storeImg2'");
        view = finder.findRequiredView(source, R.id.store_top_img, "field 'storeTopImg'");
        target.storeTopImg =
            finder.castView(view, R.id.store_top_img, "field 'storeTopImg'");
        view = finder.findRequiredView(source, R.id.text_storetop, "field 'storeTopTv'");
        target.storeTopTv =
            finder.castView(view, R.id.text_storetop, "field 'storeTopTv'");
        view = finder.findRequiredView(source, R.id.carstore_texttop_1, "field 'storeToptv1'");
        target.storeToptv1 =
            finder.castView(view, R.id.carstore_texttop_1, "field 'storeToptv1'");
        view = finder.findRequiredView(source, R.id.carstore_texttop_2, "field 'storeToptv2'");
        target.storeToptv2 =
            finder.castView(view, R.id.carstore_texttop_2, "field 'storeToptv2'");
        view = finder.findRequiredView(source, R.id.carstore_textbottom_1, "field 'storeBottomtv1'");
        target.storeBottomtv1 =
            finder.castView(view, R.id.carstore_textbottom_1, "field 'storeBottomtv1'");
        view = finder.findRequiredView(source, R.id.carstore_textbottom_2, "field 'storeBottomtv2'");
        target.storeBottomtv2 =
            finder.castView(view, R.id.carstore_textbottom_2, "field 'storeBottomtv2'");
        view = finder.findRequiredView(source, R.id.text_carstore_title, "field 'storeTitle'");
        target.storeTitle =
            finder.castView(view, R.id.text_carstore_title, "field 'storeTitle'");
        // The remaining ids bind no field and serve only as click sources. A description that
        // names just a method makes a missing id report that method.
        view = finder.findRequiredView(source, R.id.iv_go_back, "method 'onGoBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.onGoBack(p0);
            }
        });
        // Four ids share the fragment's click method, each through its own listener instance;
        // click tells them apart by the id of the view it receives.
        view = finder.findRequiredView(source, R.id.tv_addcar, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.click(p0);
            }
        });
        // Of the four, card1_date_container is the only one the fragment routes to its policy
        // branch; the other three lead to its add-car branch.
        view = finder.findRequiredView(source, R.id.card1_date_container, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card1_check_container, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card2_topcontainer, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned, in the same order, so the fragment stops holding its
     * views. The listeners set in bind are not removed here and keep their reference to the
     * target.
     */
    @Override public void unbind(T target) {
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
        // After this line mNetErrorView is null; the fragment's showNetError tests for null before
        // touching it.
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
    }
}
