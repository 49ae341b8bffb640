/*
 * Holds the personal page's menu data: a background image URL, a list of MineMenuItem bars, and a
 * result code and message, all with getters and setters.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MineMeunInfo implements Serializable {

    private String backgroundImgUrl = "";

    private ArrayList<MineMenuItem> menuBar;

    private String resultCode = "";
    private String resultMsg = "";

    /**
     * Builds the text from backgroundImgUrl followed by the bars' toString, skipping the bars when
     * menuBar is null, then passes the result through StringUtils.sanitize. If backgroundImgUrl
     * has been set to null and bars exist, the text begins with "null".
     */
    @Override
    public String toString() {
        String temp = backgroundImgUrl;
        if (menuBar != null) {
            temp += menuBar.toString();
        }
        return StringUtils.sanitize(temp);
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setMenuBar(ArrayList<MineMenuItem> menuBar) {
        this.menuBar = menuBar;
    }

    public ArrayList<MineMenuItem> getMenuBar() {
        return menuBar;
    }
}
