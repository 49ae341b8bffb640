/*
 * Covers the XianShang bill and payment calls: unarrived and monthly bill details, paged bill
 * lists, repayment info and submission, the consume trial and consume submit, plus a credit
 * summary and a lookup through requestCmsByCode. Optional filters go into the map only when set,
 * so the server sees a missing key instead of an empty or zero value. confirmXianShangPay and
 * submitXianShangConsume post to separate endpoints and the class keeps no state linking them, so
 * any order they need is up to the caller.
 */
package com.minofen.finance.msh.credit;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshNorArriveBillDetailInfo;
import com.minofen.finance.msh.data.MshRepayInfo;
import com.minofen.finance.msh.data.MshXianShanBillDetailInfo;
import com.minofen.finance.msh.data.MshXianShangBillOrderListInfo;
import com.minofen.finance.msh.data.MshXianShangConsumeResultInfo;
import com.minofen.finance.msh.data.MshXianShangPayConfirmInfo;
import com.minofen.finance.msh.data.MshXianShangRepayListInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;

import java.util.HashMap;

public class XianShangBillRequest extends CmsRequest {

    public void fetchNorArriveBillDetail(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        request(requestCode, MshNorArriveBillDetailInfo.class, HttpMethod.POST, ApiEndpoints.getTradeNotArrivedBillsUrl(), param, true, dataCallback);
    }

    public void fetchXianShangBillDetail(int requestCode, String billNo, int year, int month, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // TextUtils.isEmpty is true for null and for an empty string, so either leaves statementNo
        // out.
        if (!TextUtils.isEmpty(billNo)) {
            param.put("statementNo", billNo);
        }
        // Only positive values are sent: a year of 0 or below leaves the key out, while a month of
        // 3 is sent as the integer 3, not a string.
        if ( 0< year) {
            param.put("year", year);
        }
        if (0 < month) {
            param.put("month", month);
        }
        request(requestCode, MshXianShanBillDetailInfo.class, HttpMethod.POST, ApiEndpoints.getTradeBillDetailUrl(), param, true, dataCallback);
    }

    public void confirmXianShangPay(int requestCode, String data, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // data is placed as the encryptConsumeData value without change here.
        param.put("encryptConsumeData", data);
        request(requestCode, MshXianShangPayConfirmInfo.class, HttpMethod.POST, ApiEndpoints.getTradeConsumeTrialUrl(), param, true, dataCallback);
    }

    public void submitXianShangConsume(int requestCode, String confirmCode,  String password, String rawCode, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // The argument names do not match the keys: confirmCode is sent as totalInstallmentNo and
        // rawCode as zaOrderNo, while password goes in as given.
        param.put("totalInstallmentNo", confirmCode);
        param.put("password", password);
        param.put("zaOrderNo", rawCode);

        request(requestCode, MshXianShangConsumeResultInfo.class, HttpMethod.POST, ApiEndpoints.getTradeConsumeUrl(), param, true, dataCallback);
    }

    public void fetchXianShangBillOrderList(int requestCode, String currentPage, String perPageSize,
                                            String startTime, String endTime, String repayStatus,
                                            String overdueStatus, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // Page number and size are always sent, as strings, and the four filters below are
        // optional; for example, with only startTime set the map holds currPage, pageSize and
        // stmtDateFrom.
        param.put("currPage", currentPage);
        param.put("pageSize", perPageSize);

        if (!TextUtils.isEmpty(startTime)) {
            param.put("stmtDateFrom", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            param.put("stmtDateTo", endTime);
        }
        if (!TextUtils.isEmpty(repayStatus)) {
            param.put("statementRepayStatus", repayStatus);
        }
        if (!TextUtils.isEmpty(overdueStatus)) {
            param.put("statementOverdueStatus", overdueStatus);
        }

        request(requestCode, MshXianShangBillOrderListInfo.class, HttpMethod.POST, ApiEndpoints.getTradeBillsUrl(), param, true, dataCallback);
    }

    public void fetchCreditSummaryAgain(int requestCode, DataCallback dataCallback) {
        // Same endpoint, response type and null body as CreditPresenter.fetchCreditSummary.
        request(requestCode, MshCreditSummary.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditProcessStatusUrl(), null, true, dataCallback);
    }

    public void fetchXianShangRepayList(int requestCode,String billNo, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(billNo)) {
            param.put("statementNo", billNo);
        }

        request(requestCode, MshXianShangRepayListInfo.class, HttpMethod.POST, ApiEndpoints.getTradeRepayInfoUrl(), param, true, dataCallback);
    }

    public void submitRepay(int requestCode, String billNo, String amount, String password, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // statementNo is optional here, but repayAmount and password are always put, even when
        // null.
        if (!TextUtils.isEmpty(billNo)) {
            param.put("statementNo", billNo);
        }

        param.put("repayAmount", amount);
        param.put("password", password);

        request(requestCode, MshRepayInfo.class, HttpMethod.POST, ApiEndpoints.getTradeRepayUrl(), param, true, dataCallback);
    }

    public void loadCreditDataByNo(int requestCode, String billNo, DataCallback dataCallback) {
        // billNo is passed as the code to the inherited requestCmsByCode.
        requestCmsByCode(requestCode, billNo, dataCallback);
    }
}
