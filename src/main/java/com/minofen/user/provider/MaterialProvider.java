/*
 * Loads mine-page data for a user who is not logged in, and refreshes a single CMS material by id.
 * Both calls use request code 0 and parse the reply into their own data types.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.MaterialAfterLogin;
import com.minofen.user.data.UserUnloginInfo;

import java.util.HashMap;

public class MaterialProvider extends BasePresenter {

    public void fetchUnloginInfo(DataCallback dataCallback) {
        request(0, UserUnloginInfo.class, HttpMethod.POST, ApiEndpoints.getMinePageInfoV240Url(), null, false, dataCallback);
    }

    public void fetchMaterial(String materialId, DataCallback dataCallback) {
        HashMap<String, Object> maps = new HashMap<>();
        // materialId is the only field sent to the CMS refresh endpoint.
        maps.put("materialId", materialId);
        request(0, MaterialAfterLogin.class, HttpMethod.POST, ApiEndpoints.getCmsMaterialRefreshUrl(), maps, false, dataCallback);
    }
}
