/*
 * Groups the credit, bill and repayment call shapes as nested classes with public fields and no
 * logic. Static Request and Response subclasses form named pairs, and some field names link them:
 * applyOrderNo appears in CommitCreditApplyResponse, CreditApplyResultRequest and
 * MshCreditInfoResponse, and creditApplyNo in MshOfflineCreditApplyResponse and
 * MshOfflineCreditApplyResultRequest. BankCard, OfflineBill, CreditInfo and the scan-code status
 * and result types are non-static inner classes, so creating one needs an enclosing MshBean
 * instance. Amounts, dates and status codes are strings throughout, and the three credit status
 * codes appear both flat in MshSimpleCreditInfo and nested in ScanCodeCreditStatus.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields of its own. It serves as the enclosing type, and as the outer
 * instance that its inner classes require.
 */
public class MshBean implements Serializable {
    /**
     * Fixes the serialization version of MshBean itself, so changing it makes earlier serialized
     * MshBean objects fail to deserialize. Each nested class computes its own version instead.
     */
    private static final long serialVersionUID = 1L;

    /*--捡漏信用卡接口控制字段--*/
    //额度申请状态查询返回信息
    public static class MshSimpleCreditInfo extends Response {
        /**
         * 秒还三合一申请状态所对应的code
         */
        public String qmhCreditStatus;

        /**
         * 捡漏额度申请的状态所对应的code
         */
        public String scanCodeCreditStatus;

        /*捡漏交易密码状态*/
        public String scanCodeTradePasswordStatus;
        /**
         * 是否已经有信用卡
         */
        public boolean haveCredit;//是否有信用卡

    }

    //申请来源信息
    public static class MshCreditOriginInfo extends Response {
        public String source;
        public String zazy;
    }

    /**
     * A non-static inner class, so it only exists with an enclosing MshBean. It carries the same
     * three status codes that MshSimpleCreditInfo holds as flat fields.
     */
    public class ScanCodeCreditStatus implements Serializable {
        /**
         * 捡漏交易密码状态所对应的code
         */
        public String scanCodeTradePasswordStatus;
        /**
         * 捡漏申请状态所对应的code
         */
        public String scanCodeCreditStatus;
        /**
         * 秒还三合一申请状态所对应的code
         */
        public String qmhCreditStatus;
    }

    /**
     * Nested in MshCreditInfoResponse as scanCodeCreditResult. The credit amount is a string and
     * has to be parsed before any arithmetic.
     */
    public class ScanCodeCreditResult implements Serializable {
        /**
         * 可用额度
         */
        public String creditAmount;
        /**
         * 查询逾期后 此字段值有效
         */
        public String preStayPhone;
    }

    /**
     * Element type of bindedCardList in MshCreditInfoResponse. defaultCard is a string rather than
     * a boolean, so readers compare its text.
     */
    public class BankCard implements Serializable {
        /**
         * 银行名称
         */
        public String bankName;
        /**
         * 银行代码
         */
        public String bankCode;
        /**
         * 标志是否默认银行卡
         */
        public String defaultCard;
        /**
         * 银行卡号
         */
        public String bankCardNo;
    }

    /**
     * 额度查询返回信息
     */
    public static class MshCreditInfoResponse extends Response {
        /**
         * 申请单号,系统自动生成
         */
        public String applyOrderNo;

        /**
         * 捡漏申请单号，系统自动生成
         */
        public String scanCodeCreditApplyOrderNo;
        /**
         * 距下次可申请额度的天数
         */
        public String nextCreditDays;

        /**
         * 单卡绑定多卡标志位
         */
        public String bindBankCount;

        /**
         * 是否已通过授信
         */
        public String creditPassed;

        /**
         * 是否已设置支付密码
         */
        public String passwordSetted;

        /**
         * 是否已绑定银行信用卡
         */
        public String cardBinded;

        /**
         * 是否已实名认证
         */
        public String realNameAuthencated;


        /*捡漏额度申请所对应的状态，以及可用额度*/
        public ScanCodeCreditResult scanCodeCreditResult;
        /*各种申请所对应的状态code值*/
        public ScanCodeCreditStatus scanCodeCreditStatus;

        /**
         * 是否已授权芝麻信用
         */
        public String zhimaAuthorized;

