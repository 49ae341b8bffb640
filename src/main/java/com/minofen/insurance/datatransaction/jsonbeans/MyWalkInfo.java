/*
 * Holds a walking task's data and has no setters; every getter returns a fallback in place of an
 * empty value. Each getter checks its field with StringUtils.isEmpty. Counts, the amount and the
 * join flag fall back to "0", userPosition falls back to "1", and text and links fall back to an
 * empty string. The two int getters pass non-empty values to StringUtils.parseInt with 0 as the
 * second argument.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import com.minofen.appbasemodule.StringUtils;

import java.io.Serializable;

public class MyWalkInfo implements Serializable {

    private String sumInsured;       // 是               保额
    private String walkCount;        // 是               今日步数
    private String walkGoal;         // 是               完成目标步数
    private String start;            // 是               出发点
    private String destination;      // 是               目的地
    private String posiImgUrl;       // 是               位置图标Url
    private String userPosition;     // 是               用户地位(1出发地，2目的地)
    private String goToUrl;          // 是               活动详情url
    private String toHelpUrl;        // 是               领取帮帮卡链接，跳帮帮卡页面，站主
    /**
     * Starts at "0", the same value getIsJoin returns for an empty flag, so an unset or blank flag
     * reads the same as not joined.
     */
    private String isJoin = "0";     // 是               参加该活动，参加为"1"

    private String taskStatus; //任务状态
    private String taskExpiryDate;//任务到期时间
    private String taskPrompt;//任务提示

    private String prompt;//行走约束说明规则描述

    private String kilometerRule;//行走约束公里规则

    private String sumWalk;//累计行走

    public String getSumInsured() {
        if (StringUtils.isEmpty((CharSequence) sumInsured)) return "0";
        return sumInsured;
    }

    public String getWalkCount() {
        if (StringUtils.isEmpty((CharSequence) walkCount)) return "0";
        return walkCount;
    }

    public String getWalkGoal() {
        if (StringUtils.isEmpty((CharSequence) walkGoal)) return "0";
        return walkGoal;
    }

    public String getStart() {
        if (StringUtils.isEmpty((CharSequence) start)) return "";
        return start;
    }

    public String getDestination() {
        if (StringUtils.isEmpty((CharSequence) destination)) return "";
        return destination;
    }

    public String getPosiImgUrl() {
        if (StringUtils.isEmpty((CharSequence) posiImgUrl)) return "";
        return posiImgUrl;
    }

    public String getIsJoin() {
        if (StringUtils.isEmpty((CharSequence) isJoin)) return "0";
        return isJoin;
    }

    public String getUserPosition() {
        // An empty position falls back to "1", the starting point in the field's own note.
        if (StringUtils.isEmpty((CharSequence) userPosition)) return "1";
        return userPosition;
    }

    public String getGoToUrl() {
        if (StringUtils.isEmpty((CharSequence) goToUrl)) return "";
        return goToUrl;
    }

    public String getToHelpUrl() {
        if (StringUtils.isEmpty((CharSequence) toHelpUrl)) return "";
        return toHelpUrl;
    }

    /**
     * Callers reach taskStatus through this getter name as it is spelled.
     */
    public String getTaskStatsus() {
        if (StringUtils.isEmpty((CharSequence) taskStatus)) return "";
        return taskStatus;
    }

    public String getTaskExpiryDate() {
        if (StringUtils.isEmpty((CharSequence) taskExpiryDate)) return "";
        return taskExpiryDate;
    }

    public String getTaskPrompt() {
        if (StringUtils.isEmpty((CharSequence) taskPrompt)) return "";
        return taskPrompt;
    }

    public String getPrompt() {
        if (StringUtils.isEmpty((CharSequence) prompt)) return "";
        return prompt;
    }

    /**
     * An empty rule returns 1500 without parsing. Any other value goes to StringUtils.parseInt
     * with 0 as its second argument, so an empty field and a value that produces that fallback can
     * give different numbers.
     */
    public int getKilometerRule() {
        if (StringUtils.isEmpty((CharSequence) kilometerRule)) return 1500;
        return StringUtils.parseInt(kilometerRule, 0);
    }

    /**
     * Unlike getKilometerRule, the empty case here returns 0, the same number passed to parseInt,
     * so a missing total reads as zero.
     */
    public int getSumWalk() {
        if (StringUtils.isEmpty((CharSequence) sumWalk)) return 0;
        return StringUtils.parseInt(sumWalk, 0);
    }
}
