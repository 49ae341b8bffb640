/*
 * Works out the app's distribution channel and launch target, reports version data, and detects
 * installed apps. getChannel resolves the channel in a fixed order: first, on devices where
 * isHuaweiDevice is true, a channel read from a JSON clipboard payload and cached in
 * PreferenceCache; next, the cached static field; last, a DES-encrypted entry inside the installed
 * APK, with a fixed fallback. The static fields channel, clipboardChannel and jumpTarget act as
 * process-wide caches shared by these methods. getEncodedSalesInfo and logAction build their
 * output from getChannel. Version tracking relies on saveVersionMeta writing a small file that
 * isVersionChanged and the getStored methods read back in the same field order.
 */
package com.minofen.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.AppLogger;
import com.minofen.base.security.DesUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * Most methods first hand their arguments to PatchProxy.proxy with changeQuickRedirect and a fixed
 * numeric index. When the returned result reports isSupported, that result is returned in place of
 * the body, so each body below runs only when no patch claims the call.
 */
@NBSInstrumented
public class AppInfoUtils {
    /**
     * Cached channel, filled on the first getChannel call that reaches the APK scan. From then on
     * it is never empty, because the scan falls back to a default.
     */
    public static String channel = "";
    /**
     * Optional suffix for getEncodedSalesInfo. setExtraInfo ignores blank values, so once set it
     * can be replaced but not cleared through that setter.
     */
    public static String extraInfo = "";
    /**
     * Channel obtained from the clipboard path. It is assigned only inside getChannel when
     * isHuaweiDevice is true, and is reused on later calls once non-empty.
     */
    public static String clipboardChannel = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Launch target, read either from the clipboard JSON key "target" or from the bracketed part
     * of the APK channel string. It stays empty when neither source supplies one.
     */
    public static String jumpTarget = "";

    /**
     * Returns the clipboard channel, preferring a value already stored under "clipboard_channel",
     * so the clipboard is parsed only until a channel has been stored once. A cache hit returns
     * without touching jumpTarget. Example: clipboard text {"channel":"abc","target":"home"}
     * stores "abc", sets jumpTarget to "home" and returns "abc".
     */
    private static String readClipboardChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 694,
                new Class[]{  }, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        String cachedChannel = PreferenceCache.instance.getString("clipboard_channel");
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String result = "";
        JSONObject jsonObject;
        try {
            ClipboardManager clipboard = (ClipboardManager) AppEnv.context.getSystemService("clipboard");
            ClipData clipData = clipboard.getPrimaryClip();
            // Only item 0 is read. An empty clipboard is a normal outcome that returns "" and
            // leaves jumpTarget unchanged.
            if (clipData == null || clipData.getItemCount() <= 0
                    || TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                return "";
            }
            // Clipboard text that is not a JSON object throws here and lands in the outer catch,
            // which returns "".
            jsonObject = NBSJSONObjectInstrumentation.init(clipData.getItemAt(0).getText().toString());
            if (jsonObject.has("channel")) {
                String val = jsonObject.getString("channel");
                if (!TextUtils.isEmpty(val)) {
                    // If persisting the channel throws, the value is still returned, but this
                    // early return skips reading "target".
                    try {
                        PreferenceCache.instance.putString("clipboard_channel", val);
                        result = val;
                    } catch (Exception ex) {
                        return val;
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }

        // Reached only when JSON parsing succeeded. "target" is read even when there was no usable
        // "channel", in which case the method still returns "".
        try {
            if (jsonObject.has("target")) {
                jumpTarget = jsonObject.getString("target");
            }
        } catch (Exception ex) {
        }
        return result;
    }


    /**
     * True when Build.MANUFACTURER, lowercased, contains the token checked below. A null or empty
     * manufacturer gives false.
     */
    public static boolean isHuaweiDevice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 695,
                new Class[]{  }, boolean.class);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        String mf = Build.MANUFACTURER;
        boolean isHuawei = false;
        if (!TextUtils.isEmpty(mf)) {
            isHuawei = mf.toLowerCase().contains("huawei");
        }
        return isHuawei;
    }


