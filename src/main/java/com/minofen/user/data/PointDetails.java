/*
 * Holds a points list response: a list of PointDetail entries plus the current point total,
 * parcelled list first, then currPoint.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class PointDetails extends ResponseBase {

    public List<PointDetail> pointDetails;
    /**
     * The -1 initializer runs before the constructor body, and readInt then replaces it. A
     * parcelled object therefore always carries the value that was written.
     */
    public int currPoint = -1;

    public PointDetails(Parcel in) {
        // A null list written by writeTypedList is read back as null, and each element is rebuilt
        // by PointDetail.CREATOR.
        this.pointDetails = in.createTypedArrayList(PointDetail.CREATOR);
        this.currPoint = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pointDetails);
        dest.writeInt(this.currPoint);
    }

    public static final Creator<PointDetails> CREATOR = new Creator<PointDetails>() {
        public PointDetails createFromParcel(Parcel source) {
            return new PointDetails(source);
        }

        public PointDetails[] newArray(int size) {
            return new PointDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
