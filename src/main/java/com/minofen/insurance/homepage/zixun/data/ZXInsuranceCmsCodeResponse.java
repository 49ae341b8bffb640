/*
 * Holds a response whose result is a list of entries, each pairing a title with a CMS code, and
 * parcels that list after the base class's fields. writeToParcel uses writeList, which stores each
 * entry as a generic value. The Parcel constructor creates an empty list and lets readList fill
 * it, in the same order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ZXInsuranceCmsCodeResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<ZXInsuranceCmsCodeItem> result;

    /**
     * Entries must stay Serializable, because writeList falls back to Java serialization for
     * objects that are neither Parcelable nor one of its known types.
     */
    public class ZXInsuranceCmsCodeItem implements Serializable{
        public String title; //条目的名称
        public String resCode; //CMS的Code
    }

    public ZXInsuranceCmsCodeResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5204,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        out.writeList(result);
    }

    public ZXInsuranceCmsCodeResponse(Parcel in) {
        super(in);
        // readList appends into an existing list instead of returning one, so the list is created
        // first. As a result the field is non-null after reading, even when no entries were
        // written.
        result = new ArrayList<ZXInsuranceCmsCodeItem>();
        // The entry class's class loader is passed so the serialized entries can be resolved while
        // reading.
        in.readList(this.result, ZXInsuranceCmsCodeItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXInsuranceCmsCodeResponse> CREATOR = new Parcelable.Creator<ZXInsuranceCmsCodeResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch

        @Override
        public ZXInsuranceCmsCodeResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5205, new Class[]{Parcel.class}, ZXInsuranceCmsCodeResponse.class);
            if (proxyResult.isSupported) {
                return (ZXInsuranceCmsCodeResponse) proxyResult.result;
            } else {
                return new ZXInsuranceCmsCodeResponse(source);
            }
        }

        @Override
        public ZXInsuranceCmsCodeResponse[] newArray(int size) {
            return new ZXInsuranceCmsCodeResponse[size];
        }
    };
}
