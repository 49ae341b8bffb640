/*
 * Requests the occupation data as a POST, adding channel fixed to "16" to the initParams map, and
 * parses the reply into MaiMaiDetail. UserCenterPresenter.fetchMaiMaiDetail sends the same
 * request.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.MaiMaiDetail;

import java.util.HashMap;

public class MaiMaiDetailPresenter extends PresenterBase {
    public void fetchDetail(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        params.put("channel", "16");

        requestSimple(requestCode, MaiMaiDetail.class, HttpMethod.POST, ApiUrls.queryOccupationUrl(), params, false, callback);
    }
}
