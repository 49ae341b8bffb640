/*
 * Result of binding a licence plate: a violation flag, a message and an address for fetching car
 * information.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

/**
 * 绑定车牌返回信息
 *
 */
public class AddCarResult {

	public String	isPeccancy;						// 是否有违章信息

	public String	msg;

	public String	acquireUrl;						// 获取车辆信息的地址
}
