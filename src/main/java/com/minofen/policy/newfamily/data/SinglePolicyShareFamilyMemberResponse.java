/*
 * Network response built on ResponseBase whose obj is a SinglePolicyShareFamilyInfo, which in turn
 * holds the member list. Parcelling nests: the base fields, then obj with its class name, then
 * inside it the typed list of members, each written by SingleFamilyMemberInfo. The Parcel
 * constructor reads the same layers in the same order through super(in) and readParcelable, and
 * CREATOR routes through PatchProxy before calling it.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SinglePolicyShareFamilyMemberResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null is allowed and round-trips as null through writeParcelable and readParcelable.
     */
    public SinglePolicyShareFamilyInfo obj;

    public SinglePolicyShareFamilyMemberResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12686, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Base data must come first to match the constructor's super(in).
        super.writeToParcel(dest, flags);
        // Writes obj's class name and then its list, so a reader must use readParcelable and not
        // read the list directly.
        dest.writeParcelable(this.obj, flags);
    }

    public SinglePolicyShareFamilyMemberResponse(Parcel in) {
        super(in);
        // SinglePolicyShareFamilyInfo's class loader resolves the stored class name before that
        // class reads its own list.
        this.obj = in.readParcelable(SinglePolicyShareFamilyInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SinglePolicyShareFamilyMemberResponse> CREATOR = new Parcelable.Creator<SinglePolicyShareFamilyMemberResponse>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SinglePolicyShareFamilyMemberResponse createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public SinglePolicyShareFamilyMemberResponse[] newArray(int size)
        {
            return createArray(size);
        }

        public SinglePolicyShareFamilyMemberResponse parseFromParcel(Parcel source)
        {
            // A supported PatchProxy result is returned cast; otherwise the Parcel constructor
            // does the reading.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12687,new Class[]{Parcel.class}, SinglePolicyShareFamilyMemberResponse.class);
            if (proxyResult.isSupported)
            {
                return (SinglePolicyShareFamilyMemberResponse)proxyResult.result;
            }
            else
            {
                return new SinglePolicyShareFamilyMemberResponse(source);
            }
        }

        public SinglePolicyShareFamilyMemberResponse[] createArray(int size)
        {
            return new SinglePolicyShareFamilyMemberResponse[size];
        }
    };
}
