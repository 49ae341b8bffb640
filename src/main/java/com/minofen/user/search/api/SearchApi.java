/*
 * Wraps the search-related HTTP calls in BasePresenter.request: each method builds an optional
 * parameter map, posts it to an ApiEndpoints URL and names the response class to parse into. Every
 * request is sent as POST with the same false flag, and each method uses its own fixed integer
 * task code (18 to 21) except requestFindAsk, which takes the code from the caller.
 */
package com.minofen.user.search.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtil;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.search.data.FindAskInfoResponse;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.search.data.SearchResultInfo;

import java.util.HashMap;

public class SearchApi extends BasePresenter {

    /**
     * Sends no body parameters; the caller picks the task code.
     */
    public void requestFindAsk(int nextTaskCode, final DataCallback callback) {
        request(nextTaskCode, FindAskInfoResponse.class, HttpMethod.POST, ApiEndpoints.getDisconverQueryAskInfoUrl(), null, false, callback);
    }

    /**
     * Posts the keyword to the search-statistics endpoint under task code 21 with a null callback,
     * so no result is handed back to the caller.
     */
    public void showToast(String keyword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        request(21, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSearchStatUrl(), map, false, null);
    }

    /**
     * Only rows is sent, limiting how many hot-search entries are asked for.
     */
    public void requestHotSearch(String dataCategory, int rows, final DataCallback callback) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("rows", rows);
        request(18, ReMenSearch.class, HttpMethod.POST, ApiEndpoints.getSearchHotUrl(), map, false, callback);
    }

    /**
     * Sends the partial keyword and row limit to the auto-suggest endpoint.
     */
    public void requestHotResult(String dataCategory, String keywords, int rows, final DataCallback callback) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keywords);
        map.put("rows", rows);
        request(19, HotResult.class, HttpMethod.POST, ApiEndpoints.getSearchAutoSuggestUrl(), map, false, callback);
    }

    public void requestSearchResult(String dataCategory, String dataType, String keywords, int page, int rows, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keywords);
        // dataType is omitted when empty, so the server sees no key at all rather than an empty
        // value; page and rows set the paging window.
        if (!StringUtil.isEmpty(dataType)) {
            map.put("dataType", dataType);
        }
        map.put("rows", rows);
        map.put("page", page);
        request(20, SearchResultInfo.class, HttpMethod.POST, ApiEndpoints.getSearchUrl(), map, false, callback);
    }
}
