/*
 * Reads identity data for the running app: its sales channel, its version code and name, its
 * device id, and which other apps are installed. The channel is read once from a DES-encrypted
 * entry under META-INF in the installed APK and split into a channel and a jump target. Both are
 * cached in static fields, so later calls skip the APK scan. The version name and code are written
 * to storage/version_meta under the files directory, so saveVersionMeta must have run before
 * isVersionChanged and the stored-version getters can see anything but their defaults. Activity
 * names from the manifest feed a route map keyed by ACTION_URI fields and RouteAlias values.
 */
package com.minofen.base.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.za.tracker.EventTracker;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.manager.annotation.RouteAlias;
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
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/*
 * 渠道来源于apk中
 */
public class AppPackageUtil {

    /**
     * Cached channel. Empty means getChannel has not resolved it yet. Once getChannel returns, it
     * is never empty, because the fallback value is written back here.
     */
    public static String channel = "";
    /**
     * Text between the first '[' and the first ']' of the decrypted channel line. It stays empty
     * when that line has no brackets or getChannel has not run.
     */
    public static String jumpTarget = "";

    /**
     * Returns the installed package's versionCode, or 0 when the package lookup throws.
     */
    public static long getVersionCode() {
        long code = 0L;
        try {
            PackageInfo packageInfo = AppUtil.context.getPackageManager()
                    .getPackageInfo(AppUtil.context.getPackageName(), 0);
            // The int versionCode is widened to long here.
            code = packageInfo.versionCode;
        } catch (Exception e) {

        }

        return code;
    }

    /**
     * Walks every installed package and returns true at the first whose name equals the fixed
     * package name. It returns false when the list is null or nothing matches.
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detects any activity that resolves a VIEW intent for the alipays scheme URI. It checks for a
     * handler of that scheme, not for a particular package name.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        return componentName != null;
    }

    /**
     * Null or empty origins are ignored, so a saved origin is never overwritten with an empty one.
     */
    public static void saveBizOrigin(String origin) {
        if (!StringUtil.isEmpty(origin)) {
            PrefsUtil.putString("intent_key_biz_origin", origin);
        }
    }

    private static String getBizOrigin() {
        // Returns the saved origin, or the fixed default when none has been stored.
        return PrefsUtil.getString("intent_key_biz_origin", "exampleco");
    }

    public static void logActionFlag(String actionTag, String flag) {
        // The event name is 'actFlag:' + channel + '_' + tag + flag, with no separator between tag
        // and flag. For example, channel 'abc', tag 'pay' and flag '1' give 'actFlag:abc_pay1'.
        // This may trigger the APK scan in getChannel on first use.
        EventTracker.getInstance().track("actFlag:" + getChannel() + "_" + actionTag + flag);
    }

    public static String getEncodedChannel() {
        // Because getBizOrigin falls back to a non-empty default, the second branch is the one
        // normally taken. For example, channel 'abc' and origin 'x' give 'abc+x', which encodes to
        // 'abc%2Bx'. The one-argument URLEncoder.encode uses the platform default charset.
        return StringUtil.isEmpty(getBizOrigin()) ? URLEncoder.encode(getChannel())
                : URLEncoder.encode(getChannel() + "+" + getBizOrigin());
    }

