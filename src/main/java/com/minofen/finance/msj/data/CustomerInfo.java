/*
 * Response model carrying the list of CustomerGeneralMenuBeanDTO menu entries on top of the
 * ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CustomerInfo extends ResponseBase {
    public ArrayList<CustomerGeneralMenuBeanDTO> generalMenuList;

    public CustomerInfo() {
    }

    protected CustomerInfo(Parcel in) {
        super(in);
        // Rebuilds each menu entry through CustomerGeneralMenuBeanDTO.CREATOR after super has
        // consumed the base fields, matching writeTypedList in writeToParcel.
        this.generalMenuList = in.createTypedArrayList(CustomerGeneralMenuBeanDTO.CREATOR);

    }

    public static final Parcelable.Creator<CustomerInfo> CREATOR = new Parcelable.Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            return new CustomerInfo(in);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a null marker and is read back by createTypedArrayList as null
        // rather than as an empty list.
        dest.writeTypedList(this.generalMenuList);

    }
}
