package com.minofen.insurance.module.contact.model;

import com.minofen.insurance.datatransaction.jsonbeans.Response;
import com.minofen.user.contact.data.ContactInfo;

/**
 * The answer of a request about one contact: the contact, where the request returns it.
 */
public class ContactResponse extends Response {

    private static final long serialVersionUID = 1L;

    public ContactInfo obj;
}
