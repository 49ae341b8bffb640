/*
 * Holds integer status codes as public static constants for callers to compare, with no logic or
 * state.
 */
package com.minofen.ubilibs.zanetwork.core;

public class ResponseCode {
    /**
     * 网络异常
     */
    public static final int networkError = -1;
    /**
     * Negative like networkError, unlike the positive msgError and dataError codes.
     */
    public static final int msg_50 = -50;
    /**
     * 提示类型的code
     */
    public static final int msgError = 1000;
    /**
     * 数据类型的code
     */
    public static final int dataError = 1001;
}
