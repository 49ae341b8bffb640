/*
 * Names an ArrayList of ZXCourseTypeInfo entries as its own type, adding no members.
 */
package com.minofen.insurance.homepage.zixun.data;

import java.util.ArrayList;

public class ZXCourseTypeList extends ArrayList<ZXCourseTypeInfo> {
}
