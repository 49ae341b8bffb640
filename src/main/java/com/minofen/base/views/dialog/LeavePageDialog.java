/*
 * Asks the user to confirm leaving the current page, with a warning that filled-in data will be
 * lost. Confirm closes the dialog and finishes the activity; cancel only closes the dialog and
 * leaves the page open.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.mvp.ActivityBase;

public class LeavePageDialog {

  public static void showLeaveConfirm(final ActivityBase activity) {
    // Each call makes a new dialog, and the button listeners capture it so each click dismisses
    // this same instance.
    final ConfirmDialog dialog = new ConfirmDialog();
    dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
      @Override public void bindHorizontalDivider(View divider) {

      }

      @Override public void bindTitle(TextView view) {
        view.setText("离开页面将丢失已填信息,您确定要离开?");
      }

      @Override public void bindContent(TextView view) {
        // The content is blanked so only the title carries the message.
        view.setText("");
      }

      @Override public void bindConfirm(TextView view) {
        view.setText("确定");
        view.setTextColor(activity.getResources().getColor(R.color.text_blue));
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
            activity.finish();
          }
        });
      }

      @Override public void bindCancel(TextView view) {
        view.setText("取消");
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dialog.dismiss();
          }
        });
      }
    });
  }
}
