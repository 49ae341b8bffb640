/*
 * File helpers: a shareable Uri for a File, reading assets and files as text, opening a file in
 * another app, copying, and naming files from URLs and MIME types. The reading methods hand their
 * stream to readStream, which reads it to the end as text and closes it. Errors are never thrown;
 * they are printed and yield null, an empty string, false or no effect.
 */
package com.minofen.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class FileUtils {
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName(),
                                              file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Returns null for a null context, an empty path or an asset that can't be opened. Once the
     * asset is open, read errors inside readStream give an empty string instead.
     */
    public static String readAssetFile(String assetFilePath, Context context) {
        if (context == null || TextUtils.isEmpty(assetFilePath)) {
            return null;
        }

        String result = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(assetFilePath);
            result = readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }

    /**
     * Tests existence by opening the asset and closing it at once; any IOException, including a
     * missing asset, gives false.
     */
    public static boolean assetExists(Context context, String filepath) {
        try {
            InputStream stream = context.getAssets().open(filepath);
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            return true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    public static String readFile(File file) {
        if (file != null) {
            try {
                return readStream(new FileInputStream(file));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static void openFile(Context context, File file, String type) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets
                // that app open the content Uri.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                intent.setDataAndType(contentUri, type);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), type);
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
            // Any failure, including having no app that can view the type, is only printed, so the
            // caller gets no signal.
            ignored.printStackTrace();
        }
    }

    /**
     * Creates missing parent folders and an empty target before copying, so the target exists even
     * when the source does not. An existing target is truncated and rewritten.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            File oldfile = new File(oldPath);
            File newfile = new File(newPath);
            // 判断文件夹是否存在,不存在就创建一个
            if (!newfile.getParentFile().exists()) {
                newfile.getParentFile().mkdirs();
            }
            if (!newfile.exists()) {
                newfile.createNewFile();
            }
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Copies in chunks of up to 1444 bytes; the last read may be shorter, so only
                    // length bytes are written each time.
                    byte[] buffer = new byte[1444];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, length);
                    }
                } finally {
                    // Closes the input first, and the nested finally still closes the output if
                    // that close throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The MIME type of the file a URL names, from its extension; null when the extension is unknown.
     */
    public static String getContentType(String url) {
        // Takes the extension from the URL text: a path ending in photo.PNG gives PNG, which is
        // lower-cased because the MIME lookup matches lower-case extensions.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * A file name for a download: the URL's MD5, with the extension of its MIME type when one is
     * known. Empty for an empty URL.
     */
    public static String getMd5FileName(String url, String mimeType) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = StringUtils.md5(url);
        // No lookup is done for an empty MIME type. With "image/png" the result is the hash plus
        // ".png"; with null it is the bare hash.
        String extension = TextUtils.isEmpty(mimeType) ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    public static String generateFileName() {
        return DateUtils2.formatDate(new Date()) + "_" + System.currentTimeMillis();
    }

    /**
     * 从输入流读取字符串
     */
    private static String readStream(InputStream is) {
        String result = null;
        BufferedReader reader = null;
        try {
            // available() only sets the starting capacity; the loop reads to the end regardless.
            // Bytes are decoded with the platform default charset.
            StringBuilder sb = new StringBuilder(is.available() + 10);
            reader = new BufferedReader(new InputStreamReader(is));
            int ch = 0;
            char[] buffer = new char[4096];
            // read returns -1 at the end of the stream and never 0 for a non-empty buffer, so > 0
            // stops the loop only at the end.
            while ((ch = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, ch);
            }
            result = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }
}
