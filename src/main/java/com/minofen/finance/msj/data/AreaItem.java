/*
 * Parcelable node of an area tree: eight string fields describe one area, and childItems holds
 * nested AreaItem nodes that are written and read recursively through the same CREATOR. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so adding or moving
 * a field means changing both places together.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 区域信息
 */
public class AreaItem implements Parcelable {
    private static final long  serialVersionUID = 1L;
    
    public String              id;
    public String              dictId;
    public String              parentId;
    public String              name;
    public String              code;
    public String              value;
    public String              extra;
    public String              level;
    
    /**
     * Children of this node; the tree can nest to any depth because each child is parcelled with
     * its own childItems.
     */
    public ArrayList<AreaItem> childItems;
    
    public AreaItem() {
    }
    
    protected AreaItem(Parcel in) {
        this.id = in.readString();
        this.dictId = in.readString();
        this.parentId = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.value = in.readString();
        this.extra = in.readString();
        this.level = in.readString();
        // Recurses into AreaItem.CREATOR for each child, matching the writeTypedList call in
        // writeToParcel.
        this.childItems = in.createTypedArrayList(AreaItem.CREATOR);
    }
    
    public static final Creator<AreaItem> CREATOR = new Creator<AreaItem>() {
        @Override
        public AreaItem createFromParcel(Parcel in) {
            return new AreaItem(in);
        }
        
        @Override
        public AreaItem[] newArray(int size) {
            return new AreaItem[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.dictId);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.value);
        dest.writeString(this.extra);
        dest.writeString(this.level);
        dest.writeTypedList(this.childItems);
    }
}
