package com.minofen.base.network;

import com.google.gson.annotations.SerializedName;

/**
 * 版本1接口的响应：提示信息放在 message 字段中，
 * RequestTask/NetworkTask 在 apiVersion 为 1 时把它拷到 ResponseBase.returnMsg。
 */
public class ResponseBaseV1 extends ResponseBase {

    @SerializedName("message")
    public String returnMsg;
}
