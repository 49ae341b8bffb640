/*
 * Settings screen that fills in version, channel and device details, shows binding states for the
 * WeChat and MaiMai accounts, and sends most taps through one click dispatcher to app-router URIs.
 * Remote data arrives through callbacks that write shared fields: loadMaimaiState fills
 * maiMaiDetail for openMaimaiDetail, and loadAboutZa fills aboutZaUrl for the about-us tap.
 * versionTapCount is shared between the click dispatcher and the Handler, which together form a
 * timed tap counter. Debug-only or non-production tools sit beside the user settings: a gateway
 * encryption toggle, token overwrite, React Native entry points, UBI trip controls, and editors
 * for the server and web URLs.
 */
package com.minofen.insurance.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mellavan.zanetwork.NetworkStatus;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.data.MineUserInfo;
import com.minofen.insurance.provider.MaiMaiProvider;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.reactnative.ZAReactDevelopActivity;
import com.minofen.reactnative.ZAReactScanActivity;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.data.UserData;
import com.minofen.user.interceptor.GatewayEncryptInterceptor;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.thirdpartlogin.LoginResultListener;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginEnum;
import com.minofen.user.thirdpartlogin.ThirdPartyLoginHelper2;
import com.minofen.user.traderpassword.navigation.TransPwNavigator;
import com.minofen.user.ubi.UbiSwitchHelper;
import com.minofen.user.ui.custom.ZASwitchButton;
import com.minofen.user.webview.BaseWebView;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose presenter is a MaiMaiProvider; the annotation and the lifecycle overrides at the
 * end of the class feed an instrumentation agent.
 */
@NBSInstrumented
public class SetUpActivity extends ActivityBase<MaiMaiProvider> {

    /**
     * Public app-scheme URI constant associated with this settings screen; nothing in this class
     * reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.my.setup";

    /**
     * Taps counted on the version row since the last reset. A delayed message resets it to 0 eight
     * seconds after the first tap, and the eighth tap resets it as well. The delayed reset from a
     * finished round stays queued, so a new round started before it fires is cut back to 0 when it
     * lands.
     */
    int versionTapCount = 0;

    /**
     * Shows "v " followed by the app version string; set in showVersionInfo.
     */
    @BindView(R.id.setup_app_update)
    TextView versionText;
    /**
     * Channel name inside the channelInfo block, which only the version-tap sequence reveals.
     */
    @BindView(R.id.setting_channel_name)
    TextView settingChannelName;
    @BindView(R.id.setting_device_id)
    TextView settingDeviceId;
    /**
     * Scrolled to the bottom once the hidden channel block is revealed, so the block comes into
     * view.
     */
    @BindView(R.id.setting_scrolling_view) ScrollView settingScrollingView;
    /**
     * Writes straight to the static NetworkStatus.pushEnabled flag on every change; its starting
     * checked state comes from the layout.
     */
    @BindView(R.id.setting_switch_websocket) Switch websocketSwitch;
    @BindView(R.id.setting_pushmsg_checkbox) LinearLayout pushmsgCheckbox;
    /**
     * Container for the channel and device id rows; hidden in initData and shown by the eighth
     * version tap.
     */
    @BindView(R.id.setting_more_ll) LinearLayout channelInfo;
    @BindView(R.id.cachesize) TextView cachesize;
    @BindView(R.id.securityguide_tip) TextView gestureNotSetTxt;
    @BindView(R.id.transactionguide_tip) TextView transactionNotSetTxt;
    @BindView(R.id.setpw_text) TextView setPwText;
    @BindView(R.id.rl_transaction_password) LinearLayout rlTransactionPassword;
    @BindView(R.id.new_version) TextView newVersion;
    @BindView(R.id.tab_new) ImageView tabNew;
    @BindView(R.id.img_new_version) ImageView imgNewVersion;
    /**
     * No-trace browsing switch, persisted under the "none_trace" preference key.
     */
    @BindView(R.id.ll_noTrace) Switch noneTraceSwitch;
    @BindView(R.id.ll_noTrace_click) View noneTraceClick;
    @BindView(R.id.zatest_viewgroup) LinearLayout zaTestViewgroup;
    @BindView(R.id.token_invalidate) View tokenInvalidate;
    /**
     * Privacy policy row; it becomes visible only after the CMS extra info parses into a name and
     * URL.
     */
    @BindView(R.id.policy_wrapper) View policyPrivacy;
    @BindView(R.id.start_ubi_trip) View start_ubi_trip;
    @BindView(R.id.end_ubi_trip) View end_ubi_trip;
    @BindView(R.id.uc_wx_bind_group) RelativeLayout ucWxBindGroup;
    @BindView(R.id.wx_bind_state) TextView wxBindState;
    @BindView(R.id.weixin_icon) ImageView weixin_icon;
    @BindView(R.id.about_za) LinearLayout aboutZA;

