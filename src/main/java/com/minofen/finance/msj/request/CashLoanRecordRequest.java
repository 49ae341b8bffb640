/*
 * Queries loan repayment history: one call fetches a page of the record list, and another fetches
 * the detail of one record. Both hand a request code, response class, endpoint and callback to the
 * inherited request method.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.CashLoanRecordListInfo;
import com.minofen.finance.msj.data.CashLoanTransactionDetailInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CashLoanRecordRequest extends BasePresenter {

    /**
     * 查询借款记录
     * @param requestSuccessFlag
     * @param currPage
     * @param pageSize
     * @param dataCallback
     */
    public void queryRecordList(int requestSuccessFlag, int currPage, int pageSize, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // currPage and pageSize go in as boxed Integers, not strings. For example, page 2 of 20 is
        // sent as the integers 2 and 20.
        intent.put("currPage", currPage);
        intent.put("pageSize", pageSize);
        request(requestSuccessFlag, CashLoanRecordListInfo.class, HttpMethod.POST, ApiEndpoints.getRepaymentRecordListUrl(), intent, true, dataCallback);
    }

    /**
     * 查询账单详情
     * @param requestSuccessFlag
     * @param repayOrderNo
     * @param dataCallback
     */
    public void queryTransactionDetail(int requestSuccessFlag, String repayOrderNo, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // The repayOrderNo argument is sent under the key "payOrderNo". The V2 detail endpoint is
        // used here, while RepayRequest.queryRepayDetail uses the other detail endpoint.
        intent.put("payOrderNo", repayOrderNo);
        request(requestSuccessFlag, CashLoanTransactionDetailInfo.class, HttpMethod.POST, ApiEndpoints.getRepaymentRecordDetailV2Url(), intent, true, dataCallback);
    }
}
