/*
 * Starts system activities to pick or capture images, saves a bitmap into the shared media store
 * and encodes a file to a Base64 string. Every method first asks the Robust PatchProxy whether a
 * patch handles the call and, if so, returns at once, with the patch's result where the method
 * returns a value. pickPhoto and takePhoto deliver their outcome later, through the caller's
 * onActivityResult under the given request code. saveImageToGallery inserts the bitmap, maps the
 * stored row back to a file path with getRealPathFromUri and asks the media scanner to index that
 * path, then recycles the bitmap whatever the outcome.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Read by every PatchProxy.proxy call in this class, so a patch installed here can take over
     * any of its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens an image chooser, and the picked Uri comes back to activity.onActivityResult under
     * requestCode. If ACTION_GET_CONTENT cannot be started, it retries with ACTION_PICK on the
     * external images table. A failure there is only logged, so the caller gets neither a result
     * nor an exception.
     */
    public static void pickPhoto(Activity activity, int requestCode, boolean multipleChooseEnabled) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode),
                        new Byte(multipleChooseEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                        719, new Class[] {Activity.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null or finishing activity could not receive the result, so nothing is started.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            photoPickerIntent.setType("image/*");
            if (multipleChooseEnabled) {
                // With this extra, the chooser may return several images in the result's ClipData
                // instead of a single data Uri.
                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.startActivityForResult(photoPickerIntent, requestCode);
        } catch (Exception e) {
            LogUtils.debug("pickPhoto error 1!!!");
            try {
                // The fallback does not set EXTRA_ALLOW_MULTIPLE, so multipleChooseEnabled has no
                // effect on this path.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e2) {
                LogUtils.debug("pickPhoto error 2!!!");
            }
        }
    }

    /**
     * The camera writes the image to outputFileUri instead of returning it in the result Intent.
     * The caller must create that Uri beforehand and read from it once onActivityResult fires with
     * requestCode. Unlike pickPhoto, activity is not checked, and exceptions from
     * startActivityForResult reach the caller.
     */
    public static void takePhoto(Activity activity, int requestCode, Uri outputFileUri) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), outputFileUri}, null, changeQuickRedirect,
                        true, 720, new Class[] {Activity.class, int.class, Uri.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The grant flags let the camera app read and write outputFileUri, which matters when it
        // is a content Uri owned by this app.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The bitmap is recycled in finally on every path, so the caller must not draw or reuse it
     * after this call. A null or empty result from insertImage shows no toast at all, while any
     * Throwable shows the "保存失败" toast.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String picName) {
        if (PatchProxy.proxy(new Object[]{context, bitmap, picName}, null, changeQuickRedirect, true,
                        721, new Class[] {Context.class, Bitmap.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            // insertImage returns the new row's Uri as a string, or null when the insert fails.
            // The empty title and description leave those fields blank.
            String savePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
            if (!TextUtils.isEmpty(savePath)) {
                ToastUtils.showToastWithFallback("保存成功");
                String path = getRealPathFromUri(context, Uri.parse(savePath));
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            }
        } catch (Throwable ignored) {
            ToastUtils.showToastWithFallback("保存失败");
        } finally {
            BitmapUtils.recycleBitmap(bitmap);
        }
    }

    /**
     * Resolves a media-store content Uri to the path in its DATA column. It returns null for a
     * null Uri, a null cursor, or any row count other than exactly one. If the DATA column is
     * absent, getColumnIndexOrThrow throws IllegalArgumentException, which saveImageToGallery
     * catches.
     */
    private static String getRealPathFromUri(Context context, Uri contentUri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contentUri}, null, changeQuickRedirect, true,
                        722, new Class[] {Context.class, Uri.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (contentUri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        String result = null;
        try {
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(columnIndex);
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
            cursor.close();
        }
        return result;
    }

    /**
     * 方法描述：图片Base64编码
     * @param path Input path
     * @return String
     */
    public static String encodeFileToBase64(String path) {
        // Returns null for a null or empty path, but an empty string when the file cannot be
        // opened or read. That is because imgString starts as "" and the exception is only
        // printed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true,
                        723, new Class[] {String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream inputStream = null;
        String imgString = "";
        try {
            // The file is read into one buffer sized by available() and encoded with
            // Base64.DEFAULT. That flag breaks lines every 76 characters and ends the output with
            // a newline, so a 3-byte file encodes to four characters followed by a newline.
            inputStream = new FileInputStream(path);
            // 创建一个字符流大小的数组。
            byte[] buffer = new byte[inputStream.available()];
            // 读取流到缓冲区
            inputStream.read(buffer);
            // 最后将buffer进行Base64编码，返回String类型数据
            imgString = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is null when the FileInputStream constructor threw, so close is only
            // attempted on a stream that was actually opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imgString;
    }
}
