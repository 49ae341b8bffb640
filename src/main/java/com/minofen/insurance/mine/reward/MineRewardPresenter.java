/*
 * Builds a paged reward-list request from the base parameters plus reward type, state and paging
 * fields, logs it as JSON and posts it to the point reward list URL, with the reply parsed as
 * MineRewardInfo.
 */
package com.minofen.insurance.mine.reward;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class MineRewardPresenter extends PresenterBase {
    /**
     * Requests one page of the reward list for the given type and state.
     */
    public void fetchRewardList(int requestCode, String rewardType, String rewardState, String pageIndex, String pageSize, DataCallback dataCallback) {
        // Starts from the base parameters that initParams supplies, so the entries put below are
        // added to them or replace any with the same key.
        HashMap params = initParams().getParams();
        params.put("rewardType", rewardType);
        params.put("rewardState", rewardState);
        params.put("pageSize", pageSize);
        // The page index is sent under the key currePage, not pageIndex.
        params.put("currePage", pageIndex);
        params.put("needRewardNumber", "N");
        LogUtils.debug(GsonUtils.toJson(params) + "devtest  getRewardList");
        requestSimple(requestCode, MineRewardInfo.class, HttpMethod.POST, ApiUrls.pointRewardListUrl(), params, false, dataCallback);
    }
}
