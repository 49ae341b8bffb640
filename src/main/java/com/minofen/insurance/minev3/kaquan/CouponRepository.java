/*
 * Builds the request parameters for the coupon screen's calls and hands each one to the inherited
 * request method with the response class it should be parsed into, so callers receive objects of
 * that type. Every method starts with the Robust PatchProxy check: when a patch reports
 * isSupported, the method returns before building or sending anything. Most calls start from the
 * map returned by resetParams().getParams() and then add their own keys. fetchCardList instead
 * builds a fresh HashMap, so it carries only its three keys. fetchRedPacket is the only call sent
 * as GET; the rest are POST.
 */
package com.minofen.insurance.minev3.kaquan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.data.MineTabServiceCountInfo;
import com.minofen.insurance.minev3.data.ExprieRewardInfo;
import com.minofen.insurance.minev3.data.NewlyReceivedRewardInfo;
import com.minofen.insurance.minev3.data.RedWXPacketInfo;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.MinePointInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponRepository extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void fetchExpiredRewards(int requestCode, String start, String limit, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), start, limit, callback}, this, changeQuickRedirect,
                false, 6683, new Class[]{int.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }

        // Raw HashMap here; start and limit go in as the caller's strings, unconverted.
        HashMap paras = resetParams().getParams();
        paras.put("limit", limit);
        paras.put("start", start);

        LogUtils.debug(JsonUtils.toJson(paras) + "devuser  getRewardList");
        request(requestCode, ExprieRewardInfo.class, HttpMethod.POST, UrlConfig.getAboutToExpireRewardUrl(), paras,
                false, callback);
    }

    public void fetchServiceCount(int requestCode, String key, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), key, callback}, this, changeQuickRedirect, false,
                6684, new Class[]{int.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // The key is wrapped in a one-element list because the server field menuType takes a list,
        // e.g. "baoxianka" is sent as ["baoxianka"].
        ArrayList<String> menuType = new ArrayList<>();
        menuType.add(key);
        HashMap<String, Object> paras = resetParams().getParams();
        paras.put("menuType", menuType);
        // The reply is parsed as MineTabServiceCountInfo and handed to the callback under the
        // caller's requestCode.
        request(requestCode, MineTabServiceCountInfo.class, HttpMethod.POST, UrlConfig.getQueryPromptCountUrl(), paras,
                false, callback);
    }


    public void fetchNewlyReceivedRewards(int requestCode, String start, String limit, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), start, limit, callback}, this, changeQuickRedirect,
                false, 6685, new Class[]{int.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }

        // Same parameter shape as fetchExpiredRewards; only the URL and the reply type differ.
        HashMap paras = resetParams().getParams();
        paras.put("limit", limit);
        paras.put("start", start);

        LogUtils.debug(JsonUtils.toJson(paras) + "devuser  getRewardList");
        request(requestCode, NewlyReceivedRewardInfo.class, HttpMethod.POST, UrlConfig.getReceiveRewardListUrl(),
                paras, false, callback);
    }


    public void fetchCardList(int requestCode, int cardStatus, int pageStart, int pageSize,
                              DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(cardStatus), new Integer(pageStart),
                new Integer(pageSize), callback}, this, changeQuickRedirect, false, 6686,
                new Class[]{int.class, int.class, int.class, int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // A fresh map rather than resetParams(), so no base parameters are added to this request.
        HashMap paras = new HashMap();
        // All three numbers are sent as decimal strings, e.g. pageStart 1 becomes "1".
        paras.put("currPage",  pageStart + "");
        paras.put("pageSize", pageSize + "");
        paras.put("cardStatus",  cardStatus + "");

        request(requestCode, InsuranceCardListSumInfo.class, HttpMethod.POST, UrlConfig.getPolicyCardListUrl(), paras,
            false,callback);
    }


    public void fetchPoints(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this, changeQuickRedirect, false, 6687,
                new Class[]{int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // No parameters beyond the base set; the endpoint works out the user on its own.
        HashMap<String, Object> paras = resetParams().getParams();

        request(requestCode, MinePointInfo.class, HttpMethod.POST, UrlConfig.getPointUserUrl(), paras, false, callback);
    }

    public void fetchRedPacket(int requestCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), callback}, this, changeQuickRedirect, false, 6688,
                new Class[]{int.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> paras = resetParams().getParams();

        // GET with the same base map, unlike the POST calls above; the reply is parsed as
        // RedWXPacketInfo.
        request(requestCode, RedWXPacketInfo.class, HttpMethod.GET, UrlConfig.getWalletBaseInfoUrl(), paras, false, callback);
    }
}
