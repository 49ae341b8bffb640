/*
 * Builds POST requests for products, rewards, tasks, levels, benefits, coupons, points, red dots
 * and CMS content, and hands each to the inherited request with the caller's id, a response class,
 * an endpoint and a callback. Most methods first read the current user from UserManager and put
 * its account id into a new parameter map. When no user is held, they send an empty string
 * instead. The last few methods skip the map and call CmsRequest helpers with fixed codes.
 * convertData passes every payload through unchanged.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.data.findv3.FIndPointResponse;
import com.minofen.insurance.data.findv3.FindAllTaskResponse;
import com.minofen.insurance.data.findv3.FindCouponResponse;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.data.findv3.FindGiveRecordResponse;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.data.findv3.FindLevelUpResponse;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.data.findv3.FindProductResponse;
import com.minofen.insurance.data.findv3.FindRedPointResponse;
import com.minofen.insurance.data.findv3.FindRewardResponse;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class FindProvider extends CmsRequest {
    /**
     * Returns the payload as received for every url id, instead of calling super.convertData as
     * the other CmsRequest subclasses here do, so nothing in this class gets the parent's
     * conversion.
     */
    @Override
    protected Object convertData(int urlId, Object data) {
        return data;
    }

    public void findProduct(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        // A null UserData, as when UserManager holds no user, gives accountId "" instead of a
        // NullPointerException; each account-scoped method below repeats this guard.
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindProductResponse.class, HttpMethod.POST, ApiEndpoints.getPrimePointUrl(), paramMap, false,
                dataCallback);
    }

    public void findReward(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindRewardResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeRewardListUrl(), paramMap, false,
                dataCallback);
    }

    public void findMemberTask(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindMemberTaskResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeSimpleTaskUrl(), paramMap, false,
                dataCallback);
    }

    public void findCmsServiceInfo(int id, String resourceCode, DataCallback dataCallback) {
        // Starts from the map returned by the inherited resetParams().getParams() instead of a new
        // HashMap, so any entries that builder holds are sent along with resourceCode; no account
        // id is added.
        HashMap<String, Object> paramMap = resetParams().getParams();
        paramMap.put("resourceCode", resourceCode);
        request(id, MineCmsServiceInfo.class, HttpMethod.POST, ApiEndpoints.getCmsResourceContentUrl(), paramMap, false,
                dataCallback);
    }

    public void findRights(int id, int level, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        // level is boxed as an Integer next to accountId, so each call asks for the benefits of
        // exactly one level.
        paramMap.put("level", level);
        request(id, FindRightsResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeBenefitUrl(), paramMap, false,
                dataCallback);
    }

    public void findCoupon(int id, long productId, String couponType, String rewardProviderCode, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // No account id is sent here; productId is boxed as a Long, and null couponType or
        // rewardProviderCode values go into the map as-is.
        paramMap.put("couponType", couponType);
        paramMap.put("productId", productId);
        paramMap.put("rewardProviderCode", rewardProviderCode);
        request(id, FindCouponResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeCouponUrl(), paramMap, false, dataCallback);
    }

    public void findPoint(int id, String cmsCode, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Only cmsCode is sent; unlike most methods here the request carries no account id.
        paramMap.put("cmsCode", cmsCode);
        request(id, FIndPointResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeCmsUrl(), paramMap, false, dataCallback);
    }

    public void findLevel(int id, DataCallback dataCallback) {
        // Like findCmsServiceInfo, reuses the map from resetParams().getParams() and then adds
        // accountId to it.
        HashMap<String, Object> paramMap = resetParams().getParams();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindLevelResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeLevelUrl(), paramMap, false, dataCallback);
    }

    public void findGetReward(int id, String code, String url, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        paramMap.put("code", code);
        // The endpoint is the caller's url rather than one from ApiEndpoints, so one method can
        // post code and accountId to whichever reward URL the caller holds.
        request(id, FindGetRewardResponse.class, HttpMethod.POST, url, paramMap, false, dataCallback);
    }

    /**
     * Shows nothing itself: it posts code and the account id to the task-record endpoint with id
     * -1 and a null callback, so no result comes back to the caller.
     */
    public void showToast(String code) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        paramMap.put("code", code);
        request(-1, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPrimeTaskRecordUrl(), paramMap, false, null);
    }

    public void findAllTask(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindAllTaskResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeTaskUrl(), paramMap, false,
                dataCallback);
    }

    public void requestAccountTask(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The key here is lowercase accountid, as in findRedPoint, while the other account-scoped
        // methods send accountId; getUserData() is called twice, once for the null check and once
        // for the value.
        paramMap.put("accountid",
                UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getAccountId());
        request(id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPrimeReadSpotUrl(), paramMap, false,
                dataCallback);
    }

    public void reportInviteUrl(int id, String url, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Posts to the same share-record URL as findGiveRecord, but sends inviteUrl in place of
        // accountId and reads the reply only as ResponseBase.
        paramMap.put("inviteUrl", url);
        request(id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPrimeShareRecordUrl(), paramMap, false,
                dataCallback);
    }

    // 发现页红点请求接口
    public void findRedPoint(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Same lowercase accountid key and double getUserData() lookup as requestAccountTask.
        paramMap.put("accountid",
                UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getAccountId());
        request(id, FindRedPointResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeExhibitionSpotUrl(), paramMap,
                false, dataCallback);
    }

    public void findLevelUp(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(id, FindLevelUpResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeNewLevelUrl(), paramMap, false,
                dataCallback);
    }

    public void findGiveRecord(int id, DataCallback dataCallback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        paramMap.put("accountId", userData == null ? "" : userData.getAccountId());
        // Shares getPrimeShareRecordUrl with reportInviteUrl; here the account id is sent and the
        // reply is parsed as FindGiveRecordResponse.
        request(id, FindGiveRecordResponse.class, HttpMethod.POST, ApiEndpoints.getPrimeShareRecordUrl(), paramMap,
                false, dataCallback);
    }

    public void findFxBanner(int id, DataCallback dataCallback) {
        // Delegates to CmsRequest.requestCmsByCode with a fixed resource code; the next two
        // methods differ only in that code.
        requestCmsByCode(id, "fxbanner", dataCallback);
    }

    public void findMashangwenBanner(int id, DataCallback dataCallback) {
        requestCmsByCode(id, "app_mashangwen", dataCallback);
    }

    public void findHorseVideo(int id, DataCallback dataCallback) {
        requestCmsByCode(id, "app_horse_video", dataCallback);
    }

    public void findToutiaoList(int id, DataCallback dataCallback) {
        // Wraps the single program code in a one-element list; the fixed string arguments after it
        // are passed to requestProgramList by position, unchanged.
        ArrayList<String> programList = new ArrayList<>();
        programList.add("za_toutiao");
        requestProgramList(id, programList, "0", "1", "1", "", "", dataCallback);
    }

}
