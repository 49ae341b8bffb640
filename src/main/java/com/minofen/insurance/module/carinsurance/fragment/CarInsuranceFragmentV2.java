/*
 * Builds a car-insurance page from five CMS content blocks: a header, a car-service strip, a
 * paging banner, and two vertical lists. onCreateView binds the views, records the five block
 * keys, requests all five blocks, and then fills each section from ZaDataCache, so cached content
 * shows while requests are pending. Responses come back through eventCallback, which routes each
 * one by its string tag to a bind or update method. That method writes the payload back to the
 * cache and refreshes its section. The three list sections own lists shared with their adapters
 * and change them in place. A non-zero result code shows the error view, and tapping that view or
 * pulling down requests everything again.
 */
package com.minofen.insurance.module.carinsurance.fragment;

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
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsurance_RecommendAdapter;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsurance_ZiXunAdapter;
import com.minofen.insurance.module.carinsurance.compnonent.CarInsuranceMidPageAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.customview.NoScrollLinearLayoutManager;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;
import com.minofen.base.utils.ImageLoader;

import com.minofen.appbasemodule.StringUtils;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields carry no access modifier so the generated ViewBinder in this package can assign and clear
 * them directly.
 */
public class CarInsuranceFragmentV2 extends FragmentBaseAll {

    @Bind(R.id.title)
    TextView mNetErrorTitleText;
    @Bind(R.id.bannerCcirclePageIndicator)
    CirclePageIndicator mMidIndicator;
    @Bind(R.id.rl_action_bar)
    View mNetErrorTitle;
    @Bind(R.id.newWorkErrorView)
    View mNetErrorView;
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
    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;
    @Bind(R.id.refresher)
    MyPullDownRefreshLayout mRefresher;

    /**
     * Each key names one CMS block in the getMainCMS request. eventCallback compares the event tag
     * against these same strings to pick the section to update.
     */
    private static final String PURCHASE_CAR_KEY = "purchase_car";
    private static final String SERVICE_CAR_KEY = "service_car";
    private static final String POLICY_PRODUCT_CAR_KEY = "policy_product_car";
    private static final String ACTIVITY_CAR_KEY = "activity_car";
    private static final String KNOWLEDGE_CAR_KEY = "knowledge_car";

    /**
     * The adapters are created in the setup methods and kept so that the update methods can call
     * notifyDataSetChanged after changing the shared lists.
     */
    private CarInsuranceMidPageAdapter midPageAdapter;
    private CarInsurance_ZiXunAdapter zixunAdapter;
    private CarInsurance_RecommendAdapter recommendAdapter;

    /**
     * Each list is handed to its adapter at setup time. The update methods therefore clear and
     * refill the same list instance; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<CMS.CMSItem> recommendList;
    private List<CMS.CMSItem> zixunList;
    private List<CMS.CMSItem> midPageList;

    /**
     * Filled by initTabKeys and used only as a filter in eventCallback. Each onCreateView appends
     * the five keys again, and the resulting duplicates do not change the outcome of contains.
     */
    private ArrayList<String> tabKeys = new ArrayList<String>();
    private View rootView;

    @OnClick(R.id.iv_go_back)
    void onGoBack(View view) {
        getActivity().finish();
    }

    /**
     * Only re-requests the data. The error view is hidden later, by eventCallback, once a response
     * arrives with result code 0.
     */
    @OnClick(R.id.newWorkErrorView)
    void onNetError(View v) {
        requestAllData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the inflated root is not attached to the container and no layout
        // params are derived from it.
        rootView = inflater.inflate(R.layout.fragment_carinsurance, null);
        // Binding must come first, because every setup method below dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        initTabKeys();
        // Requests go out before setupContent creates the lists and adapters. The update methods
        // that eventCallback calls dereference those lists and adapters, so they assume responses
        // arrive after onCreateView returns.
        requestAllData();
        setupContent();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the view fields are null; only the code paths with null checks stay usable.
        ButterKnife.unbind(this);
    }

