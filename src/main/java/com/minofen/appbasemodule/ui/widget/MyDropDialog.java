/*
 * A dialog that shows an inflated layout in a transparent window pinned to a given gravity, sized
 * to a width set by the caller and entering with a push-up animation. The constructors only record
 * settings; the layout is inflated and the window configured in onCreate. If getContentView was
 * called earlier, that same view is reused, so callers can bind its children before showing the
 * dialog.
 */
package com.minofen.appbasemodule.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;



public class MyDropDialog extends Dialog {
    private Context context;
    private int layoutRes;
    public View contentView;
    private int xOffset = 0;
    private boolean hasMargin = false;
    private int gravity;
    private int mwidth;

    public MyDropDialog(Context context, int resLayout,int gravity,boolean hasMargin,int xOffset,int width) {
        super(context, com.minofen.appbasemodule.R.style.customDialog);
        this.context = context;
        this.gravity = gravity;
        this.layoutRes = resLayout;
        this.hasMargin = hasMargin;
        this.mwidth = width;
        this.xOffset = xOffset;
    }

    /**
     * Chains to the three-argument form, then replaces its default BOTTOM gravity.
     */
    public MyDropDialog(Context context,int resLayout, int width,int gravity) {
        this(context,resLayout,width);
        this.gravity = gravity;
    }

     /**
      * Leaves hasMargin false and xOffset 0, so onCreate uses width unchanged.
      */
     public MyDropDialog(Context context, int resLayout, int width) {
        super(context, com.minofen.appbasemodule.R.style.customDialog);
        this.context = context;
        this.layoutRes = resLayout;
        this.mwidth = width;
        this.gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if(contentView == null)
            try {
                contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            } catch (Exception e) {
                // An inflation failure is only printed; contentView stays null and the window
                // setup below is skipped.
                e.printStackTrace();
            }

        if(contentView != null) {
            setContentView(contentView);

            Window w = getWindow();
            w.setGravity(gravity);// window gravity set.
            // The background is transparent, so only the layout's own background shows.
            w.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = w.getAttributes();
            int width = mwidth;
            // With hasMargin, xOffset is subtracted: a width of 1080 and an xOffset of 40 give a
            // 1040-pixel window.
            if (hasMargin)
                lp.width = width  - xOffset;// dialog width
            else
                lp.width = width;
            w.setAttributes(lp);
            w.setWindowAnimations(com.minofen.appbasemodule.R.style.dialogPushUpInAnimation);
        }
    }

    public View getContentView() {
        if(contentView == null)
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        return contentView;
    }
}
