/*
 * A plain Serializable holder for one membership item and its single benefit, shaped like the
 * sample JSON in the comments.
 */
package com.minofen.insurance.data.findv3;

import java.io.Serializable;

public class UCluberItemEntity implements Serializable{

    /**
     * code : log_ucluber_004
     * name : 新版UCLUBER
     * descs : 有效期60天
     * status : 3
     * benefit : {"code":"BEN_CUL_004","benefitCode":"BEN_CUL_004","benefitName":"会员领取中，最高可领50元10%减免券1张，共计5元","benefitNameDesc":"最高可领","benefitNameDescSuffix":"元10%减免券1张，共计5元","status":"2","statusDesc":"会员领取中","gotoUrl":""}
     * validDays : 60
     * isPriorityShow :
     */

    public String code;
    public String name;
    public String descs;
    /**
     * Read as a number here, while BenefitListEntity.status is a String. In the sample the item
     * status is 3 and the benefit status is the quoted "2".
     */
    public int status;
    public String icon;
    public BenefitListEntity benefit;
    public int validDays;
    public String imgUrl;
    /**
     * Kept as a String rather than a boolean, and left empty in the sample.
     */
    public String isPriorityShow;
    public String gotoUrl;

    public static class BenefitListEntity implements Serializable{
        /**
         * code : BEN_CUL_004
         * benefitCode : BEN_CUL_004
         * benefitName : 会员领取中，最高可领50元10%减免券1张，共计5元
         * benefitNameDesc : 最高可领
         * benefitNameDescSuffix : 元10%减免券1张，共计5元
         * status : 2
         * statusDesc : 会员领取中
         * gotoUrl :
         */
        public String code;
        public String benefitCode;
        public String benefitName;
        public String benefitNameDesc;
        /**
         * In the sample, benefitNameDesc and this suffix are the parts of benefitName before and
         * after the amount 50.
         */
        public String benefitNameDescSuffix;
        public String status;
        public String statusDesc;
        public String gotoUrl;

    }
}
