/*
 * Builds request parameters for the coupon, card and wallet screens and passes each set to the
 * inherited requestSimple, which delivers the given response type to the DataCallback under the
 * caller's request id. Most methods start from initParams().getParams() and add a few keys, while
 * getCardList starts from an empty map. Every call passes false for the same flag, and all of them
 * use POST except getRedWxPacket.
 */
package com.minofen.insurance.minev3.kaquan;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.minev3.data.ExprieRewardInfo;
import com.minofen.insurance.minev3.data.NewlyReceivedRewardInfo;
import com.minofen.insurance.minev3.data.RedWXPacketInfo;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MinePointInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MineDataPresenter extends PresenterBase {
  /**
   * 按卡状态分页获取卡列表
   *
   * @param order 卡状态
   */
  public void getCardList(
      int requestCode, int order, int currPage, int pageSize, DataCallback callback) {

    // Values go in as strings, so page 2 of size 10 with status 1 is sent as "2", "10" and "1".
    HashMap<String, Object> params = new HashMap<>();
    params.put("currPage", currPage + "");
    params.put("pageSize", pageSize + "");
    params.put("cardStatus", order + "");
    requestSimple(
        requestCode,
        InsuranceCardListSumInfo.class,
        HttpMethod.POST,
        ApiUrls.policyCardListUrl(),
        params,
        false,
        callback);
  }

  /**
   * Sends only the base parameters from initParams.
   */
  public void getMinePoint(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = initParams().getParams();
    requestSimple(
        requestId,
        MinePointInfo.class,
        HttpMethod.POST,
        ApiUrls.pointUserUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Adds resourceCode to the base parameters, and the reply is parsed as MineCmsServiceInfo.
   */
  public void getCmsService(int requestId, String code, DataCallback dataCallback) {
    HashMap<String, Object> params = this.initParams().getParams();
    params.put("resourceCode", code);
    requestSimple(
        requestId,
        MineCmsServiceInfo.class,
        HttpMethod.POST,
        ApiUrls.resourceByCodeUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * start and limit are passed on as the caller's strings without checks; this method and
   * getNewlyReceivedRewards differ only in URL and response type.
   */
  public void getExpiredRewardList(
      int requestId, String start, String limit, DataCallback dataCallback) {

    HashMap<String, Object> params = this.initParams().getParams();
    params.put("limit", limit);
    params.put("start", start);
    LogUtils.debug(GsonUtils.toJson(params) + "zhangsan  getRewardList");

    requestSimple(
        requestId,
        ExprieRewardInfo.class,
        HttpMethod.POST,
        ApiUrls.aboutToExpireRewardUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * The only GET request here, with no keys added to the base parameters.
   */
  public void getRedWxPacket(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = this.initParams().getParams();

    requestSimple(
        requestId,
        RedWXPacketInfo.class,
        HttpMethod.GET,
        ApiUrls.walletBaseInfoUrl(),
        params,
        false,
        dataCallback);
  }

  public void getServiceCount(int requestId, String code, DataCallback dataCallback) {
    // The single code is wrapped in a one-element list, so menuType is sent as a list such as
    // [code] and not as a bare string.
    ArrayList<Object> list = new ArrayList<Object>();
    list.add(code);

    HashMap<String, Object> params = this.initParams().getParams();
    params.put("menuType", list);
    requestSimple(
        requestId,
        MineTabServiceCountInfo.class,
        HttpMethod.POST,
        ApiUrls.promptCountUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Same as getExpiredRewardList, but with the received-reward URL and NewlyReceivedRewardInfo as
   * the response type.
   */
  public void getNewlyReceivedRewards(
      int requestId, String start, String limit, DataCallback dataCallback) {

    HashMap<String, Object> params = this.initParams().getParams();
    params.put("limit", limit);
    params.put("start", start);
    LogUtils.debug(GsonUtils.toJson(params) + "zhangsan  getRewardList");

    requestSimple(
        requestId,
        NewlyReceivedRewardInfo.class,
        HttpMethod.POST,
        ApiUrls.receiveRewardListUrl(),
        params,
        false,
        dataCallback);
  }
}
