/*
 * Reply type whose obj field holds one ContactInfo record.
 */
package com.minofen.user.contact.data;

import com.minofen.base.network.ResponseBase;

/**
 * 联系人详情
 *
 */
public class ContactResponse extends ResponseBase {
    public ContactInfo obj;
}
