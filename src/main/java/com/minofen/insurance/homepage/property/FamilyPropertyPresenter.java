/*
 * Issues the family-property page's network requests through BasePresenter.request. Each method
 * pairs one UrlConfig endpoint with the response class it is parsed into, and hands the result to
 * the caller's DataCallback under the given request code. Most calls send an empty parameter map;
 * the policy-status, guess and news calls add fields. The news request carries a signature that
 * buildSignature computes from paging fields and a timestamp, so a caller builds the sign value
 * first and passes that same timestamp to getZxNewsList.
 */
package com.minofen.insurance.homepage.property;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.homepage.property.data.FamilyBraceletUpperLowerLineInfo;
import com.minofen.insurance.homepage.property.data.FamilyHealthInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseGuaranteeStatusInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseInfo;
import com.minofen.insurance.homepage.property.data.PropertyZxBizContent;
import com.minofen.insurance.homepage.property.data.WealthComponentInfo;
import com.minofen.insurance.homepage.property.data.WealthGuessStrockMarketInfo;
import com.minofen.insurance.homepage.property.data.WealthStockMarketGussInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.liveness.util.HashUtils;
import com.minofen.user.api.UrlConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

public class FamilyPropertyPresenter extends BasePresenter {
    public void getFamilyHealth(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        this.request(requestCode, FamilyHealthInfo.class, HttpMethod.POST, UrlConfig.getBraceletDataUrl(), params, false, callback);
    }

    public void getFamilyHouse(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        this.request(requestCode, FamilyHouseInfo.class, HttpMethod.POST, UrlConfig.getFindHousesByAccountIdUrl(), params, false, callback);
    }

    public void getHouseGuaranteeStatus(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // getHouseGuaranteeStatus and getPolicyGuaranteeStatus share the status URL and response
        // class; only this policyKey value tells the two requests apart.
        params.put("policyKey", "jcxzx");
        this.request(requestCode, FamilyHouseGuaranteeStatusInfo.class, HttpMethod.POST, UrlConfig.getPolicyQueryStatusUrl(), params, false, callback);
    }

    public void getPolicyGuaranteeStatus(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyKey", "zxyj");
        this.request(requestCode, FamilyHouseGuaranteeStatusInfo.class, HttpMethod.POST, UrlConfig.getPolicyQueryStatusUrl(), params, false, callback);
    }

    public void getWealthComponent(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        this.request(requestCode, WealthComponentInfo.class, HttpMethod.GET, UrlConfig.getLoanBannerInfoUrl(), params, false, callback);
    }

    public void getBraceletUpperLowerLine(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        this.request(requestCode, FamilyBraceletUpperLowerLineInfo.class, HttpMethod.POST, UrlConfig.getFamilyFinanceQueryStatusUrl(), params, false, callback);
    }

    public void getWealthStockMarketGuess(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // This is a GET with no fields that reads guess info, while getWealthGuessStockMarket
        // POSTs a guess to a different URL.
        this.request(requestCode, WealthStockMarketGussInfo.class, HttpMethod.GET, UrlConfig.getStockMarketGuessInfoUrl(), params, false, callback);
    }

    public void getWealthGuessStockMarket(int requestCode, String guessValue, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The caller's guessValue string is sent unchanged, with no check for null or format.
        params.put("guessValue", guessValue);
        this.request(requestCode, WealthGuessStrockMarketInfo.class, HttpMethod.POST, UrlConfig.getGuessStockMarketUrl(), params, false, callback);
    }

    /**
     * This key is appended after the JSON in buildSignature, so changing it changes every
     * signature produced.
     */
    final String signKey = "SIGN_KEY_PLACEHOLDER";

    public void getZxNewsList(int requestCode, long timestamp, String signValue,
                              PropertyZxBizContent bizContent, DataCallback callback) {
        // Starts from the map returned by resetParams rather than a new HashMap, so any fields
        // that map already holds are sent alongside the three added here.
        HashMap params = resetParams().getParams();
        params.put("timestamp", timestamp);
        // signValue is sent as given; it is not recomputed or checked against timestamp or
        // bizContent here.
        params.put("signValue", signValue);
        params.put("bizContent", bizContent);
        LogUtils.debug("zx ==> " + JsonUtils.toJson(params));
        request(requestCode, NewsListInfo.class, HttpMethod.POST, UrlConfig.getPageArtByLabelIdUrl(), params, false, callback);
    }

    // Hashes the key-sorted request fields as JSON, followed by the shared key.
    public String buildSignature(long labelId, int pageNum, int pageSize, String articleType, long timestamp) {
        // Keys are ordered by their string form, so the JSON always lists fields alphabetically
        // whatever the put order: articleType, labelId, pageNum, pageSize, timestamp.
        TreeMap<String, Object> map = new TreeMap<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                } else {
                    return String.valueOf(o1).compareTo(String.valueOf(o2));
                }
            }
        });

        // Values keep their boxed types (Long, Integer, String), so how each appears in the signed
        // JSON depends on JsonUtils.
        map.put("labelId", labelId);
        map.put("pageNum", pageNum);
        map.put("timestamp", timestamp);
        map.put("pageSize", pageSize);
        map.put("articleType", articleType);

        String json = JsonUtils.toJson(map);
        // The key follows the JSON's closing brace directly, with no separator.
        String signStr = json + signKey;

        // The signature is whatever HashUtils.hash returns for the combined JSON-plus-key string.
        return HashUtils.hash(signStr);
    }
}
