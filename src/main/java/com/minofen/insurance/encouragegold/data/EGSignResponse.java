/*
 * Carries the sign-in result: display title and content, whether today's sign-in is done, the
 * sign-in day and its award. The base fields are parcelled first, then the result as one
 * serialized object, which the Parcel constructor reads back in the same order.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class EGSignResponse extends ResponseBase{

    public EGSignResult result;
    

    public class EGSignResult implements Serializable{
        public String title;
        public String content;
        public boolean ifFinishSign;
        /**
         * Zero-based, so a value of 2 means the third day.
         */
        public int signDay;     // 从0开始
        public long signAward;

    }
    
    public EGSignResponse(Parcel pc) {
        super(pc);
        // Reads after super so that the stream position lines up with what writeToParcel wrote.
        result = (EGSignResult) pc.readSerializable();
    }

    public EGSignResponse() {
    }

    public static final Creator<EGSignResponse> CREATOR = new Creator<EGSignResponse>() {
        public EGSignResponse createFromParcelImpl(Parcel p) {
            return new EGSignResponse(p);
        }

        public EGSignResponse[] newArrayImpl(int n) {
            return new EGSignResponse[n];
        }

        @Override
        public EGSignResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGSignResponse[] newArray(int i) {
            return newArrayImpl(i);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flag) {
        super.writeToParcel(pc, flag);
        pc.writeSerializable(result);
    }
}
