/*
 * Response wrapper whose only extra field is a FamilyHouseResultDto. It parcels the base response
 * first and the nested object second, its Parcel constructor reads them back in the same order,
 * and CREATOR dispatches to that constructor unless a patch supplies the instance.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class FamilyHouseInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FamilyHouseResultDto result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch result is supported, the call ends here and this body writes neither the
        // base part nor result.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4639, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public FamilyHouseInfo() {
    }

    public FamilyHouseInfo(Parcel in) {
        super(in);
        // Reads result from the position right after the data super(in) consumed; a null written
        // by writeParcelable comes back as null.
        this.result = in.readParcelable(FamilyHouseResultDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyHouseInfo> CREATOR = new Parcelable.Creator<FamilyHouseInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyHouseInfo createFromParcel(Parcel source) {
            // If the patch does not support the call, a new FamilyHouseInfo is built from source.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4640, new Class[]{Parcel.class}, FamilyHouseInfo.class);
            if (result.isSupported) {
                return (FamilyHouseInfo) result.result;
            }
            return new FamilyHouseInfo(source);
        }

        @Override
        public FamilyHouseInfo[] newArray(int size) {
            return new FamilyHouseInfo[size];
        }
    };
}
