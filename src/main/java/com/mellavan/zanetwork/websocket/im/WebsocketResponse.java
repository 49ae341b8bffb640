/*
 * Holds one websocket response: message id, type, status, result, return code, hash and the fields
 * m and c. It also holds a flag saying whether the underlying request returned normally. The flag
 * is stored as the string "1" or "0" but read and written through boolean accessors. The KEY_
 * constants give a string name for each of the eight response fields. The whole object can cross
 * Android component boundaries as a Parcelable.
 */
package com.mellavan.zanetwork.websocket.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function:返回的数据结构
 */
public class WebsocketResponse implements Parcelable {

    /**
     * These eight names match the eight response fields one to one; requestResult has no key.
     */
    public static final String KEY_WSTYPE = "wstype";
    public static final String KEY_MSGID = "msgid";
    public static final String KEY_RESULT = "result";
    public static final String KEY_STATUS = "status";
    public static final String KEY_WSHASH = "wshash";
    public static final String KEY_C ="c";
    public static final String KEY_M ="m";
    public static final String KEY_RETURN_CODE ="returnCode";

    /**
     * 底层的请求是否正常返回，"1"为成功，"0"为失败
     */
    private String requestResult = "0";

    /**
     * wstype :
     * msgid :
     * status :
     * result :
     * returnCode :
     */

    private String msgid;
    private String status;
    private String result;
    private String returnCode;

    private String wstype;
    private String wshash;
    private String m;
    private String c;

    /**
     * 当前请求的回执码
     */
    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public boolean isRequestResult() {
        // Compares the stored string with "1". For example, after setRequestResult(true) the field
        // is "1" and this returns true, while "0" returns false.
        return requestResult.equals("1") ? true : false;
    }

    public void setRequestResult(boolean requestResult) {
        if (requestResult) {
            this.requestResult = "1";
        } else {
            this.requestResult = "0";
        }
    }

    public String getWshash() {
        return wshash;
    }

    public void setWshash(String wshash) {
        this.wshash = wshash;
    }

    public String getWstype() {
        return wstype;
    }

    public void setWstype(String wstype) {
        this.wstype = wstype;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public WebsocketResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requestResult goes first, followed by the eight response fields. The parcel constructor
        // reads them back in this exact order.
        dest.writeString(this.requestResult);
        dest.writeString(this.msgid);
        dest.writeString(this.status);
        dest.writeString(this.result);
        dest.writeString(this.returnCode);
        dest.writeString(this.wstype);
        dest.writeString(this.wshash);
        dest.writeString(this.m);
        dest.writeString(this.c);
    }

    protected WebsocketResponse(Parcel in) {
        this.requestResult = in.readString();
        this.msgid = in.readString();
        this.status = in.readString();
        this.result = in.readString();
        this.returnCode = in.readString();
        this.wstype = in.readString();
        this.wshash = in.readString();
        this.m = in.readString();
        this.c = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebsocketResponse> CREATOR = new Creator<WebsocketResponse>() {
        @Override
        public WebsocketResponse createFromParcel(Parcel source) {
            return new WebsocketResponse(source);
        }

        @Override
        public WebsocketResponse[] newArray(int size) {
            return new WebsocketResponse[size];
        }
    };
}
