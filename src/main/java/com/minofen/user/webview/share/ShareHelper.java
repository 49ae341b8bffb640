/*
 * Shares images and web links to QQ and Qzone through a lazily created Tencent SDK instance held
 * by one ShareHelper, which is reached through getInstance. Each share method fills a Bundle with
 * SDK keys and calls shareToQQ, publishToQzone or shareToQzone, passing on the caller's
 * IUiListener, which receives the SDK result. The methods that need a local image first download
 * data.imageUrl into the download directory under an MD5-named file, then share from the download
 * success callback. A failed download only shows a toast. The web-to-Qzone path also scales the
 * image into a thumbnail saved at thumbPath, a path kept on the instance.
 */
package com.minofen.user.webview.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.io.File;
import java.util.ArrayList;

public class ShareHelper {

    /**
     * PatchProxy hook: when a patch is installed for a method here, proxy reports isSupported and
     * its result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getTencent call and reused afterwards; code in this class reads it only
     * through getTencent.
     */
    private Tencent tencent;

    /**
     * Set once by createThumbPath on the first web share to Qzone and kept for the life of the
     * instance.
     */
    private String thumbPath = null;

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance created by this class.
     */
    private ShareHelper() {
    }

    /**
     * Ready-made IUiListener that turns each SDK outcome into a toast and does nothing else;
     * callers can pass it to any share method here.
     */
    public static class ShareResultListener implements IUiListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onComplete(Object o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20446, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_success);
        }

        @Override
        public void onError(UiError uiError) {
            if (PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 20447, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_failed);
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20448, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.showToastRes(R.string.wx_share_canceled);
        }
    }

    /**
     * Returns a path under the external files root's thumb folder, named by the current time in
     * milliseconds, e.g. root/thumb/<millis>.jpg. It only builds the string; no directory or file
     * is created here.
     */
    public String createThumbPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20430, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String rootPath = StorageUtils.getExternalFilesRoot() + "/thumb";
            String filePath = rootPath + "/" + System.currentTimeMillis() + ".jpg";
            return filePath;
        }
    }

    public Tencent getTencent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20431, new Class[0], Tencent.class);
        if (result.isSupported) {
            return (Tencent) result.result;
        } else {
            // The instance is built on the first call with the application context and the app id
            // string, and is reused afterwards.
            if (tencent == null) {
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppEnv.context);
            }
            return tencent;
        }
    }

    /**
     * Returns the holder's instance unless a patch supplies another object.
     */
    public static final ShareHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20433, new Class[0], ShareHelper.class);
        if (result.isSupported) {
            return (ShareHelper) result.result;
        } else {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which happens on the first
     * getInstance call. The JVM's class initialization makes the helper lazy without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final ShareHelper INSTANCE = new ShareHelper();

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Shares one local image file to QQ. A null imagePath returns without calling the listener,
     * and extraData is added only when it is non-null.
     */
    public void shareImageToQQ(Activity activity, IUiListener listener, String imagePath, String extraData) {
        if (PatchProxy.proxy(new Object[]{activity, listener, imagePath, extraData}, this, changeQuickRedirect, false, 20434, new Class[]{Activity.class, IUiListener.class, String.class,
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (imagePath == null) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("imageLocalUrl", imagePath);
        param.putInt("req_type", 5);
        if (extraData != null) {
            param.putString("share_qq_ext_str", extraData);
        }

        getTencent().shareToQQ(activity, param, listener);
    }

    /**
     * Publishes a list of image paths to Qzone, with extraData as the summary. A null list returns
     * silently, but an empty list is still sent. extraData is stored even when it is null.
     */
    public void shareImagesToQzone(Activity activity, IUiListener listener, ArrayList<String> imageUrls, String extraData) {
        if (PatchProxy.proxy(new Object[]{activity, listener, imageUrls, extraData}, this, changeQuickRedirect, false, 20435, new Class[]{Activity.class, IUiListener.class, ArrayList.class,
                String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (imageUrls == null) {
            return;
        }

        Bundle param = new Bundle();
        param.putInt("req_type", 3);
        param.putString("summary", extraData);
        param.putString("appName", "示例应用");
        param.putStringArrayList("imageUrl", imageUrls);
        getTencent().publishToQzone(activity, param, listener);
    }

    /**
     * Shares a remote image to QQ by downloading it first. The share call is made from onSucess,
     * not from this method. On failure only a toast appears and the listener is never called.
     */
    public void shareLocalImageToQQ(final Activity activity, final IUiListener listener, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{activity, listener, data}, this, changeQuickRedirect, false, 20436, new Class[]{Activity.class, IUiListener.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        // the downloaded image is cached under the MD5 of its URL
        final String fileName = HashUtil.getHashCode(data.imageUrl, HashUtil.HashType.MD5);
        // One URL always maps to the same file name, so repeated shares of the same image use the
        // same file in the download directory.
        final File destFile = new File(StorageUtils.getDownloadDir(), fileName);

        Downloader.getInstance().download(data.imageUrl, destFile, new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFail(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20440, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }

            @Override
            public void onSucess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20441, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                Bundle param = new Bundle();
                // Uses the path of the file handed to the callback rather than destFile.
                param.putString("imageLocalUrl", file.getAbsolutePath());
                param.putInt("req_type", 5);
                getTencent().shareToQQ(activity, param, listener);
            }
        });
    }

    /**
     * Same download-then-share flow as shareLocalImageToQQ, but the downloaded file is published
     * to Qzone as a one-element image list. No summary is set.
     */
    public void publishImageToQzone(final Activity activity, final IUiListener listener, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{activity, listener, data}, this, changeQuickRedirect, false, 20437, new Class[]{Activity.class, IUiListener.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        final String fileName = HashUtil.getHashCode(data.imageUrl, HashUtil.HashType.MD5);
        final File destFile = new File(StorageUtils.getDownloadDir(), fileName);

        Downloader.getInstance().download(data.imageUrl, destFile, new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFail(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20442, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }

            @Override
            public void onSucess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20443, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // One-element list, e.g. [<download dir>/<md5 of url>].
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(file.getAbsolutePath());

                Bundle param = new Bundle();
                param.putInt("req_type", 3);
                param.putString("appName", "示例应用");
                param.putStringArrayList("imageUrl", imagePaths);

                getTencent().publishToQzone(activity, param, listener);
            }
        });
    }

    /**
     * Shares a link card to QQ without downloading anything. The remote imageUrl goes straight to
     * the SDK, together with the title, desc as the summary and url as the target.
     */
    public void shareWebToQQ(Activity activity, IUiListener listener, LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{activity, listener, data}, this, changeQuickRedirect, false, 20438, new Class[]{Activity.class, IUiListener.class, LocalShareData.class}, Void.TYPE).isSupported) {
            return;
        }
        Tencent tencent = getTencent();

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", data.title);
        params.putString("summary", data.desc);
        params.putString("targetUrl", data.url);
        params.putString("imageUrl", data.imageUrl);
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * Downloads the image only to build a local thumbnail, then shares the link card to Qzone with
     * that thumbnail's path. On download failure only a toast is shown.
     */
    public void shareWebToQzone(final Activity activity, final IUiListener listener, final LocalShareData data) {
        if (PatchProxy.proxy(new Object[]{activity, listener, data}, this, changeQuickRedirect, false, 20439, new Class[]{Activity.class, IUiListener.class, LocalShareData.class},
                Void.TYPE).isSupported) {
            return;
        }
        final String fileName = HashUtil.getHashCode(data.imageUrl, HashUtil.HashType.MD5);
        final File destFile = new File(StorageUtils.getDownloadDir(), fileName);

        Downloader.getInstance().download(data.imageUrl, destFile, new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFail(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20444, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("文件下载失败，请稍后重试");
            }

            @Override
            public void onSucess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20445, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // scale the downloaded image to a 150x150 local thumbnail for Qzone
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), 150, 150);
                // The path is created on the first such share only. Later shares reuse it and
                // overwrite the same file, so at most one thumbnail file is kept per helper
                // instance.
                if (TextUtils.isEmpty(thumbPath)) {
                    thumbPath = createThumbPath();
                }
                BitmapUtils.saveBitmapToFile(bitmap, thumbPath);
                // The bitmap is recycled right after saving because the share needs only the file
                // on disk.
                BitmapUtils.recycleBitmap(bitmap);

                Tencent tencent = getTencent();
                Bundle params = new Bundle();
                params.putString("title", data.title);
                params.putString("summary", data.desc);
                params.putString("targetUrl", data.url);
                params.putString("imageUrl", data.imageUrl);
                // Holds the single thumbnail path, e.g. [root/thumb/<millis>.jpg].
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(thumbPath);
                params.putStringArrayList("imageUrl", imageUrls);
                tencent.shareToQzone(activity, params, listener);
            }
        });
    }
}
