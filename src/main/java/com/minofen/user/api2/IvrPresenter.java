/*
 * Requests the IVR call number data as a POST with no parameter map. The reply is parsed into
 * IVRDto and delivered to the caller's callback under the given request code.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.IVRDto;

public class IvrPresenter extends PresenterBase {
    public void fetchIvr(int requestCode, DataCallback callback) {
        requestSimple(requestCode, IVRDto.class, HttpMethod.POST, ApiUrls.ivrCallNumberUrl(), null, false, callback);
    }
}
