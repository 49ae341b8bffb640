/*
 * Serializable bank card details for a cash loan. Each field starts as "" rather than null.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class CashLoan implements Serializable {

	private static final long serialVersionUID = 1L;

	public String cardNo = "";
	public String bankCode = "";
	public String bankName = "";
	public String phoneNo = "";
	public String cardName = "";

}
