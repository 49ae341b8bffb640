/*
 * Plain record of one user action: its name, a mark, the time it happened, and a free-form map of
 * extra data, exposed through getters and setters.
 */
package com.minofen.statisticslib.model;

import com.google.gson.Gson;

import java.util.Map;

/**
 * UserEvent
 */

public class UserEvent {
    private String actionName;
    private String actionMark;//对应的event Value
    private long actionTimeStamp;//发生事情的时间
    /**
     * Values are typed Object, so how each one serializes depends on its runtime type.
     */
    private Map<String, Object> data;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public long getActionTimeStamp() {
        return actionTimeStamp;
    }

    public void setActionTimeStamp(long actionTimeStamp) {
        this.actionTimeStamp = actionTimeStamp;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public String getActionMark() {
        return actionMark;
    }

    public void setActionMark(String actionMark) {
        this.actionMark = actionMark;
    }
}
