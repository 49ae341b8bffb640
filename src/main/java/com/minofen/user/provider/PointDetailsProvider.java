/*
 * Fetches one page of point details under request code 0; the page number and page size travel as
 * strings in the parameter map.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.PointDetails;

import java.util.HashMap;

public class PointDetailsProvider extends BasePresenter {

    public void fetchPointDetails(String currPage, String pageSize, DataCallback dataCallback) {
        HashMap<String, Object> pageNumber = new HashMap<>();
        pageNumber.put("currPage", currPage);
        pageNumber.put("pageSize", pageSize);
        // Uses the request overload that takes an extra String map, passed here as a new empty
        // map, ahead of the page parameters.
        request(0, PointDetails.class, HttpMethod.POST, ApiEndpoints.getQueryPointUrl(), new HashMap<String, String>(), pageNumber, false, dataCallback);

    }
}
