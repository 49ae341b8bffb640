/*
 * Wraps a caller-supplied view in a Dialog styled MenuDialog, placed by a gravity value and
 * stretched to the full display width. Every shorter overload delegates to the six-argument
 * version, which does all the work; the defaults are bottom gravity, background color 0, animation
 * on and no cancel on outside touch.
 */
package com.minofen.insurance.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.insurance.R;

/**
 * 以dialog的方式弹出自定义view
 *
 */
public class DialogUtils {

	public static Dialog displayDialog(Context context, View view) {
		return displayDialog(context, view,Gravity.BOTTOM, 0, true);
	}

	public static Dialog displayDialog(Context context, View view,int gravity) {
		return displayDialog(context, view,gravity, 0, true);
	}

	/**
	 * Unlike the other shorter overloads, this one lets the caller choose cancel-on-outside-touch;
	 * those all pass false.
	 */
	public static Dialog displayDialog(Context context, View view,int gravity,boolean isAnim,boolean isCancelOnTouchOutside) {
		return displayDialog(context, view,gravity, 0, isAnim, isCancelOnTouchOutside);
	}
	public static Dialog displayDialog(Context context, View view,int gravity,boolean isAnim) {
		return displayDialog(context, view,gravity, 0, isAnim);
	}

	public static Dialog displayDialog(Context context, View view,int gravity,int backGround,boolean isAnim) {
		return displayDialog(context, view,gravity,backGround,isAnim,false);
	}

	
    public static Dialog displayDialog(Context context, View view,int gravity,int backGround,boolean isAnim,boolean isCancelOnTouchOutside) { 
    	// Returns null for an activity that is already finishing, so callers must check the result
    	// before calling show().
    	if(context instanceof Activity){
    		if(((Activity)context).isFinishing())
    			return null;
    	}
        Dialog dialog = new Dialog(context,R.style.MenuDialog); 
        dialog.setContentView(view); 
        dialog.setCanceledOnTouchOutside(isCancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // backGround is an ARGB color int, so the default 0 gives a fully transparent window
        // background behind the view.
        window.setBackgroundDrawable(new ColorDrawable(backGround)); 
        if (isAnim) {
        	window.setWindowAnimations(R.style.PopMenuAnimation);    	
        }
     
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the display width in pixels times 1.0, so the dialog always spans the screen
        // and gravity only decides its vertical placement.
        lp.width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 1.0);
        dialog.getWindow().setAttributes(lp);
        return dialog;
     } 

}
