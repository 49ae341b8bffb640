/*
 * Static helpers that build a shareable Uri for a file, read a file or an asset into a String,
 * copy one path to another and test whether an asset exists. Both readers funnel through
 * readStream, which closes the stream it is handed. Errors are caught and printed rather than
 * thrown. Callers therefore see null, an empty string, false or an empty or partial target file
 * instead of an exception.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri = null;
        try {
            // The authority is the application package name plus ".provider". If getUriForFile
            // throws for any reason, such as the file lying outside the provider's configured
            // paths, a plain file Uri is returned instead.
            fileUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".provider", file);
        } catch (Exception e) {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    public static String readFile(File file) {
        // A null file, or one that can't be opened, gives null; a read error after opening gives
        // an empty string from readStream.
        String content = null;
        if (file != null)
            try {
                content = readStream(new FileInputStream(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        return content;
    }

    private static String readStream(InputStream is) {
        String res = "";
        BufferedReader in = null;
        try {
            // available() only sizes the initial capacity; the loop still reads until the reader
            // reports end of stream.
            StringBuilder builder = new StringBuilder(is.available() + 10);
            in = new BufferedReader(new InputStreamReader(is));
            int len;
            char[] buffer = new char[1024 * 4];
            while ((len = in.read(buffer)) > 0) {
                builder.append(buffer, 0, len);
            }
            res = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the streams are closed on failure
            // too.
            return "";
        } finally {
            // Both the reader and the raw stream are closed here, and close errors are ignored, so
            // the caller gives up ownership of the stream.
            if (in != null) {
                try {
                    in.close();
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
        return res;
    }

    public static String readAssetText(String bundleFile, Context context) {
        String content = null;
        // A null context or empty name returns null without opening anything; a missing asset also
        // yields null.
        if (context != null && !TextUtils.isEmpty(bundleFile)) {
            try {
                content = readStream(context.getAssets().open(bundleFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            File newFile = new File(newPath);
            // The parent directories and an empty target file are created first, so the target
            // exists afterwards even when the source does not.
            if (!newFile.getParentFile().exists()) {
                newFile.getParentFile().mkdirs();
            }
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            if (oldfile.exists()) {
                // Opening the output stream truncates any existing target, so it is overwritten
                // rather than appended. Try-with-resources closes both streams even if a read or
                // write fails.
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean assetExists(Context context, String entryFileName) {
        boolean exists = true;
        try {
            // Opening and immediately closing the asset is the existence test; any IOException,
            // including a missing file, counts as absent.
            context.getAssets().open(entryFileName).close();
        } catch (IOException e) {
            e.printStackTrace();
            exists = false;
        }
        return exists;
    }
}
