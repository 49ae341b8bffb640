/*
 * Holds one content item and carries it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and the CREATOR passes a Parcel to parseParcel, which
 * rebuilds the item through the Parcel constructor by reading that same sequence back. The item's
 * ID is an MD5 of toString, so only the fields toString joins decide whether two items share an
 * ID. Each method with logic first hands its arguments to PatchProxy.proxy and returns the proxy's
 * result instead of running its body whenever that result reports isSupported.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.StringUtils;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CMSItem implements Parcelable {

    /**
     * Passed as the redirect argument to the PatchProxy.proxy calls in writeToParcel,
     * getProductExtra, toString and getObjectID. The CREATOR declares its own field of this name,
     * and parseParcel uses that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only items built with the no-arg constructor keep these empty-string defaults. The Parcel
     * constructor overwrites each one with whatever readString returns, and that is null if null
     * was written.
     */
    public String originalPrice = "";

    public String priceType = "";

    public String name = "";  //名字

    public String shortName = "";

    public String desc = "";

    public String price = "";// 价格

    public String imgUrl = "";   // 配图URL

    public String iconImgUrl = ""; //图标

    public String isNeedLogin = ""; //是否需要登录

    public String onlyInsideStaff = "";  //是否仅内部员工可见

    public String bizOrigin = "";   //业务来源

    public String showType = ""; //显示类型

    public String publishTime = "";  //发布时间

    public String incomeRate = "";  // 收益率

    public String incomeDesc = "";  // 收益率说明

    public String specialIncome = "";

    public String goToUrl = "";

    public String isTop = "";

    /**
     * Neither writeToParcel nor the Parcel constructor handles this field, so an item rebuilt from
     * a Parcel has it null. The same holds for iconText, remark and adsPicName.
     */
    public String materialSource;

    public String materialId = "";

    /**
     * Written with writeInt between materialId and extroInfo. Moving it on only one side, write or
     * read, puts every later read out of step.
     */
    public int bufferImageID = 0;

    public String programCode;

    public String isTodo = "";

    public String iconText;  //图标上的文字描述

    // 扩展信息 JSON，商品类含 productExtra 字段
    public String extroInfo;

    public String dynamicFlag;

    /**
     * Parcelled with writeLong and readLong but left out of toString, so it has no effect on
     * getObjectID.
     */
    public long publishDate;

    /**
     * Parcelled as a nested Parcelable and read back with SpecialInfo's class loader. In toString
     * only its getObjectID result appears, and a null value adds an empty string.
     */
    public SpecialInfo specialInfo;

    public String expireTime;

    /**
     * Parcelled with writeStringList and restored by createStringArrayList, which yields a new
     * ArrayList, or null when a null list was written.
     */
    public List<String> tags;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAdsPicName(String adsPicName) {
        this.adsPicName = adsPicName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdsPicName() {
        return adsPicName;
    }

    private String remark;// 备注

    private String adsPicName;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public void setIconImgUrl(String iconImgUrl) {
        this.iconImgUrl = iconImgUrl;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String getOnlyInsideStaff() {
        return onlyInsideStaff;
    }

    public void setOnlyInsideStaff(String onlyInsideStaff) {
        this.onlyInsideStaff = onlyInsideStaff;
    }

    public String getBizOrigin() {
        return bizOrigin;
    }

    public void setBizOrigin(String bizOrigin) {
        this.bizOrigin = bizOrigin;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(String incomeDesc) {
        this.incomeDesc = incomeDesc;
    }

    public String getSpecialIncome() {
        return specialIncome;
    }

    public void setSpecialIncome(String specialIncome) {
        this.specialIncome = specialIncome;
    }

    public String getGoToUrl() {
        return goToUrl;
    }

    public void setGoToUrl(String goToUrl) {
        this.goToUrl = goToUrl;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getBufferImageID() {
        return bufferImageID;
    }

    public void setBufferImageID(int bufferImageID) {
        this.bufferImageID = bufferImageID;
    }

    public String getExtroInfo() {
        return extroInfo;
    }

    public void setExtroInfo(String extroInfo) {
        this.extroInfo = extroInfo;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    public void setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The PatchProxy check runs before any write, so when it reports isSupported this method
        // writes nothing itself.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16815,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order is a contract with the Parcel constructor. Each read there must match the
        // write at the same position and of the same kind (String, int, long, string list,
        // Parcelable). A new field must therefore go into both at matching positions.
        dest.writeString(originalPrice);
        dest.writeString(priceType);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(imgUrl);
        dest.writeString(iconImgUrl);
        dest.writeString(isNeedLogin);
        dest.writeString(onlyInsideStaff);
        dest.writeString(bizOrigin);
        dest.writeString(showType);
        dest.writeString(publishTime);
        dest.writeString(incomeRate);
        dest.writeString(incomeDesc);
        dest.writeString(specialIncome);
        dest.writeString(goToUrl);
        dest.writeString(isTop);
        dest.writeString(materialId);
        dest.writeInt(bufferImageID);
        dest.writeString(extroInfo);
        dest.writeString(programCode);
        dest.writeStringList(tags);
        dest.writeParcelable(specialInfo, flags);
        dest.writeString(dynamicFlag);
        dest.writeLong(publishDate);
        dest.writeString(isTodo);
        dest.writeString(expireTime);
    }

    /**
     * Android looks this static field up by name to rebuild items. createFromParcel delegates to
     * parseParcel, and newArray delegates to createArray.
     */
    public static final Creator<CMSItem> CREATOR = new Creator<CMSItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CMSItem createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public CMSItem[] newArray(int size) {
            return createArray(size);
        }

        // Lets PatchProxy supply the whole item, using the CREATOR's own changeQuickRedirect.
        // Otherwise it builds the item through the Parcel constructor.
        public CMSItem parseParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16819,
                    new Class[]{Parcel.class}, CMSItem.class);
            if (result.isSupported) {
                return (CMSItem) result.result;
            }
            return new CMSItem(in);
        }

        public CMSItem[] createArray(int size) {
            return new CMSItem[size];
        }
    };

    /**
     * Reads back exactly what writeToParcel wrote, in the same order. A Parcel has a single read
     * position, so one read out of step gives every later field the wrong value.
     */
    public CMSItem(Parcel in) {
        originalPrice = in.readString();
        priceType = in.readString();
        name = in.readString();
        shortName = in.readString();
        desc = in.readString();
        price = in.readString();
        imgUrl = in.readString();
        iconImgUrl = in.readString();
        isNeedLogin = in.readString();
        onlyInsideStaff = in.readString();
        bizOrigin = in.readString();
        showType = in.readString();
        publishTime = in.readString();
        incomeRate = in.readString();
        incomeDesc = in.readString();
        specialIncome = in.readString();
        goToUrl = in.readString();
        isTop = in.readString();
        materialId = in.readString();
        bufferImageID = in.readInt();
        extroInfo = in.readString();
        programCode = in.readString();
        tags = in.createStringArrayList();
        specialInfo = in.readParcelable(SpecialInfo.class.getClassLoader());
        dynamicFlag = in.readString();
        publishDate = in.readLong();
        isTodo = in.readString();
        expireTime = in.readString();
    }

    /**
     * Leaves every field at its initializer: the initialized strings empty, the other references
     * null, and bufferImageID and publishDate zero.
     */
    public CMSItem() {
    }

    /**
     * Parses extroInfo with the shared Gson instance into a Map and returns its productExtra
     * entry. Any exception ends at the empty-string return. A null extroInfo makes Gson return a
     * null map, whose get call then throws. Malformed JSON throws, and so does a non-string value
     * when cast. A parsed map without the key returns null, not an empty string. For example,
     * {"productExtra":"A1"} gives A1, while {"productExtra":5} fails the String cast and gives an
     * empty string.
     */
    public String getProductExtra() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16816, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String extroInfoStr = getExtroInfo();
            Map extroInfoMap = JsonUtils.gson.fromJson(extroInfoStr, Map.class);
            return (String) extroInfoMap.get("productExtra");
        } catch (Exception e) {
            // 解析失败时返回空串
        }
        return "";
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16817, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str_specialInfo = "";
        if (getSpecialInfo() != null) {
            str_specialInfo = "" + getSpecialInfo().getObjectID();
        }
        // Joins the fields with no separators, so a null field shows as the text null. Name ab
        // with an empty shortName gives the same string as name a with shortName b. originalPrice,
        // priceType, incomeRate, specialIncome, isTop, materialId and tags are not included.
        // Example: name Fund, price 1.00, extroInfo and dynamicFlag null, no specialInfo and all
        // other strings empty gives Fund1.00nullnull.
        return (name + shortName + desc + price + imgUrl + iconImgUrl + isNeedLogin + onlyInsideStaff + bizOrigin + showType +
                publishTime + goToUrl + incomeDesc + extroInfo + dynamicFlag + str_specialInfo);
    }

    // 以内容摘要作为标识
    public String getObjectID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16818, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Hashes toString with StringUtils.md5, so two items that differ only in fields toString
        // leaves out get the same ID.
        return StringUtils.md5(toString());
    }

    @Override
    public int describeContents() {

        // Zero tells Android the parcelled content holds no file descriptors.
        return 0;
    }
}
