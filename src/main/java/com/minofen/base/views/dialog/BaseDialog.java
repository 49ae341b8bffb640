/*
 * Wraps a themed AlertDialog that is created in the constructor, and lets subclasses supply its
 * content view lazily. On the first show, the subclass builds the content and attaches it. The
 * dialog is then shown, onWindowReady receives it, and only after that is the content installed.
 * Later shows reuse the same view. setGravity sizes the window from ScreenUtils and gives BOTTOM
 * gravity a slide animation.
 */
package com.minofen.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.base.R;
import com.minofen.base.utils.ScreenUtils;

public abstract class BaseDialog<V extends View> {
    protected Context context;
    protected Dialog dialog;
    protected V contentView;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = createAlertDialog(context);
    }

    public AlertDialog createAlertDialog(Context context) {
        return new AlertDialog.Builder(context, R.style.AlertDialogTheme).create();
    }

    public abstract void attachContent(V contentView);

    public abstract V createContent(Context context);

    public abstract void onWindowReady(Dialog window);

    public void show() {
        // The content is created only once, on the first show
        if (!dialog.isShowing() && contentView != null) {
            // Reuses the view built on an earlier show; nothing is created or attached again.
            dialog.show();
        } else if (!dialog.isShowing()) {
            contentView = createContent(context);
            attachContent(contentView);
            dialog.show();
            onWindowReady(dialog);
            // The content is installed only after show() and onWindowReady, so subclasses handle
            // the window before the view is placed in it.
            dialog.setContentView(contentView);
        }
    }

    public void dismiss() {
        // The check makes repeated calls harmless when the dialog is already hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setGravity(int gravity) {
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width always takes the first entry of ScreenUtils.getScreenSize, whatever the
        // gravity.
        layoutParams.width = ScreenUtils.getScreenSize(context)[0];
        if (Gravity.BOTTOM == gravity) {
            // Only BOTTOM gets the slide animation; other gravities keep the theme's animation.
            layoutParams.windowAnimations = R.style.slide_in_out_from_bottom;
        }
        window.setAttributes(layoutParams);
    }
}
