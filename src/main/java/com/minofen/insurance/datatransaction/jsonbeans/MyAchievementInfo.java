/*
 * Holds one achievement's fields and turns its status code into a label.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class MyAchievementInfo {
    public String achievementName;
    public String achievementRule;
    public String achievementImgUrl;
    public String achievementStatus;
    public String achievementPercent;


    /**
     * Maps "1" to 进行中, "2" to 已达标 and "3" to 未开始, and returns an empty string for any other code.
     * achievementStatus must be non-null, since equals is called on it.
     */
    public String getStatusString() {
        String status = "";
        if (achievementStatus.equals("1")) {
            status = "进行中";
        } else if (achievementStatus.equals("2")) {
            status = "已达标";
        } else if (achievementStatus.equals("3")) {
            status = "未开始";
        }
        return status;
    }
}
