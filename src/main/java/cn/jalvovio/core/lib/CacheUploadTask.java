package cn.jalvovio.core.lib;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jalvovio.core.lib.request.FailedRequestCache;
import cn.jalvovio.core.lib.request.RequestSender;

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
        try {
        if (ContextCompat.checkSelfPermission(MiaoCoreApplication.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            RequestSender uploader = RequestSender.getInstance();
            FailedRequestCache store = FailedRequestCache.getInstance();
            for (String file : store.listCachedFiles()) {
                if (!TextUtils.isEmpty(file)) {
                    // Names are trimmed and dispatched by suffix; files ending in neither _GET.dat
                    // nor _POST.dat are skipped.
                    if (file.trim().endsWith("_GET.dat")) {
                        uploader.sendGetRequest(file);
                    } else if (file.trim().endsWith("_POST.dat")) {
                        uploader.sendPostRequest(file);
                    }
                }
            }
        }
        } finally {
            MiaoCoreApplication.cacheScanEnabled = true;
        }
    }
}
