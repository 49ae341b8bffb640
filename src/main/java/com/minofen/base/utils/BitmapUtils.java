/*
 * Decodes images from local paths, http URLs, content Uris and byte arrays, and turns bitmaps into
 * JPEG bytes, Base64 text, files, and rotated, squared or shrunk copies, plus a full-height
 * snapshot of a NestedScrollView. Path decoding runs in two passes. readBitmapBounds fills an
 * Options with only the image size, and calculateInSampleSize may set a downsampling factor.
 * decodeWithOptions then clears the bounds-only flag and calls decode for the pixels, retrying
 * once at double sample size on OutOfMemoryError. Every method except decode and closeQuietly
 * first hands its arguments to the Robust PatchProxy with the shared changeQuickRedirect, and
 * returns the proxy's result instead when isSupported is set.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.exifinterface.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * description: Bitmap 相关方法 <br>
 */
@NBSInstrumented

public class BitmapUtils {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call below; the proxy uses it to
     * decide whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decodes at full size: the bounds pass leaves inSampleSize at its default, so
     * decodeWithOptions only samples after an OutOfMemoryError.
     */
    public static Bitmap decodeBitmap(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 474,
                new Class[]{String.class}, Bitmap.class);
        // When the proxy reports isSupported, its result replaces this method's body; the same
        // guard opens the proxied methods below.
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options opts = readBitmapBounds(filePath);
        return decodeWithOptions(opts, filePath);
    }

    /**
     * Encodes as JPEG at quality 50. Base64.DEFAULT wraps the output into lines, and context is
     * only forwarded to the proxy.
     */
    public static String bitmapToBase64(Context context, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bitmap}, null, changeQuickRedirect, true,
                475, new Class[]{Context.class, Bitmap.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        byte[] bitmapBytes = outputStream.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * Same as bitmapToBase64 but at JPEG quality 90, giving longer strings with less compression
     * loss.
     */
    public static String bitmapToBase64HighQuality(Context context, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bitmap}, null, changeQuickRedirect, true,
                476, new Class[]{Context.class, Bitmap.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        byte[] bitmapBytes = outputStream.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /**
     * 从路径读取图片，并且压缩到宽高不超过指定宽高
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, new Integer(reqWidth),
                        new Integer(reqHeight)}, null, changeQuickRedirect, true, 477,
                new Class[]{String.class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        BitmapFactory.Options options = readBitmapBounds(filePath);
        // The factor comes from the bounds read above; for a 4000x3000 image with reqWidth and
        // reqHeight 1000, calculateInSampleSize returns 4.
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inSampleSize = inSampleSize;
        return decodeWithOptions(options, filePath);
    }

    public static byte[] bitmapToBytes(Bitmap b) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 478,
                new Class[]{Bitmap.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        // Null or recycled bitmaps yield null instead of reaching compress; compressBelowLimit
        // stops its loop on that null.
        if (b == null || b.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels do not survive this encoding.
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 479,
                new Class[]{byte[].class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (bytes == null) {
            return null;
        } else {
            // Decodes the whole array, from offset 0 to its length.
            return NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /**
     * 判断是网络地址还是本地文件，并据此解码图片
     */
    private static Bitmap decodeWithOptions(BitmapFactory.Options opts, String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{opts, filePath}, null, changeQuickRedirect, true,
                480, new Class[]{BitmapFactory.Options.class, String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (opts == null) {
            return null;
        }

        Bitmap bm = null;
        // readBitmapBounds and calculateInSampleSize leave the flag set; clearing it makes decode
        // return pixels instead of only filling outWidth and outHeight.
        opts.inJustDecodeBounds = false;
        opts.inPreferQualityOverSpeed = true;
        try {
            bm = decode(opts, filePath);
        } catch (Exception e) {
            // Ordinary exceptions are logged and the method returns null.
            LogUtils.error(e.getMessage());
        } catch (OutOfMemoryError error) {
            LogUtils.error(error.getMessage());
            // The retry doubles the sample size, so a default of 0 or 1 becomes 2 and 4 becomes 8;
            // an error thrown by this second attempt is not caught here.
            opts.inSampleSize = Math.max(opts.inSampleSize, 1) * 2;
            bm = decode(opts, filePath);
        }
        return bm;
    }

    /**
     * StorageUtils.isHttpUrl picks the source. Other paths are decoded as files, while http paths
     * open a new URL stream on each call, so a remote image is fetched once for bounds and again
     * for pixels.
     */
    private static Bitmap decode(BitmapFactory.Options opts, String filePath) {
        if (!StorageUtils.isHttpUrl(filePath)) {
            return NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts);
        }
        InputStream inputStream = null;
        try {
            inputStream = new URL(filePath).openStream();
            return NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, opts);
        } catch (IOException e) {
            LogUtils.error(e.getMessage());
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Accepts null and logs rather than throws on IOException, so it can run inside finally
     * blocks.
     */
    static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Fills outWidth and outHeight without allocating pixels. If the URL cannot be opened, the
     * Options comes back with no size read.
     */
    private static BitmapFactory.Options readBitmapBounds(String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 481,
                new Class[]{String.class}, BitmapFactory.Options.class);
        if (result.isSupported) {
            return (BitmapFactory.Options) result.result;
        }

        InputStream inputStream = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (StorageUtils.isHttpUrl(filePath)) {
            try {
                URL url = new URL(filePath);
                inputStream = url.openStream();
                NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, options);
            } catch (Throwable e) {
                LogUtils.error(e.getMessage());
            } finally {
                closeQuietly(inputStream);
            }
        } else {
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
        }
        return options;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, new Integer(reqWidth),
                        new Integer(reqHeight)}, null, changeQuickRedirect, true, 482,
                new Class[]{BitmapFactory.Options.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int width, height = 0;
        // width takes outHeight and height takes outWidth, so reqHeight limits the image height
        // and reqWidth its width.
        width = options.outHeight;
        height = options.outWidth;
        // The Options stays bounds-only; decodeWithOptions clears the flag before the real decode.
        options.inJustDecodeBounds = true;
        int inSampleSize = 1;
        // A limit of 0 or less is ignored for its axis; with no limit exceeded the factor stays 1.
        if ((reqHeight > 0 && width > reqHeight) || (reqWidth > 0 && height > reqWidth)) {
            final int heightRatio = reqHeight > 0 ? Math.round((float) width / (float) reqHeight) : 1;
            final int widthRatio = reqWidth > 0 ? Math.round((float) height / (float) reqWidth) : 1;
            // The larger rounded ratio wins, and the loop raises it until both axes fit, because
            // rounding can fall short: a height of 3400 against reqHeight 1000 rounds to 3, and
            // 3400 > 3000 lifts it to 4.
            inSampleSize = heightRatio <= widthRatio ? widthRatio : heightRatio;
            while ((reqHeight > 0 && width > inSampleSize * reqHeight)
                    || (reqWidth > 0 && height > inSampleSize * reqWidth)) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    /**
     * Null and already recycled bitmaps are ignored, so repeated calls on one bitmap are harmless.
     */
    public static void recycleBitmap(Bitmap bm) {

        if (PatchProxy.proxy(new Object[]{bm}, null, changeQuickRedirect, true, 483, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }

        if (bm == null || bm.isRecycled()) {
            return;
        }
        bm.recycle();
    }

    /**
     * Creates missing parent directories and the file, then writes a quality-100 JPEG;
     * writeBitmapToStream closes the stream. Any exception is only printed, so the caller gets no
     * failure signal.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {

        if (PatchProxy.proxy(new Object[]{bitmap, path}, null, changeQuickRedirect, true, 484,
                new Class[]{Bitmap.class, String.class}, void.class).isSupported) {
            return;
        }

        File file = null;
        try {
            file = new File(path);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            OutputStream outputStream = new FileOutputStream(path);
            // writeBitmapToStream
            writeBitmapToStream(bitmap, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is closed in finally whether compress succeeds or not, so the caller must not use
     * it afterwards.
     */
    public static void writeBitmapToStream(Bitmap bitmap, OutputStream outputStream) {

        if (PatchProxy.proxy(new Object[]{bitmap, outputStream}, null, changeQuickRedirect, true, 485,
                new Class[]{Bitmap.class, OutputStream.class}, void.class).isSupported) {
            return;
        }

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cuts the largest centered square. For 1200x800 the crop starts at x=(1200-800)/2=200 and is
     * 800x800; an odd difference rounds down, leaving the extra pixel on the far side.
     */
    public static Bitmap cropToSquare(Bitmap bmp) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp}, null, changeQuickRedirect, true, 486,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        return bmp.getHeight() <= bmp.getWidth() ? Bitmap.createBitmap(bmp, (bmp.getWidth() - bmp.getHeight()) / 2, 0, bmp.getHeight(), bmp.getHeight()) : Bitmap.createBitmap(bmp, 0, (bmp.getHeight() - bmp.getWidth()) / 2, bmp.getWidth(), bmp.getWidth());
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; mirrored orientations, a missing
     * tag and read errors all give 0. The stream is not closed here.
     */
    public static int readExifRotation(InputStream inputStream) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 487,
                new Class[]{InputStream.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Same mapping as readExifRotation, read from a file path instead of a stream.
     */
    public static int readExifRotationFromPath(String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 488,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * Draws the bitmap through a rotation matrix with filtering; 90 or 270 degrees swap width and
     * height. The source bitmap is left for the caller to recycle.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(degree), bitmap}, null,
                changeQuickRedirect, true, 489, new Class[]{int.class, Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the file into one array sized by file.length() and Base64-encodes it; any exception,
     * such as a missing file, yields an empty string rather than null.
     */
    public static String fileToBase64(String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 490,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        FileInputStream fs = null;
        try {
            File file = new File(filePath);
            fs = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            fs.read(buffer);
            fs.close();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        } finally {
            closeQuietly(fs);
        }
    }

    public static byte[] compressToMaxKb(Bitmap bitmap, int maxKb) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(maxKb)}, null,
                changeQuickRedirect, true, 491, new Class[]{Bitmap.class, int.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Qualities tried are 100, 100, 90, down to 30, then 20, 19, down to 1; steps are 10 above
        // 20 and 1 below. If quality 1 still exceeds maxKb*1024 bytes, the loop stops and returns
        // that oversized array.
        while (baos.toByteArray().length > maxKb * 1024) {
            if (quality <= 0) {
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality = quality > 20 ? quality - 10 : quality - 1;
        }

        return baos.toByteArray();
    }

    /**
     * Opens the Uri twice, first for bounds and then for pixels. h holds the width and w the
     * height. A wider image over maxWidth is sampled by the truncated width/maxWidth, so 4000
     * against 1080 gives 3; a taller one uses height/maxHeight, and a square one is never sampled.
     */
    public static Bitmap decodeUriSampled(Context context, Uri uri, float maxHeight, float maxWidth) throws IOException {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, new Float(maxHeight),
                        new Float(maxWidth)}, null, changeQuickRedirect, true, 492,
                new Class[]{Context.class, Uri.class, float.class, float.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        InputStream input;
        BitmapFactory.Options option;
        int i = 1;

        input = context.getContentResolver().openInputStream(uri);
        option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        // The same Options serves the second decode, so its pixels use RGB_565 at 2 bytes each,
        // with no alpha.
        option.inDither = true;                     //optional
        option.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        NBSBitmapFactoryInstrumentation.decodeStream(input, null, option);
        if (input != null) {
            input.close();
        }
        int h = option.outWidth;
        int w = option.outHeight;

        // BitmapFactory leaves -1 in the out fields when it cannot decode the stream, so
        // unreadable content returns null.
        if (h == -1 || w == -1) {
            return null;
        }

        if (h > w && h > maxWidth && maxWidth > 0) {
            i = (int) (h / maxWidth);
        } else if (h < w && w > maxHeight && maxHeight > 0) {
            i = (int) (w / maxHeight);
        }
        if (i <= 0) {
            i = 1;
        }
        option.inJustDecodeBounds = false;
        option.inSampleSize = i;
        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(input, null, option);

        if (input != null) {
            input.close();
        }
        return bitmap;
    }

    /**
     * The final decode passes null options, so the image comes back at full size in the decoder's
     * default configuration.
     */
    public static Bitmap decodeUri(Context context, Uri uri) throws IOException {
        InputStream input;
        BitmapFactory.Options option;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 493,
                new Class[]{Context.class, Uri.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        input = context.getContentResolver().openInputStream(uri);
        option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        option.inDither = true;                     //optional
        option.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        NBSBitmapFactoryInstrumentation.decodeStream(input, null, option);
        if (input != null) {
            input.close();
        }

        input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(input, null, null);

        if (input != null) {
            input.close();
        }
        return bitmap;
    }

    /**
     * Calls scaleDownBitmap until the bitmap's quality-100 JPEG is at most 1024 KB, and stops on a
     * null result from bitmapToBytes. The integer division means up to 1024 KB plus 1023 bytes
     * still passes.
     */
    public static Bitmap compressBelowLimit(Bitmap bitmap) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 494,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (bitmap == null) {
            return null;
        }
        while (true) {
            byte[] data = bitmapToBytes(bitmap);
            if (data != null) {
                double size = data.length / 1024;
                if (size > 1024) { // 依然大于1M
                    bitmap = scaleDownBitmap(bitmap);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return bitmap;
    }

    /**
     * Scales each side by 1024 divided by the JPEG size in KB, so a 2048 KB encoding is scaled by
     * 0.5 per side, a quarter of the pixels. At or below 1024 KB the input is returned unchanged.
     */
    public static Bitmap scaleDownBitmap(Bitmap bitmap) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 495,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        float size = datas.length / 1024F;
        float limit = 1024;
        if (limit < size) {
            float oldSize = size;
            size = limit; // 大于1M 才进行缩小
            float scale = size / oldSize;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Sums the child heights to size the bitmap, so content scrolled out of view is included. The
     * canvas is filled white before scrollView.draw, so transparent areas come out white. It needs
     * a laid-out view: a zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap captureScrollView(Context context, NestedScrollView scrollView) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, scrollView}, null, changeQuickRedirect,
                true, 496, new Class[]{Context.class, NestedScrollView.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View currentView = scrollView.getChildAt(i);
            h += currentView.getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(0, 0, scrollView.getWidth(), h, paint);
        scrollView.draw(canvas);
        return bitmap;
    }
}
