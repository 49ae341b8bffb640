/*
 * Parses the pay-password activation reply into ResponseBase plus one checkResultStatus string,
 * and round-trips it through a Parcel, with super fields read and written before the string.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

// 激活支付密码返回数据类
public class QmhActivateDto extends ResponseBase {

    //输入验证码结果状态
    public String checkResultStatus;

    public static final Parcelable.Creator<QmhActivateDto> CREATOR = new Parcelable.Creator<QmhActivateDto>() {
        public QmhActivateDto createFromParcel(Parcel paramAnonymousParcel) {
            return new QmhActivateDto(paramAnonymousParcel);
        }

        public QmhActivateDto[] newArray(int paramAnonymousInt) {
            return new QmhActivateDto[paramAnonymousInt];
        }
    };

    public QmhActivateDto() {}
    /**
     * The read order must mirror writeToParcel: super state, then checkResultStatus; a null status
     * written by the sender is restored as null.
     */
    protected QmhActivateDto(Parcel in) {
        super(in);
        this.checkResultStatus = in.readString();

    }


    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.checkResultStatus);
    }
}
