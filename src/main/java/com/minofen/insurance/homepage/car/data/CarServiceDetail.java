/*
 * Describes one card service: name, region, summary, button label and target, images, rating and
 * source, with links to the card's index page and a corner mark. It parcels ten strings and the
 * int score in a fixed sequence that the Parcel constructor mirrors. CarServiceDetailResponse
 * holds one instance and CarServiceListResponse holds a list, both rebuilt through CREATOR.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CarServiceDetail implements Parcelable
{
	public String cardCode;//String 卡券编码
	public String cardName;//String 卡券名称
	public String cityName;//String 地区
	public String summary;//String 服务简介
	public String buttonName;//String 按钮显示
	public String url;//String 按钮跳转url
	public String imageUrl;//String icon的地址
	/**
	 * The only int; written between imageUrl and source, and its read must stay in that same slot.
	 */
	public int score;//综合评分
	public String source;//String 评价来源
	public String cardServiceIndexUrl;//卡券首页的URL
	public String markIcon;//非空时，在卡券icon上显示角标图片的url

	public static final Parcelable.Creator<CarServiceDetail> CREATOR = new Parcelable.Creator()
	{
		public CarServiceDetail readFromParcel(Parcel parcel)
		{
			return new CarServiceDetail(parcel);
		}

		public CarServiceDetail[] newArrayOfSize(int size)
		{
			return new CarServiceDetail[size];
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

	public CarServiceDetail()
	{

	}

	/**
	 * Reads must follow writeToParcel field for field; a string written as null reads back as
	 * null.
	 */
	protected CarServiceDetail(Parcel in)
	{
		this.cardCode = in.readString();
		this.cardName = in.readString();
		this.cityName = in.readString();
		this.summary = in.readString();
		this.buttonName = in.readString();
		this.url = in.readString();
		this.imageUrl = in.readString();
		// score is read with readInt at the eighth position, matching writeInt in writeToParcel.
		this.score = in.readInt();
		this.source = in.readString();
		this.cardServiceIndexUrl = in.readString();
		this.markIcon = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.cardCode);
		dest.writeString(this.cardName);
		dest.writeString(this.cityName);
		dest.writeString(this.summary);
		dest.writeString(this.buttonName);
		dest.writeString(this.url);
		dest.writeString(this.imageUrl);
		dest.writeInt(this.score);
		dest.writeString(this.source);
		dest.writeString(this.cardServiceIndexUrl);
		dest.writeString(this.markIcon);
	}
}
