package com.minofen.base.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器响应的基类，所有响应POJO均继承自此类
 * <p>
 * returnCode 为 0 或 200 视为成功；responseRaw 保存原始响应文本（由 RequestTask/NetworkTask 赋值，不参与反序列化）。
 */
public class ResponseBase implements Parcelable {

    public int returnCode;

    public String returnMsg;

    public String responseRaw;

    public ResponseBase() {
    }

    /**
     * 子类先调用此构造，再读自己的字段：顺序与 writeToParcel 一致
     */
    protected ResponseBase(Parcel in) {
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    /** returnCode 为 0 或 200 时成功 */
    public boolean isSuccess() {
        return returnCode == 0 || returnCode == 200;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public static final Creator<ResponseBase> CREATOR = new Creator<ResponseBase>() {
        @Override
        public ResponseBase createFromParcel(Parcel source) {
            return new ResponseBase(source);
        }

        @Override
        public ResponseBase[] newArray(int size) {
            return new ResponseBase[size];
        }
    };
}
