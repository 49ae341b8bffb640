/*
 * Shapes the question-and-answer call. The request is empty, and the response's resultData holds a
 * title, a more-link and a list of question entries.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class ImmediateAskInfo implements Serializable {

    //请求
    public static class ImmediateAskInfoRequest extends Request {

    }

    //响应
    public static class ImmediateAskInfoResponse extends Response {
        public ResultData resultData;
    }

    public static class ResultData implements Serializable {
        public String title;
        public String moreUrl;
        public ArrayList<QaList> qaList;
    }

    /**
     * One entry: q and a hold the question and answer text, alongside a link, a user name and
     * icon, and qaNumber as a string.
     */
    public static class QaList implements Serializable {
        public String q;//问题
        public String a;//回答
        public String qaUrl;
        public String userName;
        public String qaNumber;
        public String userIcon;
    }
}
