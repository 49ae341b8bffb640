/*
 * Response model for one rate entry: the rate text, a period count and a rate type code, all
 * parcelled after the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AssetRateInfo extends ResponseBase {
    public String rate;//期额费率
    public int periods;//期数
    public int assetRateType;//费率类型
    
    public AssetRateInfo() {
    }
    
    /**
     * Reads the base fields through super, then rate as a string, then the two ints, mirroring
     * writeToParcel. The rate stays text and is not parsed into a number here.
     */
    protected AssetRateInfo(Parcel in) {
        super(in);
        this.rate = in.readString();
        this.periods = in.readInt();
        this.assetRateType = in.readInt();
    }
    
    public static final Parcelable.Creator<AssetRateInfo> CREATOR = new Parcelable.Creator<AssetRateInfo>() {
        @Override
        public AssetRateInfo createFromParcel(Parcel source) {
            return new AssetRateInfo(source);
        }
        
        @Override
        public AssetRateInfo[] newArray(int size) {
            return new AssetRateInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rate);
        dest.writeInt(this.periods);
        dest.writeInt(this.assetRateType);
    }
}
