/*
 * Carries the bank name, icon, return code and message for a card lookup. It also holds the
 * request type, with a card number and business type, and the matching response type. The response
 * repeats the outer fields on top of the ones it inherits from Response.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class QueryCardBin implements Serializable {

    public String bankName;
    public String ico;
    public String returnCode;
    public String returnMsg;

    public static class QueryCardBinRequest extends Request {
        public String bizType;
        public String bankCardNo;
    }

    public static class QueryCardBinResponse extends Response {
        public String bankName;
        public String ico;
        public String returnCode;
        public String returnMsg;
    }

}
