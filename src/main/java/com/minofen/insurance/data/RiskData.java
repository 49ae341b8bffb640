/*
 * Pairs an int serial number with a string code and moves the pair through a Parcel. writeToParcel
 * writes serialNo and then code, and the Parcel constructor reads them in the same order. CREATOR
 * builds instances from that constructor, and PatchProxy may supply a patched result first.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RiskData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int serialNo;
    public String code;

    public RiskData() {

    }

    public RiskData(Parcel in) {
        // The reads must stay in the order writeToParcel writes, int first and then the string;
        // swapping them would misread both values.
        this.serialNo = in.readInt();
        this.code = in.readString();
    }

    public static final Creator<RiskData> CREATOR = new Creator<RiskData>() {
        @Override
        public RiskData createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2252, new Class[]{Parcel.class}, RiskData.class);
            if (proxyResult.isSupported) {
                return (RiskData)proxyResult.result;
            }
            return new RiskData(source);
        }

        @Override
        public RiskData[] newArray(int size) {
            return new RiskData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2251, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        dest.writeInt(this.serialNo);
        dest.writeString(this.code);
    }
}
