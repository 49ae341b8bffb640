package com.minofen.insurance.data.findv3;

import com.minofen.base.network.ResponseBase;

/**
 * Pairs one ProductInfo in attributes with an integer in obj; every product field is a string.
 */
public class FindProductResponse extends ResponseBase {
    public static class ProductInfo extends ResponseBase {
        public String productImg;
        public String productDesc;
        public String productTitle;
        public String productUrl;
        /**
         * A string, not a number, so parse it before any price arithmetic.
         */
        public String salePrice;
        public String jfMallUrl;
        public String jfUrl;
    }

    public ProductInfo attributes;
    public int obj;
}
