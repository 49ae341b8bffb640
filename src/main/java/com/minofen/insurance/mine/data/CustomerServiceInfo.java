/*
 * Response type that carries one integer result on top of the fields ResponseBase parcels. The
 * base part is written and read first, then result, so both sides stay in step.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

/** 客服消息 */
public class CustomerServiceInfo extends ResponseBase {

    public int result; // 结果

    public static final Creator<CustomerServiceInfo> CREATOR =
            new Creator<CustomerServiceInfo>() {
                public CustomerServiceInfo createFromParcel(Parcel source) {
                    return new CustomerServiceInfo(source);
                }

                public CustomerServiceInfo[] newArray(int size) {
                    return new CustomerServiceInfo[size];
                }
            };

    public CustomerServiceInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.result);
    }

    public CustomerServiceInfo(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the base fields, mirroring writeToParcel; reading
        // in any other order would pull the wrong bytes.
        this.result = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
