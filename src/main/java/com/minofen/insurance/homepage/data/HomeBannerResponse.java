/*
 * Response body whose result groups banner items into three lists plus a single daily report item;
 * each item carries image addresses, link, identifiers and display strings, all as plain text.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class HomeBannerResponse extends ResponseBase {
    public HomeBannerResult result;

    public static class HomeBannerResult implements Serializable {
        public List<HomeBannerItem> commonBannerList;
        public List<HomeBannerItem> promotionBannerList;
        public List<HomeBannerItem> promotionBanner;
        public HomeBannerItem dailyReportNews;
    }

    public static class HomeBannerItem implements Serializable{
        public String imageUrl;
        public String serviceCode;
        public String materialId;
        public String gotoUrl;
        /**
         * Stored as a string, not a boolean, and nothing in this class parses it.
         */
        public String isNeedLogin;
        public String extraInfo;
        public String markInfo;
        public String materialDesc;
        public String gifImageUrl;
        public String materialName;
    }
}
