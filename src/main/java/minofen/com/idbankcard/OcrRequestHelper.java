package minofen.com.idbankcard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import minofen.com.idbankcard.idcard.util.ImageUtils2;

/**
 * Builds what the ID card detect screen sends and returns: the recognition request's parameters (the
 * card image as Base64 JPEG with the app key and channel), and the images handed back to the caller,
 * Base64 JPEG text too (the callers read them as strings and hand them on to their pages).
 */
public class OcrRequestHelper {

    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String toRequestImage(Bitmap bitmap) {
        byte[] jpeg = ImageUtils2.toBytes(bitmap);
        return jpeg == null ? "" : Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }

    public static Map<String, Object> buildRequestParams(String image, String appKey, String channelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("image", image);
        params.put("appKey", appKey);
        params.put("channelId", channelId);
        return params;
    }

    public static String toResultImage(Bitmap bitmap) {
        byte[] jpeg = ImageUtils2.toBytes(bitmap);
        return jpeg == null ? null : Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }

    /** A photo taken by hand (JPEG bytes), re-encoded like the detected card images. */
    public static String toPhotoResultImage(byte[] photo) {
        if (photo == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        return bitmap == null ? Base64.encodeToString(photo, Base64.NO_WRAP) : toResultImage(bitmap);
    }
}
