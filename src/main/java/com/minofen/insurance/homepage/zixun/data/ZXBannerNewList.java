package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

/**
 * Description  : 资讯广告banner
 */
public class ZXBannerNewList extends ArrayList<ZXBannerNew> {
}
