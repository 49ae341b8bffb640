/*
 * Models the home recommendation reply as plain public fields: a result holding a list of sections
 * plus one "more" entry, where each section can carry articles, products and a single question.
 * All nested types are Serializable, so the whole tree can be serialized together.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendResponse extends ResponseBase {
    public HomeRecommendResult result;

    public static class HomeRecommendResult implements Serializable {

        /**
         * Sections keep the order in which the reply lists them; nothing here sorts or filters
         * them.
         */
        public List<HomeRecommendLabel> dataList;
        public HomeRecommendMore        moreInfo;

    }

    public static class HomeRecommendMore implements Serializable {

        public String moreIcon;
        public String materialId;
        public String moreText;
        public String moreUrl;
        public String title;
    }

    /**
     * Prices stay as strings (price, priceUnit, priceSuffix, customPrice), so this type does no
     * numeric parsing or formatting.
     */
    public static class HomeRecommendProduct implements Serializable {

        public String gotoUrl;
        public String customPrice;
        public String imageUrl;
        public String markText;
        public String materialDesc;
        public String materialId;
        public String picture;
        public String price;
        public String priceSuffix;
        public String priceUnit;
        public String productName;
    }

    public static class HomeRecommendQuestion implements Serializable {

        public String label;
        public String materialId;
        public String title;
        public String url;
    }

    public static class HomeRecommendArticle implements Serializable {

        public String gotoUrl;
        public String imageUrl;
        public String markIcon;
        public String materialId;
        public String subTitle;
        public String title;
    }

    /**
     * One recommendation section; it may fill any mix of articleList, productList and qa, and
     * nothing here enforces which.
     */
    public static class HomeRecommendLabel implements Serializable {

        public List<HomeRecommendArticle>  articleList;
        public String                      materialId;
        public String                      materialName;
        public List<HomeRecommendProduct>  productList;
        public HomeRecommendQuestion       qa;
    }
}
