/*
 * Builds, but does not show, Android dialogs that host a caller-supplied view in the MenuDialog
 * theme, placed by a Gravity value. The public overloads fill in defaults and funnel into the
 * six-argument createDialog, which sets outside-tap cancelling, gravity, a solid background color,
 * an optional window animation and the full display width. createSizedDialog is a separate path
 * with a transparent background and an optional wrap-content size. Every builder returns null when
 * the context is an Activity that is finishing, so callers must check for null and then call
 * show() themselves.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.base.R;

public class DialogUtils {

    /**
     * Defaults to a transparent background, the window animation on and no cancelling on an
     * outside tap.
     */
    public static Dialog showDialog(Context context, View view, int gravity) {
        return showDialogWithBackground(context, view, gravity, 0, true);
    }

    /**
     * Background color 0 is fully transparent; the caller picks the animation and outside-tap
     * cancelling.
     */
    public static Dialog showDialogWithAnimation(Context context, View view, int gravity, boolean animation,
            boolean cancelable) {
        int backgroundColor = 0;
        return createDialog(context, view, gravity, backgroundColor, animation, cancelable);
    }

    /**
     * Outside-tap cancelling is always off on this path.
     */
    public static Dialog showDialogWithBackground(Context context, View view, int gravity, int backgroundColor,
            boolean animation) {
        return createDialog(context, view, gravity, backgroundColor, animation, false);
    }

    /** 透明背景，位置 gravity */
    public static Dialog createDialog(Context context, View view, int gravity, boolean animation,
            boolean cancelable) {
        return showDialogWithAnimation(context, view, gravity, animation, cancelable);
    }

    public static Dialog createDialog(Context context, View view, int gravity, boolean animation) {
        return showDialogWithAnimation(context, view, gravity, animation, false);
    }

    /**
     * Gives the same defaults as showDialog: transparent, animated, not cancelled by an outside
     * tap.
     */
    public static Dialog createDialog(Context context, View view, int gravity) {
        return showDialog(context, view, gravity);
    }

    /** 从底部弹出 */
    public static Dialog createDialog(Context context, View view) {
        return showDialog(context, view, Gravity.BOTTOM);
    }

    public static Dialog createDialog(Context context, View view, int gravity, int backgroundColor,
            boolean animation, boolean cancelable) {

        //判断该Activity是否已经无意义
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        Dialog dialog = new Dialog(context, R.style.MenuDialog);

        dialog.setContentView(view);

        //设置点击外部是否可取消
        dialog.setCanceledOnTouchOutside(cancelable);

        // The cancelable flag above only governs taps outside the window; the back key still
        // cancels, because setCancelable keeps its default.
        Window window = dialog.getWindow();

        //设置对话框位置
        window.setGravity(gravity);

        //设置对话框背景色
        ColorDrawable backgroundDrawable = new ColorDrawable(backgroundColor);
        // The color is ARGB, so 0 gives a transparent window, while 0x80000000 would give
        // half-transparent black.
        window.setBackgroundDrawable(backgroundDrawable);

        //设置动画
        if (animation) {
            window.setWindowAnimations(R.style.PopMenuAnimation);
        }

        //设置对话框大小
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The display width in pixels times 1.0, so the dialog spans the whole screen width; on a
        // 1080-pixel-wide display the width becomes 1080. The height is left as the theme sets it.
        int width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 1.0);
        layoutParams.width = width;
        // Edits to the attributes only take effect once they are passed back through
        // setAttributes.
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * 创建弹窗
     *
     * @param backgroundDrip 宽度和高度都是wrap_content
     */
    public static Dialog createSizedDialog(Context context, View view,
                                           int gravity, boolean animation, boolean cancelable, boolean backgroundDrip) {
        //判断该Activity是否已经无意义
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.MenuDialog);
        dialog.setContentView(view);
        //设置点击外部是否可取消
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        //设置对话框位置
        window.setGravity(gravity);
        //设置对话框背景色
        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(backgroundDrawable);
        //设置动画
        if (animation) {
            window.setWindowAnimations(R.style.PopMenuAnimation);
        }


        //设置对话框大小
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // When the flag is false the theme's size is kept; when it is true the window shrinks to
        // the measured size of the view.
        if (backgroundDrip) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

}
