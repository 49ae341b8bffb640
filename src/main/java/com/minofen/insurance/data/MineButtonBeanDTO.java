/*
 * Describes one button entry of a response and makes it Parcelable. writeToParcel writes the
 * ResponseBase fields, then four strings, then returnCode and returnMsg once more. The Parcel
 * constructor, reached through the readMineButtonBeanDTO helper in CREATOR, reads in the same
 * order and assigns those two inherited fields again from their trailing copies.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineButtonBeanDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buttonCode;

    public String buttonName;

    public String buttonStatus;

    public String gotoUrl;


    public MineButtonBeanDTO(Parcel in) {
        super(in);
        buttonCode = in.readString();
        buttonName = in.readString();
        buttonStatus = in.readString();
        gotoUrl = in.readString();
        // returnCode and returnMsg are overwritten with the values stored at the end of this
        // class's data, matching the writeInt and writeString at the end of writeToParcel.
        // Removing only one side shifts every read that follows.
        returnCode = in.readInt();
        returnMsg = in.readString();
    }

    public MineButtonBeanDTO() {
        super();
    }

    public static final Parcelable.Creator<MineButtonBeanDTO> CREATOR = new Parcelable.Creator<MineButtonBeanDTO>() {
        @Override
        public MineButtonBeanDTO createFromParcel(Parcel in) {
            return readMineButtonBeanDTO(in);
        }

        public MineButtonBeanDTO readMineButtonBeanDTO(Parcel it) {
            // A supported patch result takes the place of reading the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 2199, new Class[]{Parcel.class}, MineButtonBeanDTO.class);
            if (result.isSupported) {
                return (MineButtonBeanDTO) result.result;
            }
            return new MineButtonBeanDTO(it);
        }

        // Returns an array of nulls of the given size; newArray forwards here.
        public MineButtonBeanDTO[] newMineButtonBeanDTOArray(int size) {
            return new MineButtonBeanDTO[size];
        }

        @Override
        public MineButtonBeanDTO[] newArray(int size) {
            return newMineButtonBeanDTOArray(size);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2198, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(buttonCode);
        dest.writeString(buttonName);
        dest.writeString(buttonStatus);
        dest.writeString(gotoUrl);
        dest.writeInt(returnCode);
        dest.writeString(returnMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
