/*
 * Serializable holder for one contact's id, name, and lists of addresses, emails and phone
 * numbers.
 */
package com.minofen.user.contact.data;

import java.io.Serializable;
import java.util.List;

public class ContactListBean implements Serializable {
    public String id;
    public String name;
    public List<String> address;
    public List<String> email;
    public List<String> phone;
}
