/*
 * Renders a contact's detail screen either from a ContactInfo passed to showContactInfo or,
 * through initHolder then bindViews, from the fields copied from the intent. Both paths fill the
 * text rows, show the certificate block only when the activity's hasData flag is set, and pick the
 * head image from a stored portrait or from a drawable chosen by gender and relation. The edit
 * button forwards the same intent to the editor in mode 1, so the editor sees every extra this
 * screen was opened with.
 */
package com.minofen.user.contact.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.contact.activity.ContactDetailActivity;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;

public class ContactDetailPresenter extends ContactBasePresenter<ContactDetailPresenter> {
    private final ContactDetailActivity detailActivity;

    public ContactDetailPresenter(ContactDetailActivity contactDetailActivity) {
        super(contactDetailActivity);
        this.detailActivity = contactDetailActivity;
    }

    /**
     * Blank text leaves the view's current text and color as they are; only real values switch the
     * view to the value color and replace its text.
     */
    private void setTextIfNotEmpty(String text, TextView view) {
        if(StringUtils.isBlank(text)) {
            return;
        }

        view.setTextColor(Color.parseColor("#464646"));
        view.setText(text);
    }

    public void showContactInfo(ContactInfo info) {
        // checkData receives the numbers from info before hasData is read further down.
        this.detailActivity.checkData(info.passPort, info.hkamPasscheckNumber, info.twPasscheckNumber);
        this.detailActivity.tvGenderBirth.setText(ContactFormHelper.genderLabel(info.gender) + "  |  " + ContactFormHelper.calculateAge(info.birthday));
        this.setTextIfNotEmpty(info.name, this.detailActivity.tvName);
        this.setTextIfNotEmpty(info.birthday, this.detailActivity.tvBirthday);
        this.setTextIfNotEmpty(ContactFormHelper.maskIdNumber(info.certificatesNumber), this.detailActivity.tvPersonid);
        this.setTextIfNotEmpty(info.mobilePhone, this.detailActivity.tvPhoneno);
        this.setTextIfNotEmpty(ContactFormHelper.getRelationTitle(info.relationship, info.gender), this.detailActivity.tvRelationship);
        // The insurance label is looked up from the stored code; a blank label leaves
        // tvHasinsurance untouched.
        if(!StringUtils.isBlank(ContactFormHelper.insuranceLabel(info.isSocialSecurity))) {
            this.setTextIfNotEmpty(ContactFormHelper.insuranceLabel(info.isSocialSecurity), this.detailActivity.tvHasinsurance);
        }

        // tvCertName is one shared label that each present certificate overwrites in turn
        // (passport, then hkam, then tw), so the last one wins. Example: with a passport and a tw
        // pass both present, it shows twPasscheckName. A certificate counts only when both its
        // number and its name are non-blank.
        if(this.detailActivity.hasData) {
            this.detailActivity.certContainer.setVisibility(View.VISIBLE);
            this.detailActivity.tvCertName.setVisibility(View.VISIBLE);
            if(!StringUtils.isBlank(info.passPort) && !StringUtils.isBlank(info.passPortName)) {
                this.detailActivity.passportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvPassportNum.setText(ContactFormHelper.maskIdNumber(info.passPort));
                this.detailActivity.tvCertName.setText(info.passPortName);
            }
            else {
                // Hiding the row matters when showContactInfo runs again with fewer certificates;
                // without it, a row from the earlier call would stay visible.
                this.detailActivity.passportContainer.setVisibility(View.GONE);
            }

            if(!StringUtils.isBlank(info.hkamPasscheckName) && !StringUtils.isBlank(info.hkamPasscheckNumber)) {
                this.detailActivity.hkportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvHkportNum.setText(ContactFormHelper.maskIdNumber(info.hkamPasscheckNumber));
                this.detailActivity.tvCertName.setText(info.hkamPasscheckName);
            }
            else {
                this.detailActivity.hkportContainer.setVisibility(View.GONE);
            }

            if(!StringUtils.isBlank(info.twPasscheckName) && !StringUtils.isBlank(info.twPasscheckNumber)) {
                this.detailActivity.twportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvTwportNum.setText(ContactFormHelper.maskIdNumber(info.twPasscheckNumber));
                this.detailActivity.tvCertName.setText(info.twPasscheckName);
            }
            else {
                this.detailActivity.twportContainer.setVisibility(View.GONE);
            }
        }
        else {
            this.detailActivity.certContainer.setVisibility(View.GONE);
            this.detailActivity.tvCertName.setVisibility(View.GONE);
        }

        if(!StringUtils.isBlank(info.headPortrait)) {
            ImageLoader.display(this.detailActivity.headImg, (Object) info.headPortrait);
        }
        else {
            // Here the relation title is derived from the relationship code in info, while
            // bindViews uses the title already resolved in initHolder.
            this.detailActivity.headImg.setImageDrawable(ContactFormHelper.getRelationDrawable(this.context, info.gender, ContactFormHelper.getRelationTitle(info.relationship, info.gender)));
        }
    }

