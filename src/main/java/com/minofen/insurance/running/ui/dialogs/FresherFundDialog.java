/*
 * Shows a full-screen floating dialog for a new-runner reward, fills its amount and title from a
 * NewRunnerRewardResult, and reports button taps to a FresherFundListener. The views are looked up
 * and bound in initViews, which onCreate runs only after setContentView, so the view fields stay
 * null until the dialog is first created. Tapping close, or tapping go when a listener is set,
 * notifies the listener and dismisses the dialog.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.running.model.NewRunnerRewardResult;

/**
 * 新人基金
 */
public class FresherFundDialog extends Dialog implements View.OnClickListener {
    Button goButton;
    TextView amountText;
    TextView titleText;

    FresherFundListener listener;
    View amountLayout;
    NewRunnerRewardResult result;

    public FresherFundDialog(Context context, FresherFundListener listener, NewRunnerRewardResult result) {
        super(context, R.style.floatingFullScreenDialog);
        this.listener = listener;
        this.result = result;
    }

    /**
     * The amount row is shown only when the result has code "200" and a non-empty amount. It is
     * hidden for a null result and for a "200" code with an empty amount, and in both cases the
     * title keeps its layout text. Any other code replaces the title with the server message and
     * hides the amount. Example: code "500" with message "x" gives title "x" and no amount row.
     */
    private void initViews() {
        goButton = (Button) findViewById(R.id.running_fresher_fund_go_torunning);
        amountText = (TextView) findViewById(R.id.running_fresher_fund_value);
        titleText = (TextView) findViewById(R.id.reward_title_tv);
        amountLayout = findViewById(R.id.amount_layout);

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.running_fresher_fund_go_torunning).setOnClickListener(this);
        if (result != null) {
            if (TextUtils.equals("200", result.code)) {
                if (!TextUtils.isEmpty(result.amount)) {
                    amountLayout.setVisibility(View.VISIBLE);
                    amountText.setText(result.amount);
                } else {
                    amountLayout.setVisibility(View.GONE);
                }
            } else {
                titleText.setText(result.message);
                amountLayout.setVisibility(View.GONE);
            }
        } else {
            amountLayout.setVisibility(View.GONE);
        }
        goButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close always dismisses, calling onCloseClicked only if a listener exists.
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onCloseClicked();
            }
        } else {
            // without a listener the go button leaves the dialog open
            if (id != R.id.running_fresher_fund_go_torunning || listener == null) {
                return;
            }
            listener.onGoClicked();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_fresher_fund);
        initViews();
    }

    public interface FresherFundListener {
        void onGoClicked();

        void onCloseClicked();
    }
}
