/*
 * Describes a rights listing made of benefit rows, plus extra attributes that carry a currentLevel
 * flag. Each row has a level, product type, texts, an image and a product list. Each product has a
 * claim status, prices kept as strings, and optional share info with a title, description, icon,
 * link and remaining count. None of these classes adds Parcel code of its own.
 */
package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindRightsResponse extends ResponseBase {

    public static class FindProductInfo extends ResponseBase {
        public long productId;    // 产品ID
        public int couponStatus;  // 领取状态
        public String productTitle; // 产品名称
        public String productDesc;  // 产品描述
        public String couponType;         // 券类型
        public String rewardProviderCode; //发券渠道编码
        public String productImg;   // 产品图片URL
        public String productUrl;   // 产品url
        public String price;      // 产品价格
        public String salePrice;  // 产品优惠价
        public ShareInfo shareInfo;   // 分享信息
    }

    public static class ShareInfo extends ResponseBase {
        public String title; // 分享标题
        public String desc;  // 分享描述
        public String imgUrl; // 分享图标
        public String href; // 分享地址
        public int leftCount;   //剩余次数
    }

    public static class FindRightsInfo extends ResponseBase {
        public int level;             // 等级
        public int productType;       // 产品类型
        public String benefitDesc;    // 权益描述
        public String benefitRule;    // 权益使用规则
        public String benefitImg;     // 权益标题图片
        public String benefitTitle;   // 权益标题
        public ArrayList<FindProductInfo> productList; // 产品列表
        /**
         * Copies every field into a new FindRightsInfo. productList is copied by reference, so
         * both objects share one list and any change to it is seen through either. A null source
         * throws NullPointerException.
         */
        public static FindRightsInfo clone(FindRightsInfo source) {
            FindRightsInfo info = new FindRightsInfo();
            info.level = source.level;
            info.productType = source.productType;
            info.productList = source.productList;
            info.benefitDesc = source.benefitDesc;
            info.benefitRule = source.benefitRule;
            info.benefitImg = source.benefitImg;
            info.benefitTitle = source.benefitTitle;
            return info;
        }
    }

    public static class ExtroInfo extends ResponseBase {
        public boolean currentLevel; // 用户等级信息
    }

    public ArrayList<FindRightsInfo> rows; // 权益列表
    public ExtroInfo attributes;
}
