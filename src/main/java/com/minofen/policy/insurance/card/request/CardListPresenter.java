/*
 * Builds POST requests for two card endpoints, a card list paged and filtered by status and a card
 * share, and passes each to the inherited requestSimple with the caller's request id and callback.
 */
package com.minofen.policy.insurance.card.request;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.policy.insurance.card.data.ShareCardInfoDto;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class CardListPresenter extends PresenterBase {

    /**
     * 权益卡列表
     */
    public void loadCardList(int requestId, int cardStatus, int currPage, int pageSize, DataCallback callback) {

        final HashMap<String, Object> params = new HashMap<String, Object>();
        // Numeric paging and status values go out as strings, so currPage 2 and pageSize 10 become
        // "2" and "10".
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("cardStatus", String.valueOf(cardStatus));
        requestSimple(requestId, InsuranceCardListSumInfo.class, HttpMethod.POST, ApiUrls.policyCardListUrl(),
            params, false, callback);
    }



    public void loadShareCard(int requestId, String cardDefId, String shareSize, String operationNo,
                              DataCallback callback) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("cardDefId", cardDefId);
        params.put("shareSize", shareSize);
        // operationNo is added only when it is neither null nor "", because TextUtils.isEmpty
        // treats both as empty; otherwise the key is left out.
        if (!TextUtils.isEmpty(operationNo)) {
            params.put("operationNo", operationNo);
        }
        // The share reply is parsed into ShareCardInfoDto.
        requestSimple(requestId, ShareCardInfoDto.class, HttpMethod.POST, ApiUrls.policyCardShareUrl(),
                params, false, callback);

    }
}
