/*
 * Posts a car licence and an order number to the licence-binding URL. The CarNumberInfo result
 * goes to the given DataCallback through BasePresenter.request.
 */
package com.minofen.policy.tiger.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.tiger.data.CarNumberInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class CarNumberRequest extends BasePresenter {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestCarNumber(String carNumber, String orderNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{carNumber, orderNo, callback}, this, changeQuickRedirect, false, 14180,
                new Class[]{String.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // The server key is carLicence, not carNumber. Both values are put in as given, even null,
        // since HashMap accepts null values.
        HashMap<String, Object> request = new HashMap<>();
        request.put("carLicence", carNumber);
        request.put("orderNo", orderNo);

        // The request type is fixed at 0 here, unlike ClaimRequest.uploadPicture, which takes it
        // from its caller.
        request(0, CarNumberInfo.class, HttpMethod.POST, UrlConfig.getCarLicenceBindUrl(), request, false, callback);
    }
}
