/*
 * Parcelable response wrapper that carries a list of AreaItem entries on top of the ResponseBase
 * fields. The constructor and writeToParcel both handle the base fields first through super and
 * then the list, and they must keep that same order to read back correctly.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 区域信息
 */
public class AreaDictionary extends ResponseBase {
    private static final long serialVersionUID = 1L;
    
    public ArrayList<AreaItem> area;
    
    public AreaDictionary() {
    }
    
    protected AreaDictionary(Parcel in) {
        super(in);
        area = new ArrayList<AreaItem>();
        // Passes AreaItem's class loader so the list elements can be rebuilt when the Parcel is
        // read back in another component.
        in.readList(area, AreaItem.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<AreaDictionary> CREATOR = new Parcelable.Creator<AreaDictionary>() {
        @Override
        public AreaDictionary createFromParcel(Parcel in) {
            return new AreaDictionary(in);
        }
        
        @Override
        public AreaDictionary[] newArray(int size) {
            return new AreaDictionary[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(area);
    }
}
