/*
 * Adds a list of HotItem records to the shared response base and moves both through a Parcel. The
 * base part is written first, then the list with writeList, which tags each element by kind.
 * Because HotItem is Serializable, each item is stored through Java serialization rather than
 * field by field. The Parcel constructor reads the base, then fills a fresh list with readList.
 * Construction from a Parcel goes through create, which PatchProxy may answer first.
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

public class HlHotResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<HotItem> data;


    /**
     * Not static, so each instance belongs to an enclosing HlHotResponse instance. It has no
     * Parcel code of its own and moves only through Serializable.
     */
    public class HotItem implements Serializable {
        public String id;
        public String title;
        public String gotoUrl;
        public String APP_contentCode;
        public String imageUrl;
        public String imageUrl2;
        public String markIcon;
        public String markIconShow;
        /**
         * Package-private, unlike the other fields, so only code in this package can reach it
         * directly.
         */
        ArrayList<String> env;
    }

    public HlHotResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2994, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 count.
        dest.writeList(this.data);
    }

    public HlHotResponse(Parcel in) {
        super(in);
        // The list is created before readList because readList only appends to it. With a -1 count
        // nothing is added, so a data field written as null comes back as an empty list.
        this.data = new ArrayList<HotItem>();
        in.readList(this.data, HotItem.class.getClassLoader());
    }

    public static final Creator<HlHotResponse> CREATOR = new Creator<HlHotResponse>() {

        public HlHotResponse create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2995, new Class[]{Parcel.class}, HlHotResponse.class);
            if (proxyResult.isSupported) {
                return (HlHotResponse) proxyResult.result;
            }
            return new HlHotResponse(in);
        }

        public HlHotResponse[] createArray(int size) {
            return new HlHotResponse[size];
        }


        @Override
        public HlHotResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HlHotResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
