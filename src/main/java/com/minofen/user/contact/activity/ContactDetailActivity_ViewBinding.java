/*
 * Binds a ContactDetailActivity to its views. The constructor looks up each id in source and
 * stores the view, cast to the field's type, in the matching public field of the activity. No
 * listeners are attached. So unbind only drops the stored target reference and leaves the
 * activity's fields set.
 */
package com.minofen.user.contact.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ContactDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ContactDetailActivity target;

    @UiThread
    public ContactDetailActivity_ViewBinding(ContactDetailActivity target, View source) {
        // Every lookup is required. An id absent from source, or a view of another type, makes
        // Utils throw with the quoted field description, and the fields after it stay unset.
        this.target = target;
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
        // Field names and ids differ in places: R.id.name fills tvName and R.id.passportname fills
        // tvCertName. Keep both sides in step when renaming either.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tvTag'", TextView.class);
        target.tvGenderBirth = Utils.findRequiredViewAsType(source, R.id.gender_birth, "field 'tvGenderBirth'", TextView.class);
        target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'tvRelationship'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'tvBirthday'", TextView.class);
        target.tvPhoneno = Utils.findRequiredViewAsType(source, R.id.phoneno, "field 'tvPhoneno'", TextView.class);
        target.tvPersonid = Utils.findRequiredViewAsType(source, R.id.personid, "field 'tvPersonid'", TextView.class);
        target.tvHasinsurance = Utils.findRequiredViewAsType(source, R.id.hasinsurance, "field 'tvHasinsurance'", TextView.class);
        target.certContainer = Utils.findRequiredViewAsType(source, R.id.cert_container, "field 'certContainer'", ViewGroup.class);
        // The ids passport_contaniner and twport_contaniner must be referenced with exactly this
        // spelling to match the resource names.
        target.passportContainer = Utils.findRequiredViewAsType(source, R.id.passport_contaniner, "field 'passportContainer'", ViewGroup.class);
        target.hkportContainer = Utils.findRequiredViewAsType(source, R.id.hkport_container, "field 'hkportContainer'", ViewGroup.class);
        target.twportContainer = Utils.findRequiredViewAsType(source, R.id.twport_contaniner, "field 'twportContainer'", ViewGroup.class);
        // Name and number views for the three travel documents come in matching passport, hkport
        // and twport sets.
        target.tvPassportName = Utils.findRequiredViewAsType(source, R.id.tvpassport, "field 'tvPassportName'", TextView.class);
        target.tvHkportname = Utils.findRequiredViewAsType(source, R.id.tvhkport, "field 'tvHkportname'", TextView.class);
        target.tvTwportName = Utils.findRequiredViewAsType(source, R.id.tvtwport, "field 'tvTwportName'", TextView.class);
        target.tvPassportNum = Utils.findRequiredViewAsType(source, R.id.tvpassportnum, "field 'tvPassportNum'", TextView.class);
        target.tvHkportNum = Utils.findRequiredViewAsType(source, R.id.tvhkportnum, "field 'tvHkportNum'", TextView.class);
        target.tvTwportNum = Utils.findRequiredViewAsType(source, R.id.tvtwportnum, "field 'tvTwportNum'", TextView.class);
        target.tvCertName = Utils.findRequiredViewAsType(source, R.id.passportname, "field 'tvCertName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only this reference is cleared; the activity still holds its views after unbind.
        target = null;
    }

}
