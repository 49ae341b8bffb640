/*
 * Groups four parts of one policy. PolicyInfo holds the name, type, id, number and extra detail,
 * and InsuredInfo holds contact fields and a remark. TaobaoInfo holds an order number, express
 * company and express number, and LossPicList holds four lists of picture strings by kind. Every
 * nested type is a serializable public-field holder with no logic.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class TuiyunPolicyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public PolicyInfo policyInfo;

    public InsuredInfo insuredInfo;

    public TaobaoInfo taobaoInfo;

    public LossPicList lossPicList;

    public static class PolicyInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String policyName;

        public String policyType;

        public String policyId;

        public String policyNo;

        public String extraInfoDetail;
    }

    public static class InsuredInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String name;

        public String phone;

        public String email;

        public String remark;
    }

    public static class TaobaoInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String taobaoOrderNo;

        public String expressCompany;

        public String expressNo;
    }

    /**
     * The four lists are separate, so a picture's kind is given by the list it sits in. Any list
     * is null until assigned.
     */
    public static class LossPicList implements Serializable {

        private static final long serialVersionUID = 1L;

        public List<String> transactionPics;

        public List<String> returnPics;

        public List<String> returnExpressPics;

        public List<String> othersPics;
    }
}
