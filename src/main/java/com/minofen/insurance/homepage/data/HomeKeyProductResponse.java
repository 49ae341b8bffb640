/*
 * Response model for the list of key products shown at the top of the homepage. Each product is a
 * Serializable bean of display texts, image and jump URLs, button settings and two boolean flags.
 * It holds data only and has no methods.
 */
package com.minofen.insurance.homepage.data;

import android.annotation.SuppressLint;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部关键产品集合
 */
@SuppressLint("ParcelCreator")
public class HomeKeyProductResponse extends ResponseBase {
    public List<HomeKeyProductBean> result;

    public static class HomeKeyProductBean implements Serializable {
        public String type;//类型
        public String id;
        public String imageUrl;//产品图片
        public String titleTag;
        public String title;//产品名称
        /**
         * Unlike most fields here, showUp and redDot are real booleans, so a field that is never
         * set stays false.
         */
        public boolean showUp;//是否显示为上市
        public String price;//价格
        public String descrip1;//描述1
        public String descrip2;//描述2
        public String jumpUrl;//产品跳转链接
        public String cardPic;
        public String btnIcon;//按钮图标
        public String btnValue;//按钮名字
        public String btnUrl;//按钮跳转链接
        public String btnCode;
        public String offerCode;
        public boolean redDot;

        public String cardurl;//卡券跳转链接
        public String subTitle1;
        public String subTitle2;
        public String tabName;
        public String tabPic;


    }

}
