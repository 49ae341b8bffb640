/*
 * Network response built on ResponseBase whose payload is a list of SingleFamilyMemberInfo
 * members, made Parcelable so it can travel between Android components. The base class's fields
 * come first in the Parcel and the member list after them, so writeToParcel and the Parcel
 * constructor must keep handling super before obj. CREATOR rebuilds instances through that
 * constructor unless PatchProxy takes the call.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class PolicyShareMembersResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; it then round-trips as null rather than as an empty list.
     */
    public List<SingleFamilyMemberInfo> obj;
    
    public PolicyShareMembersResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12668, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Must stay first to mirror super(in) in the Parcel constructor, or the list would be read
        // from the base class's bytes.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.obj);
    }

    public PolicyShareMembersResponse(Parcel in) {
        super(in);
        // Each element is rebuilt by SingleFamilyMemberInfo.CREATOR, so that class's own field
        // order governs these bytes.
        this.obj = in.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
    }

    public static final Parcelable.Creator<PolicyShareMembersResponse> CREATOR = new Parcelable.Creator<PolicyShareMembersResponse>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyShareMembersResponse createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public PolicyShareMembersResponse[] newArray(int size)
        {
            return createArray(size);
        }

        public PolicyShareMembersResponse parseFromParcel(Parcel source)
        {
            // If PatchProxy reports support, its result is cast and returned and the Parcel is
            // left unread by this code.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12669,new Class[]{Parcel.class}, PolicyShareMembersResponse.class);
            if (proxyResult.isSupported)
            {
                return (PolicyShareMembersResponse)proxyResult.result;
            }
            else
            {
                return new PolicyShareMembersResponse(source);
            }
        }

        public PolicyShareMembersResponse[] createArray(int size)
        {
            return new PolicyShareMembersResponse[size];
        }
    };
}
