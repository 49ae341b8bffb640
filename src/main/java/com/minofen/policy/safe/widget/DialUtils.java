/*
 * Stateless helpers for DialProgress: resolving a measure spec against a default size, converting
 * dp to rounded pixels, building a format pattern for a number of decimals, and deriving a text
 * height from font metrics. Each method works only from its arguments and the context passed in.
 */
package com.minofen.policy.safe.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int resolveMeasureSize(int measureSpec, int defaultSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{measureSpec, defaultSize}, null, changeQuickRedirect, true, 14077, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                // match_parent / exactly size
                return size;
            case View.MeasureSpec.AT_MOST:
                // wrap_content with a max size
                return Math.min(defaultSize, size);
            case View.MeasureSpec.UNSPECIFIED:
            default:
                // UNSPECIFIED ignores the spec's size entirely and uses the default.
                return defaultSize;
        }
    }

    public static int dpToPx(Context context,float dpValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, dpValue}, null, changeQuickRedirect, true, 14078, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 with the value's sign before truncation rounds half away from zero: 150dp at
        // density 2.75 is 412.5, giving 413; -1dp at density 1.5 is -1.5, giving -2.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    public static String precisionPattern(int digit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{digit}, null, changeQuickRedirect, true, 14079, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // digit 2 gives %.2f; digit 0 gives %.0f, which prints the value rounded to a whole
        // number.
        return "%." + digit + "f";
    }

    public static float fontHeight(Paint paint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint}, null, changeQuickRedirect, true, 14080, new Class[]{Paint.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        // The result is the ascent's magnitude minus the descent; ascent -28 and descent 7 give
        // 21, which DialProgress halves for its baseline.
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent 坐标为负数，而descent坐标为正数
        return Math.abs(fm.ascent) - fm.descent;
    }

}
