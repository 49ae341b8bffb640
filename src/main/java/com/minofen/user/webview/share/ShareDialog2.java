/*
 * Builds and shows a bottom-anchored share sheet that offers two targets for one bitmap, both
 * handled by WeChatShareHelper. The layout is inflated and wrapped in an animated dialog. Unused
 * rows are hidden and click listeners are attached before dialog.show() runs as the last step.
 * Each target handler passes the bitmap to shareImage with a shared callback adapter and then
 * dismisses the dialog, while the cancel row only dismisses it.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;
import com.minofen.base.utils.DialogUtils;

public class ShareDialog2 {
    /**
     * PatchProxy hook field: when a patch is installed for a method of this class, proxy reports
     * isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showShareDialog(final Activity activity, final Bitmap bitmap) {
        // If a patch handles this call, none of the setup below runs and no dialog is shown.
        if (PatchProxy.proxy(new Object[]{activity, bitmap}, null, changeQuickRedirect, true, 20466, new Class[]{Activity.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // One adapter instance is created per dialog and shared by both share buttons, so either
        // tap reports through the same object.
        final WeChatShareHelper.WxShareCallbackAdapter adapter = new WeChatShareHelper.WxShareCallbackAdapter();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.share_dialog_layout, null, false);
        // The dialog is created before the listeners so each click handler can capture it and
        // dismiss it; it is made visible only at the end through show().
        final Dialog dialog = DialogUtils.showDialogWithAnimation(activity, dialogView, Gravity.BOTTOM, true, true);

        //share tips hide
        dialogView.findViewById(R.id.share_tips_ll).setVisibility(View.GONE);
        View divideLineView = dialogView.findViewById(R.id.view_divider);
        View shareFamilyLayout = dialogView.findViewById(R.id.layout_share_to_family);
        divideLineView.setVisibility(View.GONE);
        shareFamilyLayout.setVisibility(View.GONE);
        dialogView.findViewById(R.id.text_share).setVisibility(View.GONE);
        dialogView.findViewById(R.id.space_view).setVisibility(View.GONE);

        View wechatView = dialogView.findViewById(R.id.wechat);
        View momentsView = dialogView.findViewById(R.id.moments);
        View qqView = dialogView.findViewById(R.id.qq);
        View qzoneView = dialogView.findViewById(R.id.qzone);

        // Only the chat and moments rows stay visible; the QQ and Qzone rows are hidden and get no
        // listener, so this sheet never calls ShareHelper.
        wechatView.setVisibility(View.VISIBLE);
        momentsView.setVisibility(View.VISIBLE);
        qqView.setVisibility(View.GONE);
        qzoneView.setVisibility(View.GONE);
        //微信
        wechatView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20467, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The instrumentation enter and exit calls bracket the handler body; the patch
                // early return above skips both of them.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes 0 where the moments handler passes 1; that first argument is the only
                // difference between the two share calls. Dismiss runs right after shareImage
                // returns.
                WeChatShareHelper.getInstance().shareImage(0, bitmap, adapter);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //朋友圈
        momentsView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20468, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Same flow as the chat handler, with 1 as the first argument.
                WeChatShareHelper.getInstance().shareImage(1, bitmap, adapter);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView cancelTextView = (TextView)dialogView.findViewById(R.id.cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20469, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Cancel only closes the sheet; the adapter is not notified.
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
    }
}
