/*
 * Fetches plugin info and, when the patch file named in its URL is newer than the last one
 * installed for that version and fits this build's channel, downloads it and hands it to Tinker.
 * Each install is recorded in preferences under a key like "tinker_123.apk", holding the patch
 * timestamp that later checks compare against. Download progress, download failure and a response
 * with no data are all ignored.
 */
package com.minofen.user.manager;

import android.content.Context;
import android.net.Uri;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.webtool.FileDownloader;
import com.minofen.user.data.PluginInfo;
import com.minofen.user.provider.PluginInfoProvider;

public class PluginUpdater {

    private static PluginUpdater instance = new PluginUpdater();

    private PluginUpdater() {
    }

    public static synchronized PluginUpdater getInstance() {
        return instance;
    }

    private String buildPluginFileName(String version, String type) {
        return type + "_" + version + ("tinker".equalsIgnoreCase(type) ? ".apk" : ".jar");
    }


    private void upgradeTinkerPatch(final Context context, final PluginInfo pluginInfo) {
        // updateIfNewer must run first because it fills info.channel from the file name, which
        // isChannelMatch then reads; the && also skips the channel check when nothing is newer.
        if (updateIfNewer(pluginInfo, "tinker") && isChannelMatch(pluginInfo)) {
            FileDownloader downloader = new FileDownloader(context);
            downloader.download(pluginInfo.updateJarUrl, null, false, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgressUpdated(int progress, int maxProgress) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onSuccess(String dexPath) {
                    TinkerInstaller.onReceiveUpgradePatch(context, dexPath);
                    // The key uses the app's short version name without dots, e.g. "1.2.3" gives
                    // "tinker_123.apk", so it lines up only with checks whose file name carries
                    // version "123".
                    PrefsUtil.putLong(buildPluginFileName(
                            AppPackageUtil.getShortVersionName().replace(".", ""), "tinker"), pluginInfo.lastModified);
                }
            });
        }
    }

    private boolean isChannelMatch(PluginInfo pluginInfo) {
        // Passes when the build has no channel, when the patch targets "all", or when both
        // channels match ignoring case.
        return StringUtil.isEmpty(AppPackageUtil.getChannel()) ||
                ("all".equalsIgnoreCase(pluginInfo.channel) || AppPackageUtil.getChannel().equalsIgnoreCase(pluginInfo.channel));
    }


    private boolean updateIfNewer(PluginInfo info, String type) {
        boolean ret = false;
        if (info != null && info.updateJarUrl != null) {
            // E.g. a URL ending in "all_123_1600.apk" gives file "all_123_1600", so channel "all",
            // version "123" and timestamp 1600; it counts as newer when 1600 exceeds the value
            // stored under "tinker_123.apk", whose default of -1 lets any non-negative timestamp
            // pass.
            String path = Uri.parse(info.updateJarUrl).getLastPathSegment();
            String file = path.substring(0, path.lastIndexOf("."));
            String[] splits = file.split("_");
            // File names that do not split into exactly three parts are never treated as updates.
            if (splits.length == 3) {
                String version = splits[1];
                long lastModified = Long.valueOf(splits[2]);
                if (lastModified > PrefsUtil.getLong(buildPluginFileName(version, type), -1L)) {
                    // jar包名由渠道_版本_时间戳 决定
                    info.channel = splits[0];
                    info.lastModified = lastModified;
                    info.version = version;
                    ret = true;
                }
            }
        }
        return ret;
    }

    public void checkForUpdates(final Context context) {
        final PluginInfoProvider provider = new PluginInfoProvider();
        provider.fetchPluginInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                upgradeTinkerPatch(context, ((PluginInfo) data));
            }

            @Override
            public void onNoData(int code, ResponseBase response) {

            }
        });
    }
}
