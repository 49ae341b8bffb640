/*
 * Carries a single background-image string for a page plus the inherited returnCode and returnMsg.
 * writeToParcel parcels them in that order, and the Parcel constructor that CREATOR calls reads
 * them back in the same order. toString reports only the image value.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MinePageInfoBeanDTO extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String backGroundImg;

    public MinePageInfoBeanDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2214, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if(patchProxyResult.isSupported) {
            return;
        }
        // super.writeToParcel runs first to match super(in) at the top of the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(backGroundImg);

        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MinePageInfoBeanDTO> CREATOR = new Creator<MinePageInfoBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MinePageInfoBeanDTO createFromParcel(Parcel in) {
            //MinePageInfoBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2216, new Class[]{Parcel.class}, MinePageInfoBeanDTO.class);
            if(patchProxyResult.isSupported) {
                return (MinePageInfoBeanDTO) patchProxyResult.result;
            }
            return  new MinePageInfoBeanDTO(in);
        }

        public MinePageInfoBeanDTO[] newArray(int size) {
            return new MinePageInfoBeanDTO[size];
        }
    };

    public MinePageInfoBeanDTO(Parcel in) {
        super(in);

        backGroundImg = in.readString();
        // These two reads line up with the two writes at the end of writeToParcel.
        returnCode = in.readInt();
        returnMsg = in.readString();
    }

    /**
     * Concatenating with an empty string turns a null backGroundImg into the text "null" instead
     * of throwing; a set value is returned unchanged.
     */
    @Override
    public String toString() {
        //String toString()
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2215, new Class[0], String.class);
        if(patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + backGroundImg;
    }
}
