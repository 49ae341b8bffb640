/*
 * Screen and view geometry helpers: hit-testing a screen point against a view, checking
 * visibility, reading display size in pixels and converting dp to px. Each call reads the current
 * display or view state.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {


    public static boolean isPointInView(float x, float y, View mView) {
        int[] location = new int[2];
        // The view's location is in screen coordinates, so x and y must be screen coordinates too.
        // The bounds are strict: for a view at left 100 with width 50, x must lie strictly between
        // 100 and 150.
        mView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (x > left && x < left + mView.getWidth() && y > top && y < top + mView.getHeight()) {
            return true;
        }
        return false;
    }

    public static boolean isViewVisible(View mView) {
        // Returns true when any part of the view is visible; the rectangle itself is discarded.
        return mView.getLocalVisibleRect(new Rect());
    }

    /**
     * 获取当前屏幕大小
     */
    public static int[] getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return new int[]{width, height};
    }

    /**
     * dip转成px
     *
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive values to the nearest integer: 10dp at
            // density 2.75 gives 27.5 + 0.5, which is 28.
            return (int) (dp * scale + 0.5f);
        }
    }

    /**
     * 获取手机屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float screenDensity = dm.density;
        int screenDPI = dm.densityDpi;
        return screenWidth;
    }

    /**
     * 获取手机屏幕的高度
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float screenDensity = dm.density;
        int screenDPI = dm.densityDpi;
        return screenHeight;
    }
}
