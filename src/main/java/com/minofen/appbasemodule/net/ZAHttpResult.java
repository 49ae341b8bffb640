package com.minofen.appbasemodule.net;

/**
 * 一次数据请求的结果：ZADataResultCode/Msg 为业务结果（0 为成功），
 * HttpResultMsg 为传输层信息，obj 为解析出的数据，extraObj 为发起请求的命令等附带对象。
 */
public class ZAHttpResult {

    private int ZADataResultCode = -1;
    private String ZADataResultMsg = "";
    private String httpResultMsg = "";
    private Object obj;
    private Object extraObj;

    public int getZADataResultCode() {
        return ZADataResultCode;
    }

    public void setZADataResultCode(int code) {
        this.ZADataResultCode = code;
    }

    public String getZADataResultMsg() {
        return ZADataResultMsg;
    }

    public void setZADataResultMsg(String msg) {
        this.ZADataResultMsg = msg;
    }

    public String getHttpResultMsg() {
        return httpResultMsg;
    }

    public void setHttpResultMsg(String msg) {
        this.httpResultMsg = msg;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }
}
