package com.minofen.insurance.homepage.car.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.car.data.CarServiceDetailResponse;
import com.minofen.insurance.homepage.car.data.CarServiceListResponse;
import com.minofen.insurance.homepage.car.data.GoodDriverResponse;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * The car tab's data adapters' requests (car home: the good-driver card, the driver service cards
 * near the user and each card's detail). The caller's requestId comes back with the answer.
 */
public class CarHomepagePresenter extends PresenterBase {

    public void requestGoodDriverData(int requestId, DataCallback callback) {
        requestSimple(requestId, GoodDriverResponse.class, HttpMethod.POST, ApiUrls.goodDriverInfoUrl(), new HashMap<>(), false, callback);
    }

    public void requestServiceList(int requestId, String latitude, String longitude, String city, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("city", city);
        requestSimple(requestId, CarServiceListResponse.class, HttpMethod.POST, ApiUrls.serviceCardUrl(), params, false, callback);
    }

    public void requestServiceDetail(int requestId, String city, String cardCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", city);
        params.put("cardCode", cardCode);
        requestSimple(requestId, CarServiceDetailResponse.class, HttpMethod.POST, ApiUrls.serviceCardDetailUrl(), params, false, callback);
    }
}
