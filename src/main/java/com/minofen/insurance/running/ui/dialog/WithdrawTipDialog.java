/*
 * Builds a centered withdrawal result dialog in the constructor, picking the icon, title,
 * description and confirm label from a WithDrawResult, and lets the caller show it later. A result
 * with code "200" shows as a success with the result's message. Any other code shows as a failure
 * with that message, and a null result shows as a failure with a fixed message and a retry label.
 * Close and confirm always dismiss the dialog, and confirm calls the ConfirmListener only when the
 * result was null.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.model.WithDrawResult;

@NBSInstrumented
public class WithdrawTipDialog implements View.OnClickListener {
    Context context;
    Dialog dialog;
    View contentView;

    ImageView closeButton;
    ImageView iconImage;
    TextView titleText;
    TextView descText;
    TextView confirmButton;

    /**
     * Empty by default, so a null result can never match the "200" success check.
     */
    String code = "";
    WithDrawResult result;
    ConfirmListener listener;

    /**
     * The views and dialog are all built here, so show() can be called at any time after
     * construction.
     */
    public WithdrawTipDialog(Context context, WithDrawResult result, ConfirmListener listener) {
        this.context = context;
        code = result == null ? "" : result.code;
        this.result = result;
        this.listener = listener;

        initViews();
    }

    private void initViews() {
        // Inflated without a parent; the view is handed to the dialog helper at the end of
        // initViews.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_tip_layout, null);
        closeButton = contentView.findViewById(R.id.close_btn);
        iconImage = contentView.findViewById(R.id.icon_image);
        titleText = contentView.findViewById(R.id.dialog_title);
        descText = contentView.findViewById(R.id.dialog_desc);
        confirmButton = contentView.findViewById(R.id.confirm_btn);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (result != null) {
            // Success depends only on the code string; for example, code "500" takes the failure
            // branch but still shows the result's own message.
            if (TextUtils.equals(code, "200")) {
                iconImage.setImageResource(R.drawable.icon_yes_big);
                titleText.setText("提现成功");

                descText.setText(result == null ? "您可以再“微信-钱包”查收红包" : result.message);
                confirmButton.setText("完成");
            } else {
                iconImage.setImageResource(R.drawable.icon_big_error);
                titleText.setText("提现失败");
                descText.setText(result == null ? "出错啦，再试一次看看" : result.message);
                confirmButton.setText("完成");
            }
        } else {
            // Without a result the confirm button gets a retry label, which matches onClick
            // calling the listener only in this case.
            iconImage.setImageResource(R.drawable.icon_big_error);
            titleText.setText("提现失败");
            descText.setText("出错啦，再试一次看看");
            confirmButton.setText("再试一次");
        }

        // The dialog is created once here and reused by show().
        dialog = DialogUtils.showDialogWithAnimation(context, contentView, Gravity.CENTER, false, false);
    }

    public void show() {
        // Skips a null dialog and one that is already showing, so repeated calls do not show it
        // twice.
        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                dialog.dismiss();
                break;
            case R.id.confirm_btn:
                // With a result, confirm only closes the dialog; for a null result the listener
                // runs before the dismissal.
                if (result != null) {
                    dialog.dismiss();
                } else {
                    if(listener!=null){
                        listener.onConfirm();
                    }
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Supplied by the caller; invoked from the confirm button only when the dialog was built
     * without a result.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
