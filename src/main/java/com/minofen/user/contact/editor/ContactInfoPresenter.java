/*
 * Base presenter that holds one contact's data as protected strings, copied from the host
 * activity's Intent extras by initHolder for subclasses such as ContactDetailPresenter to read.
 * Every field stays null until initHolder runs, and stays null for any extra the Intent lacks.
 */
package com.minofen.user.contact.editor;

import android.content.Intent;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;

public class ContactInfoPresenter<T> extends ActivityHelper<T> {

    protected String name;
    protected String birthday;
    protected String mobilePhone;
    //证件号码
    protected String certificatesNumber;
    protected String socialSecurity;
    protected String gender;
    protected String relationship;
    //一个人可以同时拥有护照和通行证

    //护照
    protected String passPort;
    protected String passPortName;
    //港澳
    protected String hkamPasscheckNumber;
    protected String hkamPasscheckName;
    //台湾
    protected String twPasscheckNumber;
    protected String twPasscheckName;
    protected String headPortrait;
    protected String contactsId;
    protected String relationGender;


    public ContactInfoPresenter(ActivityBase activity) {
        super(activity);
    }

    /**
     * Must be called before any subclass reads the fields; nothing here runs it automatically.
     */
    public void initHolder() {

        Intent i = activity.getIntent();
        birthday = i.getStringExtra("birthday");
        mobilePhone = i.getStringExtra("mobilePhone");
        certificatesNumber = i.getStringExtra("certificatesNumber");
        // Read from the extra key "isSocialSecurity", which differs from the field name.
        socialSecurity = i.getStringExtra("isSocialSecurity");

        name = i.getStringExtra("name");
        gender = i.getStringExtra("gender");
        // Same extra as gender, kept in its own field for building the relationship label.
        relationGender = i.getStringExtra("gender");
        // The numeric extra, defaulting to -1 when absent, is turned into a label here, so
        // relationship holds the label and not the code.
        relationship = ContactUtils.relationLabel(i.getIntExtra("relationship", -1), relationGender);
        headPortrait = i.getStringExtra("headPortrait");
        passPort = i.getStringExtra("passPort");
        passPortName = i.getStringExtra("passPortName");
        hkamPasscheckName = i.getStringExtra("hkamPasscheckName");
        hkamPasscheckNumber = i.getStringExtra("hkamPasscheckNumber");
        twPasscheckName = i.getStringExtra("twPasscheckName");
        twPasscheckNumber = i.getStringExtra("twPasscheckNumber");
        contactsId = i.getStringExtra("contactsId");
    }

}
