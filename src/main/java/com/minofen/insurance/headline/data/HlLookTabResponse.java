/*
 * Adds a list of LookTabItem entries to the shared response base and carries both through a
 * Parcel. Each entry holds a code, a name, a subscribe flag and two more flags that start false.
 * After the base part, writeList stores each item through Java serialization. The Parcel
 * constructor reads the base, then refills a new list with readList. Creation from a Parcel goes
 * through create, which PatchProxy may answer first.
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

public class HlLookTabResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<LookTabItem> result;

    public class LookTabItem implements Serializable {
        public String code;
        public String name;
        public boolean subscribe;

        /**
         * Both flags start false on each new instance. The class is Serializable and these fields
         * are not transient, so their current values also travel through the Parcel.
         */
        public boolean isSelected = false;
        public boolean floatHasShow = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2998, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Written after the base fields. A null list is written as a -1 count.
        dest.writeList(this.result);
    }

    public HlLookTabResponse() {
    }

    public HlLookTabResponse(Parcel in) {
        super(in);
        this.result = new ArrayList<LookTabItem>();
        // readList appends to the list it is given, so the list is created just before the call. A
        // list written as null arrives here as an empty list.
        in.readList(this.result, LookTabItem.class.getClassLoader());
    }

    public static final Creator<HlLookTabResponse> CREATOR = new Creator<HlLookTabResponse>() {

        public HlLookTabResponse create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2999, new Class[]{Parcel.class}, HlLookTabResponse.class);
            if (proxyResult.isSupported) {
                return (HlLookTabResponse) proxyResult.result;
            }
            return new HlLookTabResponse(in);
        }

        public HlLookTabResponse[] createArray(int size) {
            return new HlLookTabResponse[size];
        }


        @Override
        public HlLookTabResponse createFromParcel(Parcel source) {
            // Delegates to create so the PatchProxy check runs first.
            return create(source);
        }

        @Override
        public HlLookTabResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
