/*
 * Holds one service entry's display, navigation and price fields so it can travel between Android
 * components inside a Parcel. writeToParcel and the Parcel constructor form a mirrored pair: eight
 * strings with one int in sixth place, read back in exactly the written sequence. Any field added,
 * removed or reordered on one side must change identically on the other, or every later field
 * shifts. CarOwnerResult rebuilds lists of these through CREATOR.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInsuranceServiceInfo implements Parcelable
{

	public String serviceName;
	public String serviceCode;
	public String serviceUrl;
	public String serviceIcon;
	public String serviceCornerIcon;
	/**
	 * 卡券的考虑排序
	 */
	public int serviceOrder;
	public String sceneFlag;
	public String isNeedLogin;//0不需要1是需要
	public String amount;//服务的价格

	/**
	 * createFromParcel and newArray delegate to typed helpers, so the framework gets a fully read
	 * instance or a correctly typed empty array.
	 */
	public static final Parcelable.Creator<CarInsuranceServiceInfo> CREATOR = new Parcelable.Creator()
	{
		public CarInsuranceServiceInfo readFromParcel(Parcel parcel)
		{
			return new CarInsuranceServiceInfo(parcel);
		}

		public CarInsuranceServiceInfo[] newArrayOfSize(int size)
		{
			return new CarInsuranceServiceInfo[size];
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

	public CarInsuranceServiceInfo()
	{

	}

	/**
	 * Each read consumes the next value in the parcel, so this order must match writeToParcel
	 * exactly; a string written as null comes back as null.
	 */
	protected CarInsuranceServiceInfo(Parcel in)
	{
		this.serviceName = in.readString();
		this.serviceCode = in.readString();
		this.serviceUrl = in.readString();
		this.serviceIcon = in.readString();
		this.serviceCornerIcon = in.readString();
		// serviceOrder is the only int and sits sixth; reading it as a string, or moving it, would
		// misalign every field after it.
		this.serviceOrder = in.readInt();
		this.sceneFlag = in.readString();
		this.isNeedLogin = in.readString();
		this.amount = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.serviceName);
		dest.writeString(this.serviceCode);
		dest.writeString(this.serviceUrl);
		dest.writeString(this.serviceIcon);
		dest.writeString(this.serviceCornerIcon);
		dest.writeInt(this.serviceOrder);
		dest.writeString(this.sceneFlag);
		dest.writeString(this.isNeedLogin);
		dest.writeString(this.amount);
	}
}
