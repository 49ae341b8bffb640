package com.minofen.insurance.module.pic_share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog over one content view: the subclass builds the view, hands it to createDialog, and
 * finds its parts in onViewCreated; onShowDialog runs each time the dialog shows.
 */
public abstract class BaseDialog {

    protected Dialog dialog;

    protected void createDialog(Context context, View view) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShowDialog();
            }
        });
        onViewCreated(view);
    }

    /**
     * Whether a touch outside closes the dialog, where the window sits (a Gravity value), and
     * whether it fills the screen or only the width.
     */
    protected void setDialogStyle(boolean cancelOnTouchOutside, int gravity, boolean fullScreen) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract void onViewCreated(View view);

    public abstract void onShowDialog();
}
