/*
 * Groups the beans for one loan's detail query. The request carries a payOrderNo, and the response
 * nests a Repayment that holds an array of BillList entries, one for each instalment. Every field
 * is a public String or a nested bean with no accessors or logic, so amounts, dates and status
 * codes stay as text.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class LoanRecordDetailInfo implements Serializable{

    public static class BillList implements Serializable{
        public String repayDate; //日期
        public String repayAmount;  //金额
        public String statusName;  //状态名称
        public String statusCode;   //状态码
        public String stageNo;    //期数
        public String billId;  //账单Id
        public String payOrderNo; //放款订单Id
        public String baseAmount;  //期数本金
        public String interset;   //期数利息
        public String charge;  //手续费
        public String penalty; //逾期费

    }
    public static class Repayment implements Serializable {
        public String loanDate;  //放款日期
        public String loanAmount;   //到账金额
        public String loanStatus;  //放款状态
        public String loanStatusName; //放款状态描述
        public String arrivalDate; //到账日期
        public String orderNo;    //借款工单号
        public String stageNum;   //期数
        public String totalCost;  //总费用
        public String overdueCost;//超期费用
        public String payOrderNo; //放款订单号
        public String bankName; //到账银行名称
        public String bankCode; //到账银行卡号
        public String repayBankName;//还款银行名称
        public String repayBankCode;//还款银行code
        public String repayBankCardNo;//还款银行卡号
        public String interset;   //利息
        public String charge;  //手续费
        public String repaymentDate; //还款日期
        public String loanStatusDesc; //描述说
        public String currentRepaid;  //dangqianjine
        public String repaymentStatus;//还款状态
        /**
         * This is an array rather than a list, so it stays null unless assigned and its length is
         * fixed once it is set.
         */
        public BillList[] billList; //还款详情列表
        public String loanContractFile;
    }

    public static class LoanRecordDetailInfoResponse extends Response {
        public Repayment repayment;  //还款明细
    }

    public static class LoanRecordDetailInfoRequest extends Request{
        /**
         * A payOrderNo field of the same name also appears in Repayment and in each BillList.
         */
        public String payOrderNo; //放款编号，用于标示唯一借款

    }
}
