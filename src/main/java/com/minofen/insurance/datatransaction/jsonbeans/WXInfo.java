package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * WXInfo: the WeChat account's token and profile.
 */
public class WXInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private String openid;
    private String unionId;
    private String nickname;
    private String headimgurl;
    private String sex;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
