/*
 * Wraps a list of personal menu items, plus the inherited returnCode and returnMsg, for transport
 * in a Parcel. After the superclass part it writes returnMsg, the typed list, returnCode and
 * returnMsg again, and the constructor reads those four slots in the same order.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 自定义菜单模块
 */
public class MineServiceInfo extends ResponseBase {

    public ArrayList<MinePersonalMenuBeanDTO> personalMenuList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This leading string slot must remain because the constructor reads a string before the
        // list; dropping it on one side only misaligns the list.
        dest.writeString(this.returnMsg);
        dest.writeTypedList(this.personalMenuList);
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public MineServiceInfo() {
    }

    public MineServiceInfo(Parcel in) {
        super(in);
        this.returnMsg = in.readString();
        this.personalMenuList = in.createTypedArrayList(MinePersonalMenuBeanDTO.CREATOR);
        this.returnCode = in.readInt();
        // returnMsg is assigned twice while reading; the value from this later slot is the one
        // kept.
        this.returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineServiceInfo> CREATOR = new Parcelable.Creator<MineServiceInfo>() {
        @Override
        public MineServiceInfo createFromParcel(Parcel source) {
            return new MineServiceInfo(source);
        }

        @Override
        public MineServiceInfo[] newArray(int size) {
            return new MineServiceInfo[size];
        }
    };

}
