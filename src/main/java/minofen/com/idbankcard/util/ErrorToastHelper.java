package minofen.com.idbankcard.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows the scan screen's error messages one at a time: a new message replaces the one shown.
 * Callable from any thread.
 */
public class ErrorToastHelper {

    private final Activity activity;
    private Toast toast;

    public ErrorToastHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public void destroy() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
