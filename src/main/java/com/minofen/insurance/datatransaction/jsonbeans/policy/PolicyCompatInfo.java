/*
 * Holds a full policy view returned as a Response: identifiers, status, action buttons, a rights
 * entry, three groups of PolicyPropertyInfo items and liability details. The nested RightsInfo
 * carries a title, description and link, and PolicyCompatInfoRequest carries the keys for asking
 * for such a view: policy id, type, line or number, a query key, or the insured person's name and
 * certificate. baseInfo and view are arrays while rulesInfo is an ArrayList, so code walking all
 * three groups must handle both forms.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class PolicyCompatInfo extends Response implements Serializable {
    private static final long serialVersionUID = 1L;
    public String policyId;                             //保单ID
    public String policyType;                           //险种类型
    public String policyNo;                             //保单号
    public String memberUserId;                         //会员的userId
    public PolicyActionItem[] buttonInfo;               //保单列表的操作按钮
    public RightsInfo rightsInfo;                       //特权信息项

    public String policyStatusName;                     //保单状态
    public String policyStatusCode;                     //保单状态码

    public PolicyPropertyInfo[] baseInfo;               //基本信息
    public PolicyPropertyInfo[] view;                   //可视化
    public ArrayList<PolicyPropertyInfo> rulesInfo;     //规则信息
    public PolicyLiabilityInfo liabilityInfo;          //保险责任信息

    public static class RightsInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String rightsDesc;
        public String gotoUrl;
    }

    public static class PolicyCompatInfoRequest extends Request implements Serializable {
        public String policyId;
        public String policyType;
        public String policyLine;
        public String policyNo;
        public String queryKey;                     //查询Key
        public String insurantName;
        public String insurantCertificateNo;
        public String insurantCertificateType;
    }
}
