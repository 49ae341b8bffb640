/*
 * Reply type whose obj field holds a list of ContactInfo entries.
 */
package com.minofen.user.contact.data;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 联系人列表
 *
 */
public class ContactList extends ResponseBase {
    public ArrayList<ContactInfo> obj;
}
