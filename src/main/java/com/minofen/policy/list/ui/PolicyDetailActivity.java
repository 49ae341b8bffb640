/*
 * Shows the details of one policy. It reads identifiers and an optional prefetched
 * PolicyCompatInfo from the launch intent and binds that snapshot at once. On every resume it
 * queries the policy again through PolicyRepository and rebinds when data arrives. bindPolicyData
 * is the single fan-out point: it passes the shared policyInfo to the header, duty, rules,
 * services, lookup, action-bar, offer and share sections, and several of these hide themselves
 * when their part of the data is absent. The action bar is driven by actionMap, keyed by
 * buttonKey, and a shareApply deadline runs a once-per-second countdown that triggers a silent
 * refetch when it expires. A screenshot watcher, a notification-permission banner and share
 * dialogs complete the screen.
 */
package com.minofen.policy.list.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.UiError;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.RouterResultCallback;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.CountdownUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.view.ClaimTipsDialog;
import com.minofen.policy.list.adapter.PolicyServiceAdapter;
import com.minofen.policy.list.adapter.PolicyDetailAdapter;
import com.minofen.policy.list.data.PolicyActionItem;
import com.minofen.policy.list.data.PolicyAuthInfo;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyOfferInfo;
import com.minofen.policy.list.data.PolicyPropertyInfo;
import com.minofen.policy.list.data.PolicyShareInfo;
import com.minofen.policy.list.ui.detail.PolicyAuthRenewalView;
import com.minofen.policy.list.ui.detail.PolicyBaseView;
import com.minofen.policy.list.ui.detail.PolicyDutyView;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.policy.list.presenter.PolicyRepository;
import com.minofen.policy.material.presenter.ClaimApplyInfoPresenter;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.HashMap;

public class PolicyDetailActivity extends ActivityBase {

    /**
     * Route used to create the page manager when the activity was started without one; see
     * readIntentExtras.
     */
    public static final String ACTION_URI = "zaapp://zai.policyDetail";
    @BindView(R.id.policy_rules_info)
    ZAListView mRulesView;
    @BindView(R.id.scroll_view_container)
    NestedScrollView mContainer;
    /**
     * Only callServiceLayout's visibility is changed, and only when a phone action with a
     * non-empty URL exists; callServiceAction receives the click listener.
     */
    @BindView(R.id.call_service_action)
    View callServiceAction, callServiceLayout;
    @BindView(R.id.service_list)
    VerticalRecyclerView mServiceListView;
    @BindView(R.id.main_info)
    PolicyBaseView mMainInfoView;
    @BindView(R.id.lookup)
    LinearLayout mLookupView;
    @BindView(R.id.duties)
    PolicyDutyView mDutyInfoView;
    @BindView(R.id.actions_layout)
    LinearLayout mActionView;
    /**
     * Reassigned from mActionView in setupActionItems; the countdown runnable posts itself on this
     * view, so it must be non-null for the countdown to run.
     */
    @BindView(R.id.btn2)
    TextView thirdBtn;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    @BindView(R.id.layout_time_countdown)
    View layout_time_countdown;
    @BindView(R.id.auth_renewal)
    PolicyAuthRenewalView authRenewalView;
    @BindView(R.id.screen_short)
    LinearLayout screenShort;

    @BindView(R.id.policy_offer_icon)
    SimpleDraweeView offerIcon;
    @BindView(R.id.policy_offer_image)
    SimpleDraweeView offerImage;
    @BindView(R.id.offer_layout)
    View offerLayout;
    @BindView(R.id.policy_offer_title)
    TextView offerTitle;
    @BindView(R.id.policy_offer_desc)
    TextView offerDesc;

    @BindView(R.id.mgm_icon)
    ImageView mgmIcon;
    @BindView(R.id.btn1)
    TextView secondBtn;

