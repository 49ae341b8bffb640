/*
 * Serializable bean for one file entry: its name, URL, an int count and a delete-button flag, each
 * with a plain getter and setter that never checks values.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;

public class FileModel implements Serializable {

    private String name;
    private String fileUrl;
    private int count;
    /**
     * Starts false, so a new entry hides its delete button until set.
     */
    private boolean showDelBtn = false;

    public int getCount() {
        return count;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isShowDelBtn() {
        return showDelBtn;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
    }
}
