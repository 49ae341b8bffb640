/*
 * Holds one policy record as fields with getters and setters, and works out whether the policy is
 * valid from its status code. isValid parses policyStatusCode as an integer and reports true only
 * when it equals the VALID constant 1. A code that is empty or not a number therefore counts as
 * invalid. The nested QueryRes pairs a list of these records with an account-completeness string.
 * The private text fields start as empty strings. The public fields such as sumInsured and the
 * order fields start as null.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Policy implements Serializable {

    static final int VERSION_1 = -2;
    static final int VERSION_2 = -3;
    private static final long serialVersionUID = 2L;
    private static final int VALID = 1;
    private static final int INVALID = 2;
    public static final int ALL_POLICY_MYBUY = 0;
    public static final int ALL_POLICY_OFME = 1;
    public static final int First_Load = 101;
    public static final int unFirst_Load = 102;
    /**
     * Caches whether isVliad1 has finished a successful parse. While it is false, isvalid is
     * worked out again on every call.
     */
    private boolean validStatusConvert = false;
    /**
     * Holds the last result worked out by isVliad1. It only reflects the status code once
     * validStatusConvert is true.
     */
    private boolean isvalid = true;

    private String policyNo = "";
    private String policyStatusCode = "";
    private String policyStatusName = "";
    private String productName = "";
    private String detailUrl = "";
    private String effectiveDate = "";
    private String expiryDate = "";
    private String holderName = "";
    private String insuredName = "";
    private String insuredCertNo = "";
    private String policyName = "";
    String productUrl = "";
    public String sumInsured;

    int version = -1;

    private String policyId = "";

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyStatusCode(String policyStatusCode) {
        this.policyStatusCode = policyStatusCode;
    }

    public String getPolicyStatusCode() {
        return policyStatusCode;
    }

    public void setPolicyStatusName(String policyStatusName) {
        this.policyStatusName = policyStatusName;
    }

    public String getPolicyStatusName() {
        return policyStatusName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Delegates to isValid2, so validity here depends on status 1 alone and not on
     * validStatusList.
     */
    public boolean isValid() {
        return isValid2();
    }

    /**
     * Checks the status code against validStatusList and caches the answer. For example, "12"
     * parses to 12 and is in the list, so isvalid and validStatusConvert both become true and
     * later calls return the cached value. A parse failure leaves both false, so the next call
     * parses again.
     */
    private boolean isVliad1() {
        if (validStatusConvert) {
            return isvalid;
        } else {
            // Resetting to false before the loop means a number that is not in the list ends up
            // invalid.
            isvalid = false;
            try {
                int status = Integer.parseInt(policyStatusCode);
                for (int i : validStatusList) {
                    if (i == status) {
                        isvalid = true;
                        break;
                    }
                }
                validStatusConvert = true;
            } catch (Exception e) {
                validStatusConvert = false;
            }
            return isvalid;
        }

    }

    /**
     * Catching Exception covers the NumberFormatException from an empty or non-numeric code. So ""
     * or "abc" returns false rather than throwing, "1" returns true and "2" returns false.
     */
    private boolean isValid2() {
        try {
            int status = Integer.parseInt(policyStatusCode);
            if (status == VALID) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public void setInsuredCertNo(String insuredCertNo) {
        this.insuredCertNo = insuredCertNo;
    }

    public String getInsuredCertNo() {
        return insuredCertNo;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String clickStatus;

    /**
     * Status codes that isVliad1 accepts as valid. Any other parsed number counts as invalid
     * there.
     */
    public static final int[] validStatusList = new int[] {
            1, 2, 3, 4, 5, 6, 12, 13
    };

    public String orderNo;

    public String orderId;

    public String createTime;

    public String orderDetailUrl;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    /**
     * Returns an empty string whenever StringUtils.isEmpty reports policyName as empty, and
     * otherwise the stored name.
     */
    public String getPolicyName() {
        if (StringUtils.isEmpty(policyName)) {
            return "";
        } else {
            return policyName;
        }
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    /**
     * Result of a policy query: the returned policy list plus an account-completeness value kept
     * as a string.
     */
    public static class QueryRes {
        public String acctInfoComplete;

        public List<Policy> policys;

    }
}
