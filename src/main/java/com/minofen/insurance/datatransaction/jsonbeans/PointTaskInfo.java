/*
 * Request and response for fetching a points task. The request is empty, and the response carries
 * one task's title, details, link and point value as a string.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 获取积分任务
 */
public class PointTaskInfo implements Serializable {

    //请求
    public static class PointTaskInfoRequest extends Request {

    }

    //响应
    public static class PointTaskInfoResponse extends Response {
        public PointTask pointTask;
    }

    public static class PointTask  implements Serializable{
        public String title;
        public String taskDetails;
        public String url;
        public String point;
    }
}
