/*
 * Builds two card requests for BasePresenter.request. One is a paged card-list query filtered by
 * status, parsed into InsuranceCardListSumInfo; the other shares a card definition, parsed into
 * ShareCardInfoDto. Both are POSTs that pass the caller's requestId and callback on unchanged.
 */
package com.minofen.policy.insurance.card.presenter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.policy.insurance.card.data.ShareCardInfoDto;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class InsuranceCardPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryCardList(int requestId, int cardStatus, int currPage, int pageSize, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Integer(cardStatus), new Integer(currPage),
                                          new Integer(pageSize), callback}, this, changeQuickRedirect, false,
                             11161, new Class[]{int.class, int.class, int.class, int.class, DataCallback.class}, Void.TYPE)
            .isSupported) {
            return;
        }
        HashMap params = new HashMap();
        // Numbers are sent as decimal strings: currPage 2, pageSize 20 and cardStatus 1 become
        // "2", "20" and "1" in this raw HashMap.
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("cardStatus", "" + cardStatus);

        request(requestId,
            InsuranceCardListSumInfo.class,
                HttpMethod.POST,
                UrlConfig.getPolicyCardListUrl(),
                params,
                false,
                callback);
    }

    public void shareCard(int requestId, String cardDefId, String shareSize, String operationNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), cardDefId, shareSize, operationNo, callback},
                             this,
                             changeQuickRedirect,
                             false,
                             11162,
                             new Class[]{int.class, String.class, String.class, String.class, DataCallback.class},
                             Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // cardDefId and shareSize are put as given, even when null or empty.
        params.put("cardDefId", cardDefId);
        params.put("shareSize", shareSize);
        // TextUtils.isEmpty is true for both null and "", so in either case the operationNo key is
        // left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(operationNo)) {
            params.put("operationNo", operationNo);
        }
        request(requestId, ShareCardInfoDto.class, HttpMethod.POST, UrlConfig.getPolicyCardShareUrl(), params, false,
                        callback);
    }
}
