/*
 * Carries one page of policy summaries plus paging counters, layered on the fields ResponseBase
 * parcels itself. Writing and reading both handle the ResponseBase part first, then totalPages,
 * total, currPage and pageSize, then the list, so the two sides must keep that order. CREATOR
 * calls the private Parcel constructor, and both CREATOR and writeToParcel can be replaced by a
 * patch through PatchProxy.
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
 * Response data model for policy summary info list
 *
 */
public class PolicySummaryList extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int totalPages;
    public int total;
    public int currPage;
    public int pageSize;

    /**
     * Parcelled after the page counters.
     */
    public ArrayList<PolicySummaryInfo> result;

    /**
     * super(in) consumes the ResponseBase data first, so the reads below start at the page
     * counters.
     */
    private PolicySummaryList(Parcel in) {
        super(in);
        totalPages = in.readInt();
        total = in.readInt();
        currPage = in.readInt();
        pageSize = in.readInt();
        result = in.createTypedArrayList(PolicySummaryInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch for id 11906 that reports isSupported replaces the entire write, including the
        // super call.
        if (PatchProxy.proxy(new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, false, 11906, new Class[] {Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(totalPages);
        dest.writeInt(total);
        dest.writeInt(currPage);
        dest.writeInt(pageSize);
        // A null result is written with a -1 length and read back as null by createTypedArrayList.
        dest.writeTypedList(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolicySummaryList> CREATOR = new Creator<PolicySummaryList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicySummaryList createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {in}, this, changeQuickRedirect, false, 11907, new Class[] {Parcel.class}, PolicySummaryList.class);
            if (result.isSupported) {
                return (PolicySummaryList) result.result;
            }
            return new PolicySummaryList(in);
        }

        @Override
        public PolicySummaryList[] newArray(int size) {
            return new PolicySummaryList[size];
        }
    };
}
