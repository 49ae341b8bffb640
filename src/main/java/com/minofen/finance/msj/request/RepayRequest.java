/*
 * Covers repayment: submitting a repayment, listing what is due, loading the confirmation for one
 * repayment order and loading the detail of one record. Each call hands a request code, response
 * class, endpoint and callback to the inherited request method. Three methods fix their own
 * request codes instead of taking one from the caller.
 */
package com.minofen.finance.msj.request;

import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjRepayDetailInfo;
import com.minofen.finance.msj.data.MsjRepayListInfo;
import com.minofen.finance.msj.data.MsjRepayReusltInfo;
import com.minofen.finance.msj.data.MsjRepaySelectBean;
import com.minofen.finance.msj.data.MsjRepaySelectInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;
import java.util.List;

public class RepayRequest extends BasePresenter {

    /**
     * 提交还款
     * @param requestCode
     * @param tradingPassword
     * @param payOrderNo
     * @param billList
     * @param productCode
     * @param callback
     */
    public void submitRepay(int requestCode, final String tradingPassword, final String payOrderNo, final List<MsjRepaySelectBean> billList, final String productCode,
                       final DataCallback callback) {

        HashMap<String, Object> intent = new HashMap<>();
        intent.put("tradingPassword", tradingPassword);
        intent.put("payOrderNo", payOrderNo);
        // billList is turned into a JSON string with the shared Gson instance before it goes into
        // the map, so the body holds text rather than a list object. An empty list becomes "[]".
        intent.put("billList", GsonUtils.gson.toJson(billList));
        intent.put("productCode", productCode);

        request(requestCode, MsjRepayReusltInfo.class, HttpMethod.POST, ApiEndpoints.getRepaymentSubmitUrl(), intent, true, callback);
    }

    /**
     * 查询还款列表
     * @param productCode
     * @param callback
     */
    public void queryRepayList(final String productCode, final DataCallback callback){
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("productCode", productCode);
        // Request code fixed at 0.
        request(0, MsjRepayListInfo.class, HttpMethod.POST, ApiEndpoints.getRepaymentSummaryUrl(), intent, true, callback);
    }

    /**
     * 查询还款确认信息
     * @param productCode
     * @param repayOrderNo
     * @param callback
     */
    public void queryRepaySelect(final String productCode, final String repayOrderNo, final DataCallback callback){
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("repayOrderNo", repayOrderNo);
        intent.put("productCode", productCode);
        // Request code fixed at 1, the same code queryRepayDetail uses, so a callback shared by
        // both cannot tell them apart by code alone.
        request(1, MsjRepaySelectInfo.class, HttpMethod.POST, ApiEndpoints.getRepayConfirmUrl(), intent, true, callback);
    }

    /**
     * 查询还款详情
     * @param repayOrderNo
     * @param callback
     */
    public void queryRepayDetail(final String repayOrderNo, final DataCallback callback){
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("repayOrderNo", repayOrderNo);
        // Sends repayOrderNo under its own name, unlike
        // CashLoanRecordRequest.queryTransactionDetail, which sends it as "payOrderNo".
        request(1, MsjRepayDetailInfo.class, HttpMethod.POST, ApiEndpoints.getRepaymentRecordDetailUrl(), intent, true, callback);
    }
}
