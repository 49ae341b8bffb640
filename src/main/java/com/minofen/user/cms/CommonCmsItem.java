package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Common cms item.
 */
public class CommonCmsItem implements Parcelable {
    /**
     * The Material name.
     */
    public String materialName;
    /**
     * The Resource id.
     */
    public int resourceId;
    /**
     * The Order number.
     */
    public int orderNumber;
    /**
     * The Resource code.
     */
    public String resourceCode;
    /**
     * The Img url.
     */
    public String imageUrl;
    /**
     * The Service page.
     */
    public String servicePage;
    /**
     * The Id.
     */
    public int id;
    /**
     * The Mark icon.
     */
    public String markIcon;
    /**
     * The Go to url.
     */
    public String gotoUrl;
    /**
     * The Is need login.
     */
    public String isNeedLogin;

    /**
     * Gets go to url.
     *
     * @return the go to url
     */
    public String getGoToUrl() {
        // The getter names differ from the public fields gotoUrl and imageUrl, but both forms
        // reach the same value.
        return gotoUrl;
    }

    /**
     * Gets img url.
     *
     * @return the img url
     */
    public String getImgUrl() {
        return imageUrl;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<CommonCmsItem> CREATOR = new Creator<CommonCmsItem>() {

        @Override
        public CommonCmsItem createFromParcel(Parcel source) {
            return new CommonCmsItem(source);
        }

        @Override
        public CommonCmsItem[] newArray(int size) {
            return new CommonCmsItem[size];
        }
    };

    /**
     * Instantiates a new Common cms item.
     */
    public CommonCmsItem() {
    }

    /**
     * Instantiates a new Common cms item.
     *
     * @param source the source
     */
    public CommonCmsItem(Parcel source) {
        // Implements Parcelable directly, so no parent fields come before these. Each read must
        // match writeToParcel one for one.
        materialName = source.readString();
        resourceId = source.readInt();
        orderNumber = source.readInt();
        resourceCode = source.readString();
        imageUrl = source.readString();
        servicePage = source.readString();
        id = source.readInt();
        markIcon = source.readString();
        gotoUrl = source.readString();
        isNeedLogin = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialName);
        dest.writeInt(resourceId);
        dest.writeInt(orderNumber);
        dest.writeString(resourceCode);
        dest.writeString(imageUrl);
        dest.writeString(servicePage);
        dest.writeInt(id);
        dest.writeString(markIcon);
        dest.writeString(gotoUrl);
        dest.writeString(isNeedLogin);
    }
}
