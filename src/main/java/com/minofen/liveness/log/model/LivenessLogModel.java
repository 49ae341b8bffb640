/*
 * A plain holder for one liveness log record: its type, time and content, all kept as text, plus a
 * success flag, each written through its own setter with no checking or conversion.
 */
package com.minofen.liveness.log.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LivenessLogModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logType;

    private String logTime;

    private String logContent;

    private boolean success;

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
