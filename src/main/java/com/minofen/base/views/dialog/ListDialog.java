/*
 * Centered dialog that shows a title, a vertical list and a close button, with the caller's
 * ViewBinder filling those views. show inflates the layout and hands it to DialogBase on the first
 * call only, then shows the same dialog on every call. bindContent binds the annotated fields with
 * ButterKnife, applies the window style and runs bindViews. In bindViews the binder fills the
 * title, list and close views, and an empty title is hidden.
 */
package com.minofen.base.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

public class ListDialog extends DialogBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    LinearLayout contentLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.list)
    VerticalRecyclerView mRecyclerList;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.top_margin)
    View mTopMargin;
    @BindView(R.id.mid_margin)
    View mMidMargin;
    @BindView(R.id.bottom_margin)
    View mBottomMargin;

    /**
     * The dialog and its views are built only while dialog is null. A later call reuses them, so a
     * different binder passed at that point is ignored.
     */
    public void show(Context context, ViewBinder binder) {
        if (PatchProxy.proxy(new Object[]{context, binder}, this, changeQuickRedirect, false, 1214, new Class[]{Context.class, ViewBinder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.dialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.list_dialog_layout, null);

            // The binder is stored before super.show, so it is already in place for any bindViews
            // call made from there.
            this.listener = binder;
            contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);

            super.show(context, contentView);
        }

        dialog.show();
    }

    @Override
    public void bindContent(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 1215, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindViews reads the fields that ButterKnife sets here, so binding has to come first.
        ButterKnife.bind(this, contentView);
        setWindowStyle(false, Gravity.CENTER, true);
        bindViews();
    }

    /**
     * Collapses the top and bottom spacers by zeroing their layout heights; the middle spacer
     * keeps its size. The views must already be bound, so call this after show.
     */
    public void hideMargins() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTopMargin.getLayoutParams().height = 0;
        mBottomMargin.getLayoutParams().height = 0;
    }

    @Override
    public void onDialogShown() {
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before the first show, while dialog is still null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.bindTitle(mTitle);
            listener.bindRecyclerList(mRecyclerList);
            listener.bindClose(mClose);
        }

        // The title is hidden whenever it ends up empty, including when no binder was given.
        if (TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setVisibility(View.GONE);
        }
    }

    ViewBinder listener;

    /**
     * Lets the caller fill the title, list and close views each time bindViews runs.
     */
    public interface ViewBinder {
        void bindTitle(TextView titleView);

        void bindRecyclerList(VerticalRecyclerView listView);

        void bindClose(ImageView closeView);

    }
}