    private void initTabKeys() {
        tabKeys.add(SERVICE_CAR_KEY);
        tabKeys.add(ACTIVITY_CAR_KEY);
        tabKeys.add(PURCHASE_CAR_KEY);
        tabKeys.add(KNOWLEDGE_CAR_KEY);
        tabKeys.add(POLICY_PRODUCT_CAR_KEY);
    }

    private void requestAllData() {
        // Progress is hidden only in eventCallback, and only when a CMS payload or a failed result
        // arrives for a tracked key.
        showProgress(true);
        // All five requests go out at once, each with three empty extra arguments. eventCallback
        // recognises a response only if its tag equals one of these keys.
        getModuleDataServiceMgr().getMainCMS(PURCHASE_CAR_KEY, "", "", "");
        getModuleDataServiceMgr().getMainCMS(SERVICE_CAR_KEY, "", "", "");
        getModuleDataServiceMgr().getMainCMS(POLICY_PRODUCT_CAR_KEY, "", "", "");
        getModuleDataServiceMgr().getMainCMS(ACTIVITY_CAR_KEY, "", "", "");
        getModuleDataServiceMgr().getMainCMS(KNOWLEDGE_CAR_KEY, "", "", "");
    }

    /**
     * The three list sections read their cached blocks while creating their adapters. The
     * car-service and header sections are then filled from cache, and the page is reset to the
     * top.
     */
    private void setupContent() {
        setupRefresher();
        setupActionBar();
        setupRecommend();
        setupMidPage();
        setupZixun();
        loadCachedCarService();
        loadCachedHeader();
        scrollToTop();
    }

    private void loadCachedHeader() {
        // This cache key must match the one bindHeader saves under, spelling included, or the
        // cached header is never found.
        CMS cms = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_headedr");
        if (cms != null) {
            // Passing false avoids writing the payload back to the key it was just read from.
            // bindHeader saves only payloads with at least three items, so a cached entry passes
            // its size check.
            bindHeader(cms,false);
        }
    }

    private void loadCachedCarService() {
        // bindCarService saves only payloads with at least two items, so anything read here
        // already meets its minimum.
        CMS cms = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_carservice");
        if (cms != null) {
            bindCarService(cms,false);
        }
    }


