/*
 * Holds a list of tab items from a network response and carries it across a Parcel. writeToParcel
 * writes the base fields first and then the list, and the Parcel constructor reads them in that
 * same order, so the two must stay in step. CREATOR builds instances through fromParcel, which
 * PatchProxy may replace.
 */
package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class AppBottomTabResponse extends ResponseBase {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Items travel in the Parcel as Serializable values through writeList.
	 */
	public class AppTabItem implements Serializable {
		public String img;
		public String materialCode;
		public String materialName;
		public String selecimg;
		public String validateVersion;

		public AppTabItem() {
		}
	}
	public ArrayList<AppTabItem> data;

	public static final Parcelable.Creator<AppBottomTabResponse> CREATOR = new Parcelable.Creator<AppBottomTabResponse>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public AppBottomTabResponse createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		@Override
		public AppBottomTabResponse[] newArray(int size) {
			return createArray(size);
		}

		public AppBottomTabResponse fromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2066, new Class[]{Parcel.class}, AppBottomTabResponse.class);
			if (result.isSupported) {
				return (AppBottomTabResponse) result.result;
			}
			return new AppBottomTabResponse(source);
		}

		public AppBottomTabResponse[] createArray(int size) {
			return new AppBottomTabResponse[size];
		}
	};

	public AppBottomTabResponse() {
	}

	@Override
	public int describeContents() {
		// Returning 0 means no special objects, such as file descriptors, are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 2065, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.writeToParcel(dest, flags);
		// Must come after super.writeToParcel, since the constructor reads the base fields first.
		dest.writeList(this.data);
	}

	public AppBottomTabResponse(Parcel in) {
		super(in);
		// A fresh list is created before readList, so data holds a list after reading.
		this.data = new ArrayList<>();
		in.readList(this.data, AppTabItem.class.getClassLoader());
	}
}
