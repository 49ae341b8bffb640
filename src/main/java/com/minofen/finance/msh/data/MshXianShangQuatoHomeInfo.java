/*
 * Holds the quota home page data: a total count, a page count, a question link, and a nested
 * repayment object. It carries all of this through a Parcel after the ResponseBase part. The
 * values are written and read in declaration order, with totalPage as an int and the repayment
 * object as a nested Parcelable.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianShangQuatoHomeInfo extends ResponseBase {

	//总条数
	public String totalSize;

	//总页数
	public int totalPage;

	//常见问题需跳转的H5地址
	public String questionLink;

	//用户额度还款账单有关复杂
	public MshXianShangRepmentInfo userAmountRepaymentInfo;

	/**
	 * Fields start null, and totalPage starts at 0.
	 */
	public MshXianShangQuatoHomeInfo() {
		super();
	}

	public static final Parcelable.Creator<MshXianShangQuatoHomeInfo> CREATOR = new
			Parcelable.Creator<MshXianShangQuatoHomeInfo>() {
				@Override
				public MshXianShangQuatoHomeInfo createFromParcel(Parcel source) {
					return new MshXianShangQuatoHomeInfo(source);
				}

				@Override
				public MshXianShangQuatoHomeInfo[] newArray(int size) {
					return new MshXianShangQuatoHomeInfo[size];
				}
			};

	/**
	 * Reads in write order; the parcel carries no field names.
	 */
	protected MshXianShangQuatoHomeInfo(Parcel in) {
		super(in);
		this.totalSize = in.readString();
		// totalPage is an int, so it travels with writeInt and readInt while totalSize stays a
		// string. Using a string reader here would shift every later value.
		this.totalPage = in.readInt();
		this.questionLink = in.readString();
		// The class loader lets the parcel find MshXianShangRepmentInfo by the name
		// writeParcelable stored. A null value comes back as null.
		this.userAmountRepaymentInfo = in.readParcelable(MshXianShangRepmentInfo.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(this.totalSize);
		dest.writeInt(this.totalPage);
		dest.writeString(this.questionLink);
		// The nested object is the last value and is read last in the constructor.
		dest.writeParcelable(this.userAmountRepaymentInfo, flags);
	}
}
