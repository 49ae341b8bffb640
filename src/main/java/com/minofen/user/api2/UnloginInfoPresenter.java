/*
 * Fetches data for the logged-out mine page and refreshes a single material by id, both as POSTs
 * with request code 0 and false as the flag. The info call sends no parameter map. fetchMaterial
 * builds a fresh map holding only materialId rather than starting from initParams.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.MaterialAfterLogin;
import com.minofen.user.data.UserUnloginInfo;

import java.util.HashMap;

public class UnloginInfoPresenter extends PresenterBase {
    public void fetchUnloginInfo(DataCallback callback) {
        requestSimple(0, UserUnloginInfo.class, HttpMethod.POST, ApiUrls.mineInfoPageUrl(), null, false, callback);
    }

    public void fetchMaterial(String materialId, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("materialId", materialId);
        requestSimple(0, MaterialAfterLogin.class, HttpMethod.POST, ApiUrls.materialRefreshUrl(), paramMap, false, callback);
    }
}
