package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Payload for the service page: return status plus personal menu entries. With no explicit
 * serialVersionUID, the runtime derives one from the class shape. Adding, removing or renaming
 * members changes it, and older serialized copies then fail to load.
 */
public class UserCenterServiceInfo implements Serializable {
    private String returnCode;
    private String returnMsg;
    private ArrayList<PersonalMenuBean> personalMenuList;

    /**
     * @return the returnCode
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * @param returnCode the returnCode to set
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * @return the returnMsg
     */
    public String getReturnMsg() {
        return returnMsg;
    }

    /**
     * @param returnMsg the returnMsg to set
     */
    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * @return the personalMenuList
     */
    public ArrayList<PersonalMenuBean> getPersonalMenuList() {
        return personalMenuList;
    }

    /**
     * @param personalMenuList the personalMenuList to set
     */
    public void setPersonalMenuList(ArrayList<PersonalMenuBean> personalMenuList) {
        this.personalMenuList = personalMenuList;
    }

    /**
     * Only personalMenuList contributes; returnCode and returnMsg are left out. A null list gives
     * an empty string before normalizing.
     */
    @Override
    public String toString() {
        String str = "";
        if(personalMenuList != null){
            // ArrayList.toString calls each element's toString; an entry with a null
            // personalServe prints it as "null".
            str += personalMenuList.toString();
        }

        // Normalization applies once to the whole list text.
        return StringUtils.normalize(str);
    }

    /**
     * One personal menu entry. personalServe carries the nested service blocks for it.
     */
    public static class PersonalMenuBean implements Serializable {
        private String materialId;
        private String menuName;
        private String menuCode;
        private String menuDesc;
        private String menuPicUrl;
       /**
        * Unlike the other fields, this one is public, has no accessors and holds text. Compared as
        * strings, "10" sorts before "9", so parse it first if numeric order is needed.
        */
       public String priority;
        private String gotoUrl;
        private PersonalServeBean personalServe;

        /**
         * @return the materialId
         */
        public String getMaterialId() {
            return materialId;
        }

        /**
         * @param materialId the materialId to set
         */
        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        /**
         * @return the menuCode
         */
        public String getMenuCode() {
            return menuCode;
        }

        /**
         * @param menuCode the menuCode to set
         */
        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        /**
         * @return the menuName
         */
        public String getMenuName() {
            return menuName;
        }

        /**
         * @param menuName the menuName to set
         */
        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        /**
         * @return the menuDesc
         */
        public String getMenuDesc() {
            return menuDesc;
        }

        /**
         * @param menuDesc the menuDesc to set
         */
        public void setMenuDesc(String menuDesc) {
            this.menuDesc = menuDesc;
        }

        /**
         * @return the menuPicUrl
         */
        public String getMenuPicUrl() {
            return menuPicUrl;
        }

        /**
         * @param menuPicUrl the menuPicUrl to set
         */
        public void setMenuPicUrl(String menuPicUrl) {
            this.menuPicUrl = menuPicUrl;
        }

        /**
         * @return the gotoUrl
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        /**
         * @param gotoUrl the gotoUrl to set
         */
        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        /**
         * @return the personalServe
         */
        public PersonalServeBean getPersonalServe() {
            return personalServe;
        }

        /**
         * @param personalServe the personalServe to set
         */
        public void setPersonalServe(PersonalServeBean personalServe) {
            this.personalServe = personalServe;
        }

        @Override
        public String toString() {
            String str = "";

            // A null personalServe prints as "null".
            // Other null fields print as "null", and menuDesc is not included.
            str += materialId + menuCode + menuName + menuPicUrl + gotoUrl + personalServe;

            return str;
        }
    }

    /**
     * Groups the optional service blocks of one menu entry. Any block may be null.
     */
    public static class PersonalServeBean implements Serializable {

