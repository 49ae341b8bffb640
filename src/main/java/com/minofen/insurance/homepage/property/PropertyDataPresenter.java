/*
 * Sends POST and GET data requests for news articles, family health and house data, house policy
 * status, stock market guesses and resources looked up by code. Each fetch method fills a
 * parameter map and passes it to the inherited requestSimple with a response class, HTTP method
 * and URL; the result comes back through the given DataCallback tagged with the caller's
 * requestCode. buildSign computes an MD5 signature over the news paging parameters, while
 * fetchNews takes an already computed signValue and timestamp from its caller.
 */
package com.minofen.insurance.homepage.property;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.homepage.property.data.FamilyHealthInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseGuaranteeStatusInfo;
import com.minofen.insurance.homepage.property.data.FamilyHouseInfo;
import com.minofen.insurance.homepage.property.data.PropertyZxBizContent;
import com.minofen.insurance.homepage.property.data.WealthGuessStrockMarketInfo;
import com.minofen.insurance.homepage.property.data.WealthMsjInfo;
import com.minofen.insurance.homepage.property.data.WealthStockMarketGussInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.liveness.util.Md5Util;
import com.minofen.user.api.ApiUrls;

import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

public class PropertyDataPresenter extends PresenterBase {

  /**
   * Set once in the constructor and final afterwards.
   */
  final String signKey;

  public PropertyDataPresenter() {
    signKey = "YOUR_SIGN_KEY";
  }

  /*
   * 签名：MD5(json + 签名key)
   * 参数按key排序后拼接成json
   */
  public String buildSign(long labelId, int pageNum, int pageSize, String articleType, long timestamp) {
    // A TreeMap keeps its keys ordered by the comparator, so the JSON built from it lists the
    // fields in a fixed order whatever the put order.
    TreeMap<Object, Object> map = new TreeMap<>(new Comparator<Object>() {
      @Override
      public int compare(Object obj1, Object obj2) {

        // Keys are compared as strings, so for these five keys the order is articleType, labelId,
        // pageNum, pageSize, timestamp.
        if (obj1 != null && obj2 != null) {
          // 升序排序
          return String.valueOf(obj1).compareTo(String.valueOf(obj2));
        }

        // A null key counts as equal to every other key; the keys put below are all non-null
        // literals, so this branch is not reached by them.
        return 0;
      }
    });

    // The put order does not matter: putting timestamp before pageSize still yields pageSize
    // before timestamp in the map.
    map.put("labelId", labelId);
    map.put("pageNum", pageNum);
    map.put("timestamp", timestamp);
    map.put("pageSize", pageSize);
    map.put("articleType", articleType);

    // The key text is appended to the JSON string before hashing, so changing the key or any field
    // value changes the signature.
    return Md5Util.md5(GsonUtils.toJson(map) + "YOUR_SIGN_KEY");
  }

  public void fetchNews(int requestCode, long timestamp,
      final String signValue, final PropertyZxBizContent beizContent, final DataCallback callback) {
    // Starts from the base parameters supplied by initParams, unlike the methods that start from
    // an empty map.
    HashMap<String, Object> parames = initParams().getParams();
    parames.put("timestamp", timestamp);
    parames.put("signValue", signValue);
    parames.put("bizContent", beizContent);

    // Logs the full request map, including signValue and bizContent.
    LogUtils.debug("zx ==> " + GsonUtils.toJson(parames));

    requestSimple(requestCode, NewsListInfo.class, HttpMethod.POST, ApiUrls.pageArtByLabelIdUrl(), parames, false, callback);
  }

  /**
   * Sends an empty body; any identification comes only from what requestSimple adds.
   */
  public void fetchFamilyHealth(int requestCode, final DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();

    requestSimple(requestCode, FamilyHealthInfo.class, HttpMethod.POST, ApiUrls.braceletDataUrl(), parames, false, callback);
  }

  public void fetchWealthGuess(int requestCode, String guessValue, final DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    parames.put("guessValue", guessValue);
    requestSimple(requestCode, WealthGuessStrockMarketInfo.class, HttpMethod.POST, ApiUrls.guessStockMarketUrl(), parames, false, callback);
  }

  /**
   * dataClass lets the caller choose how the response is parsed, since different resource codes
   * return different shapes.
   */
  public void fetchResource(int requestCode, String resourceName, Class dataClass, final DataCallback callback) {
    HashMap<String, Object> parames = initParams().getParams();
    parames.put("resourceCode", resourceName);

    requestSimple(requestCode, dataClass, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), parames, false, callback);
  }

  public void fetchFamilyHouse(int requestCode, DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    requestSimple(requestCode, FamilyHouseInfo.class, HttpMethod.POST, ApiUrls.housesByAccountUrl(), parames, false, callback);
  }

  /**
   * Builds the same request as fetchResource: base parameters plus resourceCode to the same URL.
   */
  public void fetchResourceSigned(int requestCode, String resourceName, Class dataClass, final DataCallback callback) {
    HashMap<String, Object> parames = initParams().getParams();
    parames.put("resourceCode", resourceName);

    requestSimple(requestCode, dataClass, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), parames, false, callback);
  }

  /**
   * Shares its URL and response type with fetchHouseGuaranteeYj; only the policyKey sent differs.
   */
  public void fetchHouseGuarantee(int requestCode, DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    parames.put("policyKey", "jcxzx");
    requestSimple(requestCode, FamilyHouseGuaranteeStatusInfo.class, HttpMethod.POST, ApiUrls.policyQueryStatusUrl(), parames, false, callback);
  }

  public void fetchHouseGuaranteeYj(int requestCode, DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    parames.put("policyKey", "zxyj");
    requestSimple(requestCode, FamilyHouseGuaranteeStatusInfo.class, HttpMethod.POST, ApiUrls.policyQueryStatusUrl(), parames, false, callback);
  }

  /**
   * Uses GET with an empty map, so no query values are added here.
   */
  public void fetchWealthMsj(int requestCode, final DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    requestSimple(requestCode, WealthMsjInfo.class, HttpMethod.GET, ApiUrls.mashangjinInfoUrl(), parames, false, callback);
  }

  public void fetchStockMarketGuess(int requestCode, final DataCallback callback) {
    HashMap<String, Object> parames = new HashMap<>();
    requestSimple(requestCode, WealthStockMarketGussInfo.class, HttpMethod.GET, ApiUrls.stockMarketGuessInfoUrl(), parames, false, callback);
  }
}
