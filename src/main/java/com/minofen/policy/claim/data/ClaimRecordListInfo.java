/*
 * A paged claim-record response that extends ResponseBase. It adds page size and total page
 * strings and two typed lists, and parcels them after whatever ResponseBase writes. The Parcel
 * constructor calls super(in) first, so the base fields are consumed before this class reads its
 * own. That mirrors writeToParcel, which calls super.writeToParcel first.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ClaimRecordListInfo extends ResponseBase {

    public static final Creator<ClaimRecordListInfo> CREATOR = new Creator<ClaimRecordListInfo>() {
        public ClaimRecordListInfo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9690, new Class[]{Parcel.class}, ClaimRecordListInfo.class)) {
                return (ClaimRecordListInfo) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9690, new Class[]{Parcel.class}, ClaimRecordListInfo.class);
            }
            return new ClaimRecordListInfo(in);
        }

        public ClaimRecordListInfo[] newArray(int size) {
            return new ClaimRecordListInfo[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pageSize;
    public String totalPage;
    /**
     * Rebuilt with ClaimRecordItem.CREATOR. foldClaimList below is rebuilt with FoldClaimItem's
     * CREATOR.
     */
    public List<ClaimRecordItem> claimList;
    public List<FoldClaimItem> foldClaimList;

    public ClaimRecordListInfo() {
    }

    public ClaimRecordListInfo(Parcel in) {
        super(in);
        pageSize = in.readString();
        totalPage = in.readString();
        // A list written as null comes back null, and an empty list comes back empty, because
        // writeTypedList records null and size distinctly.
        claimList = in.createTypedArrayList(ClaimRecordItem.CREATOR);
        foldClaimList = in.createTypedArrayList(FoldClaimItem.CREATOR);
        // returnCode and returnMsg, inherited fields, are read here after the lists, matching the
        // two trailing writes in writeToParcel. Removing either side on its own shifts every read
        // after it.
        returnCode = in.readInt();
        returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 9689, new Class[]{Parcel.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, flags}, this, changeQuickRedirect,
                    false, 9689, new Class[]{Parcel.class, int.class}, void.class);
            return;
        }
        // Base fields must be written first, because the constructor's super(in) reads them before
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(pageSize);
        dest.writeString(totalPage);
        dest.writeTypedList(claimList);
        dest.writeTypedList(foldClaimList);
        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

}
