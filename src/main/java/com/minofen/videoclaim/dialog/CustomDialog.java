/*
 * Shows a caller-supplied content view as a centred, non-cancelable dialog with a transparent
 * window background and a configurable width. The nested Builder collects the context, registry,
 * content view and width, and create() copies them into a new dialog. onCreate then installs the
 * content view and sizes the window. setContentLayout or setContentView must run before
 * setClickListener or findViewById, because both read the builder's content view. show and dismiss
 * log exceptions instead of throwing them, and they keep the optional registry's list of active
 * dialogs in step with what is on screen.
 */
package com.minofen.videoclaim.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.gson.GsonHelper;

import java.util.ArrayList;

public class CustomDialog extends Dialog {
    /**
     * Optional shared list of showing dialogs; when null, show and dismiss skip the tracking.
     */
    DialogRegistry registry;
    private Context context;
    View contentView;

    int titleResId;
    int messageResId;

    /**
     * Used only for cancel-on-outside-touch in onCreate; the Builder has no setter for it, so it
     * stays false.
     */
    boolean cancelable;
    String title;
    int width;

    public static class Builder {

        private Context context;
        private String title;
        private int titleResId;
        private int messageResId;

        private View contentView;

        DialogRegistry registry;

        private boolean cancelable;

        private int gravity = -1;

        /**
         * Fills the screen width unless setWidth supplies a pixel value.
         */
        private int width = WindowManager.LayoutParams.MATCH_PARENT;

        public Builder(Context context, DialogRegistry registry) {
            this.context = context;
            this.registry = registry;
        }

        public Builder setContentLayout(int contentLayout) {
            contentView = LayoutInflater.from(context).inflate(contentLayout, null);
            return this;
        }

        /**
         * Looks up resId inside the current content view, so a content view must already be set; a
         * null listener is ignored.
         */
        public Builder setClickListener(int resId, View.OnClickListener clickListener) {
            if (clickListener != null) {
                contentView.findViewById(resId).setOnClickListener(clickListener);
            }
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }

        /**
         * A fixed window width in pixels instead of the full width.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        /**
         * Lets callers reach views in the inflated layout before the dialog is created or shown.
         */
        public <T extends View> T findViewById(int id) {
            return contentView.findViewById(id);
        }
    }

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.titleResId = builder.titleResId;
        this.messageResId = builder.messageResId;
        this.title = builder.title;
        this.cancelable = builder.cancelable;
        this.width = builder.width;

        // Back presses and outside touches cannot cancel the dialog; onCreate later re-applies the
        // outside-touch rule from cancelable.
        setCanceledOnTouchOutside(false);

        setCancelable(false);

        this.registry = builder.registry;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger2.logDebug("VC   DIALOG E  " + new GsonHelper().toJson(e));
        } finally {
            // The registry entry is removed even if super.dismiss throws.
            if (registry != null && registry.getActiveDialogs().contains(this)) {
                registry.getActiveDialogs().remove(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is fixed when create() runs. Later setContentView calls on the Builder do
        // not reach this dialog.
        setContentView(contentView);

        setCanceledOnTouchOutside(cancelable);

        // With setWidth(600) the window is 600 px wide; without it the window fills the width, and
        // its height always wraps the content.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        // Only the content layout's own background stays visible.
        w.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        try {
            super.show();
            // A dialog is registered only after super.show returns normally; calling show twice
            // adds it twice, and each dismiss removes a single entry.
            if (registry != null) {
                registry.getActiveDialogs().add(this);
            }
        } catch (Exception e) {
            Logger2.logDebug("VC   DIALOG E  " + new GsonHelper().toJson(e));
        }

    }

    /**
     * Supplies the mutable list that show appends to and dismiss removes from.
     */
    public interface DialogRegistry {
        public ArrayList getActiveDialogs();
    }
}
