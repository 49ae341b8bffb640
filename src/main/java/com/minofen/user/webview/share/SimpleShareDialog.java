/*
 * Shows a sharing sheet anchored to the bottom of the screen that offers a bitmap to the two
 * WeChat targets only. It inflates the common share layout, hides the other sections and the QQ
 * and Qzone buttons, and wires each visible button to hand the bitmap to WxShareManager and then
 * dismiss; cancel only dismisses.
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

public class SimpleShareDialog {

    public static void show(Activity activity, final Bitmap bitmap) {
        // One callback instance is created for each dialog and shared by both buttons.
        final WxShareManager.ShareResultCallback shareResultCallback = new WxShareManager.ShareResultCallback();
        View view = LayoutInflater.from(activity).inflate(R.layout.share_dialog_layout, null, false);
        // The dialog is returned before its views are set up, and dialog.show() runs at the end,
        // after every listener is attached.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(activity, view, Gravity.BOTTOM, true, true);

        // Hides the tip row, the family entry and its divider, and the header text and spacer,
        // leaving the button row and cancel.
        view.findViewById(R.id.share_tips_ll).setVisibility(View.GONE);
        View viewDivider = view.findViewById(R.id.view_divider);
        View layoutShareToFamily = view.findViewById(R.id.layout_share_to_family);
        viewDivider.setVisibility(View.GONE);
        layoutShareToFamily.setVisibility(View.GONE);

        view.findViewById(R.id.text_share).setVisibility(View.GONE);
        view.findViewById(R.id.space_view).setVisibility(View.GONE);

        View weixin = view.findViewById(R.id.wechat);
        View friend = view.findViewById(R.id.moments);
        View qq = view.findViewById(R.id.qq);
        View qzone = view.findViewById(R.id.qzone);

        weixin.setVisibility(View.VISIBLE);
        friend.setVisibility(View.VISIBLE);
        qq.setVisibility(View.GONE);
        qzone.setVisibility(View.GONE);

        // 0: 微信好友, 1: 朋友圈
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share is requested before the dialog is dismissed, using the bitmap captured
                // from the show argument.
                WxShareManager.getInstance().shareBitmap(0, bitmap, shareResultCallback);
                dialog.dismiss();
            }
        });

        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareManager.getInstance().shareBitmap(1, bitmap, shareResultCallback);
                dialog.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
