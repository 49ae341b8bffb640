/*
 * Shows a confirmation that leaving the page loses entered data: confirming dismisses the dialog
 * and finishes the given activity, while cancelling only dismisses it.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.mvp.BaseActivity;

public class LeavePageDialogs {

  public static void showLeaveConfirm(final BaseActivity activity) {
    // Final so the click listeners below can dismiss this same instance.
    final ConfirmDialog dialog = new ConfirmDialog();
    dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {
      @Override public void bindRoot(View v) {

      }

      @Override public void bindTitle(TextView tv) {
        tv.setText("离开页面将丢失已填信息,您确定要离开?");
      }

      @Override public void bindContent(TextView tv) {
        tv.setText("");
      }

      @Override public void bindConfirm(TextView tv) {
        tv.setText("确定");
        // Only the confirm text is tinted blue; the cancel text keeps its default color.
        tv.setTextColor(activity.getResources().getColor(R.color.text_blue));
        tv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
            activity.finish();
          }
        });
      }

      @Override public void bindCancel(TextView tv) {
        tv.setText("取消");
        tv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        });
      }
    });
  }
}
