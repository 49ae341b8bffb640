/*
 * Serializable summary of one car's insurance and violations. It holds the plate, a crash flag,
 * the cover period and amounts, display lists, violation details, and the message, link and button
 * settings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆汇总信息
 *
 */
public class CarSummaryInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String carSchedule;
	
	public String isCrash;   //是否出现出险信息

	public String carno;

	public String insurancePeriodSum;

	public String sumInsured;

	public String effectiveDate;

	public String expiryDate;

	/**
	 * A raw List with no element type, like monthStatus, so readers must cast each element.
	 */
	public List weekInfos;

	public List monthStatus;

	public List<DetailInfo> detailInfos;

	public String msg;

	public String indexAcquireUrl; //获取车辆信息的地址

	public String buttonType; //按钮类型

	public String isShowButton; //是否显示按钮

	public String msgType; //消息的类型

	public static class DetailInfo implements Serializable {
		public String breakTime;
		public String address;
		public String money;
		public String point;
		public String detail;
	}
}
