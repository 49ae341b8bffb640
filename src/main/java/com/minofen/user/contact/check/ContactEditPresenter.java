/*
 * Drives a contact add/edit screen, moving data between the contact fields this presenter holds
 * and the activity's views. In edit mode (intent extra "mode" equal to 1), initHolder fills the
 * views from those fields. Dialogs then update relationship, gender, social security and birthday,
 * and three certificate cards (passport, HK/Macau pass, Taiwan pass) are added, edited or deleted.
 * Each certificate lives both in a presenter field pair and in its card's TextViews, and
 * setCertificate and onClick keep the two in step. Saving validates the views, builds a
 * ContactInfo mostly from view text, and sends it through the activity's presenter.
 */
package com.minofen.user.contact.check;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.presenter.ContactBasePresenter;
import com.minofen.user.contact.views.SelectDialog;

/**
 * 联系人编辑Presenter
 */
@NBSInstrumented
public class ContactEditPresenter extends ContactBasePresenter<ContactEditPresenter> implements View.OnClickListener {
    /**
     * Owner of every view read or written here; all UI state is reached through it rather than
     * cached in this presenter.
     */
    private final ContactEditorActivity activity;
    /**
     * 0 means add and 1 means edit; it is -1 when the intent lacks the extra. It is set in
     * initHolder and only read again by finishWithResult to pick the toast.
     */
    private int mode;
    /**
     * Stays null until setHeadImage runs; buildContactInfo submits whatever value it holds.
     */
    public String headCode;

