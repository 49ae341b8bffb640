/*
 * Runs the add and edit contact form. initHolder loads the inherited fields from the intent and,
 * in mode 1, fillForm copies them into the views; initViews wires the save button and the delete
 * and swipe views of the three certificate rows. Certificate changes go through openAddCertPage,
 * whose result comes back into setCertData, which keeps the certificate fields, the rows and the
 * add-certificate entry in step. Saving runs validateForm, then buildContactInfo and saveContact,
 * and showResultAndFinish later shows a toast chosen by mode and closes the screen. Gender,
 * insurance code and head image live in fields, while the other values are read back from the
 * views at save time.
 */
package com.minofen.user.contact.presenter;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactEditor4CheckActivity;
import com.minofen.user.contact.api.ContactApi;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.views.SelectDialog;

public class ContactEditorPresenter extends ContactBasePresenter<ContactEditorPresenter> implements View.OnClickListener {
    private final ContactEditor4CheckActivity editorActivity;
    private int mode;

    /**
     * Base64 of the chosen head image file, set by setHeadImage and sent as ContactInfo.headCode.
     */
    public String headCode;

    public ContactEditorPresenter(ContactEditor4CheckActivity contactEditorActivity) {
        super(contactEditorActivity);
        this.editorActivity = contactEditorActivity;
    }

    /**
     * Expects row to contain views with the name, certname and certnum ids; the certname text is
     * what onCertItemClick later sends back as the old type.
     */
    private void fillCertRow(View row, String certNum, String certName, String holderName) {
        row.setVisibility(View.VISIBLE);
        ((TextView)row.findViewById(R.id.name)).setText(holderName);
        ((TextView)row.findViewById(R.id.certname)).setText(certName);
        ((TextView)row.findViewById(R.id.certnum)).setText(certNum);
    }

    /**
     * Shows the manual gender picker only for the relation "其他". The result tells showSelectDialog
     * whether to infer the gender from the relation instead.
     */
    private boolean setOtherGenderVisible(String relation) {
        if("其他".equals(relation)) {
            this.editorActivity.genderContainer.setVisibility(View.VISIBLE);
            this.editorActivity.genderDivider.setVisibility(View.VISIBLE);
            return true;
        }
        else {
            this.editorActivity.genderContainer.setVisibility(View.GONE);
            this.editorActivity.genderDivider.setVisibility(View.GONE);
            return false;
        }
    }

