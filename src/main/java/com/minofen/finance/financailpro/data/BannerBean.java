package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 理财列表页的banner
 */
public class BannerBean extends ResponseBase {

    public ArrayList<Info> result;

    public BannerBean() {
    }

    public static class Info {
        public String bannerUrl;
        public String bannerName;

        public Info() {
        }
    }
}
