/*
 * Shows a confirm dialog that displays a service phone number and dials it through PhoneUtils on
 * confirm. show stores the number in a field first; ConfirmDialog then calls back into the
 * listener to fill the title, content and buttons, and those callbacks read that field.
 */
package com.minofen.base.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.utils.PhoneUtils;

public class CallServiceDialog extends ConfirmDialog {
  String phoneNumber;

  @Override public void dismiss() {
    super.dismiss();
  }

  public void show(final Context context, String phoneNumber) {
    // A null or empty number falls back to a fixed default; otherwise any "tel:" prefix is
    // removed, so "tel:123" is stored as "123" for both display and dialing.
    this.phoneNumber = TextUtils.isEmpty(phoneNumber) ? "555-0100" : phoneNumber.replace("tel:", "");

    super.show(context, new ConfirmDialogListener() {
      @Override public void bindHorizontalDivider(View divider) {

      }

      @Override public void bindTitle(TextView view) {
        view.setText("拨打客服电话");
      }

      @Override public void bindContent(TextView view) {
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        view.setText(CallServiceDialog.this.phoneNumber.replace("tel:",""));
      }

      @Override public void bindConfirm(TextView view) {
        view.setText(R.string.confirm);
        view.setTextColor(context.getResources().getColor(R.color.text_blue));
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            // Confirm dials and then closes the dialog; cancel only closes it.
            PhoneUtils.dialPhone(CallServiceDialog.this.context, CallServiceDialog.this.phoneNumber);
            dismiss();
          }
        });
      }

      @Override public void bindCancel(TextView view) {
        view.setText(R.string.cancel);
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dismiss();
          }
        });
      }
    });
  }
}
