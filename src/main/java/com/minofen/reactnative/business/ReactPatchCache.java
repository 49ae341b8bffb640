/*
 * Keeps the React Native hot-update configuration and turns it into patches. The configuration is
 * restored from PreferenceCache on first access, or it arrives through updateConfig. Each time a
 * configuration is applied, a non-null one is persisted, the data is regrouped by route key into
 * version maps ordered newest first, and patches are downloaded. getPatch and getActivePatch walk
 * a route's versions from newest to oldest and return the first patch that reports itself active.
 * patchMap is the shared state, and it is replaced as a whole while the instance lock is held.
 */
package com.minofen.reactnative.business;

import android.text.TextUtils;

import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * 热更新版本记录
 *
 * */

public class ReactPatchCache {
    /**
     * Maps each route key to its bundle versions. Every TreeMap uses VersionComparator, so
     * iteration starts at the highest version.
     */
    private HashMap<String, TreeMap<Long, ReactRouteInfo> > patchMap = new HashMap<>();
    private static ReactPatchCache instance;
    private ReactPatchConfigureList config;

    /**
     * Restores the last persisted configuration, so patches can be resolved before a fresh fetch
     * returns. If nothing is cached, parseConfig yields an empty map and nothing is downloaded.
     */
    private ReactPatchCache() {
        config = PreferenceCache.instance.getObject("RNBundleConfigCacheKey", ReactPatchConfigureList.class);
        applyConfig(config);
    }

    public static ReactPatchCache getInstance() {
        if (null == instance) {
            instance = new ReactPatchCache();
        }
        return instance;
    }

    public void updateConfig(ReactPatchConfigureList config) {
        applyConfig(config);
    }

    /**
     * Only a non-null config is persisted, but patchMap is always rebuilt. Passing null therefore
     * clears the in-memory routes and keeps the stored copy.
     */
    private synchronized void applyConfig(ReactPatchConfigureList config) {
        this.config = config;
        if (null != this.config) {
            PreferenceCache.instance.putObject("RNBundleConfigCacheKey", this.config);

        }
        patchMap = parseConfig(config);
        // Downloads start only after the new map is installed, because downloadPatches reads
        // patchMap.
        downloadPatches();
    }

    public synchronized void reset() {
    }
    /**
     * 获取RN激活配置patch信息
     * */
    public ReactGoogleDiffPatch getActivePatch(String key) {
        ReactGoogleDiffPatch rnPatch = null;
        if (patchMap == null || patchMap.keySet() == null) {
            return rnPatch;
        }

        TreeMap<Long, ReactRouteInfo> map = patchMap.get(key);
        if (map == null || map.keySet() == null) {
            return rnPatch;
        }

        // Iteration runs from the newest version down. With versions 5, 3 and 1, where 5 is not
        // yet active but 3 and 1 are, version 3 is returned.
        for (Long k : map.keySet()) {
            ReactRouteInfo value = map.get(k);
            ReactGoogleDiffPatch candidate = buildPatch(key,value);
            if (candidate != null && candidate.patchActive()) {
                rnPatch = candidate;
                break;
            }
        }
        return rnPatch;
    }

    private void downloadPatches() {
        if (patchMap == null || patchMap.keySet() == null) {
            return;
        }

        for (String key : patchMap.keySet()) {
            TreeMap<Long, ReactRouteInfo> map = patchMap.get(key);
            // The route's active patch is requested first, ahead of the loop over all its
            // versions.
            ReactGoogleDiffPatch reactPatch = getActivePatch(key);

            if (reactPatch != null) {
                reactPatch.download(AppEnv.context);
            }
            if (map.keySet() == null) {
                continue;
            }

            for (Long k : map.keySet()) {
                ReactGoogleDiffPatch rnPatch = buildPatch(key,map.get(k));
                // Every version that passes the validity check and has not expired is downloaded,
                // whether or not it is active yet.
                if (rnPatch != null && rnPatch.isValidityPatch() && !rnPatch.patchExpired()) {
                    rnPatch.download(AppEnv.context);
                }
            }
        }
    }

    /**
     * 按版本号从大到小排序
     * */
    public static class VersionComparator implements Comparator<Object> {

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareVersions((Long) obj1, (Long) obj2);
        }

        public int compareVersions(Long obj1AsLong, Long obj2AsLong) {
            // Negating the natural order sorts in descending order. For example, compare(5L, 3L)
            // is negative, so 5 comes before 3.
            return -obj1AsLong.compareTo(obj2AsLong);
        }
    }

    /**
     * 从热更新配置中读取bundleKey对应的热更新信息
     * */
    private HashMap<String, TreeMap<Long, ReactRouteInfo>>  parseConfig(ReactPatchConfigureList config) {
        HashMap<String, TreeMap<Long, ReactRouteInfo> >  patchMap = new HashMap<>();

        if (null == config || null == config.data) {
            return patchMap;
        }
        for (ReactPatchConfigureInfo info:config.data) {
                String key = info.getRouteKey();
                List<ReactRouteInfo> list = info.list;
                if (null == list) {
                    continue;
                }
                for (ReactRouteInfo metaRNInfo:list
                     ) {
                    // Entries whose route key is null or empty are skipped entirely.
                    if (!TextUtils.isEmpty(key)) {
                        long version = metaRNInfo.getBundleVersion();
                        TreeMap<Long, ReactRouteInfo> map = patchMap.get(key);
                        if (null == map) {
                            map = new TreeMap<Long, ReactRouteInfo>(new VersionComparator());
                        }
                        // If a route lists the same version twice, the later entry replaces the
                        // earlier one.
                        map.put(version, metaRNInfo);
                        if (patchMap.containsValue(map)) {
                            continue;
                        }
                        patchMap.put(key, map);
                    }
                }
        }
        return patchMap;
    }
    /**
     * 获取最新配置信息
     * */
    public ReactGoogleDiffPatch getPatch(String key) {
        return findPatch(key, true);
    }

    private synchronized ReactGoogleDiffPatch findPatch(String key, boolean includeExtra) {
        // Returns null for an empty key or a route missing from the configuration. Otherwise it
        // returns the newest active patch, which can itself be null.
        if (TextUtils.isEmpty(key) || patchMap == null || patchMap.get(key) == null) {
            return null;
        }

        return getActivePatch(key);
    }
    /**
     * 根据路由信息构建热更新patch
     * */
    private ReactGoogleDiffPatch buildPatch(String key,ReactRouteInfo info) {
        ReactGoogleDiffPatch.GoogleDiffPatchBuilder builder = new ReactGoogleDiffPatch.GoogleDiffPatchBuilder(AppEnv.context);
        // Effect and expire times are divided by 1000, turning the milliseconds from
        // ReactRouteInfo into seconds. An unparsable date arrives as 0 and stays 0. With null
        // info, the builder is built with its defaults only.
        if (null != info) {
            ((ReactGoogleDiffPatch.GoogleDiffPatchBuilder) ((ReactGoogleDiffPatch.GoogleDiffPatchBuilder) builder.setPatchMD5(info.getBundleMd5())
                    .setPatchUrl(info.getBundleUrl())
                    .setVerifyPatchMD5(true)
                    .setUseCache(true)
                    .setPatchVersion(info.getBundleVersion()))
                    .setRouteKey(key))
                    .setEffectTime(info.getEffectTime() / 1000)
                    .setExpireTime(info.getExpireTime() / 1000);
       }

        return builder.build();
    }
}
