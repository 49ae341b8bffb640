/*
 * Request and response types for a credit application flow: saving the household address and a
 * contact, sending a liveness photo, listing saved addresses, committing the credit details and
 * polling the credit result. Every request extends Request and every response extends Response.
 * Each response adds returnCode and returnMsg, and some add data, an order number or a status.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * BasicInfoFIll
 *
 */
public class BasicInfoFIll implements Serializable {

    public static class BasicInfoSaveRequest extends Request{
        public String provinceCode;      //户口所在地址  - 省市code
        public String cityCode;
        public String countryCode;
        public String address;           //户口所在地址
        public String contactsName;       //联系人姓名
        public String contactsMobile;     //联系人电话
        public String contactsRelation;   //联系人关系
    }

    public static class BasicInfoSaveResponse extends Response{
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
    }

    public static class LivenessRequest extends Request{
        /**
         * The photo is a String, so the image must be encoded as text before it is set.
         */
        public String img;  //人脸照片
    }

    public static class LivenessResponse extends Response{
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
    }

    /**
     * Adds no fields, so only the Request base is sent.
     */
    public static class QueryAdressRequest extends Request{

    }

    public static class QueryAdressResponse extends Response{
        public ArrayList<RecipientAdress> data;
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
    }

    /**
     * This class is not static, so each instance holds a reference to an enclosing BasicInfoFIll.
     * Serializing an instance also serializes that outer object.
     */
    public class RecipientAdress implements Serializable{
        public String reciveAddressId;
        public String countryCode;
        public String address;
        public String cityCode;
        public String provinceCode;
    }

    public static class CommitCreditRequest extends Request{
        /**
         * Typed as Object, so the compiler checks nothing about the shape of what is sent.
         */
        public Object detailInfo;
    }

    public static class CommitCreditResponse extends Response{
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
        public String orderNo;
    }

    public static class QueryCreditResultRequest extends Request{
        public String orderNo;
    }

    public static class QueryCreditResultResponse extends Response{
        public String returnCode;    //返回码
        public String returnMsg;   //返回信息
        public String status;
    }
}
