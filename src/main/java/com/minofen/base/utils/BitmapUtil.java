/*
 * Decodes images from local paths or HTTP URLs, scales, rotates and crops them, and encodes them
 * as JPEG bytes or Base64 text. Sampled decoding takes two passes: decodeBounds reads only the
 * dimensions, calculateInSampleSize picks an integer shrink factor from them, and
 * decodeWithOptions does the real decode, retrying once at double the sample size on
 * OutOfMemoryError. For URLs each pass opens its own stream, so the image is fetched twice.
 * readExifRotation returns degrees that rotate can apply.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bitmap utils.
 *
 */

public class BitmapUtil {
    /**
     * Example: a 4000x3000 image requested at 800x600 gives ratios 5 and 5, and the loop confirms
     * 3000 <= 600*5 and 4000 <= 800*5, so it returns 5. With height 1000 and reqHeight 300,
     * rounding gives 3, but 1000 > 900, so the loop raises it to 4. A request of 0 or less ignores
     * that dimension, and if no dimension exceeds its request the factor stays 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // This flag has no effect on the final decode, because decodeWithOptions sets it back to
        // false.
        options.inJustDecodeBounds = true;

        if ((reqHeight > 0 && height > reqHeight) || (reqWidth > 0 && width > reqWidth)) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = reqHeight > 0 ? Math.round((float) height / (float) reqHeight) : 1;
            final int widthRatio = reqWidth > 0 ? Math.round((float) width / (float) reqWidth) : 1;

            // Choose the largest ratio, then grow it until both dimensions fit
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;

            while ((reqHeight > 0 && height > (reqHeight * inSampleSize)) || (reqWidth > 0 && width > (reqWidth * inSampleSize))) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    public static Bitmap rotate(int rotate, Bitmap bmp) {
        Bitmap rotateBmp = bmp;

        if (rotate != 0) {
            Matrix matrix = new Matrix();

            matrix.postRotate(rotate);

            // For any nonzero angle this returns a new bitmap and leaves the source untouched, so
            // the caller holds both bitmaps.
            rotateBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }

        return rotateBmp;
    }

    private static Bitmap decodeWithOptions(BitmapFactory.Options option, String filePath) {
        Bitmap bitmap = null;

        if (null != option) {
            // The options come from decodeBounds, so the bounds-only flag must be cleared before
            // pixels can be decoded.
            option.inJustDecodeBounds = false;
            option.inPreferQualityOverSpeed = true;

            try {
                bitmap = decode(option, filePath);
            } catch (Exception ex) {
                LogUtils.error(ex.getMessage());
            } catch (OutOfMemoryError memoryError) {
                LogUtils.error(memoryError.getMessage());
                // There is only one retry: the second decode runs outside the try, so another
                // OutOfMemoryError propagates. A sample size of 0 or 1 becomes 2, and 4 becomes 8.
                option.inSampleSize = Math.max(option.inSampleSize, 1) * 2;
                bitmap = decode(option, filePath);
            }
        }

        return bitmap;
    }

    private static Bitmap decode(BitmapFactory.Options option, String filePath) {
        // Paths that StorageUtils.isHttpUrl rejects go straight to the file decoder. URLs are
        // opened again here, separately from the stream that decodeBounds read.
        if (!StorageUtils.isHttpUrl(filePath)) {
            return BitmapFactory.decodeFile(filePath, option);
        }

        InputStream is = null;

        try {
            is = new URL(filePath).openStream();
            return BitmapFactory.decodeStream(is, null, option);
        } catch (IOException ex) {
            LogUtils.error(ex.getMessage());
            return null;
        } finally {
            BitmapUtils.closeQuietly(is);
        }
    }

    public static Bitmap decodeFile(String filePath) {
        // No sample size is set, so the image decodes at full resolution.
        BitmapFactory.Options option = decodeBounds(filePath);
        return decodeWithOptions(option, filePath);
    }

    public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
        // 获取尺寸
        BitmapFactory.Options option = decodeBounds(filePath);

        // 缩放
        option.inSampleSize = calculateInSampleSize(option, reqWidth, reqHeight);

        return decodeWithOptions(option, filePath);
    }

    public static Bitmap decodeByteArray(byte[] array) {
        Bitmap bitmap = null;

        if (null != array) {
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        }

        return bitmap;
    }

    public static String toBase64(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Encodes at JPEG quality 50, while toBase64Compressed uses 90.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream fos = null;

        try {
            File file = new File(path);

            // Missing parent directories are created. Any failure is only printed, so callers
            // cannot tell whether the file was written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        byte[] array = null;

        // Returns null for a null or recycled bitmap, since compressing a recycled bitmap throws.
        if (null != bitmap && !bitmap.isRecycled()) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);

            array = byteStream.toByteArray();
        }

        return array;
    }

    /**
     * 将Bitmap压缩到指定大小
     *
     * @param bmp  bitmap
     * @param size (KB)
     * @return byte array
     */
    public static byte[] compressToSize(Bitmap bmp, int size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;

        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // size is in kilobytes, so 200 means 204800 bytes. Each pass recompresses at the current
        // quality, then lowers it by 10 while it is above 20 and by 1 after that. The loop ends
        // when the output fits or after the pass at quality 1, so the returned bytes can still
        // exceed the limit.
        while ((baos.toByteArray().length > (size * 1024)) && (quality > 0)) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            if (quality > 20) {
                quality -= 10;
            } else {
                quality--;
            }
        }

