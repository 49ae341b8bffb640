/*
 * Data holder extending BaseModel that groups several sections as public fields: questions with a
 * header and items, banners, user asset figures, a banner type, a default header and a high-profit
 * block. The nested classes are inner rather than static, so each instance of them needs an
 * enclosing OptimalFinanceModel.
 */
package com.minofen.finance.model;

import java.util.List;

public class OptimalFinanceModel extends BaseModel {
    public Questions questions;
    public List<BaseModel> banners;
    public UserAsset userAsset;
    public String bannerType;
    public DefaultHeader defaultHeader;
    public HighProfit highProfit;

    public class Questions {
        public BaseModel header;
        public List<BaseModel> items;
    }

    public class SpareOne {}

    public class SpareTwo {}

    public class HighProfit {
        public String title;
        public String subtitle;
        public String amount;
        public String rate;
        public String description;
    }

    public class UserAsset {
        public String title;
        public String amount;
        public String subtitle;
        public String unit;
    }

    public class DefaultHeader {
        public String title;
        public String subtitle;
        public String icon;
        public String link;
    }
}
