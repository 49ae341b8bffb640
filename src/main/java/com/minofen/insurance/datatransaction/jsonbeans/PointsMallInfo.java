/*
 * Request and response for the points mall. The request is empty, and the response holds a title,
 * a more-link and a list of goods, each with an icon, name, point cost and link.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取积分商城数据
 */
public class PointsMallInfo implements Serializable {

    //请求
    public static class PointsMallRequest extends Request {

    }

    //响应
    public static class PointsMallResponse extends Response {
        public PointGoods pointGoods;
    }

    public static class PointGoods implements Serializable {
        public String moreUrl;
        public String title;
        public ArrayList<GoodsList> goodsList;
    }

    /**
     * Each GoodsList object is a single item; the list itself is goodsList in PointGoods.
     */
    public static class GoodsList implements Serializable {
        public String icon;
        public String goodsName;
        public String point;
        public String url;
    }
}
