/*
 * Confirms the cardholder's identity before a bank card is bound to a policy. It reads the policy
 * number, bind type, card and holder data from the launching Intent and prefills the form. The
 * user then requests a phone verification code and submits the bind. Clicks validate the form and
 * call BankCardApi, and results come back through onDataBack or onNoData. A code response stores
 * its token in verifyToken, and the later bind request sends that token together with the typed
 * code. Every method first asks PatchProxy for a replacement, and most lifecycle and click methods
 * also report to NBS instrumentation.
 */
package com.minofen.policy.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.list.api.BankCardApi;
import com.minofen.user.bankcard.data.PolicyBankCardInfo;
import com.minofen.user.bankcard.data.PolicyBindCardVerifyCodeDTO;
import com.minofen.user.bankcard.data.UserInfoOfBankCard;

import java.io.File;

/**
 * Acts as its own click listener, phone-field TextWatcher and DataCallback, so every user action
 * and every API result is handled in this class.
 */
@NBSInstrumented
public class VerifyBankOfUserActivity extends ActivityBase implements TextWatcher, View.OnClickListener, DataCallback{
    /**
     * Assigned by VerifyBankOfUserActivity_ViewBinding, which looks each view up by these ids, and
     * set back to null by its unbind.
     */
    @BindView(R.id.p_v_bank_user_name) TextView policyUserName;
    @BindView(R.id.p_v_id_card_no_value) EditText policyUserIDNo;
    @BindView(R.id.p_v_band_card_tv_phone_name) EditText policyPhoneNo;
    @BindView(R.id.p_v_band_card_tv_ver_num) EditText policyPhoneVerifyCode;
    @BindView(R.id.p_v_checkbox) CheckBox policyCheckBox;
    @BindView(R.id.p_v_band_card_get_ver_code) TextView sendCaptBtn ;

    private PolicyBankCardInfo policyBankCardInfo;
    /**
     * Supplies the holder name, ID number, phone and statement URL. Both requests take the name
     * from this object's cardUserName, not from the screen.
     */
    UserInfoOfBankCard.UserInfoOfBankCardD bankCardUserInfo;
    private String policyNo;
    /**
     * Token from the last verify-code response. It starts empty and is sent unchanged with the
     * bind request.
     */
    private String verifyToken = "";
    /**
     * Read from the Intent, defaulting to 1. It decides where onDataBack goes after a successful
     * bind.
     */
    private int bindType;

    /**
     * Created in initViews. It is started only by a successful code response and cancelled on the
     * bind result and in onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Key under which AppRouter may hold a JumperListener. onDataBack looks it up when bindType is
     * not 1.
     */
    public static final String ACTION_URI = "zaapp://zai.infocenter.policy.bank.verify";

