/*
 * Carries the header of a policy detail: a name, a value, a font colour string and a list of
 * attached key-value entries. writeToParcel and the Parcel constructor handle the four fields in
 * the same order, the three strings first and then the typed list. Both the write and the
 * creator's read go through the PatchProxy check first.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailHeaderDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String value;
    /**
     * Kept as plain text and never parsed here, so any format check happens wherever it is used.
     */
    public String fontColor;
    public ArrayList<PolicyDetailyKeyValueDto> attachInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns without writing when PatchProxy reports that a patch handled the call.
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 10918,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        // Order name, value, fontColor, attachInfo must match the reads in the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.fontColor);
        // Entries are rebuilt with the PolicyDetailyKeyValueDto CREATOR, so the class name is not
        // stored per element.
        dest.writeTypedList(this.attachInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewPolicyDetailHeaderDto() {
    }

    public NewPolicyDetailHeaderDto(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.fontColor = in.readString();
        this.attachInfo = in.createTypedArrayList(PolicyDetailyKeyValueDto.CREATOR);
    }

    public static final Creator<NewPolicyDetailHeaderDto> CREATOR = new Creator<NewPolicyDetailHeaderDto>() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailHeaderDto createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public NewPolicyDetailHeaderDto readFromParcel(Parcel source) {
            // A supported patch supplies the header itself; otherwise the four fields are read
            // from source.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    10919, new Class[] { Parcel.class }, NewPolicyDetailHeaderDto.class);
            if (proxyResult.isSupported) {
                return (NewPolicyDetailHeaderDto) proxyResult.result;
            }
            return new NewPolicyDetailHeaderDto(source);
        }

        @Override
        public NewPolicyDetailHeaderDto[] newArray(int size) {
            return newTypedArray(size);
        }

        // Array of nulls sized for the framework to fill.
        public NewPolicyDetailHeaderDto[] newTypedArray(int size) {
            return new NewPolicyDetailHeaderDto[size];
        }
    };
}
