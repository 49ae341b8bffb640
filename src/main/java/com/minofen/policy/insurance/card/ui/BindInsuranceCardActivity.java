/*
 * A screen where the user types an insurance card number and binds it through
 * CardBindingPresenter. initViews wires a click listener on the bind button and a text watcher on
 * the input. Both the watcher and onClick compare the trimmed input length with
 * minCardNumberLength: the watcher switches the button between green and gray backgrounds, and
 * onClick only sends the bind request once the threshold is met. On success the callback hides
 * loading, shows a toast and closes the screen; on no data it shows the server message and stays
 * open. Every method first asks PatchProxy.proxy and returns early when the result reports
 * isSupported; the lifecycle overrides wrap their super calls in NBS tracing hooks.
 */
package com.minofen.policy.insurance.card.ui;

import android.os.Bundle;
import android.text.Editable;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.card.presenter.CardBindingPresenter;

@NBSInstrumented
public class BindInsuranceCardActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Route string for this screen; InsuranceCardActivity's title-bar action passes it to
     * AppRouter to open this screen.
     */
    public static final String ACTION_URI = "zaapp://zai.bind.insurance.card";
    /**
     * Passed into every PatchProxy.proxy call in this class. The anonymous callbacks and the
     * watcher have no field of that name, so their calls resolve to this outer static field too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText cardNumberInput;
    private Button bindButton;
    /**
     * One threshold shared by the watcher and onClick, so both change together. The input
     * "1234567" (7 chars) keeps the button gray and a click sends nothing; "12345678" turns it
     * green and can be bound.
     */
    private int minCardNumberLength = 8;

    /**
     * Delegates to initialize so the presenter comes from the same PatchProxy-checked factory.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_insurance_card;
    }

    public CardBindingPresenter initialize() {
        // The arguments are the call's arguments, the receiver, the redirect field, a per-method
        // id, and the parameter and return types. When isSupported is true, the returned result
        // replaces the body; the same guard opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11163, new Class[]{}, CardBindingPresenter.class);
        if (result.isSupported) {
            return (CardBindingPresenter) result.result;
        }
        // Each call builds a new presenter; nothing here caches it.
        return new CardBindingPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("绑定保险卡");
        // Both views must exist in activity_bind_insurance_card. onClick and the watcher
        // dereference these fields, so they rely on initViews having run first.
        cardNumberInput = findViewById(R.id.et_banding_insurance_card);
        bindButton = findViewById(R.id.btn_immediate_banding);
        bindButton.setOnClickListener(this);

        // The watcher is a field initializer, so it is already built at construction even though
        // it is declared below. It is registered after bindButton is assigned because
        // afterTextChanged touches bindButton.
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11165, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit hooks bracket the whole click body; the early return above skips
        // both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_immediate_banding) {
            // Trimming means surrounding spaces neither count toward the length nor reach the
            // presenter.
            String cardNumber = cardNumberInput.getText().toString().trim();
            // Shorter input falls straight through to the exit hook without a request.
            if (cardNumber.length() >= minCardNumberLength) {
                ((CardBindingPresenter) presenter).bindCard(0, cardNumber, new DataCallback() {
                    @Override
                    public void onDataBack(int what, Object obj) {
                        // Inside this anonymous DataCallback, this is the callback, not the
                        // activity.
                        if (PatchProxy.proxy(new Object[]{what, obj}, this, changeQuickRedirect, false, 11172, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        ToastUtils.showToastRes(R.string.bind_insurance_card_success);
                        // Closing the screen after a successful bind returns the user to whichever
                        // screen opened it.
                        finish();
                    }

                    @Override
                    public void onNoData(int what, ResponseBase responseBase) {
                        if (PatchProxy.proxy(new Object[]{what, responseBase}, this, changeQuickRedirect, false, 11173, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        // The screen stays open, so the user can edit the number and try again.
                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                    }
                });
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 11174, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reads the field rather than s, which holds the same text. For "  1234567 ", the
            // trimmed length is 7, below 8, so the button is gray.
            if (cardNumberInput.getText().toString().trim().length() >= minCardNumberLength) {
                bindButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            } else {
                bindButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            }
        }
    };

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11171, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11167, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Records the key and then always defers to the base class, which decides whether the key
        // is consumed.
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The begin and end hooks bracket super.onRestart so its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11168, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The start is reported to the state monitor before super.onStart runs.
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11169, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The stop is reported before super.onStop; unlike the other lifecycle methods, no end
            // hook follows.
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
}
