/*
 * Nests the message kinds passed as the type argument of MessageListener.onMessage.
 */
package com.mellavan.zanetwork.websocket.im;

public class MessageEnum {

    public enum MsgType {
        CallBack,//返回
        Error,
        Open,
        Close,
        Login,
        Login_Failed,
        content
    }

}
