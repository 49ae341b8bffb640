/*
 * Response model for a list of top products, each a Serializable holder of material texts, image
 * and badge URLs, a price split into symbol, amount and unit, a login flag, a jump link, button
 * image and text, and tracking fields. The product type is also reused alone as the result of
 * HomeMsjResponse.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeTopThreeResponse extends ResponseBase {
    public HomeTopThreeResult result;

    public static class HomeTopThreeResult implements Serializable {
        public List<HomeTopThreeProduct> dataList;
    }


    public static class HomeTopThreeProduct implements Serializable {
        public String materialId;               //素材id
        public String serviceName;              //服务名称
        public String materialName;             //名称
        public String imageUrl;                 //图片url
        public String materialDesc;         //描述
        public String markIcon;                 //角标图片url
        public String currencySymbol;           //价格类型
        public String money;                    //金额
        public String unit;                     //金额单位
        /**
         * Like the other login flags in this package, this is a String, not a boolean.
         */
        public String isNeedLogin;              //是否需要登录
        public String gotoUrl;                  //跳转链接
        public String btnImage;
        public String btnText;
        public String followId;                 //跟单id
        public String serviceCode;              //服务code
        public String extraInfo;                //额外信息
    }

}
