/*
 * Pairs the shared response base with a single CarServiceDetail so the reply can be parceled. Base
 * fields are written and read first through the superclass, followed by the detail as one nested
 * parcelable.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CarServiceDetailResponse extends ResponseBase
{
	public CarServiceDetail result;

	public static final Parcelable.Creator<CarServiceDetailResponse> CREATOR = new Parcelable.Creator()
	{
		public CarServiceDetailResponse readFromParcel(Parcel parcel)
		{
			return new CarServiceDetailResponse(parcel);
		}

		public CarServiceDetailResponse[] newArrayOfSize(int size)
		{
			return new CarServiceDetailResponse[size];
		}

		public Object createFromParcel(Parcel parcel)
		{
			return this.readFromParcel(parcel);
		}

		public Object[] newArray(int size)
		{
			return this.newArrayOfSize(size);
		}
	};

	public CarServiceDetailResponse()
	{
	}

	protected CarServiceDetailResponse(Parcel parcel)
	{
		// Must come before reading result, since writeToParcel writes the base fields first.
		super(parcel);
		// The class loader lets the framework find CarServiceDetail's CREATOR; a null result reads
		// back as null.
		this.result = (CarServiceDetail) parcel.readParcelable(CarServiceDetail.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		out.writeParcelable(this.result, flags);
	}

}
