/*
 * Shows a comma-separated list of picture URLs from the launching intent as a zooming carousel,
 * and lets the user save or share the picture on the current page. parseIntent fills urls,
 * parseUris turns them into pictureUris, and initData gives that list to PictureShareAdapter and
 * to the ViewPager that initViews sized and styled. The save and share buttons stay disabled until
 * initData has wired them. Both actions read the pager's current item and download the picture
 * through Downloader. The file then goes to the gallery, or its local path goes to a WeChat, QQ or
 * Qzone share helper.
 */
package com.minofen.insurance.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.PictureShareAdapter;
import com.minofen.user.advert.ScreenUtils;
import com.minofen.user.webview.share.ShareDialog;
import com.minofen.user.webview.share.ShareHelper;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

@NBSInstrumented
public class PictureShareActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.share.pic";
    /**
     * Robust patch hook for the activity's own methods; the anonymous and inner classes each carry
     * their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    PictureShareAdapter adapter;
    LinearLayout downloadButton;

    CirclePageIndicator pageIndicator;

    LinearLayout shareButton;

    /**
     * Set once in initData and put in front of saved file names, so saving the same page twice in
     * one session targets the same path.
     */
    String timeStamp;

    ViewPager viewPager;

    /**
     * Filled by parseUris with one Uri per entry of urls, in the same order; pager positions index
     * this list directly.
     */
    ArrayList<Uri> pictureUris = new ArrayList<>();
    final ArrayList<String> urls = new ArrayList<>();

    /**
     * Handed to ShareHelper as the result listener for QQ and Qzone shares.
     */
    ShareHelper.ShareResultListener shareParams = new ShareHelper.ShareResultListener();
    /**
     * Handed to WeChatShareHelper as the callback for platform codes 2 and 3.
     */
    WeChatShareHelper.WxShareCallbackAdapter shareResultListener = new WeChatShareHelper.WxShareCallbackAdapter();

    /**
     * Reads the urls extra and splits it on commas, so "a,b" yields two pages, and "a,b," also
     * yields two because String.split drops trailing empty pieces. The extra must be present,
     * since split is called on it directly.
     */
    @Override
    public void parseIntent() {
        // When a Robust patch claims this method, PatchProxy reports supported and the original
        // body is skipped; the same guard opens the other methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        String[] spl = getIntent().getStringExtra("urls").split(",");
        for (String url : spl) {
            this.urls.add(url);
        }
    }

    /**
     * Finds the views and sizes the pager. The buttons start disabled, so nothing can be saved or
     * shared before initData has loaded pictureUris and attached the click listeners.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("蓝桥");
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.downloadButton = (LinearLayout) findViewById(R.id.btn_download);
        this.shareButton = (LinearLayout) findViewById(R.id.btn_share);
        this.pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        this.downloadButton.setEnabled(false);
        this.shareButton.setEnabled(false);
        // false keeps the default child drawing order; the transformer scales and shifts the
        // neighbouring pages.
        this.viewPager.setPageTransformer(false, new ZoomOutMultiPageTransformer());
        // Making the pager narrower than the screen leaves the side gaps that computeSideGap
        // measures, where the neighbouring pages show.
        this.viewPager.getLayoutParams().width = computePageWidth();
        // Pages are spaced by a quarter of one side gap; a 177 px gap gives a 44 px margin after
        // integer division.
        this.viewPager.setPageMargin(computeSideGap() / 4);
        // Keeps two pages on each side of the current one attached, so the shrunken neighbours
        // stay drawn while swiping.
        this.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Needs parseIntent and initViews to have run first, since it reads urls and viewPager. It
     * builds the Uri list, stamps the session, binds the adapter, and only then enables the
     * buttons and attaches their handlers.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        parseUris();
        this.timeStamp = Long.toString(System.currentTimeMillis());
        this.adapter = new PictureShareAdapter(this, this.pictureUris);
        this.viewPager.setAdapter(this.adapter);
        // With zero or one picture the indicator is hidden, and INVISIBLE keeps its layout space;
        // otherwise it is bound to follow the pager.
        if (this.pictureUris == null || this.pictureUris.size() <= 1) {
            this.pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            this.pageIndicator.setViewPager(this.viewPager);
        }
        this.downloadButton.setEnabled(true);
        this.shareButton.setEnabled(true);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7819, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The page is captured when the share button is clicked, so swiping while the
                // dialog is open does not change which picture is shared.
                final int position = PictureShareActivity.this.getCurrentPosition();
                // The dialog gets platform codes 2 to 5, and its which value is passed unchanged
                // to sharePicture as the code that its switch tests.
                new ShareDialog.Builder(PictureShareActivity.this).setPlatforms(new int[]{2, 3, 4, 5}, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 7821, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                        PictureShareActivity.this.sharePicture(which, PictureShareActivity.this.pictureUris.get(position));
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 7820, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancelling only closes the dialog; nothing is downloaded.
                        dialog.dismiss();
                    }
                }).build().show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7822, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Saves the picture on the page showing when the button is tapped.
                PictureShareActivity.this.saveToAlbum(PictureShareActivity.this.pictureUris.get(PictureShareActivity.this.getCurrentPosition()));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    // Screen height left for the pager after the fixed 42dp and 168dp areas.
    private int initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7802, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // dip2px converts each dp value for this screen's density; for example, a 1920 px height
        // at density 3 gives 1920 - 126 - 504 = 1290 px.
        return ScreenUtils.getScreenHeight(this) - DensityUtils.dip2px(this, 42.0f) - DensityUtils.dip2px(this, 168.0f);
    }

    /**
     * Half of the horizontal space left beside one page; for example, (1080 - 725) / 2 = 177, with
     * integer division dropping the half pixel.
     */
    private int computeSideGap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7803, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (ScreenUtils.getScreenWidth(this) - computePageWidth()) / 2;
    }

    /**
     * Gives a page the screen's own width-to-height ratio at the reduced height; for example, 1290
     * * 0.5625 = 725.625, truncated to 725 px.
     */
    private int computePageWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7804, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (int) (((float) initialize()) * getPictureScale());
    }

    /**
     * Width divided by height as a float; for example, 1080 / 1920 = 0.5625. Multiplying by 1.0f
     * leaves the value unchanged.
     */
    private float getPictureScale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7805, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return (((float) ScreenUtils.getScreenWidth(this)) * 1.0f) / ((float) ScreenUtils.getScreenHeight(this));
    }

    /**
     * Joins the session timeStamp to the last path segment of the current page's Uri; for example,
     * timeStamp T and a Uri ending in /img/b.png give Tb.png.
     */
    private String getPictureFileName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7806, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.timeStamp + this.pictureUris.get(getCurrentPosition()).getLastPathSegment();
    }

    /**
     * Puts the name under a picture folder in the external files root; saveToAlbum checks this
     * path before downloading.
     */
    private String getPictureFilePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7807, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StorageUtils.getExternalFilesRoot() + "/picture/" + getPictureFileName();
    }

    /**
     * Index of the page the pager is showing; the save and share paths read it at click time.
     */
    private int getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7808, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.viewPager.getCurrentItem();
    }

    /**
     * uri must be the current page's Uri, because the target path comes from getCurrentPosition
     * rather than from uri. If the file already exists, only a toast is shown; otherwise the
     * picture is downloaded to that path.
     */
    private void saveToAlbum(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 7809, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        String filePath = getPictureFilePath();
        File file = new File(filePath);
        if (file.exists()) {
            ToastUtils.showToastWithFallback("图片已经保存到相册");
        } else {
            Downloader.getInstance().download(uri.toString(), file, new DownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFail(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7823, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure only a toast is shown, and nothing is written to the gallery.
                    ToastUtils.showToastWithFallback("图片下载失败，请稍后重试");
                }

                @Override
                public void onSucess(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7824, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The downloaded file is decoded and handed to saveImageToGallery with a fresh
                    // random UUID string as its name.
                    Bitmap bitmap = BitmapUtils.decodeBitmap(file.getAbsolutePath());
                    ImageUtils.saveImageToGallery(PictureShareActivity.this.context, bitmap, "" + UUID.randomUUID());
                }
            });
        }
    }

    /**
     * A null Uri returns at once with no download. Otherwise the picture is downloaded, and on
     * success a helper is chosen by platform code.
     */
    private void sharePicture(final int shareToPlatform, final Uri shareImageUri) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareToPlatform), shareImageUri}, this, changeQuickRedirect, false, 7810, new Class[]{Integer.TYPE, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shareImageUri == null) {
            return;
        }
        // The file in the download directory is named by the MD5 hash of the Uri string, so the
        // same picture maps to the same local file on every share.
        final File sharePicutreFile = new File(StorageUtils.getDownloadDir(), HashUtil.getHashCode(shareImageUri.toString(), HashUtil.HashType.MD5));
        // Captured as final so the download callback can pass the path to the share helpers.
        final String pictureFileLocalPath = sharePicutreFile.getAbsolutePath();
        Downloader.getInstance().download(shareImageUri.toString(), sharePicutreFile, new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFail(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7825, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("图片下载失败，请稍后重试");
            }

            @Override
            public void onSucess(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7826, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Codes 2 and 3 both go to WeChatShareHelper and differ only in its first
                // argument, 0 or 1. Code 4 shares one image to QQ, and 5 wraps the path in a
                // one-element list for Qzone. Any other code downloads but shares nothing.
                switch (shareToPlatform) {
                    case 2:
                        WeChatShareHelper.getInstance().shareImageByUrl(0, pictureFileLocalPath, PictureShareActivity.this.shareResultListener);
                        return;
                    case 3:
                        WeChatShareHelper.getInstance().shareImageByUrl(1, pictureFileLocalPath, PictureShareActivity.this.shareResultListener);
                        return;
                    case 4:
                        ShareHelper.getInstance().shareImageToQQ(PictureShareActivity.this, PictureShareActivity.this.shareParams, pictureFileLocalPath, "");
                        return;
                    case 5:
                        ArrayList<String> list = new ArrayList<>();
                        list.add(pictureFileLocalPath);
                        ShareHelper.getInstance().shareImagesToQzone(PictureShareActivity.this, PictureShareActivity.this.shareParams, list, "");
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Parses each string with Uri.parse in order and appends it. It must run once, after
     * parseIntent, since a second call would append the same Uris again.
     */
    private void parseUris() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int index = 0; index < this.urls.size(); index++) {
            this.pictureUris.add(Uri.parse(this.urls.get(index)));
        }
    }

    /**
     * Passes results unchanged to ActivityBase.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7812, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_picture_share;
    }

    /**
     * No presenter; the activity drives its downloads and shares itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Tracing starts before super.onCreate and the create-end mark follows it, so the measured
     * span covers the base class's onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7818, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press with NBS, then returns the default handling's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7814, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart, resume and start bracket the super call with NBS marks under this class name, and
     * start also reports to the state monitor first.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop reports to the state monitor before super, with no end mark.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Shrinks the neighbouring pages and shifts them sideways as they move away from the centre.
     */
    class ZoomOutMultiPageTransformer implements ViewPager.PageTransformer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        @SuppressLint({"NewApi"})
        public void transformPage(View view, float position) {
            if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 7827, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int width = view.getWidth();
            int height = view.getHeight();
            // Only pages within 1.39 page widths of the centre are adjusted; pages further out
            // keep whatever scale and translation were last set on them.
            if (position >= -1.39f && position <= 1.39f) {
                // Scale falls linearly from 1 at the centre and stops at 0.85, which it reaches at
                // |position| 0.15; for example, position 0.5 gives max(0.85, 0.5) = 0.85.
                float vScale1 = Math.max(0.85f, 1.0f - Math.abs(position));
                float shrink = 1.0f - vScale1;
                float hMargin = (((float) height) * shrink) / 2.0f;
                float wMargin = (((float) width) * shrink) / 2.0f;
                // Left pages shift by wMargin - hMargin/2 and right pages by its negative. For
                // example, a 725 x 1290 page at scale 0.85 has wMargin 54.375 and hMargin 96.75,
                // so a page at 0.5 shifts about 6 px left. The direction reverses when half the
                // height exceeds the width.
                if (position < 0.0f) {
                    view.setTranslationX(wMargin - (hMargin / 2.0f));
                } else {
                    view.setTranslationX((-wMargin) + (hMargin / 2.0f));
                }
                // At position 0 shrink is 0, so the centre page gets translation 0 and scale 1.
                view.setScaleX(vScale1);
                view.setScaleY(vScale1);
            }
        }
    }
}
