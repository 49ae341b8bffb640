/*
 * Response model that carries a list of ServiceCodeBean entries and a server time, and can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * order: the ResponseBase fields first, then the typed list, then the nullable Long.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ServiceCodeInfo extends ResponseBase {

    public List<ServiceCodeBean> body;
    public Long systemCurrentTime; // 系统时间

    public static final Parcelable.Creator<ServiceCodeInfo> CREATOR = new Parcelable.Creator<ServiceCodeInfo>() {
        @Override
        public ServiceCodeInfo createFromParcel(Parcel parcel) {
            return new ServiceCodeInfo(parcel);
        }

        @Override
        public ServiceCodeInfo[] newArray(int size) {
            return new ServiceCodeInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(this.body);
        // writeValue writes a type tag before the value, so a null time survives the round trip.
        // readValue then returns null, not zero.
        out.writeValue(this.systemCurrentTime);
    }

    public ServiceCodeInfo() {

    }

    public ServiceCodeInfo(Parcel parcel) {
        super(parcel);
        this.body = parcel.createTypedArrayList(ServiceCodeBean.CREATOR);
        this.systemCurrentTime = (Long) parcel.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
