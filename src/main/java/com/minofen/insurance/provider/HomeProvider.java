package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.JsonUtils;
import com.minofen.insurance.data.GuaranteeSyncData;
import com.minofen.insurance.homepage.all.component.HomeRelationComponent;
import com.minofen.insurance.homepage.data.EpidemicCoverBiz;
import com.minofen.insurance.homepage.data.HomeArticleResponse;
import com.minofen.insurance.homepage.data.EpidemicCoverResponse;
import com.minofen.insurance.homepage.data.EpidemicInfoResponse;
import com.minofen.insurance.homepage.data.HomeBannerResponse;
import com.minofen.insurance.homepage.data.HomeChannelRouteResponse;
import com.minofen.insurance.homepage.data.HomeFamilyResponse;
import com.minofen.insurance.homepage.data.HomeFloorResponse;
import com.minofen.insurance.homepage.data.HomeKeyProductResponse;
import com.minofen.insurance.homepage.data.HomeMarketResponse;
import com.minofen.insurance.homepage.data.HomeMsjResponse;
import com.minofen.insurance.homepage.data.HomeNewsResponse;
import com.minofen.insurance.homepage.data.HomeTabWelfareResponse;
import com.minofen.insurance.homepage.data.HomeTopThreeResponse;
import com.minofen.insurance.homepage.data.HomeWelfareResponse;
import com.minofen.liveness.util.HashUtils;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.AppAbtest;
import com.minofen.user.step.StepAnchor;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Home-page requests. Methods without a requestId parameter always pass 0, which keeps them off
 * the raw-content path in convertData.
 */
public class HomeProvider extends CmsRequestService {
    public void getHomeTabWelfare(String channelCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        request(0, HomeTabWelfareResponse.class, HttpMethod.POST, UrlConfig.getChannelAwardUrl(), params, false, callback);
    }

    public void getHomeRelation(DataCallback callback) {
        request(0, HomeRelationComponent.HomeRelationResponse.class, HttpMethod.GET, UrlConfig.getHomeV2RecommendInfoUrl(), new HashMap<>(), false, callback);
    }

    public void getHomeBanner(DataCallback callback) {
        request(0, HomeBannerResponse.class, HttpMethod.POST, UrlConfig.getHomeV3BannerUrl(), new HashMap<>(), false, callback);
    }

    public void getEpidemicInfo(DataCallback callback) {
        request(0, EpidemicInfoResponse.class, HttpMethod.GET, UrlConfig.getEpidemicInfoUrl(), new HashMap<>(), false, callback);
    }

    public void getEpidemicCover(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // One timestamp feeds both the sent field and the signed map, so the two always agree.
        long time = System.currentTimeMillis();
        params.put("timestamp", time);
        // 用于测试
        String topicId = "252001";
        // The channel match ignores case, so "TES" also selects the second topic id.
        if ("tes".equalsIgnoreCase(AppEnv.channel)) {
            topicId = "174001";
        }
        // 按键排序后参与签名
        TreeMap<String, Object> dataMap = new TreeMap<>((o1, o2) -> compareObjects(o1, o2));
        dataMap.put("timestamp", time);
        dataMap.put("topicId", topicId);

        // The hash covers the sorted JSON followed by a fixed suffix. Adding or renaming a key in
        // dataMap changes the signed text.
        String signValueOrigin = JsonUtils.toJson(dataMap) + "YOUR_SIGN_SALT";
        String signValue = HashUtils.hash(signValueOrigin);
        params.put("signValue", signValue);
        EpidemicCoverBiz biz = new EpidemicCoverBiz();
        // topicId is sent only inside bizContent. At the top level only timestamp and signValue go
        // with it.
        biz.topicId = topicId;
        params.put("bizContent", biz);
        request(0, EpidemicCoverResponse.class, HttpMethod.POST, UrlConfig.getTopicDetailUrl(), params, false, callback);
    }

    /**
     * If either argument is null the result is 0, and the two are treated as equal. The keys put
     * into dataMap are never null.
     */
    private static int compareObjects(Object o1, Object o2) {
        int result = 0;
        if (o1 != null && o2 != null) {
            String str1 = String.valueOf(o1);
            String str2 = String.valueOf(o2);
            return str1.compareTo(str2);
        }
        return result;
    }

