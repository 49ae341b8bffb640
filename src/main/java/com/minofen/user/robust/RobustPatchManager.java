/*
 * Finds a hot-fix patch in a CMS resource that matches the running app version and Robust APK
 * hash, then downloads it, checks its MD5, copies it into the patch location and applies it.
 * Control runs from checkRemotePatch through the CMS callback to downloadPatch, and then through
 * the download callback to applyPatch on the main thread. Every patch path is built from a root
 * directory, the app version and the APK hash, so each build has its own location.
 * RobustPatchManipulate shares this singleton and reads getPatchDir to tell the Robust executor
 * where the patch lives.
 */
package com.minofen.user.robust;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustApkHashUtils;
import com.meituan.robust.RobustCallBack;
import com.minofen.base.SentryReporter;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;

import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class RobustPatchManager {

    /**
     * Created lazily; getInstance is synchronized so that two threads calling it first still share
     * one instance.
     */
    private static RobustPatchManager instance;

    private RobustPatchManager() {
    }

    public static synchronized RobustPatchManager getInstance() {
        if (instance == null) {
            instance = new RobustPatchManager();
        }
        return instance;
    }

    /**
     * Starts a PatchExecutor that gets its patch list from RobustPatchManipulate. Only
     * exceptionNotify does any work; list, fetch, apply and log callbacks are ignored.
     */
    public void applyPatch() {
        new PatchExecutor(
                AppEnv.context,
                new RobustPatchManipulate(),
                new RobustCallBack() {
                    @Override
                    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {

                    }

                    @Override
                    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {

                    }

                    @Override
                    public void onPatchApplied(boolean result, Patch patch) {

                    }

                    @Override
                    public void logNotify(String log, String where) {
                    }

                    @Override
                    public void exceptionNotify(Throwable throwable, String s) {
                        EventBuilder sentryEvent = new EventBuilder();
                        // Each patch exception becomes a DEBUG-level event tagged with the app
                        // version, so reports can be grouped per release.
                        sentryEvent.withMessage("RobustPatch").withSentryInterface(new ExceptionInterface(throwable)).withTag("version", AppInfoUtils.getAppVersion()).withLevel(Event.Level.DEBUG);
                        SentryReporter.getInstance().report(sentryEvent);
                    }
                }
        ).start();
    }

    public void checkRemotePatch() {
        // The hash and version are read once, before the request, and every CMS entry is compared
        // against these values.
        String robustApkHash = RobustApkHashUtils.readRobustApkHash(AppEnv.context);
        final String appVersion = AppInfoUtils.getAppVersion();
        Log.d("RobustPatchManager", "robustApkHash:" + robustApkHash);

        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(0, "App_Robust_Hot_Fix", RobustPatchResponse.class, new DataCallback() {
            @Override
            public void onDataBack(int hashCode, Object o) {
                // A response of another type, or a null or empty data list, leaves the method
                // doing nothing.
                if (o instanceof RobustPatchResponse) {
                    List<RobustPatchCmsBean> dataList = ((RobustPatchResponse) o).data;
                    if (dataList != null && dataList.size() != 0) {
                        for (RobustPatchCmsBean patch : dataList) {
                            if (patch == null) {
                                continue;
                            }
                            // An entry must match both the app version and the APK hash.
                            // TextUtils.equals counts two nulls as equal, so with no local hash an
                            // entry that has no robustApkMd5 still matches.
                            if (!TextUtils.equals(patch.appVersion, appVersion)) {
                                continue;
                            }
                            if (!TextUtils.equals(robustApkHash, patch.robustApkMd5)) {
                                continue;
                            }

                            // 已获得本地的补丁方案信息，开始下载补丁包和校验
                            downloadPatch(patch);
                            // Only the first matching entry is downloaded; any later matches are
                            // not examined.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNoData(int i, ResponseBase responseBase) {
            }
        });
    }

    /**
     * Skips the network when the local .jar already exists and its MD5 equals robustPatchMd5. For
     * example, if the stored jar hashes to the expected value, the method only logs; if it is
     * missing or differs, the patch is fetched into the separate download file.
     */
    private void downloadPatch(RobustPatchCmsBean patchResp) {
        Log.d("RobustPatchManager", "check robust patch start");
        final String downloadUrl = patchResp.getGotoUrl();
        final String expectedMd5 = patchResp.robustPatchMd5;

        final File patchFile = getPatchFile();

        if (!(patchFile.exists() && TextUtils.equals(expectedMd5, HashUtil.getHashCode(patchFile, HashUtil.HashType.MD5)))) {
            Log.d("RobustPatchManager", "robust patch download start");
            Downloader.getInstance().download(downloadUrl, getDownloadFile(),
                    new DownloadListener() {
                        @Override
                        public void onSucess(File file) {
                            Log.d("RobustPatchManager", "robust patch download success");
                            // A null or mismatched download is deleted before any copy, so only a
                            // file whose MD5 equals robustPatchMd5 reaches the patch location.
                            if (file == null || !TextUtils.equals(expectedMd5, HashUtil.getHashCode(file, HashUtil.HashType.MD5))) {
                                Log.d("RobustPatchManager", "robust patch md5 mismatch");
                                if (file != null) {
                                    file.delete();
                                }
                                return;
                            }
                            // The verified file replaces the jar at getPatchFile, which the
                            // up-to-date check reads on the next call.
                            FileUtils.copyFile(file.getAbsolutePath(), getPatchFile().getAbsolutePath());
                            // Applying is posted to the main thread because the download listener
                            // may be called on another thread.
                            ThreadUtils.runOnMainThread(() -> {
                                RobustPatchManager.getInstance().applyPatch();
                            });
                        }

                        @Override
                        public void onFail(File file) {
                            Log.d("RobustPatchManager", "robust patch download failure");
                        }
                    });
        } else { // 已下载
            Log.d("RobustPatchManager", "robust patch already exist local patch md5:" + HashUtil.getHashCode(patchFile, HashUtil.HashType.MD5));
        }
    }

    /**
     * In debug mode patches go under external storage; otherwise they go under the app's private
     * files directory.
     */
    private File getPatchRootDir() {
        if (AppEnv.debugMode) {
            return Environment.getExternalStorageDirectory();
        }
        return AppEnv.context.getFilesDir();
    }

    private File getPatchFile() {
        // Appends ".jar" to the patch directory path, e.g. version 1.2.0 with hash abc gives
        // robust/v1.2.0/abc/patch.jar under the root.
        return new File(getPatchDir().getAbsolutePath() + ".jar");
    }

    /**
     * 补丁加载路径
     *
     * @return 补丁路径
     */
    File getPatchDir() {
        String robustApk = RobustApkHashUtils.readRobustApkHash(AppEnv.context);

        // Because version and hash are path segments, a new version or build never reads another
        // build's patch.
        File dir = new File(getPatchRootDir(), "robust/v" + AppInfoUtils.getAppVersion() + "/" + robustApk + "/patch");

        return dir;
    }

    /**
     * 下载路径，下载完成后拷贝到底层patch路径
     *
     * @return 下载路径
     */
    private File getDownloadFile() {
        String robustApk = RobustApkHashUtils.readRobustApkHash(AppEnv.context);

        // The download file lives under robust/download, apart from the patch path; the hash and
        // "patch" are joined directly, e.g. hash abc gives v1.2.0/abcpatch.
        File dir = new File(getPatchRootDir(), "robust/download/v" + AppInfoUtils.getAppVersion() + "/" + robustApk + "patch");
        return dir;
    }

    /**
     * One CMS entry: the expected patch MD5, the target app version and the target APK hash;
     * getGotoUrl from the base bean gives the download URL.
     */
    class RobustPatchCmsBean extends CmsResourceBean.DataBean implements Serializable {
        String robustPatchMd5;
        String appVersion;
        String robustApkMd5;
    }

    private class RobustPatchResponse extends ResponseBase {
        /**
         * CMS entries, in CMS order; that order decides which match wins.
         */
        private List<RobustPatchCmsBean> data;
    }
}
