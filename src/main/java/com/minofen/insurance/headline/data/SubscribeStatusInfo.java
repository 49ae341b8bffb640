/*
 * Carries a response whose payload is one SubscribeStatusBean, holding a category's name, code,
 * sort position, view and subscribe counts, subscribe flag and data id. The outer class writes its
 * ResponseBase fields and then the bean as a nested Parcelable, and the bean writes its own
 * fields. On reading, the outer Parcel constructor's readParcelable hands control to
 * SubscribeStatusBean.CREATOR. Both classes declare their own changeQuickRedirect, and each
 * writeToParcel and createFromParcel here first offers the call to PatchProxy.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SubscribeStatusInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null is allowed: writeParcelable writes a null marker and readParcelable then returns null.
     */
    public SubscribeStatusBean result;
    /**
     * Static nested class, so it can be created and parcelled without an outer instance.
     */
    public static class SubscribeStatusBean implements Parcelable{
        /**
         * Separate from the outer class's field of the same name. The bean's writeToParcel and its
         * creator pass this one to PatchProxy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public String labelCategoryName;
        public String code;
        public int sort;
        /**
         * These three are boxed Integers, so unlike sort they may be null, and they are parcelled
         * with writeValue rather than writeInt.
         */
        public Integer totalViewNum;
        public Integer totalSubscribeNum;
        public boolean subscribe;
        public Integer dataId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3020, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            dest.writeString(this.labelCategoryName);
            dest.writeString(this.code);
            dest.writeInt(this.sort);
            // writeValue writes a type tag before the number, so null can be written. readValue in
            // the constructor returns null for it.
            dest.writeValue(this.totalViewNum);
            dest.writeValue(this.totalSubscribeNum);
            dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
            dest.writeValue(this.dataId);
        }

        public SubscribeStatusBean() {
        }

        public SubscribeStatusBean(Parcel in) {
            this.labelCategoryName = in.readString();
            this.code = in.readString();
            this.sort = in.readInt();
            // The cast holds because writeValue tagged the value either as an Integer or as null.
            this.totalViewNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.totalSubscribeNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.subscribe = in.readByte() != 0;
            this.dataId = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<SubscribeStatusBean> CREATOR = new Parcelable.Creator<SubscribeStatusBean>() {
            @Override
            public SubscribeStatusBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3021, new Class[]{Parcel.class}, SubscribeStatusBean.class);
                if (result.isSupported) {
                    return (SubscribeStatusBean) result.result;
                }

                return new SubscribeStatusBean(source);
            }

            @Override
            public SubscribeStatusBean[] newArray(int size) {
                return new SubscribeStatusBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3018, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Base part first and bean second, matching super(in) followed by readParcelable in the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public SubscribeStatusInfo() {
    }

    public SubscribeStatusInfo(Parcel in) {
        super(in);
        // readParcelable reads what writeParcelable wrote and uses this class loader to reach
        // SubscribeStatusBean.CREATOR, which then calls the bean's Parcel constructor.
        this.result = in.readParcelable(SubscribeStatusBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubscribeStatusInfo> CREATOR = new Parcelable.Creator<SubscribeStatusInfo>() {
        @Override
        public SubscribeStatusInfo createFromParcel(Parcel source) {
            // This creator uses the outer class's changeQuickRedirect, not the bean's.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3019, new Class[]{Parcel.class}, SubscribeStatusInfo.class);
            if (result.isSupported) {
                return (SubscribeStatusInfo) result.result;
            }

            return new SubscribeStatusInfo(source);
        }

        @Override
        public SubscribeStatusInfo[] newArray(int size) {
            return new SubscribeStatusInfo[size];
        }
    };
}
