/*
 * Lets the user enter a bank card number for a policy, looks up the card's bank through
 * BankCardApi, and forwards the card to a verification screen. A card-bin query runs on the number
 * when the field gains or loses focus, when the p_band_card_name_group view is tapped, or when the
 * bind button is pressed before a lookup has succeeded. onDataBack and onNoData receive the reply
 * and keep cardBinFound, resolvedBankName and the bank name and icon views in step, while any edit
 * to the number clears cardBinFound. The bind button submits only after a successful lookup, and
 * pendingSubmit lets a lookup started by that button submit as soon as it succeeds.
 */
package com.minofen.policy.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.R2;
import com.minofen.policy.list.api.BankCardApi;
import com.minofen.user.bankcard.data.PolicyBankCardBinDTO;
import com.minofen.user.bankcard.data.PolicyBankCardInfo;
import com.minofen.user.bankcard.data.UserInfoOfBankCard;

/**
 * 保单绑定银行卡.
 */
@NBSInstrumented
public class AddPolicyBankCardActivity extends ActivityBase implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, DataCallback {

    public static final String ACTION_URI = "zaapp://zai.policy.bind.card";
    /**
     * Static hook passed to each PatchProxy.proxy call in this class's own methods; when such a
     * call reports isSupported, the method returns (or returns the proxied result) without running
     * the rest of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Card number input; its text drives every card-bin query and becomes bankCardNo on submit.
     */
    @BindView(R2.id.p_band_card_tv_card_num)
    protected EditText bankCardNum;

    /**
     * Clear button beside the number; when it clears a non-empty number its background is set to
     * the bank_scan_icon drawable.
     */
    @BindView(R2.id.p_band_card_del_card_num)
    protected ImageView bankCardDel;

    @BindView(R2.id.p_cardBinImage)
    protected BaseDraweeView cardBinImage;

    @BindView(R2.id.p_bank_name)
    protected TextView bankName;

    @BindView(R2.id.p_band_card_tv_identify_name)
    protected TextView pName;

    /**
     * 拍摄卡片请求码
     */
    int scanRequestCode = 100;
    /**
     * 文件地址key
     */
    String filePathKey = "filePath";
    /**
     * 返回银行卡号key
     */
    String bankNumKey = "bankNum";
    /**
     * 可行度key
     */
    String confidenceKey = "confidence";
    /**
     * 消息key
     */
    String msgKey = "msg";
    /**
     * 绑定类别
     */
    int bindType = 1;
    /**
     * 保单号.
     */
    String policyNo = "";
    /**
     * Set when the bind button is pressed before the card bin is known, so that a successful
     * lookup reply goes straight on to submitBankCard.
     */
    private boolean pendingSubmit = false;
    /**
     * Bank name from the last successful card-bin reply; submitBankCard will not go on while it is
     * empty, and failed lookups reset it to empty.
     */
    String resolvedBankName = "";
    /**
     * True from a reply with returnCode 0 until the next text change or failed lookup; decides
     * whether the bind button submits directly or looks up first.
     */
    boolean cardBinFound = false;
    /**
     * Holder details from the "policyBankCard_user" extra; the name is shown in pName and the same
     * object is put into the bundle for the verification screen.
     */
    UserInfoOfBankCard.UserInfoOfBankCardD userInfo;

    @Override
    public BasePresenter createPresenter() {
        // initialize builds a new BankCardApi on each call, so the presenter and the instances
        // made later by lookupCardBin are separate objects.
        return initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12014,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end mark follows it, so the whole
        // superclass setup falls between the two calls.
        NBSTraceEngine.startTracing(getClass().getName());        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_policy_bank_card;
    }

