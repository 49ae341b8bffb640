/*
 * Holds one medal's data through getters and setters. getMedalStatus turns the stored status code
 * into a display label, while getMedalStatusCode returns the raw code.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class Medal implements Serializable {

    private String medalName;

    private String medalCode;

    private String medalStatus;
    private String medalImg;
    private String fetchDate;
    private String medalScore;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalCode() {
        return medalCode;
    }

    public void setMedalCode(String medalCode) {
        this.medalCode = medalCode;
    }

    /**
     * Maps "0" to 未获取, "1" to 未兑换 and "2" to 已兑换. Any other code falls back to 未获取, the initial
     * value, so "1" gives 未兑换 and "5" gives 未获取. medalStatus must be set before this is called,
     * since equals is called on the field itself.
     */
    public String getMedalStatus() {
        String status = "未获取";
        if (medalStatus.equals("0")) {
            status = "未获取";
        } else if (medalStatus.equals("1")) {
            status = "未兑换";
        } else if (medalStatus.equals("2")) {
            status = "已兑换";
        }
        return status;
    }

    public String getMedalStatusCode() {
        return medalStatus;
    }

    /**
     * Stores the raw code that both status getters read.
     */
    public void setMedalStatus(String medalStatus) {
        this.medalStatus = medalStatus;
    }

    public String getMedalScore() {
        return medalScore;
    }

    public void setMedalScore(String medalScore) {
        this.medalScore = medalScore;
    }

    public String getFetchDate() {
        return fetchDate;
    }

    public void setFetchDate(String fetchDate) {
        this.fetchDate = fetchDate;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }
}