    @BindView(R.id.maimai_state) TextView maimaiState;
    @BindView(R.id.maimai_icon) ImageView maimaiicon;
    /**
     * Row holding the gateway encryption toggle; visible only in debug mode or on a non-"prd"
     * channel.
     */
    @BindView(R.id.zt_encrypt) View encryptLayout;
    @BindView(R.id.switch_encrypt) ZASwitchButton encryptSwitch;

    /**
     * Last result of loadMaimaiState. It is null until the first callback arrives, and
     * openMaimaiDetail passes on whatever it holds at tap time.
     */
    MaiMaiDetail maiMaiDetail;

    /**
     * Captured when the activity is built and fetched again in initData. Password,
     * trading-password and account-security handling read it, and each does nothing when it is
     * null.
     */
    UserData userData = UserManager.getInstance().getUserData();

    @Override
    public MaiMaiProvider createPresenter() {
        return initialize();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        loadMaimaiState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public MaiMaiProvider initialize() {
        return new MaiMaiProvider();
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            inviteUrl = getIntent().getStringExtra("INVITEURL");
            LogUtils.debug("inviteUrl:" + inviteUrl);
        }
    }

    /**
     * In debug mode or on any channel other than "prd", the switch is restored from the stored
     * preference. Each change updates the live interceptor and persists the value, so the two stay
     * in step across launches. In production the row is hidden and the switch is only drawn as
     * off; the interceptor and the stored preference are left untouched.
     */
    void setUpEncryptAndTokenTools() {
        if (AppEnv.debugMode || !AppEnv.channel.equals("prd")) {
            encryptLayout.setVisibility(View.VISIBLE);
            boolean enabled = PreferenceCache.instance.getBoolean(GatewayEncryptInterceptor.enableGatewayEncryptKey, false);
            encryptSwitch.setSwitchState(enabled);
            encryptSwitch.setOnSwitchStateListener(new ZASwitchButton.SwitchStateListener() {
                @Override
                public void onSwitchStateChanged(boolean isOpen) {
                    GatewayEncryptInterceptor.getInstance().setGatewayEncryptEnabled(isOpen);
                    PreferenceCache.instance.putBoolean(GatewayEncryptInterceptor.enableGatewayEncryptKey, isOpen);
                }
            });
        } else {
            encryptLayout.setVisibility(View.GONE);
            encryptSwitch.setSwitchState(false);
        }

        // The listener is attached in every environment. After confirmation it overwrites the
        // current user's access key and token with a fixed placeholder string.
        tokenInvalidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SetUpActivity.this);
                builder.setMessage("确定清除TOEKN吗");
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Fetches UserData at confirmation time, not from the field, so the
                        // overwrite hits whichever user is current when OK is pressed. With no
                        // user loaded, confirming only dismisses the dialog.
                        UserData userData = UserManager.getInstance().getUserData();
                        if (userData != null) {
                            userData.setAccessKey("12345678");
                            userData.setUserToken("12345678");
                        }
                    }
                });
                builder.setNegativeButton("取消", (dialog, id) -> dialog.dismiss());

                builder.create().show();
            }
        });
    }

    @Override
    public void initViews() {
        showTitle("设置");

        initSwitches();

        showVersionInfo();

        initEmpty();

        setUpEncryptAndTokenTools();

        loadPrivacyPolicy();

        loadAboutZa();

        // Opens an app-market chooser so the user can rate the app.
        findViewById(R.id.pingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketUtils.openMarketChooser(SetUpActivity.this);
            }
        });
        findViewById(R.id.uc_wx_bind_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is hidden in both callbacks. On success the row switches
                // to the bound state and the account info is refreshed. On failure a toast appears
                // only when the response carries a returnMsg; otherwise it fails silently.
                showLoading();
                ThirdPartyLoginHelper2.bindAccount(SetUpActivity.this, ThirdPartyLoginEnum.WX, new LoginResultListener() {
                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        showWxBoundState();
                        AccountInfoRepository.getInstance().refreshAll();
                    }

                    @Override
                    public void onFailure(ResponseBase responseBase) {
                        hideLoading();
                        if (responseBase != null && responseBase.returnMsg != null) {
                            ToastUtils.showToastWithFallback(responseBase.returnMsg);
                        }
                    }
                });
            }
        });

        // Opens the MaiMai detail screen with the detail loaded most recently.
        findViewById(R.id.maimai_group).setOnClickListener(v -> openMaimaiDetail());

        delayInit = true;

        // Kept hidden until loadAboutZa's callback supplies a non-empty about URL.
        aboutZA.setVisibility(View.GONE);

        // The default is unbound with the row tappable; the check below overrides it. For example,
        // thirdAccountTypes {"2","1"} contains "1" and shows the bound state, while null, an empty
        // array or {"2"} stays unbound.
        wxBindState.setText("未绑定");
        wxBindState.setTextColor(getResources().getColor(R.color.brand_red));
        ucWxBindGroup.setEnabled(true);
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null && userData.accountInfo.thirdAccountTypes != null && userData.accountInfo.thirdAccountTypes.length > 0) {
            // Same visual state as showWxBoundState; a change to one should be mirrored in the
            // other.
            if (Arrays.asList(userData.accountInfo.thirdAccountTypes).contains("1")) {
                wxBindState.setText("已绑定");
                weixin_icon.setVisibility(View.INVISIBLE);
                wxBindState.setTextColor(getResources().getColor(R.color.text_gray));
                ucWxBindGroup.setEnabled(false);
            }
        }
    }

    private void loadPrivacyPolicy() {
        // Requests the "APPBasic" CMS resource with tag 0. Its extraInfo must be JSON shaped like
        // {"privacyProtocol":{"protocolName":…,"protocolUrl":…}}. A missing object or key throws
        // JSONException, which hides the row. A result of another type, or the onNoData path,
        // leaves the row as it was.
        new CmsRequestService().queryResourceBean(0, "APPBasic", new DataCallback() {
            @Override
            public void onDataBack(int tag, Object result) {
                if (result instanceof CmsResourceBean) {
                    CmsResourceBean bean = ((CmsResourceBean)result);
                    try {
                        JSONObject json = NBSJSONObjectInstrumentation.init(bean.getExtraInfo());
                        JSONObject protocol = json.getJSONObject("privacyProtocol");
                        String name = protocol.getString("protocolName");
                        String url = protocol.getString("protocolUrl");
                        ((TextView)policyPrivacy.findViewById(R.id.privacy_text)).setText(name);

                        // The lambda captures this response's URL, so a later successful load
                        // replaces the target.
                        policyPrivacy.setOnClickListener(view -> openPrivacyPolicy(url, view));

                        policyPrivacy.setVisibility(View.VISIBLE);

                    } catch (JSONException e) {
                        policyPrivacy.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNoData(int tag, ResponseBase responseBase) {
            }

            private void openPrivacyPolicy(String url, View view) {
                // Routes to the policy URL and records a trace event for the tap.
                new AppRouter().navigate(SetUpActivity.this, url);
                AppLogger.getInstance().logTrace("Setting_PrivacyTerms");
            }
        });
    }

    private void openMaimaiDetail() {
        // Parcels the current maiMaiDetail under "MAIMAI_DETAIL_INFO". Before the first load
        // returns, that value is null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("MAIMAI_DETAIL_INFO", maiMaiDetail);
        new AppRouter().navigate(this, "zaapp://zai.maimai.detail", bundle);
    }

    private void loadMaimaiState() {
        // Loads with tag 10001 and casts the result to MaiMaiDetail. The label reads bound only
        // when both the detail and its obj are non-null. A null obj and onNoData both give the red
        // unbound label.
        presenter.loadMaiMaiDetail(10001, new DataCallback() {
            @Override
            public void onDataBack(int tag, Object result) {
                maiMaiDetail = (MaiMaiDetail)result;
                if (null != maiMaiDetail && maiMaiDetail.obj != null) {
                    maimaiState.setText("已绑定");
                    maimaiState.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    maimaiState.setText("未绑定");
                    maimaiState.setTextColor(getResources().getColor(R.color.brand_red));
                }
            }

            @Override
            public void onNoData(int tag, ResponseBase responseBase) {
                maimaiState.setText("未绑定");
                maimaiState.setTextColor(getResources().getColor(R.color.brand_red));
            }
        });
    }

    /**
     * Disabling the row stops further bind attempts once the account is linked.
     */
    private void showWxBoundState() {
        wxBindState.setText("已绑定");
        weixin_icon.setVisibility(View.INVISIBLE);
        wxBindState.setTextColor(getResources().getColor(R.color.text_gray));
        ucWxBindGroup.setEnabled(false);
    }

    public void openSystemAppDetails() {
        // Opens the OS app-details settings page for this package, addressed with a "package:"
        // URI. FLAG_ACTIVITY_NEW_TASK starts it as its own task. The push-message row uses it to
        // send the user to the system controls.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        this.startActivity(intent);
    }

    private void initSwitches() {

        websocketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NetworkStatus.pushEnabled = isChecked;
            }
        });

        pushmsgCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemAppDetails();
            }
        });

        // Restores the stored state before the listener is attached, so the restore does not
        // trigger a history wipe.
        noneTraceSwitch.setChecked(PreferenceCache.instance.getBoolean("none_trace", false));
        // Turning on persists the flag and clears the search history key for this account. For
        // example, account id "42" clears "42SEARCH_HISTORY". Turning off only stores false;
        // cleared history does not come back.
        noneTraceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceCache.instance.putBoolean("none_trace", isChecked);
            if (isChecked) {
                SpHelper.putNull(UserManager.getInstance().getAccountId() + "SEARCH_HISTORY");
            }
        });
        noneTraceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off is immediate. Turning on goes through showNoTraceDialog, whose
                // confirm button calls setChecked(true) and so runs the listener above.
                if (noneTraceSwitch.isChecked()) {
                    noneTraceSwitch.setChecked(false);
                } else {
                    showNoTraceDialog();
                }
            }
        });
    }

    @Override
    public void initData() {

        channelInfo.setVisibility(View.GONE);
        userData = UserManager.getInstance().getUserData();

        if (userData != null) {
            // The badge flag is kept per account as accountId + "tab_new" and defaults to true.
            // The badge therefore shows until the account-security row has been opened once. With
            // no user, the badge keeps its layout visibility.
            if (PreferenceCache.instance.getBoolean(userData.getAccountId() + "tab_new", true)) {
                tabNew.setVisibility(android.view.View.VISIBLE);
            } else {
                tabNew.setVisibility(android.view.View.GONE);
            }
        }

        if (AppEnv.debugMode) {
            zaTestViewgroup.setVisibility(View.VISIBLE);
        } else {
            zaTestViewgroup.setVisibility(View.GONE);
        }

        LinearLayout rnLayout = (LinearLayout)findViewById(R.id.rn_layout);
        View rnEntryLayout = findViewById(R.id.rn_patch_entry_layout);
        View rnEntryDeLayout = findViewById(R.id.rn_debug_entry_layout);
        View ubiSwitchLayout = findViewById(R.id.ubi_switch);
        TextView ubiSwitchStatus = (TextView)findViewById(R.id.ubi_status);
        // The tag starts as false whatever UbiSwitchHelper.enabled holds; only the toggle below
        // updates it.
        ubiSwitchLayout.setTag(false);
        if (AppEnv.debugMode) {
            rnLayout.setVisibility(View.VISIBLE);
            // React Native scan and develop entry points are wired only in debug mode; otherwise
            // the whole group is hidden.
            rnEntryLayout.setOnClickListener((new View.OnClickListener() {
                public void onClick(View v) {
                    Intent it = new Intent(SetUpActivity.this, ZAReactScanActivity.class);
                    startActivity(it);
                }
            }));
            rnEntryDeLayout.setVisibility(View.VISIBLE);
            rnEntryDeLayout.setOnClickListener((v -> {
                Intent it = new Intent(SetUpActivity.this, ZAReactDevelopActivity.class);
                startActivity(it);
            }));
            if (UbiSwitchHelper.enabled) {
                ubiSwitchStatus.setText("开");
            } else {
                ubiSwitchStatus.setText("关");
            }
            ubiSwitchLayout.setOnClickListener(((v -> {
                // Toggles UBI only for a logged-in user; taps while logged out do nothing. Each
                // branch flips the static flag before calling disable or init, then updates the
                // tag and the label.
                if (UserManager.getInstance().isLogin()) {
                    if (UbiSwitchHelper.enabled == true) {
                        UbiSwitchHelper.enabled = false;
                        UbiSwitchHelper.disableUbi();
                        ubiSwitchLayout.setTag(false);
                        ubiSwitchStatus.setText("关");
                    } else {
                        UbiSwitchHelper.enabled = true;
                        UbiSwitchHelper.initUbi(SetUpActivity.this);
                        ubiSwitchLayout.setTag(true);
                        ubiSwitchStatus.setText("开");
                    }
                }
            })));
            start_ubi_trip.setOnClickListener(((v -> {
                UbiSwitchHelper.beginRoute(SetUpActivity.this);
            })));
            end_ubi_trip.setOnClickListener(((v -> {
                UbiSwitchHelper.stopRoute();
            })));

        } else {
            rnLayout.setVisibility(View.GONE);
        }

        // Exactly one of the two indicators is shown: the image when an update is available, the
        // text otherwise.
        if (AppUpgradeManager.getInstance().isUpdateAvailable()) {
            newVersion.setVisibility(android.view.View.GONE);
            imgNewVersion.setVisibility(android.view.View.VISIBLE);
        } else {
            newVersion.setVisibility(android.view.View.VISIBLE);
            imgNewVersion.setVisibility(android.view.View.GONE);
        }
    }

    @OnClick({
        // ButterKnife sends clicks on every listed id to this one method, which switches on the
        // view id. An id added here needs a matching case, or the default case ignores it.
        R.id.webview_test,
        R.id.cleancache,
        R.id.cheat_tip,
        R.id.app_version_info,
        R.id.userConfigLL,
        R.id.setup_httpurl,
        R.id.third_service_list,
        R.id.thirddevice_container,
        R.id.papa_setting,
        R.id.container_devicemanager,
        R.id.security_gesture_password,
        R.id.security_modify_pw,
        R.id.rl_transaction_password,
        R.id.about_us,
        R.id.rl_version_detect,
        R.id.ll_account_security
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security_modify_pw:
                openPasswordModify();
                break;
            case R.id.rl_transaction_password:
                openTradingPassword();
                break;
            case R.id.security_gesture_password:
                securityGesturePassWord();
                break;
            case R.id.container_devicemanager:
                openDeviceManager();
                break;
            case R.id.papa_setting:
                openPapaSetting();
                break;
            case R.id.third_service_list:
                openThirdService();
                break;
            case R.id.thirddevice_container:
                new AppRouter().navigate(context, "zaapp://zai.bind.step.source");
                break;
            case R.id.setup_httpurl:
                editServerUrl();
                break;
            case R.id.userConfigLL:
                openUserInfo();
                break;
            case R.id.app_version_info:
                // Eight taps within 8 seconds reveal the channel info block.
                if (versionTapCount == 0) {
                    // Only the first tap of a round schedules the 8000 ms reset message; Handler
                    // handles what 60000.
                    Message msg = new Message();
                    msg.what = 60000;
                    handler.sendMessageDelayed(msg, 8000);
                }

                // Trace: taps one to seven raise the count from 0 to 7. The eighth tap sees 7,
                // resets to 0 and reveals the block. Taps after that start a new round.
                if (versionTapCount == 7) {
                    versionTapCount = 0;
                    channelInfo.setVisibility(View.VISIBLE);

                    // Posted so the scroll runs after the layout pass that gives the newly visible
                    // block its height. Scrolling at once would use the old content height.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            settingScrollingView.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                } else {
                    versionTapCount++;
                }
                break;
            case R.id.cheat_tip:
                showTipDialog(getResources().getString(R.string.cheat_tip));
                break;
            case R.id.cleancache:
                showClearCacheDialog();
                // Logged when the dialog opens, not when the user confirms the clear.
                AppLogger.getInstance().logTrace("android:tag=\"tag:set_clear_cache\"");
                break;
            case R.id.webview_test:
                editWebViewUrl();
                break;
            case R.id.about_us:
                // aboutZaUrl stays empty until loadAboutZa supplies a URL, so taps before then are
                // ignored.
                if (!StringUtils.isBlank(aboutZaUrl)) {
                    new AppRouter().navigate(this, aboutZaUrl, null, -1, null);
                }
                break;
            case R.id.rl_version_detect:
                if (AppUpgradeManager.getInstance().isUpdateAvailable()) {
                    Bundle bundle = new Bundle();
                    // Hands the pending update details and a "from_setting" source to the update
                    // screen; CLEAR_TOP reuses an instance already on the stack.
                    bundle.putSerializable("Update_Activity_Modal", AppUpgradeManager.getInstance().getUpdateModal());
                    bundle.putString("KEY_FROM", "from_setting");
                    new AppRouter().navigate(context, "zaapp://zai.update", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    ToastUtils.showToastWithFallback("当前已是最新版本");
                }
                break;
            case R.id.ll_account_security:
                new AppRouter().navigate(this, "zaapp://zai.account.security.center");
                if (userData != null) {
                    // Only the stored badge flag changes here; the tabNew view keeps its
                    // visibility until initData reads the flag again.
                    PreferenceCache.instance.putBoolean(userData.getAccountId() + "tab_new", false);
                }
                break;
            default:
                break;
        }
    }

    private void editWebViewUrl() {
        // Opens the shared text editor with empty starting text. It uses the same history key_type
        // as editServerUrl, so both editors share one input history.
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "网页地址");
        bundle.putString("original_text", "");
        bundle.putString("key_type", "HistoryRecodeServiceAddress");

        new AppRouter().navigate(this, "zaapp://zai.text.edit", bundle, -1, new JumperListener () {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The editor is expected to return a Bundle holding "result_value". The value is
                // trimmed, so "  abc  " becomes "abc". Null or blank input becomes "" and nothing
                // opens.
                Bundle bundle = (Bundle) result;
                String input = bundle.getString("result_value");

                if (StringUtils.isBlank(input)) {
                    input = "";
                } else {
                    input = input.trim();
                }

                if (!TextUtils.isEmpty(input)) {
                    Bundle b = new Bundle();
                    b.putString("url", input);
                    new AppRouter().navigate(SetUpActivity.this, "zaapp://zai.gotowebview", b);
                }
            }
        });
    }

    private void editServerUrl() {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "服务器地址");
        // The editor starts with the stored host, or the built-in default when none is stored.
        bundle.putString("original_text", PreferenceCache.instance.getString("tes_http_hosturl", "https://gateway.example/appapi/"));
        bundle.putString("key_type", "HistoryRecodeServiceAddress");

        new AppRouter().navigate(this, "zaapp://zai.text.edit", bundle, -1, new JumperListener () {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                Bundle bundle = (Bundle) result;
                String input = bundle.getString("result_value");

                if (StringUtils.isBlank(input)) {
                    input = "";
                } else {
                    input = input.trim();
                }

                if (!TextUtils.isEmpty(input)) {
                    // The override is stored before the delayed exit, so it is already saved when
                    // the process ends two seconds later with status 1.
                    PreferenceCache.instance.putString("tes_http_hosturl", input);
                    // Exit the process so the new host is picked up on the next launch.
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(1);
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * In this listener the slot named confirm carries the cancel label and only dismisses. The
     * slot named cancel carries the OK label and does the clearing.
     */
    private void showClearCacheDialog() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleTextView) {
                titleTextView.setText("提示");
            }

            @Override
            public void bindContent(TextView contentTextView) {
                contentTextView.setText(SetUpActivity.this.getResources().getString(R.string.confirm_cacheclean));
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {
            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("取消");
                confirmTextView.setTextColor(getResources().getColor(R.color.text_blue));
                confirmTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("确定");
                cancelTextView.setTextColor(getResources().getColor(R.color.text_blue));
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        AppLogger.getInstance().logTrace("android:tag=\"clear_cache\"");
                        // Clears SpHelper storage, then creates a temporary web view only to call
                        // clearCache(true), and destroys it straight away.
                        SpHelper.clearAll();
                        BaseWebView webView = new BaseWebView(SetUpActivity.this.context);
                        webView.clearCache(true);
                        webView.destroy();
                    }
                });
            }
        });
    }

    /**
     * Single-button notice: the divider is hidden and the cancel slot gets empty text, so only the
     * confirm button is shown.
     */
    private void showTipDialog(final String tip) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleTextView) {
                titleTextView.setText("提醒");
                titleTextView.setTextSize(15.0F);
                titleTextView.setGravity(Gravity.LEFT);
            }

            @Override
            public void bindContent(TextView contentTextView) {
                contentTextView.setText(tip);
                contentTextView.setTextSize(12.0F);
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {
                horizontalDivider.setVisibility(View.GONE);
            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("确认");
                confirmTextView.setGravity(Gravity.RIGHT);
                confirmTextView.setTextColor(getResources().getColor(R.color.brand_green));
                confirmTextView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("");
            }
        });
    }

    private void showNoTraceDialog() {
        // Bound content logs the "Setting_Traceless" trace each time the dialog is shown.
        // Confirming checks the switch, which persists the flag and clears history through the
        // listener in initSwitches. Cancelling leaves the switch off.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView titleTextView) {
                titleTextView.setText("开启无痕浏览");
                titleTextView.setTextSize(19.0F);
                titleTextView.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindContent(TextView contentTextView) {
                contentTextView.setText("确定开启无痕模式吗?您的搜索、浏览行为将不会被记录,APP将无法为您提供查询记录等快捷功能");
                contentTextView.setTextSize(15.0F);
                contentTextView.setGravity(Gravity.CENTER);
                AppLogger.getInstance().logTrace("Setting_Traceless");
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {
            }

            @Override
            public void bindConfirm(TextView confirmTextView) {
                confirmTextView.setText("立即开启");
                confirmTextView.setTextColor(getResources().getColor(R.color.brand_green));
                confirmTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noneTraceSwitch.setChecked(true);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelTextView) {
                cancelTextView.setText("取消");
                cancelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void showVersionInfo() {

        try {
            versionText.setText("v " + AppInfoUtils.getAppVersion());
            settingChannelName.setText(AppInfoUtils.getChannel());
            settingDeviceId.setText(DeviceUtils.getDeviceIdentifier());
        } catch (Throwable e) {
            LogUtils.debug("getPackageInfo Error");
        }

    }

    private void openDeviceManager() {
        new AppRouter().navigate(this, "zaapp://zai.devicemanager.list");
    }

    private void openPapaSetting() {
        new AppRouter().navigate(this, "zaapp://zai.papa.setting");
    }

    private void openPasswordModify() {
        // Chooses by getUserChangedPasswd: true routes to modify-password, false to set-password.
        // A null user does nothing.
        if (userData != null) {
            if (userData.getUserChangedPasswd()) {
                new AppRouter().navigate(this, "zaapp://zai.modifypw");
            } else {
                new AppRouter().navigate(this, "zaapp://zai.setpw");
            }
        }
    }

    private void openTradingPassword() {
        // A tradingPasswdState of "1" opens the operation page. Any other state first runs the
        // presenter's user-manager flow. Only after that succeeds does the set-password flow
        // start, with operation type "1". A null user or accountInfo does nothing.
        if (userData != null && userData.accountInfo != null) {
            if ("1".equals(userData.accountInfo.tradingPasswdState)) {
                new AppRouter().navigate(this, "zaapp://zai.operationTanPw");
            } else {
                Bundle bundle = new Bundle();
                presenter.launchUserManager(this, bundle, new JumperListener() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        Bundle bundle = new Bundle();
                        bundle.putString("trans_operation_type", "1");
                        new TransPwNavigator(SetUpActivity.this).startSetTransPwd(bundle, new JumperListener());
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            }
        }
    }

    private void securityGesturePassWord() {
        new AppRouter().navigate(this, "zaapp://zai.operation.gesture");
    }

    private void openThirdService() {
        // Opens the third-party SDK list and records a trace event.
        new AppRouter().navigate(context, "zaapp://zai.sdk.service.list");
        AppLogger.getInstance().logTrace("Setting_SDKList");
    }

    private void openUserInfo() {
        new AppRouter().navigate(SetUpActivity.this, "zaapp://zai.user.info.center");
    }

    private void loadAboutZa() {
        // Creates a new MineDataProvider on each call and loads with tag 0. aboutZaUrl is assigned
        // whenever the nested userInfo exists, but the row is shown only for a non-empty value.
        // onNoData leaves the row hidden.
        MineDataProvider mineDataProvider = new MineDataProvider();
        mineDataProvider.loadUserInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int tag, Object result) {
                if (result instanceof MineUserInfo) {
                    MineUserInfo userInfo = (MineUserInfo) result;
                    if (userInfo != null && userInfo.userInfo != null) {
                        aboutZaUrl = userInfo.userInfo.aboutZA;
                        if (!TextUtils.isEmpty(aboutZaUrl)) {
                            aboutZA.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int tag, ResponseBase result) {
            }
        });
    }

    /**
     * Empty until loadAboutZa fills it; the about-us tap checks it for blankness.
     */
    private String aboutZaUrl = "";

    private void initEmpty() {
    }

    /**
     * Created with the constructing thread's looper, which for an activity is the main thread.
     * Message 60000 ends a version-tap round by resetting the counter. The same handler posts the
     * scroll after the reveal.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 60000:
                    versionTapCount = 0;
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Set by parseIntent; inside this class it is only written to the debug log.
     */
    private String inviteUrl;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the instrumentation trace before super.onCreate and ends it afterwards, so the
        // whole base-class creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then returns the base class's handling
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Each lifecycle override reports to the instrumentation agent around the super call; the
        // begin and end pairs bracket the work the base class does.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
