/*
 * Server reply to an upload, judged successful only when its code is 0.
 */
package com.minofen.statisticslib.model;

public class ResponseResult {

    public Integer getCode() {
        return code;
    }

    private Integer code;

    public boolean isSuccess(){
        // A reply without a code makes this throw NullPointerException.
        return (getCode().intValue() == 0);
    }
}
