/*
 * Serializable group of home product list content, holding news items, one video item, a goods
 * list and a category name; ProductVideoBean adds text fields and a play count string to a CMS
 * item.
 */
package com.minofen.insurance.homepage.product.data;

import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.List;

public class HomeProductListContent implements Serializable {
    public List<CmsResourceBean.DataBean> newsContent;
    public ProductVideoBean videoContent;
    public List<HomeProductListGoodBean> goodsList;
    public String categoryName;

    public static class ProductVideoBean extends CmsResourceBean.DataBean implements Serializable {
        public String descripPop;
        public String descrip;
        public String playNum;
    }

}
