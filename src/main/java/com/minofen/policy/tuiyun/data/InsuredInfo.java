/*
 * Carries a claimant's name, phone, email and remark as strings, and writes and reads them through
 * a Parcel so the object can be passed between Android components. The four fields are written and
 * read in one fixed order. A field added to one side must be added to the other side at the same
 * place.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 理赔人信息
 */
public class InsuredInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String phone;
    public String email;
    public String remark;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14328, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null strings are allowed: writeString marks them, and readString returns null for them.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.remark);
    }

    public InsuredInfo() {
    }

    public InsuredInfo(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<InsuredInfo> CREATOR = new Parcelable.Creator<InsuredInfo>() {
        @Override
        public InsuredInfo createFromParcel(Parcel source) {
            // A patch that handles this call supplies the object instead of the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14329, new Class[]{Parcel.class}, InsuredInfo.class);
            if (result.isSupported) {
                return (InsuredInfo) result.result;
            }
            return new InsuredInfo(source);
        }

        @Override
        public InsuredInfo[] newArray(int size) {
            return new InsuredInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

}
