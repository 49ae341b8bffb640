/*
 * Builds the car insurance screen from five content sections that are fetched by tag and cached
 * between visits. onCreateView binds the views and fires one getMainCMS request per tag. It then
 * fills each section from AppGlobals.dataCache, so cached content shows until the responses
 * arrive. Responses come back through eventCallback, which routes on the request tag to a bind or
 * update method. Each of those methods writes the new CMS to the cache, refreshes its views or
 * list adapter, and scrolls back to the top. Pull-to-refresh and taps on the network-error view
 * repeat the whole request set, and tapped items open through CmsItemNavigator.
 */
package com.minofen.insurance.module.carinsurance;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.carinsurance.adapter.CarInsurance_RecommendAdapter;
import com.minofen.insurance.module.carinsurance.adapter.CarInsurance_ZiXunAdapter;
import com.minofen.insurance.module.carinsurance.adapter.CarInsuranceBannerAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.customview.NoScrollLinearLayoutManager;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.base.utils.ImageLoader;

import com.minofen.base.utils.StringUtils;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险
 */
public class CarInsuranceFragment extends FragmentBaseAll {
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;

    @Bind(R.id.refresher)
    MyPullDownRefreshLayout mRefresher;

    @Bind(R.id.header_container)
    View mHeaderContainer;

    @Bind(R.id.top_banner)
    SimpleDraweeView mTopBanner;

    @Bind(R.id.head_left_part)
    View mHeaderLeft;

    @Bind(R.id.head_right_part)
    View mHeaderRight;

    @Bind(R.id.buy_insurance_img)
    SimpleDraweeView mBuyInsuranceImg;

    @Bind(R.id.buy_insurance_text1)
    TextView mBusInsuranceText1;

    @Bind(R.id.buy_insurance_text2)
    TextView mBusInsuranceText2;

    @Bind(R.id.insurance_part_go_img)
    SimpleDraweeView mPartGoImg;

    @Bind(R.id.part_go_text1)
    TextView mPartGoText1;

    @Bind(R.id.part_go_text2)
    TextView mPartGoText2;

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

    //------------------------carservice_size3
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

    @Bind(R.id.midpage_container)
    View mMidPageContaienr;

    //------------------------banner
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

    /**
     * These are the item lists handed to the three list adapters. The update methods refill these
     * same instances with clear()/addAll() rather than replacing them, so each must be non-null
     * once its init method has run.
     */
    private List<CMS.CMSItem> zixunItems;
    private List<CMS.CMSItem> midPageItems;
    private List<CMS.CMSItem> recommendItems;
    private CarInsurance_ZiXunAdapter zixunAdapter;
    private CarInsuranceBannerAdapter midPageAdapter;
    private CarInsurance_RecommendAdapter recommendAdapter;
    private View rootView;

    /**
     * Request tags sent to getMainCMS; each one comes back as eventTag and selects which section a
     * response fills. They must stay compile-time constants because eventCallback uses them as
     * switch case labels.
     */
    private static final String purchaseCarTag = "purchase_car";
    private static final String serviceCarTag = "service_car";
    private static final String policyProductCarTag = "policy_product_car";
    private static final String activityCarTag = "activity_car";
    private static final String knowledgeCarTag = "knowledge_car";

