/*
 * Shows a dialog pinned to the bottom of the window, with content inflated from a layout resource
 * given at construction, a transparent window background, a fixed window width and the
 * dialog_animation window style. The content view is inflated lazily and shared: getContentView
 * can inflate it before the dialog is shown so a caller can fill it in, and onCreate then reuses
 * that same view instead of inflating a second copy.
 */
package com.minofen.policy.insurance.card.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.R;

public class BottomDialog2 extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subtracted from width only while useWidthOffset is true; e.g. width 1080 with offset 40
     * gives a window 1040 wide.
     */
    private int widthOffset = 0;
    private boolean useWidthOffset = false;

    private Context context;

    /**
     * Shared by getContentView and onCreate; whichever runs first inflates it and the other reuses
     * it.
     */
    public View contentView;
    private int layoutRes, width;
    private int gravity;

    /**
     * width goes straight into the window's LayoutParams.width, so it is in pixels or a constant
     * such as LayoutParams.MATCH_PARENT.
     */
    public BottomDialog2(Context context, int layoutRes, int width) {
        super(context, R.style.dialog);
        this.context = context;
        this.layoutRes = layoutRes;
        this.width = width;
        this.gravity = Gravity.BOTTOM;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the PatchProxy call reports isSupported, the whole body is skipped and the dialog
        // gets neither content nor window settings.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11235, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            if (contentView == null)
                try {
                    contentView = LayoutInflater.from(context).inflate(layoutRes, null);
                } catch (Exception e) {
                    // An inflation failure is only logged, and the null check below then leaves
                    // the dialog without content, gravity, width or animation.
                    e.printStackTrace();
                }
            if (contentView == null) {
                return;
            }
            setContentView(contentView);

            Window window = getWindow();
            window.setGravity(gravity);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = this.width;
            if (useWidthOffset)//宽度偏移 用于自定义
                lp.width = width - widthOffset;
            else {
                lp.width = width;
            }
            // The edited attributes only take effect once written back to the window.
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.dialog_animation);
        }
    }

    public View getContentView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflating with a null parent drops the layout root's layout_ attributes; unlike
        // onCreate, an inflation exception here is not caught.
        if (contentView == null)
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        return contentView;

    }
}
