/*
 * A serializable policy record with amount, id, number, type and insured start, end and period as
 * strings, plus a detail list whose entries are string-to-string maps.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class PolicyContentEntity implements Serializable {
	public String policyAmount;
	public String policyId;
	public String insureStartDate;
	public String policyNo;
	public String insureEndDate;
	public String insurePeriod;
	public ArrayList<ConcurrentHashMap<String, String>> policyAmountDetail;
	public String policyType;

}
