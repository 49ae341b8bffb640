/*
 * Holds one bank's code, name and image URL, all set together through the only constructor.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    public String bankName;
    public String code;
    public String imgUrl;

    /**
     * Arguments come in the order code, bankName, imgUrl, which is not the field order. Swapping
     * the first two still compiles, because both are strings.
     */
    public BankCardInfo(String code, String bankName, String imgUrl) {
        this.bankName = bankName;
        this.code = code;
        this.imgUrl = imgUrl;
    }
}
