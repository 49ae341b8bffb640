/*
 * Shows a centred dialog with a title, content, description and up to two buttons. It is set up
 * either through a ConfirmDialogListener passed to show, or through chained setters that
 * showDialog turns into such a listener. show builds the dialog once and reuses it. bindContent
 * binds the views and hands the root to the listener, then updateViews lets the listener fill each
 * view and hides the title, content and buttons whose text stays empty. The setter values are read
 * when the listener's bind methods run, not when the setters are called.
 */
package com.minofen.base.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;

public class ConfirmDialog extends DialogBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.content) TextView mContent;
    @BindView(R.id.horizontal_divider) View mHorizontalDivider;
    @BindView(R.id.confirm) TextView mBtnConfirm;
    @BindView(R.id.cancel) TextView mBtnCancel;
    @BindView(R.id.vertical_divider) View mVerticalDivider;
    @BindView(R.id.desc) TextView mDesc;

    ConfirmDialogListener listener;

    private String titleText;
    private String successText;
    private String cancelText;
    private View.OnClickListener successListener;
    private View.OnClickListener cancelListener;

    /** 逐项设置标题和按钮的用法：getInstance().onCreate(context).setTitle(..).setSuccess(..).showDialog() */
    public static ConfirmDialog getInstance() {
        return new ConfirmDialog();
    }

    /**
     * Stores the context that showDialog later passes to show, so call it before showDialog.
     */
    public ConfirmDialog onCreate(Context context) {
        this.context = context;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    /** 确认按钮 */
    public ConfirmDialog setSuccess(String text, View.OnClickListener listener) {
        this.successText = text;
        this.successListener = listener;
        return this;
    }

    /** 取消按钮 */
    public ConfirmDialog setCancel(String text, View.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /**
     * Builds a listener from the setter values. A setter that was never called leaves its text
     * null, which a TextView shows as empty, so updateViews hides that view; with no cancel text,
     * the cancel button and the vertical divider both go. bindContent sets nothing, so the content
     * view shows only text already in the layout.
     */
    public void showDialog() {
        show(context, new ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView mTitle) {
                mTitle.setText(titleText);
            }

            @Override
            public void bindContent(TextView mContent) {
            }

            @Override
            public void bindConfirm(TextView mBtnConfirm) {
                mBtnConfirm.setText(successText);
                mBtnConfirm.setOnClickListener(successListener);
            }

            @Override
            public void bindCancel(TextView mBtnCancel) {
                mBtnCancel.setText(cancelText);
                mBtnCancel.setOnClickListener(cancelListener);
            }
        });
    }

    /**
     * Same as dismiss(), for callers who use the chained setters.
     */
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Title, content and confirm must be implemented; the root, divider, cancel button and
     * description have empty defaults, so callers may skip them.
     */
    public abstract static class ConfirmDialogListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void bindRoot(View root) {
        }

        public void bindHorizontalDivider(View mHorizontalDivider) {
        }

        public abstract void bindTitle(TextView mTitle);

        public abstract void bindContent(TextView mContent);

        public abstract void bindConfirm(TextView mBtnConfirm);

        public void bindCancel(TextView mBtnCancel) {
        }

        public void bindDesc(TextView mDesc) {
        }
    }

    public void show(Context context, ConfirmDialogListener dialogListener) {
        if (PatchProxy.proxy(new Object[]{context, dialogListener}, this, changeQuickRedirect, false, 1159, new Class[]{Context.class, ConfirmDialogListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first call inflates the layout and keeps dialogListener; later calls just show
        // the existing dialog again.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog_layout, null);
            this.listener = dialogListener;
            super.show(context, view);
        }
        // While the Activity is finishing, the dialog is left unshown; a Context that is not an
        // Activity always shows it.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void bindContent(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 1161, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ButterKnife.bind(this, contentView);
        // bindRoot gets the whole inflated view before any other bind call, so a listener can work
        // on the root first.
        if (listener != null) {
            listener.bindRoot(contentView);
        }
        setWindowStyle(false, Gravity.CENTER, false);
        updateViews();
    }

    @Override
    public void onDialogShown() {

    }

    // Lets the listener fill the views, then hides the empty ones
    void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.bindTitle(mTitle);
            listener.bindContent(mContent);
            listener.bindHorizontalDivider(mHorizontalDivider);
            listener.bindConfirm(mBtnConfirm);
            listener.bindCancel(mBtnCancel);
            listener.bindDesc(mDesc);
        }
        // mDesc and the horizontal divider are never hidden here; their visibility is left to
        // bindDesc and bindHorizontalDivider.
        if (TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mContent.getText())) {
            mContent.setVisibility(View.GONE);
        }
        // The vertical divider is hidden as soon as either button is, so it stays visible only
        // when both buttons have text.
        if (TextUtils.isEmpty(mBtnConfirm.getText())) {
            mBtnConfirm.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mBtnCancel.getText())) {
            mBtnCancel.setVisibility(View.GONE);
            mVerticalDivider.setVisibility(View.GONE);
        }
    }

}
