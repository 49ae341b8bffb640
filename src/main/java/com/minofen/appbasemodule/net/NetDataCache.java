/*
 * Keeps two string maps in SharedPreferences handles taken from AppConfig: one maps a URL to its
 * ETag, the other maps a URL to its cached response text. The single instance is created lazily on
 * first getInstance call, and every method locks on it, so reads and writes from different threads
 * run one at a time. Writes use commit() and print any exception rather than throw it.
 */
package com.minofen.appbasemodule.net;

import android.content.SharedPreferences;

import com.minofen.appbasemodule.AppConfig;

public class NetDataCache {

    private SharedPreferences netOriDataCache;
    private SharedPreferences netOriDataKeyCache;
    private static NetDataCache instance;

    private NetDataCache() {
        this.netOriDataKeyCache = AppConfig.instance.getNetworkDataKeyCacheHandler();
        this.netOriDataCache = AppConfig.instance.getNetworkDataCacheHandler();
    }

    public synchronized static NetDataCache getInstance() {
        if (instance == null) {
            instance = new NetDataCache();
        }
        return instance;
    }

    /**
     * Mapping url to Etag
     */
    public synchronized void addEtag(String url, String ETag) {
        try {
            this.netOriDataKeyCache.edit().putString(url, ETag).commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public synchronized String getEtag(String url) {
        String tagresult = "";
        // The contains check plus the "" default means a URL with no entry and a URL stored with
        // an empty value both return an empty string.
        if (netOriDataKeyCache.contains(url)) {
            tagresult = netOriDataKeyCache.getString(url, "");
        }
        return tagresult;
    }

    public synchronized void addData(String url, String data) {
        try {
            this.netOriDataCache.edit().putString(url, data).commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public synchronized String getData(String url) {
        String datacache = "";
        if (netOriDataCache.contains(url)) {
            datacache = netOriDataCache.getString(url, "");
        }
        return datacache;
    }

    public synchronized void clearData() {
        try {
            // Both stores are cleared in turn; if the first commit throws, the catch skips the
            // second, so the data store stays filled.
            this.netOriDataKeyCache.edit().clear().commit();
            this.netOriDataCache.edit().clear().commit();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
