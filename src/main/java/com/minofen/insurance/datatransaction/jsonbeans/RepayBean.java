package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * The cash loan repayment: the loans to repay (RepayEntity, each with its installments, StageSelect),
 * one loan's details, the repayment request (RepayRequest with the chosen installments, Stage) and its
 * result.
 */
public class RepayBean implements Serializable {

    public static class Stage implements Serializable {

        private String baseAmount;
        private String billId;
        private String charge;
        private String interset;
        private String payOrderNo;
        private String penalty;
        private String repayAmount;
        private String repayDate;
        private String stageNo;
        private String statusCode;
        private String statusName;

        public String getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(String baseAmount) {
            this.baseAmount = baseAmount;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getInterset() {
            return interset;
        }

        public void setInterset(String interset) {
            this.interset = interset;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getPenalty() {
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public String getStageNo() {
            return stageNo;
        }

        public void setStageNo(String stageNo) {
            this.stageNo = stageNo;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }

    /**
     * An installment as listed, with whether the user picked it.
     */
    public static class StageSelect extends Stage {

        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public static class RepayEntity implements Serializable {

        private String payOrderNo;
        private String loanAmount;
        private String loanDate;
        private String repaymentDate;
        private String repaymentStatus;
        private String bankCode;
        private String bankName;
        private List<StageSelect> billList;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLoanDate() {
            return loanDate;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public String getRepaymentStatus() {
            return repaymentStatus;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public List<StageSelect> getBillList() {
            return billList;
        }
    }

    public static class RepayDetailEntity implements Serializable {

        private String payOrderNo;
        private String loanAmount;
        private String interset;
        private String stageNum;
        private String currentRepaid;
        private String loanStatus;
        private String loanStatusName;
        private String loanStatusDesc;
        private String bankCode;
        private String bankName;
        private List<StageSelect> billList;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getInterset() {
            return interset;
        }

        public String getStageNum() {
            return stageNum;
        }

        public String getCurrentRepaid() {
            return currentRepaid;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public String getLoanStatusName() {
            return loanStatusName;
        }

        public String getLoanStatusDesc() {
            return loanStatusDesc;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public List<StageSelect> getBillList() {
            return billList;
        }
    }

    public static class RepayListResponse implements Serializable {

        private String currentRepayAmount;
        private String totalRepayLoans;
        private List<RepayEntity> repayList;

        public String getCurrentRepayAmount() {
            return currentRepayAmount;
        }

        public String getTotalRepayLoans() {
            return totalRepayLoans;
        }

        public List<RepayEntity> getRepayList() {
            return repayList;
        }
    }

    public static class RepaySelectResponse implements Serializable {

        private RepayEntity repayment;

        public RepayEntity getRepayment() {
            return repayment;
        }
    }

    public static class RepayDetailResponse implements Serializable {

        private RepayDetailEntity repayment;

        public RepayDetailEntity getRepayment() {
            return repayment;
        }
    }

    public static class RepayResultResponse implements Serializable {

        private String repayOrderNo;
        private String repayAmount;
        private String repayStatus;
        private String repaySuccDate;
        private String resultMsg;

        public String getRepayOrderNo() {
            return repayOrderNo;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public String getRepayStatus() {
            return repayStatus;
        }

        public String getRepaySuccDate() {
            return repaySuccDate;
        }

        public String getResultMsg() {
            return resultMsg;
        }
    }

    public static class RepayRequest implements Serializable {

        private String tradingPassword;
        private String payOrderNo;
        private List<Stage> billList;

        public String getTradingPassword() {
            return tradingPassword;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public List<Stage> getBillList() {
            return billList;
        }

        public void setTradingPassword(String tradingPassword) {
            this.tradingPassword = tradingPassword;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public void setBillList(List<Stage> billList) {
            this.billList = billList;
        }
    }

}
