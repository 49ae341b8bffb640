/*
 * Shows the outcome of a withdrawal in a centered dialog built through DialogUtils from an
 * inflated layout. The constructor copies the result's code, then initViews picks the success or
 * failure icon, title and description and the confirm button text. A null result gets a failure
 * message and a retry label. The WithdrawListener is called only in that null-result case when
 * confirm is tapped, and confirm and close both dismiss the dialog.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.model.WithDrawResult;

/**
 * 提现结果
 */

public class WithdrawResultDialog implements View.OnClickListener {
    ImageView closeButton;
    ImageView iconView;
    TextView titleText;
    TextView descText;
    TextView confirmButton;

    Dialog dialog;
    WithdrawListener listener;
    Context context;
    WithDrawResult result;
    String code = "";
    View rootView;

    public WithdrawResultDialog(Context context, WithDrawResult result, WithdrawListener listener) {
        this.context = context;
        // A null result leaves code empty, so the comparison with "200" in initViews cannot match.
        this.code = result == null ? "" : result.code;
        this.result = result;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_tip_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        iconView = (ImageView) rootView.findViewById(R.id.icon_image);
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        descText = (TextView) rootView.findViewById(R.id.dialog_desc);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm_btn);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // With a result, code "200" shows the success icon and title and any other code shows the
        // failure ones. Either way the description is the server message and the button shows the
        // completion label. Example: code "403" with message "m" gives the failure icon and the
        // description "m".
        if (result != null) {
            if (TextUtils.equals(code, "200")) {
                iconView.setImageResource(R.drawable.icon_yes_big);
                titleText.setText("提现成功");
                descText.setText(result == null ? "您可以再“微信-钱包”查收红包" : result.message);
            } else {
                iconView.setImageResource(R.drawable.icon_big_error);
                titleText.setText("提现失败");
                descText.setText(result == null ? "出错啦，再试一次看看" : result.message);
            }

            confirmButton.setText("完成");
        } else {
            iconView.setImageResource(R.drawable.icon_big_error);
            titleText.setText("提现失败");
            descText.setText("出错啦，再试一次看看");
            confirmButton.setText("再试一次");
        }

        // The dialog is built only after every view is filled, so the root view it receives is
        // complete.
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm and close both fall through to dismiss, and any other id returns first.
        if (id == R.id.confirm_btn) {
            // retry is only offered when there is no result
            if (result == null) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        } else if (id != R.id.close_btn) {
            return;
        }
        dialog.dismiss();
    }

    public interface WithdrawListener {
        void onConfirm();
    }
}
