/*
 * Serializable basic car status. It holds the bind and fetch states, a nested plate and bind date,
 * nested violation totals, and a message with its type and a fetch URL.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 车辆基础信息
 *
 */
public class CarSummaryInfoV2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public String carBindStatus; //车辆绑定状态
	public String acquireStatus; //信息获取状态
	public VehicleInfo vehicleInfo;
	public StatisticInfo statisticInfo;
	public String msg;
	public String acquireUrl;
	public String msgType; //消息的类型

	public static class VehicleInfo implements Serializable {
		private static final long	serialVersionUID	= 1L;
		public String carNo;
		public String bindDate;
	}
	/**
	 * The totals are strings, so callers must parse them before doing arithmetic.
	 */
	public static class StatisticInfo implements Serializable {
		private static final long	serialVersionUID	= 1L;
		public String totalViolation;
		public String totalDeduction;
		public String totalFine;
		public String totalDays;
	}
}
