/*
 * Holds the data for confirming a payment: the order amount, the available limit, the goods name,
 * an agreement link, an order number, and a nested trial calculation. It carries all of this
 * through a Parcel after the ResponseBase part. Five strings are written first and the
 * MshXianShangConumeTrial object last, and the constructor reads them in the same order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangPayConfirmInfo extends ResponseBase {

	//订单总金额
	public String orderMoney;
	//可用额度
	public String availableAmount;
	//商品名称
	public String goodsName;
	//服务协议
	public String userServiceAgreementLink;
	//确认支付交易单号
	public String zaOrderNo;
	//试算结果
	public MshXianShangConumeTrial consumeTrialResult;

	/**
	 * All fields stay null until set.
	 */
	public MshXianShangPayConfirmInfo() {
		super();
	}

	public static final Parcelable.Creator<MshXianShangPayConfirmInfo> CREATOR = new Parcelable.Creator<MshXianShangPayConfirmInfo>() {
		@Override
		public MshXianShangPayConfirmInfo createFromParcel(Parcel source) {
			return new MshXianShangPayConfirmInfo(source);
		}

		@Override
		public MshXianShangPayConfirmInfo[] newArray(int size) {
			return new MshXianShangPayConfirmInfo[size];
		}
	};

	protected MshXianShangPayConfirmInfo(Parcel in) {
		super(in);
		this.orderMoney = in.readString();
		this.availableAmount = in.readString();
		this.goodsName = in.readString();
		this.userServiceAgreementLink = in.readString();
		this.zaOrderNo = in.readString();
		// readParcelable needs a class loader to find the concrete class named in the parcel, so
		// this passes the one that loaded MshXianShangConumeTrial. A null object written by
		// writeParcelable reads back as null.
		this.consumeTrialResult = in.readParcelable(MshXianShangConumeTrial.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(this.orderMoney);
		dest.writeString(this.availableAmount);
		dest.writeString(this.goodsName);
		dest.writeString(this.userServiceAgreementLink);
		dest.writeString(this.zaOrderNo);
		// writeParcelable stores the object's class name before its own data, so the nested trial
		// is self-describing within this parcel.
		dest.writeParcelable(this.consumeTrialResult, flags);
	}
}
