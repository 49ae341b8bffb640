/*
 * Holds the state of one guess round, with ints, Strings, a boolean, a nullable Boolean and four
 * BigDecimal values, and turns it into an Android Parcel and back. Each field type uses its own
 * Parcel call: ints directly, the primitive boolean as one byte, the Boolean as a typed value so
 * null survives, and BigDecimal as a Serializable. The Parcel constructor reads in the exact
 * sequence writeToParcel writes, which ends with guessResultTimeStr even though that field is
 * declared earlier. WealthStockMarketGussInfo nests this object and rebuilds it through CREATOR.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

public class WealthStockMarketGussDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int downRate;

    public String drawPrizeOrderNo;

    public boolean guessStart;

    public String guessValue;

    /**
     * A boxed Boolean, so it can be null as well as true or false; writeValue and readValue keep
     * that third state.
     */
    public Boolean hasShare;

    public String nextGuessTime;

    public BigDecimal participateNum;

    public String guessResultTimeStr;

    public BigDecimal restOfTheTime;

    public BigDecimal stockIndex;

    public int upRate;

    public BigDecimal upliftRate;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4677,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeInt(this.downRate);
        dest.writeString(this.drawPrizeOrderNo);
        // guessStart true is stored as byte 1 and false as 0.
        dest.writeByte(this.guessStart ? (byte) 1 : (byte) 0);
        dest.writeString(this.guessValue);
        // writeValue stores a type tag before the value, so a null hasShare is written as a null
        // marker and reads back as null.
        dest.writeValue(this.hasShare);
        dest.writeString(this.nextGuessTime);
        // BigDecimal is written through Java serialization; a null value is recorded as null and
        // reads back as null.
        dest.writeSerializable(this.participateNum);
        dest.writeSerializable(this.restOfTheTime);
        dest.writeSerializable(this.stockIndex);
        dest.writeInt(this.upRate);
        dest.writeSerializable(this.upliftRate);
        // guessResultTimeStr is last in the layout; the constructor reads it last to match.
        dest.writeString(this.guessResultTimeStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WealthStockMarketGussDto() {

    }

    public WealthStockMarketGussDto(Parcel in) {
        this.downRate = in.readInt();
        this.drawPrizeOrderNo = in.readString();
        // Any nonzero byte gives true, so the written 1 reads back as true.
        this.guessStart = in.readByte() != 0;
        this.guessValue = in.readString();
        // readValue needs a class loader to resolve the stored type; the result is cast back to
        // Boolean.
        this.hasShare = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.nextGuessTime = in.readString();
        // Each readSerializable result is cast to BigDecimal; the cast matches only because the
        // same position was written with a BigDecimal.
        this.participateNum = (BigDecimal) in.readSerializable();
        this.restOfTheTime = (BigDecimal) in.readSerializable();
        this.stockIndex = (BigDecimal) in.readSerializable();
        this.upRate = in.readInt();
        this.upliftRate = (BigDecimal) in.readSerializable();
        this.guessResultTimeStr = in.readString();
    }

    public static final Creator<WealthStockMarketGussDto> CREATOR = new Creator<WealthStockMarketGussDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthStockMarketGussDto createFromParcel(Parcel source) {
            // A supported patch returns its own object in place of one read from the Parcel.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4678, new Class[]{Parcel.class}, WealthStockMarketGussDto.class);
            if (patchResult.isSupported) {
                return (WealthStockMarketGussDto) patchResult.result;
            }
            return new WealthStockMarketGussDto(source);
        }

        @Override
        public WealthStockMarketGussDto[] newArray(int size) {
            return new WealthStockMarketGussDto[size];
        }
    };
}
