/*
 * Adds an integer index to ResponseBase so that responses can be sorted and parcelled. compareTo
 * orders instances by ascending index. The parcel methods append the index after the base fields,
 * and the constructor reads it back after super(in) in the same order. CREATOR builds instances
 * through the Parcel constructor. writeToParcel and createTyped let Robust's PatchProxy return a
 * patched outcome when a patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SortNewsInsuranceResponse extends ResponseBase implements Comparable<SortNewsInsuranceResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;

    @Override
    public int compareTo(SortNewsInsuranceResponse p) {
        // Returns the difference of the two indexes. For indexes 2 and 5 it gives -3, so the
        // response with index 2 sorts first. Equal indexes give 0 and compare as equal.
        return index - p.index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5174,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(this.index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SortNewsInsuranceResponse() {
    }

    public SortNewsInsuranceResponse(Parcel in) {
        super(in);
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<SortNewsInsuranceResponse> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SortNewsInsuranceResponse createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5175,
                    new Class[]{Parcel.class}, SortNewsInsuranceResponse.class);
            if (proxyResult.isSupported) {
                return (SortNewsInsuranceResponse) proxyResult.result;
            }
            return new SortNewsInsuranceResponse(in);
        }

        public SortNewsInsuranceResponse[] newTypedArray(int size) {
            return new SortNewsInsuranceResponse[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createTyped(in);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
