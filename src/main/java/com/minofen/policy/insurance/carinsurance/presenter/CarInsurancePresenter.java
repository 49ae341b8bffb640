package com.minofen.policy.insurance.carinsurance.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.policy.insurance.carinsurance.request.CarInsuranceApi;
import com.minofen.policy.insurance.carinsurance.ui.CarInsuranceActivity;

/**
 * The car insurance screens' presenter. Each call is made through CarInsuranceApi, which holds
 * the requests; the int is the request id the callback gets back.
 */
public class CarInsurancePresenter extends BasePresenter {
    private final CarInsuranceApi api = new CarInsuranceApi();

    public void requestHomeInfo(int requestId, CarInsuranceActivity callback) {
        api.loadHomeInfo(requestId, callback);
    }

    public void requestCms(int requestId, String code, CarInsuranceActivity callback) {
        api.loadCmsContent(requestId, code, callback);
    }

    /** Binds the car's policy: its insurance company and the date it takes effect (yyyy-MM-dd). */
    public void save(int requestId, String companyName, String effectiveDate, DataCallback callback) {
        api.loadPolicyInfo(requestId, companyName, effectiveDate, callback);
    }

    public void saveCarInfo(int requestId, String brand, String plateNumber, String vinNo, String registerDate,
                            String engineNo, DataCallback callback) {
        api.submitVehicleInfo(requestId, brand, plateNumber, vinNo, registerDate, engineNo, callback);
    }

    /** The car models that match the given brand, family, engine and gearbox, a page at a time. */
    public void loadList(int requestId, String brandCode, String engineDesc, String familyCode, String gearboxType,
                         String vehicleName, String currPage, String pageSize, DataCallback callback) {
        api.searchCarBrands(requestId, brandCode, engineDesc, familyCode, gearboxType, vehicleName, currPage, pageSize,
                callback);
    }
}
