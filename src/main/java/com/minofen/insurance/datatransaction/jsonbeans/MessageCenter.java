/*
 * Holds the beans for the message center calls: unread count, message-type list, message list and
 * user operation, each as a request and response pair. Requests extend Request and responses
 * extend Response. All fields are public Strings, or arrays and lists of nested beans. The nested
 * Message differs from the top-level Message class in the same package, so code that imports both
 * must qualify one.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageCenter {

    public static class UnReadMsgRequest extends Request {

    }

    public static class UnReadMsgResponse extends Response {
        public String count;
        public String redPoint; //消息推送开关
    }

    public static class MessageTypeRequest extends Request {

        /**
         * By default the request asks for no paging and sends page 1 with a size of 100. A caller
         * that only changes isNeedPage to "1" still sends those two values.
         */
        public String isNeedPage = "0"; //0:没有分页　１：有分页  没有分页时，后三个参数无视
        public String currPage = "1";
        public String pageSize = "100";
    }

    public static class MessageTypeResponse extends Response implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public MessageType[] messageTypeList;
    }

    public static class MessageType implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public String code;       // 是	1001	消息类型编号
        public String titile;     // 是	充值成功	消息类型标题
        public String imageUrl;   // 是	标题图片地址
        public String desc;       // 是	病历室	描述
        public String goToUrl;    // 是	点击之后跳转地址
        public String messageCount;        // 是	1	未读消息数量
        public String publishTime;         // 是	hh:mm	最新消息发布时间
    }

    public static class MessageListRequest extends Request {

        public String messageCode;//是	1001	消息类型编号
        /**
         * Unlike MessageTypeRequest, these paging fields have no defaults and stay null unless
         * set.
         */
        public String isNeedPage; //0:没有分页　１：有分页  没有分页时，后三个参数无视
        public String currPage;
        public String pageSize;
    }

    public static class MessageListResponse extends Response implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public ArrayList<Message> messageList;
    }

    public static class Message implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public String code;//消息编号
        public String titile;   //类型标题
        public String imageUrl;       //标题图片地址
        public String desc;      //描述
        public String goToUrl;    //点击之后跳转地址
        public String content;        //消息内容
        public String publishTime;         //发布时间
        public String showType;         //是	0：文本，1：图片
        public String materialId;
    }

    public static class UserOperationRequest extends Request {

        public String operationType;
        public String materialId;
        public String operationKey;
        public String type;
    }

    public static class UserOperationResponse extends Response {

    }
}
