/*
 * Holds a history query as a start time, an end time and an int sex value, each read only through
 * getters and 0 when unset.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class PelreRexHistoryWebRequest implements Serializable {
    private long startTime;
    private long endTime;
    private int sex;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSex() {
        return sex;
    }
}
