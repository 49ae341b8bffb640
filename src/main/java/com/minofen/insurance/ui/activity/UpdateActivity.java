/*
 * Shows an in-app update screen built from an update model passed in the launching intent, then
 * downloads and installs the new APK. initViews reads the model, wires the buttons and picks a
 * flow from the KEY_FROM extra: start at once, confirm in a dialog first, or show the prompt
 * image. startUpdate asks for storage permissions, downloadApk saves the file in the cache folder
 * and reports progress on the main thread, and installApk either starts the installer or first
 * opens the unknown-sources settings, resuming in onActivityResult. The downloading flag and
 * forceUpdate together decide whether the back key is swallowed.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.AppLogger;
import com.minofen.base.a.Downloader;
import com.minofen.base.a.ProgressListener;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.R;
import com.minofen.insurance.provider.DefaultProvider;
import com.minofen.user.gesture.manager.GestureManager;

import java.io.File;

/**
 * Serves as the click listener for the update, close and app-store buttons through onClick; the
 * dialog and the second close button use their own anonymous listeners.
 */
@NBSInstrumented
public class UpdateActivity extends ActivityBase implements View.OnClickListener, GestureManager.GestureSkippable {
    /**
     * Patch hook passed to PatchProxy.proxy at the top of most methods; when the result reports
     * isSupported, the method returns at once (with result.result where it returns a value) and
     * skips its own body. Each anonymous class declares its own field of the same name for the
     * same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    ProgressBar progressBar;
    View updateButton;
    View updateLayout, updateTipLayout;
    View closeButton;
    View updateCloseButton;
    SimpleDraweeView updateImage;
    TextView statusText;
    /**
     * Read from the intent in initViews, which finishes the activity when the model is null or its
     * apkUrl is empty, so the flows started there can rely on a non-empty apkUrl.
     */
    AppUpgradeManager.UpdateActivityModal updateModal;

    /**
     * Stored by installApk so launchInstaller can reach the file again after the round trip
     * through the unknown-sources settings screen.
     */
    private File apkFile;
    /**
     * Computed once in initViews; it decides both whether the app-store button is shown and
     * whether its click is acted on.
     */
    private boolean qqDownloaderInstalled = false;
    /**
     * True from the start of a download until onSucess or onFail clears it; while true, onKeyDown
     * swallows the back key.
     */
    private boolean downloading = false;

    /**
     * Router key that parseIntent uses to look up a page listener when the base class leaves none.
     */
    public static final String ACTION_URI = "zaapp://zai.update";

