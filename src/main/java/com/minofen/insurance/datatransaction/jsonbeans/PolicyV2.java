/*
 * Plain serializable data holders for insurance policy data: a policy entry, its display
 * properties and clause links, and the response wrappers for a policy list query, policy rights
 * and liability tables. Every class here only holds public fields, nearly all strings, and has no
 * behaviour. Nested types reference each other: a PolicyV2 owns its TiaoKuan and PolicyProperty
 * lists, the list response holds PolicyV2 entries, and both rights responses carry PolicyRight
 * objects.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyV2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each entry pairs a display name with a target URL (gotoUrl).
     */
    public ArrayList<TiaoKuan> clause;
    public String policyId;
    public String productName;
    public String orderNo;
    public String memberUserId;
    public String policyNo;
    public String expiryDate;
    public String effectiveDate;
    public String sumInsured;
    public String orderStatus;
    public String orderStatusName;
    public String createTime;
    public String orderId;
    public String policyType;
    public String clickStatus;
    public String remark;
    public String claimToUrl;
    public String renewalToUrl;
    public String claimButtonStatus;
    public String renewalButtonStatus;
    public String claimStatus;
    public String orderDetailUrl;

    public List<PolicyProperty> properties;

    public static class PolicyProperty implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * The propertyType values are compared as strings, not numbers: "1" plain text, "2" HTML,
         * "3" an expandable entry whose expandType chooses how it opens.
         */
        public static String PROPERTYTYPE_TEXT = "1";
        public static String PROPERTYTYPE_HTML = "2";
        public static String PROPERTYTYPE_EXPAND = "3";

        /**
         * These expandType values apply only to a property whose propertyType is
         * PROPERTYTYPE_EXPAND.
         */
        public static String EXPANDTYPE_TK = "1";
        public static String EXPANDTYPE_TEXT = "2";
        public static String EXPANDTYPE_HTML = "3";
        public static String EXPANDTYPE_RIGHT = "4";

        public String name;

        public String value;
        public String fontColor; //色值如： 字体颜色

        public String propertyType;

        public String expandType;
        public String expandUrl;
        /**
         * Nested properties of the same type, so an expandable entry can hold its own text, HTML
         * or further expandable children to any depth.
         */
        public ArrayList<PolicyProperty> expandContent;
    }

    public static class TiaoKuan implements Serializable {

        private static final long serialVersionUID = 1L;
        public String name;
        public String gotoUrl;
    }

    public static class PolicyV2QueryResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public String totalPage;

        public List<PolicyV2> policyList;

        public String accountInfoComplete;
    }

    public static class PolicyRightResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public List<PolicyRight> rightList;
    }

    public static class UsePolicyRightResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public PolicyRight castleRight;
    }

    public static class PolicyRight implements Serializable {

        private static final long serialVersionUID = 1L;

        public String issueType;
        public String giftCode;
        public String giftName;
        public String desc;
        public String eType;
        public String buttonShowStatus;
        /**
         * Ticket counts are plain ints, unlike the string fields above, so a missing value reads
         * as 0.
         */
        public int useTickets;
        public int remainTickets;
    }

    public static class PolicyLiabilityResponse implements Serializable {

        private static final long serialVersionUID = 1L;

        public List<Liability> liabilities;
        public String productName;
        public String liabilityName;

        public static class Liability implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * A table as rows of string cells, so liabilityTable.get(r).get(c) is row r, column c;
             * rows need not have equal lengths.
             */
            public ArrayList<ArrayList<String>> liabilityTable;
            public String name;
            public String sumName;
            public String sumValue;
        }
    }
}
