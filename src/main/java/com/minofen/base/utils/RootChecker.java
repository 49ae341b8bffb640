/*
 * Reports whether the device looks rooted: a su binary must exist at one of two fixed system
 * paths, and its `ls -l` listing must show the owner execute bit. isRooted checks the paths in
 * order and stops at the first match. isSuBinaryExecutable runs the listing command and reads only
 * its first output line. Both methods first let PatchProxy return a replacement result through
 * changeQuickRedirect.
 */
package com.minofen.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootChecker {

    public static ChangeQuickRedirect changeQuickRedirect; // patch类变量

    public static boolean isRooted() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 760, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (new File("/system/bin/su").exists() && isSuBinaryExecutable("/system/bin/su")) {
            return true;
        }

        if (new File("/system/xbin/su").exists() && isSuBinaryExecutable("/system/xbin/su")) {
            return true;
        }

        return false;
    }

    private static boolean isSuBinaryExecutable(String path) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 761, new Class[]{String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        boolean result = false;
        Process process = null;
        String command = "ls -l " + path;

        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();

            // 第四个字符为属主的执行位（x 或 setuid 的 s）
            if (line != null && line.length() >= 4) {
                // In a listing such as "-rwsr-xr-x", index 3 is the owner execute slot, so 's' or
                // 'x' counts and '-' does not.
                char flag = line.charAt(3);
                if (flag == 's' || flag == 'x') {
                    result = true;
                }
            }

        } catch (IOException e) {
            // A failed exec or read leaves result false, so the path is then treated as not
            // executable.
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs whether or not reading succeeded, so the spawned ls process is ended on
                // every path.
                process.destroy();
            }
        }
        return result;
    }
}
