/*
 * Carries the customer-service conversation list from the server in the same parcel layout as the
 * recommendation response: base fields first, then the result list. The write and read sides
 * mirror each other, and changing one order without the other would misalign every later read.
 */
package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerServiceMsgResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Conversation entries. This stays null when the object is made by the empty constructor and
     * never filled in.
     */
    public ArrayList<CustomServiceItem> result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2079, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(this.result);
    }

    public CustomerServiceMsgResponse() {
    }

    public CustomerServiceMsgResponse(Parcel in) {
        super(in);
        this.result = new ArrayList<>();
        // The item type's class loader is passed for resolving the stored entries. A list written
        // as null yields an empty list here, not null.
        in.readList(result, CustomServiceItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomerServiceMsgResponse> CREATOR =
            new Parcelable.Creator<CustomerServiceMsgResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CustomerServiceMsgResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2080, new Class[]{Parcel.class}, CustomerServiceMsgResponse.class);
            if (proxyResult.isSupported) {
                return (CustomerServiceMsgResponse) proxyResult.result;
            }
            return new CustomerServiceMsgResponse(source);
        }

        @Override
        public CustomerServiceMsgResponse[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new CustomerServiceMsgResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    public class CustomServiceItem implements Serializable {
        public String totalUnDeliver;
        public String jumpUrl;
        public String title;
        public String time;
        public String lastMsg;
    }
}
