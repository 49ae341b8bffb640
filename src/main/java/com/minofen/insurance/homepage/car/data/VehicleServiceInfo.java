/*
 * Describes one vehicle service entry: name, code, link, icon, text, display order, service flags
 * and a policy-binding link. It parcels eight strings with the int serviceOrder in sixth place,
 * and the Parcel constructor reads them in that order. CarOwnerResult rebuilds lists of these
 * through CREATOR.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleServiceInfo implements Parcelable
{

	public String serviceName;
	public String serviceCode;
	public String serviceUrl;
	public String serviceIcon;
	public String serviceText;
	/**
	 * The only int; its readInt and writeInt must both stay in sixth position.
	 */
	public int serviceOrder;
	public String hasService;
	public String serviceFlag;
	public String bindPolicyUrl;

	public VehicleServiceInfo()
	{

	}

	/**
	 * Reads must follow writeToParcel exactly; a string written as null reads back as null.
	 */
	protected VehicleServiceInfo(Parcel in)
	{
		this.serviceName = in.readString();
		this.serviceCode = in.readString();
		this.serviceUrl = in.readString();
		this.serviceIcon = in.readString();
		this.serviceText = in.readString();
		this.serviceOrder = in.readInt();
		this.hasService = in.readString();
		this.serviceFlag = in.readString();
		this.bindPolicyUrl = in.readString();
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
		dest.writeString(this.serviceText);
		dest.writeInt(this.serviceOrder);
		dest.writeString(this.hasService);
		dest.writeString(this.serviceFlag);
		dest.writeString(this.bindPolicyUrl);
	}

	/**
	 * Declared after the methods, but as a static field it is initialized when the class is first
	 * used, so CarOwnerResult can reference it.
	 */
	public static final Parcelable.Creator<VehicleServiceInfo> CREATOR = new Parcelable.Creator()
	{
		public VehicleServiceInfo readFromParcel(Parcel parcel)
		{
			return new VehicleServiceInfo(parcel);
		}

		public VehicleServiceInfo[] newArrayOfSize(int size)
		{
			return new VehicleServiceInfo[size];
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
}
