/*
 * CMS data item for trip content that extends the shared CMS data bean and is Serializable. It
 * exposes read-only getters over private fields; nothing in this class assigns them, so their
 * values come from outside code.
 */
package com.minofen.insurance.homepage.trip.data;

import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;

public class TripCmsResourceBean extends CmsResourceBean.DataBean implements Serializable {

    private String country;// 目的地
    private String img;// 图标
    /**
     * This int stays 0 unless a value is set from outside.
     */
    private int actStatus;// 活动状态
    private String ugotoUrl;// 跳转链接
    private String tab;
    private String uimageUrl;
    private String rule;
    private String tabDesc;
    public String getCountry() {
        return country;
    }

    public String getImg() {
        return img;
    }

    public int getActStatus() {
        return actStatus;
    }

    public String getUgotoUrl() {
        return ugotoUrl;
    }

    public String getTab() {
        return tab;
    }

    public String getUimageUrl() {
        return uimageUrl;
    }

    public String getRule() {
        return rule;
    }

    public String getTabDesc() {
        return tabDesc;
    }
}