        private DisplayPolicyCardInfoBean displayPolicyCardInfo;
        /**
         * Items here are ClaimRecordListInfo.ClaimRecordItem, not the DisplayClaimInfoBean
         * declared in this file.
         */
        private ArrayList<ClaimRecordListInfo.ClaimRecordItem> displayClaimInfo;
        private RepaymentServiceInfoBean repaymentServiceInfo;
        private GuaranteeServiceInfoBean guaranteeServiceInfo;
        private IntegralServiceInfoBean integralServiceInfo;
        private TravelGuaranteeInfo travelGuaranteeInfo;
        /**
         * Accessed through getRenewPolicyInfoBean and setRenewPolicyInfoBean, which are not named
         * after the field. It is not part of toString.
         */
        private RenewPolicyInfoBean renewPolicyInfo;

        /**
         * @return the displayPolicyCardInfo
         */
        public DisplayPolicyCardInfoBean getDisplayPolicyCardInfo() {
            return displayPolicyCardInfo;
        }

        /**
         * @return the repaymentServiceInfo
         */
        public RepaymentServiceInfoBean getRepaymentServiceInfo() {
            return repaymentServiceInfo;
        }

        /**
         * @param repaymentServiceInfo the repaymentServiceInfo to set
         */
        public void setRepaymentServiceInfo(RepaymentServiceInfoBean repaymentServiceInfo) {
            this.repaymentServiceInfo = repaymentServiceInfo;
        }

        /**
         * @return the guaranteeServiceInfo
         */
        public GuaranteeServiceInfoBean getGuaranteeServiceInfo() {
            return guaranteeServiceInfo;
        }

        /**
         * @param guaranteeServiceInfo the guaranteeServiceInfo to set
         */
        public void setGuaranteeServiceInfo(GuaranteeServiceInfoBean guaranteeServiceInfo) {
            this.guaranteeServiceInfo = guaranteeServiceInfo;
        }

        /**
         * @return the integralServiceInfo
         */
        public IntegralServiceInfoBean getIntegralServiceInfo() {
            return integralServiceInfo;
        }

        /**
         * @param integralServiceInfo the integralServiceInfo to set
         */
        public void setIntegralServiceInfo(IntegralServiceInfoBean integralServiceInfo) {
            this.integralServiceInfo = integralServiceInfo;
        }

        /**
         * @param displayPolicyCardInfo the displayPolicyCardInfo to set
         */
        public void setDisplayPolicyCardInfo(DisplayPolicyCardInfoBean displayPolicyCardInfo) {
            this.displayPolicyCardInfo = displayPolicyCardInfo;
        }

        /**
         * @return the displayClaimInfo
         */
        public ArrayList<ClaimRecordListInfo.ClaimRecordItem> getDisplayClaimInfo() {
            return displayClaimInfo;
        }

        /**
         * @return the travelGuaranteeInfo
         */
        public TravelGuaranteeInfo getTravelGuaranteeInfo() {
            return travelGuaranteeInfo;
        }

        /**
         * @param travelGuaranteeInfo the travelGuaranteeInfo to set
         */
        public void setTravelGuaranteeInfo(TravelGuaranteeInfo travelGuaranteeInfo) {
            this.travelGuaranteeInfo = travelGuaranteeInfo;
        }

        /**
         * @param displayClaimInfo the displayClaimInfo to set
         */
        public void setDisplayClaimInfo(ArrayList<ClaimRecordListInfo.ClaimRecordItem> displayClaimInfo) {
            this.displayClaimInfo = displayClaimInfo;
        }

        public RenewPolicyInfoBean getRenewPolicyInfoBean() {
            return renewPolicyInfo;
        }
        public void setRenewPolicyInfoBean(RenewPolicyInfoBean bean){
            this.renewPolicyInfo = bean;
        }

