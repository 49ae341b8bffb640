// Stand-in for com.mic.etoast2.Toast (EToast2, not served by Maven Central): a toast shown
// without the notification permission. Here it keeps the text and duration and, on show(),
// hands them to an android.widget.Toast.
package com.mic.etoast2;

import android.content.Context;

public class Toast {
    private final Context context;
    private final CharSequence text;
    private final int duration;

    private Toast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(context, text, duration);
    }

    public void show() {
        android.widget.Toast.makeText(context, text, duration).show();
    }
}
