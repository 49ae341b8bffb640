/*
 * Shows the detail screen for one policy. It asks PolicyDetailApi for the detail data and the
 * service data, then pushes the replies into view components bound from the layout. initData
 * copies the request keys from the launching intent, and each onResume calls loadData. loadData
 * fires both requests. The detail reply sets policyInfo and dataLoaded, binds the components and
 * rebuilds the title-bar icons. The service reply is cached in serviceInfo and is bound only once
 * detail data exists. The share entry is the first marketing item coded policyShare that has a
 * gotoUrl. It feeds the title share icon, the screenshot pop-up and the mgm tooltip margin. The
 * subscript group drives a share dialog that hands off to the platform helpers.
 */
package com.minofen.policy.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.policy.R;
import com.minofen.policy.detail.component.NewPolicyDetailActionComponent;
import com.minofen.policy.detail.component.NewPolicyDetailBaseInfoComponent;
import com.minofen.policy.detail.component.NewPolicyDetailClauseComponent;
import com.minofen.policy.detail.component.NewPolicyDetailDutyComponent;
import com.minofen.policy.detail.component.NewPolicyDetailExtraComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMarketComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMessageSwitchComponent;
import com.minofen.policy.detail.component.NewPolicyDetailOfferComponent;
import com.minofen.policy.detail.component.NewPolicyDetailPhoneComponent;
import com.minofen.policy.detail.component.NewPolicyDetailServicesComponent;
import com.minofen.policy.detail.component.PolicyDetailBaseComp;
import com.minofen.policy.detail.data.NewPolicyDetailDto;
import com.minofen.policy.detail.data.NewPolicyDetailInfo;
import com.minofen.policy.detail.data.NewPolicyDetailMarketDto;
import com.minofen.policy.detail.data.NewPolicyDetailServicesDto;
import com.minofen.policy.detail.data.NewPolicyDetailServiceInfo;
import com.minofen.policy.detail.data.NewPolicyDetailSubscriptDto;
import com.minofen.policy.list.presenter.PolicyDetailApi;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.HashMap;

