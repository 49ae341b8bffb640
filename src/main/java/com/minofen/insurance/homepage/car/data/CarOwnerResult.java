/*
 * Carries the car owner's home-page data: vehicle identity, authentication state, service links
 * and counters, plus three nested lists of insurance services, vehicle services and banners.
 * writeToParcel emits twenty strings, the insurance list, then two boolean bytes interleaved with
 * umemberUrl, then the vehicle and banner lists. The Parcel constructor consumes them in that same
 * order. Nested lists are rebuilt through each element type's CREATOR, so the byte layout here
 * also depends on those classes keeping their own read and write orders in step.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CarOwnerResult implements Parcelable
{
	public String carInfoId;
	public String vehicleNo;
	/**
	 * 0 未认证，需要跳转到认证页面
	 * 1 已经认证，直接跳转到我的保单页面
	 */
	public String isAuth;
	public String carManageUrl;
	public String carDetailUrl;
	public String carBindUrl;
	public String carAddUrl;
	public String logoUrl;
	public String policyStatus;
	public String redirctUrl;
	public String lastDays;
	public String drivingServiceUrl;
	public String remainCount;//驾驶服务剩余解锁次数
	public String illegalNum;//车主的违章次数
	public String serviceUrl;
	public String serviceFlag;//车主是否可以开通车主服务 1表示可以
	public String roadRescueServiceServiceUrl;
	public String bindPolicyUrl;
	public String roadRescueremainCount;
	public String hasService;

	/**
	 * Element order is kept across parceling; the list may be null, and stays null after a round
	 * trip.
	 */
	public ArrayList<CarInsuranceServiceInfo> insuranceList;
	public boolean umember;
	public String umemberUrl;
	public boolean showHealthProduct;//是否展示健康险产品
	//返回是否为蚂蚁渠道订单
	public boolean antChannelOrder;
	public ArrayList<VehicleServiceInfo> vehicleList;
	public ArrayList<JiaoChaBannerInfo> bannerList;//交叉销售

	public static final Parcelable.Creator<CarOwnerResult> CREATOR = new Parcelable.Creator()
	{
		public CarOwnerResult readFromParcel(Parcel parcel)
		{
			return new CarOwnerResult(parcel);
		}

		public CarOwnerResult[] newArrayOfSize(int size)
		{
			return new CarOwnerResult[size];
		}

		@Override
		public Object createFromParcel(Parcel source)
		{
			return readFromParcel(source);
		}

		@Override
		public Object[] newArray(int size)
		{
			return newArrayOfSize(size);
		}
	};

	public CarOwnerResult()
	{

	}

	protected CarOwnerResult(Parcel in)
	{
		this.carInfoId = in.readString();
		this.vehicleNo = in.readString();
		this.isAuth = in.readString();
		this.carManageUrl = in.readString();
		this.carDetailUrl = in.readString();
		this.carBindUrl = in.readString();
		this.carAddUrl = in.readString();
		this.logoUrl = in.readString();
		this.policyStatus = in.readString();
		this.redirctUrl = in.readString();
		this.lastDays = in.readString();
		this.drivingServiceUrl = in.readString();
		this.remainCount = in.readString();
		this.illegalNum = in.readString();
		this.serviceUrl = in.readString();
		this.serviceFlag = in.readString();
		this.roadRescueServiceServiceUrl = in.readString();
		this.bindPolicyUrl = in.readString();
		this.roadRescueremainCount = in.readString();
		this.hasService = in.readString();
		// createTypedArrayList returns null when writeTypedList was given null; otherwise it
		// builds each element through CarInsuranceServiceInfo.CREATOR.
		this.insuranceList = in.createTypedArrayList(CarInsuranceServiceInfo.CREATOR);
		// Booleans travel as one byte: true is written as 1, false as 0, and any nonzero byte
		// reads back as true.
		this.umember = in.readByte() != 0;
		// umemberUrl sits between two boolean bytes, so this interleaving must stay identical in
		// writeToParcel.
		this.umemberUrl = in.readString();
		this.showHealthProduct = in.readByte() != 0;
		this.antChannelOrder = in.readByte() != 0;
		this.vehicleList = in.createTypedArrayList(VehicleServiceInfo.CREATOR);
		this.bannerList = in.createTypedArrayList(JiaoChaBannerInfo.CREATOR);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.carInfoId);
		dest.writeString(this.vehicleNo);
		dest.writeString(this.isAuth);
		dest.writeString(this.carManageUrl);
		dest.writeString(this.carDetailUrl);
		dest.writeString(this.carBindUrl);
		dest.writeString(this.carAddUrl);
		dest.writeString(this.logoUrl);
		dest.writeString(this.policyStatus);
		dest.writeString(this.redirctUrl);
		dest.writeString(this.lastDays);
		dest.writeString(this.drivingServiceUrl);
		dest.writeString(this.remainCount);
		dest.writeString(this.illegalNum);
		dest.writeString(this.serviceUrl);
		dest.writeString(this.serviceFlag);
		dest.writeString(this.roadRescueServiceServiceUrl);
		dest.writeString(this.bindPolicyUrl);
		dest.writeString(this.roadRescueremainCount);
		dest.writeString(this.hasService);
		dest.writeTypedList(this.insuranceList);
		// Written as 1 or 0 to match the byte-based read in the constructor.
		dest.writeByte(this.umember ? (byte) 1 : (byte) 0);
		dest.writeString(this.umemberUrl);
		dest.writeByte(this.showHealthProduct ? (byte) 1 : (byte) 0);
		dest.writeByte(this.antChannelOrder ? (byte) 1 : (byte) 0);
		dest.writeTypedList(this.vehicleList);
		dest.writeTypedList(this.bannerList);
	}
}
