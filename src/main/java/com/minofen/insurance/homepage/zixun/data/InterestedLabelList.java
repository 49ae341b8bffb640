/*
 * A concrete ArrayList of ZXTagDto entries that adds no members.
 */
package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

public class InterestedLabelList extends ArrayList<ZXTagDto> {
}
