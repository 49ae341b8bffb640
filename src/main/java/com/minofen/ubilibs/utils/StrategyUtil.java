/*
 * Copies a file from the app's assets into a private app directory and sets its Unix permissions,
 * skipping the copy when the target already exists. install builds the source and target paths and
 * calls copyFile, which streams the bytes and then runs an external chmod command.
 */
package com.minofen.ubilibs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StrategyUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates an empty file named name inside the directory file unless it already exists; that
     * directory must already exist.
     */
    public static void createNewFile(File file, String name) throws IOException {
        if (PatchProxy.proxy(new Object[]{file, name}, null, changeQuickRedirect, true, 16071, new Class[]{File.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        File newFile = new File(file, name);
        if (!newFile.exists()) {
            newFile.createNewFile();
        }
    }

    public static void copyFile(File file, InputStream inputStream, String mode) throws IOException, InterruptedException {
        if (PatchProxy.proxy(new Object[]{file, inputStream, mode}, null, changeQuickRedirect, true, 16072, new Class[]{File.class, InputStream.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creates any missing parent directories so the output stream can open the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            // read returns -1 at the end of the stream; a zero count also ends the loop.
            if (read <= 0) {
                break;
            }
            fileOutputStream.write(buffer, 0, read);
        }
        fileOutputStream.close();
        inputStream.close();
        // mode is an octal string; install passes "700", which gives the owner read, write and
        // execute and gives no one else access. waitFor blocks until chmod exits.
        Runtime.getRuntime().exec("chmod " + mode + " " + absolutePath).waitFor();
    }

    public static boolean install(Context context, String dirName, String assetDir, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, dirName, assetDir, fileName}, null, changeQuickRedirect, true, 16073, new Class[]{Context.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // context.getDir creates the private directory if needed. If the target file already
        // exists, it counts as installed and nothing is copied.
        File file = new File(context.getDir(dirName, 0), fileName);
        if (file.exists()) {
            return true;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // With assetDir "bin" and fileName "tool" the asset path is "bin/tool"; a null or
            // empty assetDir gives just "tool".
            sb.append(TextUtils.isEmpty(assetDir) ? "" : assetDir + File.separator);
            sb.append(fileName);
            copyFile(file, context.getAssets().open(sb.toString()), "700");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
