package minofen.com.idbankcard.idcard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.Toast;

import com.minofen.idbankcard.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

import minofen.com.idbankcard.zaidcard.utils.ModelUtil;

/**
 * Image and camera helpers of the ID card scan screen.
 */
public class ImageUtils2 {

    /** JPEG quality of the card images handed on. */
    private static final int JPEG_QUALITY = 90;

    /** The bitmap as JPEG bytes; null for no bitmap. */
    public static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The ID card quality model that the assessment is initialised with (raw resource idcardmodel). */
    public static byte[] getLicense(Context context) {
        return ModelUtil.readModel(context, R.raw.idcardmodel);
    }

    /**
     * The supported preview size whose aspect ratio is closest to the screen's (taken landscape),
     * the larger one among equally close ratios.
     */
    public static Camera.Size getBestPreviewSize(Camera.Parameters params, int screenWidth, int screenHeight) {
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size best = params.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
