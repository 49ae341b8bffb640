/*
 * Serializable holder for one homepage material card: its texts, image URLs, jump target and a
 * login flag stored as a String. It has no behaviour of its own.
 */
package com.minofen.insurance.homepage.data;

import java.io.Serializable;

public class HomeItemData implements Serializable{
        public String materialId;           //素材id
        public String serviceName;          //服务名称
        public String imageUrl;             //素材图片
        public String gotoUrl;              //下一页跳转
        public String markIcon;             //角标图片url
        public String btnText;              //按钮文字
        public String materialName;         //素材名称
        public String materialDesc;         //素材描述
        public String isNeedLogin;          //点击事件是否需要先登录
    }