    /**
     * Together with policyNo and policyType, this is a query key for fetchPolicy, which needs
     * policyType plus at least one of policyId or policyNo.
     */
    private String policyId;
    private String policyNo;
    private String policyType;
    private String policyLine;
    private String authFlag;
    /**
     * Limits the subscript hint icon to one showing per activity instance, even though
     * setupShareViews runs again on every rebind.
     */
    private boolean mgmIconShown;
    ScreenshotDetector screenShotMonitor;
    /**
     * Rebuilt from scratch in each setupActionItems call; if two items share a buttonKey,
     * HashMap.put keeps the later one.
     */
    HashMap<String, PolicyActionItem> actionMap;
    private PolicyActionItem[] actionItems;
    /**
     * Starts as the intent snapshot, if any, and is replaced by every successful fetch result,
     * including a null one.
     */
    private PolicyCompatInfo policyInfo;
    /**
     * Set by the first successful response; after that, failed refetches no longer replace the
     * screen with the network error view.
     */
    boolean dataLoaded = false;
    /**
     * Only the very first resume shows the loading indicator; later resumes refresh silently.
     */
    boolean firstResume = true;
    /**
     * Stays -1 until a shareApply item supplies buttonDeadLine; CountdownUtils.formatCountdown
     * turns it into the remaining-time label.
     */
    long countdownDeadline = -1;
    /**
     * Guards startCountdown so the runnable is never queued twice; stopCountdown clears it.
     */
    boolean countdownActive = false;


    /**
     * Each tick first schedules the next tick one second later, then formats the time left. A
     * blank result means the deadline has passed: stopCountdown then removes the tick just queued,
     * and fetchPolicy(false) rebuilds the buttons without a loading indicator. Once
     * countdownActive is false, the next tick does nothing and the loop ends.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if(countdownActive && thirdBtn != null) {
                thirdBtn.postDelayed(this, 1000);
                String cdText = CountdownUtils.formatCountdown(countdownDeadline);
                if (StringUtils.isBlank(cdText)) {
                    stopCountdown();
                    fetchPolicy(false);
                } else {
                    // The formatted remaining time is shown with a fixed suffix appended.
                    tv_time_countdown.setText(cdText + "后截止");
                }
            }
        }
    };

    @BindView(R.id.notification_message_layout)
    public View messageLayout;
    @BindView(R.id.message_button_layout)
    public View messageButtonLL;
    @BindView(R.id.message_close_icon)
    public View messageCloseIcon;
    @BindView(R.id.message_open_tips)
    public TextView messageOpenTips;
    @BindView(R.id.message_open_button)
    public View messageOpenButton;

    /**
     * Static, so closing the banner hides it for every later instance of this screen for as long
     * as the process lives.
     */
    private static boolean messageDismissed = false;
    
    /**
     * Hidden when the system reports notifications enabled or the user closed it. It is recomputed
     * on each resume, so returning from the settings page with notifications switched on hides it.
     */
    private void updateMessageVisibility() {
        messageLayout.setVisibility(
                (isNotificationEnabled() || messageDismissed) ? View.GONE : View.VISIBLE);
    }

