package minofen.com.idbankcard;

import android.content.Context;

/**
 * The application context that the recognition SDK's helpers use. The SDK's entry point hands it
 * on before a scan starts.
 */
public class ZaOcrApplications {

    private static Context context;

    public static void init(Context context) {
        ZaOcrApplications.context = context.getApplicationContext();
    }

    public static Context context() {
        return context;
    }
}
