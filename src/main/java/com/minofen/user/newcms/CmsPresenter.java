/*
 * Posts a resource lookup keyed by a code through the inherited requestSimple helper, passing
 * along the caller's request code, result class and callback.
 */
package com.minofen.user.newcms;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class CmsPresenter extends PresenterBase{

    public <T> void loadCmsByCode(final int requestCode, String code, Class<T> classInfo, DataCallback
            callback) {
        HashMap<String, Object> params = initParams().getParams();
        // The caller's code is sent under the key resourceCode, added to the map that initParams
        // supplies.
        params.put("resourceCode", code);
        requestSimple(requestCode, classInfo, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
    }

}
