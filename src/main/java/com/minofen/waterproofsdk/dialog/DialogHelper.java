/*
 * Builds a dialog around a given view with the MenuDialog style, a chosen gravity, background
 * color, optional pop animation and full display width. The shorter overload forwards with a
 * transparent background. Neither calls show(), so the caller must show the result and handle
 * null.
 */
package com.minofen.waterproofsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.waterproofsdk.R;

public class DialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as the longer overload, with Color.TRANSPARENT as the window background.
     */
    public static Dialog showDialog(Context context, View view, int gravity, boolean isAnimated, boolean isCanceledOnTouchOutside) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{context, view, new Integer( gravity ), new Byte( isAnimated ? (byte) 1 : (byte) 0 ), new Byte( isCanceledOnTouchOutside ? (byte) 1 : (byte) 0 )}, null, changeQuickRedirect, true, 21914, new Class[]{Context.class, View.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        return showDialog( context, view, gravity, Color.TRANSPARENT, isAnimated, isCanceledOnTouchOutside );
    }

    public static Dialog showDialog(Context context, View view, int gravity, int color, boolean isAnimated, boolean isCanceledOnTouchOutside) {
        PatchProxyResult proxyResult = PatchProxy.proxy( new Object[]{context, view, new Integer( gravity ), new Integer( color ), new Byte( isAnimated ? (byte) 1 : (byte) 0 ), new Byte( isCanceledOnTouchOutside ? (byte) 1 : (byte) 0 )}, null, changeQuickRedirect, true, 21915, new Class[]{Context.class, View.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // Returns null when the context is an Activity that is finishing; other contexts go on to
        // build the dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog( context, R.style.MenuDialog );
        dialog.setContentView( view );

        dialog.setCanceledOnTouchOutside( isCanceledOnTouchOutside );

        Window window = dialog.getWindow();
        window.setGravity( gravity );
        window.setBackgroundDrawable( new ColorDrawable( color ) );
        // Without the flag, the window keeps whatever animation the dialog style supplies.
        if (isAnimated) {
            window.setWindowAnimations( R.style.PopMenuAnimation );
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the full default display width in pixels; the 1.0 factor leaves it unchanged.
        lp.width = (int) (((WindowManager) context.getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getWidth() * 1.0);
        dialog.getWindow().setAttributes( lp );
        return dialog;
    }
}
