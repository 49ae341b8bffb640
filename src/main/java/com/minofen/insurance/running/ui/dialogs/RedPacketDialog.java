/*
 * Wraps a Dialog instead of extending one. The constructor inflates the red-packet share layout,
 * fills its two text lines from the RedPacketEntity and builds the Dialog through DialogUtils, all
 * before show can be called. Taps on share or close go to a RedPacketListener and then dismiss the
 * wrapped dialog.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.model.RedPacketEntity;

/**
 * 红包分享提示
 */

public class RedPacketDialog implements View.OnClickListener {
    TextView titleText;
    TextView descText;
    ImageView closeButton;
    TextView shareButton;

    Dialog dialog;
    RedPacketListener listener;
    Context context;
    View rootView;
    RedPacketEntity packet;

    public RedPacketDialog(Context context, RedPacketEntity packet, RedPacketDialog.RedPacketListener listener) {
        this.context = context;
        this.listener = listener;
        this.packet = packet;
        initDialog();
    }

    /**
     * initViews runs before the DialogUtils call, so the root view handed over already has its
     * text and click handlers.
     */
    private void initDialog() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_redpackage_tip_layout, null);
        initViews();
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.dialog_title);
        descText = (TextView) rootView.findViewById(R.id.dialog_desc);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        shareButton = (TextView) rootView.findViewById(R.id.do_share);

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // With a null packet, both text views keep the text defined in the layout.
        if (packet != null) {
            titleText.setText(packet.redPacketSpeech1);
        }
        if (packet != null) {
            descText.setText(packet.redPacketSpeech2);
        }
    }

    /**
     * Does nothing when the dialog was not built or is already showing, so repeated calls never
     * show it twice.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unknown view ids return before dismiss, and the two buttons dismiss the dialog even
        // without a listener.
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.do_share) {
            if (listener != null) {
                listener.onShare();
            }
        } else {
            return;
        }
        dialog.dismiss();
    }


    public interface RedPacketListener {

        void onShare();

        void onClose();
    }
}
