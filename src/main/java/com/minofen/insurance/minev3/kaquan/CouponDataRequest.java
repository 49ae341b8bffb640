/*
 * Builds POST requests for two endpoints: a CMS resource lookup keyed by resourceCode, and a paged
 * reward list filtered by reward type and state. Both fill the map returned by
 * resetParams().getParams(), name the class the response is read into, and pass the caller's
 * request type and callback straight to the inherited request().
 */
package com.minofen.insurance.minev3.kaquan;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.HashMap;

public class CouponDataRequest extends BasePresenter {

    public void loadCmsServiceInfo(int requestType, String type, final DataCallback callback) {

        HashMap<String, Object> map = resetParams().getParams();
        map.put("resourceCode", type);

        request(requestType, MineCmsServiceInfo.class, HttpMethod.POST, ApiEndpoints.getCmsResourceContentUrl(), map, false, callback);
    }

    // 优惠券列表 等奖励
    public void loadRewardList(int receiveType, String rewardType, String state, String page, String pageSize, final DataCallback callback) {

        HashMap<String, Object> map = resetParams().getParams();
        // Page and page size arrive as strings and are sent unchanged; needRewardNumber is always
        // sent as "N".
        map.put("rewardType", rewardType);
        map.put("rewardState", state);
        map.put("pageSize", pageSize);
        map.put("currePage", page);
        map.put("needRewardNumber", "N");

        LogUtils.debug(GsonUtils.toJson(map) + "tester  getRewardList");
        request(receiveType, MineRewardInfo.class, HttpMethod.POST, ApiEndpoints.getPointRewardListUrl(), map, false, callback);

    }

}