    /**
     * Delegates to createDefaultProvider, so the patch hook on that method also covers presenter
     * creation.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDefaultProvider();
    }

    /**
     * Runs the base parsing first; only when that leaves pageManager null is a listener fetched
     * from AppRouter, whose onCancel the close button later calls.
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        if (this.pageManager == null) {
            this.pageManager = AppRouter.getListener(ACTION_URI);
        }
    }

    public DefaultProvider createDefaultProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7943, new Class[0], DefaultProvider.class);
        if (result.isSupported) {
            return (DefaultProvider) result.result;
        }
        return new DefaultProvider();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the caller stored an UpdateActivityModal under this key; any other
        // Serializable type would throw here.
        this.updateModal = (AppUpgradeManager.UpdateActivityModal) getIntent().getSerializableExtra("Update_Activity_Modal");
        // Without a download URL none of the flows can work, so the activity ends before any view
        // is looked up.
        if (this.updateModal == null || TextUtils.isEmpty(this.updateModal.apkUrl)) {
            finish();
            return;
        }
        // Checked before the button wiring because the result decides whether the app-store button
        // is visible and clickable.
        this.qqDownloaderInstalled = isQqDownloaderUsable();
        this.progressBar = (ProgressBar) this.contentContainer.findViewById(R.id.downloadProgress);
        // A 0 to 100 scale lets the percent computed in the progress callback be set directly.
        this.progressBar.setMax(100);
        this.updateButton = this.contentContainer.findViewById(R.id.upateBt);
        this.updateTipLayout = this.contentContainer.findViewById(R.id.updateTipLL);
        this.updateLayout = this.contentContainer.findViewById(R.id.updateLL);
        this.closeButton = this.contentContainer.findViewById(R.id.closeBt);
        this.updateImage = (SimpleDraweeView) this.contentContainer.findViewById(R.id.updateImg);
        this.statusText = (TextView) this.contentContainer.findViewById(R.id.statusTxt);
        if (this.qqDownloaderInstalled) {
            this.contentContainer.findViewById(R.id.upateBt_yyb).setVisibility(View.VISIBLE);
            this.contentContainer.findViewById(R.id.upateBt_yyb).setOnClickListener(this);
        } else {
            this.contentContainer.findViewById(R.id.upateBt_yyb).setVisibility(View.GONE);
        }
        this.updateCloseButton = this.contentContainer.findViewById(R.id.update_close_btn);
        // Stays hidden until a download succeeds or fails; INVISIBLE rather than GONE keeps its
        // space in the layout.
        this.updateCloseButton.setVisibility(View.INVISIBLE);
        // Unlike closeBt, this button only finishes the activity and does not call
        // pageManager.onCancel.
        this.updateCloseButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7959, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UpdateActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.closeButton.setOnClickListener(this);
        this.updateButton.setOnClickListener(this);
        // from_setting starts the download at once, business_unavailable hides the tip layout and
        // asks in a dialog first, and any other value, including none, shows the prompt with its
        // image.
        String fromView = getIntent().getStringExtra("KEY_FROM");
        if ("from_setting".equals(fromView)) {
            startUpdate();
        } else if ("business_unavailable".equals(fromView)) {
            this.updateTipLayout.setVisibility(View.GONE);
            // The dialog hides its title, shows a centered message, and wires confirm to dismiss
            // and start the update, and cancel to dismiss and finish the activity.
            final ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindTitle(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7960, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The title view is null-checked before hiding it; the other bind callbacks
                    // use their view directly.
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void bindContent(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7961, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setGravity(Gravity.CENTER);
                    textView.setText("当前APP版本过低,请更新新版后继续使用该服务");
                }

                @Override
                public void bindHorizontalDivider(View line) {
                }

                @Override
                public void bindConfirm(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7962, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setText("更新");
                    textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7964, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Dismissed before startUpdate so the dialog does not stay over the
                            // permission request and the progress layout.
                            confirmDialog.dismiss();
                            UpdateActivity.this.startUpdate();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                @Override
                public void bindCancel(TextView textView) {
                    if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 7963, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    textView.setText("取消");
                    textView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7965, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            confirmDialog.dismiss();
                            UpdateActivity.this.finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            });
        } else {
            // A forced update hides the close button, leaving update as the only way forward on
            // this screen.
            if (this.updateModal == null || this.updateModal.forceUpdate) {
                this.closeButton.setVisibility(View.INVISIBLE);
            } else {
                this.closeButton.setVisibility(View.VISIBLE);
            }
            if (this.updateModal != null) {
                ImageLoader.display(this.updateImage, this.updateModal.imageUrl);
            }
        }
    }

    /**
     * Dispatches on the view id: the update button logs a trace event tagged with the model's
     * materialId and starts the update, closeBt notifies pageManager before finishing, and the
     * app-store button opens a download URI for this app's package in the store client. The
     * app-store branch rechecks qqDownloaderInstalled, so a click is ignored when the client was
     * not usable.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7945, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit instrumentation calls bracket every branch, including ids that match
        // nothing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.upateBt) {
            AppLogger.getInstance().logTrace("eventid:2018A_" + this.updateModal.materialId);
            startUpdate();
        } else if (id == R.id.closeBt) {
            if (this.pageManager != null) {
                this.pageManager.onCancel();
            }
            finish();
        } else if (id == R.id.upateBt_yyb && this.qqDownloaderInstalled) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("tmast://download?pname=com.minofen.insurance&via=ANDROIDYYB.UPDATE.ZAINSURANCE&oplist=1;2"));
            // FLAG_ACTIVITY_NEW_TASK starts the store client in its own task instead of stacking
            // it on this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true only when the store client package is installed with a versionCode above the
     * threshold: the fixed value on manufacturers matched by isSpecialManufacturer, otherwise 0,
     * so any installed version passes. For example, versionCode 7042131 passes on a matched device
     * while 7042130 does not. getPackageInfo throws when the package is absent, and the catch
     * turns that and any other exception into false.
     */
    private boolean isQqDownloaderUsable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 7946, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // On vivo and xiaomi devices the app store client must be newer than this version
            int targetQQVersionCode;
            if (isSpecialManufacturer()) {
                targetQQVersionCode = 7042130;
            } else {
                targetQQVersionCode = 0;
            }
            PackageInfo pinfo = getPackageManager().getPackageInfo("com.tencent.android.qqdownloader", 0);
            if (pinfo == null) {
                return false;
            }
            return pinfo.versionCode > targetQQVersionCode;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lowercases Build.MANUFACTURER and compares it with exact names, so only vivo and xiaomi
     * match regardless of case; the raw value is also written to the debug log.
     */
    private boolean isSpecialManufacturer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 7947, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        DebugLog.log("isXV====>" + manufacturer);
        if (!TextUtils.isEmpty(manufacturer)) {
            return "vivo".equals(manufacturer) || "xiaomi".equals(manufacturer);
        }
        return false;
    }

    /**
     * Requests both external storage permissions; only once they are granted does it swap the tip
     * layout for the progress layout and start downloadApk with the model's apkUrl. Any denial,
     * permanent or not, only shows a toast and leaves the screen unchanged, so the user can tap
     * update again.
     */
    private void startUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void permissionsGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7966, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                UpdateActivity.this.updateTipLayout.setVisibility(View.GONE);
                UpdateActivity.this.updateLayout.setVisibility(View.VISIBLE);
                UpdateActivity.this.downloadApk(UpdateActivity.this.updateModal.apkUrl);
            }

            @Override
            public void permissionsDenied(String[] permission, int[] grantResults, boolean permanentDeny) {
                if (PatchProxy.proxy(new Object[]{permission, grantResults, new Byte(permanentDeny ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7967, new Class[]{String[].class, int[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToastWithFallback("请打开存储权限");
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Names the file by the MD5 hash of the URL, so the same URL always maps to the same file in
     * the cache folder. Without a cache folder it reports failure at once and shows the close
     * button, and downloading is never set.
     */
    private void downloadApk(String url) {
        // An empty URL returns silently: no status text, and the close button stays hidden.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7949, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = HashUtil.getHashCode(url, HashUtil.HashType.MD5);
        File storageFolder = StorageUtils.getCacheFolder();
        if (storageFolder != null) {
            // Set before the download starts so the back key is blocked from the outset; onSucess
            // and onFail reset it.
            this.downloading = true;
            File destFile = new File(storageFolder, fileName);
            // Each callback posts its view changes through ThreadUtils.runOnMainThread rather than
            // touching the views directly.
            Downloader.getInstance().download(url, destFile, new ProgressListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onProgress(final long bytesRead, final long totalBytes, boolean finished) {
                    if (PatchProxy.proxy(new Object[]{new Long(bytesRead), new Long(totalBytes), new Byte(finished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7968, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7971, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Progress shown is kept between 10 and 100 percent
                            int percent = (int) (bytesRead * 100.0 / totalBytes);
                            // For example, 3 MB of 40 MB gives 7.5, cast to 7 and raised to 10; 40
                            // MB of 40 MB gives exactly 100.
                            if (percent < 10) {
                                percent = 10;
                            } else if (percent > 100) {
                                percent = 100;
                            }
                            UpdateActivity.this.progressBar.setProgress(percent);
                        }
                    });
                }

                @Override
                public void onSucess(final File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7969, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UpdateActivity.this.downloading = false;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7972, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Forces determinate mode so the value of 100 is actually drawn as a
                            // full bar.
                            UpdateActivity.this.progressBar.setIndeterminate(false);
                            UpdateActivity.this.progressBar.setProgress(100);
                            UpdateActivity.this.installApk(file);
                            UpdateActivity.this.updateCloseButton.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFail(File file) {
                    if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7970, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UpdateActivity.this.downloading = false;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7973, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            UpdateActivity.this.progressBar.setIndeterminate(false);
                            UpdateActivity.this.progressBar.setProgress(100);
                            UpdateActivity.this.statusText.setText("下载失败");
                            UpdateActivity.this.updateCloseButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            this.statusText.setText("下载失败");
            this.updateCloseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an app targeting API 26 or higher that also runs on API 26 or higher needs the
     * unknown-sources check; every other combination goes straight to launchInstaller. Without
     * that permission, the settings screen for this package opens with request code 100 and
     * onActivityResult resumes the install.
     */
    private void installApk(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 7950, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        this.apkFile = file;
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    launchInstaller();
                } else {
                    startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + getPackageName())), 100);
                }
            } else {
                launchInstaller();
            }
        } else {
            launchInstaller();
        }
    }

    /**
     * From API 24 the file is shared through FileProvider, using the package name as authority and
     * read/write grant flags, because file URIs cannot be passed to other apps there; older
     * versions use Uri.fromFile. The activity finishes in every path, even when apkFile is missing
     * and no installer starts, and any error also shows a toast with its message.
     */
    private void launchInstaller() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.apkFile != null && this.apkFile.exists()) {
                Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws and the catch below runs.
                    intent.setDataAndType(FileProvider.getUriForFile(this.context, getPackageName(), this.apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent);
                } else {
                    intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            finish();
        } catch (Throwable e) {
            finish();
            ToastUtils.showToast("install apk error\n" + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data},
                this, changeQuickRedirect, false, 7952, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK resumes the install; any other result leaves the
        // screen open with the close button already visible.
        if (resultCode == RESULT_OK && requestCode == 100) {
            launchInstaller();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7953, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Recorded before any branch, so every key press is reported whether or not it is
        // consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.downloading || this.updateModal.forceUpdate) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayoutId() {
        // Layout that must contain every id looked up in initViews, including the app-store button
        // and the second close button.
        return R.layout.fragement_update;
    }

    @Override
    public boolean initialize() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean shouldLockOrientation() {
        return false;
    }


    /**
     * Wraps super.onCreate between the trace start and the create-end marker so the base class
     * setup falls inside the measured span.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7958, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Brackets super.onRestart with begin and end markers for the instrumentation agent.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Brackets super.onResume with begin and end markers for the instrumentation agent.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Reports the start to the state monitor before super.onStart and marks the end after it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the stop to the state monitor before super.onStop; unlike the other lifecycle hooks,
     * no end marker follows.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
