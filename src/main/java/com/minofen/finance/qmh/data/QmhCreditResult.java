/*
 * Plain Parcelable, not a ResponseBase, holding amount, status and phone strings;
 * QmhCreditResultDto nests it as creditResultInfo and writes it with writeParcelable.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

public class QmhCreditResult implements Parcelable {

    //额度
    public String sceneAmount;

    // 授信结果状态
    public String creditStatus;

    // 预留手机号
    public String preStayPhone;

    public static final Creator<QmhCreditResult> CREATOR = new Creator<QmhCreditResult>() {
        public QmhCreditResult createFromParcel(Parcel paramAnonymousParcel) {
            return new QmhCreditResult(paramAnonymousParcel);
        }

        public QmhCreditResult[] newArray(int paramAnonymousInt) {
            return new QmhCreditResult[paramAnonymousInt];
        }
    };

    public QmhCreditResult() {}

    /**
     * Parcel order is creditStatus, sceneAmount, preStayPhone, which is not declaration order;
     * writeToParcel uses the same order, and both must change together.
     */
    protected QmhCreditResult(Parcel in) {
        this.creditStatus = in.readString();
        this.sceneAmount = in.readString();
        this.preStayPhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditStatus);
        dest.writeString(this.sceneAmount);
        dest.writeString(this.preStayPhone);
    }
}
