/*
 * Binds ContactDetailFragment's twenty views from its inflated layout into public fields, and
 * unbind sets every one of them back to null. The views cover the header and personal details,
 * three certificate sections, and the name and number views inside those sections. Unlike the
 * add-certificate binder, this one attaches no click listeners, so every field here only displays
 * data.
 */
package com.minofen.insurance.module.contact.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minofen.insurance.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactDetailFragment$$ViewBinder<T extends ContactDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header image is cast to CircleImageView, so the layout must use that class for this
        // id.
        view = finder.findRequiredView(source, R.id.headImg, "field 'headImg'");
        target.headImg = (CircleImageView) finder.castView(view, R.id.headImg, "field 'headImg'");
        // Ids and field names differ in several places, for example name maps to tvName and tag to
        // tvTag; renaming either side means changing both the layout and this mapping.
        view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tvTag'");
        target.tvTag = (TextView) finder.castView(view, R.id.tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.gender_birth, "field 'tvGenderBirth'");
        target.tvGenderBirth = (TextView) finder.castView(view, R.id.gender_birth, "field 'tvGenderBirth'");
        view = finder.findRequiredView(source, R.id.relationship, "field 'tvRelationship'");
        target.tvRelationship = (TextView) finder.castView(view, R.id.relationship, "field 'tvRelationship'");
        view = finder.findRequiredView(source, R.id.birthday, "field 'tvBirthday'");
        target.tvBirthday = (TextView) finder.castView(view, R.id.birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.phoneno, "field 'tvPhoneno'");
        target.tvPhoneno = (TextView) finder.castView(view, R.id.phoneno, "field 'tvPhoneno'");
        view = finder.findRequiredView(source, R.id.personid, "field 'tvPersonid'");
        target.tvPersonid = (TextView) finder.castView(view, R.id.personid, "field 'tvPersonid'");
        view = finder.findRequiredView(source, R.id.hasinsurance, "field 'tvHasinsurance'");
        target.tvHasinsurance = (TextView) finder.castView(view, R.id.hasinsurance, "field 'tvHasinsurance'");
        // The four containers are typed as ViewGroup, so any layout class fits them. The fragment
        // can show or hide a whole certificate section through these fields.
        view = finder.findRequiredView(source, R.id.cert_container, "field 'certContainer'");
        target.certContainer = (ViewGroup) finder.castView(view, R.id.cert_container, "field 'certContainer'");
        // The ids passport_contaniner and twport_contaniner are spelled this way in the layout,
        // and both the binder and the annotations must keep that spelling.
        view = finder.findRequiredView(source, R.id.passport_contaniner, "field 'passportContainer'");
        target.passportContainer = (ViewGroup) finder.castView(view, R.id.passport_contaniner, "field 'passportContainer'");
        view = finder.findRequiredView(source, R.id.hkport_container, "field 'hkportContainer'");
        target.hkportContainer = (ViewGroup) finder.castView(view, R.id.hkport_container, "field 'hkportContainer'");
        view = finder.findRequiredView(source, R.id.twport_contaniner, "field 'twportContainer'");
        target.twportContainer = (ViewGroup) finder.castView(view, R.id.twport_contaniner, "field 'twportContainer'");
        // Each certificate section has a name view and a number view, bound in the order passport,
        // hkport, twport.
        view = finder.findRequiredView(source, R.id.tvpassport, "field 'tvPassportName'");
        target.tvPassportName = (TextView) finder.castView(view, R.id.tvpassport, "field 'tvPassportName'");
        view = finder.findRequiredView(source, R.id.tvhkport, "field 'tvHkportname'");
        target.tvHkportname = (TextView) finder.castView(view, R.id.tvhkport, "field 'tvHkportname'");
        view = finder.findRequiredView(source, R.id.tvtwport, "field 'tvTwportName'");
        target.tvTwportName = (TextView) finder.castView(view, R.id.tvtwport, "field 'tvTwportName'");
        view = finder.findRequiredView(source, R.id.tvpassportnum, "field 'tvPassportNum'");
        target.tvPassportNum = (TextView) finder.castView(view, R.id.tvpassportnum, "field 'tvPassportNum'");
        view = finder.findRequiredView(source, R.id.tvhkportnum, "field 'tvHkportNum'");
        target.tvHkportNum = (TextView) finder.castView(view, R.id.tvhkportnum, "field 'tvHkportNum'");
        view = finder.findRequiredView(source, R.id.tvtwportnum, "field 'tvTwportNum'");
        target.tvTwportNum = (TextView) finder.castView(view, R.id.tvtwportnum, "field 'tvTwportNum'");
        // The passportname id binds to tvCertName, not to any of the per-section passport fields
        // above.
        view = finder.findRequiredView(source, R.id.passportname, "field 'tvCertName'");
        target.tvCertName = (TextView) finder.castView(view, R.id.passportname, "field 'tvCertName'");
    }

    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.tvName = null;
        target.tvTag = null;
        target.tvGenderBirth = null;
        target.tvRelationship = null;
        target.tvBirthday = null;
        target.tvPhoneno = null;
        target.tvPersonid = null;
        target.tvHasinsurance = null;
        target.certContainer = null;
        target.passportContainer = null;
        target.hkportContainer = null;
        target.twportContainer = null;
        target.tvPassportName = null;
        target.tvHkportname = null;
        target.tvTwportName = null;
        target.tvPassportNum = null;
        target.tvHkportNum = null;
        target.tvTwportNum = null;
        target.tvCertName = null;
    }
}
