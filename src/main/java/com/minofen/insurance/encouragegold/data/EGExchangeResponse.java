/*
 * Holds the exchange-page result, made of two money totals and the product list, and parcels it
 * field by field instead of as a serialized blob. After the base fields, writeToParcel emits a 0/1
 * presence flag, followed by the two ints and the product list only when the flag is 1. The Parcel
 * constructor checks the same flag before rebuilding the result, so a null result stays null.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class EGExchangeResponse extends ResponseBase{

    public EGExchangeResult result;
    
    public class EGExchangeResult implements Serializable{
        public int unTakedMoney;
        public int exchangeMoney;
        public ArrayList<EGExchangeBean> exchangeProduct;

    }

    public EGExchangeResponse(Parcel pc) {
        super(pc);
        if (pc.readInt() != 0) {
            // A non-static inner class, so this response becomes the enclosing instance of the new
            // result.
            result = new EGExchangeResult();
            result.unTakedMoney = pc.readInt();
            result.exchangeMoney = pc.readInt();
            // The class loader lets the list reader find EGExchangeBean's CREATOR for each element
            // that writeList wrote as a Parcelable.
            result.exchangeProduct = pc.readArrayList(EGExchangeBean.class.getClassLoader());
        }
    }

    public EGExchangeResponse() {
    }

    public static final Creator<EGExchangeResponse> CREATOR = new Creator<EGExchangeResponse>() {
        public EGExchangeResponse createFromParcelImpl(Parcel p) {
            return new EGExchangeResponse(p);
        }

        public EGExchangeResponse[] newArrayImpl(int n) {
            return new EGExchangeResponse[n];
        }

        @Override
        public EGExchangeResponse createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGExchangeResponse[] newArray(int i) {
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
        pc.writeInt(result == null ? 0 : 1);
        if (result != null) {
            pc.writeInt(result.unTakedMoney);
            pc.writeInt(result.exchangeMoney);
            pc.writeList(result.exchangeProduct);
        }
    }
}
