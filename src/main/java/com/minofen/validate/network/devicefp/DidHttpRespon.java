/*
 * Holds the device-ID response: the ID, a message and a status code.
 */
package com.minofen.validate.network.devicefp;

public class DidHttpRespon {
    private String did;
    private String msg;
    private Integer code;


    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Success means exactly code 201. code is unboxed here, so it must be set before this is
     * called.
     */
    public boolean isSuccess() {
        return 201 == getCode();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
