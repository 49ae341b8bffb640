/*
 * FloorCard carries one CMS card's settings as public string fields plus an int id and a nested
 * ExtendObject, and moves them across Parcel boundaries. writeToParcel and the Parcel constructor
 * must visit the fields in the same order and with the same types, because Parcel data has no
 * field names. getObjectID derives an identity for the card by hashing the text that toString
 * builds from most of the fields.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.utils.StringUtils;

public class FloorCard implements Parcelable {

    public int id;
    public String adsUrl;
    public String content;
    public String extraInfo;
    public String fileName;
    public String filePath;
    public String isLogin;
    public String moduleName;
    public String order;
    public String originalPrice;
    public String remark;
    public String seoDesc;
    public String sort;
    public String startingPrice;
    public String startTime;
    public String title;
    public String type;
    public String summary;
    public String productId;
    public String productExtra;
    public String saleCount;
    public String priceType;
    public String bizOrigin;
    public String dynamicFlag;
    public ExtendObject extendObject;
    public String serviceCode;
    public String productCode;
    public String attachInfo;
    public String bottomInfo;
    public String numInfo;
    public String isWarning;
    public String serviceStarted;

    public String imageUrlThree;
    public String imageUrlOne;

    /**
     * The ID comes from StringUtils.md5 applied to toString(), so any field that toString joins
     * changes the ID. sort, productId, productExtra and saleCount are not joined, so two cards
     * that differ only in those fields get the same ID.
     */
    public String getObjectID() {
        return StringUtils.md5(this.toString());
    }

    /**
     * Only the exact string "1" means login is required; null, "0" and strings such as " 1" all
     * return false.
     */
    public boolean isNeedLogin() {
        return "1".equals(isLogin);
    }

    @Override
    public String toString() {
        // Null fields join as the text "null", and no separators are added, so values can run
        // together: adsUrl "ab" with content "c" gives the same text as adsUrl "a" with content
        // "bc". extendObject adds its own object ID, or nothing when it is null.
        return "" + id + adsUrl + content + extraInfo + fileName + filePath + isLogin + moduleName + order +
                originalPrice + remark + seoDesc + startTime + startingPrice + summary + title + type
                + priceType + bizOrigin + dynamicFlag + serviceCode + productCode + attachInfo + bottomInfo + numInfo + isWarning + serviceStarted + (extendObject==null ? "" :extendObject.getObjectID()) + imageUrlThree + imageUrlOne;
    }

    /**
     * Android uses this Creator to rebuild cards and card arrays from a Parcel, and it delegates
     * to the Parcel constructor.
     */
    public static final Creator<FloorCard> CREATOR = new Creator<FloorCard>() {
        @Override
        public FloorCard createFromParcel(Parcel parcel) {
            return new FloorCard(parcel);
        }

        @Override
        public FloorCard[] newArray(int i) {
            return new FloorCard[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and FloorCard(Parcel) reads it back field by field.
        // startTime comes before startingPrice here, unlike the declaration order, so any field
        // added or moved must change both methods in the same way.
        dest.writeInt(id);
        dest.writeString(adsUrl);
        dest.writeString(content);
        dest.writeString(extraInfo);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(isLogin);
        dest.writeString(moduleName);
        dest.writeString(order);
        dest.writeString(originalPrice);
        dest.writeString(remark);
        dest.writeString(seoDesc);
        dest.writeString(sort);
        dest.writeString(startTime);
        dest.writeString(startingPrice);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(productId);
        dest.writeString(productExtra);
        dest.writeString(saleCount);
        dest.writeString(priceType);
        dest.writeString(bizOrigin);
        dest.writeString(dynamicFlag);
        // The nested object goes in with its class information, and a null extendObject is written
        // as a null marker, which reads back as null.
        dest.writeParcelable(extendObject, flags);
        dest.writeString(serviceCode);
        dest.writeString(productCode);
        dest.writeString(attachInfo);
        dest.writeString(bottomInfo);
        dest.writeString(numInfo);
        dest.writeString(isWarning);
        dest.writeString(serviceStarted);
        dest.writeString(imageUrlThree);
        dest.writeString(imageUrlOne);
    }

    public FloorCard() {

    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reading one field out of place would shift
     * every later value into the wrong field.
     */
    public FloorCard(Parcel in) {
        this.id = in.readInt();
        this.adsUrl = in.readString();
        this.content = in.readString();
        this.extraInfo = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.isLogin = in.readString();
        this.moduleName = in.readString();
        this.order = in.readString();
        this.originalPrice = in.readString();
        this.remark = in.readString();
        this.seoDesc = in.readString();
        this.sort = in.readString();
        this.startTime = in.readString();
        this.startingPrice = in.readString();
        this.summary = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.productId = in.readString();
        this.productExtra = in.readString();
        this.saleCount = in.readString();
        this.priceType = in.readString();
        this.bizOrigin = in.readString();
        this.dynamicFlag = in.readString();
        // The ExtendObject class loader is passed so that Parcel can find that class's Creator
        // when it rebuilds the nested object.
        this.extendObject = in.readParcelable(ExtendObject.class.getClassLoader());
        this.serviceCode = in.readString();
        this.productCode = in.readString();
        this.attachInfo = in.readString();
        this.bottomInfo = in.readString();
        this.numInfo = in.readString();
        this.isWarning = in.readString();
        this.serviceStarted = in.readString();
        this.imageUrlThree = in.readString();
        this.imageUrlOne = in.readString();
    }
}
