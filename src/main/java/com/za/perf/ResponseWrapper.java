/*
 * Generic envelope whose data field Gson fills when it parses a server reply.
 */
package com.za.perf;

public class ResponseWrapper<T> {

    private T data;

    public T getData() {
        return data;
    }

}
