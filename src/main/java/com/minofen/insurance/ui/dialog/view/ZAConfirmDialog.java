/*
 * Wraps a Dialog, shown centred through DialogUtils, built from the framework_confirm_dialog
 * layout with a title, a scrollable message and two buttons. Both constructors inflate the view
 * and create the dialog at once, so every setter changes views that already exist. Each text
 * setter hides its view when given null or empty text, and otherwise shows it with that text; the
 * button setters also hide the divider on empty text. Clicks on either button are passed to the
 * listener set by setListener, which has to be set before the first click.
 */
package com.minofen.insurance.ui.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.application.DialogUtils;

public class ZAConfirmDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    private TextView promptView;
    private TextView contentView;
    private TextView cancelView;
    private TextView successView;
    /**
     * Only the success-button setters and bindViews make the divider visible; empty text for
     * either button hides it.
     */
    public View dividerLine;

    /**
     * Read by bindViews at inflation. The setters also write them: setSuccessText stores into
     * cancelText and setCancelText stores into confirmText.
     */
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;

    private ZAConfirmDialog.OnClickListenerInterface listener;

    public ZAConfirmDialog(Context context) {
        this.context = context;
        // With no texts, bindViews hides the title, content, both buttons and the divider until
        // setters fill them.
        inflateView(this.context);
    }

    public ZAConfirmDialog(Context context, String title, String content, String cancelText, String confirmText) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        // The fields are assigned before inflateView because bindViews reads them.
        inflateView(this.context);
    }

    public void setListener(OnClickListenerInterface listener) {
        this.listener = listener;
    }

    public void setTitleWithSize(String title, float textSize) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(this.title);

            // A size of 0 or less keeps the layout's size; TextView.setTextSize reads the value as
            // sp.
            if (textSize > 0)
                promptView.setTextSize(textSize);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(this.title);
        }
    }

    public void setContentStyled(String content, float textSize, int gravity) {
        this.content = content;
        if (TextUtils.isEmpty(this.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(this.content);
            // Gravity is applied only when content is non-empty.
            contentView.setGravity(gravity);
            if (textSize > 0)
                contentView.setTextSize(textSize);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (TextUtils.isEmpty(this.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(this.content);
        }
    }

    public void setSuccessText(String successText) {
        // The text goes to the view with id confirm_dialog_success, and clicking that view calls
        // doCancel.
        this.cancelText = successText;
        if (TextUtils.isEmpty(this.cancelText)) {
            successView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
            successView.setText(this.cancelText);
        }
    }

    public void setSuccessTextWithColor(String successText, int color) {
        this.cancelText = successText;
        if (TextUtils.isEmpty(this.cancelText)) {
            successView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
            successView.setText(this.cancelText);
            successView.setTextColor(color);
        }
    }

    public void setCancelText(String cancelText) {
        // The text goes to the view with id confirm_dialog_cancel, and clicking that view calls
        // doConfirm.
        this.confirmText = cancelText;
        if (TextUtils.isEmpty(this.confirmText)) {
            cancelView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(this.confirmText);
        }
    }

    public void setCancelTextWithColor(String cancelText, int color) {
        this.confirmText = cancelText;
        if (TextUtils.isEmpty(this.confirmText)) {
            cancelView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(this.confirmText);
            cancelView.setTextColor(color);
        }
    }

    public void inflateView(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so DialogUtils receives the bare view.
        View view = layoutInflater.inflate(R.layout.framework_confirm_dialog, null);

        bindViews(view);

        dialog = DialogUtils.displayDialog(context, view, Gravity.CENTER, false);
        // Touches outside the window dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    private void bindViews(View view) {
        promptView = (TextView) view.findViewById(R.id.confirm_dialog_prompt);
        contentView = (TextView) view.findViewById(R.id.confirm_dialog_content);
        // Long content scrolls inside the TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelView = (TextView) view.findViewById(R.id.confirm_dialog_cancel);
        successView = (TextView) view.findViewById(R.id.confirm_dialog_success);
        dividerLine = view.findViewById(R.id.divider_line);

        cancelView.setOnClickListener(this);
        successView.setOnClickListener(this);

        if (TextUtils.isEmpty(title)) {
            promptView.setVisibility(View.GONE);
        } else {
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        if (TextUtils.isEmpty(cancelText)) {
            successView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);

        } else {
            dividerLine.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
            successView.setText(cancelText);
        }

        // This runs after the success block, so an empty confirmText hides the divider even when
        // cancelText is set.
        if (TextUtils.isEmpty(confirmText)) {
            cancelView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(confirmText);
        }
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, so closing it is left to the listener.
        if (v.getId() == R.id.confirm_dialog_cancel) {
            listener.doConfirm();

        } else if (v.getId() == R.id.confirm_dialog_success) {
            listener.doCancel();
        }
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (null != dialog) {
            dialog.setCancelable(cancelable);
        }
    }

    public void attach(Activity activity) {
        if (null != dialog) {
            dialog.setOwnerActivity(activity);
        }
    }

    public boolean isShowing() {
        // Returns false when there is no dialog.
        return (null != dialog) ? dialog.isShowing() : false;
    }

    public interface OnClickListenerInterface {
        void doCancel();
        void doConfirm();
    }
}
