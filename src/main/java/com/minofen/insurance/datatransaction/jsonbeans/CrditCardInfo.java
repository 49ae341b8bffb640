/*
 * Holds a credit card lookup result: a return code and message, one card's number and images, a
 * supported-bank link, and a list of more cards.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class CrditCardInfo implements Serializable {

    public String returnCode;
    public String returnMsg;
    public String bankCardNo;
    public String backgroundImageUrl;
    public String supportedBankCardUrl;
    public ArrayList<CridtCard> creditCardInfos;

    /**
     * A non-static inner class, so each CridtCard can only be created through an enclosing
     * CrditCardInfo instance.
     */
    public class CridtCard implements Serializable {
        public String bankName;
        public String bankCardNo;
        public String backgroundImageUrl;
        public String iconUrl;
    }
}
