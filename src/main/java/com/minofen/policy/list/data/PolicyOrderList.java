/*
 * Holds one page of order rows from a response, with int counts for the page size, current page,
 * total and total pages, and parcels them. CREATOR unparcels through readFromParcel, where a patch
 * on changeQuickRedirect may return the object before the Parcel constructor runs.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyOrderList extends ResponseBase implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int pageSize;
    public int currPage;
    public int total;
    public int totalPages;
    /**
     * Declared as ArrayList, which matches what createTypedArrayList returns, so the constructor
     * assigns it without a cast.
     */
    public ArrayList<PolicyOrderInfo> result;

    public static final Creator<PolicyOrderList> CREATOR = new Creator<PolicyOrderList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyOrderList createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyOrderList[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyOrderList readFromParcel(Parcel p) {
            // A supporting patch supplies the list object, and the Parcel constructor is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11873, new Class[]{Parcel.class}, PolicyOrderList.class);
            if (proxyResult.isSupported) {
                return (PolicyOrderList) proxyResult.result;
            }
            return new PolicyOrderList(p);
        }

        public PolicyOrderList[] newTypedArray(int size) {
            return new PolicyOrderList[size];
        }

    };

    /**
     * Reads totalPages, total, currPage, pageSize: the reverse of declaration order, then result,
     * matched by writeToParcel. Change both together.
     */
    public PolicyOrderList(Parcel in) {
        this.totalPages = in.readInt();
        this.total = in.readInt();
        this.currPage = in.readInt();
        this.pageSize = in.readInt();
        // Each row is rebuilt through PolicyOrderInfo.CREATOR, so every element also passes that
        // class's own patch check.
        this.result = in.createTypedArrayList(PolicyOrderInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11872, new Class[]{Parcel.class, int.class}, Void.TYPE);
        // A supporting patch takes over the write, and none of the counts or rows are written.
        if (proxyResult.isSupported) {
            return;
        }
        dest.writeInt(this.totalPages);
        dest.writeInt(this.total);
        dest.writeInt(this.currPage);
        dest.writeInt(this.pageSize);
        // A null result is written as a marker and read back as null; an empty list comes back
        // empty.
        dest.writeTypedList(this.result);
    }

}
