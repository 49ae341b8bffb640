/*
 * Holds one banner's image link, target link and isNeedReal value, parcelled as three strings that
 * the Parcel constructor reads back in the same order; CarOwnerResult parcels a list of these
 * through CREATOR.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

public class JiaoChaBannerInfo implements Parcelable
{

	public String imageUrl;
	public String gotoUrl;
	public String isNeedReal;

	public static final Parcelable.Creator<JiaoChaBannerInfo> CREATOR = new Parcelable.Creator()
	{
		public JiaoChaBannerInfo readFromParcel(Parcel parcel)
		{
			return new JiaoChaBannerInfo(parcel);
		}

		public JiaoChaBannerInfo[] newArrayOfSize(int size)
		{
			return new JiaoChaBannerInfo[size];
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

	public JiaoChaBannerInfo()
	{

	}

	/**
	 * All three fields are strings, so null values survive the round trip unchanged.
	 */
	protected JiaoChaBannerInfo(Parcel in)
	{
		this.imageUrl = in.readString();
		this.gotoUrl = in.readString();
		this.isNeedReal = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.imageUrl);
		dest.writeString(this.gotoUrl);
		dest.writeString(this.isNeedReal);

	}
}
