package com.minofen.user.contact.data;

/**
 * 从通讯录读出的一个联系人
 */
public class ContactBean {
    public String id;
    public String name;
    public String phone;
    public String email;
    public String address;
}
