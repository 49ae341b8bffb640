/*
 * Wraps the car home page's POST calls. Each one passes a response class, an endpoint from
 * UrlConfig and optional parameters to BasePresenter.request, which hands the parsed result to the
 * DataCallback. fetchPolicy passes on the caller's request id, while the others always use zero.
 * fetchHomePop and fetchHomePopDefault send the same serviceType to different endpoints, and the
 * default variant passes no callback.
 */
package com.minofen.insurance.homepage.car.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.car.data.CarInfoResponse;
import com.minofen.insurance.homepage.car.data.CarInsurancePolicy;
import com.minofen.insurance.homepage.car.data.CarServiceInfo;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class CarInsuranceRequest extends BasePresenter {

    public void fetchPolicy(int requestId, DataCallback cb) {
        request(requestId, CarInsurancePolicy.class, HttpMethod.POST, UrlConfig.getCarHomeQueryPolicyStatusUrl(), null, false, cb);
    }

    public void fetchCarInfo(DataCallback cb) {
        request(0, CarInfoResponse.class, HttpMethod.POST, UrlConfig.getCarHomeCardStatusUrl(), null, false, cb);
    }

    public void fetchHomePop(DataCallback cb) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("serviceType", "car_home_pop");
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getCarHomeIsPopUpUrl(), param, false, cb);
    }

    public void fetchHomePopDefault() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("serviceType", "car_home_pop");
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getCarHomeAddPopUpRecordUrl(), param, false, null);
    }

    /**
     * The body carries the list of service codes and the car id; a null id is stored in the map as
     * it is.
     */
    public void fetchServiceInfo(String id, ArrayList<String> codeList, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("codeList", codeList);
        param.put("carInfoId", id);
        request(0, CarServiceInfo.class, HttpMethod.POST, UrlConfig.getCarHomeDataByServiceCodeUrl(), param, false, dataCallback);
    }
}
