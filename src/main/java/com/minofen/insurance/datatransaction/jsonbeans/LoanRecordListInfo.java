/*
 * Beans for a paged loan-record list. The request sends currPage and pageSize, and the response
 * returns a list of RepaymentList summaries plus totalPage and pageSize. The paging values are
 * Strings, so callers must convert them before doing any arithmetic.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanRecordListInfo implements Serializable{
    public static class RepaymentList implements Serializable {
        public String loanDate;//放款日期
        public String loanAmount;   //放款金额
        public String loanStatus;  //放款状态
        public String loanStatusName; //放款状态描述
        public String orderNo;  //放款工单号
        public String stageNum;   //期数
        public String payOrderNo; //放款订单号
        public String interset;  //利息
        public String totalCost;  //总费用
        public String overdueCost;//超期费用
    }
    public static class LoanRecordListInfoResponse extends Response{
       /**
        * This list stays null unless assigned.
        */
       public ArrayList<RepaymentList> repaymentList;//借款记录列表
       public String totalPage; //总页数
        public  String pageSize;
    }

    public static class LoanRecordListInfoRequest extends Request{
        public String currPage;//当前页
        public String pageSize; //每页显示条数

    }
}
