/*
 * Collects app metadata for analytics: version name and code, a stored record of the last version
 * run, checks for installed apps, and the sales channel. The channel is resolved once and kept in
 * static fields. On devices whose manufacturer name contains "huawei", a channel saved from the
 * clipboard or read from clipboard JSON takes priority. Otherwise a DES-encrypted META-INF/channel
 * entry in the APK is read and split into a channel and an optional bracketed jump target, with a
 * fixed default when neither source yields a channel. isNewVersion, saveVersionMeta,
 * getSavedVersionCode and getSavedVersionName share storage/version_meta, which holds a UTF name
 * followed by a long code and must be read in that order.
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

import com.za.tracking.StatsManager;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.security.DesUtil;
import com.minofen.security.ZASecurity;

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
 * Purpose: 用于判断相关统计数据
 */
public class StatisticsUtils {
    /**
     * Set from the server through setExtraInfo. getEncodedChannelInfo appends it to the channel
     * after a '+'.
     */
    public static String extraInfo = "";
    /**
     * The resolved channel. Once getChannel has run it is never empty, so later calls return it
     * without scanning the APK again.
     */
    public static String channel = "";
    /**
     * Caches the clipboard channel used on Huawei devices. It takes priority over channel.
     */
    public static String cachedChannel = "";
    /**
     * Filled either from the bracketed part of the APK channel or from the clipboard JSON "target"
     * field.
     */
    public static String jumpTarget = "";

    /**
     * 获得版本号，只到xx.xx.xx
     */
    /** 最近一次页面跳转带来的业务来源 bizOrigin */
    private static String bizOrigin = "";

    public static void setBizOrigin(String origin) {
        bizOrigin = origin;
    }

    public static String getBizOrigin() {
        return bizOrigin;
    }

    public static String getShortVersionName() {
        String ver = "1.0.0";
        try {
            ver = String
                    .valueOf(ProcessHelper.appContext.getPackageManager()
                            .getPackageInfo(ProcessHelper.appContext.getPackageName(), 0).versionName);
        } catch (Exception ex) {
            // Ignore exception
        }

        String[] arrayValues = ver.split("\\.");
        String shortVer = arrayValues.length < 3 ? ver
                : arrayValues[0] + "." + arrayValues[1] + "." + arrayValues[2];

        return TextUtils.isEmpty(shortVer) ? "" : shortVer;
    }

    /** H5 调起身份证识别 */
    public static void trackIdCardDetect() {
        logActionFlag("js_", "startIDCardDetect");
    }

    /**
     * Example: channel "abc", from "js_" and flag "startIDCardDetect" give the event
     * "actFlag:abc_js_startIDCardDetect". Calling getChannel here can trigger the first APK scan.
     */
    public static void logActionFlag(String from, String flag) {
        StatsManager.getInstance().uploadCustomEvent("actFlag:" + StatisticsUtils.getChannel() + "_" + from + flag);
    }

