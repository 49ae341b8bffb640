/*
 * Describes one message category preview, with its counts, type, name, icon and latest message,
 * and moves it through an Android Parcel so TypeMsgPreviewListResponse can hold a list of them.
 * Besides the empty and Parcel constructors, a three-argument constructor fills only id, name and
 * icon and leaves the rest at their defaults. writeToParcel and the Parcel constructor share one
 * field order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 分类消息信息
 *
 */
public class TypeMsgPreviewInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;
    /**
     * The explicit 0 matches the int default, so an instance made by either non-Parcel constructor
     * starts with a count of zero.
     */
    public int msgCount = 0;
    public int type;
    public String name;
    public String iconUrl;
    public String lastMsgContent;
    public String lastMsgDate;
    public String lastMsgTitle;

    public static final Parcelable.Creator<TypeMsgPreviewInfo> CREATOR = new Parcelable.Creator<TypeMsgPreviewInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TypeMsgPreviewInfo createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public TypeMsgPreviewInfo[] newArray(int size) {
            return createArray(size);
        }

        public TypeMsgPreviewInfo create(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2307, new Class[]{Parcel.class}, TypeMsgPreviewInfo.class);
            if (proxyResult.isSupported) {
                return (TypeMsgPreviewInfo) proxyResult.result;
            }
            return new TypeMsgPreviewInfo(source);
        }

        public TypeMsgPreviewInfo[] createArray(int size) {
            return new TypeMsgPreviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2306, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Three ints come before five strings, and the Parcel constructor reads them in the same
        // order, so a new field must be added at the same position on both sides.
        dest.writeInt(id);
        dest.writeInt(msgCount);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(lastMsgContent);
        dest.writeString(lastMsgDate);
        dest.writeString(lastMsgTitle);
    }

    public TypeMsgPreviewInfo() {
    }

    /**
     * The type field is not set here and stays 0, and the three lastMsg strings stay null until
     * they are assigned.
     */
    public TypeMsgPreviewInfo(int id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public TypeMsgPreviewInfo(Parcel in) {
        id = in.readInt();
        msgCount = in.readInt();
        type = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        lastMsgContent = in.readString();
        lastMsgDate = in.readString();
        lastMsgTitle = in.readString();
    }
}
