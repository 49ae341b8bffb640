/*
 * Fetches trip-page data over POST through the inherited sendRequest, passing each caller's taskId
 * and DataCallback through unchanged. Two methods call their own endpoints with no parameters. The
 * other four call the same CMS resource endpoint, differ only in the resourceCode value, and all
 * parse the reply as CmsMyResourceBean.
 */
package com.minofen.insurance.homepage.trip.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.insurance.homepage.trip.data.TripCardBean;
import com.minofen.insurance.homepage.trip.data.TripShareVipBean;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class TripApi extends PresenterBase {

    public void loadTripCards(int taskId, DataCallback callback) {
        // A null parameter map means no fields are sent, and the reply is parsed as TripCardBean.
        sendRequest(taskId, TripCardBean.class, HttpMethod.POST, ApiUrls.tripCardUrl(), null, false, callback);
    }

    public void loadShareVip(int taskId, DataCallback callback) {
        sendRequest(taskId, TripShareVipBean.class, HttpMethod.POST, ApiUrls.shareVipUrl(), null, false, callback);
    }

    public void loadExtremeVisa(int taskId, DataCallback callback) {
        // A new map is built on every call, and resourceCode alone decides which CMS resource the
        // shared endpoint returns.
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "app_flight_extremeVisa");
        sendRequest(taskId, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.cmsResourceUrl(), map, false, callback);
    }

    public void loadTripService(int taskId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "app_flight_tripService");
        sendRequest(taskId, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.cmsResourceUrl(), map, false, callback);
    }

    public void loadRecommendProduct(int taskId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "app_flight_recommendProduct");
        sendRequest(taskId, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.cmsResourceUrl(), map, false, callback);
    }

    public void loadDelayCard(int taskId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Same request shape as the other CMS loads; only this code differs.
        map.put("resourceCode", "app_flight_delayCard");
        sendRequest(taskId, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.cmsResourceUrl(), map, false, callback);

    }
}
