/*
 * A full-screen dialog that presents a new-runner reward result. It shows the reward amount when
 * the result code is "200" and an amount is present, shows the server message as the title for any
 * other code, and hides the amount area in the remaining cases. Views are looked up in initViews
 * after setContentView in onCreate, so the fields stay null until the dialog is first created. The
 * go and close buttons report through FresherFundListener.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.insurance.R;
import com.minofen.insurance.running.model.NewRunnerRewardResult;

@NBSInstrumented
public class FresherFundDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView valueText;
    TextView rewardTitleText;
    FresherFundListener listener;
    Button goButton;
    View amountLayout;
    /**
     * May be null; initViews then only hides the amount area and leaves the title as the layout
     * defines it.
     */
    NewRunnerRewardResult reward;

    public FresherFundDialog(Context context, FresherFundListener listener, NewRunnerRewardResult reward) {
        super(context, R.style.floatingFullScreenDialog);
        this.listener = listener;
        this.reward = reward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7251,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_fresher_fund);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7252,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goButton = (Button) findViewById(R.id.running_fresher_fund_go_torunning);
        valueText = (TextView) findViewById(R.id.running_fresher_fund_value);
        rewardTitleText = (TextView) findViewById(R.id.reward_title_tv);
        amountLayout = findViewById(R.id.amount_layout);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.running_fresher_fund_go_torunning).setOnClickListener(this);
        // Cases traced: a null reward hides the amount; code "200" with amount "5" shows the
        // layout with "5"; code "200" with an empty amount hides it; any other code replaces the
        // title with reward.message and hides the amount.
        if (reward != null) {
            // TextUtils.equals accepts a null code without throwing and treats it as a non-"200"
            // code.
            if (TextUtils.equals("200", reward.code)) {
                if (!TextUtils.isEmpty(reward.amount)) {
                    amountLayout.setVisibility(View.VISIBLE);
                    valueText.setText(reward.amount);
                } else {
                    amountLayout.setVisibility(View.GONE);
                }
            } else {
                rewardTitleText.setText(reward.message);
                amountLayout.setVisibility(View.GONE);
            }
        } else {
            amountLayout.setVisibility(View.GONE);
        }
        goButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7253,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.running_fresher_fund_go_torunning:
                // without a listener the dialog stays open
                if (listener != null) {
                    listener.onGoClicked();
                    dismiss();
                }
                break;
            case R.id.close_btn:
                // Close notifies the listener first, then dismisses whether or not a listener
                // exists.
                if (listener != null) {
                    listener.onCloseClicked();
                }
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface FresherFundListener {
        void onGoClicked();

        void onCloseClicked();
    }
}
