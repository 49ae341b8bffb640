/*
 * Maps each URL to a file in the cache directory and decides whether that file may be used. A file
 * counts only when the resource list has info for the URL and the file's MD5 equals the listed
 * MD5. isCached answers yes or no, while openStream repeats the check and opens the file,
 * returning null on mismatch or error.
 */
package com.minofen.user.webview.cache;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 缓存文件管理类，负责管理缓存文件
 */
public class WebResourceFileStore {

    WebResourceFileStore() {
    }

    boolean isCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        WebResourceInfo info = WebResourceListManager.getInstance().getResource(url);
        File file = getCacheFile(url);
        if (file != null && info != null) {
            if (!file.exists()) {
                return false;
            }
            // A null hash, e.g. from an unreadable file, counts as not cached.
            String md5 = HashUtil.getHashCode(file, HashUtil.HashType.MD5);
            if (md5 == null) {
                return false;
            }
            return md5.equals(info.getMd5());
        }
        return false;
    }

    InputStream openStream(String url) {
        File file = getCacheFile(url);
        if (file != null && file.exists()) {
            WebResourceInfo info = WebResourceListManager.getInstance().getResource(url);
            if(info == null){
                return null;
            }
            String md5 = HashUtil.getHashCode(file, HashUtil.HashType.MD5);
            boolean md5Equal = TextUtils.equals(md5,info.getMd5());
            if(!md5Equal){
                return null;
            }
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }



    // 根据 url 获取对应的本地文件
    static File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The file name is the MD5 of the Uri-encoded URL, the same value WebResourceListManager
        // collects to decide which files to keep, so both must be computed identically.
        String encodeUrl = Uri.encode(url);
        String key = HashUtil.getHashCode(encodeUrl, HashUtil.HashType.MD5);
        return new File(getCacheDir(), key);
    }

    //获取存放缓存资源的目录，debug环境放到sdcard
    static File getCacheDir() {
        // In debug mode files go under a fixed folder on external storage; otherwise under
        // h5resource in the app cache directory.
        if (AppEnv.debugMode) {
            return new File(Environment.getExternalStorageDirectory(), "com.minofen.insurance/cache/h5resource");
        }
        return new File(AppEnv.context.getCacheDir(),"h5resource");
    }

}
