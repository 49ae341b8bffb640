/*
 * Abstract base for response beans with a numeric code, a message and paging strings. The request
 * field is transient, so Java serialization leaves it out.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

abstract public class Response implements Serializable {

    private static final long serialVersionUID = 1L;

    public int code;

    /**
     * 返回信息
     */
    public String msg;
    /**
     * 当前页
     */
    public String currPage;
    /**
     * 是否有下一页
     */
    public String morePage;
    /**
     * 请求
     */
    public transient Request request;

}
