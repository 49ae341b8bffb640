/*
 * Carries a network response whose payload is one HomeProductListGoodBean and moves it through an
 * Android Parcel. writeToParcel lets ResponseBase write its part first and then appends the bean,
 * and the Parcel constructor reads both back in that same order. CREATOR builds instances from a
 * Parcel. Both writeToParcel and createFromParcel first offer the call to PatchProxy and skip
 * their own body when the proxy reports it as supported.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.product.data.HomeProductListGoodBean;

public class HlProductResponse extends ResponseBase {
    /**
     * Static hook that PatchProxy consults in writeToParcel and in the creator below; being
     * static, one value serves every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeProductListGoodBean result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3000, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Base fields must go first, because the Parcel constructor calls super(in) before it
        // reads result; swapping the order would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public HlProductResponse() {
    }

    public HlProductResponse(Parcel in) {
        super(in);
        // The bean's class loader lets readParcelable find its CREATOR. A null result written by
        // writeParcelable comes back as null.
        this.result = in.readParcelable(HomeProductListGoodBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HlProductResponse> CREATOR = new Parcelable.Creator<HlProductResponse>() {
        @Override
        public HlProductResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3001, new Class[]{Parcel.class}, HlProductResponse.class);
            if (result.isSupported) {
                return (HlProductResponse) result.result;
            }

            return new HlProductResponse(source);
        }

        @Override
        public HlProductResponse[] newArray(int size) {
            return new HlProductResponse[size];
        }
    };
}
