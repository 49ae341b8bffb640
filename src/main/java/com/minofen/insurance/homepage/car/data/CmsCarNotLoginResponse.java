/*
 * Parcelable response carrying a list of Data rows, each holding three text strings and three icon
 * strings. writeToParcel writes the base fields and then the list with writeList, and the Parcel
 * constructor reads the base fields and then fills a new list with readList, so the two orders
 * must match. Because each Data row is Serializable, writeList stores each row in serialized form.
 */
package com.minofen.insurance.homepage.car.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class CmsCarNotLoginResponse extends ResponseBase {

    public static final Creator<CmsCarNotLoginResponse> CREATOR = new Creator<CmsCarNotLoginResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CmsCarNotLoginResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 4025, new Class[] { Parcel.class }, CmsCarNotLoginResponse.class);
            if (proxyResult.isSupported) {
                return (CmsCarNotLoginResponse)proxyResult.result;
            }
            return new CmsCarNotLoginResponse(source);
        }

        @Override
        public CmsCarNotLoginResponse[] newArray(int size) {
            return new CmsCarNotLoginResponse[size];
        }

    };

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * After a parcel round trip this is never null: a null list is written as a -1 count, readList
     * adds nothing for it, and the reader ends with an empty list.
     */
    public ArrayList<Data> data;

    public CmsCarNotLoginResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 4024, new Class[] { Parcel.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Each Serializable row is written through Java serialization, so reading it back needs
        // Data's class loader.
        dest.writeList(this.data);
    }

    public CmsCarNotLoginResponse(Parcel in) {
        super(in);
        // The list must exist before readList, because readList appends into a list it is given
        // rather than creating one.
        this.data = new ArrayList<Data>();
        in.readList(this.data, Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Row of display data; all six fields are plain strings that may be null.
     */
    public class Data implements Serializable {

        public String wenan1;

        public String wenan2;

        public String wenan3;

        public String icon1;

        public String icon2;

        public String icon3;

    }

}
