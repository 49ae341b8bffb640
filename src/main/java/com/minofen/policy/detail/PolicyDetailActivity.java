/*
 * Shows one insurance policy's detail screen: it reads the policy identifiers from the launching
 * intent, paints whatever was cached for that policy, then on every resume fetches the detail,
 * functions, services, banner and bottom button through the PolicyRenewalApi presenter and
 * repaints the bound view components. Each response except the bottom button is written to
 * SpHelper under a key made of a fixed prefix plus policyId, policyNo and policyType, so the next
 * visit can paint before the network answers. The infoLoaded flag orders rendering: function,
 * service and button data that arrive before the main detail are only stored, and the detail
 * callback then shows them. After each detail response a CMS suggestion is looked up, with a
 * recommended-insurance list as fallback, and the customer-service title button and screenshot
 * share prompt both read the detail held in detailInfo.
 */
package com.minofen.policy.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.detail.component.NewPolicyDetailClauseComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMessageSwitchComponent;
import com.minofen.policy.detail.component.NewPolicyDetailServicesComponent;
import com.minofen.policy.detail.component.PolicyDetailBaseInfoComponent;
import com.minofen.policy.detail.component.PolicyDetailFunctionComponent;
import com.minofen.policy.detail.component.PolicyDetailInsuranceContentComponent;
import com.minofen.policy.detail.component.PolicyDetailRecommendComponent;
import com.minofen.policy.detail.data.NewPolicyDetailDto;
import com.minofen.policy.detail.data.NewPolicyDetailFunctionInfo;
import com.minofen.policy.detail.data.NewPolicyDetailGeneralizeInfo;
import com.minofen.policy.detail.data.NewPolicyDetailInfo;
import com.minofen.policy.detail.data.NewPolicyDetailMarketDto;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;
import com.minofen.policy.detail.data.NewPolicyDetailServiceInfo;
import com.minofen.policy.detail.data.NewPolicyDetailServicesDto;
import com.minofen.policy.list.api.PolicyRenewalApi;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.manager.CmsManager;

/**
 * 保单明细
 */
public class PolicyDetailActivity extends ActivityBase {

    /**
     * Route string for this screen, exposed so other code can refer to it.
     */
    public static final String ACTION_URI = "zaapp://zai.policyDetail";

    /**
     * Identifiers taken from intent extras in initData; any of them may be null if the extra is
     * absent, and all five are passed unchanged to every presenter query.
     */
    private String policyId;
    private String policyNo;
    private String policyType;
    private String policyLine;
    private String isAuth;

    /**
     * Cache key prefixes; the full key appends policyId, policyNo and policyType, e.g. baseInfoKey
     * with "123", "P9" and "1" gives "KEY_POLICY_BASE_INFO123P91", and a null part is appended as
     * the text "null".
     */
    static String baseInfoKey = "KEY_POLICY_BASE_INFO";
    static String exServiceInfoKey = "KEY_POLICY_EX_SERVICE_INFO";
    static String functionInfoKey = "KEY_POLICY_FUNCTION_INFO";
    static String generalizeInfoKey = "KEY_POLICY_GENERALIZE_INFO";
    /**
     * No read or write of this key appears in this class; the bottom button data is kept only in
     * buttonInfo.
     */
    static String bottomInfoKey = "KEY_POLICY_BOTTOM_INFO";

    @BindView(R.id.policy_detail_base_info_component)
    PolicyDetailBaseInfoComponent baseInfoComponent;
    @BindView(R.id.insurance_content_component)
    PolicyDetailInsuranceContentComponent contentComponent;
    @BindView(R.id.clause_component)
    NewPolicyDetailClauseComponent clauseComponent;
    @BindView(R.id.policy_detail_function_component)
    PolicyDetailFunctionComponent functionComponent;
    @BindView(R.id.message_switch_component)
    NewPolicyDetailMessageSwitchComponent messageSwitchComponent;
    @BindView(R.id.services_component)
    NewPolicyDetailServicesComponent servicesComponent;
    @BindView(R.id.policy_detail_config_text)
    TextView configText;
    @BindView(R.id.policy_detail_config_bottom)
    View configBottom;
    @BindView(R.id.screen_short)
    View screenShort;
    @BindView(R.id.recommend_component)
    PolicyDetailRecommendComponent recommendComponent;
    @BindView(R.id.pulldown_refresh_layout)
    MyPullDownRefreshLayout myPullDownRefreshLayout;

