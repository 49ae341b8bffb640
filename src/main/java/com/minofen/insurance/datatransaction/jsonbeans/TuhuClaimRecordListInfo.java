/*
 * Bundles the types for a paged claim record query. ClaimRecordRequest asks by policy id, page,
 * claim code and page size. ClaimRecordResponse returns total pages, page size, a list of
 * ClaimList records and a list of FoldClaimList groups, each with a record count and claim code.
 * The outer class itself has no fields.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class TuhuClaimRecordListInfo implements Serializable {

    public static class ClaimList implements Serializable {
        public String claimId;// 理赔ID
        public String policyId;// 保单ID
        public String claimName;// 申请类型
        public String gmtModified;// 上一次修改时间
        public String claimStatus;// 理赔状态
        public String claimStatusName;// 理赔状态名字
        public String clickStatus;// 点击状态
        public String claimType;// 理赔险种类型
        public String detailUrl;// 点击跳转Url
        public String reportTime;// 报案时间
        public String claimAmount;// 理赔金额
        public String extraDetail;// 详情补充
        public String tyreId;// 轮胎ID
        public String reportNo;// 报案号
        public String policyNo;// 保单号

        @Override
        public String toString() {
            // Concatenates all fields with no separators, and null fields print as "null". For
            // example, claimId "7" and policyId "8" give "78" followed by the rest, so the output
            // cannot reliably be split back into fields.
            return claimId + policyId + claimName + claimStatus + claimStatusName + clickStatus + claimType + detailUrl
                    + reportTime + claimAmount + extraDetail + tyreId + reportNo + policyNo + gmtModified;
        }
    }

    public static class FoldClaimList implements Serializable {

        public String claimName;// 申请类型
        public String recordNum;
        public String claimCode;// 理赔类型编号
        public String clickStatus;// 点击状态
    }

    public static class ClaimRecordRequest extends Request {
        public String policyId;
        /**
         * This currPage is declared separately from the currPage that responses inherit from
         * Response.
         */
        public String currPage;
        public String claimCode;
        public String pageSize;
    }

    public static class ClaimRecordResponse extends Response {
        public String totalPage;
        public String pageSize;
        public List<ClaimList> claimList;
        public List<FoldClaimList> foldClaimList;
    }

}
