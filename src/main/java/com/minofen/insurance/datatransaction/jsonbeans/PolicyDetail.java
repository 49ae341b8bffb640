/*
 * Plain serializable holder for one policy's detail view. It carries status, dates, premium, claim
 * and renewal button states with their target URLs, the insured and the holder as Person records,
 * and an array of Duty entries. It has no logic, and every field is public and set directly.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class PolicyDetail implements Serializable {

    public static final long serialVersionUID = 1L;
    public String policyNo;
    public String productName;
    public String policyStatusCode;
    public String policyStatusName;
    public String effectiveDate;
    public String expiryDate;
    public String premium;
    public String claimStatus;
    public String renewalButtonStatus;
    public String renewalToUrl;
    public String claimButtonStatus;
    public String claimToUrl;
    public Person insurant;
    public Person policyHolder;
    /**
     * Each Duty pairs a liability name with its limit amount, both as strings.
     */
    public Duty[] duty;
    public String channelName;
    public String insuredId;

    public static class Person implements Serializable {
        public String userName;
        public String phoneNo;
        public String certificateType;
        public String certificateNo;
        public String birthday;
        public String email;
    }

    public static class Duty implements Serializable {
        public String liabilityName;
        public String limitAmount;
    }
}
