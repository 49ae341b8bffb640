package minofen.com.idbankcard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.minofen.idbankcard.R;

import java.io.File;

import minofen.com.idbankcard.ZaOcrApplications;
import minofen.com.idbankcard.bankcard.util.Util;
import minofen.com.idbankcard.idcard.util.ImageUtils2;

/**
 * Helpers of the newer ID card scan screen: the SDK's state, its license, the card picture as
 * text, and the hint for a frame that failed the quality check.
 */
public class IdCardUtils {

    /** Whether the SDK's entry point has handed on the application context. */
    public static boolean isInitialized(Context context) {
        return ZaOcrApplications.context() != null;
    }

    /** The picture as Base64 JPEG; empty for no picture. */
    public static String encodeImage(Bitmap bitmap) {
        byte[] bytes = ImageUtils2.toBytes(bitmap);
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The key that the quality license is fetched for: this installation's id. */
    public static String getLicenseKey(Context context) {
        return Util.getUUIDString(context);
    }

    /** The data that the quality check is initialised with. */
    public static byte[] getLicenseData(Context context) {
        return ImageUtils2.getLicense(context);
    }

    /**
     * The hint for the first reason a frame failed: no card, wrong side (for the side asked for),
     * card not inside the frame, blurred, glare, shadow.
     */
    public static String getFailedTypeMessage(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        int res;
        switch (type) {
            case QUALITY_FAILED_TYPE_NOIDCARD:
                res = R.string.remind_idcard_quality_failed_1;
                break;
            case QUALITY_FAILED_TYPE_WRONGSIDE:
                res = side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
                        ? R.string.remind_idcard_quality_failed_6 : R.string.remind_idcard_quality_failed_7;
                break;
            case QUALITY_FAILED_TYPE_BLUR:
                res = R.string.remind_idcard_quality_failed_3;
                break;
            case QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT:
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH:
                res = R.string.remind_idcard_quality_failed_4;
                break;
            case QUALITY_FAILED_TYPE_SHADOW:
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW:
                res = R.string.remind_idcard_quality_failed_5;
                break;
            default:
                res = R.string.remind_idcard_quality_failed_2;
                break;
        }
        Context context = ZaOcrApplications.context();
        return context == null ? "" : context.getString(res);
    }

    /** Deletes the card pictures that scans left in the app's "idcard" folder. */
    public static void clearTemp(Context context) {
        File dir = context.getExternalFilesDir("idcard");
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
