/*
 * Builds views in code: a full-width divider half a density-independent pixel tall, and unique
 * view ids. On API 17 and above ids come from View.generateViewId; below that a lock-free counter
 * in sNextGeneratedId hands them out.
 */
package com.minofen.finance.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.finance.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {


    public static View createDividerView(Context context) {
        View view = new View(context);
        view.setBackgroundResource(R.color.light_gray);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.getPixelFromDip(context, 0.5f)));
        return view;
    }

    /**
     * Next id to hand out below API 17; starts at 1 and stays within 1 to 0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateViewId() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Retries until compareAndSet succeeds, so each successful call claims a distinct
            // counter value; e.g. at 0x00FFFFFF the caller gets 0x00FFFFFF and the counter wraps
            // to 1.
            for (;;) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    newValue = 1; // Roll over to 1, not 0.
                }
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
