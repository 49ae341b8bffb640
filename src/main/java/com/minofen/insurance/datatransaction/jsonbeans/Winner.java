package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * One entry of a seckill's winner list (HostUrls.getWinnerListUrl): the winning number and the
 * winner's phone number.
 */
public class Winner implements Serializable {

    private String no;
    private String phoneNo;

    public String getNo() {
        return no;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
