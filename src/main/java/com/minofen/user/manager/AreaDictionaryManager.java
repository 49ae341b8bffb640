/*
 * Supplies the area dictionary to a DataCallback. When a copy is saved under the
 * AREA_DICTIONARY_DATA preference key, that JSON copy is used; otherwise the dictionary is fetched
 * by POST from the administrative-area URL and then saved under that key. A saved copy is answered
 * at once on the caller's thread, while a fetched one is handed back through the main-thread
 * handler. Each method first asks the Robust PatchProxy whether an installed patch takes over the
 * call, and returns at once if it does.
 */
package com.minofen.user.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.AreaDictionary;

@NBSInstrumented
public class AreaDictionaryManager {

    /**
     * Robust sets this when a patch for the class is loaded, and the PatchProxy calls below
     * consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built eagerly when the class loads. It holds no state of its own, so all callers share one
     * stateless instance.
     */
    private static final AreaDictionaryManager instance = new AreaDictionaryManager();
    public static AreaDictionaryManager getInstance() {
        return instance;
    }


    /**
     * type plays no part in the lookup. It is only echoed back as the first argument of
     * onDataBack.
     */
    public void requestDictionary(final int type, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), callback}, this, changeQuickRedirect, false, 18182, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty strings both count as absent. Once a non-empty copy is saved, it is
        // always used and the network is not contacted again.
        String data = SpHelper.getString("AREA_DICTIONARY_DATA", null);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            callback.onDataBack(type, (AreaDictionary) (!(gson instanceof Gson) ? gson.fromJson(data, AreaDictionary.class)
                    : NBSGsonInstrumentation.fromJson(gson, data, AreaDictionary.class)));
            return;
        }
        // The null argument is the parameter map, so the POST carries no parameters.
        NetCaller.requestWithParams(AreaDictionary.class, HttpMethod.POST, UrlConfig.getAdministrativeAreaUrl(), null, false,
                new EmptyResponseCallback<AreaDictionary>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(final AreaDictionary dictionary) {
                        if (PatchProxy.proxy(new Object[]{dictionary}, this, changeQuickRedirect, false, 18183, new Class[]{AreaDictionary.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The copy is saved before the callback is posted, so any later
                        // requestDictionary call takes the cached branch above. AreaLookup reads
                        // this same key only when its singleton is built, and nothing here updates
                        // it.
                        SpHelper.putString("AREA_DICTIONARY_DATA", dictionary == null ? null
                                : (!(gson instanceof Gson) ? gson.toJson(dictionary) : NBSGsonInstrumentation.toJson(gson, dictionary)));
                        // The callback goes through the main handler, so on this path it always
                        // runs on the main thread, unlike the cached path, which runs on whatever
                        // thread called requestDictionary.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18185, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                callback.onDataBack(type, dictionary);
                            }
                        });
                        super.onSuccess(dictionary);
                    }

                    @Override
                    public void onResponse(ResponseBase response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18184, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onResponse(response);
                    }
                });
    }
}
