/*
 * Response model for two marketing sections on the homepage, each a list of items plus one "more"
 * entry. The selectGoods list uses HomeMarketItem, which carries price parts, while businessZone
 * reuses the plain HomeItemData card. All types are Serializable data holders with no logic.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeMarketResponse extends ResponseBase {
    public HomeNewsResult result;

    public static class HomeNewsResult implements Serializable {
        public HomeMarketProduct  selectGoods;  //　营销服务
        public HomeCompanyProduct businessZone; //　营销产品
    }

    public static class HomeMarketProduct implements Serializable {
        public List<HomeMarketItem> dataList;
        public HomeItemMore moreInfo;

    }

    public static class HomeCompanyProduct implements Serializable {
        public List<HomeItemData> dataList;
        public HomeItemMore moreInfo;

    }

    public static class HomeMarketItem implements Serializable {
        public String materialId;                //素材id
        public String currencySymbol;            //价格类型
        public String imageUrl;                  //图片url
        public String money;                     //金额
        public String gotoUrl;                   //跳转url
        public String materialName;              //素材名字
        /**
         * The price arrives as three separate strings (symbol, money and unit), none of which is
         * parsed as a number here.
         */
        public String unit;                      //价格单位
        public String isNeedLogin;                //点击事件是否需要先登录
    }


}
