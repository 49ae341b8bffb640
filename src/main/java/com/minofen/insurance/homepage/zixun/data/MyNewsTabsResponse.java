/*
 * Carries a response whose payload is a list of DirectoryDTO entries, and moves it across a
 * Parcel. The ResponseBase fields are written and read first, and the list follows, so the write
 * path and the read path must keep that order. Each parcel method first asks Robust's PatchProxy
 * whether a patch handles the call. If one does, the patched result is returned instead of running
 * the body.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MyNewsTabsResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is written with writeTypedList and rebuilt with createTypedArrayList, so a null
     * list comes back as null. Each element is created through DirectoryDTO.CREATOR.
     */
    public ArrayList<DirectoryDTO> result;

    public static final Parcelable.Creator<MyNewsTabsResponse> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MyNewsTabsResponse createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5159,
                    new Class[]{Parcel.class}, MyNewsTabsResponse.class);
            if (proxyResult.isSupported) {
                return (MyNewsTabsResponse) proxyResult.result;
            }
            return new MyNewsTabsResponse(in);
        }

        public MyNewsTabsResponse[] newTypedArray(int size) {
            return new MyNewsTabsResponse[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5158,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyNewsTabsResponse() {
    }

    public MyNewsTabsResponse(Parcel in) {
        super(in);
        this.result = in.createTypedArrayList(DirectoryDTO.CREATOR);
    }
}
