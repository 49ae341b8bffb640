/*
 * Holds a head image string on top of the ResponseBase fields and carries it across Android
 * Parcels. writeToParcel appends headImg after the base fields, and the Parcel constructor reads
 * it from the same position.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class UpdateHeardImgInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String headImg; // 头像

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch result means the body is skipped entirely, base fields included.
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17671,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.headImg);
    }

    public UpdateHeardImgInfo() {
    }

    /**
     * super(in) consumes the base fields first, which leaves the stream at headImg.
     */
    public UpdateHeardImgInfo(Parcel in) {
        super(in);
        this.headImg = in.readString();
    }

    public static final Creator<UpdateHeardImgInfo> CREATOR = new Creator<UpdateHeardImgInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public UpdateHeardImgInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17672,new Class[]{Parcel.class},UpdateHeardImgInfo.class);
            if(result.isSupported){
                return (UpdateHeardImgInfo) result.result;
            }
            return new UpdateHeardImgInfo(source);
        }

        @Override
        public UpdateHeardImgInfo[] newArray(int size) {
            return new UpdateHeardImgInfo[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
