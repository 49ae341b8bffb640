package com.minofen.insurance.module.contact.model;

import com.minofen.insurance.datatransaction.jsonbeans.Response;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;

/**
 * The account's contacts (za-contacts' contact list).
 */
public class ContactListResponse extends Response {

    private static final long serialVersionUID = 1L;

    public ArrayList<ContactInfo> obj;
}
