/*
 * Wraps the car-insurance network calls: home info, CMS content by code, policy binding, vehicle
 * binding and model search. Each builds a parameter map and hands it to the inherited request
 * helpers along with the class the reply should map to.
 */
package com.minofen.policy.insurance.carinsurance.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.LocationUtil;
import com.minofen.policy.insurance.carinsurance.data.CarBrandInfo;
import com.minofen.policy.insurance.carinsurance.data.CarInsurance;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceActivity;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CmsProgramRequest;

import java.util.HashMap;

public class CarInsuranceApi extends CmsProgramRequest {
    /**
     * Returns null for every requestId and ignores rs.
     */
    @Override
    protected Object transformData(int requestId, Object rs) {
        return null;
    }

    public void loadHomeInfo(int requestId, CarInsuranceActivity callback) {
        // Shows the loading state before the request is sent, which is why this method takes the
        // activity type rather than a plain DataCallback.
        callback.showLoading();
        // Sends the current longitude and latitude from LocationUtil with the request.
        HashMap<String, Object> params = initParams().putParam("longitude", LocationUtil.getLongitude())
                .putParam("latitude", LocationUtil.getLatitude()).getParams();
        this.requestSimple(requestId, CarInsurance.HomeInfo.class, HttpMethod.POST, ApiUrls.vehicleHomeUrl(), params, true, callback);
    }

    /**
     * 通用接口: 按code拉取.
     * @param code - 内容code
     */
    public void loadCmsContent(int requestId, String code, CarInsuranceActivity callback) {
        callback.showLoading();
        super.requestCmsByCode(requestId, code, callback);
    }

    public void loadPolicyInfo(int requestId, String companyId, String policyId, DataCallback callback) {
        // The policyId argument goes out under the key "effctiveDate", not under a policy-number
        // key.
        HashMap<String, Object> params = initParams().putParam("insuranceCompany", companyId).putParam("effctiveDate", policyId)
                .getParams();
        this.requestSimple(requestId, CarInsurance.HomeInfo.class, HttpMethod.POST, ApiUrls.vehiclePolicyBindUrl(), params, true, callback);
    }

    public void submitVehicleInfo(int requestId, String brand, String plateNumber, String vinNo,
                                  String registerDate, String engineNo, DataCallback callback) {
        // Starts from a new HashMap rather than initParams(), so the map holds just these five
        // keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("brand", brand);
        params.put("plateNumber", plateNumber);
        params.put("vinNo", vinNo);
        params.put("registerDate", registerDate);
        params.put("engineNo", engineNo);
        this.requestSimple(requestId, CarInsurance.HomeInfo.class, HttpMethod.POST, ApiUrls.vehicleBindUrl(), params, true,
                callback);
    }

    public void searchCarBrands(int requestId, String brandCode, String engineDesc, String familyCode,
                                String gearboxType, String vehicleName, String currPage, String pageSize,
                                DataCallback callback) {
        HashMap<String, Object> params = initParams().putParam("brandCode", brandCode).putParam("engineDesc", engineDesc)
                .putParam("familyCode", familyCode).putParam("gearboxType", gearboxType)
                .putParam("vehicleName", vehicleName).putParam("currPage", currPage)
                .putParam("pageSize", pageSize).getParams();
        // The reply maps to CarBrandInfo, and false is passed where the other requests pass true.
        this.requestSimple(requestId, CarBrandInfo.class, HttpMethod.POST, ApiUrls.vehicleCarDetailUrl(), params, false, callback);
    }

}
