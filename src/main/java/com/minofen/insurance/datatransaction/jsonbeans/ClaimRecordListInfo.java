/*
 * Holds one page of a user's claim records: paging figures, submitted claims as ClaimRecordItem
 * rows, and FoldClaimItem rows that show a group of in-progress claims as one entry with a count.
 * Paging values and all item fields are strings, so callers must parse them before doing
 * arithmetic.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/*
 * 用户理赔记录列表请求的JSON
 */
public class ClaimRecordListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String totalPage;		// 总页数
    public String pageSize;		    // 每页最大请求个数
    public List<ClaimRecordItem> claimList;	// 已经提交的理赔记录
    /**
     * Kept apart from claimList; each entry summarises several claims sharing a claimCode rather
     * than one record.
     */
    public List<FoldClaimItem> foldClaimList;

    public static class ClaimRecordItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public String 	claimId;		      // 理赔记录对应的理赔流程ID

        public String 	claimCode;		      // 理赔编码
        public String 	claimName;		      // 理赔名称
        public String 	gmtModified;		      // 最近更新时间
        public String 	claimAmount;		      // 理赔金额
        public String 	claimStatusName;		      // 使用状态名称
        public String 	clickStatus;		      // 是否可点（0 不可点，1可点）
        public String 	claimSystem;		      // 标识是否是中安新系统（1中安新系统01发起，2讯美系统发起）
        public String 	claimStatus;		      // 保险批单状态码（1待审批2审批成功3赔付待支付990理赔回退4900国寿发起）
        public String 	reportNo;		      // 理赔编号或合同号
        public String 	reportTime;     	      // 报案时间 YYYY-MM-DD 2015-06-01
        /**
         * Raw string; any structure inside it is parsed by whoever reads it.
         */
        public String 	extraDetail;     	      // 序列化对象
        public String   tyreId;                    //胎压序列号
        public String 	policyNo;		      // 保单号
        public String 	policyId;		      // 保单ID
        public String   claimType;
        public String   detailUrl;
    }

    public static class FoldClaimItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public String 	recordNum;		      	// 进行中数量
        public String 	claimName;		      	// 理赔名称
        public String 	claimCode;		      	// 理赔编码
        public String 	clickStatus;		    // 不可点(0)

    }
}
