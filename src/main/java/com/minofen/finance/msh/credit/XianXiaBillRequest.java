/*
 * Wraps the XianXia bill calls: unarrived bills and bill info with paging, the bill list and repay
 * selection, and a statement repay post. Each method builds a fresh map and posts it through the
 * inherited request method to a scancode endpoint.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.msh.data.MshXianXiaBillInfo;
import com.minofen.finance.msh.data.MshXianXiaBillListInfo;
import com.minofen.finance.msh.data.MshXianXiaNotArriveBillDetailInfo;
import com.minofen.finance.msh.data.MshXianXiaSelectRepayInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class XianXiaBillRequest extends BasePresenter {

    public void fetchXianXiaNotArriveBillDetail(int requestCode, int currentPage, int perPageSize, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // The paging values here are ints and go in boxed as Integer, while fetchXianXiaBillInfo
        // sends them as strings.
        param.put("currPage", currentPage);
        param.put("pageSize", perPageSize);
        request(requestCode, MshXianXiaNotArriveBillDetailInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeNotArrivedBillInfoUrl(), param, true, dataCallback);
    }

    public void fetchXianXiaBillInfo(int requestCode, String billNo, int year, int month,
                                     String currentPage, String perPageSize, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // Unlike XianShangBillRequest, statementNo is put even when null or empty; only year and
        // month are filtered, and only positive values are sent.
        param.put("statementNo", billNo);

        if (0 < year) {
            param.put("year", year);
        }

        if (0 < month) {
            param.put("month", month);
        }
        param.put("currPage", currentPage);
        param.put("pageSize", perPageSize);
        request(requestCode, MshXianXiaBillInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeBillInfoUrl(), param, true, dataCallback);
    }

    public void fetchXianXiaBillList(int requestCode, String billNo, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // The billNo argument is sent under the key statementType.
        param.put("statementType", billNo);
        request(requestCode, MshXianXiaBillListInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeBillsUrl(), param, true, dataCallback);
    }

    public void fetchXianXiaSelectRepay(int requestCode, String billNo, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // Same endpoint and parameters as fetchXianXiaBillList; only the response type differs.
        param.put("statementType", billNo);
        request(requestCode, MshXianXiaSelectRepayInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeBillsUrl(), param, true, dataCallback);
    }

    public void fetchXianXiaStatementDetail(int requestCode, String statementNo, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("statementNo", statementNo);
        // Posts statementNo to the bill repay endpoint and takes the reply as the plain
        // ResponseBase type.
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getScancodeBillRepayUrl(), param, true, dataCallback);
    }

}
