/*
 * Sends images and links to QQ and Qzone through one lazily created Tencent client, held by a
 * single shared helper. Methods that take a remote image URL first download it into the cache
 * folder under the MD5 hash of that URL. They build the request Bundle inside the download success
 * callback, so nothing reaches the SDK until the file exists, and a failed download only shows a
 * toast. Methods that take local paths build the Bundle at once. Outcomes go to the caller's
 * IUiListener, and QqShareCallback is a toast-only implementation of it.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.base.download.DownloadListener;
import com.minofen.base.download.DownloadManager;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.io.File;
import java.util.ArrayList;

public class QqShareHelper {
    /**
     * Ready-made listener that turns each SDK outcome into a toast, reusing the WeChat share
     * strings; it keeps no state, so one instance can serve several shares.
     */
    public static class QqShareCallback implements IUiListener {
        @Override
        public void onComplete(Object arg0) {
            ToastUtils.showToastRes(R.string.wx_share_success);
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtils.showToastRes(R.string.wx_share_failed);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToastRes(R.string.wx_share_canceled);
        }
    }

    /**
     * The holder class delays building the single instance until getInstance first touches it,
     * relying on class initialization to run this once.
     */
    private static class InstanceHolder {
        private static final QqShareHelper INSTANCE = new QqShareHelper();
    }

    public static final QqShareHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Created on first use by getTencent and reused by every share method after that.
     */
    private Tencent tencent;
    /**
     * Shared by all shareLinkToQzone calls: it is set once, and each later link share overwrites
     * the same thumbnail file.
     */
    private String thumbnailPath = null;

    private QqShareHelper() {
    }

    /**
     * Builds a new name from the current time in milliseconds, such as <root>/thumb/<millis>.jpg,
     * so two calls in the same millisecond return the same path.
     */
    public String newThumbPath() {
        return StorageUtils.getExternalFilesRoot() + "/thumb/" + System.currentTimeMillis() + ".jpg";
    }

    public void shareImageToQQ(final Activity activity,
                               final IUiListener listener,
                               final LocalShareData share) {
        // Hashing the URL gives a stable cache name, so the same image URL always maps to the same
        // local file.
        String fileName = HashUtil.getHashCode(share.imageUrl, HashUtil.HashType.MD5);
        File localFile = new File(StorageUtils.getCacheFolder(), fileName);

        DownloadManager.getInstance().download(share.imageUrl, localFile, new DownloadListener() {
            @Override
            public void onSucess(File file) {
                // The request is built only after the download succeeds, and it uses the
                // downloaded file's absolute path, not the remote URL.
                Bundle bundle = new Bundle();
                bundle.putString("imageLocalUrl", file.getAbsolutePath());
                bundle.putInt("req_type", 5);
                Tencent tencent = getTencent();
                tencent.shareToQQ(activity, bundle, listener);
            }

            @Override
            public void onFail(File file) {
                //下载文件失败
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }
        });
    }

    public void shareLocalImageToQQ(final Activity activity,
                                    final IUiListener listener,
                                    String localImage,
                                    String ext_str) {
        // A null path ends the call silently, and the listener is not invoked.
        if (localImage == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("imageLocalUrl", localImage);
        bundle.putInt("req_type", 5);

        // The extra string is added only when given, so callers may pass null.
        if (ext_str != null) {
            bundle.putString("share_qq_ext_str", ext_str);
        }

        Tencent tencent = getTencent();
        tencent.shareToQQ(activity, bundle, listener);
    }

    public void shareImagesToQzone(final Activity activity,
                                   final IUiListener listener,
                                   ArrayList<String> localImages,
                                   String description) {
        // A null list returns without calling the SDK or the listener; an empty list is still
        // passed through.
        if (localImages == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 3);
        bundle.putString("summary", description);
        bundle.putString("appName", "示例应用");
        bundle.putStringArrayList("imageUrl", localImages);
        Tencent tencent = getTencent();
        tencent.publishToQzone(activity, bundle, listener);
    }

    public Tencent getTencent() {
        // Created with the application context from ProcessHelper, not with any Activity passed to
        // the share methods.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", ProcessHelper.appContext);
        }
        return tencent;
    }

    public void shareImageToQzone(final Activity activity,
                                  final IUiListener listener,
                                  final LocalShareData share) {
        String fileName = HashUtil.getHashCode(share.imageUrl, HashUtil.HashType.MD5);
        File localFile = new File(StorageUtils.getCacheFolder(), fileName);

        DownloadManager.getInstance().download(share.imageUrl, localFile, new DownloadListener() {
            @Override
            public void onSucess(File file) {
                ArrayList<String> imageUrl = new ArrayList<String>();
                imageUrl.add(file.getAbsolutePath());
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 3);
                bundle.putString("appName", "示例应用");
                bundle.putStringArrayList("imageUrl", imageUrl);
                Tencent tencent = getTencent();
                tencent.publishToQzone(activity, bundle, listener);
            }

            @Override
            public void onFail(File file) {
                //下载文件失败
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }
        });
    }

    public void shareLinkToQQ(Activity activity,
                              final IUiListener listener,
                              final LocalShareData share) {
        // Unlike the other methods that take a share URL, this passes share.imageUrl straight to
        // the SDK without downloading it first.
        Tencent tencent = getTencent();

        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", share.title);
        bundle.putString("summary", share.desc);
        bundle.putString("targetUrl", share.url);
        bundle.putString("imageUrl", share.imageUrl);

        tencent.shareToQQ(activity, bundle, listener);
    }

    public void shareLinkToQzone(final Activity activity,
                                 final IUiListener listener,
                                 final LocalShareData share) {
        String fileName = HashUtil.getHashCode(share.imageUrl, HashUtil.HashType.MD5);
        File localFile = new File(StorageUtils.getCacheFolder(), fileName);

        DownloadManager.getInstance().download(share.imageUrl, localFile, new DownloadListener() {
            @Override
            public void onSucess(File file) {
                // Decodes a downsampled copy for a 150 by 150 request and writes it to the shared
                // thumbnail path; the bitmap is recycled right after saving because only the file
                // is used from here on.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), 150, 150);
                // A thumbnail path is chosen only when none is set yet.
                if (TextUtils.isEmpty(thumbnailPath)) {
                    thumbnailPath = newThumbPath();
                }
                BitmapUtils.saveBitmapToFile(bitmap, thumbnailPath);
                BitmapUtils.recycleBitmap(bitmap);
                Tencent tencent = getTencent();

                Bundle bundle = new Bundle();
                bundle.putString("title", share.title); // 标题
                bundle.putString("summary", share.desc);// 摘要
                bundle.putString("targetUrl", share.url);// 内容地址
                bundle.putString("imageUrl", share.imageUrl);// 网络图片地址
                ArrayList<String> localImages = new ArrayList<String>();
                // Qzone receives the local thumbnail path in this list.
                localImages.add(thumbnailPath);
                bundle.putStringArrayList("imageUrl", localImages);
                tencent.shareToQzone(activity, bundle, listener);
            }

            @Override
            public void onFail(File file) {
                //下载文件失败
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }
        });
    }
}
