/*
 * Shows the auto-renewal payment-method screen for one policy. It reads the policy number and
 * optional renewal info from the launching Intent. When no renewal info was passed, it fetches it
 * through the PolicyRenewalApi presenter. It then builds one selectable row per allowed pay type
 * and a list of related family policies. The renew button needs the agreement checkbox checked; it
 * then either opens the bank-card list screen or sends a bind request and follows the returned
 * contract URL into Alipay, WeChat or an app route. A local success broadcast, or a contract
 * reported as already signed, opens the renewal detail screen and closes this one.
 */
package com.minofen.policy.list.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.base.AppLogger;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyRenewalApi;
import com.minofen.policy.list.data.PolicyRenewalBindResponse;
import com.minofen.policy.list.data.PolicyRenewalFamilyBean;
import com.minofen.policy.list.data.PolicyRenewalQueryResponse;
import com.minofen.user.manager.AlipayHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 到期自动续保，选择支付方式界面
 */
@NBSInstrumented
public class PolicyRenewalBindActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.policy.renewal.bind";

    /**
     * Each pay type pairs the server code in key with the icon, title and limit text that
     * addPayMethod puts into its row. The key is matched against canChangeBindTypeList and is sent
     * to bindRenewal.
     */
    public enum RenewalPayType {
        BankCard("1", R.drawable.policy_renewal_bankcard_icon, R.drawable.policy_renewal_detail_bankcard_bg, "银行卡", "单笔5000元-10万元，支持多家银行"),
        ALi("2",R.drawable.policy_renewal_ali_icon, R.drawable.policy_renewal_detail_ali_bg,"支付宝","单笔最高2000元"),
        Wechat("3",R.drawable.policy_renewal_wechat_icon, R.drawable.policy_renewal_detail_wechat_bg, "微信支付","单笔最高3000元");

        public String key;
        public int icon;
        public int background;
        public String title;
        public String desc;

        RenewalPayType(String key, int icon, int background, String title, String desc) {
            this.key = key;
            this.icon = icon;
            this.background = background;
            this.title = title;
            this.desc = desc;
        }
    }

    /**
     * Pairs each bind action with a code and a label. The renew flow picks ChangeBind when the
     * screen was opened with fromChangeBind set to true, and Bind otherwise.
     */
    public enum RenewalBindType {
        Bind("1", "绑定"),
        ChangeBind("2", "换绑"),
        UnBind("3", "解绑");
        public String key;
        public String desc;

        RenewalBindType(String key, String desc) {
            this.key = key;
            this.desc = desc;
        }
    }

    /**
     * These fields are filled and cleared by PolicyRenewalBindActivity_ViewBinding, so they are
     * null before binding and after unbind.
     */
    @BindView(R.id.btn_renewal)
    Button mRenewalBtn;
    @BindView(R.id.pay_method_layout)
    LinearLayout mPayMthodLayout;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.renewal_statement)
    TextView mStatementTextView;
    @BindView(R.id.family_info_container)
    LinearLayout mFamilyContainer;
    @BindView(R.id.family_member_layout)
    LinearLayout mFamilyMemberLayout;

    /**
     * Policy number from the Intent. It is sent with both API calls and forwarded in every Bundle
     * this screen builds.
     */
    private String policyNo;
    /**
     * Comes either from the "policyRenewal" Parcelable extra or from queryRenewalInfo. While it is
     * null, tapping the statement does nothing.
     */
    private PolicyRenewalQueryResponse.RenewalQueryWrapper renewalInfo;
    /**
     * Read in onCreate and not in parseIntent, with a default of 1. It is only forwarded to the
     * card-list screen.
     */
    private int bindType = 1;
    private boolean fromChangeBind = false;

    /**
     * Any broadcast of the renewal-success action opens the detail screen for policyNo and then
     * finishes this screen, whatever the intent carries.
     */
    private BroadcastReceiver renewalSucceedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = new Bundle();
            bundle.putString("policyNo", policyNo);
            AppRouter appRouter = new AppRouter();
            // With FLAG_ACTIVITY_CLEAR_TOP, a detail screen already in the task comes to the front
            // and the screens above it are removed, so a second copy is not stacked.
            appRouter.navigate(PolicyRenewalBindActivity.this, "zaapp://zai.policy.renewal.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        // Later code casts presenter to PolicyRenewalApi, so this method must keep returning that
        // type.
        return initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.minofen.insurance.policy.renewal.succeess");
        // A missing extra gives 1.
        bindType = getIntent().getIntExtra("bindType", 1);
        // LocalBroadcastManager only delivers broadcasts sent inside this app process. The
        // receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(renewalSucceedReceiver, intentFilter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renewalSucceedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(renewalSucceedReceiver);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_policy_renewal;
    }

    public PolicyRenewalApi initialize() {
        return new PolicyRenewalApi();
    }

    @Override
    public void initViews() {
        showTitle("到期自动续保服务");

        // Downloads the withholding authorization PDF to a fixed file name in the download
        // directory, so each tap writes to the same path.
        mStatementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (renewalInfo != null && !TextUtils.isEmpty(renewalInfo.conRrenewalStatementUrl)) {
                    File file = new File(StorageUtils.getDownloadDir(), "代扣授权书.pdf");
                    ToastUtils.showToastWithFallback("代扣授权书下载中");
                    Downloader.getInstance().download(renewalInfo.conRrenewalStatementUrl, file, new DownloadListener() {
                        @Override
                        public void onSucess(File file) {
                            ToastUtils.showToastWithFallback("代扣授权书下载到" + file.getAbsolutePath());
                        }

                        @Override
                        public void onFail(File file) {
                            ToastUtils.showToastWithFallback("代扣授权书下载失败");
                            // On failure the partly written file is deleted, so no broken PDF is
                            // left at that path.
                            if (file != null) {
                                file.delete();
                            }
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRenewalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The agreement checkbox is checked first, so the bank-card path needs it too.
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToastWithFallback("请先勾选阅读协议");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // 切换银行卡
                if (selectedPayType == RenewalPayType.BankCard) {
                    Bundle bundle = new Bundle();
                    bundle.putString("policyNo", policyNo);
                    bundle.putInt("bindType", bindType);
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(PolicyRenewalBindActivity.this, "zaapp://zai.policy.renewal.cardlist", bundle);
                    finish();
                } else {
                    AppLogger.getInstance().logTrace("tag:PolicyDetails_auto-deduction_submit");
                    // The BankCard case was handled above, so a null here means no pay-type row is
                    // checked.
                    if (selectedPayType == null) {
                        ToastUtils.showToastWithFallback("请选择支付方式");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // The contract URL for these two types opens in the Alipay or WeChat client,
                    // so the matching app has to be installed before the request is sent.
                    if (selectedPayType == RenewalPayType.ALi) {
                        if (!AlipayHelper.isAlipayInstalled(PolicyRenewalBindActivity.this)) {
                            ToastUtils.showToastWithFallback("请先安装支付宝客户端");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                    } else if (selectedPayType == RenewalPayType.Wechat) {
                        if (!WeChatShareHelper.getInstance().isWxAppInstalled()) {
                            ToastUtils.showToastWithFallback("请先安装微信客户端");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                    }

                    RenewalBindType renewalBindType;
                    if (fromChangeBind) {
                        renewalBindType = RenewalBindType.ChangeBind;
                    } else {
                        renewalBindType = RenewalBindType.Bind;
                    }

                    // Each callback path below calls hideLoading first.
                    showLoading();
                    ((PolicyRenewalApi) presenter).bindRenewal(policyNo, selectedPayType.key, renewalBindType, new DataCallback() {
                        @Override
                        public void onDataBack(int reqType, Object bean) {
                            hideLoading();
                            if (bean != null) {
                                PolicyRenewalBindResponse response = (PolicyRenewalBindResponse) bean;
                                if (response.data != null) {
                                    // "Y" means the contract is already signed, so the screen goes
                                    // straight to detail. Any other value sends the user to
                                    // contractUrl to sign.
                                    if ("Y".equals(response.data.isContractSign)) {
                                        ToastUtils.showToastWithFallback("绑定成功");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("policyNo", policyNo);
                                        AppRouter appRouter = new AppRouter();
                                        appRouter.navigate(PolicyRenewalBindActivity.this, "zaapp://zai.policy.renewal.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        finish();
                                    } else {
                                        String url = response.data.contractUrl;
                                        if (selectedPayType == RenewalPayType.ALi) {
                                            try {
                                                // For Alipay, contractUrl is parsed as an intent:
                                                // URI and started. A malformed URI only prints the
                                                // stack trace and leaves the user on this screen.
                                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                                startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (selectedPayType == RenewalPayType.Wechat) {
                                            // For WeChat, an OpenWebview request asks the WeChat
                                            // client to open the URL in its web view. The API
                                            // object is created and registered again on each
                                            // request.
                                            OpenWebview.Req req = new OpenWebview.Req();
                                            req.url = url;
                                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                                            api.registerApp("YOUR_WECHAT_APP_ID");
                                            api.sendReq(req);
                                        } else {
                                            AppRouter appRouter = new AppRouter();
                                            appRouter.navigate(PolicyRenewalBindActivity.this, url);
                                        }
                                    }
                                }
                            }

                            // Only the WeChat choice finishes this screen after every response,
                            // signed or not. For Alipay and routed URLs the screen stays open
                            // until the success broadcast or the back key.
                            if (selectedPayType == RenewalPayType.Wechat) {
                                finish();
                            }
                        }

                        @Override
                        public void onNoData(int reqType, ResponseBase responseBase) {
                            hideLoading();
                            // Shows the server's returnMsg when a response object is present.
                            // Otherwise it only hides the loading view.
                            if (responseBase != null) {
                                ToastUtils.showToastWithFallback(responseBase.returnMsg);
                            }

                            if (selectedPayType == RenewalPayType.Wechat) {
                                finish();
                            }
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        policyNo = getIntent().getStringExtra("policyNo");
        // May be absent. initData then queries the renewal info by policyNo.
        renewalInfo = getIntent().getParcelableExtra("policyRenewal");
        fromChangeBind = getIntent().getBooleanExtra("fromChangeBind", false);
    }

    /**
     * Inflates one row for the pay type and records its checkbox in payTypeCheckBoxes. Its
     * listener keeps at most one row checked and mirrors that choice in selectedPayType.
     */
    private void addPayMethod(final RenewalPayType payType) {
        View itemView = getLayoutInflater().inflate(R.layout.item_policy_renewal_method, null, false);
        ImageView imageView = itemView.findViewById(R.id.image);
        imageView.setBackgroundResource(payType.icon);
        TextView title = itemView.findViewById(R.id.title);
        title.setText(payType.title);
        TextView desc = itemView.findViewById(R.id.desc);
        desc.setText(payType.desc);
        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        payTypeCheckBoxes.put(payType, checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: with ALi checked, checking Wechat sets selectedPayType to Wechat and
                // unchecks ALi. ALi's listener then fires with false and leaves selectedPayType
                // alone, because it no longer equals ALi.
                if (isChecked) {
                    selectedPayType = payType;
                    // keep only one pay type checked
                    Iterator it = payTypeCheckBoxes.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        RenewalPayType entryPayType = (RenewalPayType) entry.getKey();
                        CheckBox entryCheckBox = (CheckBox) entry.getValue();

                        if (entryPayType != payType) {
                            entryCheckBox.setChecked(false);
                        }
                    }
                } else {
                    // Only the row that is currently selected may clear the selection. Otherwise
                    // the uncheck cascade above would wipe out the new choice.
                    if (selectedPayType == payType) {
                        selectedPayType = null;
                    }
                }
            }
        });
        mPayMthodLayout.addView(itemView);
    }

    /**
     * Null until a row is checked. It goes back to null when the selected row is unchecked.
     */
    private RenewalPayType selectedPayType;
    /**
     * Keyed by pay type, so each type maps to the checkbox of its most recently added row.
     */
    private HashMap<RenewalPayType, CheckBox> payTypeCheckBoxes = new HashMap<>();

    @Override
    public void initData() {
        // Passed-in renewal info builds the screen at once. Otherwise it is fetched and built in
        // the callback.
        if (renewalInfo != null) {
            addPayMethods(renewalInfo);
            addFamilyMembers(renewalInfo);
        } else {
            queryRenewalInfo();
        }
    }

    private void queryRenewalInfo() {
        showLoading();
        ((PolicyRenewalApi) presenter).queryRenewal(policyNo, new DataCallback() {
            @Override
            public void onDataBack(int reqType, Object bean) {
                hideLoading();
                if (bean != null) {
                    PolicyRenewalQueryResponse response = (PolicyRenewalQueryResponse) bean;
                    if (response.data != null) {
                        // Stored so the statement click can later read conRrenewalStatementUrl.
                        renewalInfo = response.data;
                        addPayMethods(renewalInfo);
                        addFamilyMembers(renewalInfo);
                    }
                }
            }

            @Override
            public void onNoData(int reqType, ResponseBase responseBase) {
                hideLoading();
                if (responseBase != null) {
                    ToastUtils.showToastWithFallback(responseBase.returnMsg);
                }
            }
        });
    }

    private void addFamilyMembers(PolicyRenewalQueryResponse.RenewalQueryWrapper renewalInfo) {
        // Hidden first and shown only when the family list has at least one entry. Rows are
        // appended without clearing earlier ones.
        mFamilyContainer.setVisibility(View.GONE);
        if (renewalInfo != null && renewalInfo.familyRelatedInfoDto != null && renewalInfo.familyRelatedInfoDto.size() > 0) {
            mFamilyContainer.setVisibility(View.VISIBLE);
            for (PolicyRenewalFamilyBean familyBean : renewalInfo.familyRelatedInfoDto) {
                View memberView = getLayoutInflater().inflate(R.layout.policy_renewal_bind_family_item, null, false);
                ((TextView) memberView.findViewById(R.id.name)).setText(familyBean.name);
                TextView relationView = memberView.findViewById(R.id.relation);
                relationView.setText(familyBean.familyRelation);
                // Each relation label gets its own light-gray rounded background in code, with an
                // 18dp corner radius converted to pixels for the device.
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(DeviceUtils.dpToPxDensity(PolicyRenewalBindActivity.this, 18.0F));
                bg.setColor(Color.parseColor("#F2F2F2"));
                relationView.setBackground(bg);
                ((TextView) memberView.findViewById(R.id.product_name)).setText(familyBean.familyProductName);
                ((TextView) memberView.findViewById(R.id.policy_no)).setText(familyBean.familyPolicyNo);
                mFamilyMemberLayout.addView(memberView);
            }
        }
    }

    /**
     * Rows follow the server's order, and unknown codes are skipped. Example: ["3","1"] gives a
     * WeChat row, then a bank-card row. Each code matches at most one key, so an entry adds at
     * most one row.
     */
    private void addPayMethods(PolicyRenewalQueryResponse.RenewalQueryWrapper renewalInfo) {
        if (renewalInfo != null && renewalInfo.canChangeBindTypeList != null) {
            for (String payType : renewalInfo.canChangeBindTypeList) {
                if (RenewalPayType.ALi.key.equals(payType)) {
                    addPayMethod(RenewalPayType.ALi);
                } else if (RenewalPayType.Wechat.key.equals(payType)) {
                    addPayMethod(RenewalPayType.Wechat);
                }

                if (RenewalPayType.BankCard.key.equals(payType)) {
                    addPayMethod(RenewalPayType.BankCard);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Records the key press for tracing, then keeps the default handling, including back.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * These lifecycle overrides wrap the base call in tracing begin and end hooks and otherwise
     * keep the default behavior.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the app-state monitor before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
