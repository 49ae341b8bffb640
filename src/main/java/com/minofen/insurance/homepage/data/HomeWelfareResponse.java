/*
 * Response for the homepage welfare block: a gift icon URL and a list of CmsResourceBean.DataBean
 * entries, both private and read through getters.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.CmsResourceBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-福利
 */
public class HomeWelfareResponse extends ResponseBase {

    public ResultWrapper result;

    public class ResultWrapper implements Serializable {
        private String      giftIcon;
        private List<CmsResourceBean.DataBean> dataList;

        /**
         * Returns giftIcon; the getter's name differs from the field it reads.
         */
        public String getImageUrl() {
            return giftIcon;
        }

        public List<CmsResourceBean.DataBean> getData() {
            return dataList;
        }
    }

}