    public ContactEditPresenter(final ContactEditorActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Validation runs first, so no loading indicator appears for bad input. The result is true
     * once the save request is sent, not once it succeeds. Request type 2 goes to the activity's
     * presenter, which must be a ContactRequester or the cast fails.
     */
    @Override
    public boolean isReady() {
        if (!validateInput()) {
            return false;
        }
        activity.showLoading();
        ((ContactRequester) activity.presenter).saveContact(2, buildContactInfo(), activity);
        return true;
    }

    /**
     * Relies on the contact fields already being loaded. Gender visibility is set before setGender
     * so the gender row matches the relationship shown.
     */
    public void populateViews() {
        //头像
        if (!StringUtils.isBlank((CharSequence) headPortrait)) {
            ImageLoader.display(activity.headImg, (Object) headPortrait);
        }
        updateGenderVisibility(relationship);

        // Any value other than "M", including null, marks the contact female.
        setGender("M".equals(gender));
        // 证件：护照、港澳通行证、台湾通行证
        refreshCertificates();
        //姓名
        activity.tVName.setText(name);
        activity.insureSwitch.setChecked("Y".equals(socialSecurity));
        //生日
        activity.tVBirthday.setText(birthday);
        //关系
        activity.tvRelationship.setText(relationship);
        //手机号
        activity.tvPhoneNo.setText(mobilePhone);
        //身份证号
        activity.tvPersionId.setText(certificatesNumber);

        // The social security label is only overwritten when the code maps to non-blank text;
        // otherwise the view keeps its existing text.
        if (!StringUtils.isBlank((CharSequence) ContactUtils.getSocialSecurityText(socialSecurity))) {
            activity.tvHasInsurance.setText(ContactUtils.getSocialSecurityText(socialSecurity));
        }
    }

    /**
     * The return value tells callers whether the gender row is shown for manual choice;
     * showSelectDialog derives gender from the relationship only when this returns false.
     */
    private boolean updateGenderVisibility(String relationshipStr) {
        //是否是其他
        if ("其他".equals(relationshipStr)) {
            activity.genderContainer.setVisibility(View.VISIBLE);
            activity.genderDivider.setVisibility(View.VISIBLE);
            return true;
        } else {
            activity.genderContainer.setVisibility(View.GONE);
            activity.genderDivider.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Most values come from the current view text, not from the fields; only gender,
     * socialSecurity and headCode are taken from presenter state. Certificate values are read from
     * each card's TextViews even when the card is hidden, which is why deletes also blank those
     * views.
     */
    private ContactInfo buildContactInfo() {
        ContactInfo info = new ContactInfo();
        // Birthday text is normalised before sending.
        info.birthday = formatBirthday(activity.tVBirthday.getText().toString());
        info.gender = gender;
        info.name = activity.tVName.getText().toString();
        // The relationship label shown on screen is converted to its code through ContactUtils.
        info.relationship = ContactUtils.getRelationType(activity.tvRelationship.getText().toString());
        info.certificatesNumber = activity.tvPersionId.getText().toString();
        info.isSocialSecurity = socialSecurity;
        info.mobilePhone = activity.tvPhoneNo.getText().toString();
        info.passPort = ((TextView) activity.passportContainer.findViewById(R.id.certnum)).getText().toString();
        info.passPortName = ((TextView) activity.passportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckName = ((TextView) activity.hkportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckNumber = ((TextView) activity.hkportContainer.findViewById(R.id.certnum)).getText().toString();
        info.twPasscheckName = ((TextView) activity.twportContainer.findViewById(R.id.name)).getText().toString();
        info.twPasscheckNumber = ((TextView) activity.twportContainer.findViewById(R.id.certnum)).getText().toString();
        // isInsured comes from the switch, while isSocialSecurity comes from the field that the
        // select dialog sets.
        info.isInsured = activity.insureSwitch.isChecked() ? "Y" : "N";
        info.headCode = headCode;
        // This is null when the intent has no "contactsId" extra.
        info.contactsId = activity.getIntent().getStringExtra("contactsId");
        return info;
    }

    /**
     * Checks run in this order and stop at the first failure, so only one toast shows. Name,
     * birthday, relationship and gender are required. Phone and ID number are optional but must be
     * valid when filled.
     */
    private boolean validateInput() {
        if (isViewEmpty(activity.tVName)) {
            ToastUtils.showToast("请输入联系人姓名");
            return false;
        }

        if (isViewEmpty(activity.tVBirthday)) {
            ToastUtils.showToast("请填写联系人的出生日期");
            return false;
        }

        if (isViewEmpty(activity.tvRelationship)) {
            ToastUtils.showToast("请选择联系人与你的关系");
            return false;
        }

        // Gender is checked on the field, not a view, because setGender is the only place in this
        // class that writes it.
        if (TextUtils.isEmpty(gender)) {
            ToastUtils.showToast("请选择联系人的性别");
            return false;
        }

        if (!isViewEmpty(activity.tvPhoneNo)) {
            if (!PhoneUtils.isValidPhone(activity.tvPhoneNo.getText().toString())) {
                ToastUtils.showToast("请输入正确的手机号码");
                return false;
            }
        }

        if (!isViewEmpty(activity.tvPersionId)) {
            if (!StringUtils.isValidIdCard(activity.tvPersionId.getText().toString())) {
                ToastUtils.showToast("请输入正确的身份证号");
                return false;
            }

        }

        return true;
    }

    @Override
    public void initHolder() {
        super.initHolder();
        // A missing extra yields -1. Only mode 1 populates the views, so add mode starts with
        // empty fields.
        mode = getIntent().getIntExtra("mode", -1);
        // 1: 编辑模式
        if (mode == 1) {
            populateViews();
        }
    }

    /**
     * This must run after the activity's views exist. It returns setTitle's result so calls can be
     * chained.
     */
    public ContactEditPresenter setupViews() {
        activity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });
        // 增加证件的三个证件的删除按钮的Tag,方便根据不同证件点击后对界面的操作(实现左滑删除证件功能)
        activity.nameContainer = activity.passportContainer.findViewById(R.id.deleteview);
        activity.birthdayContainer = activity.hkportContainer.findViewById(R.id.deleteview);
        activity.relationshipContainer = activity.twportContainer.findViewById(R.id.deleteview);

        activity.birthdayContainer = activity.hkportContainer.findViewById(R.id.deleteview);
        activity.relationshipContainer = activity.twportContainer.findViewById(R.id.deleteview);


        activity.nameContainer.setTag("passportDeleteView");
        activity.birthdayContainer.setTag("hkDeleteView");
        activity.relationshipContainer.setTag("twDeleteView");

        //增加证件的三个证件的左滑wrapper按钮的Tag,方便根据不同证件点击后跳转到不同的证件编辑界面(实现修改证件功能)

        View namev = activity.passportContainer.findViewById(R.id.swipeview);
        View birthv = activity.hkportContainer.findViewById(R.id.swipeview);
        View rsv = activity.twportContainer.findViewById(R.id.swipeview);

        // All three swipe views share one tag. onClick passes the clicked view itself to
        // editCertificate, which finds that card's TextViews through it.
        namev.setTag("swipe");
        birthv.setTag("swipe");
        rsv.setTag("swipe");
        namev.setOnClickListener(this);
        birthv.setOnClickListener(this);
        rsv.setOnClickListener(this);
        activity.birthdayContainer.setOnClickListener(this);
        activity.relationshipContainer.setOnClickListener(this);
        activity.nameContainer.setOnClickListener(this);

        return super.setTitle("联系人信息");
    }

    /**
     * A card is shown only when its number field is non-blank; blank or null hides it. The empty
     * old name passed to setCertificate makes it skip its clearing step.
     */
    private void refreshCertificates() {

        if (!StringUtils.isBlank((CharSequence) passPort)) {
            setCertificate("护照", passPort, passPortName, "");
        } else {
            activity.passportContainer.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank((CharSequence) hkamPasscheckNumber)) {
            setCertificate("港澳通行证", hkamPasscheckNumber, hkamPasscheckName, "");
        } else {
            activity.hkportContainer.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank((CharSequence) twPasscheckNumber)) {
            setCertificate("台湾通行证", twPasscheckNumber, twPasscheckName, "");
        } else {
            activity.twportContainer.setVisibility(View.GONE);
        }

    }

    /**
     * When a card's type changes (oldCertName is non-blank and differs from certName), the old
     * slot is cleared and hidden first, then the new slot is filled. Example: editing the passport
     * card to "港澳通行证" maps "护照" to P, clears passport, then maps the new name to GJ and fills the
     * HK card. A type that maps to none of P, GJ or TW changes nothing.
     */
    public void setCertificate(String certName, String certNum, String certPerson, String oldCertName) {
        if (!certName.equals(oldCertName) && !StringUtils.isBlank((CharSequence) oldCertName)) {
            switch (ContactUtils.getCertificateType(oldCertName)) {
                case "P": {
                    passPort = "";
                    passPortName = "";
                    fillCertificateView(activity.passportContainer, "", "", "");
                    activity.passportContainer.setVisibility(View.GONE);
                    break;
                }
                case "GJ": {
                    hkamPasscheckName = "";
                    hkamPasscheckNumber = "";
                    fillCertificateView(activity.hkportContainer, "", "", "");
                    activity.hkportContainer.setVisibility(View.GONE);
                    break;
                }
                case "TW": {
                    twPasscheckName = "";
                    twPasscheckNumber = "";
                    fillCertificateView(activity.twportContainer, "", "", "");
                    activity.twportContainer.setVisibility(View.GONE);
                    break;
                }
            }
        }
        switch (ContactUtils.getCertificateType(certName)) {
            case "P": {
                passPort = certNum;
                passPortName = certPerson;
                fillCertificateView(activity.passportContainer, certNum, certName, certPerson);
                break;
            }
            case "GJ": {
                hkamPasscheckName = certPerson;
                hkamPasscheckNumber = certNum;
                fillCertificateView(activity.hkportContainer, certNum, certName, certPerson);
                break;
            }
            case "TW": {
                twPasscheckName = certPerson;
                twPasscheckNumber = certNum;
                fillCertificateView(activity.twportContainer, certNum, certName, certPerson);
                break;
            }
        }

        // The add-certificate entry stays visible while any of the three numbers is blank, and
        // hides only when all three are filled.
        if (!StringUtils.isBlank((CharSequence) passPort) && !StringUtils.isBlank((CharSequence) twPasscheckNumber)
                && !StringUtils.isBlank((CharSequence) hkamPasscheckNumber)) {
            activity.addCertContainer.setVisibility(View.GONE);
        } else {
            activity.addCertContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Parameters run number, type label, person, unlike setCertificate's name, number, person
     * order. It always makes the card visible.
     */
    private void fillCertificateView(View view, String num, String type, String name) {
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.certname)).setText(type);
        ((TextView) view.findViewById(R.id.certnum)).setText(num);

    }


    /**
     * Deletes first null the fields so refreshCertificates hides that card, then blank its
     * TextViews so buildContactInfo reads empty strings for it.
     */
    @Override
    public void onClick(final View v) {

        if ("passportDeleteView".equals(v.getTag())) {
            passPort = null;
            passPortName = null;
            refreshCertificates();
            ((TextView) activity.passportContainer.findViewById(R.id.certnum)).setText("");
            ((TextView) activity.passportContainer.findViewById(R.id.name)).setText("");

        } else if ("hkDeleteView".equals(v.getTag())) {
            hkamPasscheckName = null;
            hkamPasscheckNumber = null;

            refreshCertificates();
            ((TextView) activity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView) activity.hkportContainer.findViewById(R.id.certnum)).setText("");

        } else if ("twDeleteView".equals(v.getTag())) {
            twPasscheckNumber = null;
            twPasscheckName = null;
            refreshCertificates();
            ((TextView) activity.twportContainer.findViewById(R.id.name)).setText("");
            ((TextView) activity.twportContainer.findViewById(R.id.certnum)).setText("");

        } else if ("swipe".equals(v.getTag())) {
            // A swipe click opens the certificate editor for the card that was clicked.
            editCertificate(v);
        }
    }


    /**
     * headCode is the Base64 of the chosen file and is what gets submitted. headPortrait is used
     * only for display.
     */
    public void setHeadImage(Uri uri) {
        // The path is used only for display.
        this.headPortrait = uri.getPath();
        ImageLoader.display(activity.headImg, (Object) headPortrait);
        // The encoded file content is what buildContactInfo submits as headCode.
        headCode = BitmapUtils.fileToBase64(headPortrait);
    }

    /**
     * Only these three characters are replaced. Example: "1990年1月2号" becomes "1990-1-2", and text
     * in any other format passes through unchanged.
     */
    public String formatBirthday(String birthday) {
        birthday = birthday.replace("年", "-").replace("月", "-").replace("号", "");
        return birthday;
    }

    public void showDatePicker(final TextView textView) {
        final DateSelectDialog dialog = DateSelectDialog.newInstance("取消", "完成", true, false, false, 100, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(final String result) {
                // The picker's result is written as-is; formatBirthday normalises it only when
                // saving.
                textView.setText(result);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * The flag chooses which state the choice updates: the socialSecurity code, or the
     * relationship and its gender effects. The given TextView shows the choice either way.
     */
    public void showSelectDialog(final TextView textView, final String[] values, final boolean socialSecurity) {
        final SelectDialog selectDialog = SelectDialog.newInstance("取消", "完成", true, false, false, values);
        selectDialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onConfirm(final String result) {
                // The same dialog edits either social security or relationship. For a relationship
                // other than "其他", gender is derived from it together with genderCode.
                if (socialSecurity) {
                    // The field stores the code for the chosen label, not the label itself.
                    ContactEditPresenter.this.socialSecurity = ContactUtils.getSocialSecurityCode(result);
                } else {
                    checkHeadImage(result);
                    if (!updateGenderVisibility(result)) {
                        // For a relationship other than "其他", gender is derived from the
                        // relationship and genderCode, replacing any earlier choice.
                        setGender("M".equals(ContactUtils.getGenderByRelation(result, genderCode)));
                    }
                }
                textView.setText(result);
                selectDialog.dismiss();
            }

            @Override
            public void onCancel() {
                selectDialog.dismiss();
            }
        });
        selectDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void checkHeadImage(final String relationStr) {
        if (StringUtils.isBlank((CharSequence) headPortrait) && StringUtils.isBlank((CharSequence) headCode)) {
            return;
        }
    }

    /**
     * The gender field and both labels change together: the chosen one turns green and activated,
     * the other turns gray and deactivated.
     */
    public void setGender(final boolean male) {
        gender = male ? "M" : "F";
        final TextView selected = male ? activity.tvMal : activity.tvFemal;
        final TextView unselected = male ? activity.tvFemal : activity.tvMal;
        selected.setTextColor(Color.parseColor("#12C287"));
        selected.setActivated(true);
        unselected.setTextColor(Color.parseColor("#909090"));
        unselected.setActivated(false);
    }

    /**
     * A toast shows only for modes 0 and 1; the screen closes in every mode.
     */
    public void finishWithResult() {
        // 0: 添加模式，1: 编辑模式
        switch (mode) {
            case 0:
                ToastUtils.showToastWithFallback("添加成功!");
                break;
            case 1:
                ToastUtils.showToastWithFallback("修改成功!");
                break;
            default:
                break;
        }
        activity.finish();
    }

    /**
     * A blank person is pre-filled with the first non-blank holder name, checked in the order
     * passport, HK/Macau, Taiwan. The existing numbers of all three types go to the editor screen
     * along with the old type name. A Bundle result is passed to setCertificate so the right slots
     * are cleared and filled.
     */
    public void addCertificate(String num, String oldCertName, String person) {
        if (StringUtils.isBlank((CharSequence) person)) {
            if (!StringUtils.isBlank((CharSequence) passPortName)) {
                person = passPortName;
            } else if (!StringUtils.isBlank((CharSequence) hkamPasscheckName)) {
                person = hkamPasscheckName;
            } else if (!StringUtils.isBlank((CharSequence) twPasscheckName)) {
                person = twPasscheckName;
            }
        }
        final Bundle bundle = new Bundle();
        // 打开证件编辑界面，传入已有的港澳通行证、台湾通行证、护照号码
        bundle.putString("hkamPasscheckNumber", hkamPasscheckNumber);
        bundle.putString("twPasscheckNumber", twPasscheckNumber);
        bundle.putString("passPort", passPort);

        bundle.putString("name", person);
        bundle.putString("certOldName", oldCertName);
        bundle.putString("certNum", num);
        new AppRouter().navigate(context, "zaapp://zai.contact.add", bundle, -1, new JumperListener() {
            @Override
            public void onSuccess(final Object object) {
                // Results that are not a Bundle are ignored, leaving every card unchanged.
                if ((!(object instanceof Bundle))) {
                    return;
                }
                final Bundle b = (Bundle) object;
                setCertificate(b.getString("certName"), b.getString("certNum"), b.getString("name"), b.getString("certOldName"));
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * v is a card's swipe view. Its number, type and name text seed the editor, and its type text
     * becomes oldCertName so a type change clears the old slot.
     */
    public void editCertificate(final View v) {
        final TextView context = (TextView) v.findViewById(R.id.certnum);
        final TextView certname = (TextView) v.findViewById(R.id.certname);
        final TextView name = (TextView) v.findViewById(R.id.name);
        addCertificate(context.getText().toString(), certname.getText().toString(), name.getText().toString());
    }


}
