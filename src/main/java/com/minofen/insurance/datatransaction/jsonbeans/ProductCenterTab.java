package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * ProductCenterTab: the catalogs (programs) that the product center shows as tabs.
 */
public class ProductCenterTab implements Serializable {

    public static class ProductCenterTabRequest extends Request {
    }

    public static class ProductCenterTabResponse extends Response {

        private static final long serialVersionUID = 1L;

        public Program[] programList;
    }

    /**
     * One catalog: its code, its tab title and its picture and page.
     */
    public static class Program implements Serializable {

        private static final long serialVersionUID = 1L;

        public String code;
        public String title;
        public String materialId;
        public String icoImgUrl;
        public String channelUrl;
        public String seoDesc;
    }
}
