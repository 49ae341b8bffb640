/*
 * Carries one liability table entry: a detail string and two lists of strings. writeToParcel
 * writes the detail and then the two lists, and the Parcel constructor reads them in that same
 * order. Both consult PatchProxy before doing any work.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailLiabilityTableDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String liabilityDetail;
    /**
     * Plain string lists, so they use writeStringList and createStringArrayList rather than typed
     * lists with a CREATOR.
     */
    public ArrayList<String> liabilityFactors;
    public ArrayList<String> liabilityInfos;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch handles the write, nothing is written here.
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 10922,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        dest.writeString(this.liabilityDetail);
        // liabilityFactors goes before liabilityInfos; since both are string lists, swapping them
        // would still read without error but would exchange their contents.
        dest.writeStringList(this.liabilityFactors);
        dest.writeStringList(this.liabilityInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewPolicyDetailLiabilityTableDto() {
    }

    public NewPolicyDetailLiabilityTableDto(Parcel in) {
        this.liabilityDetail = in.readString();
        // createStringArrayList returns null when a null list was written, so callers must allow
        // for a null list as well as an empty one.
        this.liabilityFactors = in.createStringArrayList();
        this.liabilityInfos = in.createStringArrayList();
    }

    public static final Creator<NewPolicyDetailLiabilityTableDto> CREATOR =
        new Creator<NewPolicyDetailLiabilityTableDto>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewPolicyDetailLiabilityTableDto createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            public NewPolicyDetailLiabilityTableDto readFromParcel(Parcel source) {
                // A supported patch supplies the entry; otherwise the detail and both lists are
                // read from source.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10923,
                        new Class[] { Parcel.class }, NewPolicyDetailLiabilityTableDto.class);
                if (proxyResult.isSupported) {
                    return (NewPolicyDetailLiabilityTableDto) proxyResult.result;
                }
                return new NewPolicyDetailLiabilityTableDto(source);
            }

            @Override
            public NewPolicyDetailLiabilityTableDto[] newArray(int size) {
                return newTypedArray(size);
            }

            // Returns an array of the requested size with every slot null.
            public NewPolicyDetailLiabilityTableDto[] newTypedArray(int size) {
                return new NewPolicyDetailLiabilityTableDto[size];
            }
        };
}
