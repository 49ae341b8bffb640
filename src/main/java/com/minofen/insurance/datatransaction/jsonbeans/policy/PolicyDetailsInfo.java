/*
 * Models the detailed view of a single policy: identifiers and status, liability info, buttons,
 * base items and rule items. Nested beans mirror the nesting of the data: a rule item holds
 * expandContent sections, each section holds property entries, and a liability entry holds a table
 * of string rows. Several fields are typed Object, so their shape depends on what fills them and a
 * reader must check the runtime type before casting. PolicyDetailsInfoRequest identifies the
 * insured person and a query key, and PolicyDetailsInfoResponse wraps one PolicyDetailsInfo.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.List;

public class PolicyDetailsInfo implements Serializable {

    public String policyId;         //保单ID
    public String policyNo;         //保单号
    /**
     * Typed Object here while PolicyCompatInfo declares it as a String, so copying between the two
     * needs a conversion.
     */
    public Object memberUserId;     //会员的userId
    public String policyStatusName;     //保单状态
    public String policyStatusCode;     //保单状态码
    public String policyType;     //保单类型
    public LiabilityInfoBean liabilityInfo;//保险责任信息
    public List<ButtonInfoBean> buttonInfo;
    public List<BaseInfoBean> baseInfo;
    public List<RulesInfoBean> rulesInfo;
    public Object view;

    public static class LiabilityInfoBean implements Serializable {

        public String liabilityType;//保险责任信息类型
        public String title;
        public List<LiabilityListBean> liabilityList;

        public static class LiabilityListBean implements Serializable {

            public String name;//责任子项名称
            public Object sumName;
            public Object sumValue;

            /**
             * Each inner list is one table row of cell strings; nothing here makes the rows the
             * same length.
             */
            public List<List<String>> liabilityTable;//责任表格
        }
    }

    public static class ButtonInfoBean implements Serializable {
        /**
         * 按钮key
         */
        public String buttonKey;
        public String buttonName;
        public String buttonUrl;
        public Object buttonStatus;
        public Object buttonExtraInfo;
    }

    public static class BaseInfoBean implements Serializable {

        /**
         * An int with default 0, so an entry whose index is never filled reads as 0 rather than
         * being absent.
         */
        public int index;
        public String name;
        public String propertyType;
        public String value;//该条目要展示的值
        public Object expandContent; //展开的内容
        public String expandUrl;
        public String expandType;
        public String expandStatus;
        public String fontColor;
        public List<AttachInfoBean> attachInfo;

        public static class AttachInfoBean implements Serializable {

            public String name;
            public String value;
        }
    }

    public static class RulesInfoBean implements Serializable {

        public String name;//条目名称
        /**
         * 条目类型，见 PolicyConstants.PROPERTYTYPE
         */
        public String propertyType;
        /**
         * 该条目要展示的值
         */
        public Object value;
        public int index;
        public String fontColor;
        public String expandType;
        public String expandStatus;
        public String expandUrl;
        public Object attachInfo;

        /**
         * Unlike BaseInfoBean, whose expandContent is an untyped Object, this list is typed, so
         * its sections and their properties can be walked directly.
         */
        public List<ExpandContentBean> expandContent;    //展开的信息




        public static class ExpandContentBean implements Serializable {
            public String title;//子项名称展示标题

            public List<PropertiesBean> properties;

            public static class PropertiesBean implements Serializable {

                public String name;
                public String propertyType;
                public Object value;
                public Object expandContent;
                public Object attachInfo;
                public String expandUrl;
                public String expandType;
                public String expandStatus;
                public String fontColor;
                public int index;

            }
        }
    }


    public static class PolicyDetailsInfoRequest extends Request{

        public String insurantCertificateNo;    //证件号
        public String insurantCertificateType;  //被保人证件类型
        public String insurantName;             //被保人姓名
        public String queryKey;                     //查询Key
    }

    public static class PolicyDetailsInfoResponse extends Response{

        public PolicyDetailsInfo policyDetailsInfo;

    }


}
