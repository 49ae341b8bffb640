/*
 * Builds the request for one page of the user's reward list and posts it. The parsed
 * MineRewardInfo result goes to the caller's DataCallback under the given request id.
 */
package com.minofen.insurance.mine.reward;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class RewardListPresenter extends BasePresenter {

  public static ChangeQuickRedirect changeQuickRedirect;

  public void loadRewardList(int reqId, String rewardType, String rewardState,
      String currentPage, String pageSize, DataCallback listener) {
    // When PatchProxy reports the call as supported, its replacement has already run and no
    // request is sent.
    if (PatchProxy.proxy(new Object[]{new Integer(reqId), rewardType, rewardState, currentPage,
        pageSize, listener}, this, changeQuickRedirect, false, 5661, new Class[]{int.class,
        String.class, String.class, String.class, String.class, DataCallback.class},
        void.class).isSupported) {
      return;
    }
    // Parameters are added to the map that resetParams returns, so anything that base map already
    // holds is sent along with these.
    HashMap map = resetParams().getParams();
    map.put("rewardType", rewardType);
    map.put("rewardState", rewardState);
    map.put("pageSize", pageSize);
    // The page number goes out under the key currePage.
    map.put("currePage", currentPage);
    map.put("needRewardNumber", "N");
    LogUtils.debug(JsonUtils.toJson(map) + "jdoe  getRewardList");
    request(reqId, MineRewardInfo.class, HttpMethod.POST, UrlConfig.getPointUserRewardListUrl(),
        map, false, listener);
  }
}
