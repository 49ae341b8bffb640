package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DateTimeUtils;

/**
 * One message group. The natural order puts pinned groups first, then groups with unread messages,
 * then the latest time first.
 */
public class AppGroupMsgBean implements Parcelable, Comparable<AppGroupMsgBean> {
	public static final Creator<AppGroupMsgBean> CREATOR = new Creator<AppGroupMsgBean>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public AppGroupMsgBean createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		@Override
		public AppGroupMsgBean[] newArray(int size) {
			return createArray(size);
		}

		public AppGroupMsgBean fromParcel(Parcel source) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2072, new Class[]{Parcel.class}, AppGroupMsgBean.class);
			if (result.isSupported) {
				return (AppGroupMsgBean) result.result;
			}
			return new AppGroupMsgBean(source);
		}

		public AppGroupMsgBean[] createArray(int size) {
			return new AppGroupMsgBean[size];
		}
	};
	public static ChangeQuickRedirect changeQuickRedirect;
	public int code;
	public String gotoUrl;
	public String iconUrl;
	public String messageId;
	public String messageTemplateCode;
	public String name;
	public int position;
	public String text;
	public String textGotoUrl;
	public String top;
	public long topTime;
	/**
	 * Zero means nothing unread. compareNew treats any value above zero as unread.
	 */
	public int unreadMessageNum = 0;
	public String unreadMessageGreaterThanOneGotoUrl;
	public String unreadMessageTimeStr;

	public AppGroupMsgBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
	 * the same place in both.
	 */
	public AppGroupMsgBean(Parcel in) {
		this.code = in.readInt();
		this.name = in.readString();
		this.iconUrl = in.readString();
		this.top = in.readString();
		this.topTime = in.readLong();
		this.unreadMessageTimeStr = in.readString();
		this.text = in.readString();
		this.textGotoUrl = in.readString();
		this.unreadMessageGreaterThanOneGotoUrl = in.readString();
		this.gotoUrl = in.readString();
		this.unreadMessageNum = in.readInt();
		this.messageId = in.readString();
		this.messageTemplateCode = in.readString();
		this.position = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 2067, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		dest.writeInt(this.code);
		dest.writeString(this.name);
		dest.writeString(this.iconUrl);
		dest.writeString(this.top);
		dest.writeLong(this.topTime);
		dest.writeString(this.unreadMessageTimeStr);
		dest.writeString(this.text);
		dest.writeString(this.textGotoUrl);
		dest.writeString(this.unreadMessageGreaterThanOneGotoUrl);
		dest.writeString(this.gotoUrl);
		dest.writeInt(this.unreadMessageNum);
		dest.writeString(this.messageId);
		dest.writeString(this.messageTemplateCode);
		dest.writeInt(this.position);
	}

	@Override
	public int compareTo(AppGroupMsgBean o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2068, new Class[]{AppGroupMsgBean.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		return compareTop(o);
	}

	int compareTop(AppGroupMsgBean o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2069, new Class[]{AppGroupMsgBean.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// Builds a two-character key from the pin flags, where only "Y" counts as pinned, null
		// included. "10" means only this one is pinned, so it sorts first.
		String sb = new StringBuilder().append("Y".equals(this.top) ? "1" : "0").append("Y".equals(o.top) ? "1" : "0").toString();
		switch (sb) {
			case "00":
				return compareNew(o);
			case "01":
				return 1;
			case "10":
				return -1;
			case "11":
				// Both pinned: the later topTime comes first, so 2000 sorts before 1000.
				return this.topTime > o.topTime ? -1 : 1;
			// The key can only be one of the four cases above, so this branch is never reached.
			default:
				return 0;
		}
	}

	int compareNew(AppGroupMsgBean o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2070, new Class[]{AppGroupMsgBean.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// Same key scheme for unread counts: 2 unread here and 0 in o gives "10", so this one
		// sorts first.
		String sb = new StringBuilder().append(this.unreadMessageNum > 0 ? "1" : "0").append(o.unreadMessageNum > 0 ? "1" : "0").toString();
		switch (sb) {
			case "00":
				return compareNormal(o);
			case "01":
				return 1;
			case "10":
				return -1;
			case "11":
				// Both unread: the later unreadMessageTimeStr comes first. Equal times tie.
				long timeMillis1 = DateTimeUtils.parseToMillis(this.unreadMessageTimeStr);
				long timeMillis2 = DateTimeUtils.parseToMillis(o.unreadMessageTimeStr);
				if (timeMillis1 > timeMillis2) {
					return -1;
				}
				if (timeMillis1 >= timeMillis2) {
					return 0;
				}
				return 1;
			default:
				return 0;
		}
	}

	/**
	 * Last tier: the later unreadMessageTimeStr comes first, with equal times tying.
	 */
	int compareNormal(AppGroupMsgBean o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2071, new Class[]{AppGroupMsgBean.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		long timeMillis1 = DateTimeUtils.parseToMillis(this.unreadMessageTimeStr);
		long timeMillis2 = DateTimeUtils.parseToMillis(o.unreadMessageTimeStr);
		if (timeMillis1 > timeMillis2) {
			return -1;
		}
		if (timeMillis1 < timeMillis2) {
			return 1;
		}
		return 0;
	}
}
