/*
 * Holds six string values for a websocket connection message: type, token, secret, data, unique
 * key and channel code. It can be passed between Android components as a Parcelable because it
 * writes and reads those strings in one fixed order.
 */
package com.mellavan.zanetwork.websocket.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectEntity implements Parcelable{

    //消息类型
    private String wstype;
    //令牌
    private String wstk = "";
    //秘钥
    private String sec;

    private String data;

    public ConnectEntity() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    private String uniqueKey;

    private String channelCode;

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getWstype() {
        return wstype;
    }

    public void setWstype(String wstype) {
        this.wstype = wstype;
    }

    public String getWstk() {
        return wstk;
    }

    public void setWstk(String wstk) {
        this.wstk = wstk;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }



    /**
     * Reads the six strings in exactly the order writeToParcel writes them; reordering one side
     * without the other shifts each later value into the wrong field.
     */
    protected ConnectEntity(Parcel in) {
        wstype = in.readString();
        wstk = in.readString();
        sec = in.readString();
        data = in.readString();
        uniqueKey = in.readString();
        channelCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wstype);
        dest.writeString(wstk);
        dest.writeString(sec);
        dest.writeString(data);
        dest.writeString(uniqueKey);
        dest.writeString(channelCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection to rebuild
     * instances and arrays from a parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<ConnectEntity> CREATOR = new Creator<ConnectEntity>() {
        @Override
        public ConnectEntity createFromParcel(Parcel in) {
            return new ConnectEntity(in);
        }

        @Override
        public ConnectEntity[] newArray(int size) {
            return new ConnectEntity[size];
        }
    };
}
