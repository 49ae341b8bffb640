/*
 * Carries a response whose payload is a list of SubCategoryItem rows, each describing a category
 * by code, sort position, name, type, view and subscribe counts, subscribe flag and data id.
 * writeToParcel writes the ResponseBase fields and then the list. The Parcel constructor reads the
 * base part and then the list in the same order. CREATOR builds instances after first offering the
 * call to PatchProxy.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class HlSubscribeResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<SubCategoryItem> result;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3008, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base part goes first to match super(in), which runs before the list is read.
        super.writeToParcel(dest, flags);
        dest.writeList(this.result);
    }

    public HlSubscribeResponse() {
    }

    public HlSubscribeResponse(Parcel in) {
        super(in);
        // readList appends into the list it is given, so a fresh list is made first. The class
        // loader lets readList resolve the element class.
        this.result = new ArrayList<HlSubscribeResponse.SubCategoryItem>();
        in.readList(this.result, HlSubscribeResponse.SubCategoryItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HlSubscribeResponse> CREATOR = new Parcelable.Creator<HlSubscribeResponse>() {
        @Override
        public HlSubscribeResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3009, new Class[]{Parcel.class}, HlSubscribeResponse.class);
            if (result.isSupported) {
                return (HlSubscribeResponse) result.result;
            }

            return new HlSubscribeResponse(source);
        }

        @Override
        public HlSubscribeResponse[] newArray(int size) {
            return new HlSubscribeResponse[size];
        }
    };

    /**
     * Row of the result list. Its primitive fields default to 0 or false when not set. Its dataId
     * is a long, unlike the Integer dataId in SubscribeStatusInfo.
     */
    public class SubCategoryItem implements Serializable {
        public String code;
        public int sort;
        public String labelCategoryName;
        public int type;
        public int totalViewNum;
        public int totalSubscribeNum;
        public boolean subscribe;
        public long dataId;
    }
}
