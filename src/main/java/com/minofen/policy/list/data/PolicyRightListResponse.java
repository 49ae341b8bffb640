/*
 * Carries a list of PolicyRight entries as the payload of a ResponseBase reply. In the Parcel form
 * the base fields come first and then a typed list, and the Parcel constructor reads them in that
 * order. Each element is written by PolicyRight's own writeToParcel and rebuilt through
 * PolicyRight.CREATOR. Writing and creation may be replaced by a hot patch through PatchProxy.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class PolicyRightListResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PolicyRight> rightList;

    /**
     * Leaves rightList null, which writeTypedList marks and createTypedArrayList turns back into
     * null.
     */
    public PolicyRightListResponse() {
    }

    public PolicyRightListResponse(Parcel in) {
        super(in);
        // Returns a new ArrayList built element by element with PolicyRight.CREATOR; an empty
        // written list yields an empty list, not null.
        this.rightList = in.createTypedArrayList(PolicyRight.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11892, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Must follow the base fields to match the super(in)-then-list order of the Parcel
        // constructor.
        dest.writeTypedList(this.rightList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that routes the framework's createFromParcel and newArray to createInstance and
     * createArray.
     */
    public static final Parcelable.Creator<PolicyRightListResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRightListResponse createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11893, new Class[]{Parcel.class}, PolicyRightListResponse.class);
            return proxyResult.isSupported ? (PolicyRightListResponse) proxyResult.result : new PolicyRightListResponse(in);
        }

        public PolicyRightListResponse[] createArray(int size) {
            return new PolicyRightListResponse[size];
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createInstance(in);
        }
    };
}
