package com.minofen.user.contact;

import android.net.Uri;

import com.minofen.user.contact.data.ContactBean;
import com.minofen.user.contact.data.ContactListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book as the React pages read it: one phone, email and address per contact (the
 * first that the book holds), over ContactHelper's queries. Needs the contacts permission.
 */
public class ContactUtils {

    public static List<ContactBean> getContacts(int count) {
        List<ContactBean> contacts = new ArrayList<>();
        for (ContactListBean contact : ContactHelper.queryContacts(count)) {
            contacts.add(toBean(contact));
        }
        return contacts;
    }

    /** Null when the picked contact no longer exists. */
    public static ContactBean getContact(Uri contactUri) {
        ContactListBean contact = ContactHelper.queryContact(contactUri);
        return contact == null ? null : toBean(contact);
    }

    private static ContactBean toBean(ContactListBean contact) {
        ContactBean bean = new ContactBean();
        bean.id = contact.id;
        bean.name = contact.name;
        bean.phone = first(contact.phone);
        bean.email = first(contact.email);
        bean.address = first(contact.address);
        return bean;
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