        /**
         * 用户手机号是否存在
         */
        public String userPhoneNoExists;

        /**
         * 秒还协议链接地址
         */
        public String homeAgreementLink;

        /**
         * 秒还协议名
         */
        public String homeAgreementName;


        /*已经绑定卡的列表*/
        public ArrayList<BankCard> bindedCardList;

        /**
         * 用户基本信息
         */
        public String userBaseInfo;

        /**
         * 秒还三合一协议名称
         */

        public String syncposBankCardAgreementName;

        /**
         * 秒还绑卡协议名称
         */

        public String bindBankCardAgreementName;

        /**
         * 秒还支持银行协议名称
         */
        public String supportBankListName;

        /**
         * 秒还三合一协议链接地址
         */

        public String syncposBankCardAgreementLink;

        /**
         * 秒还绑卡协议链接地址
         */
        public String bindBankCardAgreementLink;

        /**
         * 秒还支持银行协议链接地址
         */
        public String supportBankListLink;

    }

    /**
     * 额度查询请求参数
     */
    public static class MshCreditInfoRequest extends Request {

    }

    /**
     * 保存基本信息返回
     */
    public static class CreditBasicSaveResponse extends Response {

    }

    /**
     * 保存基本信息请求
     */
    public static class CreditBasicSaveRequest extends Request {
        /**
         * 职位
         */
        public String title;

        /**
         * 居住省份
         */
        public String liveProvince;

        /**
         * 是否已结婚
         */
        public String marriage;

        /**
         * 学历
         */
        public String education;

        /**
         * 行业
         */
        public String industry;

        /**
         * 收入区间
         */
        public String incomeInterval;

        /**
         * 目前所在公司
         */
        public String company;

        /**
         * 地址
         */
        public String liveAddress;

        /**
         * 联系人关系
         */
        public String contactRelationship;

        /**
         * 联系人姓名
         */
        public String contactName;

        /**
         * 联系人手机号
         */
        public String contactPhone;

        /**
         * 居住城市
         */
        public String liveCity;

        /**
         * 居住区域
         */
        public String liveArea;

        /**
         * Declared as a raw ArrayList, so the code sets no element type for the linkmen entries,
         * and readers must cast what they take out.
         */
        public ArrayList linkmen;


    }

    /**
     * 申请信用结果查询返回
     */
    public static class CreditApplyResultResponse extends Response {
        /**
         * 申请状态
         */
        public String applyStatus;

    }

    /**
     * 申请信用结果查询请求
     */
    public static class CreditApplyResultRequest extends Request {
        /**
         * 申请单号
         */
        public String applyOrderNo;

    }


    /**
     * Carries its own returnCode and returnMsg instead of extending Response, unlike the Request
     * and Response pairs in this class.
     */
    public static class RepayList implements Serializable {
        /**
         * 返回码
         */
        public String returnCode;
        /**
         * 返回信息
         */
        public String returnMsg;

        /**
         * Typed as List rather than ArrayList, so any List implementation can be assigned; it
         * stays null when none is set.
         */
        public List<Repayment> repaymentList;

    }

    /**
     * One entry of repaymentList. It shares the statementNo field name with Stage, BillDetail and
     * BillConsumeDetail's statement fields.
     */
    public static class Repayment implements Serializable {
        /**
         * 还款订单号
         */
        public String repayNo;

        /**
         * 还款外部订单号
         */
        public String repayOuterNo;

        /**
         * 还款日期
         */
        public String repayDate;

        /**
         * 还款金额
         */
        public String repayAmount;

        /**
         * 还款方式
         */
        public String repayType;

        /**
         * 状态
         */
        public String status;

        /**
         * 账单流水号
         */
        public String statementNo;

    }

    /**
     * 提交申请信用返回
     */
    public static class CommitCreditApplyResponse extends Response {
        /**
         * 申请单号
         */
        public String applyOrderNo;

    }

    /**
     * 提交申请信用请求
     */
    public static class CommitCreditApplyRequest extends Request {
        /**
         * 经度
         */
        public String longitude;

        /**
         * 纬度
         */
        public String latitude;

    }

