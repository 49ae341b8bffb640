package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class DiscoverResourceResList implements Serializable{

    public String           resourceName;  // 资源名称
    /**
     * Kept private. It is read through getType or tested with isYiyuanbao.
     */
    private String           type;            // 资源类型 参看上面- 1 :表示红包专区  2：表示web链接 3，表示停车场 4，人脸 5，pai 6，中安理赔
    public String           url;             // web资源的url地址
    public String           goUrl;         // 移动跳转的url地址
    public String           isNeedLogin; // 是否需要登录 1 需要登录，0是不需要

    public String getType() {
        return type;
    }

    /**
     * True only for "1". A null type gives false instead of throwing.
     */
    public boolean isYiyuanbao() {
        return type != null && type.equals("1");
    }
}
