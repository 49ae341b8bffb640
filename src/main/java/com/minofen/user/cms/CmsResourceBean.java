/*
 * Models a resource response that carries a list of DataBean entries plus response metadata, and
 * moves it across Android Parcel boundaries. Both the outer class and the nested DataBean extend
 * ResponseBase. Each writeToParcel writes the superclass state first and then its own fields in a
 * fixed order, and the matching Parcel constructor reads them back in that same order. The CREATOR
 * fields route Parcel input to those constructors, and the outer constructor builds its list
 * through DataBean.CREATOR.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class CmsResourceBean extends ResponseBase {

    /**
     * Two separate flags: isCacheData() reads this cacheData field, while isIsCacheData() reads
     * isCacheData. Both are parcelled on their own, so setting one leaves the other unchanged.
     */
    private boolean cacheData;
    private String dataTime;
    private String extraInfo;
    private boolean isCacheData;
    /**
     * Backs the overridden isSuccess(), so success here comes from this field rather than from
     * whatever ResponseBase keeps.
     */
    private boolean isSuccess;
    private List<DataBean> data;

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Reads the isCacheData field, not cacheData, which backs isCacheData().
     */
    public boolean isIsCacheData() {
        return isCacheData;
    }

    public void setIsCacheData(boolean isCacheData) {
        this.isCacheData = isCacheData;
    }

    /**
     * The result comes only from this class's isSuccess field, set by setIsSuccess or by the
     * Parcel constructor.
     */
    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable factory that hands incoming Parcels to the Parcel constructor below.
     */
    public static final Parcelable.Creator<CmsResourceBean> CREATOR = new Parcelable.Creator<CmsResourceBean>() {

        @Override
        public CmsResourceBean createFromParcel(android.os.Parcel source) {
            return new CmsResourceBean(source);
        }

        @Override
        public CmsResourceBean[] newArray(int size) {
            return new CmsResourceBean[size];
        }
    };

    /**
     * Leaves data null, so getData() returns null until setData is called.
     */
    public CmsResourceBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: superclass state, then cacheData, dataTime,
     * extraInfo, isCacheData, isSuccess, data. Any mismatch shifts every later read.
     */
    public CmsResourceBean(Parcel source) {
        super(source);
        // A boolean travels as one byte, and any nonzero byte reads as true. The writer emits 1
        // for true and 0 for false.
        cacheData = source.readByte() != 0;
        dataTime = source.readString();
        extraInfo = source.readString();
        isCacheData = source.readByte() != 0;
        isSuccess = source.readByte() != 0;
        // Rebuilds each entry through DataBean.CREATOR. A list written as null by writeTypedList
        // comes back as null, not as an empty list.
        data = source.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, flagging no file descriptors in the parcelled content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state must go first, because the Parcel constructor calls super(source)
        // before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeByte(cacheData ? (byte) 1 : (byte) 0);
        dest.writeString(dataTime);
        dest.writeString(extraInfo);
        dest.writeByte(isCacheData ? (byte) 1 : (byte) 0);
        dest.writeByte(isSuccess ? (byte) 1 : (byte) 0);
        // Each element is written through DataBean.writeToParcel, so DataBean's field order is
        // part of this class's parcel layout.
        dest.writeTypedList(data);
    }

    /**
     * One entry of the data list. It also carries ResponseBase state, which it parcels ahead of
     * its own fields.
     */
    public static class DataBean extends ResponseBase {

        /**
         * packageId and text are public with no accessors, yet they are still parcelled, as the
         * last two strings.
         */
        public String packageId;
        public String text;
        private String imageUrl;
        private String gotoUrl;
        /**
         * isNeedLogin and isAuth are kept as raw strings, and no parsing into booleans happens in
         * this class.
         */
        private String isNeedLogin;
        private String isAuth;
        private String materialDesc;
        private String buttonText;
        private String buttonInfo;
        private String buttonUrl;
        private String markIcon;
        private String materialName;
        private String serviceCode;
        private String materialCode;
        /**
         * Primitive ints default to 0 when never set, unlike the string fields, which default to
         * null.
         */
        private int id;
        private int materialId;
        private String money;
        private String markText;
        private String extraInfo;
        private String markIconShow;
        private String bigImageUrl;
        private String price;
        private String priceSuffix;
        private String priceUnit;

        public String getPriceSuffix() {
            return priceSuffix;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public String getMarkIcon() {
            return markIcon;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }

        public void setMaterialDesc(String materialDesc) {
            this.materialDesc = materialDesc;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getButtonInfo() {
            return buttonInfo;
        }

        public void setButtonInfo(String buttonInfo) {
            this.buttonInfo = buttonInfo;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getMarkIconShow() {
            return markIconShow;
        }

        public String getMaterialCode() {
            return materialCode;
        }


        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        public String getMarkText() {
            return markText;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public int getMaterialId() {
            return materialId;
        }

        /**
         * isAuth has only this getter in the class, so within it only the Parcel constructor
         * assigns isAuth.
         */
        public String getIsAuth() {
            return isAuth;
        }

        public void setMarkIcon(String markIcon) {
            this.markIcon = markIcon;
        }

        public void setMarkText(String markText) {
            this.markText = markText;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setMarkIconShow(String markIconShow) {
            this.markIconShow = markIconShow;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public void setPriceSuffix(String priceSuffix) {
            this.priceSuffix = priceSuffix;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each list element.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {

            @Override
            public DataBean createFromParcel(android.os.Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public DataBean() {
        }

        /**
         * The wire order is two ints, then strings, and it differs from the field declaration
         * order. Only agreement with writeToParcel matters.
         */
        public DataBean(Parcel source) {
            super(source);
            id = source.readInt();
            materialId = source.readInt();
            materialName = source.readString();
            materialCode = source.readString();
            serviceCode = source.readString();
            imageUrl = source.readString();
            gotoUrl = source.readString();
            materialDesc = source.readString();
            buttonText = source.readString();
            buttonInfo = source.readString();
            buttonUrl = source.readString();
            markIcon = source.readString();
            markText = source.readString();
            money = source.readString();
            isNeedLogin = source.readString();
            extraInfo = source.readString();
            markIconShow = source.readString();
            bigImageUrl = source.readString();
            price = source.readString();
            priceSuffix = source.readString();
            priceUnit = source.readString();
            // isAuth, packageId and text are read last. A new field must be added at the same
            // position here and in writeToParcel.
            isAuth = source.readString();
            packageId = source.readString();
            text = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass state is written first, matching the super(source) call that opens the
            // Parcel constructor.
            super.writeToParcel(dest, flags);
            // The ints id and materialId lead the layout, before any strings.
            dest.writeInt(id);
            dest.writeInt(materialId);
            dest.writeString(materialName);
            dest.writeString(materialCode);
            dest.writeString(serviceCode);
            dest.writeString(imageUrl);
            dest.writeString(gotoUrl);
            dest.writeString(materialDesc);
            dest.writeString(buttonText);
            dest.writeString(buttonInfo);
            dest.writeString(buttonUrl);
            dest.writeString(markIcon);
            dest.writeString(markText);
            dest.writeString(money);
            dest.writeString(isNeedLogin);
            dest.writeString(extraInfo);
            dest.writeString(markIconShow);
            dest.writeString(bigImageUrl);
            dest.writeString(price);
            dest.writeString(priceSuffix);
            dest.writeString(priceUnit);
            dest.writeString(isAuth);
            dest.writeString(packageId);
            // text is written last, matching the final read in the Parcel constructor.
            dest.writeString(text);
        }
    }
}
