/*
 * Wraps a list of AreaItem entries in a response so the whole list can be parcelled after the
 * ResponseBase fields.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class AreaDictionary extends ResponseBase {

    public ArrayList<AreaItem> area;
    private static final long serialVersionUID = 1;

    public static final Parcelable.Creator<AreaDictionary> CREATOR = new Parcelable.Creator<AreaDictionary>() {

        @Override
        public AreaDictionary createFromParcel(Parcel source) {
            return new AreaDictionary(source);
        }

        @Override
        public AreaDictionary[] newArray(int size) {
            return new AreaDictionary[size];
        }
    };

    /**
     * writeList stores each element with its class tag, which is why the reader must supply a
     * class loader for AreaItem.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(area);
    }

    public int describeContents() {
        return 0;
    }

    public AreaDictionary() {
    }

    public AreaDictionary(Parcel source) {
        super(source);
        // readList fills an existing list rather than returning one, so the list is created before
        // it is read.
        area = new ArrayList<>();
        source.readList(area, AreaItem.class.getClassLoader());
    }
}