    /**
     * 芝麻加密返回请求
     */
    public static class ZhimaEncryptResponse extends Response {
        /**
         * 芝麻加密结果
         */
        public String encryptResult;

    }

    /**
     * 芝麻加密请求参数
     */
    public static class ZhimaEncryptRequest extends Request {

    }

    /**
     * 保存芝麻授权返回请求
     */
    public static class ZhimaSaveResponse extends Response {

    }

    /**
     * 保存芝麻授权请求请求
     */
    public static class ZhimaSavaRequest extends Request {
        /**
         * 授权状态，1-是，2-否
         */
        public String content;

    }

    /**
     * 账单列表返回
     */
    public static class BillList implements Serializable {
        /**
         * 返回码
         */
        public String resultCode;
        /**
         * 返回信息
         */
        public String resultMsg;
        /**
         * 总页数
         */
        public String totalPage;
        /**
         * Each page of bills is a list of Stage entries. totalPage is a string, so paging code
         * must parse it before comparing it with a page number.
         */
        public List<Stage> billList;
    }


    /**
     * Detail view of one bill. Its summary fields repeat those of Stage, and it adds its own
     * return code, message and list of consumption lines.
     */
    public static class BillDetail implements Serializable {
        public String returnCode;
        public String returnMsg;

        public String surplusPayment;
        public String totalPayment;
        public String statementNo;
        public String billStatus;
        public String statementName;
        public String statementDate;
        public String totalRepaid;
        public String duePayDate;
        public String billMonth;
        public String billYear;
        /**
         * Line items of this bill, one BillConsumeDetail per entry.
         */
        public List<BillConsumeDetail> billConsumeDetail;
    }

    /**
     * Also reused as the element type of notArrivedBills in MshOnlineNotArrivedBillsResponse.
     * installmentNo and totalInstallmentNo are both strings.
     */
    public static class BillConsumeDetail implements Serializable {
        public String costPerSalesTotalAmount;
        public String statementDate;
        public String tradeTime;
        public String totalInstallmentNo;
        public String statementId;
        public String installmentNo;
        public String repayDescription;
    }

    public static class Stage implements Serializable {
        /**
         * 剩余金额
         */
        public String surplusPayment;
        /**
         * 账单总额
         */
        public String totalPayment;
        /**
         * 账单流水号
         */
        public String statementNo;
        /**
         * 账单状态
         */
        public String billStatus;


        public String statementName;
        /**
         * 账单日
         */
        public String statementDate;
        /**
         * 已还金额
         */
        public String totalRepaid;
        /**
         * 应还款日
         */
        public String duePayDate;
        /**
         * 账单月份
         */
        public String billMonth;

        /**
         * 账单年份
         */
        public String billYear;

        /**
         * A plain boolean, so it reads false on each new Stage until it is set. It keeps selection
         * state alongside the fields that come with the bill.
         */
        public boolean isSelect;


        /**
         * Breakdown of the current amounts, all as strings. Nothing in this class checks that they
         * add up to totalPayment.
         */
        public String costPerSalesTotalAmount;
        public String currentDemurrage;
        public String currentInterest;
        public String currentPenalty;
        public String currentPoundage;
        public String currentPrincipal;

    }


    /**
     * 同步银行卡响应
     */
    public static class MshSynBankCardResponse extends Response {

    }

    /**
     * 同步银行卡请求
     */
    public static class MshSynBankCardRequest extends Request {
        /**
         * 银行卡号
         */
        public String bankCardNo;

    }


    /**
     * 秒还授权请求
     */
    public static class MshCreditProxyRequest extends Request {


    }

    /**
     * 秒还授权响应
     */
    public static class MshCreditProxyResponse extends Response {
        /**
         * 秒还协议名
         */
        public String homeAgreementName;
        /**
         * 秒还协议链接地址
         */
        public String homeAgreementLink;
        /**
         * 秒还绑卡协议名称
         */

        public String bindBankCardAgreementName;

        /**
         * 秒还绑卡协议链接地址
         */
        public String bindBankCardAgreementLink;

        /**
         * 秒还支持银行协议名称
         */
        public String supportBankListName;

        /**
         * 秒还三合一协议名称
         */
        public String syncposBankCardAgreementName;
        /**
         *秒还三合一协议链接地址
         */
        public String syncposBankCardAgreementLink;

