/*
 * Describes one personal-area menu entry and parcels it for transfer between Android components.
 * It holds two codes, text, an image link, a target link, two priority strings and a nested
 * MinePersonlServiceBeanDTO. writeToParcel writes the parent part, eight strings, the nested
 * object, then returnCode and returnMsg. The Parcel constructor behind CREATOR reads the same
 * sequence, so both sides must change together, since any mismatch shifts every later field.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MinePersonalMenuBeanDTO extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String materialId;
    public String menuCode;
    public String menuName;
    public String menuDesc;
    public String menuPicUrl;
    public String gotoUrl;
    public String priority;
    public String priorityNew;
    public MinePersonlServiceBeanDTO personalServe;

    public MinePersonalMenuBeanDTO() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2217, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if(patchProxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(materialId);
        dest.writeString(menuCode);
        dest.writeString(menuName);
        dest.writeString(menuDesc);
        dest.writeString(menuPicUrl);
        dest.writeString(gotoUrl);
        dest.writeString(priority);
        dest.writeString(priorityNew);
        // writeParcelable stores the nested object's class name before its own fields and passes
        // flags through; a null personalServe is recorded as such and comes back as null.
        dest.writeParcelable(this.personalServe, flags);

        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MinePersonalMenuBeanDTO> CREATOR = new Creator<MinePersonalMenuBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MinePersonalMenuBeanDTO createFromParcel(Parcel in) {
            //MinePersonalMenuBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2218, new Class[]{Parcel.class}, MinePersonalMenuBeanDTO.class);
            // A patched result replaces the whole construction step, so the Parcel is not read
            // here in that case.
            if(patchProxyResult.isSupported) {
                return (MinePersonalMenuBeanDTO) patchProxyResult.result;
            }
            return  new MinePersonalMenuBeanDTO(in);
        }

        public MinePersonalMenuBeanDTO[] newArray(int size) {
            return new MinePersonalMenuBeanDTO[size];
        }
    };

    public MinePersonalMenuBeanDTO(Parcel in) {
        super(in);
        materialId = in.readString();
        menuCode = in.readString();
        menuName = in.readString();
        menuDesc = in.readString();
        menuPicUrl = in.readString();
        gotoUrl = in.readString();
        priority = in.readString();
        priorityNew = in.readString();

        // The class loader of MinePersonlServiceBeanDTO is given so the class name written by
        // writeParcelable can be resolved when the nested object is rebuilt.
        personalServe = in.readParcelable(
                MinePersonlServiceBeanDTO.class.getClassLoader());

        returnCode = in.readInt();
        returnMsg = in.readString();
    }
}
