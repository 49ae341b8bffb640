/*
 * Response body of the home product list: result carries one banner CMS item and the list of
 * HomeProductListContent groups shown below it.
 */
package com.minofen.insurance.homepage.product.data;

import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.List;

public class HomeProductListInfo extends ResponseBase {
    public HomeProductListResult result;

    public static class HomeProductListResult implements Serializable {
        public CmsResourceBean.DataBean banner;
        public List<HomeProductListContent> contents;
    }

}