        return baos.toByteArray();
    }

    /**
     * Get rotation from exif
     *
     * @param filePath file path
     * @return rotation
     */
    public static int readExifRotation(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // A missing tag defaults to normal orientation. Flipped and transposed values also
            // fall through to 0, as does an unreadable file.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            return 0;
        }

        return 0;
    }

    public static String toBase64Compressed(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static void recycle(Bitmap bitmap){
        if(null!=bitmap&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    public static Bitmap cropCenterSquare(Bitmap src) {
        Bitmap result = null;

        // Example: a 400x300 landscape image gives a 300-pixel square starting at x = 50. Portrait
        // images are cut vertically in the same way.
        if (src.getHeight() <= src.getWidth()) {
            int size = src.getHeight();

            result = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, 0, size, size);
        } else {
            int size = src.getWidth();

            result = Bitmap.createBitmap(src, 0, (src.getHeight() - size) / 2, size, size);
        }

        return result;
    }

    public static String fileToBase64(String fileName) {
        try {
            File file = new File(fileName);
            FileInputStream inputFile = new FileInputStream(file);

            // The buffer is sized from the file length, and the loop reads until the buffer is
            // full or read reports no more data. Any exception, including a missing file, yields
            // an empty string.
            byte[] fileBuffer = new byte[(int) file.length()];

            try {
                int offset = 0;
                int count;

                while (offset < fileBuffer.length
                        && (count = inputFile.read(fileBuffer, offset, fileBuffer.length - offset)) > 0) {
                    offset += count;
                }
            } finally {
                inputFile.close();
            }

            return Base64.encodeToString(fileBuffer, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    private static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options option = new BitmapFactory.Options();

        // Only outWidth, outHeight and the mime type are filled in, and no pixels are allocated.
        // Network errors are logged, and the options are returned anyway.
        option.inJustDecodeBounds = true;

        if (StorageUtils.isHttpUrl(filePath)) {
            try {
                URL url = new URL(filePath);
                InputStream is;

                is = url.openStream();
                try {
                    BitmapFactory.decodeStream(is, null, option);
                } finally {
                    is.close();
                }
            } catch (Throwable t) {
                LogUtils.error(t.getMessage());
            }
        } else {
            BitmapFactory.decodeFile(filePath, option);
        }

        return option;
    }
}
