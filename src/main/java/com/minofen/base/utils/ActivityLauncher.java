/*
 * Static helpers that start camera and image-picker activities, encode a file as Base64, and save
 * a bitmap to the media store after a permission request. The camera and picker results come back
 * to the calling activity's onActivityResult under the request code passed in. saveBitmap acts
 * only when the context is an ActivityBase, because PermissionHelper is built from one. Once
 * permission is granted and the save is attempted, the bitmap is recycled whether the save
 * succeeds or throws, so callers must not draw it afterwards.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.minofen.base.manager.PermissionHelper;
import com.minofen.base.mvp.ActivityBase;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ActivityLauncher {

    /**
     * Returns null for a null or empty path, an empty string when opening, reading or encoding
     * fails, and otherwise Base64 text. Base64.DEFAULT breaks the output into lines.
     */
    public static String encodeFileToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        InputStream in = null;
        String result = "";
        try {
            in = new FileInputStream(filePath);
            // The buffer is sized from available() and then filled by a single read call.
            byte[] data = new byte[in.available()];
            in.read(data);
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success path and the failure
            // path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * The camera app writes the full-size image to the output Uri. The grant flags let that app
     * read and write the Uri.
     */
    public static void startCameraCapture(Activity context, int requestCode, Uri output) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns without doing anything when the activity is null or finishing. multiSelect adds the
     * extra that allows picking several images.
     */
    public static void pickPhoto(Activity context, int requestCode, boolean multiSelect) {
        if (context == null || context.isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            if (multiSelect) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            context.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.debug("pickPhoto error 1!!!");
            try {
                Intent it = new Intent(Intent.ACTION_PICK, null);
                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                context.startActivityForResult(it, requestCode);
            } catch (Exception ex) {
                LogUtils.debug("pickPhoto error 2!!!");
            }
        }
    }

    private static void insertBitmap(Context context, Bitmap bitmap, String tip) {
        // insertImage returns the new row's Uri as a string, or null, so the success toast appears
        // only when a row was created.
        String saveStatus =
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        if (!StringUtils.isBlank(saveStatus)) {
            ToastUtils.showToastWithFallback("保存成功");
        }
        // Recycling runs on every path that returns normally from insertImage, including when no
        // row was created.
        BitmapUtils.recycleBitmap(bitmap);
    }

    public static void saveBitmap(final Context context, final Bitmap bitmap, final String tip) {
        // For any other kind of context the call does nothing: no permission prompt and no toast.
        if (context instanceof ActivityBase) {
            new PermissionHelper((ActivityBase) context).requestPermissions(new PermissionHelper.PermissionCallback() {
                                                      @Override
                                                      public void onGranted() {
                                                          try {
                                                              insertBitmap(context, bitmap, tip);
                                                          } catch (Throwable ex) {
                                                              ex.printStackTrace();
                                                              ToastUtils.showToastWithFallback("保存失败");
                                                              BitmapUtils.recycleBitmap(bitmap);
                                                          }
                                                      }

                                                      @Override
                                                      public void onDenied() {
                                                          ToastUtils.showToastWithFallback("保存失败");
                                                      }
                                                  });
        }
    }
}
