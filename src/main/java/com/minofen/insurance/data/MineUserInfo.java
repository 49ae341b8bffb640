/*
 * Bundles page info, user info, a typed list of general menu entries and a list of strings with
 * the ResponseBase data, and carries them through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the same values in the same order, since Parcel values are read back by
 * position only. CREATOR rebuilds instances through that constructor. writeToParcel and
 * createFromParcel first call the Robust PatchProxy and return early when it reports a patch as
 * supported.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MineUserInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MinePageInfoBeanDTO pageInfo;

    public MineUserInfoBeanDTO userInfo;

    public ArrayList<MineGeneralMenuBeanDTO> generalMenuList;

    public ArrayList<String> personalMenuList;

    public MineUserInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2235, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        super.writeToParcel(dest, flags);
        dest.writeString(this.returnMsg);
        dest.writeParcelable(this.pageInfo, flags);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeTypedList(this.generalMenuList);
        dest.writeStringList(this.personalMenuList);
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public MineUserInfo(Parcel in) {
        super(in);
        // The later read of returnMsg replaces this value; both copies come from the same field
        // when written by writeToParcel, so they match.
        this.returnMsg = in.readString();
        this.pageInfo = in.readParcelable(MinePageInfoBeanDTO.class.getClassLoader());
        this.userInfo = in.readParcelable(MineUserInfoBeanDTO.class.getClassLoader());
        // A list written as null comes back as null here, not as an empty list; the same holds for
        // the string list on the next line.
        this.generalMenuList = in.createTypedArrayList(MineGeneralMenuBeanDTO.CREATOR);
        this.personalMenuList = in.createStringArrayList();
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineUserInfo> CREATOR = new Parcelable.Creator<MineUserInfo>() {
        @Override
        public MineUserInfo createFromParcel(Parcel source) {
            // When a patch is installed for this call, its result is returned and the Parcel is
            // not read here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2236, new Class[]{Parcel.class}, MineUserInfo.class);
            if (proxyResult.isSupported) {
                return (MineUserInfo)proxyResult.result;
            }
            return new MineUserInfo(source);
        }

        @Override
        public MineUserInfo[] newArray(int size) {
            return new MineUserInfo[size];
        }
    };
}
