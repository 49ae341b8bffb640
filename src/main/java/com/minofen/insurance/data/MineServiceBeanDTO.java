/*
 * Describes one service entry by icon link, name and target link, plus the inherited returnCode
 * and returnMsg, and moves it through a Parcel. writeToParcel and the Parcel constructor handle
 * the same slots in the same order: superclass part, three strings, int, message.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * 数字化服务模块
 */
public class MineServiceBeanDTO extends ResponseBase {

    public String iconUrl;
    public String serviceName;
    public String url;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.iconUrl);
        dest.writeString(this.serviceName);
        dest.writeString(this.url);
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public MineServiceBeanDTO() {
    }

    public MineServiceBeanDTO(Parcel in) {
        super(in);
        this.iconUrl = in.readString();
        this.serviceName = in.readString();
        this.url = in.readString();
        // These two reads must stay last, matching the tail of writeToParcel; the values read here
        // are the ones the object keeps for returnCode and returnMsg.
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineServiceBeanDTO> CREATOR = new Parcelable.Creator<MineServiceBeanDTO>() {
        @Override
        public MineServiceBeanDTO createFromParcel(Parcel source) {
            return new MineServiceBeanDTO(source);
        }

        @Override
        public MineServiceBeanDTO[] newArray(int size) {
            return new MineServiceBeanDTO[size];
        }
    };
}