    /**
     * Tries the clipboard path first, only where isHuaweiDevice is true; any exception there is
     * swallowed so the later steps still run. Then it tries the cached channel field, then the APK
     * scan. clipboardChannel is never copied into channel, so once a clipboard channel exists it
     * keeps being returned and the APK is never scanned.
     */
    public static String getChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 696,
                new Class[]{  }, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        try {
            if (isHuaweiDevice()) {
                if (!TextUtils.isEmpty(clipboardChannel)) {
                    return clipboardChannel;
                }
                clipboardChannel = readClipboardChannel();
                if (!TextUtils.isEmpty(clipboardChannel)) {
                    return clipboardChannel;
                }
            }
        } catch (Exception ex) {

        }
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // sourceDir is the path of the installed base APK, which is opened below as a zip archive.
        String apkPath = AppEnv.context.getApplicationInfo().sourceDir; // 源文件路径
        ZipFile zipFile = null;
        String property = null;
        // 从APK的META-INF/channel中读取DES加密的渠道信息
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                // The name is matched by substring, so the first entry containing the marker is
                // used. The loop breaks after that entry even when it is empty.
                if (zipEntry.getName().contains("META-INF/channel")) {
                    if (zipEntry.getSize() > 0) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)));
                        String line = "";
                        // Each line is decrypted separately and overwrites property, so the last
                        // line that decrypts wins. A line that fails to decrypt keeps the previous
                        // value.
                        while ((line = reader.readLine()) != null) {
                            try {
                                property = new String(DesUtil.decryptDES(line.getBytes(), "CHANGEME"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        reader.close();
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: a decrypted value "Store01[home]" gives jumpTarget "home" and channel
        // "store01". "Store01" without brackets gives channel "store01" and leaves jumpTarget as
        // it was.
        if ((!TextUtils.isEmpty(property))) {
            if (property.contains("[") && property.contains("]")) {
                String strTag = property.substring(property.indexOf("[") + 1, property.indexOf("]"));
                jumpTarget = strTag;
                channel = property.substring(0, property.indexOf("[")).toLowerCase();
            } else {
                channel = property.toLowerCase();
            }
        }

        // Also reached when no entry matched or every line failed to decrypt. After this point the
        // field is never empty, so later calls skip the scan.
        if (TextUtils.isEmpty(channel)) {
            channel = "acme";
        }
        DebugLog.log("getsalesinfo====channel======>" + channel);
        DebugLog.log("getsalesinfo====jumptarget======>" + getJumpTarget());
        return channel;

    }

    public static String getJumpTarget() {
        return jumpTarget;
    }

    /**
     * Linear scan of the installed-package list, comparing exact package names.
     * GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data
     * directories.
     */
    public static boolean isPackageInstalled(String packName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packName}, null, changeQuickRedirect, true, 697,
                new Class[]{String.class}, boolean.class);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        List<PackageInfo> packageInfos = AppEnv.context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equals(packName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to "1.0.0" when the package lookup throws.
     */
    public static String getAppVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 692,
                new Class[]{  }, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        String appVersion = "1.0.0";

        try {
            PackageManager packageManager = AppEnv.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppEnv.context.getPackageName(), 0);
            appVersion = String.valueOf(packageInfo.versionName);
        } catch (Exception e) {
        }

        // Keeps at most the first three dot-separated parts: "2.5.1.1203" becomes "2.5.1". "2.5"
        // has fewer than three parts and is returned unchanged.
        String[] sa = appVersion.split("\\.");
        appVersion = sa.length < 3 ? appVersion
                : sa[0] + "." + sa[1] + "." + sa[2];
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "";
        }
        return appVersion;
    }

    /**
     * Returns the int versionCode widened to long, or 0 when the lookup throws.
     */
    public static long getVersionCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 693,
                new Class[]{  }, long.class);
        if(proxyResult.isSupported){
            return (long)proxyResult.result;
        }
        long versionCode = 0;

        try {
            PackageManager packageManager = AppEnv.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppEnv.context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }

        return versionCode;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Builds the URL-encoded sales string from getChannel, appending extraInfo after a plus sign
     * when extraInfo is not blank.
     */
    public static String getEncodedSalesInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 700,
                new Class[]{  }, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        if (StringUtils.isBlank((CharSequence) getExtraInfo())) {
            return URLEncoder.encode(getChannel());
        }
        // The plus is added before encoding, so it becomes %2B. For example, channel "abc" with
        // extra "x y" yields "abc%2Bx+y", since URLEncoder writes a space as "+".
        return URLEncoder.encode(getChannel() + "+" + getExtraInfo());
    }

    /**
     * Input that StringUtils.isBlank rejects is ignored rather than clearing the stored value.
     */
    public static void setExtraInfo(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 701,
                new Class[]{String.class}, void.class);
        if(proxyResult.isSupported){
            return;
        }
        if (!StringUtils.isBlank((CharSequence) value)) {
            extraInfo = value;
        }
    }

    /**
     * 检查是否升级了应用(根据记录的版本信息)
     *
     * @return 如果升级应用则返回true
     */
    public static boolean isVersionChanged(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context}, null, changeQuickRedirect, true, 702,
                new Class[]{ Context.class}, boolean.class);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        PackageInfo packageInfo;
        // A failed lookup of this app's own package becomes an unchecked RuntimeException with no
        // message, so callers get an exception rather than a boolean.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            throw new RuntimeException();
        }
        // This is the same relative path that saveVersionMeta writes and the getStored methods
        // read. The layout is a modified-UTF-8 version name followed by an 8-byte version code.
        File file = new File(context.getFilesDir(), "storage/version_meta");
        String versionName;
        long versionCode;
        if (file.exists()) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new FileInputStream(file));
                versionName = dis.readUTF();
                versionCode = dis.readLong();
                // Returns false only when both stored values match the installed package. A
                // missing file, a short or corrupt file (the Throwable is swallowed) or any
                // mismatch all fall through to true.
                if (packageInfo.versionCode == versionCode && TextUtils.equals(packageInfo.versionName, versionName)) {
                    return false;
                }
            } catch (Throwable e) {
            } finally {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取记录的升级应用版本号
     */
    public static long getStoredVersionCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 703,
                new Class[]{  }, long.class);
        if(proxyResult.isSupported){
            return (long)proxyResult.result;
        }
        DataInputStream dis = null;
        try {
            File file = new File(AppEnv.context.getFilesDir(), "storage/version_meta");
            long versionCode = 0;
            if (file.exists()) {
                dis = new DataInputStream(new FileInputStream(file));
                // The name is read and discarded only to advance past it to the long. 0 is
                // returned when the file is absent or unreadable.
                dis.readUTF();
                versionCode = dis.readLong();

            }
            return versionCode;
        } catch (Throwable e) {
            return 0;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getStoredVersionName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  }, null, changeQuickRedirect, true, 704,
                new Class[]{  }, String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        DataInputStream dis = null;
        try {
            File file = new File(AppEnv.context.getFilesDir(), "storage/version_meta");
            // Default reported when no version file exists or reading it fails.
            String versionName = "0.0.0";
            if (file.exists()) {
                dis = new DataInputStream(new FileInputStream(file));
                versionName = dis.readUTF();
                dis.readLong();
            }
            return versionName;
        } catch (Throwable e) {
            return "0.0.0";
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存应用版本
     *
     * @param context 上下文
     */
    public static void saveVersionMeta(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ context}, null, changeQuickRedirect, true, 705,
                new Class[]{ Context.class}, void.class);
        if(proxyResult.isSupported){
            return;
        }
        // Writes the fields in the order the readers expect: versionName via writeUTF, then
        // versionCode as a long. An existing file is overwritten. Any failure, including the
        // package lookup, is swallowed, so the caller gets no signal that nothing was written.
        File file = new File(context.getFilesDir(), "storage/version_meta");
        DataOutputStream dos = null;
        try {

            // Creates the "storage" directory under the app's files directory on first use, since
            // FileOutputStream cannot create missing parent directories.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            dos = new DataOutputStream(new FileOutputStream(file));
            dos.writeUTF(packageInfo.versionName);
            dos.writeLong(packageInfo.versionCode);
            dos.flush();
        } catch (Exception e) {

        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a trace line of the form actFlag:<channel>_<desc><params>, with desc and params joined
     * without a separator. For channel "abc", desc "open" and params "?id=1" the line is
     * actFlag:abc_open?id=1. The first call can trigger the APK scan inside getChannel.
     */
    public static void logAction(String desc, String params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ desc, params}, null, changeQuickRedirect, true, 706,
                new Class[]{String.class, String.class}, void.class);
        if(proxyResult.isSupported){
            return;
        }
        AppLogger.getInstance().logTrace("actFlag:" + getChannel() + "_" + desc + params);
    }

    /**
     * Scans every installed package for an exact match on the hard-coded package name. A null list
     * is treated as not installed.
     */
    public static boolean isWeChatInstalled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  context}, null, changeQuickRedirect, true, 707,
                new Class[]{Context.class}, boolean.class);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAlipayInstalled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{  context}, null, changeQuickRedirect, true, 708,
                new Class[]{Context.class}, boolean.class);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        }
        // Checks for any activity able to handle a VIEW intent on this custom-scheme URI instead
        // of looking up a package name. It reports true whenever some installed app claims the
        // scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


}
