/*
 * Runs a bank-card identity check: the user enters a card number, phone number and SMS code, ticks
 * an agreement, and submits them through a BindCardRequestImpl presenter. Every edit to the three
 * fields and every checkbox toggle re-evaluates which buttons are enabled. initData masks the
 * account holder's name and fetches the protocol link. Tapping the code button starts a
 * CountdownHandler and requests an SMS, and the orderNo from that reply is passed to
 * verifyBindSmsCode on submit. A successful submit refreshes account data, reports success to the
 * listener registered for ACTION_URI and closes the screen, while a back press reports
 * cancellation.
 */
package com.minofen.user.certification.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardListDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.bankcard.presenter.BindCardRequestImpl;
import com.minofen.user.data.QueryCardBinDTO;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class CertifyByBankActivity extends ActivityBase implements TextWatcher, View.OnClickListener {

    /**
     * Route key that initData passes to AppRouter.getListener; the listener found there later
     * receives onSuccess or onCancel.
     */
    public static final String ACTION_URI = "zaapp://zai.identity.bybank";
    private TextView identifyName;
    private EditText cardNumInput;
    private ImageView cardNumClearIcon;
    private EditText phoneInput;
    private TextView getCodeButton;
    private EditText verCodeInput;
    private CheckBox agreementCheckBox;
    private Button submitButton;
    private TextView bankNameView;
    /**
     * Built in initViews around getCodeButton; its messages drive the resend countdown text.
     */
    private CertifyByBankActivity.CountdownHandler countdownHandler;
    private BaseDraweeView bankLogoView;
    private View nameGroup;
    private View tipsView;
    /**
     * Unmasked account name sent with the SMS and verify requests; it stays null when UserData or
     * its accountInfo is missing.
     */
    private String userName;
    /**
     * Filled from the SMS response; submit passes whatever it holds, including null if no SMS
     * reply has arrived yet.
     */
    private String orderNo;
    /**
     * Set by the queryBankCards reply in initData; the tips view does nothing while it is empty.
     */
    private String protocolUrl;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is always a BindCardRequestImpl, which is what the casts on presenter
        // throughout the class rely on.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_certify_by_bank;
    }

    public BindCardRequestImpl initialize() {
        // PatchProxy.proxy asks the Robust runtime whether a replacement body is registered for
        // this method; when isSupported is true, its result is returned and the code below is
        // skipped. Every method and callback in this class opens with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16515, new Class[0],
                BindCardRequestImpl.class);
        if (result.isSupported) {
            return (BindCardRequestImpl) result.result;
        }
        return new BindCardRequestImpl();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16516, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle("银行卡认证");
        identifyName = (TextView) findViewById(R.id.certify_by_bank_identify_name);
        cardNumInput = (EditText) findViewById(R.id.certify_by_bank_tv_card_num);
        cardNumClearIcon = (ImageView) findViewById(R.id.band_card_del_card_num);
        phoneInput = (EditText) findViewById(R.id.certify_by_bank_card_tv_phone_name);
        getCodeButton = (TextView) findViewById(R.id.certify_by_bank_card_get_ver_code);
        verCodeInput = (EditText) findViewById(R.id.certify_by_bank_card_tv_ver_num);
        submitButton = (Button) findViewById(R.id.certify_by_bank_card_submit);
        bankNameView = (TextView) findViewById(R.id.certify_by_bank_name_value);
        agreementCheckBox = (CheckBox) findViewById(R.id.certify_by_bank_checkbox);
        bankLogoView = (BaseDraweeView) findViewById(R.id.certify_by_bank_cardBinImage);
        nameGroup = findViewById(R.id.certify_by_bank_name_group);
        // The activity itself is the TextWatcher for all three inputs, so any edit in any of them
        // reaches afterTextChanged.
        cardNumClearIcon.setOnClickListener(this);
        cardNumInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        verCodeInput.addTextChangedListener(this);
        // The agreement box only affects the submit button, so toggling it skips the clear-icon
        // and code-button update.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitEnabled();
            }
        });
        getCodeButton.setOnClickListener(this);
        verCodeInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nameGroup.setOnClickListener(this);
        // The handler writes into getCodeButton, so this must run after getCodeButton is looked
        // up.
        countdownHandler = new CertifyByBankActivity.CountdownHandler(getCodeButton);
        tipsView = findViewById(R.id.certify_by_bank_goto_tips);
        tipsView.setOnClickListener(this);
        cardNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 16530, new Class[]{View.class, boolean.class},
                        void.class).isSupported) {
                    return;
                }
                // Look up the card's bank once the card number field loses focus
                if (!hasFocus) {
                    // The bank lookup runs only when focus leaves a non-empty card field. A
                    // failure lands in the empty onNoData, so any bank shown earlier stays on
                    // screen.
                    if (cardNumInput.getText() != null && cardNumInput.getText().length() > 0) {
                        ((BindCardRequestImpl) presenter).queryCardBin(2, cardNumInput.getText().toString(), "0",
                                new DataCallback() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onDataBack(int requestID, Object result) {
                                        if (PatchProxy.proxy(new Object[]{new Integer(requestID), result}, this,
                                                changeQuickRedirect, false, 16531,
                                                new Class[]{int.class, Object.class}, void.class).isSupported) {
                                            return;
                                        }
                                        if (result instanceof QueryCardBinDTO) {
                                            showBankInfo((QueryCardBinDTO) result);
                                        }
                                    }

                                    @Override
                                    public void onNoData(int resquestID, ResponseBase resp) {

                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16517, new Class[0], void.class).isSupported) {
            return;
        }
        // The listener can be null, so each use below checks it first.
        pageManager = AppRouter.getListener(ACTION_URI);
        UserData data = UserManager.getInstance().getUserData();
        if (null != data && null != data.accountInfo) {
            this.userName = data.accountInfo.userName;
            // Mask the second character of the user's name
            if (userName != null && userName.length() >= 2) {
                StringBuilder builder = new StringBuilder();
                if (userName.length() == 2) {
                    builder.append(userName, 0, 1);
                    builder.append('*');
                } else if (userName.length() > 2) {
                    builder.append(userName, 0, 1);
                    builder.append('*');
                    builder.append(userName.substring(2));
                }
                identifyName.setText(builder.toString());
            }
        }
        ((BindCardRequestImpl) presenter).queryBankCards(0, null, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestID, Object result) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestID), result}, this, changeQuickRedirect, false,
                        16532, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                if (result == null) {
                    return;
                }

                BankCardListDTO dto = (BankCardListDTO) result;
                if (dto != null) {
                    protocolUrl = dto.bindCardProtocolUrl;
                }
            }

            @Override
            public void onNoData(int requestID, ResponseBase resp) {

            }
        });
    }

    /**
     * Only afterTextChanged does work; these two callbacks exist because TextWatcher requires
     * them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16518,
                new Class[]{Editable.class}, void.class).isSupported) {
            return;
        }
        // Both updates read the current text of every field, so it does not matter which input
        // triggered the call.
        updateSubmitEnabled();
        updateClearIconAndCodeButton();
    }

    private void updateClearIconAndCodeButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16519, new Class[0], void.class).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift as
        // the field empties.
        if (cardNumInput.getText() != null && !TextUtils.isEmpty(cardNumInput.getText().toString())) {
            cardNumClearIcon.setVisibility(View.VISIBLE);
        } else {
            cardNumClearIcon.setVisibility(View.INVISIBLE);
        }

        // The code button is enabled only when PhoneUtils accepts the phone number and the card
        // field is non-empty; its colour switches with its enabled state.
        if (phoneInput.getText() != null && PhoneUtils.isValidPhone(phoneInput.getText().toString()) && (cardNumInput.getText() != null && !TextUtils.isEmpty(cardNumInput.getText().toString()))) {
            getCodeButton.setEnabled(true);
            getCodeButton.setTextColor(getResources().getColor(R.color.brand_green));
        } else {
            getCodeButton.setTextColor(getResources().getColor(R.color.text_gray));
            getCodeButton.setEnabled(false);
        }
    }

    /**
     * Returns the computed state, but the shown callers rely only on the change to submitButton.
     */
    private boolean updateSubmitEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16520, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean eableSubmit = false;
        // This checks the phone only for being non-empty; onClick applies PhoneUtils.isValidPhone
        // when submit is tapped.
        if (cardNumInput.getText() != null && phoneInput.getText() != null && verCodeInput.getText() != null
                && !TextUtils.isEmpty(cardNumInput.getText().toString())
                && !TextUtils.isEmpty(phoneInput.getText().toString())
                && !TextUtils.isEmpty(verCodeInput.getText().toString())
                && agreementCheckBox.isChecked()) {
            eableSubmit = true;
        }
        if (eableSubmit) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        return eableSubmit;
    }

    private void showBankInfo(QueryCardBinDTO dto) {
        if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 16521,
                new Class[]{QueryCardBinDTO.class}, void.class).isSupported) {
            return;
        }
        if (dto != null) {
            // The icon value goes to ImageLoader as a plain Object, and the bank name is converted
            // to a String through concatenation.
            ImageLoader.display((SimpleDraweeView) bankLogoView, (Object) dto.ico);
            bankNameView.setText("" + dto.bankName);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16522, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The NBS click enter call must be paired with onClickEventExit, which is why each early
        // return below calls it before returning.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.certify_by_bank_card_get_ver_code == id) {
            String phone = phoneInput.getText().toString();
            if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.showToastWithFallback("请输入正确的手机号码！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // The button is disabled and the countdown starts before the SMS request is sent,
                // so the 60-step timer runs whatever the reply is.
                getCodeButton.setEnabled(false);

                Message msg = Message.obtain();
                msg.arg1 = 60;
                countdownHandler.sendMessage(msg);

                ((BindCardRequestImpl) presenter).sendSmsCode(1, userName, cardNumInput.getText().toString(), phone, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestID, Object result) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestID), result}, this, changeQuickRedirect,
                                false, 16533, new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        DebugLog.log("onDataBack");
                        if (result instanceof BindCardVeryCodeDTO) {
                            BindCardVeryCodeDTO dto = (BindCardVeryCodeDTO) result;
                            // Kept for the submit branch, which passes it to verifyBindSmsCode.
                            orderNo = dto.obj.orderNo;
                        }
                    }

                    @Override
                    public void onNoData(int requestID, ResponseBase resp) {

                    }
                });
            }
        } else if (id == R.id.band_card_del_card_num) {
            // remove bankNum
            cardNumInput.requestFocus();
            // Clearing the text fires afterTextChanged, which disables the code and submit
            // buttons. The bank name is cleared because it described the removed number.
            cardNumInput.setText("");
            bankNameView.setText("");
            cardNumClearIcon.setVisibility(View.INVISIBLE);
        } else if (R.id.certify_by_bank_card_submit == id) {
            // Null field text falls back to an empty string, so the emptiness checks below treat
            // it as missing input.
            String bandNum = "";
            if (null != cardNumInput.getText()) {
                bandNum = cardNumInput.getText().toString();
            }
            String phoneNum = "";
            if (null != phoneInput.getText()) {
                phoneNum = phoneInput.getText().toString();
            }

            String codeStr = "";
            if (null != verCodeInput.getText()) {
                codeStr = verCodeInput.getText().toString();
            }

            // Checks run in order: card number, then phone validity, then code. Only the first
            // failure is shown as a toast before returning.
            if (TextUtils.isEmpty(bandNum)) {
                ToastUtils.showToastWithFallback("银行卡号为空！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (!PhoneUtils.isValidPhone(phoneNum)) {
                ToastUtils.showToastWithFallback("请输入正确的手机号码！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (TextUtils.isEmpty(codeStr)) {
                ToastUtils.showToastWithFallback("验证码为空！");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            AppLogger.getInstance().logTrace("Card-submit");

            ((BindCardRequestImpl) presenter).verifyBindSmsCode(2, userName, bandNum, phoneNum, orderNo, codeStr, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestID, Object result) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestID), result}, this, changeQuickRedirect,
                            false, 16534, new Class[]{int.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    // Any ResponseBase delivered to onDataBack is treated as success: its message
                    // is shown, account data is refreshed, the route listener gets onSuccess(0),
                    // and the screen finishes.
                    if (result instanceof ResponseBase) {
                        ResponseBase res = (ResponseBase) result;
                        if (res != null) {
                            ToastUtils.showToastWithFallback(res.returnMsg);
                            AccountInfoRepository.getInstance().refreshAll();
                            if (pageManager != null) {
                                pageManager.onSuccess(0);
                            }
                            finish();
                        }
                    }
                }

                @Override
                public void onNoData(int requestID, ResponseBase resp) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestID), resp}, this, changeQuickRedirect,
                            false, 16535, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                        return;
                    }
                    // On failure, the server message is shown and the screen stays open so the
                    // user can retry.
                    if (resp != null) {
                        ToastUtils.showToastWithFallback(resp.returnMsg);
                    }
                }
            });
        } else if (R.id.certify_by_bank_name_group == id) {
            // Tapping the bank-name row repeats the lookup done when the card field loses focus.
            // Unlike that path, it reports failures with a toast.
            if (cardNumInput.getText() != null && cardNumInput.getText().length() > 0) {
                ((BindCardRequestImpl) presenter).queryCardBin(2, cardNumInput.getText().toString(), "0",
                        new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int requestID, Object result) {
                                if (PatchProxy.proxy(new Object[]{new Integer(requestID), result}, this,
                                        changeQuickRedirect, false, 16536, new Class[]{int.class, Object.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                if (result instanceof QueryCardBinDTO) {
                                    showBankInfo((QueryCardBinDTO) result);
                                }
                            }

                            @Override
                            public void onNoData(int resquestID, ResponseBase resp) {
                                if (PatchProxy.proxy(new Object[]{new Integer(resquestID), resp}, this,
                                        changeQuickRedirect, false, 16537, new Class[]{int.class, ResponseBase.class},
                                        void.class).isSupported) {
                                    return;
                                }
                                if (resp != null) {
                                    ToastUtils.showToastWithFallback(resp.returnMsg);
                                }
                            }
                        });
            }
        } else if (id == R.id.certify_by_bank_goto_tips) {
            // Opens the protocol page only after initData's card-list reply has filled
            // protocolUrl; a tap before then does nothing.
            if (!TextUtils.isEmpty(protocolUrl)) {
                new AppRouter().navigate(this, protocolUrl);
                AppLogger.getInstance().logTrace("Card-Terms");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16523, new Class[0], void.class).isSupported) {
            return;
        }
        // The listener hears about cancellation only after the default back handling has run.
        super.onBackPressed();

        if (pageManager != null) {
            pageManager.onCancel();
        }
    }

    /**
     * Counts the resend button down once per second and re-enables it at zero.
     */
    static class CountdownHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Held weakly so pending delayed messages do not keep the button alive. Once the button is
         * collected, handleMessage returns without posting again, and the countdown chain ends.
         */
        private WeakReference<TextView> viewRef;

        public CountdownHandler(TextView textView) {
            viewRef = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16538,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            TextView textView = viewRef.get();
            if (textView == null) {
                return;
            }

            // Each message carries the seconds left and posts its successor one second later.
            // Starting from 60, the text reads 59 at once and then counts down to 0. The message
            // carrying 0 arrives about 60 seconds after the tap, re-enables the button and
            // restores its label.
            int seconds = msg.arg1;
            if (seconds <= 0) {
                textView.setEnabled(true);
                textView.setText("获取验证码");
                // Drops any other queued countdown messages so the label is not overwritten after
                // it resets.
                removeCallbacksAndMessages(null);

            } else {
                textView.setText((seconds - 1) + "秒后重发");
                final Message msgest = Message.obtain();
                msgest.arg1 = seconds - 1;
                sendMessageDelayed(msgest, 1000);
            }
        }
    }

    /**
     * Static hook read by every PatchProxy call in this class; while the Robust runtime has not
     * set it, the guards fall through to the normal bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16529, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end marker follows it, so the NBS agent
        // times the whole creation, including initViews and initData if the base class calls them
        // there.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect,
                false, 16525, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports the key press to the NBS agent, then keeps the default key handling and its
        // result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16524, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end markers bracket super.onRestart so the agent measures the restart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16528, new Class[0], void.class).isSupported) {
            return;
        }
        // Same bracketing as onRestart, here around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16526, new Class[0], void.class).isSupported) {
            return;
        }
        // The application-state monitor is told about the start before super.onStart runs, and the
        // end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16527, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the stop notice is sent here; there is no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