    private ContactInfo buildContactInfo() {
        ContactInfo info = new ContactInfo();
        // formatBirthday turns the picker's 年/月/号 text into dash-separated form before it is sent.
        info.birthday = this.formatBirthday(this.editorActivity.tVBirthday.getText().toString());
        info.gender = this.gender;
        info.name = this.editorActivity.tVName.getText().toString();
        info.relationship = ContactFormHelper.relationshipCode(this.editorActivity.tvRelationship.getText().toString());
        info.certificatesNumber = this.editorActivity.tvPersionId.getText().toString();
        info.isSocialSecurity = this.socialSecurity;
        info.mobilePhone = this.editorActivity.tvPhoneNo.getText().toString();
        // Certificates are read from the row text views, not from the fields, so any path that
        // removes a certificate also has to blank these views.
        info.passPort = ((TextView)this.editorActivity.passportContainer.findViewById(R.id.certnum)).getText().toString();
        info.passPortName = ((TextView)this.editorActivity.passportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckName = ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckNumber = ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.certnum)).getText().toString();
        info.twPasscheckName = ((TextView)this.editorActivity.twportContainer.findViewById(R.id.name)).getText().toString();
        info.twPasscheckNumber = ((TextView)this.editorActivity.twportContainer.findViewById(R.id.certnum)).getText().toString();
        info.isInsured = this.editorActivity.insureSwitch.isChecked() ? "Y" : "N";
        info.headCode = this.headCode;
        // contactsId comes straight from the intent; in mode 1 it is the one the detail screen was
        // opened with.
        info.contactsId = this.activity.getIntent().getStringExtra("contactsId");
        return info;
    }

    /**
     * Checks, in order, name, birthday, relation, phone, gender, phone format and then the ID
     * number; the first failure is shown in a toast and false is returned. The ID number is
     * optional: blank passes, and anything else must satisfy isValidIdCard.
     */
    private boolean validateForm() {
        String message;
        if(this.isViewEmpty(this.editorActivity.tVName)) {
            message = "请输入联系人姓名";
        } else if(this.isViewEmpty(this.editorActivity.tVBirthday)) {
            message = "请填写联系人的出生日期";
        } else if(this.isViewEmpty(this.editorActivity.tvRelationship)) {
            message = "请选择联系人与你的关系";
        } else if(this.isViewEmpty(this.editorActivity.tvPhoneNo)) {
            message = "请输入联系人电话号码";
        } else if(TextUtils.isEmpty(this.gender)) {
            message = "请选择联系人的性别";
        } else if(!this.isViewEmpty(this.editorActivity.tvPhoneNo) && !PhoneUtils.isValidPhone(this.editorActivity.tvPhoneNo.getText().toString())) {
            message = "请输入正确的手机号码";
        } else {
            if(this.isViewEmpty(this.editorActivity.tvPersionId)) {
                return true;
            }

            if(StringUtils.isValidIdCard(this.editorActivity.tvPersionId.getText().toString())) {
                return true;
            }

            message = "请输入正确的身份证号";
        }

        ToastUtils.showToast(message);
        return false;
    }

    /**
     * Rebuilds the three rows from the fields. A non-blank number goes through setCertData with an
     * empty old name, so nothing is cleared first, and a blank number hides its row.
     */
    private void updateCertRows() {
        if(!StringUtils.isBlank(this.passPort)) {
            this.setCertData("护照", this.passPort, this.passPortName, "");
        }
        else {
            this.editorActivity.passportContainer.setVisibility(View.GONE);
        }

        if(!StringUtils.isBlank(this.hkamPasscheckNumber)) {
            this.setCertData("港澳通行证", this.hkamPasscheckNumber, this.hkamPasscheckName, "");
        }
        else {
            this.editorActivity.hkportContainer.setVisibility(View.GONE);
        }

        if(!StringUtils.isBlank(this.twPasscheckNumber)) {
            this.setCertData("台湾通行证", this.twPasscheckNumber, this.twPasscheckName, "");
        }
        else {
            this.editorActivity.twportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the image path, displays it, and encodes the file to Base64 into headCode, which
     * buildContactInfo sends; headPortrait itself is not put into the ContactInfo.
     */
    public void setHeadImage(Uri uri) {
        this.headPortrait = uri.getPath();
        ImageLoader.display(this.editorActivity.headImg, (Object) this.headPortrait);
        this.headCode = BitmapUtils.fileToBase64(this.headPortrait);
    }

    /**
     * Called with the clicked swipe view itself, so the three text views must sit inside it; the
     * row's certname becomes certOldName on the add page.
     */
    public void onCertItemClick(View row) {
        String certNum = ((TextView)row.findViewById(R.id.certnum)).getText().toString();
        String certName = ((TextView)row.findViewById(R.id.certname)).getText().toString();
        String holderName = ((TextView)row.findViewById(R.id.name)).getText().toString();
        this.openAddCertPage(certNum, certName, holderName);
    }

    public void showSelectDialog(final TextView target, String[] items, boolean isInsurance) {
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true, false, false, items);
        dialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onConfirm(String selected) {
                // isInsurance chooses between storing the insurance code and handling a relation
                // choice.
                if(isInsurance) {
                    ContactEditorPresenter.this.socialSecurity = ContactFormHelper.insuranceCode(selected);
                }
                else {
                    ContactEditorPresenter.this.onGenderSelected(selected);
                    // For any relation other than "其他", the gender is derived from the relation
                    // and the originally loaded genderCode, and the gender buttons are updated to
                    // match.
                    if(!ContactEditorPresenter.this.setOtherGenderVisible(selected)) {
                        ContactEditorPresenter.this.setGender("M".equals(ContactFormHelper.resolveGender(selected, ContactEditorPresenter.this.genderCode)));
                    }
                }

                target.setText(selected);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(this.editorActivity.getSupportFragmentManager(), "");
    }

    public void openAddCertPage(String certNum, String certOldName, String holderName) {
        // A blank holder name falls back to the first non-blank stored name in passport, hkam, tw
        // order, so a new certificate is prefilled with a name the contact already uses.
        if(StringUtils.isBlank(holderName)) {
            if(!StringUtils.isBlank(this.passPortName)) {
                holderName = this.passPortName;
            }
            else if(!StringUtils.isBlank(this.hkamPasscheckName)) {
                holderName = this.hkamPasscheckName;
            }
            else if(!StringUtils.isBlank(this.twPasscheckName)) {
                holderName = this.twPasscheckName;
            }
        }

        Bundle bundle = new Bundle();
        // The three current numbers let the add page leave out types the contact already has;
        // certOldName and certNum prefill an edit.
        bundle.putString("hkamPasscheckNumber", this.hkamPasscheckNumber);
        bundle.putString("twPasscheckNumber", this.twPasscheckNumber);
        bundle.putString("passPort", this.passPort);
        bundle.putString("name", holderName);
        bundle.putString("certOldName", certOldName);
        bundle.putString("certNum", certNum);
        new Router().navigate(this.context, "zaapp://zai.contact.add", bundle, -1, new ActionCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object result) {
                // Results that are not a Bundle, a null result included, are ignored and the form
                // stays unchanged.
                if(!(result instanceof Bundle)) {
                    return;
                }

                Bundle resultBundle = ((Bundle)result);
                ContactEditorPresenter.this.setCertData(resultBundle.getString("certName"), resultBundle.getString("certNum"), resultBundle.getString("name"), resultBundle.getString("certOldName"));
            }
        });
    }

    /**
     * Applies one certificate to the fields and its row. certName must be non-null, since equals
     * is called on it. Type codes come from ContactFormHelper.certTypeCode; an unmatched code
     * changes no field and fills no row.
     */
    public void setCertData(String certName, String certNum, String holderName, String oldCertName) {
        // when the certificate type changed, clear the old one first
        if(!certName.equals(oldCertName) && !StringUtils.isBlank(oldCertName)) {
            // Example: when the row of one type is edited into another type, the old type's fields
            // become empty and its row is hidden and blanked before the new type is stored. With
            // the same type, or with a blank old name as passed by updateCertRows, nothing is
            // cleared.
            switch(ContactFormHelper.certTypeCode(oldCertName)) {
                case "P":
                    this.passPort = "";
                    this.passPortName = "";
                    this.editorActivity.passportContainer.setVisibility(View.GONE);
                    ((TextView)this.editorActivity.passportContainer.findViewById(R.id.certnum)).setText("");
                    ((TextView)this.editorActivity.passportContainer.findViewById(R.id.name)).setText("");
                    break;
                case "GJ":
                    this.hkamPasscheckName = "";
                    this.hkamPasscheckNumber = "";
                    this.editorActivity.hkportContainer.setVisibility(View.GONE);
                    ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.name)).setText("");
                    ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.certnum)).setText("");
                    break;
                case "TW":
                    this.twPasscheckName = "";
                    this.twPasscheckNumber = "";
                    this.editorActivity.twportContainer.setVisibility(View.GONE);
                    ((TextView)this.editorActivity.twportContainer.findViewById(R.id.name)).setText("");
                    ((TextView)this.editorActivity.twportContainer.findViewById(R.id.certnum)).setText("");
                    break;
                default:
                    break;
            }
        }

        // container stays null for an unmatched code, so no row is shown.
        View container = null;
        switch(ContactFormHelper.certTypeCode(certName)) {
            case "P":
                this.passPort = certNum;
                this.passPortName = holderName;
                container = this.editorActivity.passportContainer;
                break;
            case "GJ":
                this.hkamPasscheckName = holderName;
                this.hkamPasscheckNumber = certNum;
                container = this.editorActivity.hkportContainer;
                break;
            case "TW":
                this.twPasscheckName = holderName;
                this.twPasscheckNumber = certNum;
                container = this.editorActivity.twportContainer;
                break;
            default:
                break;
        }

        if(container != null) {
            this.fillCertRow(container, certNum, certName, holderName);
        }

        // The add-certificate entry is hidden only when all three numbers are non-blank. Example:
        // passport and tw filled but hkam blank keeps it visible.
        if(!StringUtils.isBlank(this.passPort) && !StringUtils.isBlank(this.twPasscheckNumber) && !StringUtils.isBlank(this.hkamPasscheckNumber)) {
            this.editorActivity.addCertContainer.setVisibility(View.GONE);
        }
        else {
            this.editorActivity.addCertContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores "M" or "F" and marks the chosen gender view as activated with the highlight color,
     * resetting the other.
     */
    public void setGender(boolean isMale) {
        TextView unselected;
        this.gender = isMale ? "M" : "F";
        TextView selected = isMale ? this.editorActivity.tvMal : this.editorActivity.tvFemal;
        if(isMale) {
            unselected = this.editorActivity.tvFemal;
        }
        else {
            unselected = this.editorActivity.tvMal;
        }

        selected.setTextColor(Color.parseColor("#12C287"));
        selected.setActivated(true);
        unselected.setTextColor(Color.parseColor("#909090"));
        unselected.setActivated(false);
    }

    @Override
    protected boolean isReady() {
        // Invalid input returns false before the loading state, so no request is sent.
        if(!this.validateForm()) {
            return false;
        }

        // Sends request code 2 with a ContactInfo built from the current views and fields, passing
        // the activity as the last argument.
        this.editorActivity.showLoading();
        ((ContactApi)this.editorActivity.presenter).saveContact(2, this.buildContactInfo(), this.editorActivity);
        return true;
    }

    public void showDatePicker(final TextView target) {
        final DateSelectDialog dialog = DateSelectDialog.newInstance("取消", "完成", true, false, false, 100, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String date) {
                target.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(this.editorActivity.getSupportFragmentManager(), "");
    }

    /**
     * Example: "1990年5月3号" becomes "1990-5-3"; text without those characters is returned
     * unchanged. date must not be null.
     */
    public String formatBirthday(String date) {
        return date.replace("年", "-").replace("月", "-").replace("号", "");
    }

    @Override
    public void initHolder() {
        super.initHolder();
        // Defaults to -1 when the extra is missing; only mode 1 prefills the form, and
        // showResultAndFinish picks its toast from this value.
        this.mode = this.getIntent().getIntExtra("mode", -1);
        if(this.mode == 1) {
            this.fillForm();
        }
    }

    public void fillForm() {
        if(!StringUtils.isBlank(this.headPortrait)) {
            ImageLoader.display(this.editorActivity.headImg, (Object) this.headPortrait);
        }

        // The gender row is shown or hidden from the stored relation title before setGender marks
        // a gender button. Any gender other than "M", null included, selects female and stores
        // "F".
        this.setOtherGenderVisible(this.relationship);
        this.setGender("M".equals(this.gender));
        this.updateCertRows();
        this.editorActivity.tVName.setText(this.name);
        // Only a socialSecurity value of "Y" turns the switch on; null or any other value leaves
        // it off.
        this.editorActivity.insureSwitch.setChecked("Y".equals(this.socialSecurity));
        this.editorActivity.tVBirthday.setText(this.birthday);
        this.editorActivity.tvRelationship.setText(this.relationship);
        this.editorActivity.tvPhoneNo.setText(this.mobilePhone);
        this.editorActivity.tvPersionId.setText(this.certificatesNumber);
        if(!StringUtils.isBlank(ContactFormHelper.insuranceLabel(this.socialSecurity))) {
            this.editorActivity.tvHasInsurance.setText(ContactFormHelper.insuranceLabel(this.socialSecurity));
        }
    }

    public void onGenderSelected(String selected) {
        if(StringUtils.isBlank(this.headPortrait) && !StringUtils.isBlank(this.headCode)) {
        }
    }

    public ContactEditorPresenter initViews() {
        this.activity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactEditorPresenter.this.isReady();
            }
        });
        // The activity's name, birthday and relationship container fields are reused here to hold
        // the delete views of the passport, hkam and tw rows.
        this.editorActivity.nameContainer = this.editorActivity.passportContainer.findViewById(R.id.deleteview);
        this.editorActivity.birthdayContainer = this.editorActivity.hkportContainer.findViewById(R.id.deleteview);
        this.editorActivity.relationshipContainer = this.editorActivity.twportContainer.findViewById(R.id.deleteview);
        this.editorActivity.birthdayContainer = this.editorActivity.hkportContainer.findViewById(R.id.deleteview);
        this.editorActivity.relationshipContainer = this.editorActivity.twportContainer.findViewById(R.id.deleteview);
        // These tags are what onClick dispatches on, so changing one means changing the matching
        // branch there.
        this.editorActivity.nameContainer.setTag("passportDeleteView");
        this.editorActivity.birthdayContainer.setTag("hkDeleteView");
        this.editorActivity.relationshipContainer.setTag("twDeleteView");
        View passportSwipe = this.editorActivity.passportContainer.findViewById(R.id.swipeview);
        View hkSwipe = this.editorActivity.hkportContainer.findViewById(R.id.swipeview);
        View twSwipe = this.editorActivity.twportContainer.findViewById(R.id.swipeview);
        // All three swipe views share the swipe tag, and onClick passes the clicked one to
        // onCertItemClick, so each opens the add page for its own row.
        passportSwipe.setTag("swipe");
        hkSwipe.setTag("swipe");
        twSwipe.setTag("swipe");
        passportSwipe.setOnClickListener(this);
        hkSwipe.setOnClickListener(this);
        twSwipe.setOnClickListener(this);
        this.editorActivity.birthdayContainer.setOnClickListener(this);
        this.editorActivity.relationshipContainer.setOnClickListener(this);
        this.editorActivity.nameContainer.setOnClickListener(this);
        return super.setTitle("联系人信息");
    }

    /**
     * Mode 0 shows the add message, mode 1 the edit message, and any other mode no toast; the
     * screen is finished in every case.
     */
    public void showResultAndFinish() {
        String message;
        switch(this.mode) {
            case 0:
                message = "添加成功!";
                ToastUtils.showToastWithFallback(message);
                break;
            case 1:
                message = "修改成功!";
                ToastUtils.showToastWithFallback(message);
                break;
            default:
                break;
        }

        this.editorActivity.finish();
    }

    @Override
    public void onClick(View view) {
        // A delete nulls the type's fields and calls updateCertRows, which hides that row and
        // re-applies the others through setCertData. The row texts are blanked afterwards because
        // buildContactInfo reads certificates from them.
        if("passportDeleteView".equals(view.getTag())) {
            this.passPort = null;
            this.passPortName = null;
            this.updateCertRows();
            ((TextView)this.editorActivity.passportContainer.findViewById(R.id.certnum)).setText("");
            ((TextView)this.editorActivity.passportContainer.findViewById(R.id.name)).setText("");
        }
        else if("hkDeleteView".equals(view.getTag())) {
            this.hkamPasscheckName = null;
            this.hkamPasscheckNumber = null;
            this.updateCertRows();
            ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView)this.editorActivity.hkportContainer.findViewById(R.id.certnum)).setText("");
        }
        else if("twDeleteView".equals(view.getTag())) {
            this.twPasscheckNumber = null;
            this.twPasscheckName = null;
            this.updateCertRows();
            ((TextView)this.editorActivity.twportContainer.findViewById(R.id.name)).setText("");
            ((TextView)this.editorActivity.twportContainer.findViewById(R.id.certnum)).setText("");
        }
        else if("swipe".equals(view.getTag())) {
            this.onCertItemClick(view);
        }
    }
}
