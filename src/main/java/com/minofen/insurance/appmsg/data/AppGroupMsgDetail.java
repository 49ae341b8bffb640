/*
 * Wraps a single AppGroupMsgBean result and parcels it after the base fields. writeToParcel and
 * the Parcel constructor must keep the same order: base fields through super first, then result.
 * CREATOR routes creation through fromParcel, where PatchProxy may supply the instance instead.
 */
package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class AppGroupMsgDetail extends ResponseBase {
	public static ChangeQuickRedirect changeQuickRedirect;
	public AppGroupMsgBean result;

	public static final Parcelable.Creator<AppGroupMsgDetail> CREATOR = new Parcelable.Creator<AppGroupMsgDetail>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public AppGroupMsgDetail createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		@Override
		public AppGroupMsgDetail[] newArray(int size) {
			return createArray(size);
		}

		public AppGroupMsgDetail fromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2074, new Class[]{Parcel.class}, AppGroupMsgDetail.class);
			if (result.isSupported) {
				return (AppGroupMsgDetail) result.result;
			}
			return new AppGroupMsgDetail(source);
		}

		public AppGroupMsgDetail[] createArray(int size) {
			return new AppGroupMsgDetail[size];
		}
	};

	public AppGroupMsgDetail() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 2073, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.writeToParcel(dest, flags);
		// writeParcelable also records the class name, and a null result is written as a null
		// marker that reads back as null.
		dest.writeParcelable(this.result, flags);
	}

	public AppGroupMsgDetail(Parcel in) {
		super(in);
		// The bean's class loader is passed so that readParcelable can load the class named in the
		// Parcel.
		this.result = (AppGroupMsgBean) in.readParcelable(AppGroupMsgBean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
