package com.minofen.insurance.datatransaction.jsonbeans.smallchange;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Paged record query. The request carries queryType, currPage and pageSize as strings. The reply
 * returns totalPage, pageSize and a list of entries, each entry one record despite its type's
 * name.
 */
public class AccountIncomePayoutRecordInfo implements Serializable {

    public static class AccountIncomePayoutRecordInfoRequest extends Request {
        public String queryType;
        public String currPage;
        public String pageSize;
    }

    public static class AccountIncomePayoutRecordInfoResponse extends Response {
        /**
         * The page counts are strings, so comparing currPage with totalPage needs parsing first.
         */
        public String totalPage;
        public String pageSize;
        /**
         * Each element is a single record, although the element type is named RecordList.
         */
        public ArrayList<RecordList> recordList;
    }

    /**
     * One record's fields, all strings, and each starts null when absent.
     */
    public static class RecordList implements Serializable {
        public String transType;

        public String transNo;

        public String status;

        public String estimatedTime;

        public String amount;
        public String serviceAmount;
        public String cardNo;
        public String bankName;
        public String dateTime;
        // transfer
        public String transferredTime;
        public String remark;
    }
}
