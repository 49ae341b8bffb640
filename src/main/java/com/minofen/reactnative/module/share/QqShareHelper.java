/*
 * Shares images and links to QQ and Qzone through one shared helper whose Tencent SDK instance is
 * created on first use. Remote http(s) image URLs are fetched with ImageLoader.prefetch and
 * written as a JPEG under the app's external DCIM files directory. The resulting local path is
 * then handed to shareLocalImageToQq or publishToQzone. Bitmaps follow the same save-then-share
 * path, using a file name derived from the current time. Failures reach the caller as
 * listener.onError(null), and the hosting activity must forward its onActivityResult here so the
 * SDK can deliver share results.
 */
package com.minofen.reactnative.module.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.liveness.util.HashUtils;

import java.util.ArrayList;

public class QqShareHelper {
    /**
     * Set on the first getTencent call and reused afterwards; every sharing method reads it
     * through getTencent, so none sees it unset.
     */
    private Tencent tencent;

    /**
     * The file name is the HashUtils.hash of the key plus ".jpg" inside the external DCIM files
     * directory. URL shares pass the URL itself as the key, so sharing the same URL twice writes
     * to the same file.
     */
    public String getImagePath(String fromType) {
        return AppEnv.context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/" + HashUtils.hash(fromType) + ".jpg";
    }

    /**
     * Private so that the holder's INSTANCE is the only instance.
     */
    private QqShareHelper() {
    }

    public Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppEnv.context);
        }
        return tencent;
    }

    /**
     * Presence is detected only by whether getApplicationInfo throws NameNotFoundException for the
     * QQ package; any successful lookup counts as installed.
     */
    public boolean isQqInstalled() {
        try {
            AppEnv.context.getPackageManager().getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final QqShareHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized, and INSTANCE built, on the first getInstance call, so the
     * helper is created lazily and the JVM runs that initialization once.
     */
    private static class SingletonHolder {
        private static final QqShareHelper INSTANCE = new QqShareHelper();
    }

    public void shareImageUrlToQq(final Activity activity, final IUiListener listener,
            final String url, final String summary) {
        // Strings not starting with "http", such as a file path, are treated as already local and
        // skip the download.
        if (!isHttpUrl(url)) {
            shareLocalImageToQq(activity, listener, url, summary);
            return;
        }

        // The callbacks run after the fetch completes, not before this method returns. The bitmap
        // must be saved first because the QQ share takes a local file path, not a Bitmap.
        ImageLoader
                .prefetch(Uri.parse(url),
                        new BaseBitmapDataSubscriber() {
                            @Override
                            public void onNewResultImpl(Bitmap bitmap) {
                                if (bitmap != null) {
                                    String path = getImagePath(url);

                                    BitmapUtils.saveBitmapToFile(bitmap, path);
                                    shareLocalImageToQq(activity, listener, path, summary);
                                } else {
                                    // A null bitmap and a failed fetch both call onError(null), so
                                    // the listener cannot tell the two cases apart.
                                    listener.onError(null);
                                }
                            }

                            @Override
                            public void onFailureImpl(
                                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                                listener.onError(null);
                            }
                        });
    }

    public void shareBitmapToQq(final Activity activity, final IUiListener listener,
            final Bitmap bitmap, final String summary) {
        if (bitmap != null) {
            // The millisecond timestamp gives each call its own file name; two calls in the same
            // millisecond produce the same key and so the same path.
            String path = getImagePath(String.valueOf(System.currentTimeMillis()));

            BitmapUtils.saveBitmapToFile(bitmap, path);
            shareLocalImageToQq(activity, listener, path, summary);
        } else {
            listener.onError(null);
        }
    }

    public void shareLocalImageToQq(final Activity activity, final IUiListener listener,
            final String localUrl, final String summary) {
        // The local path goes in under "imageLocalUrl". The summary key is added only when summary
        // is non-null.
        Bundle params = new Bundle();

        params.putString("imageLocalUrl", localUrl);
        params.putInt("req_type", 5);
        if (summary != null) {
            params.putString("share_qq_ext_str", summary);
        }
        getTencent().shareToQQ(activity, params, listener);
    }

    public void shareBitmapToQzone(final Activity activity, final IUiListener listener,
            final Bitmap bitmap, final String summary) {
        if (bitmap != null) {
            String path = getImagePath(String.valueOf(System.currentTimeMillis()));

            BitmapUtils.saveBitmapToFile(bitmap, path);

            // publishToQzone expects a list of paths, so the single saved file is wrapped in a
            // one-element list.
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(path);
            publishToQzone(activity, listener, imageUrls, summary);
        } else {
            listener.onError(null);
        }
    }

    public void shareImageUrlToQzone(final Activity activity, final IUiListener listener,
            final String url,
            final String summary) {
        if (!isHttpUrl(url)) {
            shareLocalImageToQq(activity, listener, url, summary);
            return;
        }

        ImageLoader
                .prefetch(Uri.parse(url),
                        new BaseBitmapDataSubscriber() {
                            @Override
                            public void onNewResultImpl(Bitmap bitmap) {
                                if (bitmap != null) {
                                    String path = getImagePath(url);

                                    BitmapUtils.saveBitmapToFile(bitmap, path);

                                    ArrayList<String> imageUrls = new ArrayList<>();

                                    imageUrls.add(path);
                                    publishToQzone(activity, listener, imageUrls, summary);
                                } else {
                                    listener.onError(null);
                                }
                            }

                            @Override
                            public void onFailureImpl(
                                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                                listener.onError(null);
                            }
                        });
    }

    /**
     * Unlike shareLocalImageToQq, summary is put even when null. The paths are passed as given, so
     * the caller must supply files that already exist.
     */
    public void publishToQzone(final Activity activity, final IUiListener listener,
            final ArrayList<String> localUrls, final String summary) {
        Bundle params = new Bundle();

        params.putInt("req_type", 3);
        params.putString("summary", summary);
        params.putString("appName", "ExampleApp");
        params.putStringArrayList("imageUrl", localUrls);

        getTencent().publishToQzone(activity, params, listener);
    }

    /**
     * Shares a link with title, summary, target and image URL passed straight through; nothing is
     * downloaded or saved locally first.
     */
    public void shareToQq(final Activity activity, final IUiListener listener, final String title,
            final String summary, final String targetUrl, final String imageUrl) {
        Tencent tencent = getTencent();
        Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * The single imageUrl is wrapped in a list because the "imageUrl" entry here is a string list,
     * as in publishToQzone.
     */
    public void shareToQzone(final Activity activity, final IUiListener listener,
            final String title, final String summary, final String targetUrl, final String imageUrl) {
        Tencent tencent = getTencent();
        Bundle params = new Bundle();

        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);

        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, params, listener);
    }

    /**
     * Call this from the activity's onActivityResult. Codes outside this list are ignored, so the
     * host can handle its own requests alongside these.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes handled by the Tencent SDK
        if (requestCode == 10103
                || requestCode == 10104
                || requestCode == 10105
                || requestCode == 10106
                || requestCode == 10107
                || requestCode == 11101
                || requestCode == 11103
                || requestCode == 11104
                || requestCode == 10100) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    private boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        return true;
    }
}