    /**
     * Holds the tags this fragment answers to in eventCallback; any other tag is left unhandled.
     * It is filled in onCreateView, so a recreated view appends the same five tags again, which
     * contains() does not mind.
     */
    private ArrayList<String> requestTags = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout is inflated without container's layout params and is not
        // attached here. The framework attaches the returned view instead.
        rootView = inflater.inflate(R.layout.fragment_carinsurance, null);
        // Binding must come first, because every init step below reads the bound fields.
        ButterKnife.bind(this, rootView);
        initRequestTags();
        // Requests are sent before the sections are set up. The cached content filled in by
        // initSections is what shows until each response reaches eventCallback.
        requestAllSections();
        initSections();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Callbacks that arrive later rely on the null checks in
        // setNetErrorVisible, eventCallback and onResume.
        ButterKnife.unbind(this);
    }

    private void initRequestTags() {
        requestTags.add(serviceCarTag);
        requestTags.add(activityCarTag);
        requestTags.add(purchaseCarTag);
        requestTags.add(knowledgeCarTag);
        requestTags.add(policyProductCarTag);
    }

    private void requestAllSections() {
        // The first CMS response with a known tag hides this progress indicator again in
        // eventCallback.
        showProgress(true);
        getModuleDataServiceMgr().getMainCMS(purchaseCarTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(serviceCarTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(policyProductCarTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(activityCarTag, "", "", "");
        getModuleDataServiceMgr().getMainCMS(knowledgeCarTag, "", "", "");
    }

    /**
     * The three list sections read their cache inside their own init methods. The header and car
     * service sections go through their bind methods with isFromService false, which skips writing
     * back to the cache the object just read from it.
     */
    private void initSections() {
        initRefresher();
        initActionBar();
        initRecommend();
        initMidPage();
        initZixun();
        loadCarServiceFromCache();
        loadHeaderFromCache();
        scrollToTop();
    }

    private void loadHeaderFromCache() {
        CMS cmsData = (CMS) AppGlobals.dataCache.get("", "car_insurance_headedr");
        if (cmsData != null) {
            bindHeader(cmsData, false);
        }
    }

    private void loadCarServiceFromCache() {
        CMS cmsData = (CMS) AppGlobals.dataCache.get("", "car_insurance_carservice");
        if (cmsData != null) {
            bindCarService(cmsData, false);
        }
    }


    private void initActionBar() {
        // Only a left panel with a back icon is set. The click handler finishes the activity for
        // the left side and ignores any other side.
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftAdapter.addPanel(
                getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarTitle("车险");
        setActionBarPanel(leftAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    private void initRefresher() {
        mRefresher.refreshEnabled = true;
        mRefresher.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onRefreshCancel() {

            }

            @Override
            public void onPullDown() {
                // Reissues all five requests, then ends the refresh animation at once without
                // waiting for any response. The content changes later, when eventCallback receives
                // the results.
                requestAllSections();
                mRefresher.finishRefresh();
            }
        });
    }


    private void initMidPage() {
        CMS cms = (CMS) AppGlobals.dataCache.get("", "car_insurance_midpage");
        // With no cached CMS or item list an empty list is used so the adapter and later
        // clear()/addAll() calls have a list to work on.
        midPageItems = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        // The adapter receives the same list instance that updateMidPage later refills in place.
        // Section visibility follows the cached CMS, so the section is GONE when there was no
        // cache or no items.
        midPageAdapter = new CarInsuranceBannerAdapter(midPageItems, getContext());
        mMidPager.setAdapter(midPageAdapter);
        // Auto scroll starts here at setup and is started again on every onResume.
        mMidPager.startAutoScroll();
        mMidIndicator.setViewPager(mMidPager);
        setSectionVisibility(cms, mMidPageContaienr);
    }

    /**
     * The section is visible only when the CMS exists and its list has at least one item. For
     * example, a null cms, a null list or an empty list gives GONE, while a list of one item gives
     * VISIBLE.
     */
    private void setSectionVisibility(CMS cms, View view) {
        boolean isSectionvisible = cms != null && cms.getMaterialVOList() != null
                && cms.getMaterialVOList().size() >= 1 ? true : false;
        view.setVisibility(isSectionvisible ? View.VISIBLE : View.GONE);
    }

    private void initZixun() {
        CMS cms = (CMS) AppGlobals.dataCache.get("", "car_insurance_zixun");
        zixunItems = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        zixunAdapter = new CarInsurance_ZiXunAdapter(getContext(), zixunItems);
        // The news list uses NoScrollLinearLayoutManager, whereas the recommend list uses a plain
        // LinearLayoutManager.
        mZiXunList.setLayoutManager(new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mZiXunList.setAdapter(zixunAdapter);
        setSectionVisibility(cms, mZixunContainer);
    }

    private void initRecommend() {
        CMS cms = (CMS) AppGlobals.dataCache.get("", "car_insurance_recommend");
        recommendItems = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        recommendAdapter = new CarInsurance_RecommendAdapter(getContext(), recommendItems);
        mRecommendList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecommendList.setAdapter(recommendAdapter);
        setSectionVisibility(cms, mRecommendContaienr);
    }

    /**
     * Needs at least three items: item 0 fills the top banner image, item 1 fills the left block
     * (mHeaderLeft), and item 2 fills the right block (mHeaderRight), each block with image, name
     * and description. With fewer items the views stay as they were, nothing is cached and an
     * error message is shown. For example, a response with 4 items binds items 0 to 2 and ignores
     * item 3.
     */
    private void bindHeader(CMS cmsHead, boolean isFromService) {
        List<CMS.CMSItem> headerItems = cmsHead.getMaterialVOList();
        if (headerItems != null && headerItems.size() >= 3) {
            if (isFromService)
                AppGlobals.dataCache.put("", "car_insurance_headedr", cmsHead);

            loadImage(mTopBanner, headerItems.get(0).getImgUrl());
            loadImage(mBuyInsuranceImg, headerItems.get(1).getImgUrl());
            loadImage(mPartGoImg, headerItems.get(2).getImgUrl());

            mBusInsuranceText1.setText(headerItems.get(1).getName());
            mBusInsuranceText2.setText(headerItems.get(1).getDesc());
            mPartGoText1.setText(headerItems.get(2).getName());
            mPartGoText2.setText(headerItems.get(2).getDesc());
            // Each listener captures the header list and an index, so the item is looked up again
            // on every click.
            setItemClickListener(mHeaderLeft, headerItems, 1);
            setItemClickListener(mHeaderRight, headerItems, 2);
            setItemClickListener(mTopBanner, headerItems, 0);
            scrollToTop();
        } else {
            showResultInfo("服务异常");
        }
    }

    private void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * The layout is chosen by item count. Exactly 2 items show the two-slot block with name and
     * description per item. 3 or more show the three-slot block with names only and use items 0 to
     * 2. A null list or fewer than 2 items returns early, leaving the current layout and cache
     * untouched. For example, 5 items go to the default branch and bind items 0, 1 and 2.
     */
    private void bindCarService(CMS cmsCarService, boolean isFromService) {
        List<CMS.CMSItem> carServiceItems = cmsCarService.getMaterialVOList();
        if (carServiceItems == null || carServiceItems.size() < 2)
            return;
        if (isFromService)
            AppGlobals.dataCache.put("", "car_insurance_carservice", cmsCarService);
        switch (carServiceItems.size()) {
            case 2:
                mCarserviceSize3Container.setVisibility(View.GONE);
                mCarserviceSize2Container.setVisibility(View.VISIBLE);
                mCarserviceSize2Text1Top.setText(carServiceItems.get(0).getName());
                mCarserviceSize2Text1Bottom.setText(carServiceItems.get(0).getDesc());
                mCarserviceSize2Text2Top.setText(carServiceItems.get(1).getName());
                mCarserviceSize2Text2Bottom.setText(carServiceItems.get(1).getDesc());

                loadImage(mCarserviceSize2Img1, carServiceItems.get(0).getImgUrl());
                loadImage(mCarserviceSize2Img2, carServiceItems.get(1).getImgUrl());

                setItemClickListener(mCarserviceSize2Container1, carServiceItems, 0);
                setItemClickListener(mCarserviceSize2Container2, carServiceItems, 1);
                break;
            default:
                mCarserviceSize3Container.setVisibility(View.VISIBLE);
                mCarserviceSize2Container.setVisibility(View.GONE);
                mCarserviceSize3Text1.setText(carServiceItems.get(0).getName());
                mCarserviceSize3Text2.setText(carServiceItems.get(1).getName());
                mCarserviceSize3Text3.setText(carServiceItems.get(2).getName());

                loadImage(mCarServiceSize3Img1, carServiceItems.get(0).getImgUrl());
                loadImage(mCarServiceSize3Img2, carServiceItems.get(1).getImgUrl());
                loadImage(mCarServiceSize3Img3, carServiceItems.get(2).getImgUrl());

                setItemClickListener(mCarServiceSize3Container1, carServiceItems, 0);
                setItemClickListener(mCarServiceSize3Container2, carServiceItems, 1);
                setItemClickListener(mCarServiceSize3Container3, carServiceItems, 2);
                break;
        }
        scrollToTop();
    }

    /**
     * The new CMS is cached before its list is checked, so a response with a null list still
     * empties the pager and hides the section. The list is refilled in place because midPageItems
     * is the instance given to the adapter.
     */
    private void updateMidPage(CMS cms) {
        AppGlobals.dataCache.put("", "car_insurance_midpage", cms);
        midPageItems.clear();
        if (cms.getMaterialVOList() != null)
            midPageItems.addAll(cms.getMaterialVOList());
        midPageAdapter.notifyDataSetChanged();
        setSectionVisibility(cms, mMidPageContaienr);
        scrollToTop();
    }

    /**
     * Follows the same refill steps as updateMidPage. It also takes the section title from the CMS
     * when that title is not blank.
     */
    private void updateZixun(CMS cmsData) {
        AppGlobals.dataCache.put("", "car_insurance_zixun", cmsData);
        List<CMS.CMSItem> data = cmsData.getMaterialVOList();
        zixunItems.clear();
        if (data != null)
            zixunItems.addAll(data);
        zixunAdapter.notifyDataSetChanged();
        setTitleText(mZiXunTitle, cmsData);
        scrollToTop();
        setSectionVisibility(cmsData, mZixunContainer);
    }

    private void updateRecommend(CMS recommendData) {
        AppGlobals.dataCache.put("", "car_insurance_recommend", recommendData);
        recommendItems.clear();
        if (recommendData.getMaterialVOList() != null)
            recommendItems.addAll(recommendData.getMaterialVOList());
        recommendAdapter.notifyDataSetChanged();
        setTitleText(mRecommendTitle, recommendData);
        scrollToTop();
        setSectionVisibility(recommendData, mRecommendContaienr);
    }

    /**
     * Visibility changes only on a real transition between GONE and VISIBLE; an INVISIBLE view is
     * left as it is in both cases. The null check covers callbacks that arrive after unbind.
     */
    private void setNetErrorVisible(boolean visible) {
        if (mNetErrorView != null) {
            if (visible && View.GONE == mNetErrorView.getVisibility())
                mNetErrorView.setVisibility(View.VISIBLE);
            if (!visible && mNetErrorView.getVisibility() == View.VISIBLE) {
                mNetErrorView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_go_back)
    void onGoBack(View view) {
        getActivity().finish();
    }


    /**
     * Handles only responses whose tag is in requestTags. Any nonzero resultCode shows the
     * network-error view and 0 hides it, even when data is not a CMS. With a CMS payload, the
     * progress indicator is hidden, the response is routed by tag, and true is returned; otherwise
     * the result is false. For example, tag policy_product_car with resultCode 0 and a CMS hides
     * the error view, refills and caches the recommend list, and returns true.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean isHandled = false;
        if (eventTag instanceof String && requestTags.contains(eventTag)) {
            setNetErrorVisible(resultCode == 0 ? false : true);
            if (data instanceof CMS) {
                showProgress(false);
                CMS cmsData = (CMS) data;
                // After onDestroyView the bound fields are null. Switching on the empty string
                // then matches no case, so a late response touches no views, although it is still
                // reported as handled.
                switch (mScrollView == null ? "" : (String) eventTag) {
                    case serviceCarTag:
                        bindCarService(cmsData, true);
                        break;
                    case policyProductCarTag:
                        updateRecommend(cmsData);
                        break;
                    case activityCarTag:
                        updateMidPage(cmsData);
                        break;
                    case knowledgeCarTag:
                        updateZixun(cmsData);
                        break;
                    case purchaseCarTag:
                        bindHeader(cmsData, true);
                        break;
                }
                isHandled = true;
            }
        }
        return isHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMidPager is null before the view is bound and after unbind, and auto scroll is
        // restarted on each resume.
        if (mMidPager != null) {
            mMidPager.startAutoScroll();
        }
    }

    @OnClick(R.id.newWorkErrorView)
    void onNetError(View view) {
        requestAllSections();
    }

    /**
     * A blank title keeps whatever text the title view already shows.
     */
    private void setTitleText(TextView title, CMS cmsData) {
        if (!StringUtils.isBlank(cmsData.getTitle())) {
            title.setText(cmsData.getTitle());
        }
    }

    /**
     * Each click runs items.get(position) at that moment and opens the resulting item through
     * CmsItemNavigator. The list is the one from the CMS being bound, so a later response with its
     * own list does not affect listeners set earlier.
     */
    private void setItemClickListener(View clickView, final List<CMS.CMSItem> items, final int position) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CMS.CMSItem cmsItem = items.get(position);
                CmsItemNavigator.with(getContext()).open(cmsItem, false).start();
            }
        });
    }

    private void openUrl(String url) {
        if (url != null && !url.equals(""))
            CmsItemNavigator.with(getContext()).open((Object) url, false).start();
    }

    /**
     * A null url leaves the image view unchanged, so any image it already shows stays in place.
     */
    private void loadImage(SimpleDraweeView imageView, String url) {
        if (url != null)
            ImageLoader.display(imageView, Uri.parse(url));
    }
}
