/*
 * Carries the list of message groups returned by the server and parcels it after the base fields.
 * The Parcel constructor reads the base fields through super and then the list, matching the write
 * order. CREATOR creates instances through fromParcel, which PatchProxy may take over.
 */
package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 服务器返回的消息组
 */

public class AppGroupMsgList extends ResponseBase {
	public static ChangeQuickRedirect changeQuickRedirect;
	public ArrayList<AppGroupMsgBean> result;

	public static final Parcelable.Creator<AppGroupMsgList> CREATOR = new Parcelable.Creator<AppGroupMsgList>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public AppGroupMsgList createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		@Override
		public AppGroupMsgList[] newArray(int size) {
			return createArray(size);
		}

		public AppGroupMsgList fromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2076, new Class[]{Parcel.class}, AppGroupMsgList.class);
			if (result.isSupported) {
				return (AppGroupMsgList) result.result;
			}
			return new AppGroupMsgList(source);
		}

		public AppGroupMsgList[] createArray(int size) {
			return new AppGroupMsgList[size];
		}
	};

	public AppGroupMsgList() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 2075, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.writeToParcel(dest, flags);
		// writeTypedList writes the count and then each bean without its class name. A null list
		// is written as a count of -1.
		dest.writeTypedList(this.result);
	}

	public AppGroupMsgList(Parcel in) {
		super(in);
		// createTypedArrayList rebuilds each bean with AppGroupMsgBean.CREATOR and returns null
		// when -1 was written, so result may be null after reading.
		this.result = in.createTypedArrayList(AppGroupMsgBean.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
