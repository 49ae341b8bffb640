/*
 * Response wrapper that adds one nested IsShowMyNewsResult to the fields handled by ResponseBase.
 * When parceled, the base class's data is written first and the nested result after it; the Parcel
 * constructor reads them back in that order. CREATOR builds instances through that constructor.
 * Both paths can be taken over by the PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class IsShowMyNewsResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<IsShowMyNewsResponse> CREATOR =
        new Parcelable.Creator<IsShowMyNewsResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public IsShowMyNewsResponse createFromParcel(Parcel source) {
                // When the hook reports isSupported, its object is returned and nothing is read
                // from source.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                        5145, new Class[]{Parcel.class}, IsShowMyNewsResponse.class);
                if (result.isSupported) {
                    return (IsShowMyNewsResponse) result.result;
                }
                return new IsShowMyNewsResponse(source);
            }

            @Override
            public IsShowMyNewsResponse[] newArray(int size) {
                return new IsShowMyNewsResponse[size];
            }
        };
    public IsShowMyNewsResult result;

    public IsShowMyNewsResponse() {
    }

    /**
     * super(source) must run first so the ResponseBase fields are consumed before the nested
     * result is read. The class loader is passed so readParcelable can resolve IsShowMyNewsResult;
     * a null result written earlier reads back as null.
     */
    public IsShowMyNewsResponse(Parcel source) {
        super(source);
        result = source.readParcelable(IsShowMyNewsResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5144,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Writing the base part before result keeps the layout in step with the Parcel
        // constructor; reversing either side would misread the stream.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }
}
