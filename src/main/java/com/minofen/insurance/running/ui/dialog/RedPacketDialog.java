/*
 * Wraps a centered red-packet tip dialog whose title and description come from a RedPacketEntity,
 * with a share button and a close button. The constructor inflates the layout, binds and fills the
 * views, then creates the Dialog through DialogUtils. show() displays that instance if it is not
 * already visible. Either button notifies RedPacketListener when one is set and then dismisses.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.model.RedPacketEntity;

@NBSInstrumented
public class RedPacketDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    Dialog dialog;
    View rootView;
    TextView titleText, descText, shareButton;
    ImageView closeButton;
    RedPacketListener listener;
    /**
     * May be null; the two text views then keep whatever the layout defines.
     */
    RedPacketEntity redPacket;

    public RedPacketDialog(Context context, RedPacketEntity redPacket, RedPacketListener listener) {
        this.context = context;
        this.listener = listener;
        this.redPacket = redPacket;
        initDialog();
    }

    private void initDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7278,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(context)
                                 .inflate(R.layout.dialog_redpackage_tip_layout, null);
        // initViews runs before the dialog is created, so the root view is already populated when
        // it is handed to DialogUtils.
        initViews();
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7279,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        descText = (TextView) rootView.findViewById(R.id.dialog_desc);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        shareButton = (TextView) rootView.findViewById(R.id.do_share);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // redPacketSpeech1 goes to the title and redPacketSpeech2 to the description, and each
        // assignment is separately guarded against a null entity.
        if (redPacket != null) {
            titleText.setText(redPacket.redPacketSpeech1);
        }
        if (redPacket != null) {
            descText.setText(redPacket.redPacketSpeech2);
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7280,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers a patched initDialog that never created the dialog, and isShowing
        // prevents a second show.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7281,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();

        switch (id) {
            case R.id.close_btn:
                if (listener != null) {
                    listener.onClose();
                }
                // dismiss is called on the held Dialog, because this class wraps a dialog rather
                // than extending one.
                dialog.dismiss();
                break;
            case R.id.do_share:
                if (listener != null) {
                    listener.onShare();
                }
                dialog.dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface RedPacketListener {
        void onClose();

        void onShare();
    }

}
