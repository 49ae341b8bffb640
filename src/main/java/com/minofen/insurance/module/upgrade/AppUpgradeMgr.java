/*
 * Keeps two kinds of downloadable update under the app's data directory: plugin jars in "update"
 * and patch apks in "patch". startCheckUpgradeFile and startCheckTinkerFile ask the shared service
 * manager for the latest descriptor. The matching callback parses version and timestamp from the
 * file name in the URL, compares the timestamp with the one saved in AppConfig, and if it is newer
 * hands the download to a new thread. A finished plugin is renamed into place and recorded, and if
 * no plugin has loaded yet it is posted through mHandler to tryToLoadLocalPlugin, which checks the
 * jar's supported versions and signature before loading and registering its module. A finished
 * patch is only recorded, with its path stored in AppSettings.
 */
package com.minofen.insurance.module.upgrade;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection.HttpURLConntectionInstrumentation;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.FileUtils;
import com.minofen.appbasemodule.NumberConverter;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.insurance.datatransaction.jsonbeans.AppPluginDesc;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.baseinterface.IModuleBase;

import dalvik.system.DexClassLoader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AppUpgradeMgr {

    /**
     * AppConfig key holding the file name of the plugin jar most recently downloaded.
     */
    public static final String KEY_CURRENT_DOWNLOAD_PLUGIN = "KEY_CURRENT_DOWNLOAD_PLUGIN";
    /**
     * AppConfig key holding the jar name that tryToLoadLocalPlugin last registered successfully.
     */
    public static final String KEY_CURRENT_LOAD_PLUGIN = "KEY_CURRENT_LOAD_PLUGIN";
    public static final String LAST_INSTALLED_TINKER_PATH = "last_installed_tinker_patch_path";
    /**
     * AppSettings key that downloadTinkerFix sets to the absolute path of the newest downloaded
     * patch.
     */
    public static final String TINKER_READY_PATH = "tinker_path_path";
    static final String META_DIR = "META-INF/";
    static final String TAG = "plugin";
    Context mContext;
    /**
     * Set once tryToLoadLocalPlugin registers a module. While it is true, a fresh plugin download
     * is stored but not loaded.
     */
    boolean previousLoadLocalSuccess = false;
    /* used to load the downloaded plugin on the thread that created this manager */
    Handler mHandler = new Handler();

    IAppServiceDataMgr coreService;
    IAppServiceDataMgr tinkerService;
    /**
     * Version from the latest start call; the posted reload after a plugin download uses this
     * value, not the version parsed from the descriptor.
     */
    String mVersion;
    AppPluginDesc pluginDesc;
    String localDir;
    String tinkerDir;

    public AppUpgradeMgr(Context context) {
        previousLoadLocalSuccess = false;
        mContext = context;
        // Paths resolve to <data dir>/data/<package>/update and .../patch. Both are created up
        // front so later temp-file writes have an existing parent directory.
        localDir = Environment.getDataDirectory() + "/data/" + mContext.getPackageName() + File.separator + "update";
        /**
         * tinker dir
         */
        tinkerDir = Environment.getDataDirectory() + "/data/" + mContext.getPackageName() + File.separator + "patch";
        File dir = new File(localDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dir2 = new File(tinkerDir);
        if (!dir2.exists()) {
            dir2.mkdirs();
        }
    }

    /**
     * AppConfig key under which a version's plugin timestamp is saved; for example, version 3.1
     * gives "plugin_3.1.jar". The patch key below differs only in its ".apk" ending.
     */
    static String makePluginJarKey(String version) {
        return "plugin_" + version + ".jar";
    }

    static String makeTinkerPluginKey(String version) {
        return "plugin_" + version + ".apk";
    }

    /**
     * Stored jar name; for example, version 3.1 with index 1500 gives "plugin_3.1_1500.jar". This
     * is the same three-part shape the download callbacks parse back out of a URL.
     */
    static String makePluginJarNameWithIndex(String version, String index) {
        return "plugin_" + version + "_" + index + ".jar";
    }

    /**
     * Patch files use a "patch_" prefix instead of "plugin_"; for example, "patch_3.1_1500.apk".
     */
    static String makeTinkerPluginNameWithIndex(String version, String index) {
        return "patch_" + version + "_" + index + ".apk";
    }

    static String makePluginApkNameWithIndex(String version, String index) {
        return "plugin_" + version + "_" + index + ".apk";
    }

    static String makePluginDexName(String version) {
        return "plugin_" + version + ".dex";
    }

    /**
     * Copies a jar from the external-storage folder plugin/<version> into the update directory and
     * returns whether the copy exists. It does not load anything; loading still goes through
     * tryToLoadLocalPlugin.
     */
    public boolean tryToloadDebugPluginFile(String version) {
        String debugDir = AppEnv.instance.getExternalStorageDirectory() + "/plugin/" + version;
        File debugBaseDir = new File(debugDir);
        String[] nameList = debugBaseDir.list();
        if (nameList == null || nameList.length == 0) {
            return false;
        }
        // Only the first name File.list() returns is used, and that order is unspecified, so the
        // folder is expected to hold a single file.
        String path = debugDir + File.separator + nameList[0];
        String fileName = nameList[0];

        String name2 = fileName.substring(0, fileName.lastIndexOf("."));
        // The name must split on "_" into exactly three parts; for example, "plugin_3.1_1500.jar"
        // gives version "3.1" and timestamp 1500.
        String[] nameList2 = name2.split("_");
        if (nameList2.length != 3) {
            return false;
        }
        String appVersion = nameList2[1];
        long lastModified = NumberConverter.toLong(nameList2[2]);
        if (appVersion.equals(version)) {
            String key = makePluginJarKey(appVersion);
            long oldLastModified = AppConfig.instance.getLong(key, -1L);
            // Only a strictly newer timestamp replaces the saved one, and it is saved before the
            // copy runs. With nothing saved, the default -1 names an old file like
            // "plugin_3.1_-1.jar", so the delete normally finds nothing.
            if (lastModified > oldLastModified) {
                AppConfig.instance.putLong(key, lastModified);
                deleteLocalJarFile(appVersion, oldLastModified);
                String newJarPath = localDir + File.separator + makePluginJarNameWithIndex(appVersion, "" + lastModified);
                FileUtils.copyFile(path, newJarPath);
                File file = new File(newJarPath);
                return file.exists();
            }
        }
        return false;
    }

    private void deleteLocalJarFile(String version, long oldLastModified) {
        String jarName = makePluginJarNameWithIndex(version, "" + oldLastModified);
        File file = new File(localDir + File.separator + jarName);
        file.delete();
    }

    /**
     * Drains the stream without closing it. checkJarSignature needs each entry read to the end,
     * because JarFile verifies an entry and exposes its certificates only after that.
     */
    private static byte[] readFullyNoClose(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

    /**
     * verifies every entry of the jar against its signature and compares the signer with the app's own signature
     */
    private boolean checkJarSignature(String jarPath) {
        JarFile jar = null;
        try {
            // Opening with verify set to true makes reads check each entry's digest against the
            // jar's signature files; a mismatch throws and lands in the catch below.
            jar = new JarFile(jarPath, true);
            String appSignData = PackageUtil.getAPPSignatureData(mContext);
            Enumeration<JarEntry> entries = jar.entries();
            // Stays false unless at least one content entry is checked, so a jar holding only
            // directories or META-INF files is rejected.
            boolean signed = false;
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                // Directory entries and the META-INF signature files carry no certificates of
                // their own, so they are skipped.
                if (entry.isDirectory() || name.startsWith(META_DIR)) {
                    continue;
                }
                InputStream in = jar.getInputStream(entry);
                try {
                    readFullyNoClose(in);
                } finally {
                    in.close();
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null || certificates.length == 0) {
                    ZALog.d(TAG, "jar entry is not signed: " + name);
                    return false;
                }
                // Only the first certificate of each entry is compared: its encoded form is
                // digested, upper-cased and must equal the app's own signature value.
                String signData = PackageUtil.digest(certificates[0].getEncoded()).toUpperCase();
                if (!signData.equals(appSignData)) {
                    ZALog.d(TAG, "jar signData = " + signData);
                    return false;
                }
                signed = true;
            }
            return signed;
        } catch (Exception e) {
            // Any failure while opening, reading or digesting ends here, and the method returns
            // false.
            e.printStackTrace();
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /*在升级本地plugin之后，如果需要立刻生效，需要调用这个方法, 通过类加载器加载*/
    public void tryToLoadLocalPlugin(String version) {
        try {
        // Directory where DexClassLoader writes the optimized code extracted from the jar.
        File dexDex = new File(localDir + File.separator + "dexCache");
        if (!dexDex.exists()) {
            dexDex.mkdirs();
        }
            String key = makePluginJarKey(version);
            // The jar name is rebuilt from the timestamp saved for this version. If no file with
            // that name exists, the method returns without loading anything.
            String jarName = makePluginJarNameWithIndex(version, "" + AppConfig.instance.getLong(key));
            String jarPath = localDir + File.separator + jarName;
            if (!new File(jarPath).exists()) {
                return;
            }
            // The jar's "desc" entry lists the app versions it supports, separated by ";". For
            // example, "3.0;3.1" loads for version 3.1 but not 3.2, since matching is exact.
            String desc = Utils.readFileFromJar(jarPath, "desc");
            String[] versionList = desc.split(";");
            boolean find = false;
            for (String value : versionList) {
                ZALog.d(TAG, "jar support version  = " + value);
                if (version.equals(value)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                ZALog.d(TAG, "this plugin file doesn't match for this app, version = " + version);
                return;
            }
            if (checkJarSignature(jarPath)) {
                ZALog.d(TAG, "jar signature data verify success");

                // The app's own class loader is the parent, so plugin classes resolve shared types
                // such as IModuleBase from the app. The entry point is a fixed class whose static
                // makeModule method is invoked with a null receiver.
                DexClassLoader loader = new DexClassLoader(jarPath, dexDex.getPath(), null,  getClass().getClassLoader());
                Class<?> cls = loader.loadClass("com.minofen.zaappplugin.module.PluginDesc");

                Method m = cls.getMethod("makeModule");
                IModuleBase module = (IModuleBase) m.invoke(null);
                ZALog.d(TAG, "register plugin module success");
                AppModuleMgr.instance.registerModule(module);

                // Set only after registration succeeds, so if any step before it throws, a later
                // finished download triggers another load attempt.
                previousLoadLocalSuccess = true;
                AppConfig.instance.putString(KEY_CURRENT_LOAD_PLUGIN, jarName);
            } else {
                ZALog.d(TAG, "the signature of this jar has not been correctly set, so it must be ignored");
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The callback is registered before the request is sent; both callbacks return false, so other
     * listeners on the shared manager also see the reply.
     */
    public void startCheckUpgradeFile(String version) {
        mVersion = version;
        coreService = AppModuleMgr.instance.getAppServiceDataMgr();
        coreService.setDataCallback(dataCallback);
        coreService.getAppUpgradePlugin(version);
    }

    public void startCheckTinkerFile(String version) {
        mVersion = version;
        tinkerService = AppModuleMgr.instance.getAppServiceDataMgr();
        tinkerService.setDataCallback(tinkerCallback);
        tinkerService.getTinkerUpgradePlugin(version);
    }

    IAppServiceDataMgr.IServiceDataCallback dataCallback = new IAppServiceDataMgr.IServiceDataCallback() {
        @Override
        public boolean eventCallback(int event_id, Object event_tag, int result, String result_msg, Object data) {
            // Acts only on event 121 with result 0 and a non-null descriptor; every other event is
            // passed over.
            if (event_id == 121 && result == 0) {
                if (data != null) {
                    final AppPluginDesc pluginDesc = (AppPluginDesc) data;
                    try {
                        // The URL's last segment must look like
                        // plugin_<version>_<timestamp>.<ext>; for example,
                        // ".../plugin_3.1_1500.jar" gives "3.1" and 1500. A name that does not
                        // split into three parts, or whose timestamp is not newer than the saved
                        // one, is dropped.
                        String lastSegment = Uri.parse(pluginDesc.updateJarUrl).getLastPathSegment();
                        String name = lastSegment.substring(0, lastSegment.lastIndexOf("."));
                        ZALog.d("upgradeCheck", "lastSegment = " +name);
                        String[] versionList = name.split("_");
                        if (versionList.length == 3) {
                            String appVersion = versionList[1];
                            long lastModified = NumberConverter.toLong(versionList[2]);
                            String key = makePluginJarKey(appVersion);
                            long oldLastModified = AppConfig.instance.getLong(key, -1L);
                            if (lastModified > oldLastModified) {
                                pluginDesc.lastModified = lastModified;
                                pluginDesc.version = appVersion;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                    // If the parsing above throws, the exception is ignored and the download still
                    // starts, using whatever version and lastModified the descriptor already held.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadPluginFinish(pluginDesc);
                        }
                    }).start();
                }
            }
            return false;
        }
    };

    IAppServiceDataMgr.IServiceDataCallback tinkerCallback = new IAppServiceDataMgr.IServiceDataCallback() {
        @Override
        public boolean eventCallback(int event_id, Object event_tag, int result, String result_msg, Object data) {
            // Same parsing and freshness check as the plugin callback, but for event 127, keyed by
            // the ".apk" AppConfig key, and with a channel check before the download starts.
            if (event_id == 127 && result == 0) {
                if (data != null) {
                    final AppPluginDesc pluginDesc = (AppPluginDesc) data;
                    try {
                        String lastSegment = Uri.parse(pluginDesc.updateJarUrl).getLastPathSegment();
                        String name = lastSegment.substring(0, lastSegment.lastIndexOf("."));
                        ZALog.d("upgradeCheck", "lastSegment = " +name);
                        String[] versionList = name.split("_");
                        if (versionList.length == 3) {
                            String appVersion = versionList[1];
                            long lastModified = NumberConverter.toLong(versionList[2]);
                            String key = makeTinkerPluginKey(appVersion);
                            long oldLastModified = AppConfig.instance.getLong(key, -1L);
                            if (lastModified > oldLastModified) {
                                pluginDesc.lastModified = lastModified;
                                pluginDesc.version = appVersion;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        //ignore
                    }

                    // The first "_" part of the patch name is its channel; for example,
                    // "all_3.1_1500.apk" gives "all", which any app accepts.
                    if (isValidTinkerChannel(getChannelFromPatchName(pluginDesc.updateJarUrl))) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                downloadTinkerFix(pluginDesc);
                            }
                        }).start();
                    }
                }
            }
            return false;
        }
    };

    private void downloadPluginFinish(AppPluginDesc pluginDesc) {
        // Unregistering here stops later replies from reaching this manager until
        // startCheckUpgradeFile registers it again.
        coreService.removeDataCallback(dataCallback);
        if (pluginDesc != null) {
            String key = makePluginJarKey(pluginDesc.version);
            String targetName = makePluginJarNameWithIndex(pluginDesc.version, "" + pluginDesc.lastModified);
            //verify last modified
            long modified = AppConfig.instance.getLong(key, -1L);
            long modified2 = pluginDesc.lastModified;
            File localFile = new File(localDir + File.separator + targetName);
            // Downloads when the target file is missing or the descriptor is newer than the saved
            // timestamp; for example, saved 1400 and descriptor 1500 fetches plugin_3.1_1500.jar.
            if (!localFile.exists() || modified2 > modified) {
                ZALog.d(TAG, "plugin has changed, let's update it now");
                // Bytes go to a ".tmp" file first and are renamed onto the final name only after a
                // successful download, so the name tryToLoadLocalPlugin looks for appears only for
                // a complete file.
                File localTempFile = new File(localDir + File.separator + targetName + ".tmp");
                try {
                    FileOutputStream output = new FileOutputStream(localTempFile);
                    if (downloadUrlToStream(pluginDesc.updateJarUrl, output)) {
                        localTempFile.renameTo(localFile);
                        // The timestamp is saved only after a successful download, so a failed one
                        // leaves the old value and is fetched again on the next check.
                        AppConfig.instance.putLong(key, modified2);
                        AppConfig.instance.putString(KEY_CURRENT_DOWNLOAD_PLUGIN, localFile.getName());
                        // Skipped once a plugin has loaded; the new jar is still saved and
                        // recorded.
                        if (!previousLoadLocalSuccess) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tryToLoadLocalPlugin(mVersion);
                                }
                            });
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ZALog.d(TAG, "plugin is not expired, so ignore this request");
            }
        }

    }

    private void downloadTinkerFix(AppPluginDesc pluginDesc) {
        // Mirrors the plugin download for the patch directory, but never loads the file: it only
        // saves the timestamp and publishes the finished path.
        tinkerService.removeDataCallback(tinkerCallback);
        if (pluginDesc != null) {
            String key = makeTinkerPluginKey(pluginDesc.version);
            String targetName = makeTinkerPluginNameWithIndex(pluginDesc.version, "" + pluginDesc.lastModified);
            //verify last modified
            long modified = AppConfig.instance.getLong(key, -1L);
            long modified2 = pluginDesc.lastModified;
            File localFile = new File(tinkerDir + File.separator + targetName);
            // Same freshness rule as for plugins, applied to the ".apk" timestamp key and the
            // patch file name.
            if (!localFile.exists() || modified2 > modified) {
                ZALog.d(TAG, "plugin has changed, let's update it now");
                File localTempFile = new File(tinkerDir + File.separator + targetName + ".tmp");
                try {
                    FileOutputStream output = new FileOutputStream(localTempFile);
                    if (downloadUrlToStream(pluginDesc.updateJarUrl, output)) {
                        localTempFile.renameTo(localFile);
                        AppConfig.instance.putLong(key, modified2);
                        // In the settings store, where ZAMainActivity looks for a patch to install.
                        AppSettings.store.putString(TINKER_READY_PATH, localFile.getAbsolutePath());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ZALog.d(TAG, "plugin is not expired, so ignore this request");
            }
        }

    }

    /**
     * Returns the text before the first "_" of the URL's last path segment; for example,
     * ".../store_3.1_1500.apk" gives "store". An empty URL, a URL with no last segment, or a name
     * without "_" gives "".
     */
    private String getChannelFromPatchName(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return "";
        }

        // 1. 获取文件名 (不包含path)
        String fileName = Uri.parse(patchName).getLastPathSegment();
        String channelName = "";

        // parse正常且不为空
        if (fileName != null) {
            int index1 = fileName.indexOf("_");
            if (index1 >= 0 && index1 < fileName.length()) {
                channelName = fileName.substring(0, index1);
            }
        }

        return channelName;
    }

    // only download specified tinker
    private boolean isValidTinkerChannel(String channel) {
        // An app with no channel accepts every patch, and a patch whose channel is "all" (ignoring
        // case) passes for every app. Otherwise the channels must match ignoring case, so an empty
        // patch channel fails when the app has one.
        if (TextUtils.isEmpty(PackageUtil.getAppChannel()) || ("all").equalsIgnoreCase(channel)) {
            return true;
        }

        return PackageUtil.getAppChannel().equalsIgnoreCase(channel);
    }

    /**
     * Copies the response body into outputStream in 1 KB chunks, with 30-second connect and read
     * timeouts. Returns true only if the whole body was read without an IOException. The caller's
     * stream is always closed here through the buffered wrapper.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {

        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        InputStream in = null;
        boolean success = false;

        try {
            out = new BufferedOutputStream(outputStream);
            urlConnection = (HttpURLConnection) HttpURLConntectionInstrumentation.openConnection((new URL(urlString))
                    .openConnection());

            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            in = urlConnection.getInputStream();

            int read;
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            success = true;
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
            // Closing out flushes the last buffered bytes into the caller's file stream before it
            // is closed.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }
}
