/*
 * Holds one liability entry of a policy duty (its name, sum label and value, detail text, a table
 * of string-array rows and a list of label entries) and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the six fields in the same order,
 * because a parcel carries no field names.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDutyLiabilityDto implements Parcelable {
    /**
     * When a Robust patch is set here, the PatchProxy checks in this class pass the call to the
     * patch and skip the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String sumName;
    public String sumValue;
    public String liabilityDetail;
    public ArrayList<String[]> vehicleLiabilityTable;
    public ArrayList<NewPolicyDetailLiabilityTableDto> liabilityLabels;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 10942, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.name);
        dest.writeString(this.sumName);
        dest.writeString(this.sumValue);
        dest.writeString(this.liabilityDetail);
        // A null table is written as a length of -1, which readList treats as no items, so the
        // constructor reads it back as an empty list rather than null.
        dest.writeList(this.vehicleLiabilityTable);
        dest.writeTypedList(this.liabilityLabels);
    }

    public NewPolicyDutyLiabilityDto() {
    }

    public NewPolicyDutyLiabilityDto(Parcel in) {
        this.name = in.readString();
        this.sumName = in.readString();
        this.sumValue = in.readString();
        this.liabilityDetail = in.readString();
        // readList fills an existing list instead of returning one, so the list has to be created
        // first.
        this.vehicleLiabilityTable = new ArrayList<String[]>();
        in.readList(this.vehicleLiabilityTable, String[].class.getClassLoader());
        this.liabilityLabels = in.createTypedArrayList(NewPolicyDetailLiabilityTableDto.CREATOR);
    }

    public static final Creator<NewPolicyDutyLiabilityDto> CREATOR = new Creator<NewPolicyDutyLiabilityDto>() {
        @Override
        public NewPolicyDutyLiabilityDto createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10943, new Class[]{Parcel.class}, NewPolicyDutyLiabilityDto.class);
            if (proxyResult.isSupported) {
                return (NewPolicyDutyLiabilityDto) proxyResult.result;
            }
            return new NewPolicyDutyLiabilityDto(source);
        }

        @Override
        public NewPolicyDutyLiabilityDto[] newArray(int size) {
            return new NewPolicyDutyLiabilityDto[size];
        }
    };
}
