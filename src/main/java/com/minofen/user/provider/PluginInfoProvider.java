/*
 * Fetches hot-update resource information without a parameter map and returns it to the caller's
 * callback, parsed as PluginInfo, under the caller's request code.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.PluginInfo;

public class PluginInfoProvider extends BasePresenter {


    public PluginInfoProvider() {
    }

    public void fetchPluginInfo(int requestCode, DataCallback dataCallback) {
        request(requestCode, PluginInfo.class, HttpMethod.POST, ApiEndpoints.getAutoHotUpdateResourceUrl(), null, false, dataCallback);
    }

}
