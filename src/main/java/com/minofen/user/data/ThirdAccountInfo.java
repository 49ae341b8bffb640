/*
 * Holds three strings, a channel, a nickname and a head image, and carries them across Android
 * Parcels. It implements Parcelable directly rather than extending ResponseBase, so the Parcel
 * holds only these three strings, written and read in the same order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ThirdAccountInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public String nickName;
    public String headImg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter types use int.class here, which is the same Class object as the
        // Integer.TYPE used in the other classes.
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17665,new Class[]{Parcel.class,int.class},Void.TYPE).isSupported){
            return;
        }
        dest.writeString(this.channel);
        dest.writeString(this.nickName);
        dest.writeString(this.headImg);
    }

    public ThirdAccountInfo() {
    }

    /**
     * Reads channel, nickName and headImg in the order writeToParcel wrote them. Reordering either
     * side alone shifts values into the wrong fields.
     */
    public ThirdAccountInfo(Parcel in) {
        this.channel = in.readString();
        this.nickName = in.readString();
        this.headImg = in.readString();
    }

    public static final Creator<ThirdAccountInfo> CREATOR = new Creator<ThirdAccountInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public ThirdAccountInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17666,new Class[]{Parcel.class},ThirdAccountInfo.class);
            if(result.isSupported){
                return (ThirdAccountInfo) result.result;
            }
            return new ThirdAccountInfo(source);
        }

        @Override
        public ThirdAccountInfo[] newArray(int size) {
            return new ThirdAccountInfo[size];
        }
    };
}