    //app渠道
    public static String getChannel() {
        // A cached value short-circuits the whole APK scan below.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // sourceDir is the path of the installed base APK, which is opened as a zip to reach its
        // META-INF entries.
        String apkPath = AppUtil.context.getApplicationInfo().sourceDir;
        ZipFile apkZip = null;
        BufferedReader reader = null;
        String content = null;
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<?> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                // Matches any entry whose path contains META-INF/channel, so entry names with a
                // suffix match too.
                if (name.contains("META-INF/channel")) {
                    // getSize returns -1 when the size is unknown. An entry of zero or unknown
                    // size is not read, but it still ends the search, because the break below runs
                    // either way.
                    if (entry.getSize() > 0) {
                        reader = new BufferedReader(new InputStreamReader(
                                apkZip.getInputStream(entry)));
                        String str = null;
                        // Every line is decrypted in turn. The last line that decrypts without
                        // error sets content, and a line that fails leaves the value from earlier
                        // lines in place.
                        while ((str = reader.readLine()) != null) {
                            try {
                                // The decrypted bytes are decoded with the platform default
                                // charset.
                                str = new String(
                                        DesUtil.decryptDES(str.getBytes(), "CHANGEME"));
                                content = str;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        reader.close();
                    }
                    // 只读取第一个渠道文件
                    break;
                } else {
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 删除[ddd]格式字符
        if (!TextUtils.isEmpty(content)) {
            // Example: a decrypted 'ABC[home]' gives jumpTarget 'home' and channel 'abc'.
            if (content.contains("[") && content.contains("]")) {
                jumpTarget = content.substring(content.indexOf("[") + 1, content.indexOf("]"));
                channel = content.substring(0, content.indexOf("[")).toLowerCase();
            } else {
                // Without both brackets, the whole line is lowercased and jumpTarget keeps its
                // previous value.
                channel = content.toLowerCase();
            }
        }

        String showChannel = channel;
        // When no channel was found, the fixed default is cached, so a scan that found nothing is
        // not repeated on later calls.
        if (TextUtils.isEmpty(showChannel)) {
            showChannel = "exampleco";
        }
        DebugLog.log("getsalesinfo====channel======>" + showChannel);
        DebugLog.log("getsalesinfo====jumptarget======>" + getJumpTarget());
        channel = showChannel;

        return channel;
    }

    public static String getShortVersionName() {
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = AppUtil.context.getPackageManager()
                    .getPackageInfo(AppUtil.context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text 'null'.
            versionName = String.valueOf(packageInfo.versionName);
        } catch (Exception e) {
        }
        String[] splitP = versionName.split("\\.");
        String appVersion = splitP.length < 3 ? versionName
                : splitP[0] + "." + splitP[1] + "." + splitP[2];
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "";
        }
        return appVersion;
    }

    public static String getDeviceId() {
        return ZASecurity.getDeviceId(AppUtil.context);
    }

    public static String getJumpTarget() {
        return jumpTarget;
    }

    /**
     * Reads storage/version_meta, laid out by saveVersionMeta as a modified-UTF name followed by
     * an 8-byte long code. It returns '0.0.0' when the file is missing or unreadable.
     */
    public static String getStoredVersionName() {
        DataInputStream dis = null;
        String versionName = "0.0.0";
        try {
            File versionMeta = new File(AppUtil.context.getFilesDir(), "storage/version_meta");
            if (versionMeta.exists()) {
                dis = new DataInputStream(new FileInputStream(versionMeta));
                String savedVersionName = dis.readUTF();
                // The code is read and dropped. Since versionName is assigned only after this
                // read, a file without a complete code yields the default name.
                dis.readLong();
                versionName = savedVersionName;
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
        return versionName;
    }

    /**
     * Skips past the name with readUTF to reach the long. It returns 0 when the file is absent or
     * cannot be read.
     */
    public static long getStoredVersionCode() {
        DataInputStream dis = null;
        long versionCode = 0;
        try {
            File versionMeta = new File(AppUtil.context.getFilesDir(), "storage/version_meta");
            if (versionMeta.exists()) {
                dis = new DataInputStream(new FileInputStream(versionMeta));
                dis.readUTF();
                versionCode = dis.readLong();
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
        return versionCode;
    }

    /**
     * Overwrites storage/version_meta with versionName via writeUTF, then versionCode via
     * writeLong; the three readers depend on this order. Any failure is rethrown as an unchecked
     * RuntimeException.
     */
    public static void saveVersionMeta(Context context) {
        File versionMeta = new File(context.getFilesDir(), "storage/version_meta");
        DataOutputStream output = null;
        try {
            if (!versionMeta.getParentFile().exists()) {
                versionMeta.getParentFile().mkdirs();
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (!versionMeta.getParentFile().exists()) {
                versionMeta.getParentFile().mkdirs();
            }
            output = new DataOutputStream(new FileOutputStream(versionMeta));
            output.writeUTF(packageInfo.versionName);
            // The int versionCode is stored as an 8-byte long, which is what readLong expects.
            output.writeLong(packageInfo.versionCode);
            output.flush();
        } catch (Exception e) {
            throw new RuntimeException();
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true unless the stored file exists, reads completely, and both its code and name
     * equal the installed ones. A missing or unreadable file counts as changed. Call this before
     * saveVersionMeta, since saving makes the file match the installed version.
     */
    public static boolean isVersionChanged(Context context) {
        boolean changed = true;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            throw new RuntimeException();
        }
        File versionMeta = new File(context.getFilesDir(), "storage/version_meta");
        if (versionMeta.exists()) {
            DataInputStream input = null;
            try {
                input = new DataInputStream(new FileInputStream(versionMeta));
                String savedVersionName = input.readUTF();
                long savedVersionCode = input.readLong();
                // By De Morgan, this condition holds exactly when the codes are equal and the
                // names are equal.
                if (!(packageInfo.versionCode != savedVersionCode || !TextUtils.equals(
                        packageInfo.versionName, savedVersionName))) {
                    changed = false;
                }
            } catch (Throwable e) {
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return changed;
    }

    public static boolean isPackageInstalled(String packageName) {
        // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their data,
        // so those match too. The name comparison is exact and case-sensitive.
        List<PackageInfo> list = AppUtil.context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : list) {
            if (packageInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists all the Activities present in the application.
     *
     * @param app Application context
     * @return List of activity names
     */
    public static ArrayList<String> getActivityNames(Application app) {
        final ArrayList<String> actNameList = new ArrayList<String>();
        final PackageManager pm = app.getPackageManager();
        try {
            // Any failure, including a null activities array when none are declared, is logged,
            // and the names collected so far are returned.
            PackageInfo pInfos = pm.getPackageInfo(app.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            for (int i = 0; i < pInfos.activities.length; i++) {
                actNameList.add(pInfos.activities[i].name);
            }
        } catch (Throwable t) {
            LogUtil.error(t.getMessage());
        }
        return actNameList;
    }

    /**
     * Maps each route URI to an activity class name. A non-empty static String ACTION_URI adds one
     * entry, then each RouteAlias value adds another. A later put replaces an earlier one, so a
     * URI claimed twice maps to the activity processed last.
     */
    public static HashMap<String, String> getActionUriMap(Application app) {
        HashMap<String, String> actionUriMap = new HashMap<String, String>();
        for (String activityName : getActivityNames(app)) {
            try {
                // Class.forName initializes the class, running its static initializers. A class
                // that cannot be found is skipped.
                Class<?> clazz = Class.forName(activityName);
                try {
                    // getDeclaredField sees only fields declared on the class itself, not
                    // inherited ones. A missing, inaccessible, non-static or non-String field ends
                    // up in the empty catch.
                    Field uriFields = clazz.getDeclaredField("ACTION_URI");
                    if (!TextUtils.isEmpty((String) uriFields.get(null))) {
                        actionUriMap.put((String) uriFields.get(null),
                                activityName);
                    }
                } catch (Exception e) {

                }
                RouteAlias anno = clazz.getAnnotation(RouteAlias.class);
                if (anno != null) {
                    String[] actionUris = anno.value();
                    if (actionUris != null) {
                        for (String uri : actionUris) {
                            actionUriMap.put(uri, activityName);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {

            }
        }
        return actionUriMap;
    }

}
