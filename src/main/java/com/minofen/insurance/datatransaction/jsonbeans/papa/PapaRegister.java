package com.minofen.insurance.datatransaction.jsonbeans.papa;

import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

/**
 * Registration reply: the outer class holds returnCode and returnMsg itself, while the nested Info
 * extends Response and adds a token.
 */
public class PapaRegister implements Serializable{
    public static class Info  extends Response  implements Serializable{
        public String token;

    }

    public String returnCode;
    public String returnMsg;

}
