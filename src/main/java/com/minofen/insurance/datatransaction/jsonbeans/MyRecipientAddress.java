/*
 * Holds the list of MyRecipientAddressData entries for a user's addresses.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class MyRecipientAddress implements Serializable {
    /**
     * 收件人地址列表
     */
    public List<MyRecipientAddressData> reciveAddressList;

}
