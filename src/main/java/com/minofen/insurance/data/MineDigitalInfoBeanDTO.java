/*
 * Holds the texts and link of one digital-service card from a response and carries them through
 * Parcels after the ResponseBase fields. The CREATOR sends reads through
 * readMineDigitalInfoBeanDTO, which consults the Robust PatchProxy before calling the Parcel
 * constructor. writeToParcel makes the same check before writing.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineDigitalInfoBeanDTO extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fields are declared in a different order from the one they travel in. The parcel holds
     * serviceName, serviceIntroduce, otherContents, buttonName, buttonUrl, so keep the constructor
     * and writeToParcel in step with each other rather than with the declaration order.
     */
    public String buttonName;

    public String buttonUrl;

    public String otherContents;

    public String serviceIntroduce;

    public String serviceName;

    public MineDigitalInfoBeanDTO() {
        super();
    }

    public MineDigitalInfoBeanDTO(Parcel in) {
        super(in);
        serviceName = in.readString();
        serviceIntroduce = in.readString();
        otherContents = in.readString();
        buttonName = in.readString();
        buttonUrl = in.readString();
    }

    public static final Parcelable.Creator<MineDigitalInfoBeanDTO> CREATOR = new Parcelable.Creator<MineDigitalInfoBeanDTO>() {
        @Override
        public MineDigitalInfoBeanDTO createFromParcel(Parcel in) {
            return readMineDigitalInfoBeanDTO(in);
        }

        public MineDigitalInfoBeanDTO readMineDigitalInfoBeanDTO(Parcel it) {
            // If a patch reports the call as supported, its object is returned and the parcel is
            // not read here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 2201, new Class[]{Parcel.class}, MineDigitalInfoBeanDTO.class);
            if (result.isSupported) {
                return (MineDigitalInfoBeanDTO) result.result;
            }
            return new MineDigitalInfoBeanDTO(it);
        }

        public MineDigitalInfoBeanDTO[] newMineDigitalInfoBeanDTOArray(int size) {
            return new MineDigitalInfoBeanDTO[size];
        }

        @Override
        public MineDigitalInfoBeanDTO[] newArray(int size) {
            return newMineDigitalInfoBeanDTOArray(size);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2200, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(serviceName);
        dest.writeString(serviceIntroduce);
        dest.writeString(otherContents);
        dest.writeString(buttonName);
        dest.writeString(buttonUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