    @Override
    public BasePresenter createPresenter() {
        // Returns a new BankCardApi. The click handler also calls initialize(), so each request
        // gets its own instance.
        return initialize();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the replacement's outcome stands and the
        // usual body is skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12420, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Tracing starts before super.onCreate and the create-end mark follows it, so the measured
        // span covers the base class setup.
        super.onCreate(savedInstanceState);NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_bank_of_user;
    }
    public BankCardApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12421, new Class[0], BankCardApi.class);
        if (result.isSupported) {
            return (BankCardApi) result.result;
        }
        return new BankCardApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("身份验证");
        findViewById(R.id.p_v_goto_tips).setOnClickListener(this);
        sendCaptBtn.setOnClickListener(this);
        // Starts disabled and gray. afterTextChanged enables it only while the phone field holds a
        // valid number.
        sendCaptBtn.setEnabled(false);
        sendCaptBtn.setTextColor(getResources().getColor(com.minofen.user.R.color.text_gray));
        findViewById(R.id.p_v_band_card_submit).setOnClickListener(this);
        Intent intent = getIntent();
        policyNo = intent.getStringExtra("policyNo");
        // A missing extra means 1, which leads to the renewal-detail screen after binding.
        bindType = intent.getIntExtra("bindType", 1);
        // Registered before the prefill below, so setText on the phone field runs
        // afterTextChanged. A stored valid number then enables the send button at once.
        policyPhoneNo.addTextChangedListener(this);
        // Either extra may be absent. Clicks then return early, because sending and submitting
        // need both objects and the tips link needs bankCardUserInfo.
        policyBankCardInfo = intent.getParcelableExtra("policyBankCard");
        bankCardUserInfo = intent.getParcelableExtra("policyBankCard_user");
        if (bankCardUserInfo != null) {
            policyPhoneNo.setText(bankCardUserInfo.phoneNo);
        }
        if (bankCardUserInfo != null) {
            policyUserName.setText(bankCardUserInfo.cardUserName);
            policyUserIDNo.setText(bankCardUserInfo.certiNo);
        }
        countDownTimer = DateTimeUtils.createCountDownTimer(sendCaptBtn);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12423, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12424, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every return path below calls onClickEventExit to pair with this enter call. New
        // branches must keep that pairing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.p_v_band_card_get_ver_code) {
            if (policyBankCardInfo == null || bankCardUserInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The checks run name, ID, then phone, so only the first missing field is reported.
            // For example, an empty ID with an empty phone shows only the ID message.
            String vPhone = policyPhoneNo.getEditableText().toString();
            String vUserName = bankCardUserInfo.cardUserName;
            if (TextUtils.isEmpty(vUserName)) {
                ToastUtils.showToastWithFallback("姓名不能为空");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String vUserIdNo = policyUserIDNo.getEditableText().toString();
            if (TextUtils.isEmpty(vUserIdNo)){
                ToastUtils.showToastWithFallback("身份证号不能为空");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
            }
            if (TextUtils.isEmpty(vPhone)) {
                ToastUtils.showToastWithFallback("手机号不能为空");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The result arrives in onDataBack with verifyCodeType, or in onNoData when no data
            // comes back.
            initialize().requestBindVerifyCode(policyBankCardInfo.bankCardNo, vUserIdNo, vPhone, vUserName, this);

        } else if (i == R.id.p_v_band_card_submit) {
            if (policyBankCardInfo == null || bankCardUserInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Same checks as the send branch, plus the code and the declaration box. They run in
            // this order, so an unticked box is reported only once every field is filled.
            String vPhone = policyPhoneNo.getEditableText().toString();
            String vCode = policyPhoneVerifyCode.getEditableText().toString();
            String vUserName = bankCardUserInfo.cardUserName;
            String vUserIdNo = policyUserIDNo.getEditableText().toString();
            if (TextUtils.isEmpty(vUserName)) {
                ToastUtils.showToastWithFallback("姓名不能为空");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(vUserIdNo)){
                ToastUtils.showToastWithFallback("身份证号不能为空");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(vPhone)) {
                ToastUtils.showToastWithFallback("手机号不能为空");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(vCode)) {
                ToastUtils.showToastWithFallback("请输入验证码");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!policyCheckBox.isChecked()) {
                ToastUtils.showToastWithFallback("请阅读同意相关声明");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // verifyToken is sent as it stands, so a submit before any code response passes the
            // empty string.
            initialize().bindBankCard(policyNo, vPhone, policyBankCardInfo.bankCardNo, vUserIdNo, vUserName, verifyToken, vCode, policyBankCardInfo.bankCode, policyBankCardInfo.bankName, bindType, this);
        } else if (i == R.id.p_v_goto_tips) {
            if (bankCardUserInfo == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            final String conRenewalUrl = bankCardUserInfo.conRrenewalStatementUrl;
            // Only a non-empty URL ending in .pdf is downloaded to the download folder. Any other
            // value goes to AppRouter.navigate to be opened.
            if (!(TextUtils.isEmpty(conRenewalUrl) || !conRenewalUrl.endsWith(".pdf"))) {
                // The file name is fixed, so every download targets the same path.
                final File downLoadFile = new File(StorageUtils.getDownloadDir(), "连续投保代扣申明.pdf");
                ToastUtils.showToastWithFallback("连续投保代扣申明下载中");
                Downloader.getInstance().download(conRenewalUrl, downLoadFile, new DownloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFail(File file) {

                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12433, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToastWithFallback("连续投保代扣申明下载失败");
                        if (file != null) {
                            // Deletes the file handed back on failure.
                            file.delete();
                        }
                    }

                    @Override
                    public void onSucess(File file) {

                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12434, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reports the full path of the saved file.
                        ToastUtils.showToastWithFallback("连续投保代扣申明下载到" + file.getAbsolutePath());
                    }
                });
            } else {
                new AppRouter().navigate(this, bankCardUserInfo.conRrenewalStatementUrl);
            }
        }NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int type, Object data) {
        if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 12425, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A code response counts only when data is a PolicyBindCardVerifyCodeDTO. Anything else is
        // ignored, with no toast and no countdown.
        if (type == BankCardApi.verifyCodeType) {
            if (data != null && data instanceof PolicyBindCardVerifyCodeDTO) {
                verifyToken = ((PolicyBindCardVerifyCodeDTO)data).data;
                // The countdown starts when the server answers, not when the button is tapped.
                countDownTimer.start();
                ToastUtils.showToastWithFallback("验证码发送成功");
            }
        } else if (type == BankCardApi.bindResultType) {
            // Stops the countdown, since this screen is about to finish on either path.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // bindType 为 1 时跳转续保详情，否则通知回调后关闭
            if (bindType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("policyNo", policyNo);
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(this, "zaapp://zai.policy.renewal.detail", bundle);
                finish();
            } else {
                // Notifies whoever registered under ACTION_URI with a null result. With no
                // listener registered, the screen just closes.
                JumperListener listener = AppRouter.getListener(ACTION_URI);
                if (listener != null) {
                    listener.onSuccess(null);
                }
                finish();
            }
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {

        if (PatchProxy.proxy(new Object[]{type, responseBase}, this, changeQuickRedirect, false, 12426, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure shows the server's returnMsg. A null response shows nothing.
        if (responseBase != null) {
            ToastUtils.showToastWithFallback(responseBase.returnMsg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12427, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // This watcher is attached only to policyPhoneNo, so the button state follows each edit of
        // that field. For example, deleting one digit from a valid number grays the button again.
        if (PhoneUtils.isValidPhone(policyPhoneNo.getEditableText().toString())) {
            sendCaptBtn.setEnabled(true);
            sendCaptBtn.setTextColor(getResources().getColor(com.minofen.user.R.color.brand_green));
        } else {
            sendCaptBtn.setTextColor(getResources().getColor(com.minofen.user.R.color.text_gray));
            sendCaptBtn.setEnabled(false);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12429, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Logs the key press before normal handling, whose result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12430, new Class[0], Void.TYPE).isSupported) {
            return;
        }NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12431, new Class[0], Void.TYPE).isSupported) {
            return;
        }NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
