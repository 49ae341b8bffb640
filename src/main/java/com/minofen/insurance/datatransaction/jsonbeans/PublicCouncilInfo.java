/*
 * Request and response for one discussion item. The request is empty, and the response's
 * discussData holds a title, image, topic, content, description and target link, all strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 公议堂
 */
public class PublicCouncilInfo implements Serializable {

    //请求
    public static class PublicCouncilInfoRequest extends Request {

    }

    //响应
    public static class PublicCouncilInfoResponse extends Response {
        public DiscussData discussData;
    }

    public static class DiscussData implements Serializable {
        public String title;
        public String imgUrl;
        public String topic;
        public String content;
        public String describe;
        public String gotoUrl;
    }

}
