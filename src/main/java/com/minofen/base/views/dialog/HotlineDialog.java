/*
 * Asks the user to confirm a phone call through ConfirmDialog, with the number shown centred and a
 * confirm button that dials it. The number comes from the argument with any tel: prefix removed,
 * or from a fixed default when the argument is empty. It is stored in a field that the click
 * handler reads later. Confirm dials and then dismisses; cancel only dismisses.
 */
package com.minofen.base.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.utils.PhoneUtils;

public class HotlineDialog extends ConfirmDialog {
    String phone;

    public void call(final Context context, String hotline) {
        // Fall back to the default hotline when none is given
        phone = TextUtils.isEmpty(hotline) ? "1000-0000" : hotline.replace("tel:", "");
        super.show(context, new ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText("拨打客服电话");
            }

            @Override
            public void bindContent(TextView contentView) {
                // Centred so the number sits in the middle of the dialog.
                contentView.setGravity(Gravity.CENTER);
                contentView.setText(phone.replace("tel:", ""));
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText(R.string.confirm);
                // The confirm button takes the text_blue color from the call() argument's
                // resources.
                confirmView.setTextColor(context.getResources().getColor(R.color.text_blue));
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials with the inherited context field, not the call() argument.
                        PhoneUtils.dialPhone(HotlineDialog.this.context, phone);
                        // Resolves to this class's dismiss override.
                        dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText(R.string.cancel);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horizontalDividerView) {

            }
        });
    }

    /**
     * Adds nothing; it only delegates to the base class.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
