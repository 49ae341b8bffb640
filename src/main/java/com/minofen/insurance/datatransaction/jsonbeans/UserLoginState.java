/*
 * Holds one user's login state as plain strings and flags: tokens, phone number, account id,
 * password and registration status, read and written through accessors. Every String field starts
 * as "" and every boolean as false, so a getter returns "" or false until a setter stores another
 * value. Two methods interpret raw codes instead of returning them: needComplete and isRegister.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

/**
 * 描述：用户的登录状态
 */
public class UserLoginState {
    private String token = "";                      //userToken
    /**
     * acctInfoComplete, isRegister, phoneNo and accessKey have no setter in this class, so their
     * only writes shown here are these "" initialisers.
     */
    private String acctInfoComplete = "";      //是否需要完善用户信息
    private String isRegister = "";            //是否注册成功
    private String phoneNo = "";                //手机号
    private String accessKey = "";             //权限验证用的
    private String pointTaskWallUrl = "";      //积分首页的地址
    private String accountId = "";
    private String appAccessToken = "";
    private String appOpenToken = "";
    private String passwd = "";             //当前登录的密码


    /**
     * 获得当前登录的密码。
     */
    public String getPasswd(){
        return passwd;
    }

    public void setPasswd(String pwd){
        passwd = pwd;
    }

    public String getAppOpenToken(){
        return appOpenToken;
    }

    public void setAppOpenToken(String openToken){
        appOpenToken = openToken;
    }

    /**
     * 用户修改了密码。
     */
    public boolean isOptUserChangedPasswd() {
        return optUserChangedPasswd;
    }

    public void setOptUserChangedPasswd(boolean optUserChangedPasswd) {
        this.optUserChangedPasswd = optUserChangedPasswd;
    }

    private boolean optUserChangedPasswd = false;

    public boolean isAutoRegister() {
        return autoRegister;
    }

    public void setAutoRegister(boolean autoRegister) {
        this.autoRegister = autoRegister;
    }

    private boolean autoRegister = false;

    public String getAppAccessToken() {
        return appAccessToken;
    }

    public void setAppAccessToken(String appAccessToken) {
        this.appAccessToken = appAccessToken;
    }

    public String getPointTaskWallUrl() {
        return pointTaskWallUrl;
    }

    public void setPointTaskWallUrl(String pointTaskWallUrl) {
        this.pointTaskWallUrl = pointTaskWallUrl;
    }

    /**
     * Reads the token field; the accessor name differs from the field name, as getPhone also does
     * for phoneNo.
     */
    public String getUserToken() {
        return token;
    }

    /**
     * True only when the isEmpty check passes and the raw code equals "0": "0" gives true, "1"
     * gives false, and an empty value short-circuits to false before equals is called.
     */
    public boolean needComplete() {
        return StringUtils.isEmpty(acctInfoComplete)?false:acctInfoComplete.equals("0");
    }

    public String getPhone() {
        return phoneNo;
    }

    /**
     * True only for the exact code "1"; null, the default "" or any other value gives false, and
     * the null check keeps equals from being called on null.
     */
    public boolean isRegister() {
        return isRegister!= null && isRegister.equals("1");
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setUserToken(String t) {
        token = t;
    }
    public String getAccessKey() {
        return accessKey;
    }

}
