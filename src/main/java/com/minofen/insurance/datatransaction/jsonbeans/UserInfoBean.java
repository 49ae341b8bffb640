package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * The account info answered by the account query (HostUrls.getGetUserAccountUrl), read into UserData
 * after a GET_USERINFO command.
 */
public class UserInfoBean implements Serializable {

    private String phoneNo;
    private String certificateNo;
    private String certificateType;
    private String userName;
    private String gender;
    private String province;
    private String city;
    private String district;
    private String location;
    private String nickName;
    private String realNameAuthStatus;
    private String realNameAuthStatusDes;
    private String email;
    private String tradingPasswdState;
    private String tradingPasswdDescription;
    private String existBankCard;
    private List<String> thirdAccountTypes;
    private boolean isZAStaff;

    public String pointCount;
    public String headPicUrl;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocation() {
        return location;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealNameAuthStatus() {
        return realNameAuthStatus;
    }

    public String getRealNameAuthStatusDes() {
        return realNameAuthStatusDes;
    }

    public String getEmail() {
        return email;
    }

    public String getTradingPasswdState() {
        return tradingPasswdState;
    }

    public String getTradingPasswdDescription() {
        return tradingPasswdDescription;
    }

    public String getExistBankCard() {
        return existBankCard;
    }

    public List<String> getThirdAccountTypes() {
        return thirdAccountTypes;
    }

    public boolean isZAStaff() {
        return isZAStaff;
    }
}
