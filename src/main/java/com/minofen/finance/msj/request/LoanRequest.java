/*
 * Drives the cash loan flow: common questions, loan application, repayment plan calculation and
 * coupon lookup. Each method fills a HashMap and hands it, with the caller's request code, a
 * response class and an endpoint, to the inherited request method. Results reach the caller only
 * through the supplied callback. Coupon numbers tie the steps together: applyCashLoan takes a
 * single ticketNo, while calculateRepayPlan takes a list of them.
 */
package com.minofen.finance.msj.request;

import android.text.TextUtils;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.CashLoanInfo;
import com.minofen.finance.msj.data.MsjComonIssueInfo;
import com.minofen.finance.msj.data.RepayPlanCaluateInfo;
import com.minofen.finance.msj.data.UserTicketBean;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;
import java.util.List;

public class LoanRequest extends BasePresenter {

    /**
     * 常见问题
     * @param requestSuccessFlag
     * @param programCode
     * @param dataCallback
     */
    public void queryCommonIssue(int requestSuccessFlag, String programCode, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // isNeedPage is the string "0" here, where the CMS queries send it empty, and no page size
        // or page number is sent. The sixth request argument is false.
        intent.put("programCode", programCode);
        intent.put("isNeedPage", "0");
        request(requestSuccessFlag, MsjComonIssueInfo.class, HttpMethod.POST, ApiEndpoints.getAirlinesQuestionListUrl(), intent, false, dataCallback);
    }

    /**
     * 申请借款
     * @param requestSuccessFlag
     * @param ticketNo
     * @param password
     * @param tradeAmount
     * @param periodNum
     * @param repayWay
     * @param debitCardDto
     * @param productCode
     * @param useType
     * @param dataCallback
     */
    public void applyCashLoan(int requestSuccessFlag, final String ticketNo, final String password, final String tradeAmount, final String periodNum,
                                  final String repayWay, final Object debitCardDto, final String productCode, final String useType,final DataCallback dataCallback){

        HashMap<String, Object> intent = new HashMap<>();

        // Every key except ticketNo is always present, even when its value is null. debitCardDto
        // is an Object stored as-is.
        intent.put("password", password);
        intent.put("tradeAmount", tradeAmount);
        intent.put("periodNum", periodNum);
        intent.put("repayWay", repayWay);
        intent.put("debitCardDto", debitCardDto);
        intent.put("productCode", productCode);
        // ticketNo is added only when it is neither null nor empty. With no coupon the key is
        // absent from the body instead of being sent blank.
        if(!TextUtils.isEmpty(ticketNo)){
            intent.put("ticketNo", ticketNo);
        }
        intent.put("useType", useType);

        request(requestSuccessFlag, CashLoanInfo.class, HttpMethod.POST, ApiEndpoints.getCashloanLoanUrl(), intent, true, dataCallback);
    }

    /**
     * 还款试算
     * @param requestSuccessFlag
     * @param tradeAmount
     * @param repayWay
     * @param periodNum
     * @param productCode
     * @param ticketNos
     * @param assetRate
     * @param rateEnumCode
     * @param dataCallback
     */
    public void calculateRepayPlan(int requestSuccessFlag, String tradeAmount, String repayWay, String periodNum, String productCode,
                                          List<String> ticketNos, String assetRate, int rateEnumCode, final DataCallback dataCallback) {
        // Writes a debug log entry on every call, before the map is built.
        DebugLog.log("requestCalcRepayPlan jdoe ");
        HashMap<String, Object> intent = new HashMap<>();

        intent.put("tradeAmount", tradeAmount);
        intent.put("repayWay", repayWay);
        intent.put("periodNum", periodNum);
        intent.put("productCode", productCode);
        // ticketNos is stored as a List and rateEnumCode as a boxed Integer. Unlike
        // RepayRequest.submitRepay, nothing here is turned into a JSON string first.
        intent.put("ticketNos", ticketNos);
        intent.put("assetRate", assetRate);
        intent.put("rateEnumCode", rateEnumCode);

        request(requestSuccessFlag, RepayPlanCaluateInfo.class, HttpMethod.POST, ApiEndpoints.getRepayPlanCalculateUrl(), intent, true, dataCallback);
    }


    /**
     * 查询用户优惠券
     * @param requestSuccessFlag
     * @param status
     * @param dataCallback
     */
    public void queryUserTickets(int requestSuccessFlag, String status, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // Same endpoint and response class as TicketRequest.queryUserTickets, but the request code
        // comes from the caller instead of being fixed at 0.
        intent.put("status", status);
        request(requestSuccessFlag, UserTicketBean.class, HttpMethod.POST, ApiEndpoints.getCashloanCouponListUrl(), intent, true, dataCallback);
    }

}
