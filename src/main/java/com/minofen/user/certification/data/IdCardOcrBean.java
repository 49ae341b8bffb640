/*
 * Holds the fields recognized from an ID card image, such as name, number, address, validity
 * dates, issuer and card side, and moves them across Parcels. All ten fields are strings that are
 * written and read in one fixed order. IdCardOcrInfo nests one of these and reads it back with
 * readParcelable, which finds CREATOR.
 */
package com.minofen.user.certification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 身份证识别数据
 */
public class IdCardOcrBean implements Parcelable{
    /**
     * Robust patch slot; while null, the hooks below fall through.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public String birthday;
    public String gender;
    public String certiNo;
    public String certiName;
    public String nation;
    public String side;
    public String issuedBy;
    public String validPeriodBegin;
    public String validPeriodEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch that claims this method replaces all ten writes below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16451, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each writeString accepts null, and the matching readString gives null back, so missing
        // OCR fields survive the round trip as null.
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.certiNo);
        dest.writeString(this.certiName);
        dest.writeString(this.nation);
        dest.writeString(this.side);
        dest.writeString(this.issuedBy);
        dest.writeString(this.validPeriodBegin);
        dest.writeString(this.validPeriodEnd);
    }

    public IdCardOcrBean() {
    }

    /**
     * Same order as writeToParcel. Because every field is a string, swapping two lines such as
     * certiNo and certiName would not fail but would silently exchange their values.
     */
    public IdCardOcrBean(Parcel in) {
        this.address = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.certiNo = in.readString();
        this.certiName = in.readString();
        this.nation = in.readString();
        this.side = in.readString();
        this.issuedBy = in.readString();
        this.validPeriodBegin = in.readString();
        this.validPeriodEnd = in.readString();
    }

    public static final Parcelable.Creator<IdCardOcrBean> CREATOR = new Parcelable.Creator<IdCardOcrBean>() {
        @Override
        public IdCardOcrBean createFromParcel(Parcel source) {
            // The patch hook runs before the constructor; newArray has no hook.
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 16452, new Class[]{Parcel.class}, IdCardOcrBean.class)) {
                return (IdCardOcrBean) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 16452, new Class[]{Parcel.class}, IdCardOcrBean.class);
            }
            return new IdCardOcrBean(source);
        }

        @Override
        public IdCardOcrBean[] newArray(int size) {
            return new IdCardOcrBean[size];
        }
    };
}