public class NewPolicyDetailActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.policyDetail.new";
    @BindView(R.id.base_info)
    NewPolicyDetailBaseInfoComponent baseInfoComponent;
    @BindView(R.id.auth_renewal)
    NewPolicyDetailMarketComponent marketComponent;
    @BindView(R.id.duties)
    NewPolicyDetailDutyComponent dutyComponent;
    @BindView(R.id.rules_info)
    NewPolicyDetailExtraComponent extraComponent;
    @BindView(R.id.lookup)
    NewPolicyDetailClauseComponent clauseComponent;
    @BindView(R.id.phone)
    NewPolicyDetailPhoneComponent phoneComponent;
    @BindView(R.id.action_layout)
    NewPolicyDetailActionComponent actionComponent;
    @BindView(R.id.offers)
    NewPolicyDetailOfferComponent offerComponent;
    @BindView(R.id.service_divider)
    View serviceDivider;
    @BindView(R.id.service)
    NewPolicyDetailServicesComponent servicesComponent;
    @BindView(R.id.msg_switch)
    NewPolicyDetailMessageSwitchComponent messageSwitchComponent;
    @BindView(R.id.screen_short)
    View screenShort;
    @BindView(R.id.mgm_icon)
    ImageView mgmIcon;
    public HashMap<String, PolicyDetailBaseComp> componentMap = new HashMap<>();
    /**
     * Latest detail reply. It is null until the first detail callback succeeds. The screenshot
     * listener, refreshShare and setupMgmIcon all read it to find the share entry.
     */
    NewPolicyDetailInfo policyInfo;
    /**
     * Latest service reply. It is cached so that a service reply arriving before the detail reply
     * can still be bound when the detail callback runs.
     */
    NewPolicyDetailServiceInfo serviceInfo;
    /**
     * Request keys copied from the intent by initData. loadData needs policyType plus at least one
     * of policyId or policyNo.
     */
    private String policyId;
    private String policyNo;
    private String policyType;
    private String policyLine;
    private String isAuth;
    /**
     * Makes the mgm tooltip appear only once per activity instance, even though setupMgmIcon runs
     * on every detail reply.
     */
    private boolean mgmIconShown;
    /**
     * True until the first onResume, so only that load shows the loading indicator; later resumes
     * refresh without it.
     */
    boolean firstLoad = true;
    /**
     * Set on the first successful detail reply and never cleared. It gates service binding and
     * suppresses the error view for later failed refreshes.
     */
    boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_policy_detail_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void initViews() {
        showTitle("保单详情.N");
        setupShareViews();
    }

    private void setupShareViews() {
        ScreenshotDetector screenShotUtils = ScreenshotDetector.getInstance(this);
        // After a screenshot, briefly show the share entry when the policy can be shared
        screenShotUtils.setOnShotListener(new ScreenshotDetector.OnShotListener() {
            @Override
            public void onShot(String path) {
                // Uses the same share-entry test as refreshShare. Before the first detail reply
                // policyInfo is null, so a screenshot shows nothing.
                boolean showShareIcon = false;

                if (policyInfo != null
                        && policyInfo.result != null
                        && policyInfo.result.policyMarketingGroup != null) {
                    for (NewPolicyDetailMarketDto market : policyInfo.result.policyMarketingGroup) {
                        if (market != null && "policyShare".equals(market.code)
                                && !TextUtils.isEmpty(market.gotoUrl)) {
                            showShareIcon = true;
                            break;
                        }
                    }
                }

                if (showShareIcon) {
                    // The floating entry stays visible for 3000 ms, then the delayed runnable
                    // hides it on the main thread.
                    screenShort.setVisibility(View.VISIBLE);
                    ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            screenShort.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        });
        screenShotUtils.startWatching();

        // The tap runs the lookup again at tap time, so it follows the current policyInfo rather
        // than the value found when the entry was shown.
        screenShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showShareIcon = false;
                String gotoUrl = "";

                if (policyInfo != null
                        && policyInfo.result != null
                        && policyInfo.result.policyMarketingGroup != null) {
                    for (NewPolicyDetailMarketDto market : policyInfo.result.policyMarketingGroup) {
                        if (market != null && "policyShare".equals(market.code)
                                && !TextUtils.isEmpty(market.gotoUrl)) {
                            showShareIcon = true;
                            gotoUrl = market.gotoUrl;
                            break;
                        }
                    }
                }

                if (showShareIcon) {
                    // Unlike the title-bar share icon, this path adds a channelType query
                    // parameter to the url before routing.
                    gotoUrl = UriUtils.appendQueryParameter(gotoUrl, "channelType", "16");
                    UrlRouter router = new UrlRouter();
                    router.open(NewPolicyDetailActivity.this, gotoUrl);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only copies extras. Calling it again, as the share callbacks do, just re-reads the same
        // intent values.
        policyId = intent.getStringExtra("policyId");
        policyNo = intent.getStringExtra("policyNo");
        policyType = intent.getStringExtra("policyType");
        policyLine = intent.getStringExtra("policyLine");
        isAuth = intent.getStringExtra("isAuth");
    }

    /**
     * Refresh without the loading indicator; it goes through the same guards and callbacks as
     * loadData.
     */
    public void refreshData() {
        loadData(false);
    }

    /**
     * Sends the detail and service requests back to back without waiting, so either reply may
     * arrive first. Casting presenter to PolicyDetailApi holds because createPresenter returns
     * createDetailPresenter().
     */
    void loadData(boolean showLoad) {
        // Example: policyId null with policyNo and policyType set passes. Any call with an empty
        // policyType returns here with no request and no error view.
        if ((TextUtils.isEmpty(policyId) && TextUtils.isEmpty(policyNo)) || TextUtils.isEmpty(policyType)) {
            return;
        }
        if (showLoad) {
            showLoading();
        }
        ((PolicyDetailApi) presenter).requestPolicyDetail(policyId, policyNo, policyType, policyLine, isAuth,
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object o) {
                        // Runs even when showLoad was false.
                        hideLoading();
                        if (o instanceof NewPolicyDetailInfo) {
                            if (o != null) {
                                NewPolicyDetailInfo policyDetailInfo = (NewPolicyDetailInfo) o;
                                policyInfo = policyDetailInfo;
                                dataLoaded = true;
                                bindPolicyInfo(policyDetailInfo);
                            }
                        }

                        // Runs on every detail reply, even one carrying another type, and rebuilds
                        // the title bar from whatever policyInfo currently holds.
                        refreshShare();

                        // Covers the case where the service reply came first and was only cached
                        // because dataLoaded was still false.
                        if (serviceInfo != null) {
                            bindServiceInfo(serviceInfo);
                            bindOffer(serviceInfo);
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase data) {
                        hideLoading();
                        // Once any detail has loaded, a failed refresh keeps the old content
                        // instead of replacing it with the error view.
                        if (!dataLoaded) {
                            showNetworkErrorView(new ReloadListener() {
                                @Override
                                public void onReloadData() {
                                    hideNetworkErrorView();
                                    // Retry shows the loading indicator, since the screen has no
                                    // content at this point.
                                    loadData(true);
                                }
                            });
                        }
                    }
                });
        ((PolicyDetailApi) presenter).requestPolicyServices(policyId, policyNo, policyType, policyLine, isAuth,
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object o) {
                        if (o instanceof NewPolicyDetailServiceInfo) {
                            if (o != null) {
                                // The local variable shadows the field, so the next line needs the
                                // qualified assignment.
                                NewPolicyDetailServiceInfo serviceInfo = (NewPolicyDetailServiceInfo) o;
                                NewPolicyDetailActivity.this.serviceInfo = serviceInfo;
                                // Binds now only if detail data exists; otherwise the detail
                                // callback binds the cached value later.
                                if (dataLoaded) {
                                    bindServiceInfo(serviceInfo);
                                    bindOffer(serviceInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase data) {
                    }
                });
    }

    private void refreshShare() {
        // Clearing first stops repeated calls, one per detail reply, from stacking duplicate title
        // icons.
        getTitlebar().clearMenus();

        if (policyInfo != null && policyInfo.result != null
                && policyInfo.result.policySubscriptGroup != null) {
            // The mgm icon is added before the share icon. Both depend only on the current
            // policyInfo.
            setupMgmIcon(policyInfo.result.policySubscriptGroup);
        }

        boolean showShareIcon = false;
        String gotoUrl = "";

        if (policyInfo != null
                && policyInfo.result != null
                && policyInfo.result.policyMarketingGroup != null) {
            for (NewPolicyDetailMarketDto market : policyInfo.result.policyMarketingGroup) {
                if (market != null && "policyShare".equals(market.code)
                        && !TextUtils.isEmpty(market.gotoUrl)) {
                    showShareIcon = true;
                    gotoUrl = market.gotoUrl;
                    break;
                }
            }
        }

        // With no share entry no share icon is added; the menus were already cleared above.
        if (showShareIcon) {
            setupShareIcon(gotoUrl);
        }
    }

    private void bindPolicyInfo(NewPolicyDetailInfo policyInfo) {
        // With a null result nothing is rebound, so the components keep their earlier values.
        if (policyInfo != null && policyInfo.result != null) {
            NewPolicyDetailDto newPolicyDetailDto = policyInfo.result;
            baseInfoComponent.setBaseInfo(newPolicyDetailDto.policyInfo);
            baseInfoComponent.setHeaderInfo(newPolicyDetailDto.policyHeader);
            baseInfoComponent.setPropertyList(newPolicyDetailDto.policyBaseGroup);

            // The same policyMarketingGroup list drives this component and every share-entry
            // lookup in this class.
            marketComponent.setMarkets(newPolicyDetailDto.policyMarketingGroup);
            dutyComponent.setDuty(newPolicyDetailDto.policyLiabilityGroup);
            extraComponent.setProperties(newPolicyDetailDto.policyExtraGroup);
            clauseComponent.setClauses(newPolicyDetailDto.view);

            actionComponent.setActions(newPolicyDetailDto.policyButtonGroup);
        }
    }

    private void bindServiceInfo(NewPolicyDetailServiceInfo serviceInfo) {
        if (serviceInfo != null && serviceInfo.result != null) {
            NewPolicyDetailServicesDto serviceInfoDto = serviceInfo.result;
            servicesComponent.setServices(serviceInfoDto);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume calls loadData(true) and shows loading. firstLoad then becomes
        // false, so returning from another screen reloads silently.
        loadData(firstLoad);
        firstLoad = false;
    }

    private void setupShareIcon(String url) {
        // Each call adds a new icon with its own captured url.
        addTitleIcon(R.drawable.share_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    UrlRouter router = new UrlRouter();
                    router.open(NewPolicyDetailActivity.this, url);
                    // Tracked only when a route was actually opened.
                    EventTracker.getInstance().trackEvent("tag:PolicyDetails_share");
                }
            }
        });
    }

    private void setupMgmIcon(final NewPolicyDetailSubscriptDto dto) {
        // The click opens the share dialog for the subscript data captured at this call.
        addTitleIcon(R.drawable.mgm_nav_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(dto);
                EventTracker.getInstance().trackEvent("tag:BDdetail_LBHBshare");
            }
        });

        if (!mgmIconShown) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            boolean showShareIcon = false;

            if (policyInfo != null
                    && policyInfo.result != null
                    && policyInfo.result.policyMarketingGroup != null) {
                for (NewPolicyDetailMarketDto m : policyInfo.result.policyMarketingGroup) {
                    if (m != null && "policyShare".equals(m.code)
                            && !TextUtils.isEmpty(m.gotoUrl)) {
                        showShareIcon = true;
                        break;
                    }
                }
            }
            // Example: with a share entry the tooltip sits 31dp in from the right edge, converted
            // to pixels by DensityUtils; without one it is flush right.
            layoutParams.rightMargin = DensityUtils.dp2px(this, showShareIcon ? 31 : 0);
            mgmIcon.setLayoutParams(layoutParams);
            mgmIcon.setVisibility(View.VISIBLE);
            // Hidden after 5 * 1000 = 5000 ms through the view's own message queue.
            mgmIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mgmIcon.setVisibility(View.GONE);
                }
            }, 5 * 1000);

            // Set after scheduling, so later refreshShare calls still add the title icon but skip
            // the tooltip.
            mgmIconShown = true;
        }
    }

    private void showShareDialog(NewPolicyDetailSubscriptDto dto) {
        // Null subscript data shows no dialog.
        if (dto == null) {
            return;
        }

        final LocalShareData shareData = new LocalShareData();
        shareData.url = dto.gotoUrl;
        shareData.title = dto.subscriptTitle;
        shareData.desc = dto.subscriptDesc;
        shareData.imageUrl = dto.subscriptIcon;
        // Offers the platform codes 2, 3, 4 and 5. The dialog's which value is passed straight to
        // shareByType, which maps those codes.
        shareData.typeSet = LocalShareData.getTypes("2,3,4,5");
        new ShareDialog.Builder(this).setPlatforms(shareData.typeSet,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        shareByType(which, shareData);
                    }
                }).setTipsText("发拼手气礼包 赢现金奖励")
                .setContent("bdshare")
                .setGradientStart("#FEA740")
                .setGradientEnd("#FC614D")
                .setIconUrl("res:///" + R.drawable.mgm_nav_icon)
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    private void shareByType(int shareType, final LocalShareData data) {
        // Codes 2 and 3 go to WeChatShareHelper session and timeline, 4 and 5 go to ShareHelper QQ
        // and Qzone, and 6 goes to the mini-program share. Any other value does nothing.
        switch (shareType) {
            case 2:
                WeChatShareHelper.getInstance().shareLocalDataToSession(
                        createShareCallback(), data);
                break;
            case 3:
                WeChatShareHelper.getInstance().shareLocalDataToTimeline(
                        createShareCallback(), data);
                break;
            case 4:
                ShareHelper.getInstance().shareWebToQQ(this, createShareSdkListener(), data);
                break;
            case 5:
                ShareHelper.getInstance().shareWebToQzone(this, createShareSdkListener(), data);
                break;

            case 6:
                WeChatShareHelper.getInstance().shareMiniProgramData(this,
                        createShareCallback(), data);
                break;
            default:
                break;
        }
    }

    /**
     * Cancel, success and failure each call the adapter's own handler and then initData, which
     * only re-reads the intent extras.
     */
    public WeChatShareHelper.ShareCallback createShareCallback() {
        return new WeChatShareHelper.WxShareCallbackAdapter() {
            @Override
            public void onCancel() {
                super.onCancel();
                initData();
            }

            @Override
            public void onSuccess(BaseResp resp) {
                super.onSuccess(resp);
                initData();
            }

            @Override
            public void onFailure(BaseResp resp) {
                super.onFailure(resp);
                initData();
            }
        };
    }

    /**
     * Same pattern for ShareHelper replies: the superclass handler first, then initData.
     */
    public ShareHelper.ShareResultListener createShareSdkListener() {
        return new ShareHelper.ShareResultListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                initData();
            }

            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                initData();
            }

            @Override
            public void onError(UiError uiError) {
                super.onError(uiError);
                initData();
            }
        };
    }

    private void bindOffer(NewPolicyDetailServiceInfo serviceInfo) {
        if (serviceInfo != null && serviceInfo.result != null) {
            NewPolicyDetailServicesDto serviceInfoDto = serviceInfo.result;
            // Only the first offer is shown. A null or empty offerGroup leaves the offer component
            // unchanged.
            if (serviceInfoDto != null && serviceInfoDto.offerGroup != null
                    && serviceInfoDto.offerGroup.size() > 0) {
                offerComponent.setOffer(serviceInfoDto.offerGroup.get(0));
            }
        }
    }

    /**
     * Overridable factory. Its return type is what makes the PolicyDetailApi cast in loadData
     * hold.
     */
    protected PolicyDetailApi createDetailPresenter() {
        return new PolicyDetailApi();
    }

    /**
     * The key getters return null before initData. getPolicyInfo returns null until the first
     * detail reply.
     */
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

    public NewPolicyDetailInfo getPolicyInfo() {
        return policyInfo;
    }
}
