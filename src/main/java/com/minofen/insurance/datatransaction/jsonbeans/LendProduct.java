/*
 * Holds one lending product's display data in nine private String fields, each reached only
 * through a plain getter and setter pair. No method validates, converts or defaults a value, so
 * every field stays null until its setter is called. Implementing Serializable lets an instance be
 * written and read back with standard Java serialization.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class LendProduct implements Serializable {

    private String materialId;  //内容Id
    private String iconUrl;  //产品logo
    private String productName;   //产品名称
    private String characteristicDescription;  //产品特点
    private String linkUrl;   //跳转Fe页面
    /**
     * Limits and rates each come as a name and a value pair, both kept as Strings. Nothing here
     * parses a value into a number, so any unit or percent sign in it is kept exactly as it was
     * set.
     */
    private String loanLimitName;  //借款限额名称
    private String loanLimitValue;  //借款限额
    private String loanRateName; //借款利率名称
    private String loanRateValue;   //借款利率

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCharacteristicDescription() {
        return characteristicDescription;
    }

    public void setCharacteristicDescription(String characteristicDescription) {
        this.characteristicDescription = characteristicDescription;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public String getLoanLimitName() {
        return loanLimitName;
    }

    public void setLoanLimitName(String loanLimitName) {
        this.loanLimitName = loanLimitName;
    }

    public String getLoanLimitValue() {
        return loanLimitValue;
    }

    public void setLoanLimitValue(String loanLimitValue) {
        this.loanLimitValue = loanLimitValue;
    }

    public String getLoanRateName() {
        return loanRateName;
    }

    public void setLoanRateName(String loanRateName) {
        this.loanRateName = loanRateName;
    }

    public String getLoanRateValue() {
        return loanRateValue;
    }

    public void setLoanRateValue(String loanRateValue) {
        this.loanRateValue = loanRateValue;
    }


}
