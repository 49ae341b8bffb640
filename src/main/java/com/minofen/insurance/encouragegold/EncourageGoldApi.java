package com.minofen.insurance.encouragegold;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.encouragegold.data.EGBubbleResponse;
import com.minofen.insurance.encouragegold.data.EGExchangeResponse;
import com.minofen.insurance.encouragegold.data.EGRankResponse;
import com.minofen.insurance.encouragegold.data.EGSignResponse;
import com.minofen.insurance.encouragegold.data.EGTaskResponse;
import com.minofen.insurance.encouragegold.data.HealthBonusExResponse;
import com.minofen.insurance.encouragegold.data.HealthRightsExResponse;
import com.minofen.insurance.homepage.health.ui.GoldComponent;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

/**
 * 激励金（健康金）接口：签到、泡泡、排行、兑换与任务奖励。
 * Every call goes through the inherited request() with requestId 0, except submitTaskRecord,
 * whose caller passes its own; the callbacks receive the response class named here.
 */
public class EncourageGoldApi extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 激励金配置（用户标签），登录后请求一次；结果不交给调用方。
     */
    public void fetchEncourageConfig() {
        request(0, ResponseBase.class, HttpMethod.GET, UrlConfig.getHealthAwardUserTagsUrl(), new HashMap<>(), true, null);
    }

    /**
     * 健康金余额、快过期的泡泡和当日任务数（健康页的 GoldComponent）。
     */
    public void getHealthGold(DataCallback callback) {
        request(0, GoldComponent.HealthGoldResponse.class, HttpMethod.GET, UrlConfig.getCommonHealthInfoUrl(), new HashMap<>(), true, callback);
    }

    public void getSignInfo(DataCallback callback) {
        request(0, EGSignResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardUserSignInfoUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 签到，返回签到后的状态。
     */
    public void getSignStatus(DataCallback callback) {
        request(0, EGSignResponse.class, HttpMethod.POST, UrlConfig.getHealthAwardSignUrl(), new HashMap<>(), true, callback);
    }

    public void signIn(DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardSignUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 任务列表（EGTaskComponent）。
     */
    public void getTasks(DataCallback callback) {
        request(0, EGTaskResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardTaskListUrl(), new HashMap<>(), true, callback);
    }

    public void getBubbles(DataCallback callback) {
        request(0, EGBubbleResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardBubbleTreeUrl(), new HashMap<>(), true, callback);
    }

    public void getRank(DataCallback callback) {
        request(0, EGRankResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardRankingUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 去应用市场评分后的奖励。
     */
    public void claimBonus(DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardGiveStarUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 打开通知后的任务奖励。
     */
    public void confirmTask(DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardOpenMessageUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 福利（赠险）兑换列表。
     */
    public void getExchangeList(DataCallback callback) {
        request(0, EGExchangeResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardGiftPolicyUrl(), new HashMap<>(), true, callback);
    }

    /**
     * 现金兑换列表。
     */
    public void getExchangeRecords(DataCallback callback) {
        request(0, EGExchangeResponse.class, HttpMethod.GET, UrlConfig.getHealthAwardCashierUrl(), new HashMap<>(), true, callback);
    }

    public void submitProduct(String productCode, String productType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCode", productCode);
        params.put("productType", productType);
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardExchangeUrl(), params, true, callback);
    }

    /**
     * 已兑换的权益，按页取。
     */
    public void getHealthRights(int pageIndex, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        request(0, HealthRightsExResponse.class, HttpMethod.POST, UrlConfig.getHealthAwardExchangeDetailUrl(), params, true, callback);
    }

    /**
     * 健康金明细（收支记录与余额），按页取。
     */
    public void getHealthBonus(int pageIndex, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        request(0, HealthBonusExResponse.class, HttpMethod.POST, UrlConfig.getHealthAwardMoneyDetailUrl(), params, true, callback);
    }

    /**
     * 领取一个金币泡泡。
     */
    public void submitTaskRecord(int requestId, long recordId, long taskId, String extraInfo, int money, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("taskId", taskId);
        params.put("extraInfo", extraInfo);
        params.put("money", money);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getHealthAwardSendBubbleUrl(), params, true, callback);
    }
}
