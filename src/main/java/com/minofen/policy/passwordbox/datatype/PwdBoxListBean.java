/*
 * Parcelable response model for the password box list, holding four lists of PwdInfo entries. Each
 * PwdInfo writes its base ResponseBase data first, then 15 strings in a fixed order, and its
 * Parcel constructor reads them back in that same order. The outer bean does the same with its
 * base data and four typed lists, rebuilding each entry through PwdInfo.CREATOR.
 */
package com.minofen.policy.passwordbox.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PwdBoxListBean extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One stored entry, parceled on its own and also nested inside the outer lists.
     */
    public static class PwdInfo extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String account;
        public String id;
        public String isShare;
        public String share;
        public String password;
        public String remark;
        public String shareName;
        public String icon;                 //图标名
        public String contactName;
        public String labelDescribe;
        public String accountDescribe;
        public String passwordDescribe;
        public String type;
        public String cardType;
        public boolean isShowCpy;

        @Override
        public void writeToParcel(Parcel dest, int parcelableFlags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 13215,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // The base data must come first and the string order must match PwdInfo(Parcel)
            // exactly; a field added at one position has to be added at the same position in both.
            super.writeToParcel(dest, parcelableFlags);
            dest.writeString(this.name);
            dest.writeString(this.account);
            dest.writeString(this.id);
            dest.writeString(this.isShare);
            dest.writeString(this.share);
            dest.writeString(this.password);
            dest.writeString(this.remark);
            dest.writeString(this.shareName);
            dest.writeString(this.icon);
            dest.writeString(this.contactName);
            dest.writeString(this.labelDescribe);
            dest.writeString(this.accountDescribe);
            dest.writeString(this.passwordDescribe);
            dest.writeString(this.type);
            dest.writeString(this.cardType);
        }

        public PwdInfo() {
        }

        /**
         * super(in) consumes the base data first, mirroring the super call in writeToParcel.
         */
        public PwdInfo(Parcel in) {
            super(in);
            this.name = in.readString();
            this.account = in.readString();
            this.id = in.readString();
            this.isShare = in.readString();
            this.share = in.readString();
            this.password = in.readString();
            this.remark = in.readString();
            this.shareName = in.readString();
            this.icon = in.readString();
            this.contactName = in.readString();
            this.labelDescribe = in.readString();
            this.accountDescribe = in.readString();
            this.passwordDescribe = in.readString();
            this.type = in.readString();
            this.cardType = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList calls use this creator to rebuild each list
         * element.
         */
        public static final Creator<PwdInfo> CREATOR = new Creator<PwdInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PwdInfo createFromParcel(Parcel source) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                        13216, new Class[]{Parcel.class}, PwdInfo.class);
                if (result.isSupported) {
                    return (PwdInfo) result.result;
                }

                return new PwdInfo(source);
            }

            @Override
            public PwdInfo[] newArray(int size) {
                return new PwdInfo[size];
            }
        };
    }

    /**
     * Each of the four lists is parceled separately, so the same entry present in two lists is
     * written twice.
     */
    public ArrayList<PwdInfo> result;

    public ArrayList<PwdInfo> listAll;
    public ArrayList<PwdInfo> listShare;
    public ArrayList<PwdInfo> listPrivate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {

        if (PatchProxy.proxy(new Object[]{dest, new Integer(parcelableFlags)}, this, changeQuickRedirect, false, 13213,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        super.writeToParcel(dest, parcelableFlags);
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads it back as
        // null, so null lists stay null rather than becoming empty.
        dest.writeTypedList(this.result);
        dest.writeTypedList(this.listAll);
        dest.writeTypedList(this.listShare);
        dest.writeTypedList(this.listPrivate);
    }

    public PwdBoxListBean() {
    }

    public PwdBoxListBean(Parcel in) {
        super(in);
        // The lists are read in the order they were written: result, listAll, listShare,
        // listPrivate.
        this.result = in.createTypedArrayList(PwdInfo.CREATOR);
        this.listAll = in.createTypedArrayList(PwdInfo.CREATOR);
        this.listShare = in.createTypedArrayList(PwdInfo.CREATOR);
        this.listPrivate = in.createTypedArrayList(PwdInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild the bean when it is read from a Parcel.
     */
    public static final Creator<PwdBoxListBean> CREATOR = new Creator<PwdBoxListBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PwdBoxListBean createFromParcel(Parcel source) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13214,
                    new Class[]{Parcel.class}, PwdBoxListBean.class);
            if (result.isSupported) {
                return (PwdBoxListBean) result.result;
            }

            return new PwdBoxListBean(source);
        }

        @Override
        public PwdBoxListBean[] newArray(int size) {
            return new PwdBoxListBean[size];
        }
    };
}
