package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

/**
 * Description  : 知啊点睛处的banner
 */
public class ZXBannerNewList2 extends ArrayList<ZXBannerNew> {
}
