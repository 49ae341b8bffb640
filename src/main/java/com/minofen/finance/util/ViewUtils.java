package com.minofen.finance.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.finance.zafsdk.R;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    @SuppressLint("NewApi")
    public static int generateId() {
        // View.generateViewId exists only from API 17, so the same scheme is done by hand below
        // that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for (; ; ) {
                final int result = idCounter.get();
                int newValue = result + 1;
                // IDs stay within 1..0x00FFFFFF and 0 is never returned. The call that gets
                // 0x00FFFFFF resets the counter to 1.
                if (newValue > 0x00FFFFFF) {
                    newValue = 1;
                }
                // Retries if another thread changed the counter between get and set, so concurrent
                // callers get distinct values.
                if (idCounter.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundResource(R.color.light_gray);
        divider.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 0.5f)));
        return divider;
    }
}
