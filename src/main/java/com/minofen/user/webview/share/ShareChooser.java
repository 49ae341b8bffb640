/*
 * Shows a dialog anchored to the bottom of the screen that offers to share one bitmap to WeChat,
 * either to a chat or to Moments. Each choice passes the same bitmap and a toast-based listener to
 * WeChatShare and then closes the dialog. The layout also holds QQ and Qzone entries, which are
 * hidden here and get no click handlers.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.utils.DialogUtils;

/**
 * the chooser dialog to share picture to wechat
 */
public class ShareChooser {

    public static void showShareChooser(Activity activity, final Bitmap bitmap) {
        // One toast listener serves both entries; WeChatShare keeps it until WeChat sends back its
        // response.
        final WeChatShare.WeChatShareListener listener = new WeChatShare.WeChatShareListener();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.share_dialog_layout, null, false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(activity, root, Gravity.BOTTOM, true, true);

        TextView title = (TextView) root.findViewById(R.id.title);
        TextView content = (TextView) root.findViewById(R.id.content);
        final View mWechat = root.findViewById(R.id.wechat);
        final View mMoments = root.findViewById(R.id.moments);
        final View mQQ = root.findViewById(R.id.qq);
        final View mQzone = root.findViewById(R.id.qzone);

        title.setVisibility(View.GONE);

        content.setText("分享到：");

        mWechat.setVisibility(View.VISIBLE);
        mMoments.setVisibility(View.VISIBLE);
        // The QQ and Qzone views stay hidden because nothing below gives them click handlers.
        mQQ.setVisibility(View.GONE);
        mQzone.setVisibility(View.GONE);

        mWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scene 0: chat session
                WeChatShare.getInstance().shareImage(0, bitmap, listener);
                // The dialog closes right after the request is sent, so the outcome is reported
                // only by the listener's toast.
                dialog.dismiss();
            }
        });

        mMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scene 1: timeline
                WeChatShare.getInstance().shareImage(1, bitmap, listener);
                dialog.dismiss();
            }
        });

        // Cancel closes the dialog without sending anything, so the listener is never handed to
        // WeChatShare.
        TextView mBtnCancel = (TextView) root.findViewById(R.id.cancel);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
