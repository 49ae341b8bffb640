/*
 * Holds a policy card's name, activation and expiry text plus a list of buttons, and parcels them
 * so the card can be passed between Android components. writeToParcel writes the parent's part,
 * three strings, then the typed button list. The Parcel constructor, used by CREATOR, reads them
 * back in the same order, so the two must stay in step. No returnCode or returnMsg follow the list
 * here.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MineDisplayPolicyCardInfoBeanDTO extends ResponseBase implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cardName;
    public String activationByDay;
    public String expireTime;
    public ArrayList<MineButtonBeanDTO> buttonList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2204, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if(patchProxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(cardName);
        dest.writeString(activationByDay);
        dest.writeString(expireTime);
        // writeTypedList stores a count and then each MineButtonBeanDTO's own fields without class
        // names, so reading needs MineButtonBeanDTO.CREATOR; a null list is written as a count of
        // -1 and comes back as null.
        dest.writeTypedList(buttonList);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MineDisplayPolicyCardInfoBeanDTO> CREATOR = new Creator<MineDisplayPolicyCardInfoBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineDisplayPolicyCardInfoBeanDTO createFromParcel(Parcel in) {
            //MineDisplayPolicyCardInfoBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2205, new Class[]{Parcel.class}, MineDisplayPolicyCardInfoBeanDTO.class);
            // If a patched body is active, its returned object is used as is and no constructor
            // runs.
            if(patchProxyResult.isSupported) {
                return (MineDisplayPolicyCardInfoBeanDTO) patchProxyResult.result;
            }
            return  new MineDisplayPolicyCardInfoBeanDTO(in);
        }

        public MineDisplayPolicyCardInfoBeanDTO[] newArray(int size) {
            return new MineDisplayPolicyCardInfoBeanDTO[size];
        }
    };

    public MineDisplayPolicyCardInfoBeanDTO() {
    }

    public MineDisplayPolicyCardInfoBeanDTO(Parcel in) {
        super(in);

        cardName = in.readString();
        activationByDay = in.readString();
        expireTime = in.readString();
        buttonList = in.createTypedArrayList(MineButtonBeanDTO.CREATOR);
    }
}
