/*
 * Gson target for the server's reply; success means code equals 0.
 */
package com.minofen.statisticslib.model;

public class ServerResponse {

    private Integer code;

    public Integer getCode() {
        return code;
    }

    public boolean isSuccess() {
        // A reply without code leaves the field null, so intValue throws NullPointerException.
        return code.intValue() == 0 ;
    }

}
