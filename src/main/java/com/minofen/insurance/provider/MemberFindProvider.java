/*
 * Builds and sends the membership-page requests: each public method fills a parameter map, picks a
 * URL from UrlConfig (claimReward takes it from the caller) and a response class, then hands them
 * to the inherited request, which reports to the given DataCallback under the caller's requestId.
 * Most methods add the current account id, falling back to an empty string when UserManager has no
 * user data, so the request still goes out. Every call is a POST and passes false for the same
 * flag; requestAllTasks and requestMemberTasks add a trailing true. convertData returns each
 * response unchanged.
 */
package com.minofen.insurance.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class MemberFindProvider extends CmsRequestService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestMarketCenter(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6730, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends no body parameters; the map argument is null.
        request(requestId, MarketCenterResponse.class, HttpMethod.POST, UrlConfig.getPrimeActivityListUrl(), null, false, dataCallback);
    }

    public void requestLevel(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6731, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The only method here that starts from the base class's params map via resetParams()
        // instead of a fresh HashMap.
        HashMap<String, Object> params = resetParams().getParams();
        UserData userData = UserManager.getInstance().getUserData();
        // An empty string, never null, is sent when no user is signed in, so the accountId key is
        // always present.
        params.put("accountId", userData == null ? "" : userData.getAccountId());
        request(requestId, FindLevelResponse.class, HttpMethod.POST, UrlConfig.getPrimeLevelUrl(), params, false, dataCallback);
    }

    public void requestAllTasks(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6732, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        // This overload takes an extra boolean, true here, after the usual false; only this method
        // and requestMemberTasks use it.
        request(requestId, FindAllTaskResponse.class, HttpMethod.POST, UrlConfig.getPrimeTaskUrl(), hashMap, false, true, dataCallback);
    }

    public void requestMemberTasks(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6733, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No body at all, with the same extra true flag as requestAllTasks.
        request(requestId, FindMemberTaskResponse.class, HttpMethod.POST, UrlConfig.getUnfinishedTaskUrl(), null, false, true, dataCallback);
    }

    public void requestNewerGift(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6734, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The floors value is fixed; no account id is added to this request.
        hashMap.put("floors", "fxOffer");
        request(requestId, FindNewerGiftResponse.class, HttpMethod.POST, UrlConfig.getNewcomerGiftWealContentUrl(), hashMap, false, dataCallback);
    }

    public void sendNewerGiftAward(int requestId, long offerId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Long(offerId), dataCallback}, this, changeQuickRedirect, false, 6735, new Class[]{Integer.TYPE, Long.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The offer id is boxed as a Long; the reply is parsed as plain ResponseBase, so only the
        // base response fields come back.
        hashMap.put("offer", Long.valueOf(offerId));
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getNewcomerGiftFxSendAwardUrl(), hashMap, false, dataCallback);
    }

    public void requestRewards(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6736, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        // This overload takes a headers map, empty here, before the body, the same form
        // SensorUploadProvider uses to send its Content-Type header.
        request(requestId, FindRewardResponse.class, HttpMethod.POST, UrlConfig.getPrimeRewardListUrl(), new HashMap<String, String>(), hashMap, false, dataCallback);
    }

    public void requestProducts(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6737, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(requestId, FindProductResponse.class, HttpMethod.POST, UrlConfig.getPrimePointUrl(), hashMap, false, dataCallback);
    }

    public void requestRedPoint(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6740, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The key here is spelled accountid in lower case, unlike the accountId key used
        // elsewhere, and the server receives that exact spelling; getUserData is read twice, once
        // for the null check and once for the id.
        hashMap.put("accountid", UserManager.getInstance().getUserData() == null ? "" : UserManager.getInstance().getUserData().getAccountId());
        request(requestId, FindRedPointResponse.class, HttpMethod.POST, UrlConfig.getPrimeExhibitionSpotUrl(), hashMap, false, dataCallback);
    }

    public void requestCoupons(int requestId, long productId, String couponType, String rewardProviderCode, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Long(productId), couponType, rewardProviderCode, dataCallback}, this, changeQuickRedirect, false, 6741, new Class[]{Integer.TYPE, Long.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No account id here; the three filters go in as given, and a null couponType or
        // rewardProviderCode is stored as a null value, which HashMap allows.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("couponType", couponType);
        hashMap.put("productId", Long.valueOf(productId));
        hashMap.put("rewardProviderCode", rewardProviderCode);
        request(requestId, FindCouponResponse.class, HttpMethod.POST, UrlConfig.getPrimeCouponUrl(), hashMap, false, dataCallback);
    }

    public void requestRights(int requestId, int level, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Integer(level), dataCallback}, this, changeQuickRedirect, false, 6742, new Class[]{Integer.TYPE, Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        // The level argument is sent boxed alongside the account id, so rights are asked for a
        // chosen level rather than the user's current one.
        hashMap.put("level", Integer.valueOf(level));
        request(requestId, FindRightsResponse.class, HttpMethod.POST, UrlConfig.getPrimeBenefitUrl(), hashMap, false, dataCallback);
    }

    public void requestLevelUp(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6743, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(requestId, FindLevelUpResponse.class, HttpMethod.POST, UrlConfig.getPrimeNewLevelUrl(), hashMap, false, dataCallback);
    }

    /**
     * The URL is supplied by the caller rather than taken from UrlConfig.
     */
    public void claimReward(int requestId, String code, String url, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), code, url, dataCallback}, this, changeQuickRedirect, false, 6744, new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        hashMap.put("code", code);
        // Whatever url is passed, the reply is always parsed as FindGetRewardResponse.
        request(requestId, FindGetRewardResponse.class, HttpMethod.POST, url, hashMap, false, dataCallback);
    }

    /**
     * Send-and-forget: requestId -1 and a null callback mean no result or error reaches any
     * caller.
     */
    public void recordTask(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 6745, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        hashMap.put("code", code);
        request(-1, ResponseBase.class, HttpMethod.POST, UrlConfig.getTaskRecordUrl(), hashMap, false, null);
    }

    public void requestGiveRecords(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6746, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        UserData userData = UserManager.getInstance().getUserData();
        hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
        request(requestId, FindGiveRecordResponse.class, HttpMethod.POST, UrlConfig.getShareRecordUrl(), hashMap, false, dataCallback);
    }

    /**
     * Posts to the same share-record URL as requestGiveRecords but with only inviteUrl in the body
     * and no account id, parsing the reply as plain ResponseBase.
     */
    public void reportInviteUrl(int requestId, String inviteUrl, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), inviteUrl, dataCallback}, this, changeQuickRedirect, false, 6747, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("inviteUrl", inviteUrl);
        request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getShareRecordUrl(), hashMap, false, dataCallback);
    }

    public void requestUCluberList(int requestId, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 6748, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No parameters; the map argument is null as in requestMarketCenter.
        request(requestId, UCluberResponse.class, HttpMethod.POST, UrlConfig.getPrimeUmemberListUrl(), null, false, dataCallback);
    }

    @Override
    public Object convertData(int i, Object obj) {
        return obj;
    }
}
