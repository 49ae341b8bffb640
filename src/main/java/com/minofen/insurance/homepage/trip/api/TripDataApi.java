/*
 * Issues the two trip home-page requests through BasePresenter.request. requestCards posts to the
 * user trip data URL with TripCardBean as the result class. requestShareVip posts to the
 * trip-share user URL with TripShareVipBean. Both pass null parameters and hand requestCode and
 * callback on unchanged.
 */
package com.minofen.insurance.homepage.trip.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.trip.data.TripCardBean;
import com.minofen.insurance.homepage.trip.data.TripShareVipBean;
import com.minofen.user.api.UrlConfig;

public class TripDataApi extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestCards(int requestCode, DataCallback callback) {
        // Skipped entirely when a Robust patch handles this method, and the same holds for
        // requestShareVip.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this, changeQuickRedirect, false, 4770, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        request(requestCode, TripCardBean.class, HttpMethod.POST, UrlConfig.getUserTripDataUrl(),
                null,
                false, callback);
    }

    public void requestShareVip(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this, changeQuickRedirect, false, 4771, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        request(requestCode, TripShareVipBean.class, HttpMethod.POST, UrlConfig.getIsTripShareUserUrl(),
                null,
                false, callback);
    }
}
