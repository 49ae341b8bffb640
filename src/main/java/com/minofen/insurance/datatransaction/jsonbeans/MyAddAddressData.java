/*
 * Holds the id of one recipient address, as a single public String field.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MyAddAddressData implements Serializable{

    /**
     * 收件人地址Id
     */
    public String reciveAddressId;
}
