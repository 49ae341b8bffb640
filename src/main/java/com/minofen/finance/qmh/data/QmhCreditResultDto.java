/*
 * Wraps the credit result query reply: ResponseBase fields plus one nested QmhCreditResult,
 * parceled after the super state.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

// 授信结果返回数据类
public class QmhCreditResultDto extends ResponseBase{

    public QmhCreditResult creditResultInfo;

    public static final Parcelable.Creator<QmhCreditResultDto> CREATOR = new Parcelable.Creator<QmhCreditResultDto>() {
        public QmhCreditResultDto createFromParcel(Parcel paramAnonymousParcel) {
            return new QmhCreditResultDto(paramAnonymousParcel);
        }

        public QmhCreditResultDto[] newArray(int paramAnonymousInt) {
            return new QmhCreditResultDto[paramAnonymousInt];
        }
    };

    public QmhCreditResultDto() {}

    protected QmhCreditResultDto(Parcel in) {
        super(in);
        // readParcelable needs QmhCreditResult's class loader to find its CREATOR; a null written
        // by writeParcelable comes back as a null creditResultInfo.
        this.creditResultInfo = in.readParcelable(QmhCreditResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.creditResultInfo, flags);
    }
}
