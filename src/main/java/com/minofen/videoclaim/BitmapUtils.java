/*
 * Decodes, scales, rotates, re-encodes and saves Android bitmaps with static helpers. loadBitmap
 * reads a content Uri twice, first only for its size to choose a sample factor, then for the
 * pixels, and may pass the result to compressToSizeLimit. decodeSampled instead runs readBounds,
 * calculateSampleSize and decodeWithOptions over one shared BitmapFactory.Options, flipping its
 * bounds-only flag between passes, and decodePath picks a URL stream or a file for each pass.
 * saveToFile hands its open stream to compressToStream, which closes it. Every method except
 * decodePath first asks PatchProxy.proxy and returns its result when the call is supported.
 */
package com.minofen.videoclaim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

@NBSInstrumented
public class BitmapUtils {
    /**
     * Passed to every PatchProxy.proxy call in this class; a supported proxy result replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 回收位图占用的内存空间，把位图标记为Dead
     *
     * @param bitmap {@link android.graphics.Bitmap}
     */
    public static void recycle(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 20672, new Class[]{Bitmap.class},
                void.class).isSupported) {
            return;
        }
        // Skips null and already recycled bitmaps, so calling this twice on the same bitmap is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 图片旋转
     *
     * @param angle  旋转角度
     * @param srcBitmap 源位图
     *
     * @return {@link Bitmap}
     */
    public static Bitmap rotateBitmap(int angle,Bitmap srcBitmap){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{angle, srcBitmap}, null, changeQuickRedirect,
                true, 20674, new Class[]{int.class, Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // A null source yields null rather than an exception.
        if (srcBitmap == null) return null;
        Matrix matrix=new Matrix();
        matrix.postRotate(angle);
        // The rotated copy takes the bounds of the turned image, so a 400x300 bitmap rotated by 90
        // comes back as 300x400; the true flag asks for filtering while resampling.
        return Bitmap.createBitmap(srcBitmap,0,0,srcBitmap.getWidth(),srcBitmap.getHeight(),matrix,true);
    }

    /**
     * 将 {@link android.graphics.Bitmap} 保存为 jpg 文件
     *
     * @param bitmap   要保存的位图
     * @param fileName 保存后的文件名字
     *
     */
    public static void saveToFile(Bitmap bitmap, String fileName) {
        if (PatchProxy.proxy(new Object[]{bitmap, fileName}, null, changeQuickRedirect, true, 20675,
                new Class[]{Bitmap.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            File f = new File(fileName);
            // Creates missing parent directories and an empty target file before writing.
            if(!f.getParentFile().exists()){
                f.getParentFile().mkdirs();
            }
            if(!f.exists()){
                f.createNewFile();
            }
            //保存成 JPEG 文件
            FileOutputStream fOut=new FileOutputStream(fileName);
            // No close here: compressToStream closes fOut in its finally block, even when
            // compressing fails.
            compressToStream(bitmap,fOut);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 将 {@link android.graphics.Bitmap} 保存为流并关闭流
     *
     * @param bitmap   要保存的位图
     * @param out      将位图字节流写入到的流
     */
    public static void compressToStream(Bitmap bitmap,OutputStream out){
        if (PatchProxy.proxy(new Object[]{bitmap, out}, null, changeQuickRedirect, true, 20676,
                new Class[]{Bitmap.class, OutputStream.class}, void.class).isSupported) {
            return;
        }
        try {
            // Writes JPEG at the highest quality setting; JPEG holds no alpha channel, so
            // transparent pixels are not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // The caller's stream is closed here on every path, so it cannot be written to after
            // this returns.
            if(out!=null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 从 {@link Uri} 读取位图
     *
     * @param activity {@link Activity}
     * @param imageUri {@link Uri}
     * @param compress 是否压缩大小
     *
     * @return {@link Bitmap}
     *
     */
    public static Bitmap loadBitmap(Activity activity, Uri imageUri, boolean compress) throws IOException {
        // The boolean flag travels in the argument array as a Byte of 1 or 0, while the class
        // array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, imageUri, new Byte(compress ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 20677, new Class[]{Activity.class, Uri.class, boolean.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        InputStream in=activity.getContentResolver().openInputStream(imageUri);
        BitmapFactory.Options onlyBoundsOptions=new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled, and
        // the stream is then used up, which is why a fresh one is opened below.
        onlyBoundsOptions.inJustDecodeBounds=true;
        onlyBoundsOptions.inDither=true;
        onlyBoundsOptions.inPreferredConfig= Bitmap.Config.RGB_565;
        NBSBitmapFactoryInstrumentation.decodeStream(in, null,onlyBoundsOptions);
        if(in!=null) in.close();
        int originalWidth=onlyBoundsOptions.outWidth;
        int originalHeight=onlyBoundsOptions.outHeight;
        // A size of -1 means the content could not be decoded as an image, so null is returned.
        if(originalWidth==-1 || originalHeight==-1){
            return null;
        }
        float multiple=1.0f;
        //调整压缩比例
        if(originalWidth>=originalHeight && originalWidth>600F){
            multiple=originalWidth/600F;
        }else if(originalWidth<originalHeight && originalHeight>800F){
            multiple=originalHeight/800F;
        }
        if(multiple<=0){
            multiple=1;
        }
        // The cast truncates, so 1200x1300 (1300/800 = 1.625) gets a factor of 1 and decodes at
        // full size; the decoder may also round a factor such as 5 down to a power of two.
        int inSampleSize=(int)multiple;

        //解析图片
        BitmapFactory.Options bitmapOptions=new BitmapFactory.Options();
        bitmapOptions.inSampleSize=inSampleSize;
        bitmapOptions.inDither=true;
        bitmapOptions.inPreferredConfig= Bitmap.Config.RGB_565;
        in=activity.getContentResolver().openInputStream(imageUri);
        // Only this branch uses bitmapOptions; the else branch decodes with null options, so the
        // sample factor and RGB_565 setting computed above have no effect there.
        if(compress){
            Bitmap rawBitmap= NBSBitmapFactoryInstrumentation.decodeStream(in,null,bitmapOptions);
            if(in!=null) in.close();
            // The subsampled bitmap is then re-encoded and decoded again by compressToSizeLimit.
            return compressToSizeLimit(rawBitmap);
        }else{
            Bitmap rawBitmap=NBSBitmapFactoryInstrumentation.decodeStream(in, null,null);
            if(in!=null) in.close();
            return rawBitmap;
        }
    }
    /**
     * 质量压缩,使图片尽量不超过50kb
     *
     * @param bitmapInput {@link Bitmap}
     *
     * @return {@link Bitmap}
     */
    public static Bitmap compressToSizeLimit(Bitmap bitmapInput){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmapInput}, null, changeQuickRedirect, true, 20678,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // The first try is quality 50; if that already fits, the loop never runs and the
        // quality-50 bytes are used.
        bitmapInput.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int quality=100;
        // Integer division puts the limit at 51 * 1024 = 52224 bytes: any output of 52224 bytes or
        // more keeps the loop going.
        while(baos.toByteArray().length / 1024>50) {  //循环判断如果压缩后图片是否大于50kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bitmapInput.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality个百分比，把压缩后的数据存放到baos中
            // Quality goes 100, 90, and so on down to 10; after the pass at 10 the loop stops even
            // if the output is still over the limit, so 50 KB is a target rather than a bound.
            quality-=10;
            if(quality<=0) break;
        }
        ByteArrayInputStream inputStream=new ByteArrayInputStream(baos.toByteArray());
        // The JPEG bytes are decoded back into a Bitmap, so callers get the same dimensions with
        // compression artifacts, not the small byte array itself.
        return NBSBitmapFactoryInstrumentation.decodeStream(inputStream,null,null);
    }
    /**
     * 判断图片的角度
     *
     * @return 旋转角度
     */
    public static int readExifRotation(InputStream inputStream){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 20679,
                new Class[]{InputStream.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Any orientation other than the three plain rotations, including mirrored ones, a missing
        // tag or a read error, yields 0.
        int degree=0;
        try {
            ExifInterface exifInterface=new ExifInterface(inputStream);
            //获取图片的旋转信息
            int orientation=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if(orientation==ExifInterface.ORIENTATION_ROTATE_90){
                degree=90;
            }else if(orientation==ExifInterface.ORIENTATION_ROTATE_180){
                degree=180;
            }else if(orientation==ExifInterface.ORIENTATION_ROTATE_270){
                degree=270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * 判断图片的角度
     *
     * @return 旋转角度
     */
    public static int readExifRotationFromPath(String path){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 20680,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same mapping as readExifRotation, but the EXIF data is read from a file path.
        int degree=0;
        try {
            ExifInterface exifInterface=new ExifInterface(path);
            int orientation=exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            if(orientation==ExifInterface.ORIENTATION_ROTATE_90){
                degree=90;
            }else if(orientation==ExifInterface.ORIENTATION_ROTATE_180){
                degree=180;
            }else if(orientation==ExifInterface.ORIENTATION_ROTATE_270){
                degree=270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * A maxWidth or maxHeight of 0 or less means that side has no limit; the result is null when
     * decoding fails.
     */
    public static Bitmap decodeSampled(String path, int maxWidth, int maxHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, maxWidth, maxHeight}, null,
                changeQuickRedirect, true, 20681, new Class[]{String.class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options bounds = readBounds(path);
        // The same Options object carries the measured size into calculateSampleSize and the
        // chosen factor into decodeWithOptions.
        bounds.inSampleSize = calculateSampleSize(bounds, maxWidth, maxHeight);
        return decodeWithOptions(bounds, path);
    }

    private static BitmapFactory.Options readBounds(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 20682,
                new Class[]{String.class}, BitmapFactory.Options.class);
        if (result.isSupported) {
            return (BitmapFactory.Options) result.result;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // For a URL the image is downloaded twice, once here for its size and again in decodePath
        // for its pixels.
        if (AndroidUtils.isHttpUrl(path)) {
            try {
                InputStream is = new URL(path).openStream();
                try {
                    NBSBitmapFactoryInstrumentation.decodeStream(is, null, bounds);
                } finally {
                    is.close();
                }
            } catch (Throwable t) {
                // A failed download is only logged; the Options is still returned and decoding is
                // attempted anyway.
                Logger.logError(t.getMessage());
            }
        } else {
            NBSBitmapFactoryInstrumentation.decodeFile(path, bounds);
        }
        return bounds;
    }

    private static int calculateSampleSize(BitmapFactory.Options bounds, int maxWidth, int maxHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bounds, maxWidth, maxHeight}, null, changeQuickRedirect, true, 20683,
                new Class[]{BitmapFactory.Options.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final int height = bounds.outHeight;
        final int width = bounds.outWidth;
        int inSampleSize = 1;
        bounds.inJustDecodeBounds = true;
        // The factor changes only when a limited side is too large; otherwise 1 means full size.
        if ((maxHeight > 0 && height > maxHeight) || (maxWidth > 0 && width > maxWidth)) {
            final int heightRatio = maxHeight > 0 ? Math.round((float) height / maxHeight) : 1;
            final int widthRatio = maxWidth > 0 ? Math.round((float) width / maxWidth) : 1;
            // Takes the larger rounded ratio: for 4000x3000 within 1000x1000, round(3.0) = 3 and
            // round(4.0) = 4, so the factor is 4.
            inSampleSize = (heightRatio <= widthRatio) ? widthRatio : heightRatio;
            // Rounding can land below the needed factor, so this loop raises it until each limited
            // side fits: width 1400 with maxWidth 1000 rounds to 1, then grows to 2 because 1400 >
            // 1000 * 1.
            while ((maxHeight > 0 && height > maxHeight * inSampleSize) || (maxWidth > 0 && width > maxWidth * inSampleSize)) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    private static Bitmap decodeWithOptions(BitmapFactory.Options options, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options, path}, null, changeQuickRedirect, true, 20684,
                new Class[]{BitmapFactory.Options.class, String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (options == null) {
            return null;
        }
        Bitmap originalBitmap = null;
        // Must be cleared, since readBounds and calculateSampleSize leave it true and a
        // bounds-only decode returns no pixels.
        options.inJustDecodeBounds = false;
        // use quality preferred over speed
        options.inPreferQualityOverSpeed = true;
        try {
            originalBitmap = decodePath(path, options);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        } catch (OutOfMemoryError error) {
            Logger.logError(error.getMessage());
            options.inSampleSize *= 2;
            try {
                originalBitmap = decodePath(path, options);
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
        return originalBitmap;
    }

    /** Decodes a web image from its stream, closed afterwards, and anything else as a file. */
    private static Bitmap decodePath(String path, BitmapFactory.Options options) throws IOException {
        if (!AndroidUtils.isHttpUrl(path)) {
            return NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        }
        InputStream is = new URL(path).openStream();
        try {
            return NBSBitmapFactoryInstrumentation.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }
}
