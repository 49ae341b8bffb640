/*
 * Fetches IVR call-number data without a parameter map and hands the reply, parsed as IVRDto, to
 * the caller's callback under the caller's request code.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.IVRDto;

public class IvrProvider extends BasePresenter {

    public void fetchIvrData(int requestCode, DataCallback onDataCallback) {
        request(requestCode, IVRDto.class, HttpMethod.POST, ApiEndpoints.getIvrCallNumberUrl(), null, false, onDataCallback);
    }

}
