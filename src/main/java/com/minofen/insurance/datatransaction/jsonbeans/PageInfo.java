package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * Paging of a seckill goods list: the page answered, its size, whether more pages follow
 * (morePage 1), or, for a list without paging, its background colour.
 */
public class PageInfo implements Serializable {

    private int currentPage;
    private int pageSize;
    private int morePage;
    private String color;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMorePage() {
        return morePage;
    }

    public void setMorePage(int morePage) {
        this.morePage = morePage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