        /**
         * Appends the non-null blocks in field order with no separator and no normalizing. All
         * blocks null gives an empty string.
         */
        @Override
        public String toString() {
            String str = "";
            if (displayPolicyCardInfo != null) {
                // DisplayPolicyCardInfoBean normalizes its own text, and that result is appended
                // here unchanged.
                str += displayPolicyCardInfo.toString();
            }
            if (displayClaimInfo != null) {
                // The list prints in ArrayList form, for example "[a, b]", with each item's own
                // toString.
                str += displayClaimInfo.toString();
            }
            if (repaymentServiceInfo != null) {
                str += repaymentServiceInfo.toString();
            }
            if (guaranteeServiceInfo != null) {
                str += guaranteeServiceInfo.toString();
            }
            if (integralServiceInfo != null) {
                str += integralServiceInfo.toString();
            }
            if (travelGuaranteeInfo != null) {
                str += travelGuaranteeInfo.toString();
            }
            return str;
        }
    }


    /**
     * Public fields with no accessors. Every field is plain text.
     */
    public static class TravelGuaranteeInfo implements Serializable {
        public String title;
        public String serviceIntroduce;
        public String otherContents;
        public String buttonName;
        public String buttonUrl;

        @Override
        public String toString() {
            String str = "";
            // Null fields print as "null". title "T" with everything else null gives
            // "Tnullnullnullnull".
            str += title + serviceIntroduce + otherContents + buttonName + buttonUrl;

            return str;
        }
    }

    /**
     * Amount and date are kept as the strings received; nothing here parses or checks them.
     */
    public static class RepaymentServiceInfoBean implements Serializable {
        private String serviceIntroduce;
        private String overdueBill;
        private String agreeRepayDate;
        private String repayAmount;
        private String buttonUrl;

        /**
         * @return the serviceIntroduce
         */
        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        /**
         * @param serviceIntroduce the serviceIntroduce to set
         */
        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        /**
         * @return the overdueBill
         */
        public String getOverdueBill() {
            return overdueBill;
        }

        /**
         * @param overdueBill the overdueBill to set
         */
        public void setOverdueBill(String overdueBill) {
            this.overdueBill = overdueBill;
        }

        /**
         * @return the agreeRepayDate
         */
        public String getAgreeRepayDate() {
            return agreeRepayDate;
        }

        /**
         * @param agreeRepayDate the agreeRepayDate to set
         */
        public void setAgreeRepayDate(String agreeRepayDate) {
            this.agreeRepayDate = agreeRepayDate;
        }

        /**
         * @return the repayAmount
         */
        public String getRepayAmount() {
            return repayAmount;
        }

        /**
         * @param repayAmount the repayAmount to set
         */
        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        /**
         * @return the buttonUrl
         */
        public String getButtonUrl() {
            return buttonUrl;
        }

        /**
         * @param buttonUrl the buttonUrl to set
         */
        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        @Override
        public String toString() {
            String str = "";
            // Output order is introduce, amount, date, overdue bill, url, which differs from the
            // field order.
            str += serviceIntroduce + repayAmount + agreeRepayDate + overdueBill + buttonUrl;

            return str;
        }
    }

    /**
     * serviceCount is independent text; nothing here ties it to serveList.size().
     */
    public static class GuaranteeServiceInfoBean implements Serializable {
        private String serviceName;
        private String serviceIntroduce;
        private String serviceCount;
        private List<ServiceBean> serveList;
        private String buttonUrl;
        private String buttonName;

        /**
         * @return the serviceName
         */
        public String getServiceName() {
            return serviceName;
        }

        /**
         * @param serviceName the serviceName to set
         */
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * @return the serviceIntroduce
         */
        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        /**
         * @param serviceIntroduce the serviceIntroduce to set
         */
        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        /**
         * @return the serviceCount
         */
        public String getServiceCount() {
            return serviceCount;
        }

        /**
         * @param serviceCount the serviceCount to set
         */
        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }

        /**
         * @return the serveList
         */
        public List<ServiceBean> getServeList() {
            return serveList;
        }

        /**
         * @param serveList the serveList to set
         */
        public void setServeList(List<ServiceBean> serveList) {
            this.serveList = serveList;
        }

