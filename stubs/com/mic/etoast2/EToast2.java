// Stand-in for the etoast2 library, which no registry serves: a toast that does not need the app's
// notifications. The text is shown in a small window of its own and removed after the duration.
package com.mic.etoast2;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class EToast2 {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private EToast2(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static EToast2 makeText(Context context, CharSequence text, int duration) {
        return new EToast2(context, text, duration);
    }

    public void show() {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        final TextView view = new TextView(context);
        view.setText(text);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            // The system refused a window without an activity: nothing is shown.
            return;
        }
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    windowManager.removeView(view);
                } catch (RuntimeException e) {
                    // Already gone.
                }
            }
        }, duration == LENGTH_LONG ? 3500 : 2000);
    }
}
