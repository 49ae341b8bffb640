package minofen.com.idbankcard;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the ID card scan logs for its recognition request: the card image taken last, which
 * OcrClient posts as the request's "image" (Base64). The KEY_ names are the keys of the app's
 * credentials in the "globalsp" preferences.
 */
public class LogUtils {

    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_SECRET = "appSecret";
    public static final String KEY_LICENSE = "license";

    private static byte[] image;

    public static synchronized void logImage(byte[] imageData) {
        image = imageData;
    }

    public static synchronized Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("image", image == null ? "" : Base64.encodeToString(image, Base64.NO_WRAP));
        return params;
    }
}