    public void getHomeTopThree(DataCallback callback) {
        request(0, HomeTopThreeResponse.class, HttpMethod.POST, UrlConfig.getHomeV2KeyServiceUrl(), new HashMap<>(), false, callback);
    }

    public void getHomeMsj(DataCallback callback) {
        request(0, HomeMsjResponse.class, HttpMethod.POST, UrlConfig.getHomeV2MsjUrl(), new HashMap<>(), false, callback);
    }

    public void getHomeFamily(DataCallback callback) {
        request(0, HomeFamilyResponse.class, HttpMethod.GET, UrlConfig.getHomeV3FamilyInsureUrl(), null, false, callback);
    }

    public void getHomeKeyProduct(DataCallback callback) {
        request(0, HomeKeyProductResponse.class, HttpMethod.GET, UrlConfig.getHomeCardInfoUrl(), new HashMap<>(), false, callback);
    }

    public void getHomeMarket(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceCode", "AppMain_Selected_Goods");
        request(0, HomeMarketResponse.class, HttpMethod.POST, UrlConfig.getHomeV2MultiFloorUrl(), params, false, callback);
    }

    public void getHomeNews(DataCallback callback) {
        request(0, HomeNewsResponse.class, HttpMethod.GET, UrlConfig.getHomeV2HotNewsUrl(), null, false, callback);
    }

    public void getHomeArticles(DataCallback callback) {
        request(0, HomeArticleResponse.class, HttpMethod.POST, ApiUrls.randArticleListUrl(), new HashMap<>(), false, callback);
    }

    public void getHomeWelfare(DataCallback callback) {
        request(0, HomeWelfareResponse.class, HttpMethod.GET, UrlConfig.getHomeV2GiftUrl(), null, false, callback);
    }

    public void getHomeChannelRoute(DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("channelCode", "app_home_route");
        request(0, HomeChannelRouteResponse.class, HttpMethod.POST, UrlConfig.getHomeRouteUrl(), param, false, callback);
    }

    /**
     * 同步保障信息
     */
    public void syncGuarantee(GuaranteeSyncData guaranteeSyncData, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // guaranteeSyncData is dereferenced without a check, so a null argument throws before any
        // request is made.
        params.put("guaranteeList", guaranteeSyncData.getGuaranteeList());
        params.put("type", guaranteeSyncData.getType());
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getSyncGuaranteeUrl(), params, false, callback);
    }

    /**
     * 步数关键点同步接口
     */
    public void syncStepAnchors(List<StepAnchor> anchorList, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchors", anchorList);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getCornucopiaSkywalkerStepSyncUrl(), params, false, callback);
    }

    @Override
    public Object convertData(int requestId, Object content) {
        // Request id 99 skips the parent conversion and hands back the content untouched.
        // getHomeFloorByChannel is the only method here where the caller picks the id, so only it
        // can reach this path.
        return requestId == 99 ? content : super.convertData(requestId, content);
    }

    public void getHomeFloor(DataCallback callback, boolean isFirstOpen, boolean isRestart, boolean isNewCommerFrame) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", "app_frame");
        // Each flag goes out as 1 or 0 rather than as a boolean.
        params.put("isFirstOpen", isFirstOpen ? 1 : 0);
        params.put("isRestart", isRestart ? 1 : 0);
        params.put("isNewCommerFrame", isNewCommerFrame ? 1 : 0);

        request(0, HomeFloorResponse.class, HttpMethod.POST, UrlConfig.getHomeFloorDetailUrl(), params, false, callback);
    }

    public void getAppAbtest(String ec, DataCallback callback) {
        // ec is appended straight to the query string. The request carries no other params.
        request(0, AppAbtest.class, HttpMethod.GET, UrlConfig.getExperimentAppDistributeUrl() + "?ec=" + ec, null, false, callback);
    }

    public void getHomeFloorByChannel(int requestId, String channelCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        request(requestId, HomeFloorResponse.class, HttpMethod.POST, UrlConfig.getMarsHomeFloorDetailUrl(), params, false, callback);
    }

}
