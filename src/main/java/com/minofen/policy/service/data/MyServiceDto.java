/*
 * Holds one product: its name, id, image URL and list of ServiceDto entries, and it can travel in
 * an Android Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, after the ResponseBase part. Otherwise every later field is read from the wrong
 * place.
 */
package com.minofen.policy.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MyServiceDto extends ResponseBase {
    public String productName;
    public String productId;
    public String imgUrl;
    public List<ServiceDto>  serveList;
    public MyServiceDto() {
    }

    public MyServiceDto(Parcel in) {
        super(in);
        productName = in.readString();
        productId = in.readString();
        imgUrl = in.readString();
        // A null serveList is written by writeTypedList as a null marker and comes back as null,
        // not as an empty list.
        serveList = in.createTypedArrayList(ServiceDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(imgUrl);
        dest.writeTypedList(serveList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and MyServiceInfo passes it to
     * read its product list.
     */
    public static final Parcelable.Creator<MyServiceDto> CREATOR = new Parcelable.Creator<MyServiceDto>() {
        @Override
        public MyServiceDto createFromParcel(Parcel source) {
            return new MyServiceDto(source);
        }

        @Override
        public MyServiceDto[] newArray(int size) {
            return new MyServiceDto[size];
        }
    };
}
