/*
 * Integer codes for a point's three states: normal, selected and wrong.
 */
package com.minofen.insurance.ui.view.common;

public class Constants {
    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;
}
