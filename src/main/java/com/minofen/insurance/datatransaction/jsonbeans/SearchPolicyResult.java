/*
 * Read-only view of a policy found by search, with every value held as a string. It holds the
 * number, insurant and holder names, product, dates, premium, channel, status name and sum
 * insured. The fields have getters but no setters, so values can only be filled by code that
 * writes the private fields directly.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class SearchPolicyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String policyNo;

    private String insurantName;

    private String holderName;

    private String productName;

    private String effectiveDate;

    private String expiryDate;

    private String premium;

    private String channelName;

    private String policyStatusName;
    private String sumInsured;

    /**
     * Exposes the class's serialVersionUID of 1 through a static getter.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getPolicyStatusName() {
        return policyStatusName;
    }

    public String getSumInsured() {
        return sumInsured;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getProductName() {
        return productName;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPremium() {
        return premium;
    }

    public String getChannelName() {
        return channelName;
    }

}
