/*
 * Issues the search-related POST requests, each with a fixed request code and its own response
 * class so a shared callback can tell the replies apart by requestId. fetchAskInfo instead takes
 * its code from the caller and sends no parameters.
 */
package com.minofen.user.search.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.search.data.FindAskInfoResponse;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.search.data.SearchResultInfo;

import java.util.HashMap;

public class SearchModel extends PresenterBase {

    public void fetchAskInfo(int requestCode, DataCallback dataCallback) {
        requestSimple(requestCode, FindAskInfoResponse.class, HttpMethod.POST, ApiUrls.askInfoUrl(), null, false,dataCallback);
    }

    public void submitKeyword(String keyword){
        HashMap map = new HashMap();
        map.put("keyword", keyword);
        // No callback is passed, so the keyword is only reported and nothing comes back to the
        // caller.
        requestSimple(21, ResponseBase.class, HttpMethod.POST, ApiUrls.openSearchStatUrl(), map, false, null);
    }

    public void fetchHotSearch(String key, int top, DataCallback dataCallback) {
        HashMap map = new HashMap();

        map.put("rows", top);
        requestSimple(18, ReMenSearch.class, HttpMethod.POST, ApiUrls.openSearchHotUrl(), map, false,dataCallback);
    }

    public void fetchHotResult(String dataType, String key, int top, DataCallback dataCallback){
        HashMap map = new HashMap();
        map.put("keyword", key);
        map.put("rows", top);
        requestSimple(19, HotResult.class, HttpMethod.POST, ApiUrls.openSearchAutoSuggestUrl(), map, false, dataCallback);
    }

    public void searchResults(String dataType, String source, String keyword, int page, int rows, DataCallback dataCallback){
        HashMap map = new HashMap();

        map.put("keyword", keyword);
        // dataType is added only when StringUtils.isBlank reports source as not blank, so a blank
        // source leaves that key out of the request.
        if(!StringUtils.isBlank(source)){
            map.put("dataType", source);
        }
        // page and rows are sent exactly as given, with no range check here.
        map.put("rows", rows);
        map.put("page", page);

        requestSimple(20, SearchResultInfo.class, HttpMethod.POST, ApiUrls.openSearchSearchUrl(), map, false, dataCallback);
    }


}
