/*
 * Parcels one page of the policy list: the ResponseBase fields, the list of PolicyListItem rows, a
 * hasNextPage string and three page counters. writeToParcel and the Parcel constructor follow the
 * same order, with the rows passed through writeList and readList since PolicyListItem is
 * Serializable. CREATOR builds instances through readFromParcel, deferring to an installed Robust
 * patch first.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * Description: 我的保单列表
 */

public class PolicyListResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<PolicyListItem> data;
    /**
     * Kept as text, not a boolean; nothing here interprets it.
     */
    public String hasNextPage;
    public int totalPage;
    public int totalSize;
    public int currPage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                11861,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
        dest.writeString(this.hasNextPage);
        // The three counters are all ints, so a mismatch in order between write and read raises no
        // error and just exchanges values. Example: totalPage 5, totalSize 48, currPage 2 are
        // written 5, 48, 2; reading currPage first would report page 5.
        dest.writeInt(this.totalPage);
        dest.writeInt(this.totalSize);
        dest.writeInt(this.currPage);
    }

    public PolicyListResponse() {
    }

    public PolicyListResponse(Parcel in) {
        super(in);
        // Pre-created because readList appends into the list it is given, so data is non-null
        // after reading.
        this.data = new ArrayList<PolicyListItem>();
        in.readList(this.data, PolicyListItem.class.getClassLoader());
        this.hasNextPage = in.readString();
        this.totalPage = in.readInt();
        this.totalSize = in.readInt();
        this.currPage = in.readInt();
    }

    public static final Parcelable.Creator<PolicyListResponse> CREATOR
            = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyListResponse readFromParcel(Parcel source) {
            PatchProxyResult rC = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 11862,
                    new Class[]{Parcel.class},
                    PolicyListResponse.class);
            if (rC.isSupported) {
                return (PolicyListResponse) rC.result;
            }
            return new PolicyListResponse(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyListResponse[] newTypedArray(int size) {
            return new PolicyListResponse[size];
        }
    };
}
