/*
 * A response holding a typed list of ClaimablePolicyInfo and a list of strings, parcelled after
 * ResponseBase's own fields. Reading follows the same order: super(in), then the policy list
 * through ClaimablePolicyInfo.CREATOR, then the string list.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ClaimablePolicyResponse extends ResponseBase {
    public static final Creator<ClaimablePolicyResponse> CREATOR = new Creator<ClaimablePolicyResponse>() {
        public ClaimablePolicyResponse createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9702, new Class[]{Parcel.class}, ClaimablePolicyResponse.class)) {
                return (ClaimablePolicyResponse) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9702, new Class[]{Parcel.class}, ClaimablePolicyResponse.class);
            }
            return new ClaimablePolicyResponse(in);
        }

        public ClaimablePolicyResponse[] newArray(int size) {
            return new ClaimablePolicyResponse[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either list may be null. The Parcel calls used here keep null and empty distinct across a
     * round trip.
     */
    public List<ClaimablePolicyInfo> policyList;
    public List<String> insurantList;

    public ClaimablePolicyResponse() {
    }

    public ClaimablePolicyResponse(Parcel in) {
        super(in);
        // Each element is rebuilt by ClaimablePolicyInfo.CREATOR, which expects the field order of
        // ClaimablePolicyInfo.writeToParcel.
        policyList = in.createTypedArrayList(ClaimablePolicyInfo.CREATOR);
        insurantList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy takes over, neither the base fields nor the lists are written here.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9701, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9701, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Base fields go first, so the constructor's super(in) reads them before the lists.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(policyList);
        dest.writeStringList(insurantList);
    }
}
