/*
 * Fills ContactDetailActivity's views with one contact, either from a ContactInfo object
 * (bindInfo) or from the fields that ContactInfoPresenter.initHolder copies from Intent extras
 * (bindDetail). Both paths write the gender and age line and the text fields through
 * setTextIfPresent, show or hide the certificate rows depending on activity.hasData after calling
 * checkData with the passport and two pass numbers, and load the head image or a fallback
 * drawable. bindDetail wires the edit button to isReady, which forwards the activity's own Intent
 * to ContactEditorActivity. initHolder must run before bindDetail or openEditor, because both read
 * the fields it sets.
 */
package com.minofen.user.contact.editor;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.user.contact.activity.ContactDetailActivity;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.api.ContactRequester;

public class ContactDetailPresenter extends ContactInfoPresenter<ContactDetailPresenter> {

    private final ContactDetailActivity detailActivity;

    public ContactDetailPresenter(ContactDetailActivity co) {
        super(co);
        detailActivity = co;
    }


    /**
     * Null or empty text leaves the view's current text and color as they were; otherwise it sets
     * the text in a fixed color.
     */
    private void setTextIfPresent(String text, TextView textView) {
        if (!StringUtil.isEmpty((CharSequence) text)) {
            textView.setTextColor(Color.parseColor("#464646"));
            textView.setText(text);
        }
    }

    /**
     * Relationship and avatar labels are computed here from the numeric info.relationship together
     * with info.gender.
     */
    public void bindInfo(ContactInfo info) {
        detailActivity.checkData(info.passPort,
                info.hkamPasscheckNumber, info.twPasscheckNumber);

        // Gender label and age from birthday, separated by a padded bar.
        detailActivity.tvGenderBirth.setText(ContactUtils.genderLabel(info.gender) + "  |  " +
                ContactUtils.ageFromBirthday(info.birthday));

        setTextIfPresent(info.name, detailActivity.tvName);
        setTextIfPresent(info.birthday, detailActivity.tvBirthday);
        // The value shown is whatever ContactUtils.maskIdNumber returns, not the raw number.
        setTextIfPresent(ContactUtils.maskIdNumber(info.certificatesNumber), detailActivity.tvPersonid);
        setTextIfPresent(info.mobilePhone, detailActivity.tvPhoneno);
        setTextIfPresent(ContactUtils.relationLabel(info.relationship, info.gender), detailActivity.tvRelationship);

        if (!StringUtil.isEmpty((CharSequence) ContactUtils.insuranceLabel(info.isSocialSecurity)))
            setTextIfPresent(ContactUtils.insuranceLabel(info.isSocialSecurity), detailActivity.tvHasinsurance);

        // Each certificate row is shown only when both its number and its name are non-empty, and
        // hidden otherwise. tvCertName is written in the order passport, then the hkam pass, then
        // the tw pass, so the last one present wins. For example, with a passport and a tw pass it
        // shows twPasscheckName.
        if (detailActivity.hasData) {
            detailActivity.certContainer.setVisibility(View.VISIBLE);
            detailActivity.tvCertName.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty((CharSequence) info.passPort) && !StringUtil.isEmpty((CharSequence) info.passPortName)) {
                detailActivity.passportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvPassportNum.setText(ContactUtils.maskIdNumber(info.passPort));
                detailActivity.tvCertName.setText(info.passPortName);
            } else {
                detailActivity.passportContainer.setVisibility(View.GONE);

            }
            if (!StringUtil.isEmpty((CharSequence) info.hkamPasscheckName) && !StringUtil.isEmpty((CharSequence) info.hkamPasscheckNumber)) {
                detailActivity.hkportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvHkportNum.setText(ContactUtils.maskIdNumber(info.hkamPasscheckNumber));
                detailActivity.tvCertName.setText(info.hkamPasscheckName);
            } else {
                detailActivity.hkportContainer.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty((CharSequence) info.twPasscheckName) && !StringUtil.isEmpty((CharSequence) info.twPasscheckNumber)) {
                detailActivity.twportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvTwportNum.setText(ContactUtils.maskIdNumber(info.twPasscheckNumber));
                detailActivity.tvCertName.setText(info.twPasscheckName);
            } else {
                detailActivity.twportContainer.setVisibility(View.GONE);
            }
        } else {
            detailActivity.certContainer.setVisibility(View.GONE);
            detailActivity.tvCertName.setVisibility(View.GONE);
        }

