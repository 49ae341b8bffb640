/*
 * Holds one order's status code, policy number and detail URL as plain fields with getters and
 * setters. The status codes are the constants 1 to 5, and a new order starts at 1 (ALL).
 */
package com.minofen.insurance.datacenter;

public class Order {
	public static final int ALL = 1;
	public static final int WAIT_FOR_CONTINUE = 2;
	public static final int WAIT_FOR_CHECK = 3;
	public static final int WAIT_FOR_PAY = 4;
	public static final int INVALID = 5;
	
	//订单状态 ：
	//1：全部
	//2：待续保
	//3：待审核
	//4：待付款
	//5：失效
	int orderStatus = 1;
	
	String policyNumber;
	String orderInfoURL;

	/**
	 * No range check: any int is stored as given.
	 */
	public void setOrderStatus(int p_OrderStatus){
		this.orderStatus = p_OrderStatus;
	}
	
	public int getOrderStatus(){
		return this.orderStatus;
	}
	
	public void setPolicyNumber(String p_PolicyNumber){
		this.policyNumber = p_PolicyNumber;
	}
	
	public String getPolicyNumber(){
		return this.policyNumber;
	}
	
	public void setOrderInfoURL(String p_OrderURL){
		this.orderInfoURL = p_OrderURL;
	}
	
	public String getOrderInfoURL(){
		return this.orderInfoURL;
	}

}
