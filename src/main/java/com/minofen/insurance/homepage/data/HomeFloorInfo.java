/*
 * Serializable channel model with identifiers, a service code list, product and service item
 * lists, an update item, links, evaluation text and popup beans. toString builds a content
 * fingerprint from channel code, name, version, the service code list and selected fields of each
 * service item. Products, isAppUpdate and the remaining fields are left out, so changes there do
 * not change the string.
 */
package com.minofen.insurance.homepage.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.data.homemsg.HomeTabPopBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFloorInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String channelCode;
    public String channelName; //频道名称
    public String channelSummary; //频道描述
    public int channelOrder;
    public String appSystem;
    public String version;
    public String pointCode;
    public List<String> serviceCode;
    public ArrayList<HomeFloorItemBean> products;
    public ArrayList<HomeFloorItemBean> services;
    /**
     * Holds an item rather than a flag; HomeFloorItemBean.toUpdateMdal can turn it into an update
     * modal.
     */
    public HomeFloorItemBean isAppUpdate;

    public String materialId;
    public String adsUrl;
    public String addHouseUrl; // 添加我的资产 的链接
    public String addCarUrl; // 添加我的资产 的链接

    public String familyProtection;
    public String evaluationName;
    public String evaluationUrl; // 健康风险评测 的链接
    public String evaluationResultUrl;
    public String evaluation;
    public String content;

    public HomeTabPopBean newComer; // 新手弹窗bean
    public ArrayList<HomeTabPopBean> protogenesis;

    public HomeFloorInfo() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4074,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(channelCode);
        sb.append(channelName);
        sb.append(version);
        // Appends through List.toString, so codes ["a", "b"] become "[a, b]" and a null list
        // becomes "null"; channelCode "c1", null name, version "2" and codes ["x"] start the
        // string as "c1null2[x]".
        sb.append(serviceCode);
        // Null or empty services add nothing; otherwise each item's nine fields are appended with
        // no separators, null fields as "null".
        if (null != this.services && !this.services.isEmpty()) {
            for (HomeFloorItemBean item : this.services) {
                sb.append(item.serviceImg);
                sb.append(item.iconImgUrl);
                sb.append(item.title);
                sb.append(item.summary);
                sb.append(item.buttonInfo);
                sb.append(item.adsUrl);
                sb.append(item.btUrl);
                sb.append(item.serviceMarkImg);
                sb.append(item.summaryPrefix);
            }
        }

        return sb.toString();
    }
}
