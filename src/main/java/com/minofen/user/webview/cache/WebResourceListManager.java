/*
 * Holds the list of cacheable web resources, keyed by Uri-encoded URL, with each entry's MD5 and
 * type. The list is loaded from PreferenceCache at construction and replaced when
 * fetchResourceList gets a server response. Both paths go through applyResourceList, which
 * persists the response, rebuilds the map and asks the download engine to fetch every listed URL.
 * For server data only, it also deletes cache files not named in the new list. Lookups encode the
 * URL the same way the map keys are built.
 */
package com.minofen.user.webview.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.webview.cache.data.WebResourceListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存资源管理类，负责管理缓存资源的列表，该类处理资源列表请求、缓存、缓存校验、资源下载等逻辑
 */
public class WebResourceListManager {
    /**
     * Preference key under which the last applied response is stored and reloaded on the next
     * start.
     */
    private static String cacheKey = "WEB_RESOURCE_LIST_CACHE_KEY";
    private static WebResourceListManager instance = new WebResourceListManager();

    public static WebResourceListManager getInstance() {
        return instance;
    }

    private final ConcurrentHashMap<String, WebResourceInfo> resources;

    private final Object lock = new Object();



    private WebResourceListManager() {
        this.resources = new ConcurrentHashMap<>();
        // Restores the saved list with convert false, so startup never deletes cache files; a
        // missing saved object yields an empty map.
        applyResourceList(PreferenceCache.instance.getObject(cacheKey
                , WebResourceListResponse.class)
                ,false);
    }

    /**
     * 根据 url 判断该资源是否在管理的 url 列表中
     * @param url 资源的url
     * @return true，表示该资源已被缓管理，可尝试加载缓存
     */
    boolean isCached(String url) {
        // Only tells whether the URL is listed; whether the file exists and its MD5 matches is
        // checked by WebResourceFileStore.
        return resources.containsKey(Uri.encode(url));
    }

    /**
     * @param url 资源的url
     * @return 返回 url 对应的 WebResourceInfo 对象
     */
    WebResourceInfo getResource(String url) {
        return resources.get(Uri.encode(url));
    }

    /**
     * 调用接口获取资源列表，并触发缓存
     */
    public void fetchResourceList() {
        NetCaller.request(WebResourceListResponse.class, HttpMethod.POST, UrlConfig.getModooH5VersionsUrl(), null,
                null, false, new EmptyResponseCallback<WebResourceListResponse>() {
                    @Override
                    public void onSuccess(WebResourceListResponse responseBase) {
                        // convert true enables removing files no longer listed; a failed request
                        // leaves the current list untouched.
                        applyResourceList(responseBase,true);
                    }

                    @Override
                    public void onFailure(ResponseBase responseBase) {
                    }

                });
    }

    private void applyResourceList(WebResourceListResponse responseBase,boolean convert) {
        // The work runs on the computation scheduler and synchronizes on the single lock object it
        // emits, so two list updates never rebuild the map at the same time.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> emitLock(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe((io.reactivex.functions.Consumer<Object>) o -> {
                    synchronized (o) {
                        saveResourceList(responseBase,convert,o);
                    }
                });
    }

    private void emitLock(ObservableEmitter emitter) throws Exception {
        emitter.onNext(lock);
    }

    private void saveResourceList(WebResourceListResponse response,boolean convert, Object lockObject) throws Exception {
        //保存data
        PreferenceCache.instance.putObject(cacheKey, response);
        // The map is emptied before being refilled, so a lookup during the rebuild can miss an
        // entry that is still listed.
        resources.clear();
        Set<String> encodeUrlNameSet = new HashSet<>();
        if (response != null && response.getData() != null) {
            for (WebResourceListResponse.WebResourceList data : response.getData()) {
                if (data == null) {
                    continue;
                }
                WebResourceListResponse.WebResourceManifest manifest = data.getManifest();
                if (manifest == null) {
                    continue;
                }
                List<WebResourceListResponse.Resource> manifestResources = manifest.getResources();
                if (manifestResources == null) {
                    continue;
                }
                for (WebResourceListResponse.Resource resource : manifestResources) {
                    if (resource == null) {
                        continue;
                    }
                    String url = resource.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    WebResourceInfo info = new WebResourceInfo(resource.getMd5(), resource.getType());
                    String encodeUrl = Uri.encode(url);

                    // This put must precede fetch: the engine's cache check reads this info to
                    // compare MD5s, so a file that already matches is served without downloading.
                    resources.put(encodeUrl, info);

                    // Same derivation as WebResourceFileStore.getCacheFile, giving the file name
                    // that marks this resource as still in use.
                    String encodeUrlName = HashUtil.getHashCode(encodeUrl, HashUtil.HashType.MD5);
                    encodeUrlNameSet.add(encodeUrlName);

                    //尝试下载该资源
                    WebResourceDownLoadEngine.getInstance().fetch(url, info);
                }
            }
        }
        // Cleanup runs only after a server response with a null body or returnCode 0 or 200; a
        // null response leaves the name set empty, so every file in the directory is deleted.
        if (convert && (response == null || response.returnCode == 0 || response.returnCode == 200)) {
            File dir = WebResourceFileStore.getCacheDir();
            if (!dir.exists()) {
                return;
            }
            File[] files = dir.listFiles();
            if(files == null || files.length == 0){
                return;
            }
            for (File file : files) {
                if(file == null){
                    continue;
                }
                String fileName = file.getName();
                // A file survives only if its name belongs to a resource in the new list; any
                // other file in the directory is deleted.
                if(encodeUrlNameSet.contains(fileName)){
                    continue;
                }
                boolean res = file.delete();
                if(res){
                    LogUtils.debug("delete unused resource success:"+fileName);
                } else {
                    LogUtils.debug("delete unused resource failure:"+fileName);
                }
            }
        }
    }
}