    /**
     * Backgrounds are built in code rather than from drawables. Corner radii are converted from dp
     * so they scale with screen density, and the button gets a two-colour linear gradient.
     */
    private void setupMessageViews() {
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(Color.parseColor("#FFFAEC"));
        shape1.setCornerRadius(DensityUtils2.dp2px(this, 5));
        messageLayout.setBackground(shape1);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int colors[] = {Color.parseColor("#00DD8C"), Color.parseColor("#00C3DD")};
        shape2.setColors(colors);
        shape2.setCornerRadius(DensityUtils2.dp2px(this, 13));
        messageOpenButton.setBackground(shape2);

        // Closing both hides the banner now and sets the static flag that keeps
        // updateMessageVisibility from showing it again.
        messageCloseIcon.setOnClickListener(v -> {
            messageDismissed = true;
            messageLayout.setVisibility(View.GONE);
        });

        messageOpenTips.setText("立即开启系统通知，随时接收续保提醒");

        // Opens the system application-details settings page for this package, where notifications
        // can be switched on. The new-task flag is added to the intent, and any Throwable from
        // launching is caught, so a failed launch leaves the screen as it was.
        messageButtonLL.setOnClickListener((View v) -> {
            try {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
                EventTracker.getInstance().trackEvent("PolicyDetails_MessageTips");
            } catch(Throwable t) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy_detail_combine_all;
    }

    @Override
    protected BasePresenter getPresenter() {
        return newPresenter();
    }

    /**
     * policyInfo is null when the launcher passed no snapshot; then loadData binds nothing and the
     * screen waits for the first fetch.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();

        if (pageManager == null) {
            pageManager = UrlRouter.create(PolicyDetailActivity.ACTION_URI);
        }

        policyId = intent.getStringExtra("policyId");
        policyNo = intent.getStringExtra("policyNo");
        policyType = intent.getStringExtra("policyType");
        policyLine = intent.getStringExtra("policyLine");
        authFlag = intent.getStringExtra("isAuth");
        policyInfo = intent.getParcelableExtra("policyDetailsInfo");
    }

    /**
     * The content and the action bar start invisible so empty layouts are not shown.
     * bindPolicyData reveals the content, and setupActionItems decides the action bar.
     */
    @Override
    protected void initViews() {
        EventTracker.getInstance().trackEvent("tag:PolicyList_PolicyDetails");
        initTitle();

        mContainer.setVisibility(View.INVISIBLE);
        mActionView.setVisibility(View.INVISIBLE);

        screenShotMonitor = ScreenshotDetector.getInstance(this);
        // After a screenshot, the screenShort shortcut appears for three seconds, but only when
        // the current policy has a non-empty share expendUrl.
        screenShotMonitor.setOnShotListener(new ScreenshotDetector.OnShotListener() {
            @Override
            public void onShot(String imagePath) {
                if (policyInfo != null) {
                    if (policyInfo.policyShareInfo != null && !TextUtils.isEmpty(policyInfo.policyShareInfo.expendUrl)) {
                        screenShort.setVisibility(View.VISIBLE);
                        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                screenShort.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }

                }
            }
        });

        screenShotMonitor.startWatching();

        screenShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyInfo != null && policyInfo.policyShareInfo != null && !TextUtils.isEmpty(policyInfo.policyShareInfo.expendUrl)) {
                    // The tap opens expendUrl with channelType=16 appended, which sets it apart
                    // from the title-bar share icon; that icon opens expendUrl unchanged.
                    String url = UriUtils.appendQueryParameter(policyInfo.policyShareInfo.expendUrl, "channelType", "16");
                    new UrlRouter().open(PolicyDetailActivity.this, url);
                }

            }
        });

        setupMessageViews();
    }

    /**
     * Binds whatever policyInfo currently holds without a network call. The share callbacks also
     * call it to redraw after a share finishes.
     */
    @Override
    protected void loadData() {
        if (policyInfo != null) {
            bindPolicyData();
        }
    }

    /**
     * Stopping the watcher and the countdown ends the self-rescheduling tick, so it does not keep
     * posting after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenShotMonitor != null) {
            screenShotMonitor.stopWatching();
        }
        stopCountdown();
    }

    /**
     * Each return to the screen refetches the policy. firstResume is read before it is cleared, so
     * only the first call shows loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchPolicy(firstResume);
        firstResume = false;
        updateMessageVisibility();
    }

    /**
     * Factory behind getPresenter. fetchPolicy casts presenter to PolicyRepository, and the
     * declared return type keeps overrides compatible with that cast.
     */
    protected PolicyRepository newPresenter() {
        return new PolicyRepository();
    }

    void initTitle() {
        showTitle("保单详情");
    }

    /**
     * Requires a non-null policyInfo, and every caller checks for that. Each call creates new
     * adapters and listeners from the current data, so it can run again after every fetch or
     * share.
     */
    void bindPolicyData() {
        mContainer.setVisibility(View.VISIBLE);
        mMainInfoView.bindData(policyInfo, policyLine);
        mDutyInfoView.bind(policyInfo);
        authRenewalView.setData(policyInfo);
        // Disabling nested scrolling lets the service list scroll as part of the outer
        // NestedScrollView instead of on its own.
        mServiceListView.setNestedScrollingEnabled(false);

        setupRules();
        setupServiceList(policyInfo);
        setupLookupViews();
        setupActionItems();
        setupOfferCard();
        setupShareViews();

    }

    /**
     * The card is shown only when offerInfo exists; a tap opens offerInfo.detailUrl, which the
     * listener captured when the card was bound.
     */
    void setupOfferCard() {
        if (policyInfo != null && policyInfo.offerInfo != null) {
            final PolicyOfferInfo offerInfo = policyInfo.offerInfo;
            offerLayout.setVisibility(View.VISIBLE);
            offerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UrlRouter().open(PolicyDetailActivity.this, offerInfo.detailUrl);
                }
            });
            ImageLoader.display(offerImage, (Object) offerInfo.offerBackPic);
            ImageLoader.display(offerIcon, (Object) offerInfo.offerIcon);
            offerTitle.setText(offerInfo.offerTitle);
            offerDesc.setText(offerInfo.offerDesc);
        } else {
            offerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null rules list only hides the divider; the adapter is still created and
     * attached with that list.
     */
    void setupRules() {
        if (policyInfo.rulesInfo == null || policyInfo.rulesInfo.size() == 0) {
            View ruleDivider = findViewById(R.id.rules_divider);
            if (ruleDivider != null) {
                ruleDivider.setVisibility(View.GONE);
            }
        }
        PolicyDetailAdapter adapter = new PolicyDetailAdapter(this, policyInfo.rulesInfo, mRulesView, policyInfo, "");
        mRulesView.setAdapter(adapter);
    }

    /**
     * Menus are cleared first so repeated binds do not stack duplicate icons. The subscript icon
     * is added before the expend-share icon, and each appears only when its data is present.
     */
    private void setupShareViews() {
        getTitlebar().clearMenus();

        if(policyInfo != null && policyInfo.subscriptShareInfo != null) {
            setupSubscriptShare(policyInfo.subscriptShareInfo);
        }
        if(policyInfo != null && policyInfo.policyShareInfo != null && !TextUtils.isEmpty(policyInfo.policyShareInfo.expendUrl)) {
            setupExpandShareButton();
        }

    }

    private void setupExpandShareButton() {

        addTitleIcon(R.drawable.share_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(policyInfo != null) {
                    PolicyAuthInfo policyShareInfo = policyInfo.policyShareInfo;
                    if(policyShareInfo != null) {
                        new UrlRouter().open(PolicyDetailActivity.this, policyShareInfo.expendUrl);
                        EventTracker.getInstance().trackEvent("tag:PolicyDetails_share");
                    }
                }
            }
        });

    }

    private void setupSubscriptShare(final PolicyShareInfo shareInfo) {
        addTitleIcon(R.drawable.mgm_nav_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareInfo);
                EventTracker.getInstance().trackEvent("tag:BDdetail_LBHBshare");
            }
        });

        if(!mgmIconShown) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // When the expend-share icon is also present, the hint icon is shifted left by 31dp;
            // otherwise it keeps a 0dp margin at the right edge.
            params.rightMargin= DensityUtils.dp2px(PolicyDetailActivity.this, (policyInfo!= null && policyInfo.policyShareInfo!= null && !TextUtils.isEmpty(policyInfo.policyShareInfo.expendUrl))?31:0);
            mgmIcon.setLayoutParams(params);
            mgmIcon.setVisibility(View.VISIBLE);
            // The hint disappears after five seconds, and the flag set below keeps later rebinds
            // from showing it again.
            mgmIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mgmIcon.setVisibility(View.GONE);
                }
            }, 5000);
            mgmIconShown = true;
        }
    }

    /**
     * A null shareInfo shows nothing. The link, title, description and image come from shareInfo,
     * and the offered platforms come from the type list "2,3,4,5". The value the dialog passes as
     * position goes to shareToPlatform, which switches on those same codes.
     */
    private void showShareDialog(final PolicyShareInfo shareInfo) {
        if (shareInfo != null) {
            final LocalShareData shareData = new LocalShareData();
            shareData.url = shareInfo.shareUrl;
            shareData.title = shareInfo.subscriptTitle;
            shareData.desc = shareInfo.subscriptDesc;
            shareData.imageUrl = shareInfo.subscriptIcon;
            shareData.typeSet = LocalShareData.getTypes("2,3,4,5");

            new ShareDialog.Builder(this)
                    .setPlatforms(shareData.typeSet, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int position) {
                            dialogInterface.dismiss();
                            shareToPlatform(position, shareData);
                        }
                    })
                    .setTipsText("发拼手气礼包 赢现金奖励")
                    .setContent("bdshare")
                    .setGradientStart("#FEA740")
                    .setGradientEnd("#FC614D")
                    .setIconUrl("res:///" + R.drawable.mgm_nav_icon)
                    .setCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    })
                    .build().show();

        }
    }

    /**
     * Codes 2, 3 and 6 go to WeChatShareHelper (session, timeline and mini-program data), and
     * codes 4 and 5 go to ShareHelper (QQ and Qzone). Any other value does nothing.
     */
    private void shareToPlatform(int index, LocalShareData data) {
        switch (index) {
            case 2:
                WeChatShareHelper.getInstance().shareLocalDataToSession(createShareCallback(), data);
                break;
            case 3:
                WeChatShareHelper.getInstance().shareLocalDataToTimeline(createShareCallback(), data);
                break;
            case 6:
                WeChatShareHelper.getInstance().shareMiniProgramData(this, createShareCallback(), data);
                break;

            case 4:
                ShareHelper.getInstance().shareWebToQQ(this, createPlatformShareCallback(), data);
                break;
            case 5:
                ShareHelper.getInstance().shareWebToQzone(this, createPlatformShareCallback(), data);
                break;
            default:
                break;
        }
    }

    /**
     * Called with policyInfo itself, so the null and empty checks on item cover the servicesInfo
     * handed to the adapter.
     */
    private void setupServiceList(PolicyCompatInfo item) {
        if (item == null || item.servicesInfo == null || item.servicesInfo.size() == 0) {
            mServiceListView.setVisibility(View.GONE);
        } else {
            mServiceListView.setVisibility(View.VISIBLE);
            PolicyServiceAdapter adapter = new PolicyServiceAdapter(this, policyInfo.servicesInfo, policyLine);
            mServiceListView.setDivider(R.drawable.list_divider_no_padding);
            mServiceListView.setAdapter(adapter);
        }
    }

    void setupLookupViews() {
        // With a null view array, the lookup section is hidden. Otherwise,
        // view[0] fills law_issue and view[1] fills argument, so the array needs at least two
        // entries.
        if (policyInfo.view == null) {
            mLookupView.setVisibility(View.GONE);
        } else {
            mLookupView.setVisibility(View.VISIBLE);
            TextView lawView = (TextView) mLookupView.findViewById(R.id.law_issue);
            lawView.setText(policyInfo.view[0].name);
            lawView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both handlers read policyInfo at tap time, so after a refetch they show the
                    // entries from the newest data.
                    if (policyInfo == null) {
                        return;
                    }
                    showPropertyDialog(policyInfo.view[0]);
                }
            });

            TextView faqView = (TextView) mLookupView.findViewById(R.id.argument);
            faqView.setText(policyInfo.view[1].name);
            faqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (policyInfo == null) {
                        return;
                    }
                    showPropertyDialog(policyInfo.view[1]);
                }
            });
        }
    }

    /**
     * Queried on each resume through NotificationManagerCompat, which reports the app-level
     * notification switch.
     */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Example: buttonInfo with keys claim, shareApply and phone fills actionMap with three entries
     * and copies the shareApply deadline. The bar is then shown through setupActionButtons, and
     * the call layout appears if the phone item has a URL.
     */
    void setupActionItems() {
        actionItems = policyInfo.buttonInfo;

        actionMap = new HashMap<>();

        // With no items, the bar is hidden and any running countdown is cancelled, since the
        // shareApply item that drove it is gone.
        if (actionItems == null || actionItems.length == 0) {
            mActionView.setVisibility(View.GONE);
            stopCountdown();
        } else {
            for (PolicyActionItem item : actionItems) {
                actionMap.put(item.buttonKey, item);
                if("shareApply".equals(item.buttonKey)) {
                    countdownDeadline = item.buttonDeadLine;
                }
            }

            secondBtn = (TextView)mActionView.findViewById(R.id.btn1);
            thirdBtn = (TextView)mActionView.findViewById(R.id.btn2);

            // Only claim, renew and shareApply make the bar visible; a policy whose only item is
            // phone still gets the call layout but no bar.
            if (!actionMap.containsKey("claim") && !actionMap.containsKey("renew") && !actionMap.containsKey("shareApply")) {
                mActionView.setVisibility(View.GONE);
            } else {
                setupActionButtons();
            }

            if(actionMap.containsKey("phone")) {
                final PolicyActionItem item = actionMap.get("phone");
                if (item != null) {
                    final String url = item.buttonUrl;
                    if(!TextUtils.isEmpty(url)) {
                        callServiceLayout.setVisibility(View.VISIBLE);
                        callServiceAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_gengduo-lianxikefu_1");
                                EventTracker.getInstance().trackEvent("tag:policy_detail_QA");
                                new UrlRouter().open(PolicyDetailActivity.this, url);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The left button shows claim when present and otherwise renew. A claim with buttonStatus "1"
     * gets a grey outline, any other status gets a green outline, and renew gets solid green with
     * white text.
     */
    private void setupActionButtons() {
        mActionView.setVisibility(View.VISIBLE);
        secondBtn.setVisibility(View.VISIBLE);
        if (actionMap.containsKey("claim")) {
            secondBtn.setText(actionMap.get("claim").buttonName);
            if ("1".equals(actionMap.get("claim").buttonStatus)) {
                secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_stroke));
                secondBtn.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_stroke));
                secondBtn.setTextColor(getResources().getColor(R.color.text_green));
            }
        } else {
            secondBtn.setText(actionMap.get("renew").buttonName);
            secondBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            secondBtn.setTextColor(getResources().getColor(R.color.white));
        }

        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (policyInfo == null) {
                    return;
                }
                // For policyType "6", a tap hands an empty string to the router and skips the
                // claim and renew handling.
                if ("6".equals(policyInfo.policyType)) {
                    new UrlRouter().open(PolicyDetailActivity.this, "");
                    return;
                }
                if (actionMap.containsKey("claim")) {
                    EventTracker.getInstance().trackEvent("PolicyDetials_FileClaim");
                    // Claims go through the real-name authentication route first; only its
                    // onSuccess continues to onClaimClicked, and cancelling stops there.
                    final String params = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.policyClaimPage, "0", "");
                    UrlRouter router = new UrlRouter();

                    // The effective time and waitingTime are joined by a fixed separator for
                    // display in the waiting-period dialog.
                    String time = policyInfo.policyEffectiveTime + "至" + policyInfo.waitingTime;
                    // When hasInWaiting is "Y" (any case), a dialog comes first: its close button
                    // only records an event, and its continue button starts authentication.
                    // Otherwise authentication starts at once.
                    if("Y".equalsIgnoreCase(policyInfo.hasInWaiting)) {
                        ClaimTipsDialog dialog = new ClaimTipsDialog(PolicyDetailActivity.this, time);
                        dialog.setButtonListeners(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                EventTracker.getInstance().trackEvent("PolicyDetials_ClosePopUp");
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                router.open(PolicyDetailActivity.this, "zaapp://zai.realNameAuth?params=" + params, null, new RouterResultCallback() {
                                    @Override
                                    public void onCancel() {
                                        super.onCancel();
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        super.onSuccess(result);
                                        onClaimClicked();
                                    }
                                });
                                EventTracker.getInstance().trackEvent("PolicyDetials_ContinuePopUp");
                            }
                        });

                        EventTracker.getInstance().trackEvent("PolicyDetials_ShowPopUp");
                        dialog.show();
                    } else {
                        router.open(context, "zaapp://zai.realNameAuth?params=" + params, null, new RouterResultCallback() {

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);
                                onClaimClicked();
                            }
                        });
                    }
                } else {
                    // Without a claim entry the button is renew, so a tap opens the renew URL
                    // directly.
                    openUrl(actionMap.get("renew").buttonUrl);
                }
            }
        });

        // The right button appears only beside a claim: with claim and renew the two share width
        // 1:1; with claim and shareApply they take 2.2:1 and the countdown starts.
        thirdBtn.setVisibility(((actionMap.containsKey("renew") || actionMap.containsKey("shareApply")) && actionMap.containsKey("claim")) ? View.VISIBLE : View.GONE);

        if(thirdBtn.getVisibility() == View.VISIBLE) {
            final PolicyActionItem action;
            if(actionMap.containsKey("renew")) {
                action = actionMap.get("renew");
                ((LinearLayout.LayoutParams)secondBtn.getLayoutParams()).weight = 1;
                ((LinearLayout.LayoutParams)thirdBtn.getLayoutParams()).weight = 1;
            } else {
                action = actionMap.get("shareApply");
                ((LinearLayout.LayoutParams)secondBtn.getLayoutParams()).weight = 2.2f;
                ((LinearLayout.LayoutParams)thirdBtn.getLayoutParams()).weight = 1;

                startCountdown();
                EventTracker.getInstance().trackEvent("PolicyDetailUp_show_" + policyInfo.policyId);
            }
            // The listener captures this action, so a tap logs according to its key and opens its
            // buttonUrl.
            thirdBtn.setText(action.buttonName);
            thirdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (policyInfo == null) {
                        return;
                    }
                    if("renew".equals(action.buttonKey)) {
                        AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_xubao_1");

                    } else if("shareApply".equals(action.buttonKey)){
                        EventTracker.getInstance().trackEvent("PolicyDetailUp_click_" + policyInfo.policyId);
                    }
                    openUrl(action.buttonUrl);
                }
            });
        }

        // If a refetch removed the shareApply item, this cancels the countdown left over from the
        // earlier binding.
        if(!actionMap.containsKey("shareApply")) {
            stopCountdown();
        }
    }

    /**
     * The first tick runs after 100ms rather than a full second, so the countdown label fills in
     * almost at once. Calls made while the countdown is already running are ignored.
     */
    void startCountdown() {
        if(!countdownActive && thirdBtn != null && countdownTask != null) {
            thirdBtn.postDelayed(countdownTask, 100);
            layout_time_countdown.setVisibility(View.VISIBLE);
            countdownActive = true;
        }
    }

    /**
     * Clears the active flag even when the views are missing, so a later startCountdown can begin
     * again.
     */
    void stopCountdown() {
        if(thirdBtn != null && countdownTask != null) {
            thirdBtn.removeCallbacks(countdownTask);
            layout_time_countdown.setVisibility(View.GONE);
        }
        countdownActive = false;
    }

    private void onClaimClicked() {
        if ("1".equals(actionMap.get("claim").buttonStatus)) {
            return;
        }
        if (TextUtils.isEmpty(actionMap.get("claim").buttonUrl)) {
            AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
            applyForClaim();
        } else {
            if (actionMap.get("claim").buttonUrl.startsWith("zaapp://zai.tiger.claim")) {
                AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
                openTigerClaim();
            } else {
                AppPackageUtil.logActionFlag("native_", "baodanchaxun_baodanxiangqingye_woyaolipei_1");
                openUrl(actionMap.get("claim").buttonUrl);
            }
        }
    }

    /**
     * The claimable value picks the outcome. "1" opens the structural claim route carrying
     * applyInfo, "3" opens healthClaimUrl, and "2" does nothing. "0" and any other value show
     * refuseReason as a toast only when it is not blank.
     */
    void applyForClaim() {
        showLoading();
        ClaimApplyInfoPresenter repository = new ClaimApplyInfoPresenter();
        repository.requestApplyInfoByPolicy(0, policyInfo.policyNo, null, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                hideLoading();
                CommonClaimApplyInfo applyInfo = (CommonClaimApplyInfo) result;
                if (applyInfo == null) {
                    return;
                }
                if ("0".equals(applyInfo.claimable)) {
                    if (StringUtils.isBlank(applyInfo.refuseReason)) {
                        return;
                    }
                } else if ("1".equals(applyInfo.claimable)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_STRUCTURAL_CLAIM", applyInfo);
                    new UrlRouter().open(PolicyDetailActivity.this, "zaapp://zai.structural.apply.claim", bundle);
                    return;
                } else if ("2".equals(applyInfo.claimable)) {
                    return;
                } else if ("3".equals(applyInfo.claimable)) {
                    new UrlRouter().open(PolicyDetailActivity.this, applyInfo.healthClaimUrl);
                    return;
                } else if (StringUtils.isBlank(applyInfo.refuseReason)) {
                    return;
                }
                ToastUtils.showToastWithFallback(applyInfo.refuseReason);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                hideLoading();
            }
        });
    }

    /**
     * Passes a Policy carrying only policyId and policyNo to the claim-apply route.
     */
    void openTigerClaim() {
        Bundle bundle = new Bundle();
        Policy policy = new Policy();
        policy.policyId = policyInfo.policyId;
        policy.policyNo = policyInfo.policyNo;
        bundle.putParcelable("KEY_POLICY", policy);
        new UrlRouter().open(this, "zaapp://zai.tiger.claim.apply", bundle);
    }

    void openUrl(String url) {
        UrlRouter router = new UrlRouter();
        router.open(this, url);
    }

    /**
     * Cancel, success and failure all call loadData, which redraws from the current policyInfo
     * without a network request.
     */
    public WeChatShareHelper.ShareCallback createShareCallback() {
        return new WeChatShareHelper.WxShareCallbackAdapter() {

            @Override
            public void onCancel() {
                super.onCancel();
                loadData();
            }

            @Override
            public void onSuccess(BaseResp response) {
                super.onSuccess(response);
                loadData();
            }

            @Override
            public void onFailure(BaseResp response) {
                super.onFailure(response);
                loadData();
            }
        };
    }

    /**
     * Same as createShareCallback but for ShareHelper's listener type: every outcome redraws from
     * the current policyInfo.
     */
    public ShareHelper.ShareResultListener createPlatformShareCallback() {
        return new ShareHelper.ShareResultListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                loadData();
            }

            @Override
            public void onComplete(Object response) {
                super.onComplete(response);
                loadData();
            }

            @Override
            public void onError(UiError e) {
                super.onError(e);
                loadData();
            }
        };
    }

    /**
     * Only the title is filled, from property.name; the content text is left as the dialog
     * provides it. Confirm and cancel both just dismiss.
     */
    void showPropertyDialog(final PolicyPropertyInfo property) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView textView) {
                textView.setText(property.name);
            }

            @Override
            public void bindContent(TextView textView) {

            }

            @Override
            public void bindConfirm(TextView textView) {
                textView.setText("我知道了");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView textView) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Without policyType, or without both policyId and policyNo, it returns before any request and
     * shows no loading. On success, dataLoaded is set before the null check, and a null result
     * replaces policyInfo but leaves the old views as they were. On failure, the error view
     * appears only when nothing has loaded yet, and its reload retries with loading shown.
     */
    void fetchPolicy(boolean showLoading) {
        if ((TextUtils.isEmpty(policyId) && TextUtils.isEmpty(policyNo)) || TextUtils.isEmpty(policyType)) {
            return;
        }

        if (showLoading) {
            showLoading();
        }

        ((PolicyRepository) presenter).queryPolicyDetail(policyId, policyNo, policyType, policyLine, authFlag, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                hideLoading();
                dataLoaded = true;
                policyInfo = (PolicyCompatInfo) result;
                if (policyInfo != null) {
                    bindPolicyData();
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                hideLoading();
                if (!dataLoaded) {
                    showNetworkErrorView(new ReloadListener() {
                        @Override
                        public void onReloadData() {
                            hideNetworkErrorView();
                            fetchPolicy(true);
                        }
                    });
                }
            }
        });
    }

}
