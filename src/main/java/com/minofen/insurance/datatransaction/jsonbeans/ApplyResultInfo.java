/*
 * Serializable result of an application: a report number plus the server's return code and
 * message.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 申请结果
 *
 */
public class ApplyResultInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public String				reportNo;

	public String returnCode;

	public String returnMsg;
}
