/*
 * Response type that adds a list of code-and-title items to the fields of ResponseBase and parcels
 * both. The base fields are written first and read first through super(in), and the list follows,
 * so both sides stay aligned.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ZxInsuranceTabCmsCodeResponse extends ResponseBase {

    public ArrayList<ZxInsuranceTabCmsCodeItem> result;

    /**
     * Each item is stored by writeList as a Serializable value.
     */
    public class ZxInsuranceTabCmsCodeItem implements Serializable {

        public String resCode;
        public String title;

    }

    public static final Parcelable.Creator<ZxInsuranceTabCmsCodeResponse> CREATOR = new Parcelable.Creator<ZxInsuranceTabCmsCodeResponse>() {
        @Override
        public ZxInsuranceTabCmsCodeResponse createFromParcel(Parcel in) {
            return new ZxInsuranceTabCmsCodeResponse(in);
        }

        @Override
        public ZxInsuranceTabCmsCodeResponse[] newArray(int size) {
            return new ZxInsuranceTabCmsCodeResponse[size];
        }
    };

    public ZxInsuranceTabCmsCodeResponse() {
    }

    public ZxInsuranceTabCmsCodeResponse(Parcel in) {
        super(in);
        // readList needs an existing list; a null list written by writeList reads back here as an
        // empty one.
        this.result = new ArrayList<>();
        in.readList(result, ZxInsuranceTabCmsCodeItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(result);
    }
}
