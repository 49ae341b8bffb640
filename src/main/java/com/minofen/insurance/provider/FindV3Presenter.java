/*
 * Sends the member-centre requests for levels, rights, tasks, rewards, coupons, products and
 * gifts. Each one builds a parameter map and calls an inherited request method, which delivers the
 * parsed response class to a DataCallback under the caller's request id. Many calls identify the
 * user by accountId, read from UserManager at call time and sent as an empty string when no user
 * data is held. The parameter map is either a new empty map, initParams().getParams(), or null
 * when the endpoint takes no body. transformData is overridden to return responses unchanged.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.MarketCenterResponse;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.data.findv3.FindCouponResponse;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.data.findv3.FindGiveRecordResponse;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.data.findv3.FindLevelUpResponse;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.data.findv3.FindNewerGiftResponse;
import com.minofen.insurance.data.findv3.FindProductResponse;
import com.minofen.insurance.data.findv3.FindRedPointResponse;
import com.minofen.insurance.data.findv3.FindRewardResponse;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.insurance.data.findv3.UCluberResponse;
import com.minofen.insurance.data.findv3.YongXinBaoResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsProgramRequest;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class FindV3Presenter extends CmsProgramRequest {
  /** 查询权益说明 */
  public void findRights(int requestId, int level, DataCallback dataCallback) {
    // A new map is used here, so only accountId and level are sent, without the base parameters
    // from initParams.
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    // When there is no user data, the account is sent as an empty string and the request still
    // goes out.
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    params.put("level", level);
    requestSimple(
        requestId,
        FindRightsResponse.class,
        HttpMethod.POST,
        ApiUrls.primeBenefitUrl(),
        params,
        false,
        dataCallback);
  }

  public void submitOffer(int requestId, long powi, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    // The long argument is sent under the key offer.
    params.put("offer", powi);
    requestSimple(
        requestId,
        ResponseBase.class,
        HttpMethod.POST,
        ApiUrls.newcomerGiftSendAwardUrl(),
        params,
        false,
        dataCallback);
  }

  /** 查询优惠券 */
  public void findCoupon(
      int requestId, long prodId, String couponType, String merchant, DataCallback dataCallback) {
    // prodId is sent as a number under productId, and merchant is sent under rewardProviderCode.
    HashMap<String, Object> params = new HashMap<>();
    params.put("couponType", couponType);
    params.put("productId", prodId);
    params.put("rewardProviderCode", merchant);
    requestSimple(
        requestId,
        FindCouponResponse.class,
        HttpMethod.POST,
        ApiUrls.primeCouponUrl(),
        params,
        false,
        dataCallback);
  }

  /** 查询权益服务中心列表 */
  public void findMarketCenter(int requestId, DataCallback dataCallback) {
    // Passes null in place of a parameter map, so this method adds no body keys.
    requestSimple(
        requestId,
        MarketCenterResponse.class,
        HttpMethod.POST,
        ApiUrls.primeActivityListUrl(),
        null,
        false,
        dataCallback);
  }

  /** 分享邀请链接 */
  public void shareInvite(int requestId, String inviteUrl, DataCallback dataCallback) {
    // Posts to the same URL as findGiveRecords, but sends inviteUrl instead of accountId.
    HashMap<String, Object> params = new HashMap<>();
    params.put("inviteUrl", inviteUrl);
    requestSimple(
        requestId, ResponseBase.class, HttpMethod.POST, ApiUrls.shareRecordUrl(), params, false, dataCallback);
  }

  /** 按奖励码领取奖励，请求地址由调用方传入 */
  public void findGetReward(int requestId, String rewardId, String url, DataCallback dataCallback) {
    // accountId and code make up the whole body, with rewardId sent as code.
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    params.put("code", rewardId);
    requestSimple(
        requestId, FindGetRewardResponse.class, HttpMethod.POST, url, params, false, dataCallback);
  }


  /**
   * Records a reward code with no real request id or callback: it passes -1 and null, so callers
   * get no result back from this method.
   */
  public void submitRewardCode(String code) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    params.put("code", code);
    requestSimple(-1,
        ResponseBase.class, HttpMethod.POST, ApiUrls.taskRecordUrl(), params, false, null);
  }

  /** 查询会员等级 */
  public void findLevel(int requestId, DataCallback dataCallback) {
    // Unlike most methods here, it combines the base parameters from initParams with accountId.
    HashMap<String, Object> params = this.initParams().getParams();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    requestSimple(
        requestId,
        FindLevelResponse.class,
        HttpMethod.POST,
        ApiUrls.primeLevelUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Same request as findCmsServiceByCode: resourceCode is added to the base parameters and the
   * reply is parsed as MineCmsServiceInfo.
   */
  public void findCmsService(int requestId, String code, DataCallback dataCallback) {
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

  public void findAllTasks(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    // Uses requestSimpleWithFlags with an extra true after the usual false; findMemberTasks is the
    // only other method here that uses this form.
    requestSimpleWithFlags(
        requestId,
        FindAllTaskResponse.class,
        HttpMethod.POST,
        ApiUrls.primeTaskUrl(),
        params,
        false,
        true,
        dataCallback);
  }

  public void findCmsServiceByCode(int requestId, String code, DataCallback dataCallback) {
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
   * Takes no parameters and passes null, whereas findAllTasks sends accountId.
   */
  public void findMemberTasks(int requestId, DataCallback dataCallback) {
    requestSimpleWithFlags(
        requestId,
        FindMemberTaskResponse.class,
        HttpMethod.POST,
        ApiUrls.unfinishedTaskUrl(),
        null,
        false,
        true,
        dataCallback);
  }

  public void findNewerGift(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    // The floors value is fixed, so callers cannot change which content is requested.
    params.put("floors", "fxOffer");
    requestSimple(
        requestId,
        FindNewerGiftResponse.class,
        HttpMethod.POST,
        ApiUrls.newcomerGiftContentUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Returns the response object as it arrives, so callbacks get the instance already parsed into
   * the requested class.
   */
  @Override
  protected Object transformData(int requestId, Object o) {
    return o;
  }

  public void findRewards(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    // Uses requestDefault with an empty header map; it is the only method here that passes headers
    // explicitly.
    requestDefault(
        requestId,
        FindRewardResponse.class,
        HttpMethod.POST,
        ApiUrls.primeRewardListUrl(),
        new HashMap<String, String>(),
        params,
        false,
        dataCallback);
  }

  /**
   * Sends only accountId to the points URL and parses the reply as FindProductResponse.
   */
  public void findProducts(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    requestSimple(
        requestId,
        FindProductResponse.class,
        HttpMethod.POST,
        ApiUrls.primePointUrl(),
        params,
        false,
        dataCallback);
  }

  public void findRedPoint(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    // Sent under the all-lowercase key accountid, unlike the accountId key used elsewhere in this
    // class; the user data is also read twice.
    params.put(
            "accountid",
            UserManager.getInstance().getUserData() == null
                    ? ""
                    : UserManager.getInstance().getUserData().getAccountId());
    requestSimple(
        requestId,
        FindRedPointResponse.class,
        HttpMethod.POST,
        ApiUrls.primeExhibitionSpotUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Sends only accountId, and the reply is parsed as FindLevelUpResponse.
   */
  public void findLevelUp(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    requestSimple(
        requestId,
        FindLevelUpResponse.class,
        HttpMethod.POST,
        ApiUrls.primeNewLevelUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Shares shareRecordUrl with shareInvite; here only accountId is sent and the reply is parsed as
   * FindGiveRecordResponse.
   */
  public void findGiveRecords(int requestId, DataCallback dataCallback) {
    HashMap<String, Object> params = new HashMap<>();
    UserData userData = UserManager.getInstance().getUserData();
    params.put("accountId", (userData == null) ? "" : userData.getAccountId());
    requestSimple(
        requestId,
        FindGiveRecordResponse.class,
        HttpMethod.POST,
        ApiUrls.shareRecordUrl(),
        params,
        false,
        dataCallback);
  }

  /**
   * Takes its URL from UrlConfig instead of ApiUrls and sends no parameter map.
   */
  public void findUClubers(int requestId, DataCallback dataCallback) {
    requestSimple(
        requestId, UCluberResponse.class, HttpMethod.POST, UrlConfig.getPrimeUmemberListUrl(), null, false, dataCallback);
  }

  /**
   * Sends no parameter map; the caller's id and callback receive a YongXinBaoResponse.
   */
  public void findYongXinBao(int requestId, DataCallback dataCallback) {
    requestSimple(
        requestId,
        YongXinBaoResponse.class,
        HttpMethod.POST,
        ApiUrls.primeYxbUrl(),
        null,
        false,
        dataCallback);
  }
}
