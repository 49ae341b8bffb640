/*
 * Plain holder of the style values that CursorPagerView.setupPager passes to setTitleStyle and
 * setCursorStyle. Int sizes are dp and are converted to px there, and color fields are strings
 * given to Color.parseColor. Unset fields stay 0 or null: a 0 size gives a zero-px view, and a
 * null color either fails to parse and is skipped or, for the title and container colors, keeps
 * the current color.
 */
package com.minofen.finance.msh.component.cursorpagerview;

/**
 * cursor style holder
 */
public class CursorStyle {

    private int titleHeight; //dp

    private String titleBackgroundColor;

    /**
     * Null or empty keeps CursorPagerView's default normal title color; the same holds for
     * titleSelectedColor.
     */
    private String titleNormalColor;

    private String titleSelectedColor;

    private int cursorHeight; //dp

    private int cursorWidth; //dp

    private String cursorColor;

    /**
     * Null or empty leaves the cursor strip background unchanged.
     */
    private String containerColor;

    private int lineHeight; //dp

    private String lineColor;

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public String getTitleNormalColor() {
        return titleNormalColor;
    }

    public void setTitleNormalColor(String titleNormalColor) {
        this.titleNormalColor = titleNormalColor;
    }

    public String getTitleSelectedColor() {
        return titleSelectedColor;
    }

    public void setTitleSelectedColor(String titleSelectedColor) {
        this.titleSelectedColor = titleSelectedColor;
    }

    public int getCursorWidth() {
        return cursorWidth;
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
    }

    public int getCursorHeight() {
        return cursorHeight;
    }

    public void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    public String getCursorColor() {
        return cursorColor;
    }

    public void setCursorColor(String cursorColor) {
        this.cursorColor = cursorColor;
    }

    public String getContainerColor() {
        return containerColor;
    }

    public void setContainerColor(String containerColor) {
        this.containerColor = containerColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

}
