/*
 * Groups welfare entries under titles; only contentList is read when the header is built.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;
import java.util.List;

public class ProductGoodLayoutWalfare implements Serializable {
    public String title;
    public String fullTitle;

    public List<ProductGoodLayoutWalfareBean> contentList;
}
