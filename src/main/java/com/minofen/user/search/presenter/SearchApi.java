package com.minofen.user.search.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.search.data.FindAskInfoResponse;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.search.data.SearchResultInfo;

import java.util.HashMap;

/**
 * Sends the search-related POST requests: keyword statistics, popular searches, autocomplete
 * suggestions, paged results and the AskInfo query. Each method fills a HashMap of parameters and
 * hands it to the inherited request, together with a response class and a flag. Four methods use
 * the fixed flags 18 to 21, so a callback shared between them can tell the replies apart by flag.
 * fetchAskInfo is the only one that takes its flag from the caller.
 */
public class SearchApi extends BasePresenter {

    public void uploadKeyword(String keyword) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("keyword", keyword);
        // Passes a null callback and flag 21, so no reply reaches the caller. This suits a one-way
        // usage statistic.
        request(21, ResponseBase.class, HttpMethod.POST, UrlConfig.getSearchStatUrl(),
                requestParams, false, null);
    }

    /**
     * 获取热门搜索
     *
     * @param requestId String
     * @param rows      int
     * @param callback  DataCallback
     */
    public void fetchPopularSearches(String requestId, int rows, DataCallback callback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("rows", rows);
        // Sends only the row count; the reply is parsed as ReMenSearch under flag 18.
        request(18, ReMenSearch.class, HttpMethod.POST,
                UrlConfig.getSearchHotUrl(), requestParams, false, callback);
    }

    /**
     * 获取联想搜索数据
     *
     * @param requestId String
     * @param keyword   String
     * @param rows      int
     * @param callback  DataCallback
     */
    public void fetchHotResults(String requestId, String keyword, int rows, DataCallback callback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("keyword", keyword);
        requestParams.put("rows", rows);
        // Posts the partial keyword and a row limit; suggestions come back as HotResult under flag
        // 19.
        request(19, HotResult.class, HttpMethod.POST,
                UrlConfig.getSearchAutoSuggestUrl(), requestParams, false, callback);
    }

    /**
     * 搜索列表
     *
     * @param requestId String
     * @param dataType  String
     * @param keyword   String
     * @param page      int
     * @param rows      int
     * @param callback  DataCallback
     */
    public void searchResults(String requestId, String dataType, String keyword, int page, int rows,
                              DataCallback callback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("keyword", keyword);
        // A blank dataType leaves the key out entirely instead of sending an empty value.
        if (!StringUtils.isBlank(dataType)) {
            requestParams.put("dataType", dataType);
        }
        requestParams.put("rows", rows);
        requestParams.put("page", page);
        // Page and rows are sent as integers; the reply is parsed as SearchResultInfo under flag
        // 20.
        request(20, SearchResultInfo.class, HttpMethod.POST, UrlConfig.getSearchUrl(),
                requestParams, false, callback);
    }

    /**
     * 查询AskInfo数据
     * @param flag 请求标记
     * @param callback 请求回调
     */
    public void fetchAskInfo(int flag, DataCallback callback) {
        // Sends no parameters at all; a null map is passed in place of the body.
        request(flag, FindAskInfoResponse.class, HttpMethod.POST, UrlConfig.getQueryAskInfoUrl(),
                null, false, callback);
    }

}