        @Override
        public String toString() {
            String str = "";
            // Scalar fields print first, and nulls among them show as "null". The list is appended
            // only when non-null, in "[a, b]" form.
            str += serviceName + serviceIntroduce + serviceCount + buttonUrl + buttonName;
            if (serveList != null) {
                str += serveList.toString();
            }
            return str;
        }

        /**
         * @return the buttonName
         */
        public String getButtonName() {
            return buttonName;
        }

        /**
         * @param buttonName the buttonName to set
         */
        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        /**
         * @return the buttonUrl
         */
        public String getButtonUrl() {
            return buttonUrl;
        }

        /**
         * @param buttonUrl the buttonUrl to set
         */
        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }
    }

    /**
     * One service link. It only holds strings, and toString joins them in field order.
     */
    public static class ServiceBean implements Serializable {
        private String iconUrl;
        private String serviceName;
        private String url;

        /**
         * @return the iconUrl
         */
        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * @param iconUrl the iconUrl to set
         */
        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * @return the url
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param url the url to set
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * @return the serviceName
         */
        public String getServiceName() {
            return serviceName;
        }

        /**
         * @param serviceName the serviceName to set
         */
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        @Override
        public String toString() {
            String str = "";
            str += iconUrl + serviceName + url;

            return str;
        }
    }

    /**
     * Points and task data kept as strings. totalIntegral is not parsed here.
     */
    public static class IntegralServiceInfoBean implements Serializable {
        private String buttonName;
        private String totalIntegral; // 可用 积分总数
        private String taskIntroduce; // 任务介绍
        private String content;
        private String buttonUrl;
        private String taskCode; // 任务类型
        private String opType;


        /**
         * @return the buttonName
         */
        public String getButtonName() {
            return buttonName;
        }

        /**
         * @param buttonName the buttonName to set
         */
        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        /**
         * @return the taskCode
         */
        public String getTaskCode() {
            return taskCode;
        }

        /**
         * @param taskCode the taskCode to set
         */
        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        /**
         * @return the opType
         */
        public String getOpType() {
            return opType;
        }

        /**
         * @param opType the opType to set
         */
        public void setOpType(String opType) {
            this.opType = opType;
        }

        /**
         * @return the totalIntegral
         */
        public String getTotalIntegral() {
            return totalIntegral;
        }

        /**
         * @param totalIntegral the totalIntegral to set
         */
        public void setTotalIntegral(String totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        /**
         * @return the taskIntroduce
         */
        public String getTaskIntroduce() {
            return taskIntroduce;
        }

        /**
         * @param taskIntroduce the taskIntroduce to set
         */
        public void setTaskIntroduce(String taskIntroduce) {
            this.taskIntroduce = taskIntroduce;
        }

        /**
         * @return the content
         */
        public String getContent() {
            return content;
        }

        /**
         * @param content the content to set
         */
        public void setContent(String content) {
            this.content = content;
        }

        /**
         * @return the buttonUrl
         */
        public String getButtonUrl() {
            return buttonUrl;
        }

        /**
         * @param buttonUrl the buttonUrl to set
         */
        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        @Override
        public String toString() {
            String str = "";
            str += totalIntegral + taskIntroduce + content + buttonUrl;
            return str;
        }
    }

    /**
     * Public id fields (claimCode, claimId, reportNo, policyId) have no accessors; the remaining
     * fields are private and have them.
     */
    public static class DisplayClaimInfoBean implements Serializable {
        public String claimCode; // 赔案号
        public String claimId; // logic 赔案Id
        public String reportNo; // RegistNo logic 报案号
        public String policyId; // logic 保单code
        private String claimName;
        private String claimStatus; // logic 赔案状态
        private String claimStatusName; // logic 赔案状态信息
        private String gmtModified; // 修改时间
        private String detailUrl;

        /**
         * @return the claimStatusName
         */
        public String getClaimStatusName() {
            return claimStatusName;
        }

        /**
         * @param claimStatusName the claimStatusName to set
         */
        public void setClaimStatusName(String claimStatusName) {
            this.claimStatusName = claimStatusName;
        }

        /**
         * @return the claimName
         */
        public String getClaimName() {
            return claimName;
        }

        /**
         * @param claimName the claimName to set
         */
        public void setClaimName(String claimName) {
            this.claimName = claimName;
        }

        /**
         * @return the gmtModified
         */
        public String getGmtModified() {
            return gmtModified;
        }

        /**
         * @param gmtModified the gmtModified to set
         */
        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        /**
         * @return the claimStatus
         */
        public String getClaimStatus() {
            return claimStatus;
        }

        /**
         * @param claimStatus the claimStatus to set
         */
        public void setClaimStatus(String claimStatus) {
            this.claimStatus = claimStatus;
        }

        /**
         * @return the detailUrl
         */
        public String getDetailUrl() {
            return detailUrl;
        }

        /**
         * @param detailUrl the detailUrl to set
         */
        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        @Override
        public String toString() {
            String str = "";
            // The public id fields are not included. gmtModified prints as received, with no date
            // parsing.
            str += claimName + claimStatus + gmtModified + detailUrl;
            return str;
        }
    }

    /**
     * Policy card with an optional button list. Activation and expiry values are kept as text.
     */
    public static class DisplayPolicyCardInfoBean implements Serializable {
        private String cardName;
        private String activationByDay;
        private String expireTime;
        private ArrayList<ButtonBean> buttonList;

        public ArrayList<ButtonBean> getButtonList() {
            return buttonList;
        }

        public void setButtonList(ArrayList<ButtonBean> buttonList) {
            this.buttonList = buttonList;
        }

        /**
         * @return the cardName
         */
        public String getCardName() {
            return cardName;
        }

        /**
         * @param cardName the cardName to set
         */
        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        /**
         * @return the activationByDay
         */
        public String getActivationByDay() {
            return activationByDay;
        }

        /**
         * @param activationByDay the activationByDay to set
         */
        public void setActivationByDay(String activationByDay) {
            this.activationByDay = activationByDay;
        }

        /**
         * @return the expireTime
         */
        public String getExpireTime() {
            return expireTime;
        }

        /**
         * @param expireTime the expireTime to set
         */
        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        @Override
        public String toString() {
            String str = "";
            str += cardName + activationByDay + expireTime;
            // A null button list is skipped; a non-null one prints in "[a, b]" form after the
            // three card fields.
            if (buttonList != null) {
                str += buttonList.toString();
            }

            // Unlike the sibling beans, this one normalizes its own text before returning it.
            return StringUtils.normalize(str);
        }

    }

    /**
     * One card button. buttonStatus is text; this bean neither checks nor interprets it.
     */
    public static class ButtonBean implements Serializable {
        private String buttonCode;
        private String buttonName;
        private String buttonStatus;
        private String gotoUrl;

        /**
         * @return the buttonCode
         */
        public String getButtonCode() {
            return buttonCode;
        }

        /**
         * @param buttonCode the buttonCode to set
         */
        public void setButtonCode(String buttonCode) {
            this.buttonCode = buttonCode;
        }

        /**
         * @return the buttonName
         */
        public String getButtonName() {
            return buttonName;
        }

        /**
         * @param buttonName the buttonName to set
         */
        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        /**
         * @return the buttonStatus
         */
        public String getButtonStatus() {
            return buttonStatus;
        }

        /**
         * @param buttonStatus the buttonStatus to set
         */
        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }

        /**
         * @return the gotoUrl
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        /**
         * @param gotoUrl the gotoUrl to set
         */
        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        @Override
        public String toString() {
            String str = "";
            // Joins code, name, status and url with no separator; null fields print as "null".
            str += buttonCode + buttonName + buttonStatus + gotoUrl;

            return str;
        }
    }
}
