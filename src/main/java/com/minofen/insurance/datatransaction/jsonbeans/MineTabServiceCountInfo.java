/*
 * Beans for querying counts by menu type. The request lists menu types such as "1" for awaiting
 * payment or "2" for pending. The response returns one PromptConutInfoBean for each type, holding
 * that type's count as a String, plus a return code and message.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 用于查询黄点数
 */

public class MineTabServiceCountInfo implements Serializable {

    public static class MineTabServiceCountRequest extends Request {

        public List<String> menuType; //待支付:"1" ,待处理:"2"
    }

    public static class MineTabServiceCountResponse extends Response {

        public List<PromptConutInfoBean> promptConutInfo;
        public String returnCode;
        public String returnMsg;


        public static class PromptConutInfoBean{
            public String menuType; //待支付:"1" ,待处理:"2"
            public String notClickConut; //黄点数
        }
    }
}
