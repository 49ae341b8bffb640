/*
 * Holds a user's medal summary: score, total medal count, point-shop link and image, a rule link
 * and a list of Medal entries, each through a getter and setter.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.util.List;

public class MedtalInfo {

    private String myScore;
    private String totalMedals;

    private String pointShopUrl;
    private String pointShopImg;

    private String medalRuleUrl;


    /**
     * Holds the Medal objects that supply the per-medal labels; it stays null until set.
     */
    private List<Medal> medals;

    public String getMyScore() {
        return myScore;
    }

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    public String getTotalMedals() {
        return totalMedals;
    }

    public void setTotalMedals(String totalMedals) {
        this.totalMedals = totalMedals;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public String getPointShopUrl() {
        return pointShopUrl;
    }

    public void setPointShopUrl(String pointShopUrl) {
        this.pointShopUrl = pointShopUrl;
    }

    public String getPointShopImg() {
        return pointShopImg;
    }

    public void setPointShopImg(String pointShopImg) {
        this.pointShopImg = pointShopImg;
    }

    /**
     * getMedalRule and setMedalRule read and write the medalRuleUrl field, so the property name
     * callers see differs from the field name.
     */
    public String getMedalRule() {
        return medalRuleUrl;
    }

    public void setMedalRule(String medalRule) {
        this.medalRuleUrl = medalRule;
    }
}
