/*
 * Wraps a list of RiskData for passing between Android components. It has no ResponseBase parent,
 * so its parcel holds only the typed list. writeToParcel writes that list, and the Parcel
 * constructor rebuilds it using RiskData.CREATOR.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class EntireRiskData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<EntireRiskData> CREATOR = new Creator<EntireRiskData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public EntireRiskData createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2167, new Class[]{Parcel.class}, EntireRiskData.class);
            if (result.isSupported) {
                return (EntireRiskData) result.result;
            }
            return new EntireRiskData(in);
        }

        @Override
        public EntireRiskData[] newArray(int size) {
            return new EntireRiskData[size];
        }
    };
    /**
     * May be null; a null list is written as a null marker and comes back as null rather than as
     * an empty list.
     */
    public ArrayList<RiskData> riskList;

    public EntireRiskData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2166, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
        return;
      }

        dest.writeTypedList(this.riskList);
    }

    public EntireRiskData(Parcel in) {
        // Depends on RiskData.CREATOR reading the same layout that RiskData writes, since each
        // element is rebuilt with it.
        this.riskList = in.createTypedArrayList(RiskData.CREATOR);
    }
}