    /**
     * 检测版本号是否改变
     */
    public static boolean isNewVersion(Context context) {
        // Returns false only when the meta file exists and both the stored code and the stored
        // name match the installed package. A missing file, a read error or any mismatch returns
        // true. This method does not update the file; saveVersionMeta does.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception ex) {
            // The RuntimeException carries no cause, so the original package-lookup error is lost.
            throw new RuntimeException();
        }
        File f = new File(context.getFilesDir(), "storage/version_meta");
        if (f.exists()) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream(new FileInputStream(f));
                String ver = dis.readUTF();
                long code = dis.readLong();
                if (pi.versionCode == code && TextUtils.equals(pi.versionName, ver)) {
                    // It's NOT a 'new' version.
                    return false;
                }
            } catch (Throwable ex) {
                // Ignore exception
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
        // It's a 'new' version.
        return true;
    }

    /**
     * 根据packagename判断app是否安装
     */
    public static boolean isAppInstalled(String pkgName) {
        PackageManager pm = ProcessHelper.appContext.getPackageManager();
        // With GET_UNINSTALLED_PACKAGES the list also includes apps that were removed but still
        // keep their data, so those count as installed.
        List<PackageInfo> pkgList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (PackageInfo pkgInfo : pkgList) {
            if (pkgInfo.packageName.equals(pkgName)) {
                return true;
            }
        }

        return false;
    }

    public static long getVersionCode() {
        // Stays 0 when the package lookup fails.
        long code = 0;
        try {
            PackageManager pm = ProcessHelper.appContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ProcessHelper.appContext.getPackageName(), 0);
            code = pi.versionCode;
        } catch (Exception ex) {
            // ignore the exception
        }
        return code;
    }

    /**
     * 存储版本信息
     */
    public static void saveVersionMeta(Context context) {
        // Writes the name first and then the code, the layout that the three readers expect. Any
        // failure becomes a RuntimeException without a cause.
        DataOutputStream dos = null;
        try {
            File f = new File(context.getFilesDir(), "storage/version_meta");

            // The storage folder is created if missing, because FileOutputStream does not create
            // parent folders.
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            dos = new DataOutputStream(new FileOutputStream(f));
            dos.writeUTF(pi.versionName);
            dos.writeLong(pi.versionCode);
            dos.flush();
        } catch (Exception ex) {
            throw new RuntimeException();
        } finally {
            // If the stream was never opened, dos is null here, and the resulting exception is
            // caught and printed.
            try {
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理服务端，合并channel和其他信息
     * 如：examplecorp+CS02956
     */
    public static void setExtraInfo(String info) {
        // Blank input leaves the previous value in place.
        if (!StringUtils.isBlank(info)) {
            extraInfo = info;
        }
    }

    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Comparing in lower case makes "HUAWEI" and "Huawei" both match.
        return manufacturer.toLowerCase().contains("huawei");
    }

    /**
     * 判断用户是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        final String packageName = "com.tencent.mm";
        // Scans the full installed-package list for the WeChat package name.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取渠道号：华为机型优先读取剪切板，其次读取 APK 中的 META-INF/channel
     */
    public static String getChannel() {
        try {
            if (isHuawei()) {
                if (!TextUtils.isEmpty(cachedChannel)) {
                    return cachedChannel;
                }
                // readClipboardChannel can also set jumpTarget as a side effect.
                cachedChannel = StatisticsUtils.readClipboardChannel();
                if (!TextUtils.isEmpty(cachedChannel)) {
                    return cachedChannel;
                }
            }
        } catch (Exception e) {
            // 读取剪切板有异常 不处理
        }

        // This also returns the default once it has been stored, so a failed scan is not repeated.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        ZipFile zipfile = null;
        String sourceDir = ProcessHelper.appContext.getApplicationInfo().sourceDir;
        String channelNumber = null;
        try {
            // sourceDir is the path of the installed APK, which is opened as a zip archive.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                // Only the first entry whose name contains this text is used. The loop breaks
                // after it even when the entry is empty.
                if (entry.getName().contains("META-INF/channel")) {

                    if (entry.getSize() > 0) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(zipfile.getInputStream(entry)));
                        String tmp;
                        // Each line is decrypted separately. The last line that decrypts
                        // successfully wins, and a failed line keeps the earlier value.
                        while ((tmp = in.readLine()) != null) {
                            try {
                                channelNumber = new String(DesUtil.decryptDES(tmp.getBytes(), "DES_KEY_PLACEHOLDER"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        in.close();
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!TextUtils.isEmpty(channelNumber)) {
            // Example: "ABC[home]" sets jumpTarget to "home" and the channel to "abc". Without
            // brackets the whole value is only lowercased.
            if (channelNumber.contains("[") && channelNumber.contains("]")) {
                jumpTarget = channelNumber.substring(channelNumber.indexOf("[") + 1, channelNumber.indexOf("]"));
                channelNumber = channelNumber.substring(0, channelNumber.indexOf("[")).toLowerCase();
            } else {
                channelNumber = channelNumber.toLowerCase();
            }
            channel = channelNumber;
        }

        // When neither source produced a channel, the default is stored in channel as well, so
        // later calls return it directly.
        String channelInUI = channel;
        if (TextUtils.isEmpty(channelInUI)) {
            channelInUI = "examplecorp";
        }
        DebugLog.log("getsalesinfo====channel======>" + channelInUI);
        DebugLog.log("getsalesinfo====jumptarget======>" + getJumpTarget());
        channel = channelInUI;
        return channelInUI;
    }

    /**
     * 判断用户是否安装支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the alipays scheme.
        ComponentName comp = it.resolveActivity(context.getPackageManager());
        if (comp == null) {
            return false;
        } else {
            return true;
        }
    }

    public static String getJumpTarget() {
        return jumpTarget;
    }

    public static String getDeviceId() {
        return ZASecurity.getDeviceId(ProcessHelper.appContext);
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Example: channel "abc" with extra info "x y" becomes "abc+x y", which encodes to
     * "abc%2Bx+y". Without extra info only the channel is encoded.
     */
    public static String getEncodedChannelInfo() {
        String encodedChannelInfo;
        if (StringUtils.isBlank(getExtraInfo())) {
            encodedChannelInfo = getChannel();
        } else {
            encodedChannelInfo = getChannel() + "+" + getExtraInfo();
        }

        return URLEncoder.encode(encodedChannelInfo);
    }

    /**
     * 获取最后一次版本的版本号
     */
    public static long getSavedVersionCode() {
        // Returns 0 when the file is missing or cannot be read. The name is read and discarded
        // first, because it comes before the code in the file.
        DataInputStream dis = null;
        long savedCode = 0L;
        try {
            File f = new File(ProcessHelper.appContext.getFilesDir(), "storage/version_meta");
            if (f.exists()) {
                dis = new DataInputStream(new FileInputStream(f));
                dis.readUTF();
                savedCode = dis.readLong();
            }
        } catch (Throwable ex) {
            // Ignore any exception
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedCode;
    }

    /*
     * 获取最后一次版本的版本名
     */
    public static String getSavedVersionName() {
        DataInputStream dis = null;
        // "0.0.0" is returned when there is no file. The code is still read, so the name is
        // returned only when the file holds both fields.
        String savedVer = "0.0.0";
        try {
            File f = new File(ProcessHelper.appContext.getFilesDir(), "storage/version_meta");
            if (f.exists()) {
                dis = new DataInputStream(new FileInputStream(f));
                String ver = dis.readUTF();
                dis.readLong();
                savedVer = ver;
            }
        } catch (Throwable ex) {
            // Ignore any exception
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedVer;
    }


    /**
     * 取剪切板中的渠道信息
     */
    private static String readClipboardChannel() {
        // A channel saved from an earlier clipboard read comes first, so a successful clipboard
        // parse is reused even after the clipboard changes.
        String cchannel = PrefsStore.instance.getString("clipboard_channel");
        if (!TextUtils.isEmpty(cchannel)) {
            return cchannel;
        }
        String channel = "";
        try {
            ClipboardManager cm =
                    (ClipboardManager) ProcessHelper.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0 && !TextUtils.isEmpty(
                    clipData.getItemAt(0).getText())) {
                // Example: the clipboard text {"channel":"abc","target":"home"} returns "abc",
                // saves it, and sets jumpTarget to "home". Text that is not JSON throws, and the
                // method returns an empty string.
                String clipboardStr = clipData.getItemAt(0).getText().toString();
                JSONObject json = new JSONObject(clipboardStr);
                if (json.has("channel")) {
                    channel = json.getString("channel");
                    if (!TextUtils.isEmpty(channel)) {
                        PrefsStore.instance.putString("clipboard_channel", channel);
                    }
                }
                if (json.has("target")) {
                    jumpTarget = json.getString("target");
                }
            }
        } catch (Exception e) {
            return channel;
        }
        return channel;
    }
}
