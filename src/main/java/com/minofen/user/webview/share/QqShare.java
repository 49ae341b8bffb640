/*
 * Builds parameter bundles for the Tencent QQ SDK and hands them to one lazily created Tencent
 * client, to share webpages and images to QQ chats and Qzone. Webpage shares to QQ and local image
 * shares go straight to the SDK. The methods that take a LocalShareData image URL first download
 * the image with FileDownloader and call the SDK only from the download success callback; if the
 * download fails they show a toast instead. Results reach the caller's IUiListener, and
 * QqShareListener is a ready-made listener that turns each outcome into a toast. The class is a
 * process-wide singleton, so every caller shares the client and the cached thumbnail path.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.webtool.FileDownloader;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.ArrayList;

public class QqShare {

    /**
     * Created on the first getTencent call and reused afterwards by every share method.
     */
    private Tencent tencent;

    /**
     * Path of the scaled thumbnail written by shareWebToQzone; it is generated on first use and
     * then kept, so each later Qzone webpage share overwrites the same file.
     */
    private String imageSavePath = null;

    private QqShare() {
    }

    /**
     * Returns the one shared instance; the holder class is initialised only on the first call, and
     * JVM class initialisation makes that happen once.
     */
    public static final QqShare getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private static class InstanceHolder {
        private static final QqShare INSTANCE = new QqShare();
    }

    /**
     * Builds a new path under the external files root, named by the current time in milliseconds,
     * as root + "/" + millis + ".jpg"; two calls in the same millisecond return the same path.
     */
    public String generateImagePath() {
        return StorageUtils.getExternalFilesRoot() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Creates the client from AppUtil.context on first use; every share method goes through here
     * rather than reading the field directly.
     */
    public Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppUtil.context);
        }
        return tencent;
    }

    /**
     * Shareweb to qq.
     *
     * @param mainActivity the main activity
     */
    public void shareWebToQq(final Activity mainActivity, final IUiListener iUiListener,
                             LocalShareData localShareData) {
        // 分享类型
        Tencent mTencent = getTencent();
        // The shared data is passed as is, so the SDK gets the remote image URL and no file is
        // downloaded or written.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", localShareData.title);// 标题
        params.putString("summary", localShareData.desc);// 摘要
        params.putString("targetUrl", localShareData.url);// 内容地址
        params.putString("imageUrl", localShareData.imageUrl); // 网络图片地址
        mTencent.shareToQQ(mainActivity, params, iUiListener);
    }

    /**
     * Share local image to qq.
     *
     * @param mainActivity the main activity
     */
    public void shareLocalImageToQq(final Activity mainActivity, final IUiListener iUiListener,
                                    String imagePath, String shareSource) {
        // A null path returns before the SDK is called, so the listener gets no callback at all.
        if (imagePath == null) {
            return;
        }
        // 分享类型
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);// :图片本地url 本地图片路径
        params.putInt("req_type", 5);
        // The extra string is added only when given, so a null shareSource leaves the key out of
        // the bundle.
        if (shareSource != null) {
            params.putString("share_qq_ext_str", shareSource);
        }
        getTencent().shareToQQ(mainActivity, params, iUiListener);
    }

    /**
     * share images to qzone.
     *
     * @param mainActivity the main activity
     * @param iUiListener  listener
     * @param imagePaths   image paths
     * @param shareSource  share source
     */
    public void shareImagesToQzone(final Activity mainActivity, final IUiListener iUiListener,
                                   ArrayList<String> imagePaths, String shareSource) {
        // A null list returns without any listener callback; shareSource becomes the summary text
        // sent with the images.
        if (imagePaths == null) {
            return;
        }
        // 分享类型
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", shareSource);// 摘要
        params.putString("appName", "DemoApp");
        params.putStringArrayList("imageUrl", imagePaths);
        getTencent().publishToQzone(mainActivity, params, iUiListener);
    }

    /**
     * 转发图片到QQ空间.
     */
    public void publishImageToQzone(final Activity mainActivity,
                                    final IUiListener iUiListener,
                                    LocalShareData localShareData) {
        // Qzone is given a local file, so the remote image is downloaded first and the publish
        // happens only in onSuccess; on failure the user sees a toast and the listener is never
        // called.
        new FileDownloader(mainActivity).download(localShareData.imageUrl, "image/jpeg", false, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgressUpdated(int totalSize, int downloadedSize) {

            }

            @Override
            public void onSuccess(String filePath) {
                ArrayList<String> imageUrlList = new ArrayList<>();
                imageUrlList.add(filePath);
                final Bundle params = new Bundle();
                params.putInt("req_type", 3);
                params.putString("appName", "DemoApp");
                params.putStringArrayList("imageUrl", imageUrlList);
                getTencent().publishToQzone(mainActivity, params, iUiListener);
            }

            @Override
            public void onFail() {
                ToastUtil.showToastIfNotEmpty("文件下载失败，请稍后重试");
            }
        });
    }

    /**
     * 转发图片到QQ.
     */
    public void shareImageToQzone(final Activity mainActivity,
                                  final IUiListener iUiListener,
                                  LocalShareData localShareData) {
        // Downloads the remote image, then shares the local copy to a QQ chat through shareToQQ,
        // using the same bundle keys as shareLocalImageToQq but without the source extra; a failed
        // download only shows a toast.
        FileDownloader downloader = new FileDownloader(mainActivity);
        downloader.download(localShareData.imageUrl, "image/jpeg", false, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgressUpdated(int totalSize, int downloadedSize) {

            }

            @Override
            public void onSuccess(String filePath) {
                final Bundle params = new Bundle();
                params.putString("imageLocalUrl", filePath);// :图片本地url 本地图片路径
                params.putInt("req_type", 5);
                getTencent().shareToQQ(mainActivity, params, iUiListener);
            }

            @Override
            public void onFail() {
                ToastUtil.showToastIfNotEmpty("文件下载失败，请稍后重试");
            }
        });
    }

    /**
     * 转发网页到QZone.
     */
    public void shareWebToQzone(final Activity mainActivity,
                                final IUiListener iUiListener,
                                LocalShareData localShareData) {
        new FileDownloader(mainActivity).download(localShareData.imageUrl, "image/jpeg", false, new FileDownloader.DownloadCallback() {
            @Override
            public void onProgressUpdated(int totalSize, int downloadedSize) {

            }

            @Override
            public void onSuccess(String filePath) {
                // The download is decoded at a reduced sample size for a thumbnail of about 150 by
                // 150 and written to the reused imageSavePath; the bitmap is then recycled, so
                // only the saved file is used after this.
                Bitmap srcBitmap = BitmapUtil.decodeSampledFile(filePath, 150, 150);
                if (TextUtils.isEmpty(imageSavePath)) {
                    imageSavePath = generateImagePath();
                }
                BitmapUtil.saveBitmap(srcBitmap, imageSavePath);
                BitmapUtil.recycle(srcBitmap);
                Tencent mTencent = getTencent();
                final Bundle params = new Bundle();
                params.putString("title", localShareData.title);// 标题
                params.putString("summary", localShareData.desc);// 摘要
                params.putString("targetUrl", localShareData.url);// 内容地址
                // A Bundle keeps one value per key, so the list put under the same "imageUrl" key
                // below replaces this string and the SDK receives the local thumbnail path.
                params.putString("imageUrl", localShareData.imageUrl);
                ArrayList<String> imageUrlList = new ArrayList<>();
                imageUrlList.add(imageSavePath);
                params.putStringArrayList("imageUrl", imageUrlList);
                mTencent.shareToQzone(mainActivity, params, iUiListener);
            }

            @Override
            public void onFail() {
                ToastUtil.showToastIfNotEmpty("文件下载失败，请稍后重试");
            }
        });
    }

    /**
     * Reports the outcome only through toasts, using the share success, failure and cancel
     * strings; it holds no state, so one instance can serve any number of shares.
     */
    public static class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object obj) {
            ToastUtil.showToast(R.string.wx_share_success);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(R.string.wx_share_failed);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(R.string.wx_share_canceled);
        }
    }
}
