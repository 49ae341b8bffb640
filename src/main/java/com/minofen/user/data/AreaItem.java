/*
 * Describes one node of an area tree, where each node holds its own list of child nodes, and
 * parcels the whole subtree. Writing walks the children through writeTypedList, and reading
 * rebuilds them through CREATOR one level per call.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AreaItem implements Parcelable {
    public String            id;
    public String            dictId;
    public String            parentId;
    public String            name;
    public String            value;
    public String code;
    public String extra;
    public String   level;
    public ArrayList<AreaItem> childItems;

    public static final Parcelable.Creator<AreaItem> CREATOR = new Parcelable.Creator<AreaItem>() {

        @Override
        public AreaItem createFromParcel(Parcel source) {
            return new AreaItem(source);
        }

        @Override
        public AreaItem[] newArray(int size) {
            return new AreaItem[size];
        }
    };

    /**
     * Fields are written in a fixed order, with code before value. The Parcel constructor reads
     * them in the same order, so moving one line on either side would shift every later string
     * into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dictId);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(value);
        dest.writeString(extra);
        dest.writeString(level);
        dest.writeTypedList(childItems);
    }

    public int describeContents() {
        return 0;
    }


    public AreaItem() {
    }

    public AreaItem(Parcel source) {
        this.id = source.readString();
        this.dictId = source.readString();
        this.parentId = source.readString();
        this.name = source.readString();
        this.code = source.readString();
        this.value = source.readString();
        this.extra = source.readString();
        this.level = source.readString();
        // createTypedArrayList calls CREATOR for each child, so a tree three levels deep is
        // rebuilt by three nested constructor calls.
        this.childItems = source.createTypedArrayList(AreaItem.CREATOR);
    }
}
