/*
 * Parcelable pair of point and level strings; toString joins them and getMd5 passes that joined
 * text to StringUtils.md5.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.utils.StringUtils;

public class MinePointBean implements Parcelable {

    public String point;
    public String level;

    public MinePointBean() {
    }

    public MinePointBean(Parcel in) {
        // level is read second because writeToParcel writes point first.
        point = in.readString();
        level = in.readString();
    }

    public static final Creator<MinePointBean> CREATOR = new Creator<MinePointBean>() {
        @Override
        public MinePointBean createFromParcel(Parcel in) {
            return new MinePointBean(in);
        }

        @Override
        public MinePointBean[] newArray(int size) {
            return new MinePointBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(point);
        dest.writeString(level);
    }

    @Override
    public String toString() {
        // Plain concatenation with no separator: point "120" and level "3" give "1203", and a null
        // field contributes the text "null".
        return point + level;
    }

    public String getMd5() {
        return StringUtils.md5(toString());
    }
}