        /**
         *秒还支持银行协议链接地址
         */
        public String supportBankListLink;

    }
    /**
     * A non-static inner class used as the element of bills in MshOfflineBillsResponse. Even
     * though that response is static, creating elements directly still needs an MshBean instance.
     */
    public class OfflineBill implements  Serializable {
        public String statementNo;
        /**
         * 账期
         */
        public String statementMonth;
        public String statementYear;
        public String statementDate;
        public String paymentDueDate;
        public String currentConsume;
        public String currentInterest;
        public String overduePayment;
        public String acutalPayment;
        public String currentTotal;
        /**
         * Each status comes as a code field and a text field, here for the statement and below for
         * the repayment.
         */
        public String statementStateCode;
        public String statementState;
        public String repayStatus;
        public String repayStatusCode;
        /**
         * 本地参数，是否选中
         */
        public boolean isSelect;
    }
    public static class MshOfflineBillsResponse extends Response{
        public ArrayList<OfflineBill> bills;
    }
    /**
     * billType is sent as text, and this class puts no limit on which values it takes.
     */
    public static class MshOfflineBillsRequest extends Request {
        public String billType;
    }

    /**
     * Sends a phone number with its verification code; PerfectPhoneNoResponse adds no fields of
     * its own.
     */
    public static class PerfectPhoneNoRequest extends Request {
        /**
         * 手机号码
         */
        public String phoneNo;

        /**
         * 验证码
         */
        public String verifyCode;
    }
    public static class PerfectPhoneNoResponse extends Response {

    }
    public static class MshOfflineCreditApplyResponse extends Response {
        /**
         * The same field name is what MshOfflineCreditApplyResultRequest sends when it asks for
         * the result.
         */
        public String creditApplyNo;
    }

    public static class MshOfflineCreditApplyRequest extends Request {

    }
    /**
     * Inner class held by MshOfflineCreditApplyResultResponse as creditResultInfo. sceneAmount is
     * a string amount.
     */
    public  class CreditInfo implements Serializable {

        public String creditStatus;
        public String sceneAmount;
        public String preStayPhone;
    }
    public static class MshOfflineCreditApplyResultResponse extends Response {
        public CreditInfo creditResultInfo;
    }

    public static class MshOfflineCreditApplyResultRequest extends Request {
        public String creditApplyNo;
    }
    /**
     * Names the bill by billNo, while the offline bill classes expose statementNo instead.
     */
    public static class MshOfflineRepayRequest extends Request {
        public String billNo;
    }
    public static class MshOfflineRepayResponse extends Response {
    }

    /**
     * Summary totals for bills not yet due. It uses the same field names as OfflineBill, but lacks
     * statementStateCode, repayStatus, repayStatusCode and isSelect.
     */
    public static class MshOfflineNorArriveBillTotalBean {
        public String statementNo;
        public String statementMonth;
        public String statementYear;
        public String statementDate;
        public String paymentDueDate;
        public String currentConsume;
        public String currentInterest;
        public String overduePayment;
        public String acutalPayment;
        public String currentTotal;
        public String statementState;
    }
    public static class MshOfflineNotArrivedBillsResponse extends Response {
        public MshOfflineNorArriveBillTotalBean notArrivedBillTotal;//账单数据
        public String totalPage;
        /**
         * Reuses BillDetailBean from MshXianXiaBillInfo, a non-static inner class, so building
         * list items directly needs an MshXianXiaBillInfo instance.
         */
        public ArrayList<MshXianXiaBillInfo.BillDetailBean> notArrivedBills;//账单明细列表
    }
    /**
     * currPage and pageSize are sent as strings, and the response reports totalPage as a string
     * too.
     */
    public static class MshOfflineNotArrivedBillsRequest extends Request {
        public String currPage;
        public String pageSize;
    }
    public static class MshOnlineNotArrivedBillsRequest extends Request{

    }
    public static class MshOnlineNotArrivedBillsResponse extends Response{
        /**
         * Arrives as a ready-made sum; this class does not derive it from the notArrivedBills
         * entries.
         */
        public String notArrivedAmountSum;
        public ArrayList<BillConsumeDetail> notArrivedBills; //消费流水
}

}
