/*
 * Tells the user they have received insurance, in a full-screen floating dialog with a close icon
 * and a start-run button whose taps go to an InsuranceTipListener. onCreate must set the layout
 * before initViews, because the button fields come from findViewById on that content.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;

/**
 * 获得保险提示
 */

public class InsuranceTipDialog extends Dialog implements View.OnClickListener {
    ImageView closeButton;
    TextView startButton;

    InsuranceTipListener listener;

    public InsuranceTipDialog(Context context, InsuranceTipListener listener) {
        super(context, R.style.floatingFullScreenDialog);
        this.listener = listener;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.close_btn);
        startButton = (TextView) findViewById(R.id.start_run_btn);

        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close maps to onCloseClicked and start to onStartClicked. Either one dismisses the
        // dialog even with a null listener, while unknown ids return without dismissing.
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onCloseClicked();
            }
        } else if (id == R.id.start_run_btn) {
            if (listener != null) {
                listener.onStartClicked();
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getinsurance_tip_layout);
        initViews();
    }

    public interface InsuranceTipListener {
        void onStartClicked();

        void onCloseClicked();
    }
}
