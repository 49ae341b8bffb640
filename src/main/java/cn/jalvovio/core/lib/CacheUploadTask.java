package cn.jalvovio.core.lib;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.jalvovio.core.lib.cache.CacheFileStore;
import cn.jalvovio.core.lib.cache.CacheFileUploader;

final class CacheUploadTask implements Runnable {
    @Override
    public void run() {
        // Cleared first so scheduleCacheUpload calls during the wait cannot start a second scan.
        MiaoCoreApplication.cacheScanEnabled = false;
        try {
            // Waits 30000 ms (30 s) before scanning; an interrupt only ends the wait early.
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // resend requests that were cached to storage earlier
        if (ContextCompat.checkSelfPermission(MiaoCoreApplication.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            CacheFileUploader uploader = CacheFileUploader.getInstance();
            CacheFileStore store = CacheFileStore.getInstance();
            for (String file : store.listCacheFiles()) {
                if (!TextUtils.isEmpty(file)) {
                    // Names are trimmed and dispatched by suffix; files ending in neither _GET.dat
                    // nor _POST.dat are skipped.
                    if (file.trim().endsWith("_GET.dat")) {
                        uploader.uploadGetFile(file);
                    } else if (file.trim().endsWith("_POST.dat")) {
                        uploader.uploadPostFile(file);
                    }
                }
            }
            MiaoCoreApplication.cacheScanEnabled = true;
        }
    }
}
