package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class BankList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Static nested class, so it can be created without a BankList. Amounts and rates are strings.
     */
    public static class CashLoanCreditInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        public String creditAmount;                   //用户可用额度
        public String creditBalance;                  //剩余额度
        public String dayRate;                       //日利率
        public String recreditDays;      //提升额度剩余天数
        public String allowCredit;       //是否允许再借款
        public String applyOrderNo;
        public BankCardInfo currentReceiptBankCard;
        /**
         * Summary of current and overdue loans.
         */
        public RepaySummary loanSummary;            //当前及逾期借款汇总
        public ArrayList<BankCardInfo> channelDebitCardInfoList;  //用户绑定的银行卡列表
        public String accountStatus;             //账号状态
        public String nickName;                   //昵称
        public String isFaceRecogDone;         //是否完成人脸识别
        public String isDebitCardBind;           //是否绑定银行卡
        public String isContactInfoCollected;    //是否已经采集联系人信息
        public String avatarUrl;                 //头像地址
        public String dayRateDesc;                 //日利率说明
        public String creditStatus;              //额度状态
        public String isRealNameAuthDone;         //是否实名认证

        public ProxyList agreeList;
        /**
         * The user's loans that are being repaid, each with its next repayment.
         */
        public ArrayList<RecordeBean> loanRecordList;
    }

    /**
     * One loan in repayment: its order, the next repayment (date and amount) and how far that day
     * is ("OVERDUE" days past it, "REPAYDAY" days until it).
     */
    public static class RecordeBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String payOrderNo;
        public String currentRepayDate;
        public String currentRepayAmount;
        public String dayType;
        public String days;
    }

    /**
     * Non-static inner class. Java serialisation also writes the enclosing BankList, and no
     * serialVersionUID is fixed here.
     */
    public class RepaySummary implements Serializable{
        public String totalLoans;
        public String currentRepayLoans;
        public String repayAmount;
        public String repaymentDate;
        public String noCurrentRepayLoansDesc;
        public String isLoanIn;
        public String repaymentStatus;
        public String isOverdue;
        public String payOrderNo;
        public String isThirdOverdue;
    }

    /**
     * Non-static inner class with no fixed serialVersionUID. Each agreement comes as a name and
     * URL pair.
     */
    public class ProxyList implements Serializable{
        public String loanAgreeName;
        public String loanAgreeUrl;
        public String creditAgreeName;
        public String creditAgreeUrl;
        public String userAgreeName;
        public String userAgreeUrl;
        public String proxyBankAgreeUrl;
        public String proxyBankAgreeName;
        public String bindCardAgreeName;
        public String bingCardAgreeUrl;
        public String supportBankUrl;
        public String bindCardPromptInfo;
    }

    /**
     * Non-static inner class, so every instance carries a reference to a BankList.
     */
    public class BankCardInfo implements Serializable{
        private static final long serialVersionUID = 1L;

        public String cardName;
        public String bankCode;
        public String bankName;
        public String certiNo;
        public String phoneNo;
        public String bankCardNo;
        public String iconUrl;
        public String backgroundImageUrl;
    }
    public static class BankListRequest extends Request{
        public String bizType;  //业务类型
    }

    public static class BankListRepose extends Response{
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
        public ArrayList<BankCardInfo> bankCardInfos; //绑定的银行卡信息
        public String supportedBankCardUrl;  //支持银行地址
        public String bindCardProtocolUrl;  //绑卡协议地址
    }

    /**
     * Sends the fields of the Request base and, where the caller sets it, the product code.
     */
    public static class CashLoanCreditRequest extends Request{
        public String productCode;
    }

    /**
     * accountDetail holds the full credit account view.
     */
    public static class CashLoanCreditResponse extends Response{
        public CashLoanCreditInfo accountDetail;
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
    }
}
