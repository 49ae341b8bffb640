/*
 * Serializable holder for a "more" entry: a title, its text, the URLs it links to and the material
 * id it belongs to.
 */
package com.minofen.insurance.homepage.data;

import java.io.Serializable;

public class HomeItemMore implements Serializable {
        public String gotoUrl;              //下一页跳转
        public String title;                //更多的活动名称
        public String moreText;             //更多的文字内容
        public String moreUrl;              //更多的url
        public String materialId;           //更多的素材id
    }