    /**
     * A single back icon goes on the left panel. A click on any left-side item finishes the
     * activity, the same action as the bound back view.
     */
    private void setupActionBar() {
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarTitle("车险");
        setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * pull-down starts a full reload and ends the pull gesture straight away. The loading state is
     * then shown by the progress indicator that requestAllData turns on.
     */
    private void setupRefresher() {
        mRefresher.refreshEnabled = true;
        mRefresher.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                requestAllData();
                mRefresher.finishRefresh();
            }

            @Override
            public void onRefreshCancel() {

            }
        });
    }

    /**
     * The banner pager starts from the cached block. When there is no cache, it starts from a new
     * empty list, so midPageList is never null when updateMidPage clears it.
     */
    private void setupMidPage() {
        CMS cms = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_midpage");
        midPageList = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        midPageAdapter = new CarInsuranceMidPageAdapter(midPageList, getContext());
        mMidPager.setAdapter(midPageAdapter);
        // Auto scroll starts here and is started again in onResume.
        mMidPager.startAutoScroll();
        // The indicator is attached after the adapter is set.
        mMidIndicator.setViewPager(mMidPager);
        updateVisibility(cms, mMidPageContaienr);
    }

    /**
     * The container is hidden when the block is missing, has no item list, or has zero items. For
     * example, 0 items gives GONE and 1 item gives VISIBLE.
     */
    private void updateVisibility(CMS cms, View container) {
        container.setVisibility(cms == null || cms.getMaterialVOList() == null || cms.getMaterialVOList().size() < 1 ? View.GONE : View.VISIBLE);
    }

    private void setupZixun() {
        CMS cms = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_zixun");
        zixunList = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        zixunAdapter = new CarInsurance_ZiXunAdapter(getContext(), zixunList);
        mZiXunList.setLayoutManager(new NoScrollLinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        mZiXunList.setAdapter(zixunAdapter);
        updateVisibility(cms, mZixunContainer);
    }

    private void setupRecommend() {
        CMS cms = (CMS) ZaDataCache.instance.getCacheData("", "car_insurance_recommend");
        recommendList = cms == null || cms.getMaterialVOList() == null ? new ArrayList<CMS.CMSItem>()
                : cms.getMaterialVOList();
        recommendAdapter = new CarInsurance_RecommendAdapter(this.getContext(), recommendList);
        mRecommendList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        mRecommendList.setAdapter(recommendAdapter);
        updateVisibility(cms, mRecommendContaienr);
    }

    /**
     * The header needs at least three items: item 0 is the top banner, item 1 is the left purchase
     * card, and item 2 is the right card. Any items past the third are ignored. With fewer than
     * three, for example two, it shows an error message, leaves the current views as they are, and
     * does not touch the cache.
     */
    private void bindHeader(CMS cms, boolean saveCache) {
        List<CMS.CMSItem> items = cms.getMaterialVOList();
        if (items == null || items.size() < 3) {
            showResultInfo("服务异常");
        } else {
            if (saveCache) {
                ZaDataCache.instance.saveCacheData("","car_insurance_headedr",cms);
            }
            loadImage(mTopBanner, items.get(0).getImgUrl());
            loadImage(mBuyInsuranceImg, items.get(1).getImgUrl());
            loadImage(mPartGoImg, items.get(2).getImgUrl());

            mBusInsuranceText1.setText(items.get(1).getName());
            mBusInsuranceText2.setText(items.get(1).getDesc());

            mPartGoText1.setText(items.get(2).getName());
            mPartGoText2.setText(items.get(2).getDesc());

            // The click handlers read items.get(index) when the click happens, and the size check
            // above guarantees that indexes 0–2 exist.
            bindItemClick(mHeaderLeft, items, 1);
            bindItemClick(mHeaderRight, items, 2);
            bindItemClick(mTopBanner, items, 0);

            scrollToTop();
        }
    }

    private void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }

    /**
     * Fewer than two items, or a null list, returns without touching views or cache. Exactly two
     * items fill the two-slot layout, with names and descriptions. Three or more fill the
     * three-slot layout with names only, from the first three items.
     */
    private void bindCarService(CMS cms,boolean saveCache) {
        List<CMS.CMSItem> items = cms.getMaterialVOList();
        if(items == null || items.size() < 2 ){
            return;
        }
        if (saveCache) {
            ZaDataCache.instance.saveCacheData("","car_insurance_carservice",cms);
        }

        int size = items.size();
        // The switch is on the item count: a size of 2 takes the two-slot case, and 3 or 5 fall to
        // default. Sizes below 2 never get here because of the early return.
        switch (size) {
            case 2:
                mCarserviceSize3Container.setVisibility(View.GONE);
                mCarserviceSize2Container.setVisibility(View.VISIBLE);

                mCarserviceSize2Text1Top.setText(items.get(0).getName());
                mCarserviceSize2Text1Bottom.setText(items.get(0).getDesc());

                mCarserviceSize2Text2Top.setText(items.get(1).getName());
                mCarserviceSize2Text2Bottom.setText(items.get(1).getDesc());


                loadImage(mCarserviceSize2Img1, items.get(0).getImgUrl());
                loadImage(mCarserviceSize2Img2, items.get(1).getImgUrl());

                bindItemClick(mCarserviceSize2Container1, items, 0);
                bindItemClick(mCarserviceSize2Container2, items, 1);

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

                bindItemClick(mCarServiceSize3Container1, items, 0);
                bindItemClick(mCarServiceSize3Container2, items, 1);
                bindItemClick(mCarServiceSize3Container3, items, 2);

                break;
        }

        scrollToTop();
    }

    /**
     * Unlike the header and car service, this saves the payload even when its list is null or
     * empty. An empty block therefore also stays hidden the next time the page loads from cache.
     */
    private void updateMidPage(CMS cms) {

        ZaDataCache.instance.saveCacheData("","car_insurance_midpage",cms);

        // The list is cleared in place because midPageAdapter holds this same instance.
        midPageList.clear();
        if (cms.getMaterialVOList() != null) {
            midPageList.addAll(cms.getMaterialVOList());
        }
        midPageAdapter.notifyDataSetChanged();
        updateVisibility(cms, mMidPageContaienr);
        scrollToTop();
    }

    /**
     * Same in-place refresh as updateMidPage. The section title comes from the block itself.
     */
    private void updateZixun(CMS cms) {

        ZaDataCache.instance.saveCacheData("","car_insurance_zixun",cms);

        List<CMS.CMSItem> items = cms.getMaterialVOList();
        zixunList.clear();
        if (items != null) {
            zixunList.addAll(items);
        }
        zixunAdapter.notifyDataSetChanged();
        bindTitle(mZiXunTitle, cms);
        scrollToTop();
        updateVisibility(cms, mZixunContainer);
    }

    /**
     * Same in-place refresh as updateMidPage. The section title comes from the block itself.
     */
    private void updateRecommend(CMS cms) {


        ZaDataCache.instance.saveCacheData("", "car_insurance_recommend", cms);

        recommendList.clear();
        if (cms.getMaterialVOList() != null) {
            recommendList.addAll(cms.getMaterialVOList());
        }
        recommendAdapter.notifyDataSetChanged();
        bindTitle(mRecommendTitle, cms);
        scrollToTop();
        updateVisibility(cms, mRecommendContaienr);
    }


    /**
     * The null check covers calls that come after unbind has cleared mNetErrorView. Visibility
     * changes only between GONE and VISIBLE; a view that is INVISIBLE stays INVISIBLE when asked
     * to show.
     */
    private void setNetErrorVisible(boolean visable) {
        if (mNetErrorView != null) {
            if (visable && View.GONE == mNetErrorView.getVisibility()) {
                mNetErrorView.setVisibility(View.VISIBLE);
            }

            if (!visable && mNetErrorView.getVisibility() == View.VISIBLE) {
                mNetErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Events whose tag is not one of the five keys return false without touching any view. A
     * non-zero result code shows the error view and hides progress. Code 0 hides the error view.
     * Progress is hidden by the first CMS payload to arrive, not after all five have arrived.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        boolean isHandle = false;
        if (eventTag instanceof String && tabKeys.contains((String) eventTag)) {
            setNetErrorVisible(resultCode != 0);
            if (resultCode != 0) {
                showProgress(false);
            }
            // A successful response without CMS data does not hide the progress indicator.
            if (data instanceof CMS) {
                showProgress(false);
                CMS cms = (CMS) data;
                // The default branch cannot be reached while tabKeys holds only these five keys.
                switch ((String) eventTag) {
                    case SERVICE_CAR_KEY:
                        bindCarService(cms,true);
                        break;
                    case PURCHASE_CAR_KEY:
                        bindHeader(cms, true);
                        break;
                    case POLICY_PRODUCT_CAR_KEY:
                        updateRecommend(cms);
                        break;
                    case ACTIVITY_CAR_KEY:
                        updateMidPage(cms);
                        break;
                    case KNOWLEDGE_CAR_KEY:
                        updateZixun(cms);
                        break;
                    default:
                        break;
                }
                // only events that delivered CMS data count as handled
                isHandle = true;
            }

        }

        return isHandle;
    }


    /**
     * The null check covers a resume that happens while the view is not bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMidPager != null) {
            mMidPager.startAutoScroll();
        }
    }

    /**
     * The existing text stays in place when the block's title is empty as judged by
     * StringUtils.isEmpty.
     */
    private void bindTitle(final TextView view, final CMS cms) {
        if (!StringUtils.isEmpty(cms.getTitle())) {
            view.setText(cms.getTitle());
        }
    }

    /**
     * Setting a listener replaces any listener the view already had, so rebinding a section does
     * not stack handlers. The item is looked up in the captured list at click time.
     */
    private void bindItemClick(View view, final List<CMS.CMSItem> items, final int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMS.CMSItem item = items.get(i);
                CmsItemNavigator.with(getContext()).open(item, false).start();
            }
        });
    }


    /**
     * A null URL is skipped, and the view keeps whatever image it showed before.
     */
    private void loadImage(SimpleDraweeView draweeView, String url) {
        if (url != null) {
            com.minofen.base.utils.ImageLoader.display(draweeView, Uri.parse(url));
        }
    }

}
