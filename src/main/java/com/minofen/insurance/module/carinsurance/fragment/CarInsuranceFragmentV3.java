/*
 * Shows a car insurance home screen filled from the replies to seven tagged requests: a vehicle,
 * policy and weather card, service tiles, an auto-scrolling pager, a zixun list, hot links and a
 * store block. onCreateView binds the views, registers the tags and fills three sections from
 * ZaDataCache. Each onResume then calls refreshData, which sends one request per tag. Replies come
 * back through eventCallback, which matches the tag, updates the error view and progress, and
 * passes the result to a bind method; several of these write it back to ZaDataCache for the next
 * start. Card taps read currHomeInfo, the last home-info reply, to pick and prefill the next
 * screen.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.carinsurance.CarInsurance;
import com.minofen.insurance.module.carinsurance.CarInsuranceActivityV3;
import com.minofen.insurance.module.carinsurance.CarInsuranceAddCarActivity;
import com.minofen.insurance.module.carinsurance.CarInsuranceListActivity;
import com.minofen.insurance.module.carinsurance.CarInsuranceSettingActivity;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsurance_RecommendAdapter;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsurance_ZiXunAdapter;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsuranceMidPageAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.customview.LooperTextView;
import com.minofen.insurance.module.lending.customview.NoScrollLinearLayoutManager;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.base.utils.ImageLoader;

import com.minofen.insurance.delegate.ActionDelegate;

import com.minofen.base.utils.StringUtils;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarInsuranceFragmentV3 extends FragmentBaseAll {
    /**
     * Each tag names one request and its reply. The same strings fill tabTags, and eventCallback
     * ignores any reply whose tag is not among them.
     */
    private static final String serviceTag = "service_car";
    private static final String policyProductTag = "policy_product_car";
    private static final String activityTag = "activity_car";
    private static final String knowledgeTag = "knowledge_car";
    private static final String newTopTag = "newtop";
    private static final String carHotLinkTag = "car_hot_link";
    private static final String purchaseTag = "purchase_car";
    @Bind(R.id.refresher)
    MyPullDownRefreshLayout mRefresher;
    // ===================carService ContainerBegin=============//
    @Bind(R.id.carservice_size2_container)
    View mCarserviceSize2Container;
    @Bind(R.id.carservice_size2_container_1)
    View mCarserviceSize2Container1;
    @Bind(R.id.carservice_size2_container_2)
    View mCarserviceSize2Container2;
    @Bind(R.id.carservice_size2_img_1)
    SimpleDraweeView mCarserviceSize2Img1;
    @Bind(R.id.carservice_size2_img_2)
    SimpleDraweeView mCarserviceSize2Img2;
    @Bind(R.id.carservice_size2_text_1_bottom)
    TextView mCarserviceSize2Text1Bottom;
    @Bind(R.id.carservice_size2_text_1_top)
    TextView mCarserviceSize2Text1Top;
    @Bind(R.id.carservice_size2_text_2_bottom)
    TextView mCarserviceSize2Text2Bottom;
    @Bind(R.id.carservice_size2_text_2_top)
    TextView mCarserviceSize2Text2Top;

    @Bind(R.id.carservice_size3_container_1)
    View mCarServiceSize3Container1;
    @Bind(R.id.carservice_size3_container_2)
    View mCarServiceSize3Container2;
    @Bind(R.id.carservice_size3_container_3)
    View mCarServiceSize3Container3;
    @Bind(R.id.carservice_size3_img_1)
    SimpleDraweeView mCarServiceSize3Img1;
    @Bind(R.id.carservice_size3_img_2)
    SimpleDraweeView mCarServiceSize3Img2;
    @Bind(R.id.carservice_size3__img_3)
    SimpleDraweeView mCarServiceSize3Img3;
    @Bind(R.id.carservice_size3_container)
    View mCarserviceSize3Container;
    @Bind(R.id.carservice_size3_text_1)
    TextView mCarserviceSize3Text1;
    @Bind(R.id.carservice_size3_text_2)
    TextView mCarserviceSize3Text2;
    @Bind(R.id.carservice_size3_text_3)
    TextView mCarserviceSize3Text3;

    // ============carService_ContainerEnd =======================//
    @Bind(R.id.midpage_container)
    View mMidPageContaienr;
    @Bind(R.id.mid_pager)
    InfiniteViewPager mMidPager;

    @Bind(R.id.zixun_container)
    View mZixunContainer;
    @Bind(R.id.text_zixun_title)
    TextView mZiXunTitle;
    @Bind(R.id.list_zixun)
    RecyclerView mZiXunList;

    @Bind(R.id.recommend_contaienr)
    View mRecommendContaienr;
    @Bind(R.id.list_recommend)
    RecyclerView mRecommendList;
    @Bind(R.id.text_recommend_title)
    TextView mRecommendTitle;
    @Bind(R.id.newWorkErrorView)
    View mNetErrorView;
    @Bind(R.id.rl_action_bar)
    View mNetErrorTitle;
    @Bind(R.id.title)
    TextView mNetErrorTitleText;
    @Bind(R.id.bannerCcirclePageIndicator)
    CirclePageIndicator mMidIndicator;
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * The adapters are created once in setupMidPager and setupZiXun; later replies refill the item
     * lists below and notify these adapters rather than building new ones.
     */
    private CarInsuranceMidPageAdapter midPageAdapter;
    private CarInsurance_ZiXunAdapter ziXunAdapter;
    private CarInsurance_RecommendAdapter recommendAdapter;

    /**
     * Each list is the instance handed to its adapter at setup, and the bind methods clear and
     * refill it in place instead of assigning a new list.
     */
    private List<CMS.CMSItem> ziXunItems;
    private List<CMS.CMSItem> midPageItems;
    private List<CMS.CMSItem> recommendItems;
    private ActionDelegate actionDelegate;

    /** 顶部用的卡片 **/
    public CarInsurance.HomeInfo currHomeInfo;
    @Bind(R.id.card_1) ViewGroup mCard1;
    @Bind(R.id.card_2) ViewGroup mCard2;
    //车牌
    @Bind(R.id.tv_plate) TextView mTvPlate;
    //车类型
    @Bind(R.id.tv_cartype) TextView mTvCarType;
    //保单
    @Bind(R.id.tv_date_1) TextView mTvDate1;
    @Bind(R.id.tv_day_1) TextView mTvDay1;
    @Bind(R.id.tv_date_0) TextView mTvDate0;
    @Bind(R.id.tv_day_0) TextView mTvDay0;
    //年审
    @Bind(R.id.tv_date_2) TextView mTvDate2;
    //城市
    @Bind(R.id.city_text) TextView mTvCity;
    //天气
    @Bind(R.id.weather_text) TextView mTvWeather;
    @Bind(R.id.weather_img) ImageView mIvWeather;

    @Bind(R.id.looptext) LooperTextView mLooperText;
    @Bind(R.id.linkbar_container) ViewGroup mLinkContainer;

    @Bind(R.id.carstore_container) ViewGroup carStoreTopContaienr;
    @Bind(R.id.storecontainer1) ViewGroup carStoreContaienr1;
    @Bind(R.id.storecontainer2) ViewGroup carStoreContaienr2;
    @Bind(R.id.carstore_img1) SimpleDraweeView storeImg1;
    @Bind(R.id.carstore_img2) SimpleDraweeView storeImg2;
    @Bind(R.id.store_top_img) SimpleDraweeView storeTopImg;
    @Bind(R.id.text_storetop) TextView storeTopTv;
    @Bind(R.id.carstore_texttop_1) TextView storeToptv1;
    @Bind(R.id.carstore_texttop_2) TextView storeToptv2;
    @Bind(R.id.carstore_textbottom_1) TextView storeBottomtv1;
    @Bind(R.id.carstore_textbottom_2) TextView storeBottomtv2;
    @Bind(R.id.text_carstore_title) TextView storeTitle;

    /**
     * Set by refreshData and cleared only in the home-info branch of eventCallback, which runs
     * only for a non-null result. While it is set, click ignores every tap.
     */
    private boolean loading;
    private View rootView;

    /**
     * initTags fills this with the seven tags. eventCallback uses it both to filter replies and,
     * through its size, as the number of replies expected per round.
     */
    private ArrayList<String> tabTags = new ArrayList<>();

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    @OnClick(R.id.iv_go_back) void onGoBack(View view) {
        getActivity().finish();
    }

    /**
     * A tap on the error view retries every request, not only the one that failed.
     */
    @OnClick(R.id.newWorkErrorView) void onNetError(View v) {
        refreshData();
    }

    /**
     * Order matters: bind must come first because setupViews reads bound fields, and initTags
     * fills tabTags before any reply can be matched. No request is sent here; the first round
     * starts in onResume.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_carinsurance_2, null);
        ButterKnife.bind(this, rootView);
        initTags();
        setupViews();
        return rootView;
    }

    /**
     * Every tap is ignored while loading is set. The add-car, check and top-card ids share one
     * branch. A logged-in user goes to CarInsuranceAddCarActivity, prefilled from
     * currHomeInfo.vehicleInfo with hasData true when a vehicle is known. Otherwise
     * CarInsuranceActivityV3 opens with FLAG_ACTIVITY_CLEAR_TOP. Both paths go through
     * startLoginTransferActivity.
     */
    @OnClick({ R.id.tv_addcar, R.id.card1_date_container, R.id.card1_check_container, R.id.card2_topcontainer })
    void click(View arg) {
        if (!loading) {
            switch (arg.getId()) {
                case R.id.tv_addcar:
                case R.id.card1_check_container:
                case R.id.card2_topcontainer:
                    Intent intentAdd = new Intent();
                    if (getServiceDataMgr().isUserLogined()) {
                        intentAdd.setClass(this.getContext(), CarInsuranceAddCarActivity.class);
                        if (null != currHomeInfo && null != currHomeInfo.vehicleInfo) {
                            intentAdd.putExtra("plateNumber", currHomeInfo.vehicleInfo.plateNumber);
                            intentAdd.putExtra("brand", currHomeInfo.vehicleInfo.brand);
                            intentAdd.putExtra("engineNo", currHomeInfo.vehicleInfo.engineNo);
                            intentAdd.putExtra("registerDate", currHomeInfo.vehicleInfo.registerDate);
                            intentAdd.putExtra("vinNo", currHomeInfo.vehicleInfo.vinNo);
                            intentAdd.putExtra("hasData", true);
                        }
                    } else {
                        intentAdd.setClass(this.getContext(), CarInsuranceActivityV3.class);
                        intentAdd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startLoginTransferActivity(intentAdd);
                    break;
                // When isZApolicy is exactly the string "true" (equals is case-sensitive), the tap
                // returns without opening anything. Any other policy opens
                // CarInsuranceSettingActivity with its company and effective date, and a missing
                // policy opens CarInsuranceListActivity.
                case R.id.card1_date_container:
                    Intent intentList = new Intent();
                    if (null != currHomeInfo && null != currHomeInfo.policyInfo) {
                        if ("true".equals(currHomeInfo.policyInfo.isZApolicy)) {
                            return;
                        }
                        intentList.putExtra("hasData", true);
                        intentList.setClass(this.getContext(), CarInsuranceSettingActivity.class);
                        intentList.putExtra("companyName", currHomeInfo.policyInfo.insuranceCompany);
                        intentList.putExtra("effctiveDate", currHomeInfo.policyInfo.effctiveDate);
                    } else {
                        intentList.setClass(getContext(), CarInsuranceListActivity.class);
                    }

                    startLoginTransferActivity(intentList);
                    break;
            }
        }
    }

    /**
     * Clearing first keeps a repeated onCreateView from adding duplicates. With duplicates, the
     * expected count would go from 7 to 14 while only seven requests are sent.
     */
    private void initTags() {
        tabTags.clear();
        tabTags.add(serviceTag);
        tabTags.add(policyProductTag);
        tabTags.add(activityTag);
        tabTags.add(newTopTag);
        tabTags.add(knowledgeTag);
        tabTags.add(carHotLinkTag);
        tabTags.add(purchaseTag);
    }

    /**
     * Starts one full round: progress stays up until countNetRequest reports the last of the seven
     * replies. Six CMS sections go through the module data service, and the home-info card goes
     * through ServiceManager under newTopTag.
     */
    private void refreshData() {
        showProgress(true);
        loading = true;
        getModuleDataServiceMgr().getMainCMS(serviceTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(purchaseTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(policyProductTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(activityTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(knowledgeTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(carHotLinkTag, "", "", "");
        ServiceManager.getInstance().requestHomeInfo(newTopTag);
    }

    /**
     * Cached content appears before any request: the pager, the zixun list and the service tiles
     * are read from ZaDataCache. scrollToTop runs last, after those sections may have changed the
     * page height.
     */
    private void setupViews() {
        actionDelegate = new ActionDelegate<>(this).init("汽车");
        setupRefresher();

        setupPlaceholder();
        setupMidPager();
        setupZiXun();
        loadCachedCarService();
        scrollToTop();
    }

    /**
     * Passes cacheData false, so a section just read from the cache is not written back to it.
     */
    private void loadCachedCarService() {
        CMS carserviceCMS = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_carservice");
        if (carserviceCMS != null) {
            bindCarServiceSection(carserviceCMS, false);
        }
    }

    /**
     * onPullDown starts a full round and closes the pull indicator at once; from then on, the
     * progress shown by refreshData tracks the round. onRefreshCancel does nothing.
     */
    private void setupRefresher() {
        mRefresher.refreshEnabled = true;
        mRefresher.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override public void onPullDown() {
                refreshData();
                mRefresher.finishRefresh();
            }

            @Override public void onRefreshCancel() {
            }

        });
    }

    /**
     * Uses the cached items, or an empty list when the cache or its item list is missing. Even an
     * empty list gets an adapter, so a later reply can refill it. The indicator is attached only
     * after the adapter is set.
     */
    private void setupMidPager() {
        CMS midpageCMS = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_midpage");
        midPageItems = midpageCMS == null || midpageCMS.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : midpageCMS.getMaterialVOList();
        midPageAdapter = new CarInsuranceMidPageAdapter(midPageItems, this.getContext());
        mMidPager.setAdapter(midPageAdapter);
        mMidPager.startAutoScroll();
        mMidIndicator.setViewPager(mMidPager);
        updateSectionVisibility(midpageCMS, mMidPageContaienr);
    }

    /**
     * A section is shown when its list has at least one item. It is hidden (GONE) when the CMS or
     * its list is null, or when the list is empty. For example, a reply with an empty list hides
     * the whole container.
     */
    private void updateSectionVisibility(CMS cms, View sectionCotnainer) {
        boolean reachMinimum = cms != null && cms.getMaterialVOList() != null && cms.getMaterialVOList().size() >= 1;
        sectionCotnainer.setVisibility(reachMinimum ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows the same pattern as setupMidPager, using a vertical NoScrollLinearLayoutManager for
     * the list.
     */
    private void setupZiXun() {
        CMS zixunCMS = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_zixun");
        ziXunItems = zixunCMS == null || zixunCMS.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : zixunCMS.getMaterialVOList();
        ziXunAdapter = new CarInsurance_ZiXunAdapter(this.getContext(), ziXunItems);
        mZiXunList.setLayoutManager(new NoScrollLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        mZiXunList.setAdapter(ziXunAdapter);

        updateSectionVisibility(zixunCMS, mZixunContainer);
    }

    private void setupPlaceholder() {

    }

    /**
     * Every section rebind calls this, so each reply that changes a section returns the page to
     * the top.
     */
    private void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * Fewer than two items leaves the current tiles untouched and skips caching. Exactly two items
     * fill the two-slot layout with name and description. Three or more fill the three-slot layout
     * with names only, and anything past the third is ignored; four items, for example, show items
     * 0 to 2.
     */
    private void bindCarServiceSection(CMS carserviceCMS, boolean cacheData) {
        List<CMS.CMSItem> items = carserviceCMS.getMaterialVOList();
        if (items == null || items.size() < 2) return;
        // Only network results are saved; the saved copy is what loadCachedCarService shows on the
        // next start.
        if (cacheData) {
            ZaDataCache.instance.saveCacheData("", "car_insurance_carservice", carserviceCMS);
        }
        switch (items.size()) {
            case 2:
                mCarserviceSize3Container.setVisibility(View.GONE);
                mCarserviceSize2Container.setVisibility(View.VISIBLE);
                mCarserviceSize2Text1Top.setText(items.get(0).getName());
                mCarserviceSize2Text1Bottom.setText(items.get(0).getDesc());
                mCarserviceSize2Text2Top.setText(items.get(1).getName());
                mCarserviceSize2Text2Bottom.setText(items.get(1).getDesc());
                loadImage(mCarserviceSize2Img1, items.get(0).getImgUrl());
                loadImage(mCarserviceSize2Img2, items.get(1).getImgUrl());
                setItemClick(mCarserviceSize2Container1, items, 0);
                setItemClick(mCarserviceSize2Container2, items, 1);
                break;

            default:
                mCarserviceSize3Container.setVisibility(View.VISIBLE);
                mCarserviceSize2Container.setVisibility(View.GONE);
                mCarserviceSize3Text1.setText(items.get(0).getName());
                mCarserviceSize3Text2.setText(items.get(1).getName());
                mCarserviceSize3Text3.setText(items.get(2).getName());

                loadImage(mCarServiceSize3Img1, items.get(0).getImgUrl());
                loadImage(mCarServiceSize3Img2, items.get(1).getImgUrl());
                loadImage(mCarServiceSize3Img3, items.get(2).getImgUrl());

                setItemClick(mCarServiceSize3Container1, items, 0);
                setItemClick(mCarServiceSize3Container2, items, 1);
                setItemClick(mCarServiceSize3Container3, items, 2);
                break;
        }
        scrollToTop();
    }

    /**
     * Caches the reply even when its list is null, then refills midPageItems in place. A null list
     * empties the pager, and updateSectionVisibility hides it.
     */
    private void bindMidPageSection(CMS midpageCMS) {
        ZaDataCache.instance.saveCacheData("", "car_insurance_midpage", midpageCMS);

        midPageItems.clear();
        if (midpageCMS.getMaterialVOList() != null) {
            midPageItems.addAll(midpageCMS.getMaterialVOList());
        }
        midPageAdapter.notifyDataSetChanged();
        updateSectionVisibility(midpageCMS, mMidPageContaienr);
        scrollToTop();
    }

    /**
     * The title changes only when the reply's title is not blank, so a blank title keeps the
     * previous text.
     */
    private void bindZiXunSection(CMS zixunCMS) {
        ZaDataCache.instance.saveCacheData("", "car_insurance_zixun", zixunCMS);
        List<CMS.CMSItem> items = zixunCMS.getMaterialVOList();
        ziXunItems.clear();
        if (items != null) {
            ziXunItems.addAll(items);
        }
        ziXunAdapter.notifyDataSetChanged();
        setTitleIfPresent(mZiXunTitle, zixunCMS);
        scrollToTop();
        updateSectionVisibility(zixunCMS, mZixunContainer);
    }

    private void bindPolicySection(CMS policyCMS) {

    }

    /**
     * Moves the error view only between GONE and VISIBLE and leaves an INVISIBLE view alone. Every
     * tagged reply calls this, so the view follows the result code of the most recent reply.
     */
    private void showNetError(boolean isShow) {
        if (null != mNetErrorView) {
            if (isShow && View.GONE == mNetErrorView.getVisibility()) {
                mNetErrorView.setVisibility(View.VISIBLE);
            }
            if (!isShow && View.VISIBLE == mNetErrorView.getVisibility()) {
                mNetErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or empty list hides the link container. Otherwise the items go to mLooperText, and a
     * tap on position n opens item n's goToUrl through CmsItemNavigator.
     */
    private void bindHotLinks(CMS linksCMS) {
        if (linksCMS.getMaterialVOList() == null || linksCMS.getMaterialVOList().size() == 0) {
            mLinkContainer.setVisibility(View.GONE);
        } else {
            mLooperText.setTextColor(Color.WHITE);
            mLooperText.setTipList(linksCMS.getMaterialVOList());

            mLooperText.setOnClickPosition(new LooperTextView.OnClickPositionListener() {
                @Override public void onClickPosition(List<CMS.CMSItem> tipList, int position) {
                    CmsItemNavigator.with(getContext()).open((Object) tipList.get(position).getGoToUrl(), false)
                            .start();
                }
            });
        }
    }

    /**
     * A reply whose tag is not a String in tabTags returns false untouched. A known tag is counted
     * even when it carries no data. A nonzero resultid shows the error view and zero hides it, and
     * progress hides once countNetRequest returns true. Data is bound only for a non-null result.
     * The return is true for known tags, except purchaseTag, which binds and still returns false.
     */
    @Override
    public boolean eventCallback(int eventID, final Object tag, int resultid, String message, Object result) {
        boolean handled = false;
        if (tag instanceof String && tabTags.contains(tag)) {
            handled = true;
            showNetError(resultid != 0);//error window
            // The value passed is 7, the size of tabTags, so adding a tag there without a matching
            // request in refreshData changes the count the delegate is given.
            boolean lastCallBackReturn = this.actionDelegate.countNetRequest(tabTags.size());
            if (lastCallBackReturn) {
                showProgress(false);//hide loading
            }
            if (result != null) {
                switch ((String) tag) {
                    case serviceTag:
                        bindCarServiceSection((CMS) result, true);
                        break;
                    case knowledgeTag:
                        bindZiXunSection((CMS) result);
                        break;
                    case activityTag:
                        bindMidPageSection((CMS) result);
                        break;
                    case policyProductTag:
                        bindPolicySection((CMS) result);
                        break;
                    case newTopTag:
                        // loading is cleared before bindHomeInfo runs, so taps are accepted again
                        // even if the result turns out not to be a HomeInfo.
                        loading = false;
                        bindHomeInfo(result);
                        break;
                    case carHotLinkTag:
                        bindHotLinks((CMS) result);
                        break;
                    case purchaseTag:
                        bindStoreSection((CMS) result);
                        handled = false;
                        break;
                    default:
                        handled = false;
                        break;
                }
            }
        }
        return handled;
    }

    /**
     * Needs at least three items. Item 0 fills the top image and text, and items 1 and 2 fill the
     * two smaller containers with name and description; fewer than three hides the whole block.
     * The listeners capture this call's items, so each tap opens a goToUrl from the latest bind.
     */
    private void bindStoreSection(CMS data) {
        final List<CMS.CMSItem> items = data.getMaterialVOList();
        if (items.size() < 3) {
            carStoreTopContaienr.setVisibility(View.GONE);
        } else {
            carStoreTopContaienr.setVisibility(View.VISIBLE);
            storeTitle.setText(data.getTitle());
            // These images use setImageURI directly, unlike the service tiles, which go through
            // loadImage and skip null URLs.
            storeTopImg.setImageURI(items.get(0).getImgUrl());
            storeTopTv.setText(items.get(0).getName());
            storeImg1.setImageURI(items.get(1).getImgUrl());
            storeImg2.setImageURI(items.get(2).getImgUrl());
            storeToptv1.setText(items.get(1).getName());
            storeBottomtv1.setText(items.get(1).getDesc());
            storeToptv2.setText(items.get(2).getName());
            storeBottomtv2.setText(items.get(2).getDesc());

            storeTopImg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CmsItemNavigator.with(getContext()).open((Object) items.get(0).getGoToUrl(), false).start();
                }
            });
            carStoreContaienr1.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CmsItemNavigator.with(getContext()).open((Object) items.get(1).getGoToUrl(), false).start();
                }
            });

            carStoreContaienr2.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    CmsItemNavigator.with(getContext()).open((Object) items.get(2).getGoToUrl(), false).start();
                }
            });
        }
    }

    /**
     * Stores the reply in currHomeInfo first, whatever it contains, then fills each card part only
     * when its sub-object is present. A missing vehicleInfo leaves the plate, type and check date
     * as they were. A missing policyInfo makes both day counters INVISIBLE and puts a fixed
     * placeholder in their unit labels.
     */
    @SuppressLint("SetTextI18n") private void bindHomeInfo(Object result) {
        if (result instanceof CarInsurance.HomeInfo) {
            CarInsurance.HomeInfo homeInfo = (CarInsurance.HomeInfo) result;
            currHomeInfo = homeInfo;
            if (null != homeInfo.vehicleInfo) {
                //绑定车辆相关
                mCard2.setVisibility(View.VISIBLE);
                mTvPlate.setText(homeInfo.vehicleInfo.plateNumber);
                mTvCarType.setText(homeInfo.vehicleInfo.brand);
                mTvDate2.setText(formatCheckDate(homeInfo.vehicleInfo.registerDate));
            }
            //绑定保单信息
            if (null != homeInfo.policyInfo) {
                mTvDate1.setVisibility(View.VISIBLE);
                mTvDate0.setVisibility(View.VISIBLE);
                // Both counters show the same value computed from the same effective date.
                mTvDate1.setText(daysUntilExpiry(homeInfo.policyInfo.effctiveDate));
                mTvDate0.setText(daysUntilExpiry(homeInfo.policyInfo.effctiveDate));
                mTvDay1.setText("天");
                mTvDay0.setText("天");
            } else {
                mTvDate0.setVisibility(View.INVISIBLE);
                mTvDate1.setVisibility(View.INVISIBLE);
                mTvDay1.setText("暂未设置");
                mTvDay0.setText("暂未设置");
            }

            //绑定天气
            if (null != homeInfo.vehicleWashInfo) {
                mTvWeather.setVisibility(View.VISIBLE);
                // Joins temperature and weather with a degree sign and a space; for example,
                // temperature 25 and weather text w give "25℃ w".
                mTvWeather.setText(homeInfo.vehicleWashInfo.temperature + "℃ " + homeInfo.vehicleWashInfo.weather);
                if (null != homeInfo.vehicleWashInfo.location) {
                    mTvCity.setText(homeInfo.vehicleWashInfo.location);
                }
                // Maps in two steps: a weatherCode of "0" to "4" becomes an index, and the index
                // picks carimg_0 to carimg_4. Any other code leaves imgIndex at -1 and drawable
                // null, and the previous image stays.
                int imgIndex = -1;
                switch (homeInfo.vehicleWashInfo.weatherCode) {
                    case "0":
                        imgIndex = 0;
                        break;
                    case "1":
                        imgIndex = 1;
                        break;
                    case "2":
                        imgIndex = 2;
                        break;
                    case "3":
                        imgIndex = 3;
                        break;
                    case "4":
                        imgIndex = 4;
                        break;
                }

                Drawable drawable = null;
                switch (imgIndex) {
                    case 0:
                        drawable = getResources().getDrawable(R.drawable.carimg_0);
                        break;
                    case 1:
                        drawable = getResources().getDrawable(R.drawable.carimg_1);
                        break;
                    case 2:
                        drawable = getResources().getDrawable(R.drawable.carimg_2);
                        break;
                    case 3:
                        drawable = getResources().getDrawable(R.drawable.carimg_3);
                        break;
                    case 4:
                        drawable = getResources().getDrawable(R.drawable.carimg_4);
                        break;
                }
                if (null != drawable) {
                    mIvWeather.setImageDrawable(drawable);
                }
            } else {
                mTvWeather.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a day count as text, or an empty string for a missing or unparseable date. Under six
     * whole years since registration, or on the sixth anniversary itself, it counts to the day
     * after the sixth anniversary; a car registered three years ago gets roughly 3×365. From six
     * years on, the sixth anniversary goes to formatRenewalDate.
     */
    private String formatCheckDate(String renewaldate) {
        Date date = parseDate(renewaldate);
        if (null == date) {
            return "";
        } else {
            //Date (Year,Month,Day),Month是从0~11
            if (6 <= getYearsFromDate(date) && !isTodayAfterYears(date, 6)) {
                // getYear counts from 1900, so adding 6 and passing the result back to the
                // constructor gives the same month and day six years on. An out-of-range day rolls
                // into the following month.
                return formatRenewalDate(new Date(date.getYear() + 6, date.getMonth(), date.getDate()));
            } else {
                return daysFromToday(new Date(date.getYear() + 6, date.getMonth(), date.getDate() + 1)) + "";
            }
        }
    }

    /**
     * True only when date, shifted by i years, falls on today's day, month and year. i may be
     * negative, so -2 tests whether date is exactly two years after today.
     */
    private boolean isTodayAfterYears(Date date, int i) {
        boolean isAfter = date.getDate() == new Date().getDate() && date.getYear() + i == new Date().getYear() && date.getMonth() == new Date().getMonth();
        return isAfter;
    }

    /**
     * Steps the date forward two years at a time until it is no longer before the current moment.
     * A date on today's midnight is earlier than now, so it still advances. For example, a car
     * registered exactly eight years ago moves from two years ago, to today, to two years ahead.
     * That result is two years from today, so the first branch returns the days to tomorrow, 1.
     */
    private String formatRenewalDate(Date date) {

        while (date.compareTo(new Date()) < 0) {
            date = new Date(date.getYear() + 2, date.getMonth(), date.getDate());
        }
        if (isTodayAfterYears(date, -2)) {
            return daysFromToday(new Date(date.getYear() - 2, date.getMonth(), date.getDate() + 1)) + "";
        } else {
            return daysFromToday(new Date(date.getYear(), date.getMonth(), date.getDate() + 1)) + "";
        }

    }

    /**
     * Adds 365 to the signed day distance from the effective date and never returns less than 0.
     * Effective 100 days ago gives 265; effective 400 days ago gives -35, shown as "0". A missing
     * or unparseable date also gives "0".
     */
    @SuppressLint("SimpleDateFormat")
    private String daysUntilExpiry(String dateString) {
        //过期时间
        Date date = parseDate(dateString);
        if (null == date) {
            return "0";
        } else {
            return (365 + daysFromToday(date) < 0) ? "0" : (365 + daysFromToday(date)) + "";

        }
    }

    /**
     * Every resume starts a full round, so returning from any screen reloads all seven requests.
     * Auto scroll restarts only while the pager is bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMidPager != null) {
            mMidPager.startAutoScroll();
        }
        refreshData();
    }

    private void setTitleIfPresent(TextView title, CMS cms) {
        if (!StringUtils.isBlank(cms.getTitle())) {
            title.setText(cms.getTitle());
        }
    }

    /**
     * The item is read from items by position when the tap happens. with(getContext()) is called
     * twice: first to pass this fragment to from, then to open the item.
     */
    private void setItemClick(View container, final List<CMS.CMSItem> items, final int position) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CMS.CMSItem data = items.get(position);
                CmsItemNavigator.with(getContext()).from(CarInsuranceFragmentV3.this);
                CmsItemNavigator.with(getContext()).open(data, false).start();
            }
        });
    }

    /**
     * A null URL leaves the view's current image; any other string is parsed to a Uri for
     * ImageLoader.display.
     */
    private void loadImage(SimpleDraweeView img, String imgUrl) {
        if (imgUrl != null) {
            com.minofen.base.utils.ImageLoader.display(img, Uri.parse(imgUrl));
        }
    }

    /**
     * Expects yyyy-MM-dd in the default time zone. Null input and a ParseException both give null,
     * which formatCheckDate turns into an empty string and daysUntilExpiry into "0".
     */
    private Date parseDate(String dateString) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateString == null ? null : sdf.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Takes the milliseconds from today's midnight to date, divides by 86,400,000 and truncates
     * toward zero. Tomorrow's midnight gives 1 and yesterday's gives -1.
     */
    private int daysFromToday(Date date) {
        return (int) ((date.getTime() - today().getTime()) / (24 * 60 * 60 * 1000));
    }

    /**
     * Counts whole 365-day blocks since date, ignoring leap days: 2,190 elapsed days give 6 and
     * 2,189 give 5. A date under a year in the future gives 0.
     */
    public int getYearsFromDate(Date date) {
        return (int) ((today().getTime() - date.getTime()) / (24 * 60 * 60 * 1000) / 365);
    }

    /**
     * Rebuilds the current local date at midnight, so the day counts above compare whole calendar
     * days.
     */
    private Date today() {
        return new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
    }
}