    /**
     * Latest detail, services and functions, first filled from the cache and then replaced by
     * network results; the screenshot and suggestion logic read detailInfo at the moment they run.
     */
    NewPolicyDetailInfo detailInfo;
    NewPolicyDetailServiceInfo serviceInfo;
    NewPolicyDetailFunctionInfo functionInfo;
    /**
     * Bottom button config from the "PolicyDetailsButton" query; held in memory only, never
     * cached.
     */
    NewPolicyDetailPropertyDto buttonInfo;

    /**
     * Lets onResume show the loading dialog only for the first request after the screen opens.
     */
    boolean firstResume = true;

    @Override
    public BasePresenter createPresenter() {
        // requestData casts presenter to PolicyRenewalApi, so this must keep returning that type.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_detail_layout;
    }

    public PolicyRenewalApi initialize() {
        return new PolicyRenewalApi();
    }

    @Override
    public void initViews() {
        showTitle("保单详情");

        setupScreenShot();

        // Only refresh and cancel callbacks are handled; pull-down re-runs requestData without the
        // loading dialog.
        myPullDownRefreshLayout.mNoPushUp = false;
        myPullDownRefreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onCancelRefresh() {
            }

            @Override
            public void onRefresh() {
                requestData(false);
                if (null != myPullDownRefreshLayout) {
                    // The refresh indicator is closed right after the requests are sent, not when
                    // their responses arrive.
                    myPullDownRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Extras are read before loadCachedInfo because every cache key is built from policyId,
        // policyNo and policyType.
        policyId = intent.getStringExtra("policyId");
        policyNo = intent.getStringExtra("policyNo");
        policyType = intent.getStringExtra("policyType");
        policyLine = intent.getStringExtra("policyLine");
        isAuth = intent.getStringExtra("isAuth");

        loadCachedInfo();
    }

    /**
     * Returns the same value as getPolicyId.
     */
    public String currentPolicyId() {
        return policyId;
    }

    /**
     * Returns the same value as getPolicyType.
     */
    public String currentPolicyType() {
        return policyType;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyType() {
        return policyType;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getPolicyLine() {
        return policyLine;
    }

    public NewPolicyDetailInfo getDetailInfo() {
        return detailInfo;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, including a return from another screen, reloads all sections; only the
        // first one may show the loading dialog.
        requestData(firstResume);
        firstResume = false;
    }

    /**
     * Paints the last saved state for this policy; each show method checks for null itself, so a
     * first visit with an empty cache paints nothing and leaves the views as laid out.
     */
    private void loadCachedInfo() {

        detailInfo = SpHelper.getObject(baseInfoKey + policyId + policyNo + policyType, NewPolicyDetailInfo.class);
        showDetail(detailInfo);
        // Passed even when null; setupCustomerService then only expands the title bar and adds no
        // button.
        setupCustomerService(detailInfo);

        serviceInfo = SpHelper.getObject(exServiceInfoKey + policyId + policyNo + policyType, NewPolicyDetailServiceInfo.class);
        showServices(serviceInfo);

        functionInfo = SpHelper.getObject(functionInfoKey + policyId + policyNo + policyType, NewPolicyDetailFunctionInfo.class);
        showFunction(functionInfo);

        NewPolicyDetailPropertyDto propertyDto = SpHelper.getObject(generalizeInfoKey + policyId + policyNo + policyType, NewPolicyDetailPropertyDto.class);
        // Unlike the other sections, a null cached banner is still forwarded, so the base info
        // component decides what to do with it.
        showBaseInfo(propertyDto);
    }

    /**
     * Set once a detail response has arrived; gates the display of function, service and button
     * data so they are not shown before the main detail.
     */
    boolean infoLoaded;

    /**
     * Fires five independent presenter queries; their callbacks may run in any order, so shared
     * fields plus infoLoaded decide what is shown. For example, if services answer first they are
     * stored and cached, then shown by the detail callback.
     */
    void requestData(boolean showWaitingDialog) {
        // The dialog appears only when asked for and no cached detail with a result exists, so a
        // cached page stays visible without a blocking spinner.
        if (showWaitingDialog && (null == detailInfo || null == detailInfo.result)) {
            showLoading();
        }

        ((PolicyRenewalApi) presenter).queryNewPolicyDetail(policyId, policyNo, policyType, policyLine, isAuth, new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                hideLoading();

                // A successful detail replaces detailInfo, marks infoLoaded and overwrites the
                // cache before repainting.
                if (data instanceof NewPolicyDetailInfo && data != null) {
                    NewPolicyDetailInfo info = detailInfo = (NewPolicyDetailInfo) data;
                    infoLoaded = true;
                    SpHelper.putObject(baseInfoKey + policyId + policyNo + policyType, detailInfo);

                    showDetail(info);
                }

                // Runs even if the data was of another type, using whatever detailInfo holds,
                // cached or fresh.
                setupCustomerService(detailInfo);

                // Shows sections whose responses arrived earlier and were held back by the
                // infoLoaded check in their own callbacks.
                if (null != serviceInfo) {
                    showServices(serviceInfo);
                }

                if (null != functionInfo) {
                    showFunction(functionInfo);
                }

                if (null != buttonInfo) {
                    showButton(buttonInfo);
                }

                // The suggestion lookup depends on packageDefId from detailInfo, so it starts only
                // after a detail response.
                loadSuggestion();
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
                hideLoading();

                // If a detail is already on screen from this session or the cache, a failed
                // request keeps it and shows no error.
                if (infoLoaded || null != detailInfo && null != detailInfo.result) {

                } else {
                    showNetworkErrorView(new ReloadListener() {
                        @Override
                        public void onReloadData() {
                            hideNetworkErrorView();
                            // Retry goes through requestData(true), which fires all five queries
                            // again, not just the detail one.
                            requestData(true);
                        }
                    });
                }
            }
        });

        ((PolicyRenewalApi) presenter).queryPolicyFunction(policyId, policyNo, policyType, policyLine, isAuth, new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                if (data instanceof NewPolicyDetailFunctionInfo && null != data) {
                    functionInfo = (NewPolicyDetailFunctionInfo) data;
                    // Cached right away even when not shown yet, so the next visit can paint it
                    // from loadCachedInfo.
                    SpHelper.putObject(functionInfoKey + policyId + policyNo + policyType, functionInfo);

                    if (infoLoaded) {
                        showFunction(functionInfo);
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {

            }
        });

        ((PolicyRenewalApi) presenter).queryPolicyService(policyId, policyNo, policyType, policyLine, isAuth, new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                // Same pattern as functions: store and cache always, display only after the detail
                // has loaded.
                if (data instanceof NewPolicyDetailServiceInfo && null != data) {
                    serviceInfo = (NewPolicyDetailServiceInfo) data;
                    SpHelper.putObject(exServiceInfoKey + policyId + policyNo + policyType, serviceInfo);

                    if (infoLoaded) {
                        showServices((NewPolicyDetailServiceInfo) data);
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {

            }
        });

        ((PolicyRenewalApi) presenter).queryPolicyGeneralize(policyId, policyNo, policyType, policyLine, isAuth, "PolicyDetailsBanner", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                if (data instanceof NewPolicyDetailGeneralizeInfo && null != data) {
                    NewPolicyDetailGeneralizeInfo info = (NewPolicyDetailGeneralizeInfo) data;
                    if (null != info.result && null != info.result.serviceGroup
                            && info.result.serviceGroup.size() > 0) {
                        NewPolicyDetailPropertyDto propertyDto = info.result.serviceGroup.get(0);
                        SpHelper.putObject(generalizeInfoKey + policyId + policyNo + policyType, propertyDto);

                        // Shown regardless of infoLoaded, since it does not depend on the detail.
                        showBaseInfo(propertyDto);
                    } else {
                        // An empty answer overwrites the cache with null so the next visit does
                        // not show a stale banner, and the current one is hidden.
                        SpHelper.putObject(generalizeInfoKey + policyId + policyNo + policyType, (Object) null);
                        baseInfoComponent.hideRecommend();
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {

            }
        });

        ((PolicyRenewalApi) presenter).queryPolicyGeneralize(policyId, policyNo, policyType, policyLine, isAuth, "PolicyDetailsButton", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                if (data instanceof NewPolicyDetailGeneralizeInfo && null != data) {
                    NewPolicyDetailGeneralizeInfo info = (NewPolicyDetailGeneralizeInfo) data;
                    if (null != info.result && null != info.result.serviceGroup
                            && info.result.serviceGroup.size() > 0) {
                        buttonInfo = info.result.serviceGroup.get(0);
                        if (infoLoaded) {
                            showButton(buttonInfo);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {

            }
        });
    }

    /**
     * Shows the bottom bar only when the config has a non-empty name; otherwise visibility is left
     * unchanged. The click routes to gotoUrl through AppRouter.
     */
    private void showButton(final NewPolicyDetailPropertyDto propertyDto) {
        if (null != propertyDto && !TextUtils.isEmpty(propertyDto.name)) {
            configBottom.setVisibility(View.VISIBLE);
            configText.setVisibility(View.VISIBLE);
            configText.setText(propertyDto.name);
            configText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AppRouter().navigate(PolicyDetailActivity.this, propertyDto.gotoUrl);
                }
            });
        }
    }

    /**
     * Asks CMS for "PolicyDetailsSuggestion" entries and shows the first whose packageId text
     * contains this policy's packageDefId, e.g. packageId "101,205" with packageDefId 205 matches.
     * If none match or the list is empty, loadRecommend runs instead; a no-data answer does
     * neither.
     */
    private void loadSuggestion() {
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResourceBean(0, "PolicyDetailsSuggestion", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                CmsResourceBean suggestionData = (CmsResourceBean) data;
                if (null != suggestionData && null != suggestionData.getData()
                        && suggestionData.getData().size() > 0) {
                    for (CmsResourceBean.DataBean dataBean : suggestionData.getData()) {
                        // 找到数据后直接显示并返回
                        if (null != dataBean && null != detailInfo && null != detailInfo.result
                                && null != detailInfo.result.policyInfo
                                && null != dataBean.packageId
                                && dataBean.packageId.contains("" + detailInfo.result.policyInfo.packageDefId)) {
                            recommendComponent.showRecommendIcon(dataBean);
                            return;
                        }
                    }
                }

                // 没有匹配的数据时，加载推荐保险
                loadRecommend();
            }

            @Override
            public void onNoData(int id, ResponseBase data) {
            }
        });
    }

    /**
     * Uses a fresh PolicyRenewalApi rather than the presenter, with an empty second argument and
     * the "APPPolicydetails" position, and binds the response straight into the recommend
     * component.
     */
    public void loadRecommend() {
        PolicyRenewalApi renewalApi = new PolicyRenewalApi();
        renewalApi.queryRecommendInsurance(0, "", "APPPolicydetails", new DataCallback() {
            @Override
            public void onDataBack(int id, Object data) {
                if (data instanceof PolicyListRecInsResponse && null != data) {
                    PolicyListRecInsResponse recInsResponse = (PolicyListRecInsResponse) data;
                    recommendComponent.bindRecommend(recInsResponse);
                }
            }

            @Override
            public void onNoData(int id, ResponseBase data) {

            }
        });
    }

    /**
     * Requires a non-null result; a null or empty response leaves the services component as it
     * was.
     */
    private void showServices(NewPolicyDetailServiceInfo serviceInfo) {
        if (null != serviceInfo && null != serviceInfo.result) {
            NewPolicyDetailServicesDto servicesInfo = serviceInfo.result;
            servicesComponent.setServices(servicesInfo);
        }
    }

    /**
     * The whole info object, not just its result, is handed to the component once result is
     * present.
     */
    private void showFunction(NewPolicyDetailFunctionInfo functionInfo) {
        if (null != functionInfo && null != functionInfo.result) {
            functionComponent.bindFunctions(functionInfo);
        }
    }

    /**
     * No null check here: a null propertyDto reaches the component, which owns that case.
     */
    private void showBaseInfo(NewPolicyDetailPropertyDto propertyDto) {
        baseInfoComponent.showRecommend(propertyDto);
    }

    /**
     * Binds status and header into the base info component, then content groups and clauses, all
     * from the one result object.
     */
    private void showDetail(NewPolicyDetailInfo info) {
        if (null != info && null != info.result) {
            NewPolicyDetailDto dto = info.result;
            baseInfoComponent.bindStatus(dto.policyInfo);
            baseInfoComponent.bindHeader(dto.policyHeader);
            contentComponent.bindContent(dto.policyContentGroup);
            clauseComponent.setClauses(dto.view);
        }
    }

    /**
     * Registers a screenshot listener and the share prompt's click handler; both look for a
     * marketing entry coded "policyShare" with a non-empty gotoUrl in the current detail.
     */
    private void setupScreenShot() {
        ScreenshotDetector mScreenshotDetector;
        mScreenshotDetector = ScreenshotDetector.getInstance(this);
        mScreenshotDetector.setOnShotListener(new ScreenshotDetector.OnShotListener() {
            @Override
            public void onShot(String imagePath) {
                // Without such an entry the screenshot is ignored and the prompt stays hidden.
                boolean supportShare = false;

                if (null != detailInfo && null != detailInfo.result
                        && null != detailInfo.result.policyMarketingGroup) {

                    for (NewPolicyDetailMarketDto market : detailInfo.result.policyMarketingGroup) {
                        if (null == market) {
                            continue;
                        }

                        if ("policyShare".equals(market.code)) {
                            if (!TextUtils.isEmpty(market.gotoUrl)) {
                                supportShare = true;
                                break;
                            }
                        }
                    }
                }

                if (supportShare) {
                    screenShort.setVisibility(View.VISIBLE);
                    // The prompt hides itself 3000 ms later on the main thread, whether or not it
                    // was tapped.
                    ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            screenShort.setVisibility(View.GONE);
                        }
                    }, 3000L);
                }
            }
        });
        mScreenshotDetector.startWatching();

        screenShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is looked up again at click time, so it reflects detailInfo as it
                // is then, not when the screenshot was taken.
                String sourceUrl = "";

                boolean supportShare = false;

                if (null != detailInfo && null != detailInfo.result
                        && null != detailInfo.result.policyMarketingGroup) {

                    for (NewPolicyDetailMarketDto market : detailInfo.result.policyMarketingGroup) {
                        if (null == market) {
                            continue;
                        }

                        if ("policyShare".equals(market.code)) {
                            if (!TextUtils.isEmpty(market.gotoUrl)) {
                                sourceUrl = market.gotoUrl;
                                supportShare = true;
                                break;
                            }
                        }
                    }
                }

                if (supportShare) {
                    // The channelType query parameter is replaced with "16" before the link is
                    // opened through AppRouter.
                    sourceUrl = UriUtils.replaceQueryParameter(sourceUrl, "channelType", "16");
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(PolicyDetailActivity.this, sourceUrl);
                }
            }
        });
    }

    /**
     * Expands the title bar on every call, then adds a customer-service button only when the
     * detail has a non-empty online customer gotoUrl. The CMS "PolicyDetails" item picks the look:
     * its imageUrl as an image button sized 35, or the built-in call icon otherwise.
     */
    private void setupCustomerService(final NewPolicyDetailInfo info) {
        expandTitleBar();
        CommonCmsItem customerItem = CmsManager.getInstance().getCommonCmsItem("PolicyDetails");
        if (null != info && null != info.result && null != info.result.onlineCustomer
                && !TextUtils.isEmpty(info.result.onlineCustomer.gotoUrl)) {
            if (null != customerItem && !TextUtils.isEmpty(customerItem.imageUrl)) {
                addTitleButton(customerItem.imageUrl, 35, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(info.result.onlineCustomer.gotoUrl)
                                && !TextUtils.isEmpty(info.result.onlineCustomer.gotoUrl)) {
                            String gotoUrl = info.result.onlineCustomer.gotoUrl;
                            // A link starting with "tel" is dialed through PhoneUtils and logged
                            // as the phone channel; any other link is routed in-app and logged as
                            // the IM channel.
                            if (gotoUrl.startsWith("tel")) {
                                PhoneUtils.dialPhone(PolicyDetailActivity.this, gotoUrl);
                                AppLogger.getInstance().logTrace("tag:PolicyDetailsCSPhone");
                            } else {
                                new AppRouter().navigate(PolicyDetailActivity.this, gotoUrl);
                                AppLogger.getInstance().logTrace("tag:PolicyDetailsCSIM");
                            }
                        }
                    }
                });
            } else {
                addTitleIcon(R.drawable.customer_call_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same dial-or-route rule as the image button, reading the gotoUrl
                        // captured in info when the button was added.
                        if (!TextUtils.isEmpty(info.result.onlineCustomer.gotoUrl)) {
                            String gotoUrl = info.result.onlineCustomer.gotoUrl;
                            if (gotoUrl.startsWith("tel")) {
                                PhoneUtils.dialPhone(PolicyDetailActivity.this, gotoUrl);
                                AppLogger.getInstance().logTrace("tag:PolicyDetailsCSPhone");
                            } else {
                                new AppRouter().navigate(PolicyDetailActivity.this, gotoUrl);
                                AppLogger.getInstance().logTrace("tag:PolicyDetailsCSIM");
                            }
                        }
                    }
                });
            }
        }
    }
}
