/*
 * Groups the request and response for sharing an insurance card; the outer class has no fields.
 * The request names an operation number, card id and share size, and the response returns share
 * text, a picture, a receiving link, an operation number and a return code with its message.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

/**
 * 描述：保险卡片的分享
 */
public class ShareInsuranceCard implements Serializable {

    public static class ShareCardRequest extends Request{

        public String operationNo;              //操作的订单号
        public String cardDefId;               //卡片ID
        public String shareSize;               //分享卡片的尺寸

    }

    public static class ShareCardResponse extends Response{

        public String shareTitle;               //分享标题
        public String shareDesc;                //分享描述
        public String sharePic;                 //分享图片
        public String receiveUrl;               //分享接收方的领取地址
        public String returnCode;               //返回码
        public String returnMsg;                //返回消息
        public String operationNo;              //操作的订单号

    }

}
