/*
 * Pairs the shared response base with a list of CarServiceDetail entries for parceling. Base
 * fields go first through the superclass; the list follows as a typed list, so each element is
 * rebuilt through CarServiceDetail.CREATOR.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CarServiceListResponse extends ResponseBase
{

	public ArrayList<CarServiceDetail> result;

	public static final Parcelable.Creator<CarServiceListResponse> CREATOR = new Parcelable.Creator()
	{
		public CarServiceListResponse readFromParcel(Parcel parcel)
		{
			return new CarServiceListResponse(parcel);
		}

		public CarServiceListResponse[] newArrayOfSize(int size)
		{
			return new CarServiceListResponse[size];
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

	public CarServiceListResponse()
	{
	}

	protected CarServiceListResponse(Parcel parcel)
	{
		super(parcel);
		// A null list written by writeTypedList reads back as null; an empty list comes back as an
		// empty list.
		this.result = parcel.createTypedArrayList(CarServiceDetail.CREATOR);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		// Writes after the base fields, matching the read order in the Parcel constructor.
		out.writeTypedList(this.result);
	}

}
