/*
 * Holds the contact fields shared by the detail and editor presenters and copies them from the
 * launching intent in initHolder; subclasses override initHolder, call it first and then read
 * these fields.
 */
package com.minofen.user.contact.presenter;

import android.content.Intent;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;

public class ContactBasePresenter<T> extends ActivityHelper<T> {
    protected String birthday;
    protected String certificatesNumber;
    protected String contactsId;
    protected String gender;
    /**
     * Read from the same extra as gender, but the editor only ever reassigns gender, so this keeps
     * the value the screen was opened with.
     */
    protected String genderCode;
    protected String hkamPasscheckName;
    protected String hkamPasscheckNumber;
    protected String headPortrait;
    protected String mobilePhone;
    protected String name;
    protected String passPort;
    protected String passPortName;
    protected String relationship;
    protected String socialSecurity;
    protected String twPasscheckName;
    protected String twPasscheckNumber;

    public ContactBasePresenter(ActivityBase activityBase) {
        super(activityBase);
    }

    public void initHolder() {
        Intent intent = this.activity.getIntent();
        this.birthday = intent.getStringExtra("birthday");
        this.mobilePhone = intent.getStringExtra("mobilePhone");
        this.certificatesNumber = intent.getStringExtra("certificatesNumber");
        // Read from the isSocialSecurity extra, unlike most fields here, whose extra keys match
        // their names.
        this.socialSecurity = intent.getStringExtra("isSocialSecurity");
        this.name = intent.getStringExtra("name");
        this.gender = intent.getStringExtra("gender");
        this.genderCode = intent.getStringExtra("gender");
        // The relationship arrives as an int code, -1 when missing, and is stored as a display
        // title resolved with the gender code.
        this.relationship = ContactFormHelper.getRelationTitle(intent.getIntExtra("relationship", -1), this.genderCode);
        this.headPortrait = intent.getStringExtra("headPortrait");
        this.passPort = intent.getStringExtra("passPort");
        this.passPortName = intent.getStringExtra("passPortName");
        this.hkamPasscheckName = intent.getStringExtra("hkamPasscheckName");
        this.hkamPasscheckNumber = intent.getStringExtra("hkamPasscheckNumber");
        this.twPasscheckName = intent.getStringExtra("twPasscheckName");
        this.twPasscheckNumber = intent.getStringExtra("twPasscheckNumber");
        this.contactsId = intent.getStringExtra("contactsId");
    }
}
