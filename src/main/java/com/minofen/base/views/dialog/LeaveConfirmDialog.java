/*
 * Warns that leaving the page loses the entered data, using a new ConfirmDialog on each call to
 * show. Confirm dismisses the dialog and then finishes the activity; cancel only dismisses it, so
 * the activity stays open.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.mvp.ActivityBase;

public class LeaveConfirmDialog {
    public static void show(final ActivityBase activity) {
        // Declared final so the click listeners can capture it and dismiss this same dialog.
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(activity, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText("离开页面将丢失已填信息,您确定要离开?");
            }

            @Override
            public void bindContent(TextView contentView) {
                // Empty, because the whole message is in the title.
                contentView.setText("");
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText("确定");
                confirmView.setTextColor(activity.getResources().getColor(R.color.text_blue));
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before finish() so the dialog closes before the activity ends.
                        dialog.dismiss();
                        activity.finish();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("取消");
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }
        });
    }
}
