/*
 * Requests one page of point records, passing currPage and pageSize as strings. It calls
 * requestDefault rather than requestSimple, which also takes a header map; an empty one is passed
 * ahead of the parameter map.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.PointDetails;

import java.util.HashMap;

public class PointDetailsPresenter extends PresenterBase {
    public void fetchPoints(String currPage, String pageSize, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        requestDefault(0, PointDetails.class, HttpMethod.POST, ApiUrls.queryPointUrl(), new HashMap<String, String>(), map, false, callback);
    }
}
