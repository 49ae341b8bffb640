/*
 * Builds a new themed AlertDialog on every show call and shows it. It then installs the given
 * content view and lets the subclass bind it through bindContent and react through onDialogShown.
 * The dialog field stays null until the first show, so setPosition and setWindowStyle require a
 * prior show, while dismiss and setOnDismissListener check for null. setWindowStyle sizes the
 * window from ScreenUtils, slides it in from the bottom for BOTTOM gravity, optionally removes the
 * dim behind it and sets whether it can be cancelled.
 */
package com.minofen.base.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.base.R;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.ToastUtils;

public abstract class DialogBase<V extends View> {
    protected V contentView;
    protected AlertDialog dialog;
    protected Context context;

    private AlertDialog createAlertDialog(Context context) {
        return new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
    }

    protected void show(Context context, V contentView) {
        this.contentView = contentView;
        this.context = context;
        // Each call replaces the field, so later calls such as dismiss act on the newest dialog.
        dialog = createAlertDialog(context);
        dialog.show();
        // The content is set after show(), once the dialog's window has been created.
        dialog.setContentView(contentView);
        // This default listener is replaced if setOnDismissListener is called later.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        // Subclass hooks run last, after the view is in the window.
        bindContent(contentView);
        onDialogShown();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setPosition(int x, int y) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        // Stretch the window from x to the right edge of the screen
        layoutParams.width = ScreenUtils.getScreenWidth(context) - layoutParams.x;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void setWindowStyle(boolean cancelable, int gravity, boolean clearFlags) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width takes the first entry of ScreenUtils.getScreenSize for every gravity.
        layoutParams.width = ScreenUtils.getScreenSize(context)[0];
        if (Gravity.BOTTOM == gravity) {
            layoutParams.windowAnimations = R.style.slide_in_out_from_bottom;
        }
        window.setAttributes(layoutParams);
        if (clearFlags) {
            // Without the dim flag, whatever lies behind the dialog stays at full brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // With false, the back key and outside taps no longer cancel the dialog.
        dialog.setCancelable(cancelable);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        } else {
            // Before the first show there is no dialog, so the listener is not kept and a toast
            // appears instead.
            ToastUtils.showToast("DialogBase must be shown before setting listener");
        }
    }

    public abstract void bindContent(View contentView);

    public abstract void onDialogShown();
}
