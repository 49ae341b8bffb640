/*
 * Requests CMS resource content for a resource code through the base presenter's request, which
 * parses the response as the given class and reports it to the callback under requestCode.
 */
package com.minofen.user.newcms;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class NewCmsPresenter extends BasePresenter {

    public <T> void loadCms(int requestCode, String resourceCode, Class<T> cls, DataCallback callback) {
        HashMap<String, Object> map = this.resetParams().getParams();
        map.put("resourceCode", resourceCode);

        super.request(requestCode, cls, HttpMethod.POST, ApiEndpoints.getCmsResourceContentUrl(), map, false, callback);
    }
}
