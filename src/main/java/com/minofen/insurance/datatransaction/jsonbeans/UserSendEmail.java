/*
 * Carries a result code, a result message and a follow-up URL as public strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class UserSendEmail {

    public String resultCode;

    public String resultMsg;
    public String gotoUrl;

}
