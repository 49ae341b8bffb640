package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;

/**
 * Menu entry. Besides parceling, its toString text is hashed by getMd5, so any field added to
 * toString changes every digest.
 */
public class MineGeneralMenuBeanDTO extends ResponseBase implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String materialId;
    public String menuCode;
    public String menuName;
    public String menuDesc;
    public String menuPicUrl;
    public String gotoUrl;
    public String extroInfo;
    public String bizOrigin;
    public int bgDrawanleId = 0;

    public MineGeneralMenuBeanDTO() {

    }

    /**
     * Reads the fields in the order writeToParcel writes its own fields: eight strings,
     * bgDrawanleId, then returnCode and returnMsg.
     */
    public MineGeneralMenuBeanDTO(Parcel in) {
        this.materialId = in.readString();
        this.menuCode = in.readString();
        this.menuName = in.readString();
        this.menuDesc = in.readString();
        this.menuPicUrl = in.readString();
        this.gotoUrl = in.readString();
        this.extroInfo = in.readString();
        this.bizOrigin = in.readString();
        this.bgDrawanleId = in.readInt();

        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2206, new Class[]{Parcel.class, int.class}, Void.TYPE);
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
        dest.writeString(extroInfo);
        dest.writeString(bizOrigin);
        // bgDrawanleId defaults to 0 and is written as an int after the eight strings; the Parcel
        // constructor reads it in the same slot.
        dest.writeInt(bgDrawanleId);

        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
     public String toString() {
        //String toString()
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2207, new Class[0], String.class);
        if(patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Fields are joined with no separator, and null ones print as "null". Different splits can
        // give the same text: menuCode "ab" with menuName "c" and menuCode "a" with menuName "bc"
        // both give "abc".
        return materialId + menuCode + menuName + menuDesc + menuPicUrl + gotoUrl + extroInfo + bizOrigin + bgDrawanleId;
    }

    public String getMd5() {
        //String getMd5()
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2208, new Class[0], String.class);
        if(patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The digest covers only the toString text, which, unpatched, leaves out returnCode and
        // returnMsg. A patched toString therefore changes the digest too.
        return StringUtils.md5(this.toString());
    }

    public static final Creator<MineGeneralMenuBeanDTO> CREATOR = new Creator<MineGeneralMenuBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineGeneralMenuBeanDTO createFromParcel(Parcel in) {
            //MineGeneralMenuBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2209, new Class[]{Parcel.class}, MineGeneralMenuBeanDTO.class);
            if(patchProxyResult.isSupported) {
                return (MineGeneralMenuBeanDTO) patchProxyResult.result;
            }
            return  new MineGeneralMenuBeanDTO(in);
        }

        @Override
        public MineGeneralMenuBeanDTO[] newArray(int size) {
            return new MineGeneralMenuBeanDTO[size];
        }
    };
}
