package com.pelrerex.sdk.manager;

/**
 * Outcome of one request to a device. status 0 is success; -1 not connected, -2 no reply in time,
 * -3 a reply that reports failure, -4 Bluetooth off.
 */
public class CallbackData<T> {

    private short callbackType;
    private byte msgType;
    private short notifyType;
    private short status;
    private Object data;
    private T result;

    public void setCallbackType(short callbackType) {
        this.callbackType = callbackType;
    }

    public short getCallbackType() {
        return callbackType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public void setNotifyType(short notifyType) {
        this.notifyType = notifyType;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public short getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * The reply's message as it came from the device.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        this.result = (T) result;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CallbackData{callbackType=" + callbackType + ", msgType=" + msgType + ", notifyType=" + notifyType
                + ", status=" + status + ", result=" + result + "}";
    }
}
