/*
 * An ArrayList of ZXwenZhangNeiRongDto items that adds no members or behavior.
 */
package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

public class ZXBannerList extends ArrayList<ZXwenZhangNeiRongDto> {
}
