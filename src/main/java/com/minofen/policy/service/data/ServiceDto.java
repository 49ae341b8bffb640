/*
 * Holds one service entry: its icon URL, its display name and the url that ServiceTabAdapter
 * passes to AppRouter on a tap. The three strings are written to and read from a Parcel after the
 * ResponseBase fields, in the same order both ways.
 */
package com.minofen.policy.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class ServiceDto extends ResponseBase{
    public String iconUrl;
    public String serviceName;
    public String url;
    public ServiceDto() {
    }

    public ServiceDto(Parcel in) {
        super(in);
        // Order must match writeToParcel: iconUrl, serviceName, url. Swapping two reads would put,
        // for example, the name into iconUrl.
        iconUrl = in.readString();
        serviceName = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(iconUrl);
        dest.writeString(serviceName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * MyServiceDto passes this CREATOR to createTypedArrayList to rebuild its serveList.
     */
    public static final Parcelable.Creator<ServiceDto> CREATOR = new Parcelable.Creator<ServiceDto>() {
        @Override
        public ServiceDto createFromParcel(Parcel source) {
            return new ServiceDto(source);
        }

        @Override
        public ServiceDto[] newArray(int size) {
            return new ServiceDto[size];
        }
    };
}
