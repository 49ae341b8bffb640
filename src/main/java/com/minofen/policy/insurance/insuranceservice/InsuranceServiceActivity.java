/*
 * Drives an insurance service screen of policy counts, up to four service cards, two CMS service
 * entries and a grid, filled first from per-account cached responses and then from fresh requests.
 * initViews wires the header and the grid adapter, then replays the cache through the same
 * handlers that fresh data uses. onResume calls initData, which clears three loaded flags and
 * sends requests tagged 1 to 4; onDataBack and onNoData route each answer by that code. Each
 * handler sets its flag and calls updateLoadingState, which hides the loading view once all three
 * are set, and valid responses are cached back under the account.
 */
package com.minofen.policy.insurance.insuranceservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.ListUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse.ButtonInfo;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse.PolicyServer;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse.ServerDetail;
import com.minofen.policy.insurance.insuranceservice.data.PolicyResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyResponse.PolicyInfo;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.CmsManager;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * 保险服务页面.
 */
@NBSInstrumented
public class InsuranceServiceActivity extends ActivityBase implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.insurance.service";

    /**
     * Set by the count, card and service handlers and by onNoData, and cleared in initData;
     * updateLoadingState hides the loading view only when all three are true. The grid request has
     * no flag, so it never holds the loading view open. cardsLoaded turns true on whichever of the
     * four card responses arrives first.
     */
    private boolean countLoaded;
    private boolean cardsLoaded;
    private boolean serviceLoaded;

    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.top_container)
    View topViewContainer;
    @BindView(R.id.headerview)
    View headerView;
    @BindView(R.id.policy_num)
    TextView policyNum;
    @BindView(R.id.policyCard_num)
    TextView policyCardNum;
    @BindView(R.id.activate_card)
    ViewGroup activateCardContainer;
    @BindView(R.id.renew_insurance_card)
    ViewGroup renewCardContainer;
    @BindView(R.id.pay_card)
    ViewGroup payCardContainer;
    @BindView(R.id.claimServer_card)
    ViewGroup claimServerContainer;
    @BindView(R.id.service_container)
    View serviceContainer;
    @BindView(R.id.service_img_1)
    SimpleDraweeView serviceImg1;
    @BindView(R.id.service_img_2)
    SimpleDraweeView serviceImg2;
    @BindView(R.id.tv_service_1)
    TextView tvService1;
    @BindView(R.id.tv_service_2)
    TextView tvService2;
    @BindView(R.id.container_claim)
    LinearLayout containerClaim;
    @BindView(R.id.container_query)
    LinearLayout containerQuery;
    @BindView(R.id.nothing_view)
    LinearLayout nothingView;
    @BindView(R.id.policy_num_container)
    LinearLayout policyNumContainer;
    @BindView(R.id.policycard_container)
    LinearLayout policyCardContainer;

    /**
     * Looked up in initViews rather than bound. gridContainer is hidden whenever the grid response
     * is absent, of another type or empty.
     */
    private GridView serviceGrid;
    private View gridContainer;
    private InsuranceGridAdapter adapter;

    /**
     * The casts in initData expect the presenter to be the InsuranceServiceApi that initialize
     * returns.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * NBS tracing starts before super.onCreate and ends after it, so the measured span covers the
     * base class setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // Shows the cached responses of the logged-in user before fresh data arrives
    private void showCachedResponses() {
        // With no logged-in user nothing is replayed, since cache keys are scoped by account id;
        // the loading view is still shown below.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            // Each key read here must match the key cacheData writes in the matching handler, e.g.
            // insurance_activate_card is written only for serverCode policyCardServer. Whatever is
            // read goes to the same handlers fresh data uses, which drop anything not of the
            // expected type.
            PolicyResponse countResponse = SpHelper
                    .getObject(userData.getAccountId(), "insurance_count", PolicyResponse.class);
            CMS cms = SpHelper
                    .getObject(userData.getAccountId(), "insurance_service", CMS.class);
            PolicyCardResponse activeResponse = SpHelper
                    .getObject(userData.getAccountId(), "insurance_activate_card", PolicyCardResponse.class);
            PolicyCardResponse renewResponse = SpHelper
                    .getObject(userData.getAccountId(), "insurance_renew_card", PolicyCardResponse.class);
            PolicyCardResponse payResponse = SpHelper
                    .getObject(userData.getAccountId(), "insurance_paid_card", PolicyCardResponse.class);
            PolicyCardResponse claimResponse = SpHelper
                    .getObject(userData.getAccountId(), "insurance_claim_card", PolicyCardResponse.class);
            // Error code 0 keeps every handler off its error branch. Since each handler marks its
            // flag loaded and calls updateLoadingState, all three flags are true after this
            // replay.
            handlePolicyCountResponse(countResponse, 0, "");
            handleServiceResponse(cms, 0, "");
            handlePolicyCardResponse(activeResponse, 0, "");
            handlePolicyCardResponse(renewResponse, 0, "");
            handlePolicyCardResponse(payResponse, 0, "");
            handlePolicyCardResponse(claimResponse, 0, "");
        }
        // Runs after the replay, which may already have hidden the loading view through
        // updateLoadingState. The flags stay true until initData clears them.
        showLoading();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // initData runs on every resume, so returning to this screen refetches every section and
        // resets the loaded flags.
        initData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_insurance_service;
    }

    public InsuranceServiceApi initialize() {
        return new InsuranceServiceApi();
    }

    @Override
    public void initViews() {
        ((TextView) headerView.findViewById(R.id.title)).setText("保险服务");
        headerView.findViewById(R.id.arrow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The header call button appears only when the CMS item ServicePolicy exists and has a
        // non-empty go-to URL. url stays null otherwise, which TextUtils.isEmpty treats as empty.
        CommonCmsItem cmsItem = CmsManager.getInstance().getCommonCmsItem("ServicePolicy");
        String url = null;
        if (null != cmsItem) {
            url = cmsItem.getGoToUrl();
        }

        View callButton = headerView.findViewById(R.id.service_call);
        if (TextUtils.isEmpty(url)) {
            callButton.setVisibility(View.GONE);
        } else {
            callButton.setVisibility(View.VISIBLE);
            // Copied to a final local so the anonymous listener can capture it.
            final String goToUrl = url;
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new AppRouter().navigate(InsuranceServiceActivity.this, goToUrl);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        TitleGradientHelper.attach(headerView, topViewContainer, scrollView);

        // The grid is looked up by hand rather than bound. The adapter must exist before
        // showCachedResponses, and before any grid response reaches handleGridData.
        serviceGrid = (GridView) contentContainer.findViewById(R.id.grid);
        gridContainer = contentContainer.findViewById(R.id.grid_container);
        adapter = new InsuranceGridAdapter(this);
        serviceGrid.setAdapter(adapter);

        showCachedResponses();
    }

    /**
     * Shows the grid only for an InsuranceGridResponse with a non-empty body; any other object
     * hides gridContainer. Grid data is neither cached nor counted in the loading flags.
     */
    private void handleGridData(Object responsePolicyCard) {
        if (responsePolicyCard instanceof InsuranceGridResponse) {
            InsuranceGridResponse resp = (InsuranceGridResponse) responsePolicyCard;
            if (!ListUtils.isEmpty(resp.body)) {
                adapter.setItems(resp.body);
                gridContainer.setVisibility(View.VISIBLE);
            } else {
                gridContainer.setVisibility(View.GONE);
            }
        } else {
            gridContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Clearing the flags first means the loading view can be hidden again only once answers
        // set them anew. Request codes: 1 is the CMS program app_family_service, 2 the policy
        // counts, 3 each of the four card server codes, 4 the grid. All four card requests share
        // code 3, so handlePolicyCardResponse tells them apart by the serverCode inside each
        // response.
        countLoaded = false;
        cardsLoaded = false;
        serviceLoaded = false;
        ((InsuranceServiceApi) presenter).queryProgram(1, "app_family_service", this);
        ((InsuranceServiceApi) presenter).loadPolicy(2, this);
        ((InsuranceServiceApi) presenter).loadPolicyCard(3, "claimServer", this);
        ((InsuranceServiceApi) presenter).loadPolicyCard(3, "toBePaidServer", this);
        ((InsuranceServiceApi) presenter).loadPolicyCard(3, "policyServer", this);
        ((InsuranceServiceApi) presenter).loadPolicyCard(3, "policyCardServer", this);
        // The grid is requested only for a logged-in user; otherwise gridContainer keeps whatever
        // visibility it had.
        if (UserManager.getInstance().isLogin()) {
            ((InsuranceServiceApi) presenter).loadInsuranceGrid(4, this);
        }
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        // Passes error code 0 and a null message, so the handlers' error branches are not taken
        // from here.
        switch (requestCode) {
            case 2:
                handlePolicyCountResponse(data, 0, null);
                break;
            case 3:
                handlePolicyCardResponse(data, 0, null);
                break;
            case 1:
                handleServiceResponse(data, 0, null);
                break;
            case 4:
                handleGridData(data);
                break;
            default:
                break;
        }
    }

    /**
     * Binds two CMS service entries from a program with at least two materials: item 0 fills the
     * first text and image and opens from containerClaim, item 1 fills the second and opens from
     * containerQuery. A non-zero error code shows the message and hides serviceContainer. A wrong
     * type, a null program or a list of 0 or 1 items returns early and leaves serviceContainer as
     * it was. Items past index 1 are ignored.
     */
    private void handleServiceResponse(Object object, int errorCode, String errorMsg) {
        // The flag is set before any check, so even a rejected response lets the loading view
        // clear.
        serviceLoaded = true;
        updateLoadingState(false);
        if (errorCode != 0) {
            ToastUtils.showToastWithFallback(errorMsg);
            serviceContainer.setVisibility(View.GONE);
            return;
        }
        if (!(object instanceof CMS)) {
            return;
        }
        CMS cms = (CMS) object;
        CMSProgram program = cms.cmsProgram;
        if (program == null || program.getMaterialVOList() == null || program.getMaterialVOList().size() < 2) {
            return;
        }
        serviceContainer.setVisibility(View.VISIBLE);
        // Only a response that passed the checks above is cached, so the replay in showCachedResponses
        // always has two items.
        cacheData("insurance_service", object);

        List<CMSItem> cmsItems = program.getMaterialVOList();
        final CMSItem cmsItem = cmsItems.get(0);
        final CMSItem cmsItem2 = cmsItems.get(1);
        tvService1.setText(cmsItem.getName());
        serviceImg1.setImageURI(cmsItem.getImgUrl());
        containerClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppInfoUtils.logAction("native_", "baoxianfuwu_lipei_lipeishenqing_1");
                CmsNavigator.getInstance().jump(context, cmsItem);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvService2.setText(cmsItem2.getName());
        serviceImg2.setImageURI(cmsItem2.getImgUrl());
        containerQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppInfoUtils.logAction("native_", "baoxianfuwu_chabaodan_baodanchaxun_1");
                CmsNavigator.getInstance().jump(context, cmsItem2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Writes under the logged-in account id so each account reads only its own cache in
     * showCachedResponses; with no user the write is skipped.
     */
    private void cacheData(String key, Object object) {
        UserData userInfo = UserManager.getInstance().getUserData();
        if (userInfo != null) {
            SpHelper.putObject(userInfo.getAccountId(), key, object);
        }
    }

    /**
     * Routes one card response, one of four per round, to the card its serverCode names, caching
     * it under that card's key before binding. An unknown serverCode binds nothing but still
     * reaches updateEmptyViewVisibility. An error code shows the message and returns before the
     * empty view is recomputed.
     */
    private void handlePolicyCardResponse(Object object, int errorCode, String errorMsg) {
        // Set by the first card response of a round, so the loading view may clear while other
        // cards are still pending.
        cardsLoaded = true;
        updateLoadingState(false);

        if (errorCode != 0) {
            ToastUtils.showToastWithFallback(errorMsg);
            return;
        }

        if (!(object instanceof PolicyCardResponse)) {
            return;
        }

        PolicyCardResponse policyCardData = (PolicyCardResponse) object;
        PolicyServer serverInfo = policyCardData.policyServer;
        // A response with no server code is dropped before caching. A response without detail is
        // cached, and the bind method hides its card before the empty view is recomputed.
        if (serverInfo == null || TextUtils.isEmpty(serverInfo.serverCode)) {
            return;
        }
        switch (serverInfo.serverCode) {
            case "policyCardServer":
                cacheData("insurance_activate_card", object);
                bindActivateCard(serverInfo.serverDetail, serverInfo.serverUrl, serverInfo.serverName);
                break;
            case "policyServer":
                cacheData("insurance_renew_card", object);
                bindRenewCard(serverInfo.serverDetail, serverInfo.serverUrl, serverInfo.serverName);
                break;
            case "toBePaidServer":
                cacheData("insurance_paid_card", object);
                bindPayCard(serverInfo.serverDetail, serverInfo.serverUrl, serverInfo.serverName);
                break;
            case "claimServer":
                cacheData("insurance_claim_card", object);
                bindClaimCard(serverInfo.serverDetail, serverInfo.serverUrl, serverInfo.serverName);
                break;
            default:
                break;
        }

        // Runs after each bind, so once a response hides the last visible card the empty view
        // appears.
        updateEmptyViewVisibility();
    }

    /**
     * Each bind method follows one pattern: null detail hides its container; otherwise it shows
     * it, sets the button background, fills the title and three text rows from card-specific
     * detail fields, and passes the first buttonList entry, or null when the list is null or
     * empty, to bindButtons. The claim card uses the blue background and shows claim status, claim
     * name and modified time.
     */
    private void bindClaimCard(ServerDetail info, final String url, String title) {
        if (info == null) {
            claimServerContainer.setVisibility(View.GONE);
            return;
        }
        claimServerContainer.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) claimServerContainer.findViewById(R.id.tv_title);
        TextView tv_more = (TextView) claimServerContainer.findViewById(R.id.tv_more);
        TextView tv_t1 = (TextView) claimServerContainer.findViewById(R.id.tv_t1);
        TextView tv_t2 = (TextView) claimServerContainer.findViewById(R.id.tv_t2);
        TextView tv_t3 = (TextView) claimServerContainer.findViewById(R.id.tv_t3);
        TextView btn = (TextView) claimServerContainer.findViewById(R.id.btn);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_bule_corner_rec));

        tv_title.setText(title);
        tv_t1.setText(info.claimStatusName);
        tv_t2.setText(info.claimName);
        tv_t3.setText(info.gmtModified);

        final ButtonInfo buttonInfo = info.buttonList == null || info.buttonList.isEmpty()
                ? null : info.buttonList.get(0);
        bindButtons(buttonInfo, url, tv_more, btn);
    }

    /**
     * Orange button; the rows show activation date text, card name and expiry text.
     */
    private void bindActivateCard(ServerDetail info, final String url, String title) {
        if (info == null) {
            activateCardContainer.setVisibility(View.GONE);
            return;
        }

        activateCardContainer.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) activateCardContainer.findViewById(R.id.tv_title);
        TextView tv_more = (TextView) activateCardContainer.findViewById(R.id.tv_more);
        TextView tv_t1 = (TextView) activateCardContainer.findViewById(R.id.tv_t1);
        TextView tv_t2 = (TextView) activateCardContainer.findViewById(R.id.tv_t2);
        TextView tv_t3 = (TextView) activateCardContainer.findViewById(R.id.tv_t3);
        TextView btn = (TextView) activateCardContainer.findViewById(R.id.btn);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_orange_corner_rec));

        tv_title.setText(title);
        tv_t1.setText(info.activationDateDesc);
        tv_t2.setText(info.cardName);
        tv_t3.setText(info.expireDateDesc);

        final ButtonInfo buttonInfo = info.buttonList == null || info.buttonList.isEmpty()
                ? null : info.buttonList.get(0);
        bindButtons(buttonInfo, url, tv_more, btn);
    }

    /**
     * Green button; the rows show remaining-time tips, policy name and expiry text.
     */
    private void bindRenewCard(ServerDetail info, final String url, String title) {
        if (info == null) {
            renewCardContainer.setVisibility(View.GONE);
            return;
        }
        renewCardContainer.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) renewCardContainer.findViewById(R.id.tv_title);
        TextView tv_more = (TextView) renewCardContainer.findViewById(R.id.tv_more);
        TextView tv_t1 = (TextView) renewCardContainer.findViewById(R.id.tv_t1);
        TextView tv_t2 = (TextView) renewCardContainer.findViewById(R.id.tv_t2);
        TextView tv_t3 = (TextView) renewCardContainer.findViewById(R.id.tv_t3);
        TextView btn = (TextView) renewCardContainer.findViewById(R.id.btn);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_green_corner_rec));

        tv_title.setText(title);
        tv_t1.setText(info.remainTipsDesc);
        tv_t2.setText(info.policyName);
        tv_t3.setText(info.expireDateDesc);

        final ButtonInfo buttonInfo = info.buttonList == null || info.buttonList.isEmpty()
                ? null : info.buttonList.get(0);
        bindButtons(buttonInfo, url, tv_more, btn);
    }

    /**
     * Orange button; the rows show pay time text and policy name, and the third row is hidden.
     */
    private void bindPayCard(ServerDetail info, final String url, String title) {
        if (info == null) {
            payCardContainer.setVisibility(View.GONE);
            return;
        }
        payCardContainer.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) payCardContainer.findViewById(R.id.tv_title);
        TextView tv_more = (TextView) payCardContainer.findViewById(R.id.tv_more);
        TextView tv_t1 = (TextView) payCardContainer.findViewById(R.id.tv_t1);
        TextView tv_t2 = (TextView) payCardContainer.findViewById(R.id.tv_t2);
        TextView tv_t3 = (TextView) payCardContainer.findViewById(R.id.tv_t3);
        TextView btn = (TextView) payCardContainer.findViewById(R.id.btn);
        btn.setBackground(getResources().getDrawable(R.drawable.shape_orange_corner_rec));

        tv_title.setText(title);
        tv_t1.setText(info.payTimeDesc);
        tv_t2.setText(info.policyName);
        // Nothing in this class makes tv_t3 visible again, so the pay card's third row stays
        // hidden once bound.
        tv_t3.setVisibility(View.GONE);

        final ButtonInfo buttonInfo = info.buttonList == null || info.buttonList.isEmpty()
                ? null : info.buttonList.get(0);
        bindButtons(buttonInfo, url, tv_more, btn);
    }

    /**
     * The more link is shown only for a non-empty card url and routes there. With a null button
     * the action button is left untouched, keeping the text and listener it had from the layout or
     * an earlier bind, e.g. a cached card's button remains after a fresh response with an empty
     * buttonList.
     */
    private void bindButtons(final ButtonInfo info, final String url, TextView moreButton, TextView actionButton) {
        if (TextUtils.isEmpty(url)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    new AppRouter().navigate(context, url);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        if (null == info) {
            return;
        }

        actionButton.setText(info.buttonName);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // buttonUrl is read at click time from the ButtonInfo captured by this bind.
                new AppRouter().navigate(context, info.buttonUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // Shows the empty view when no service card is visible
    private void updateEmptyViewVisibility() {
        // Only GONE counts as hidden, so an INVISIBLE card keeps the empty view off. Called only
        // from handlePolicyCardResponse, so count and service responses never change it.
        if (activateCardContainer.getVisibility() == View.GONE
                && renewCardContainer.getVisibility() == View.GONE
                && payCardContainer.getVisibility() == View.GONE
                && claimServerContainer.getVisibility() == View.GONE) {
            nothingView.setVisibility(View.VISIBLE);
        } else {
            nothingView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the two count labels and their click targets from policyInfo. A wrong type or a null
     * policyInfo returns before caching, so only a response that can fill the counts is stored
     * under insurance_count.
     */
    private void handlePolicyCountResponse(Object object, int errorCode, String errorMsg) {
        countLoaded = true;
        updateLoadingState(false);

        if (errorCode != 0) {
            ToastUtils.showToastWithFallback(errorMsg);
            return;
        }

        if (!(object instanceof PolicyResponse)) {
            return;
        }

        PolicyResponse policyData = (PolicyResponse) object;
        // Final so the two click listeners below can read its URLs when clicked; a later response
        // replaces both listeners with ones bound to its own policyInfo.
        final PolicyInfo policyInfo = policyData.policyInfo;
        if (null == policyInfo) {
            return;
        }

        cacheData("insurance_count", object);

        // 生效保单数
        policyNum.setText(policyInfo.effectivePolicyCounts);
        // 待激活保险卡数
        policyCardNum.setText(policyInfo.unActivatePolicyCardCounts);

        // 生效保单列表
        policyNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppInfoUtils.logAction("native_", "baoxianfuwu_baodan_youxiaobaodan_1");
                new AppRouter().navigate(context, policyInfo.effectivePolicyUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 待激活保险卡
        policyCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AppInfoUtils.logAction("native_", "baoxianfuwu_baoxiankajihuo_baoxiankajihuo_1");
                new AppRouter().navigate(context, policyInfo.unActivatePolicyCardUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * forceShow true shows the loading view; false hides it only when all three flags are set and
     * otherwise does nothing. E.g. count and service back but no card yet gives flags true, false,
     * true, and the loading view stays.
     */
    private void updateLoadingState(boolean forceShow) {
        if (forceShow) {
            showLoading();
        } else if (countLoaded && cardsLoaded && serviceLoaded) {
            hideLoading();
        }
    }

    /**
     * Request code 4 sets no flag and leaves gridContainer unchanged; codes 1 to 3 mark their
     * section loaded so the loading view can still clear when a request yields no data.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // Shows the message and marks the request as loaded. The views stay as they were.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
        switch (requestCode) {
            case 2:
                countLoaded = true;
                break;
            case 3:
                cardsLoaded = true;
                break;
            case 1:
                serviceLoaded = true;
                break;
            default:
                break;
        }
        updateLoadingState(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to NBS before the normal handling; the base class decides the
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // NBS lifecycle hooks bracket the super calls in onRestart, onStart and onStop, as in
        // onCreate and onResume.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
