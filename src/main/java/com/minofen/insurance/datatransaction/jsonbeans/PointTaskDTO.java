/*
 * Holds one point task in private fields behind getters and setters. The nested PointTask wraps a
 * single PointTaskDTO in a public field.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class PointTaskDTO implements Serializable {

    private String taskCode;
    private String taskName;
    private String taskDesc;
    private String point;
    private String buttonText;
    private String taskUrl;

    /**
     * Starts as an empty string, while every other field starts as null, so getTaskImageUrl
     * returns "" until the setter replaces it.
     */
    private String taskImageUrl = "";

    private String opType;

    public String getTaskImageUrl() {
        return taskImageUrl;
    }

    public void setTaskImageUrl(String taskImageUrl) {
        this.taskImageUrl = taskImageUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    /**
     * Wraps exactly one PointTaskDTO as an outer object; its pointTaskDTO field stays null unless
     * assigned.
     */
    public static class PointTask implements Serializable{
        public PointTaskDTO pointTaskDTO;
    }
}