    /**
     * Supplies the BankCardApi used both as presenter and for every card-bin query.
     */
    public BankCardApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12015, new Class[0],
                BankCardApi.class);
        if (result.isSupported) {
            return (BankCardApi) result.result;
        }
        return new BankCardApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12016, new Class[0], void.class).isSupported) {
            return;
        }
        // Title text plus a title action labelled with the supported-bank text, which opens the
        // supported-bank route.
        showTitle("绑定银行卡");
        addTitleText("支持银行", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12030,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openSupportedBanks();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // getIntExtra falls back to 1 when no "bindType" extra is given, the same value the field
        // starts with.
        userInfo = getIntent().getParcelableExtra("policyBankCard_user");
        bindType = getIntent().getIntExtra("bindType", 1);
        // The bind button, the p_band_card_name_group view and the clear button all share onClick
        // below, which tells them apart by view id.
        findViewById(R.id.policy_bind_bank_card).setOnClickListener(this);

        findViewById(R.id.p_band_card_name_group).setOnClickListener(this);
        // Focus changes on the number field start a lookup, and any edit clears cardBinFound.
        bankCardNum.setOnFocusChangeListener(this);
        bankCardNum.addTextChangedListener(this);
        bankCardNum.requestFocus();
        // getStringExtra returns null when the extra is absent, so the empty default of policyNo
        // is replaced even then.
        policyNo = getIntent().getStringExtra("policyNo");
        // The holder name is set only when holder info was passed; otherwise pName keeps the text
        // from the layout.
        if (userInfo != null) {
            String cardUserName = userInfo.cardUserName;
            pName.setText(cardUserName);
        }

        bankCardDel.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 12017, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results are handled here.
        if (requestCode == scanRequestCode) {

            // RESULT_OK carries the recognized number under bankNumKey and its confidence under
            // confidenceKey.
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra(filePathKey);
                String bankNumStr = data.getStringExtra(bankNumKey);

                // Every space is removed, e.g. "6222 0000 1111" becomes "622200001111", before the
                // number fills the field.
                bankNumStr = bankNumStr.replaceAll(" ", "");

                bankNumStr.indexOf(' ');

                // setText counts as an edit, so cardBinFound is cleared. Clearing focus then fires
                // onFocusChange if the field held focus, which starts a lookup for the new number.
                bankCardNum.setText(bankNumStr);
                bankCardNum.clearFocus();

                String confidenceStr = data.getStringExtra(confidenceKey);
                LogUtils.debug("filePath is : " + filePath + "; bankNum is : " + bankNumStr + "; confidence is : " + confidenceStr);

            } else if (resultCode == 10 || resultCode == 11) {
                // Result codes 10 and 11 bring a message under msgKey, which is shown as a toast.
                String message = data.getStringExtra(msgKey);
                ToastUtils.showToastWithFallback(message);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 12018, new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // hasFocus is not checked, so both gaining and losing focus start a lookup.
        lookupCardBin();
    }

    private void lookupCardBin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12019, new Class[0], void.class).isSupported) {
            return;
        }
        // Queries only when the field holds more than four characters: 5 characters send a query,
        // 4 do not. The reply comes back to this activity's onDataBack or onNoData.
        if (bankCardNum.getText().length() > 4) {
            // A fresh BankCardApi from initialize runs each query, with this activity as the
            // callback.
            initialize().queryCardBin(bankCardNum.getText().toString(), this);
        }
    }

    private void openSupportedBanks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12020, new Class[0], void.class).isSupported) {
            return;
        }
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(this, "zaapp://zai.policy.support.bank");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12021, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        // Bind button: with no successful lookup since the last edit, it marks the submit as
        // pending and queries first, and onDataBack submits once the bank is found.
        if (i == R.id.policy_bind_bank_card) {
            if (!cardBinFound) {
                pendingSubmit = true;
                lookupCardBin();
            } else {
                submitBankCard();
            }
        } else if (i == R.id.p_band_card_del_card_num) {
            // On an empty field the clear button only moves focus there. Otherwise it clears the
            // number, bank name and icon; clearing the text also resets cardBinFound through
            // onTextChanged, while resolvedBankName keeps its value until the next reply.
            if (TextUtils.isEmpty(bankCardNum.getText())) {
                bankCardNum.requestFocus();

            } else {
                bankCardNum.setText("");
                bankName.setText("");
                cardBinImage.setImageDrawable(null);
                bankCardDel.setBackground(getResources().getDrawable(com.minofen.user.R.drawable.bank_scan_icon));
            }
        } else if (i == R.id.p_band_card_name_group) {
            // Tapping p_band_card_name_group runs a lookup for the current number.
            lookupCardBin();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submitBankCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12022, new Class[0], void.class).isSupported) {
            return;
        }
        // The number is taken as it stands in the field, with no spaces removed here.
        String bankCardNumStr = bankCardNum.getEditableText().toString();
        PolicyBankCardInfo bankCard = new PolicyBankCardInfo();
        bankCard.bankName = resolvedBankName;
        bankCard.bankCardNo = bankCardNumStr;

        // Both the number and the bank name from the last lookup must be non-empty. Otherwise a
        // toast asks for correct card details and the screen stays open.
        if (TextUtils.isEmpty(bankCardNumStr) || TextUtils.isEmpty(resolvedBankName)) {
            ToastUtils.showToastWithFallback("请输入正确的银行卡信息！");
        } else {
            // policyNo, bindType, the card and the holder info go to the verification route, and
            // finish() then closes this screen.
            Bundle bundle = new Bundle();
            bundle.putString("policyNo", policyNo);
            bundle.putInt("bindType", bindType);

            bundle.putParcelable("policyBankCard", bankCard);
            bundle.putParcelable("policyBankCard_user", userInfo);

            AppRouter appRouter = new AppRouter();
            appRouter.navigate(this, "zaapp://zai.infocenter.policy.bank.verify", bundle);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change to the number voids the previous lookup, so the next bind press queries
        // again.
        if (cardBinFound) {
            cardBinFound = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDataBack(int type, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 12023,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Only card-bin replies are handled; replies of any other type are ignored.
        if (type == BankCardApi.cardBinType) {
            if (data != null && data instanceof PolicyBankCardBinDTO) {
                PolicyBankCardBinDTO policyBankCardBin = (PolicyBankCardBinDTO) data;
                if (policyBankCardBin != null) {
                    // A non-zero returnCode counts as failure: the bin state and views are
                    // cleared, returnMsg is shown, and the method returns at once.
                    if (policyBankCardBin.returnCode != 0) {
                        cardBinFound = false;
                        resolvedBankName = "";
                        bankName.setText("");
                        cardBinImage.setImageURI("");
                        ToastUtils.showToastWithFallback(policyBankCardBin.returnMsg);
                        return;
                    }

                    // A zero returnCode marks the bin as found even when data is null; the name,
                    // icon and pending submit are applied only when data is present.
                    cardBinFound = true;
                    PolicyBankCardBinDTO.PolicyBankCardBin cardBin = policyBankCardBin.data;
                    if (cardBin != null) {
                        bankName.setText(cardBin.bankName);
                        resolvedBankName = cardBin.bankName;
                        cardBinImage.setImageURI(cardBin.iconUrl);
                        // The submit comes after resolvedBankName is set above, because
                        // submitBankCard checks that field.
                        if(pendingSubmit){
                            submitBankCard();
                        }
                    }
                }
            }
            // Cleared after a card-bin reply reaches this point, so a later lookup started by
            // focus or a tap does not submit on its own.
            pendingSubmit=false;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase res) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), res}, this, changeQuickRedirect, false, 12024,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        // Acts only when a response object is given, whatever the type, and applies the same reset
        // as a failed card-bin reply.
        if (res != null) {
            cardBinFound = false;
            resolvedBankName = "";
            bankName.setText("");
            cardBinImage.setImageURI("");
            ToastUtils.showToastWithFallback(res.returnMsg);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 12026, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded by the instrumentation before the superclass decides whether
        // to consume it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12025, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start wrap the superclass call in instrumentation marks; onStop
        // reports the stop before super.onStop.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12029, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12027, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12028, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
