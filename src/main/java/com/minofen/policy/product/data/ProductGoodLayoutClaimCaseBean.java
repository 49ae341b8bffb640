/*
 * Holds one claim case: its titles, a header image and content entries, of which only the
 * displayed ones reach the page.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;
import java.util.List;

public class ProductGoodLayoutClaimCaseBean implements Serializable {
    public String title;
    public String subTitle;
    public String headImg;
    public String description;
    public List<ProductGoodLayoutClaimContentListBean> contentList;
}
