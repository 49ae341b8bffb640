/*
 * Wraps one ArrayList of SingleFamilyMemberInfo, named userContactsList, so the whole list can be
 * parcelled as a single object. writeToParcel writes the list as a typed list and the Parcel
 * constructor rebuilds it with SingleFamilyMemberInfo.CREATOR, so each element follows that
 * class's own field order. CREATOR creates instances through the constructor unless PatchProxy
 * handles the call first.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

//单个保单分享的家庭成员列表
public class SinglePolicyShareFamilyInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared as ArrayList, which matches what createTypedArrayList returns in the Parcel
     * constructor.
     */
    public ArrayList<SingleFamilyMemberInfo> userContactsList;

    public SinglePolicyShareFamilyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12684, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // A null list is written as length -1; otherwise the length comes first, then each member.
        dest.writeTypedList(this.userContactsList);
    }

    public SinglePolicyShareFamilyInfo(Parcel in) {
        // A list written as null comes back null, and an empty list comes back empty.
        this.userContactsList = in.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
    }

    public static final Parcelable.Creator<SinglePolicyShareFamilyInfo> CREATOR = new Parcelable.Creator<SinglePolicyShareFamilyInfo>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SinglePolicyShareFamilyInfo createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public SinglePolicyShareFamilyInfo[] newArray(int size)
        {
            return createArray(size);
        }

        public SinglePolicyShareFamilyInfo parseFromParcel(Parcel source)
        {
            // If PatchProxy reports support, its result is returned and the Parcel is not read
            // here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12685,new Class[]{Parcel.class}, SinglePolicyShareFamilyInfo.class);
            if (proxyResult.isSupported)
            {
                return (SinglePolicyShareFamilyInfo)proxyResult.result;
            }
            else
            {
                return new SinglePolicyShareFamilyInfo(source);
            }
        }

        public SinglePolicyShareFamilyInfo[] createArray(int size)
        {
            return new SinglePolicyShareFamilyInfo[size];
        }
    };
}
