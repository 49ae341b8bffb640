/*
 * Shows a bottom-anchored sheet of up to four text actions. show inflates the layout and builds
 * the dialog only on its first call, then reuses that dialog on every later call. When bindContent
 * runs, ButterKnife fills the @BindView fields, and updateActionViews lets the listener set each
 * action's text and hides the actions left empty. The listener is stored only during that first
 * show, so a listener passed on a later call is never used.
 */
package com.minofen.base.views.dialog;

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

public class BottomDialog extends DialogBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each callback gets one action view to fill. An action whose text is still empty afterwards
     * is hidden along with a divider, so an implementation shows an action just by giving it text.
     */
    public interface BottomDialogListener {

        void onAction1(TextView action1);

        void onAction2(TextView action2);

        void onAction3(TextView action3);

        void onAction4(TextView action4);
    }


    @BindView(R.id.action1) TextView action1View;
    @BindView(R.id.action2) TextView action2View;
    @BindView(R.id.action3) TextView action3View;
    @BindView(R.id.action4) TextView action4View;

    @BindView(R.id.divider1) View divider1;
    @BindView(R.id.divider2) View divider2;
    @BindView(R.id.divider3) View divider3;

    BottomDialogListener listener;

    public void show(Context context, BottomDialogListener dialogListener) {
        // When PatchProxy reports the call as supported, the method returns here and none of the
        // body below runs; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{context, dialogListener}, this, changeQuickRedirect, false, 1154, new Class[]{Context.class, BottomDialogListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // While no dialog exists yet, the layout is inflated and dialogListener is kept. After
        // that the existing dialog is shown again as it is, and dialogListener is ignored.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_layout, null);
            this.listener = dialogListener;
            super.show(context, view);
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void bindContent(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 1156, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fields must be bound before updateActionViews, which reads every action and divider
        // view.
        ButterKnife.bind(this, contentView);
        setWindowStyle(false, Gravity.BOTTOM, false);
        updateActionViews();
    }

    @Override
    public void onDialogShown() {

    }

    // Lets the listener fill the actions, then hides empty actions and their dividers
    void updateActionViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener, each action keeps the text the layout gives it and is hidden if that
        // text is empty.
        if (listener != null) {
            listener.onAction1(action1View);
            listener.onAction2(action2View);
            listener.onAction3(action3View);
            listener.onAction4(action4View);
        }
        if (TextUtils.isEmpty(action1View.getText())) {
            action1View.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(action2View.getText())) {
            action2View.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(action3View.getText())) {
            action3View.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(action4View.getText())) {
            action4View.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }
    }

}
