/*
 * Queries user occupation details with a fixed channel value of "16" and parses the reply as
 * MaiMaiDetail; UserProfileProvider.fetchMaiMaiDetail builds an identical request.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.MaiMaiDetail;

import java.util.HashMap;

public class MaiMaiDetailProvider extends BasePresenter {

    public void fetchMaiMaiDetail(int requestCode, DataCallback dataCallback){
        HashMap<String, Object> maps = resetParams().getParams();
        maps.put("channel", "16");
        request(requestCode, MaiMaiDetail.class, HttpMethod.POST, ApiEndpoints.getUserOccupationQueryUrl(), maps, false, dataCallback);
    }
}