    @Override
    protected boolean isReady() {
        // Reuses the activity's own intent, so every contact extra goes along; mode 1 makes the
        // editor's initHolder prefill its form.
        Intent intent = this.activity.getIntent();
        intent.setClass(this.context, ContactEditorActivity.class);
        intent.putExtra("mode", 1);
        this.startActivity(intent);
        return true;
    }

    @Override
    public void initHolder() {
        super.initHolder();
        // Runs after super.initHolder, so checkData receives the numbers just read from the intent
        // instead of nulls.
        this.detailActivity.checkData(this.passPort, this.hkamPasscheckNumber, this.twPasscheckNumber);
    }

    public void bindViews() {
        this.activity.addTitleText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactDetailPresenter.this.isReady();
            }
        });
        // Uses the relationship title and other fields set by initHolder, so initHolder has to run
        // first.
        this.detailActivity.tvGenderBirth.setText(ContactFormHelper.genderLabel(this.gender) + "  |  " + ContactFormHelper.calculateAge(this.birthday));
        this.setTextIfNotEmpty(this.name, this.detailActivity.tvName);
        this.setTextIfNotEmpty(this.birthday, this.detailActivity.tvBirthday);
        this.setTextIfNotEmpty(ContactFormHelper.maskIdNumber(this.certificatesNumber), this.detailActivity.tvPersonid);
        this.setTextIfNotEmpty(this.mobilePhone, this.detailActivity.tvPhoneno);
        this.setTextIfNotEmpty(this.relationship, this.detailActivity.tvRelationship);
        if(!StringUtils.isBlank(ContactFormHelper.insuranceLabel(this.socialSecurity))) {
            this.setTextIfNotEmpty(ContactFormHelper.insuranceLabel(this.socialSecurity), this.detailActivity.tvHasinsurance);
        }

        // tvCertName follows the same last-one-wins rule as in showContactInfo.
        if(this.detailActivity.hasData) {
            this.detailActivity.certContainer.setVisibility(View.VISIBLE);
            this.detailActivity.tvCertName.setVisibility(View.VISIBLE);
            if(!StringUtils.isBlank(this.passPort) && !StringUtils.isBlank(this.passPortName)) {
                this.detailActivity.passportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvPassportNum.setText(ContactFormHelper.maskIdNumber(this.passPort));
                this.detailActivity.tvCertName.setText(this.passPortName);
            }

            if(!StringUtils.isBlank(this.hkamPasscheckName) && !StringUtils.isBlank(this.hkamPasscheckNumber)) {
                this.detailActivity.hkportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvHkportNum.setText(ContactFormHelper.maskIdNumber(this.hkamPasscheckNumber));
                this.detailActivity.tvCertName.setText(this.hkamPasscheckName);
            }

            if(!StringUtils.isBlank(this.twPasscheckName) && !StringUtils.isBlank(this.twPasscheckNumber)) {
                this.detailActivity.twportContainer.setVisibility(View.VISIBLE);
                this.detailActivity.tvTwportNum.setText(ContactFormHelper.maskIdNumber(this.twPasscheckNumber));
                this.detailActivity.tvCertName.setText(this.twPasscheckName);
            }
        }

        if(!StringUtils.isBlank(this.headPortrait)) {
            ImageLoader.display(this.detailActivity.headImg, (Object) this.headPortrait);
        }
        else {
            // this.relationship is already a title, so it is passed straight to
            // getRelationDrawable.
            this.detailActivity.headImg.setImageDrawable(ContactFormHelper.getRelationDrawable(this.context, this.gender, this.relationship));
        }
    }

    public void deleteContact() {
        // Shows the loading state, then sends request code 1 with the stored contactsId through
        // the activity's presenter, passing the activity as the last argument.
        this.detailActivity.showLoading();
        ((ContactRequester)this.detailActivity.presenter).getContactDetail(1, this.contactsId, this.detailActivity);
    }
}
