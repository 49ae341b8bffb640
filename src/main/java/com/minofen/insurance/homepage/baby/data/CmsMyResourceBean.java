/*
 * Describes a content-resource response: caching and success flags, a time string, extra info and
 * a list of resource entries. Each entry is a DataBean holding texts, image and link strings,
 * price parts and a few numbers. Both the outer bean and DataBean call the ResponseBase parcel
 * constructor and its writeToParcel first, then handle their own fields, so the inherited data
 * travels with them. Fields are private and reached through plain getters and setters that store
 * and return references as given. Each class reads and writes its fields in a fixed sequence that
 * must stay in step, and neither sequence follows the field declaration order.
 */
package com.minofen.insurance.homepage.baby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class CmsMyResourceBean extends ResponseBase implements Parcelable {
    /**
     * cacheData and isCacheData are two independent booleans, each with its own getter, setter and
     * byte in the parcel; setting one never changes the other.
     */
    private boolean cacheData;
    private String dataTime;
    private String extraInfo;
    private boolean isCacheData;
    private boolean isSuccess;
    /**
     * Stays null for a bean built with the no-arg constructor until setData is called.
     */
    private List<DataBean> data;

    public CmsMyResourceBean() {
    }

    protected CmsMyResourceBean(Parcel in) {
        // Superclass state is read first because writeToParcel writes it first; every later read
        // must match the writes in both order and type.
        super(in);
        // Each boolean travels as one byte; any nonzero byte reads back as true.
        cacheData = in.readByte() != 0;
        dataTime = in.readString();
        extraInfo = in.readString();
        isCacheData = in.readByte() != 0;
        isSuccess = in.readByte() != 0;
        // Rebuilds the entries with DataBean's CREATOR; if a null list was written, data stays
        // null.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Unparcels through the protected constructor; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<CmsMyResourceBean> CREATOR = new Creator<CmsMyResourceBean>() {
        @Override
        public CmsMyResourceBean createFromParcel(Parcel in) {
            return new CmsMyResourceBean(in);
        }

        @Override
        public CmsMyResourceBean[] newArray(int size) {
            return new CmsMyResourceBean[size];
        }
    };

    /**
     * Returns 0, declaring no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, so changes made to it also change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getDataTime() {
        return dataTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Reads cacheData, while isIsCacheData below reads the separate isCacheData field.
     */
    public boolean isCacheData() {
        return cacheData;
    }

    public boolean isIsCacheData() {
        return isCacheData;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIsCacheData(boolean isCacheData) {
        this.isCacheData = isCacheData;
    }

    /**
     * isSuccess is parceled as a byte right after isCacheData and before the data list.
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ResponseBase state is written before the fields below, the same order in which the
        // protected constructor reads it.
        super.writeToParcel(dest, flags);
        // Written as 1 for true and 0 for false, and read back by the nonzero check in the
        // constructor.
        dest.writeByte(this.cacheData ? (byte) 1 : (byte) 0);
        dest.writeString(this.dataTime);
        dest.writeString(this.extraInfo);
        dest.writeByte(this.isCacheData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        // The list is the last item in this bean's own parcel data, so the constructor reads it
        // last.
        dest.writeTypedList(this.data);
    }

    /**
     * One resource entry with four int fields and twenty-seven string fields. Like the outer bean,
     * it parcels ResponseBase state before its own fields.
     */
    public static class DataBean extends ResponseBase implements Parcelable {
        private int actStatus;
        private String bigImageUrl;
        private String buttonInfo;
        private String country;
        private String desc;
        private String gotoUrl;
        private String groupCode;
        private String groupCodeId;
        private int id;
        private String imageUrl;
        private String img;
        /**
         * isNeedLogin is a String, not a boolean, and goes through writeString, so null and any
         * text value are kept exactly as they are.
         */
        private String isNeedLogin;
        private String link;
        private String markIcon;
        private String markIconShow;
        private String materialDesc;
        private String materialName;
        private int orderNumber;
        private String price;
        private String priceSuffix;
        private String priceUnit;
        private String resourceCode;
        private int resourceId;
        private String rule;
        private String serviceCode;
        private String tab;
        private String tabDesc;
        private String title;
        private String ugotoUrl;
        private String uimageUrl;
        private String uLink;

        public DataBean() {
        }

        /**
         * Reads fields in the writeToParcel sequence, starting with groupCodeId and ending with
         * tabDesc. The ints sit at positions three to five and eleven, so a new field must be
         * inserted at the same position on both sides.
         */
        protected DataBean(Parcel in) {
            super(in);
            groupCodeId = in.readString();
            materialName = in.readString();
            resourceId = in.readInt();
            orderNumber = in.readInt();
            actStatus = in.readInt();
            resourceCode = in.readString();
            materialDesc = in.readString();
            imageUrl = in.readString();
            bigImageUrl = in.readString();
            buttonInfo = in.readString();
            id = in.readInt();
            markIcon = in.readString();
            markIconShow = in.readString();
            gotoUrl = in.readString();
            groupCode = in.readString();
            price = in.readString();
            serviceCode = in.readString();
            country = in.readString();
            img = in.readString();
            title = in.readString();
            desc = in.readString();
            link = in.readString();
            uLink = in.readString();
            tab = in.readString();
            isNeedLogin = in.readString();
            priceSuffix = in.readString();
            priceUnit = in.readString();
            ugotoUrl = in.readString();
            uimageUrl = in.readString();
            rule = in.readString();
            tabDesc = in.readString();
        }

        /**
         * The outer bean passes this to createTypedArrayList; Android also looks it up by the name
         * CREATOR when a DataBean is read on its own through readParcelable or readValue.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Getters return the stored values directly; a string field returns null when null was set
         * or parceled.
         */
        public int getActStatus() {
            return actStatus;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public String getButtonInfo() {
            return buttonInfo;
        }

        public String getCountry() {
            return country;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * gotoUrl, imageUrl and link have the separate counterparts ugotoUrl, uimageUrl and uLink,
         * each a distinct field with its own getter and setter.
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getGroupCodeId() {
            return groupCodeId;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImg() {
            return img;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        public String getLink() {
            return link;
        }

        public String getMarkIcon() {
            return markIcon;
        }

        public String getMarkIconShow() {
            return markIconShow;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }

        public String getMaterialName() {
            return materialName;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceSuffix() {
            return priceSuffix;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getResourceCode() {
            return resourceCode;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getRule() {
            return rule;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getTab() {
            return tab;
        }

        public String getTabDesc() {
            return tabDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getUgotoUrl() {
            return ugotoUrl;
        }

        public String getUimageUrl() {
            return uimageUrl;
        }

        public String getuLink() {
            return uLink;
        }

        /**
         * Setters store the value as given with no checks, so null strings and any int, including
         * negative ones, are accepted.
         */
        public void setActStatus(int actStatus) {
            this.actStatus = actStatus;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public void setButtonInfo(String buttonInfo) {
            this.buttonInfo = buttonInfo;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public void setGroupCodeId(String groupCodeId) {
            this.groupCodeId = groupCodeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsNeedLogin(String isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMarkIcon(String markIcon) {
            this.markIcon = markIcon;
        }

        public void setMaterialDesc(String materialDesc) {
            this.materialDesc = materialDesc;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceSuffix(String priceSuffix) {
            this.priceSuffix = priceSuffix;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setResourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setTabDesc(String tabDesc) {
            this.tabDesc = tabDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUgotoUrl(String ugotoUrl) {
            this.ugotoUrl = ugotoUrl;
        }

        public void setUimageUrl(String uimageUrl) {
            this.uimageUrl = uimageUrl;
        }

        public void setuLink(String uLink) {
            this.uLink = uLink;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // ResponseBase state goes first, matching the super(in) call at the start of the
            // protected constructor.
            super.writeToParcel(dest, flags);
            // The order below is the only contract with the constructor: it differs from
            // declaration order, so both lists of calls must be edited together.
            dest.writeString(this.groupCodeId);
            dest.writeString(this.materialName);
            dest.writeInt(this.resourceId);
            dest.writeInt(this.orderNumber);
            dest.writeInt(this.actStatus);
            dest.writeString(this.resourceCode);
            dest.writeString(this.materialDesc);
            dest.writeString(this.imageUrl);
            dest.writeString(this.bigImageUrl);
            dest.writeString(this.buttonInfo);
            // id is written between buttonInfo and markIcon, matching the readInt in the same slot
            // of the constructor.
            dest.writeInt(this.id);
            dest.writeString(this.markIcon);
            dest.writeString(this.markIconShow);
            dest.writeString(this.gotoUrl);
            dest.writeString(this.groupCode);
            dest.writeString(this.price);
            dest.writeString(this.serviceCode);
            dest.writeString(this.country);
            dest.writeString(this.img);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.link);
            dest.writeString(this.uLink);
            dest.writeString(this.tab);
            dest.writeString(this.isNeedLogin);
            dest.writeString(this.priceSuffix);
            dest.writeString(this.priceUnit);
            dest.writeString(this.ugotoUrl);
            dest.writeString(this.uimageUrl);
            dest.writeString(this.rule);
            // tabDesc is the last value written, so a field added after it must also be read after
            // tabDesc.
            dest.writeString(this.tabDesc);
        }
    }
}
