/*
 * Represents one product card. All values are held as strings, and some are turned into numbers or
 * booleans when read. The getters smooth over missing data: getSalesNum and getPrice return 0 when
 * the string does not parse, several text getters return "" for empty or null values, and getGoUrl
 * prefers detailUrl over goUrl. equals and hashCode compare the link, login need, campaign id,
 * origin, share image, description and image. So two cards with different names or prices can
 * still be equal. A login is required either by the isNeedLogin flag or by the campaign id checked
 * in isBububao.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Product implements Serializable {

    private static final long serialVersionUID = 1L;
    String campaignId = "";
    String imgUrl = "";
    String salesNum = "";
    String productName = "";
    String price = "";
    String detailUrl = "";
    String incomeRate = "";
    String desc = "";
    String imgShareUrl = "";
    public String remind = "";
    String shortName = "";
    String title = "";
    List<ExtraInfoItem> extroInfo;
    String goUrl = "";
    String isPurchased = "";
    String coverage = "";
    /**
     * Defaults to "0". Apart from isBububao, only the exact string "1" makes isProductNeedLogin
     * true.
     */
    String isNeedLogin = "0";
    String bizOrigin = "";

    /**
     * Returns a fresh empty list when extroInfo is null. Adding to that list stores nothing in the
     * product.
     */
    public List<ExtraInfoItem> getExtroInfo() {
        return extroInfo == null ? new ArrayList<ExtraInfoItem>() : extroInfo;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    /**
     * detailUrl wins whenever StringUtils.isEmpty reports it as not empty. Otherwise goUrl is
     * returned, with null turned into "". For example, detailUrl "" with goUrl null gives "".
     */
    public String getGoUrl() {
        if (!StringUtils.isEmpty(detailUrl)) {
            return detailUrl;
        } else {
            return goUrl == null ? "" : goUrl;
        }
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 比较产品
     *
     * @param o
     * @return 是否是相同产品
     */
    @Override
    public boolean equals(Object o) {
        // Compares the four identifying values first and the three display values only after those
        // match. An object of any other type is never equal.
        if (o instanceof Product) {
            Product p = (Product) o;
            if (this.getGoUrl().equals(p.getGoUrl())
                    && this.isProductNeedLogin() == p.isProductNeedLogin()
                    && this.getID().equals(p.getID())
                    && this.getBizOrigin().equals(p.getBizOrigin())) {
                return this.getImageShareUrl().equals(p.getImageShareUrl())
                        && this.getProductDesc().equals(p.getProductDesc())
                        && this.getImgUrl().equals(p.getImgUrl());

            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals.
        boolean needLogin = isProductNeedLogin();
        // Arrays.hashCode over the same seven values in the same order keeps hashCode consistent
        // with equals. needLogin is boxed to Boolean for the array.
        return Arrays.hashCode(new Object[]{getGoUrl(), needLogin, getID(), getBizOrigin(),
                getImageShareUrl(), getProductDesc(), getImgUrl()});
    }

    public String getID() {
        return campaignId;
    }

    public void setID(String id) {
        campaignId = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Any parse failure, including null or "", yields 0. For example, "120" gives 120 and "1.2k"
     * gives 0.
     */
    public int getSalesNum() {
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(salesNum);
        } catch (Exception e) {
        }
        return parseInt;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum + "";
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    /**
     * Same fallback as getSalesNum: "9.9" gives 9.9f, and a string that does not parse gives 0.0f.
     */
    public float getPrice() {
        float f = 0.0f;
        try {
            f = Float.parseFloat(price);
        } catch (Exception e) {
        }
        return f;
    }

    public void setPrice(float price) {
        // Stored as text through string concatenation, so 9.9f becomes "9.9" and getPrice parses
        // it back.
        this.price = price + "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        if (StringUtils.isEmpty(imgUrl)) {
            return "";
        } else {
            return imgUrl;
        }
    }

    public void setImgUrl(String imageUrl) {
        imgUrl = imageUrl;
    }

    public String getProductDesc() {
        if (StringUtils.isEmpty(desc)) {
            return "";
        } else {
            return desc;
        }
    }

    public void setProductDesc(String productDesc) {
        desc = productDesc;
    }

    /**
     * Replaces a null isPurchased with "" as a side effect. After that, only "1" reads as true.
     */
    public boolean getIsPurchased() {
        if (isPurchased == null) {
            isPurchased = "";
        }
        return isPurchased.equals("1") ? true : false;
    }

    /**
     * Writes "1" or "0", the two values that getIsPurchased tells apart.
     */
    public void setIsPurchased(boolean isPurchased) {
        if (isPurchased) {
            this.isPurchased = "1";
        } else {
            this.isPurchased = "0";
        }
    }

    public String getCoverage() {
        if (coverage == null) {
            coverage = "";
        }
        return coverage;
    }

    /**
     * A null campaignId is replaced by "" here, so this check also changes the value that getID
     * returns.
     */
    public boolean isBububao() {
        if (campaignId == null) {
            campaignId = "";
            return false;
        }
        return campaignId.equals("1090090002");// 1090090002是步步保的产品ID
    }

    public String getImageShareUrl() {
        if (StringUtils.isEmpty(imgShareUrl)) {
            return "";
        } else {
            return imgShareUrl;
        }
    }

    public void setImageShareUrl(String imageShareUrl) {
        this.imgShareUrl = imageShareUrl;
    }

    /**
     * isBububao runs first and may replace a null campaignId. A null isNeedLogin counts as no
     * login required.
     */
    public boolean isProductNeedLogin() {
        return isBububao() || (isNeedLogin != null && isNeedLogin.equals("1"));
    }

    /**
     * A null bizOrigin is stored back as "", so equals and hashCode can call methods on the
     * result.
     */
    public String getBizOrigin() {
        if (bizOrigin == null) {
            bizOrigin = "";
        }
        return bizOrigin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * One extra info entry with a title and an image URL, held in the extroInfo list.
     */
    public class ExtraInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;
        public String title;
        public String imgUrl;
    }
}
