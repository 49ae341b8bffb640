/*
 * Holds the display and count values of one subscription entry and copies them through an Android
 * Parcel, which lets ServiceAccountListData store lists of these entries through
 * SubscribeMsgData.CREATOR. The CREATOR builds entries with the Parcel constructor unless
 * PatchProxy returns a supported result first. writeToParcel and that constructor handle the ten
 * fields in one fixed order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 订阅消息 信息
 *
 */
public class SubscribeMsgData implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;
    public String iconUrl;
    public String jumpUrl;
    public String lastMsgContent;
    public String lastMsgDate;
    public int msgCount;
    public String name;
    public int orderNumber;
    public String subCount;
    /**
     * Kept and written as an int, so any value passes through the Parcel unchanged, not just 0 and
     * 1.
     */
    public int hasSubscribed = 0;//是否被订阅

    public static final Parcelable.Creator<SubscribeMsgData> CREATOR = new Parcelable.Creator<SubscribeMsgData>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SubscribeMsgData createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public SubscribeMsgData[] newArray(int size) {
            return createArray(size);
        }

        public SubscribeMsgData create(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2305, new Class[]{Parcel.class}, SubscribeMsgData.class);
            if (proxyResult.isSupported) {
                return (SubscribeMsgData) proxyResult.result;
            }
            return new SubscribeMsgData(source);
        }

        public SubscribeMsgData[] createArray(int size) {
            return new SubscribeMsgData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy handles the call, the method returns before writing anything below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2304, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ints and strings alternate here, and the Parcel constructor must read them in exactly
        // this order. Swapping msgCount and name on one side only, for example, would make readInt
        // consume string bytes.
        dest.writeInt(id);
        dest.writeString(iconUrl);
        dest.writeString(jumpUrl);
        dest.writeString(lastMsgContent);
        dest.writeString(lastMsgDate);
        dest.writeInt(msgCount);
        dest.writeString(name);
        dest.writeInt(orderNumber);
        dest.writeString(subCount);
        dest.writeInt(hasSubscribed);
    }

    public SubscribeMsgData() {
    }

    /**
     * Reads back the ten values that writeToParcel wrote; a string written as null comes back as
     * null.
     */
    public SubscribeMsgData(Parcel in) {
        id = in.readInt();
        iconUrl = in.readString();
        jumpUrl = in.readString();
        lastMsgContent = in.readString();
        lastMsgDate = in.readString();
        msgCount = in.readInt();
        name = in.readString();
        orderNumber = in.readInt();
        subCount = in.readString();
        hasSubscribed = in.readInt();
    }
}
