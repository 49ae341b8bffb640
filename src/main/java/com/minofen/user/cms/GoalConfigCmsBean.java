/*
 * GoalConfigCmsBean holds one CMS material entry: its names, resource identifiers, image and mark
 * icon, link target, text and version. It moves across Parcel boundaries through a matching write
 * method and read constructor, and GoalConfigCmsInfo uses it as the element type of its typed
 * list.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

public class GoalConfigCmsBean implements Parcelable {

    public String materialName;
    public int resourceId;
    public String resourceCode;
    public String serviceCode;
    public String imageUrl;
    public long id;
    public String markIcon;
    public String gotoUrl;
    public String content;
    public String version;
    public String text;
    public String materialDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and primitive widths here form the Parcel layout. resourceId is written as an
        // int and id as a long, so the constructor must use readInt and readLong at those same
        // positions.
        dest.writeString(this.materialName);
        dest.writeInt(this.resourceId);
        dest.writeString(this.resourceCode);
        dest.writeString(this.serviceCode);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.id);
        dest.writeString(this.markIcon);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.content);
        dest.writeString(this.version);
        dest.writeString(this.text);
        dest.writeString(this.materialDesc);
    }

    public GoalConfigCmsBean() {
    }

    /**
     * This mirrors writeToParcel one for one. Changing a type, for example turning id into an int,
     * would misread every field after it.
     */
    public GoalConfigCmsBean(Parcel in) {
        this.materialName = in.readString();
        this.resourceId = in.readInt();
        this.resourceCode = in.readString();
        this.serviceCode = in.readString();
        this.imageUrl = in.readString();
        this.id = in.readLong();
        this.markIcon = in.readString();
        this.gotoUrl = in.readString();
        this.content = in.readString();
        this.version = in.readString();
        this.text = in.readString();
        this.materialDesc = in.readString();
    }

    public static final Creator<GoalConfigCmsBean> CREATOR = new Creator<GoalConfigCmsBean>() {
        @Override
        public GoalConfigCmsBean createFromParcel(Parcel source) {
            return new GoalConfigCmsBean(source);
        }

        @Override
        public GoalConfigCmsBean[] newArray(int size) {
            return new GoalConfigCmsBean[size];
        }
    };
}
