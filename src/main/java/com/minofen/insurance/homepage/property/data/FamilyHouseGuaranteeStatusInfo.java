/*
 * Extends a ResponseBase with one nested result object so the whole response can be parceled.
 * writeToParcel writes the superclass part first and the nested object after it, and the Parcel
 * constructor restores them in that order through super(in) followed by readParcelable.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class FamilyHouseGuaranteeStatusInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FamilyGuaranteeStatusDto result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4637, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass part must come before result, because super(in) consumes it first when
        // reading back.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the object's class name ahead of its contents, and a null result
        // is written as a marker that readParcelable turns back into null.
        dest.writeParcelable(this.result, flags);
    }

    public FamilyHouseGuaranteeStatusInfo() {
    }

    public FamilyHouseGuaranteeStatusInfo(Parcel in) {
        super(in);
        // This class loader lets readParcelable locate FamilyGuaranteeStatusDto from the stored
        // class name.
        this.result = in.readParcelable(FamilyGuaranteeStatusDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyHouseGuaranteeStatusInfo> CREATOR = new Parcelable.Creator<FamilyHouseGuaranteeStatusInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyHouseGuaranteeStatusInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4638, new Class[]{Parcel.class}, FamilyHouseGuaranteeStatusInfo.class);
            if (result.isSupported) {
                return (FamilyHouseGuaranteeStatusInfo) result.result;
            }
            return new FamilyHouseGuaranteeStatusInfo(source);
        }

        @Override
        public FamilyHouseGuaranteeStatusInfo[] newArray(int size) {
            return new FamilyHouseGuaranteeStatusInfo[size];
        }
    };
}