        // An empty headPortrait falls back to a drawable chosen from gender and relationship
        // label.
        if (!StringUtil.isEmpty((CharSequence) info.headPortrait))
            FrescoUtils.setImage(detailActivity.headImg, info.headPortrait);
        else detailActivity.headImg.setImageDrawable(
                ContactUtils.getAvatarDrawable(context, info.gender, ContactUtils.relationLabel(info.relationship, info.gender)));
    }

    /**
     * Changes the activity's own Intent in place to target ContactEditorActivity, so every extra
     * this screen received is passed on, plus mode 1.
     */
    @Override
    protected boolean isReady() {

        Intent i = activity.getIntent();
        i.setClass(context, ContactEditorActivity.class);
        i.putExtra("mode", 1);
        startActivity(i);
        return true;
    }

    /**
     * Copies the extras into the fields first, then calls checkData with the stored numbers so
     * hasData is read afterwards.
     */
    @Override
    public void initHolder() {
        super.initHolder();
        detailActivity.checkData(passPort, hkamPasscheckNumber, twPasscheckNumber);
    }

    /**
     * Same layout as bindInfo, but read from the fields. It also adds the edit button. It only
     * turns certificate rows visible and never sets them or the container to GONE, so absent rows
     * keep their layout state.
     */
    public void bindDetail() {
        activity.addTitleText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });


        detailActivity.tvGenderBirth.setText(ContactUtils.genderLabel(gender) + "  |  " + ContactUtils.ageFromBirthday(birthday));

        setTextIfPresent(name, detailActivity.tvName);
        setTextIfPresent(birthday, detailActivity.tvBirthday);
        setTextIfPresent(ContactUtils.maskIdNumber(certificatesNumber), detailActivity.tvPersonid);
        setTextIfPresent(mobilePhone, detailActivity.tvPhoneno);
        // relationship already holds the label built in initHolder, so it is passed straight
        // through.
        setTextIfPresent(relationship, detailActivity.tvRelationship);

        if (!StringUtil.isEmpty((CharSequence) ContactUtils.insuranceLabel(socialSecurity)))
            setTextIfPresent(ContactUtils.insuranceLabel(socialSecurity), detailActivity.tvHasinsurance);

        if (detailActivity.hasData) {
            detailActivity.certContainer.setVisibility(View.VISIBLE);
            detailActivity.tvCertName.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty((CharSequence) passPort) && !StringUtil.isEmpty((CharSequence) passPortName)) {
                detailActivity.passportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvPassportNum.setText(ContactUtils.maskIdNumber(passPort));
                detailActivity.tvCertName.setText(passPortName);
            }
            if (!StringUtil.isEmpty((CharSequence) hkamPasscheckName) && !StringUtil.isEmpty((CharSequence) hkamPasscheckNumber)) {
                detailActivity.hkportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvHkportNum.setText(ContactUtils.maskIdNumber(hkamPasscheckNumber));
                detailActivity.tvCertName.setText(hkamPasscheckName);
            }
            if (!StringUtil.isEmpty((CharSequence) twPasscheckName) && !StringUtil.isEmpty((CharSequence) twPasscheckNumber)) {
                detailActivity.twportContainer.setVisibility(View.VISIBLE);
                detailActivity.tvTwportNum.setText(ContactUtils.maskIdNumber(twPasscheckNumber));
                detailActivity.tvCertName.setText(twPasscheckName);
            }
        }
        if (!StringUtil.isEmpty((CharSequence) headPortrait))
            FrescoUtils.setImage(detailActivity.headImg, headPortrait);
        else detailActivity.headImg.setImageDrawable(
                ContactUtils.getAvatarDrawable(context, gender, relationship));
    }

    /**
     * Shows loading before the request and passes the contactsId set by initHolder. The cast
     * requires the activity's presenter to be a ContactRequester, otherwise a ClassCastException
     * is thrown.
     */
    public void openEditor() {
        detailActivity.showLoading();
        ((ContactRequester) detailActivity.presenter).getContactDetail(1, contactsId, detailActivity);
    }
}
