package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

/**
 * 专题列表
 */
public class ZhuanTiList extends ArrayList<ZXZhuanTiDto> {

}
