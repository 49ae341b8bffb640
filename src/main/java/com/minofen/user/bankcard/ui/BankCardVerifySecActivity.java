/*
 * Second verification screen: receives the card chosen on the list screen and asks for card
 * number, real name and ID number, then submits them for checking. parseIntent reads the card from
 * the "bankInfo" extra and the route listener. initViews uses the card to build the card-number
 * hint and attaches one shared TextWatcher that gates the submit button. onClick sends the three
 * values through the BankCardCheckRequest presenter. The reply reaches onDataBack, which reports
 * success and closes, or onNoData, which shows the server message and leaves the form open for
 * another try. The lifecycle overrides add NBS tracing around the base behaviour.
 */
package com.minofen.user.bankcard.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.minofen.appbasemodule.StringUtils;
import com.minofen.user.R;
import com.minofen.user.bankcard.data.BankCardInfo;
import com.minofen.user.bankcard.presenter.BankCardCheckRequest;

@NBSInstrumented
public class BankCardVerifySecActivity extends ActivityBase implements View.OnClickListener, DataCallback {

    /**
     * Route key that BankCardVerifyActivity navigates to and that parseIntent uses to fetch this
     * screen's listener.
     */
    public static final String ACTION_URI = "zaapp://zai.bank.verify.sec";
    public static ChangeQuickRedirect changeQuickRedirect;

    private EditText cardNoEdit;
    private EditText realNameEdit;
    private EditText identifyNoEdit;
    private Button submitButton;

    /**
     * Card passed in by the list screen; stays null when the intent carries no extras, and
     * initViews checks for that.
     */
    private BankCardInfo bankCardInfo;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize so that a patched initialize decides the presenter.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bank_verify_2;
    }

    public BankCardCheckRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16227, new Class[0], BankCardCheckRequest.class);
        if (result.isSupported)
            return (BankCardCheckRequest) result.result;
        return new BankCardCheckRequest();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16228, new Class[0], void.class).isSupported)
            return;
        super.parseIntent();
        if (intent != null && intent.getExtras() != null) {
            // get returns an Object, so the cast relies on the sender having stored a BankCardInfo
            // under "bankInfo", as BankCardVerifyActivity.onCardClick does.
            bankCardInfo = (BankCardInfo) intent.getExtras().get("bankInfo");
        }
        // May be null; onDataBack checks it before reporting success.
        pageManager = AppRouter.getListener(BankCardVerifySecActivity.ACTION_URI);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16229, new Class[0], void.class).isSupported)
            return;
        showTitle("身份验证");

        cardNoEdit = (EditText) findViewById(R.id.et_bank_card_no);
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        identifyNoEdit = (EditText) findViewById(R.id.et_identify_no);
        submitButton = (Button) findViewById(R.id.submit);
        // The hint is the bank name followed by the last four characters of the stored number, for
        // example bankName "Demo" and bankCardNo "6222001234" give "Demo(1234)"; without both
        // values the layout's own hint stays.
        if (bankCardInfo != null && !TextUtils.isEmpty(bankCardInfo.bankName) && !TextUtils.isEmpty(bankCardInfo.bankCardNo)) {
            cardNoEdit.setHint(bankCardInfo.bankName + "(" +bankCardInfo.bankCardNo.substring(bankCardInfo.bankCardNo.length() - 4)+")");
        }

        // The same watcher is attached to all three fields, so an edit to any of them re-evaluates
        // the button.
        cardNoEdit.addTextChangedListener(cardTextWatcher);
        realNameEdit.addTextChangedListener(cardTextWatcher);
        identifyNoEdit.addTextChangedListener(cardTextWatcher);
        submitButton.setOnClickListener(this);
    }

    /**
     * This field is created when the activity is constructed, but it only reads the edit fields
     * inside afterTextChanged; those fields are assigned in initViews before the watcher is
     * attached.
     */
    private TextWatcher cardTextWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16239, new Class[]{Editable.class}, void.class).isSupported)
                return;
            // The button is enabled only when all three fields are non-empty and the ID number
            // passes StringUtils.isValidIdNumber. The card number and name are checked only for
            // emptiness.
            if (TextUtils.isEmpty(cardNoEdit.getText().toString()) || TextUtils.isEmpty(realNameEdit.getText().toString())
                            || TextUtils.isEmpty(identifyNoEdit.getText().toString()) || !StringUtils.isValidIdNumber(identifyNoEdit.getText().toString())) {
                // The gray background is always paired with the disabled state and the green one
                // with the enabled state.
                submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                submitButton.setEnabled(false);
            } else {
                submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                submitButton.setEnabled(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16230, new Class[]{View.class}, void.class).isSupported)
            return;
            // NBS click tracking is opened here and closed after the branch; a patched onClick
            // returns before either call.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (R.id.submit == v.getId()) {
                String bankCardNo = cardNoEdit.getText().toString();
                String realName = realNameEdit.getText().toString();
                String identifyNo = identifyNoEdit.getText().toString();
                // Only emptiness is re-checked here; a valid ID number is enforced only through
                // the disabled button.
                if (!TextUtils.isEmpty(bankCardNo) && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(identifyNo)) {
                    ((BankCardCheckRequest) presenter).checkBankCard(0, bankCardNo, realName, identifyNo, this);
                }
            }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 16231, new Class[]{int.class, Object.class}, void.class).isSupported)
            return;
        // Any reply reaching this callback counts as success; the data itself is not inspected.
        hideLoading();
        if (pageManager != null) {
            // Reports the value 1 to this route's listener before the screen closes.
            pageManager.onSuccess(1);
        }
        finish();
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), responseBase}, this, changeQuickRedirect, false, 16232, new Class[]{int.class, ResponseBase.class}, void.class).isSupported)
            return;
        hideLoading();
        // After the message, the form stays filled in so the user can correct it and submit again.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16238, new Class[]{Bundle.class}, void.class).isSupported)
            return;
        // NBS tracing starts before super.onCreate and its end hook runs after, so the base
        // creation work falls between them.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A patch that claims this method supplies the boxed Boolean returned in place of normal
        // key handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16234, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16233, new Class[0], void.class).isSupported)
            return;
        // The restart hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16235, new Class[0], void.class).isSupported)
            return;
        // Start is reported to the NBS state monitor, matched by activityStopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16237, new Class[0], void.class).isSupported)
            return;
        // The resume hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16236, new Class[0], void.class).isSupported)
            return;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
