/*
 * Network response built on ResponseBase that carries a single SingleFamilyMemberInfo as obj and
 * can be parcelled between Android components. The base fields are written first and the member
 * after them with its class name, and the Parcel constructor reads them back in the same order.
 * CREATOR rebuilds a response through that constructor unless PatchProxy returns one first.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SingleMemberResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; writeParcelable records that and readParcelable then returns null.
     */
    public SingleFamilyMemberInfo obj;

    public SingleMemberResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12682, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Keeps the base class's bytes first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.obj, flags);
    }

    public SingleMemberResponse(Parcel in) {
        super(in);
        // SingleFamilyMemberInfo's class loader resolves the stored class name, and that class's
        // CREATOR then reads its fields.
        this.obj = in.readParcelable(SingleFamilyMemberInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SingleMemberResponse> CREATOR = new Parcelable.Creator<SingleMemberResponse>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SingleMemberResponse createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public SingleMemberResponse[] newArray(int size)
        {
            return createArray(size);
        }

        public SingleMemberResponse parseFromParcel(Parcel source)
        {
            // A supported PatchProxy result is cast and returned, skipping the Parcel constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12683,new Class[]{Parcel.class}, SingleMemberResponse.class);
            if (proxyResult.isSupported)
            {
                return (SingleMemberResponse)proxyResult.result;
            }
            else
            {
                return new SingleMemberResponse(source);
            }
        }

        public SingleMemberResponse[] createArray(int size)
        {
            return new SingleMemberResponse[size];
        }
    };
}
