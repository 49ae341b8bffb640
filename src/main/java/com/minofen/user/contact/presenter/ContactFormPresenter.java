/*
 * Drives the contact editor screen. In edit mode it fills the form from the presenter's stored
 * contact fields. It reacts to the relationship, insurance and date pickers, and keeps three
 * certificate rows (passportContainer, hkportContainer, twportContainer) in step with matching
 * presenter fields. On save it validates the input and sends a ContactInfo built from the views.
 * Certificate data lives both in presenter fields and in each row's TextViews: applyCertEntry and
 * onClick write both, while buildContactInfo reads the rows. setupViews tags the views that
 * onClick dispatches on, so it has to run before those clicks can be handled.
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
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.views.SelectDialog;

public class ContactFormPresenter extends ContactBasePresenter<ContactFormPresenter> implements
        View.OnClickListener {
    /**
     * Kept with its concrete type so the presenter can reach the editor's public view fields and
     * its fragment manager.
     */
    private final ContactEditorActivity editorActivity;

    public ContactFormPresenter(ContactEditorActivity editorActivity) {
        super(editorActivity);
        this.editorActivity = editorActivity;
    }

    /**
     * Also called by applyCertEntry with empty strings to wipe a row before hiding it.
     */
    private void showCertRow(View view, String certNum, String certName, String name) {
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.certname)).setText(certName);
        ((TextView) view.findViewById(R.id.certnum)).setText(certNum);
    }

    /**
     * The gender picker appears only for the "其他" relationship, where gender cannot be derived
     * from the label; a true result tells callers the user must pick gender by hand.
     */
    private boolean toggleGenderSection(String gender) {
        if ("其他".equals(gender)) {
            editorActivity.genderContainer.setVisibility(View.VISIBLE);
            editorActivity.genderDivider.setVisibility(View.VISIBLE);
            return true;
        } else {
            editorActivity.genderContainer.setVisibility(View.GONE);
            editorActivity.genderDivider.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Text fields come from the views, gender and social security from presenter fields set by the
     * pickers, and certificate data from each row's TextViews rather than the presenter fields.
     * contactsId comes from the launching intent, so it is null when the screen was opened without
     * that extra.
     */
    private ContactInfo buildContactInfo() {
        ContactInfo contactInfo = new ContactInfo();
        // Picker text of the form Y年M月D号 is turned into Y-M-D before sending.
        contactInfo.birthday = formatBirthday(editorActivity.tVBirthday.getText().toString());
        contactInfo.gender = this.gender;
        contactInfo.name = editorActivity.tVName.getText().toString();
        contactInfo.relationship = ContactFormHelper.relationshipCode(editorActivity.tvRelationship.getText().toString());
        contactInfo.certificatesNumber = editorActivity.tvPersionId.getText().toString();
        contactInfo.isSocialSecurity = this.socialSecurity;
        contactInfo.mobilePhone = editorActivity.tvPhoneNo.getText().toString();
        contactInfo.passPort = ((TextView) editorActivity.passportContainer.findViewById(R.id.certnum)).getText().toString();
        contactInfo.passPortName = ((TextView) editorActivity.passportContainer.findViewById(R.id.name)).getText().toString();
        contactInfo.hkamPasscheckName = ((TextView) editorActivity.hkportContainer.findViewById(R.id.name)).getText().toString();
        contactInfo.hkamPasscheckNumber = ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum)).getText().toString();
        contactInfo.twPasscheckName = ((TextView) editorActivity.twportContainer.findViewById(R.id.name)).getText().toString();
        contactInfo.twPasscheckNumber = ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum)).getText().toString();
        // The switch state goes out as isInsured, separate from isSocialSecurity, which the
        // insurance picker sets.
        contactInfo.isInsured = editorActivity.insureSwitch.isChecked() ? "Y" : "N";
        contactInfo.headCode = headCode;
        contactInfo.contactsId = activity.getIntent().getStringExtra("contactsId");
        return contactInfo;
    }

    /**
     * The checks run in a fixed order and only the first failure is toasted. Phone and ID number
     * are optional and are validated only when filled in.
     */
    private boolean validateInput() {
        String msg;
        if (isViewEmpty(editorActivity.tVName)) {
            msg = "请输入联系人姓名";
        } else if (isViewEmpty(editorActivity.tVBirthday)) {
            msg = "请填写联系人的出生日期";
        } else if (isViewEmpty(editorActivity.tvRelationship)) {
            msg = "请选择联系人与你的关系";
        } else if (TextUtils.isEmpty(gender)) {
            msg = "请选择联系人的性别";
        } else if (!isViewEmpty(editorActivity.tvPhoneNo) && !PhoneUtils.isValidPhone(editorActivity.tvPhoneNo.getText().toString())) {
            msg = "请输入正确的手机号码";
        } else if (!isViewEmpty(editorActivity.tvPersionId) && !StringUtils.isValidIdCard(editorActivity.tvPersionId.getText().toString())) {
            msg = "请输入正确的身份证号";
        } else {
            return true;
        }
        ToastUtils.showToast(msg);
        return false;
    }

    /**
     * Shows each row whose number field is non-blank and hides the rest. The empty old type passed
     * here means applyCertEntry never clears another slot.
     */
    private void refreshCertRows() {
        if (!StringUtils.isBlank((CharSequence) this.passPort)) {
            applyCertEntry("护照", this.passPort, this.passPortName, "");
        } else {
            editorActivity.passportContainer.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank((CharSequence) this.hkamPasscheckNumber)) {
            applyCertEntry("港澳通行证", this.hkamPasscheckNumber, this.hkamPasscheckName, "");
        } else {
            editorActivity.hkportContainer.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank((CharSequence) this.twPasscheckNumber)) {
            applyCertEntry("台湾通行证", this.twPasscheckNumber, this.twPasscheckName, "");
        } else {
            editorActivity.twportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the picked file path, shows the image at once and keeps its Base64 form in headCode,
     * which buildContactInfo sends on save.
     */
    public void setHeadImage(Uri uri) {
        this.headPortrait = uri.getPath();
        ImageLoader.display(editorActivity.headImg, (Object) this.headPortrait);
        this.headCode = BitmapUtils.fileToBase64(this.headPortrait);
    }

    /**
     * Runs when a row is tapped: the row's current number, type and name reopen the
     * add-certificate page so that entry can be edited.
     */
    public void saveCertFromRow(View row) {
        TextView certnum = row.findViewById(R.id.certnum);
        TextView certname = row.findViewById(R.id.certname);
        TextView name = row.findViewById(R.id.name);
        openAddCertPage(certnum.getText().toString(), certname.getText().toString(), name.getText().toString());
    }

    /**
     * One picker serves two fields. With isInsurance set it stores the social-security code;
     * otherwise the value is a relationship label that may also set gender.
     */
    public void showSelectDialog(final TextView view, String[] options, final boolean isInsurance) {
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true, false, false, options);
        dialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(String value) {
                if (isInsurance) {
                    ContactFormPresenter.this.socialSecurity = ContactFormHelper.insuranceCode(value);
                } else {
                    ContactFormPresenter.this.checkHeadCode(value);
                    // For any relationship except "其他", gender follows from the label and the
                    // buttons are updated. For "其他" the gender section appears and the current
                    // gender stays until the user picks one.
                    if (!toggleGenderSection(value)) {
                        String genderCode = ContactFormHelper.resolveGender(value, ContactFormPresenter.this.genderCode);
                        setGender("M".equals(genderCode));
                    }
                }
                view.setText(value);
                dialog.dismiss();
            }
        });
        dialog.show(editorActivity.getSupportFragmentManager(), "");
    }

    /**
     * Opens the add-certificate route with the row being edited plus all three current numbers.
     * The result comes back as a Bundle and goes to applyCertEntry, where certOldName tells it
     * which slot the entry came from.
     */
    public void openAddCertPage(String certNum, String certOldName, String name) {
        // without a name, fall back to the first one stored on a certificate
        if (StringUtils.isBlank((CharSequence) name)) {
            if (!StringUtils.isBlank((CharSequence) this.passPortName)) {
                name = this.passPortName;
            } else if (!StringUtils.isBlank((CharSequence) this.hkamPasscheckName)) {
                name = this.hkamPasscheckName;
            } else if (!StringUtils.isBlank((CharSequence) this.twPasscheckName)) {
                name = this.twPasscheckName;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("hkamPasscheckNumber", this.hkamPasscheckNumber);
        bundle.putString("twPasscheckNumber", this.twPasscheckNumber);
        bundle.putString("passPort", this.passPort);
        bundle.putString("name", name);
        bundle.putString("certOldName", certOldName);
        bundle.putString("certNum", certNum);
        new Router().navigate(this.context, "zaapp://zai.contact.add", bundle, -1, new ActionCallback() {
            @Override
            public void onSuccess(Object data) {
                // Results that are not a Bundle are ignored and leave the form unchanged.
                if (!(data instanceof Bundle)) {
                    return;
                }
                Bundle bundle = (Bundle) data;
                ContactFormPresenter.this.applyCertEntry(bundle.getString("certName"), bundle.getString("certNum"), bundle.getString("name"), bundle.getString("certOldName"));
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Stores one certificate in the slot its type code selects and refreshes that row. Example: a
     * row typed "护照" edited into "港澳通行证" arrives with oldType "护照", so the passport fields and row
     * are cleared and hidden. The GJ fields and row then take the new number and name.
     */
    public void applyCertEntry(String certType, String certNum, String name, String oldType) {
        // a changed certificate type drops the entry stored under the old type
        if (!certType.equals(oldType) && !StringUtils.isBlank((CharSequence) oldType)) {
            switch (ContactFormHelper.certTypeCode(oldType)) {
                case "P":
                    this.passPort = "";
                    this.passPortName = "";
                    showCertRow(editorActivity.passportContainer, "", "", "");
                    editorActivity.passportContainer.setVisibility(View.GONE);
                    break;
                case "GJ":
                    this.hkamPasscheckName = "";
                    this.hkamPasscheckNumber = "";
                    showCertRow(editorActivity.hkportContainer, "", "", "");
                    editorActivity.hkportContainer.setVisibility(View.GONE);
                    break;
                case "TW":
                    this.twPasscheckName = "";
                    this.twPasscheckNumber = "";
                    showCertRow(editorActivity.twportContainer, "", "", "");
                    editorActivity.twportContainer.setVisibility(View.GONE);
                    break;
            }
        }
        switch (ContactFormHelper.certTypeCode(certType)) {
            case "P":
                this.passPort = certNum;
                this.passPortName = name;
                showCertRow(editorActivity.passportContainer, certNum, certType, name);
                break;
            case "GJ":
                this.hkamPasscheckName = name;
                this.hkamPasscheckNumber = certNum;
                showCertRow(editorActivity.hkportContainer, certNum, certType, name);
                break;
            case "TW":
                this.twPasscheckName = name;
                this.twPasscheckNumber = certNum;
                showCertRow(editorActivity.twportContainer, certNum, certType, name);
                break;
        }
        // The add-certificate entry stays visible until all three slots hold a number.
        if (!StringUtils.isBlank((CharSequence) this.passPort) && !StringUtils.isBlank((CharSequence) this.twPasscheckNumber) && !StringUtils.isBlank((CharSequence) this.hkamPasscheckNumber)) {
            editorActivity.addCertContainer.setVisibility(View.GONE);
        } else {
            editorActivity.addCertContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the chosen gender's TextView with the first color and the activated state, greys out
     * the other one, and sets the gender code that validateInput and buildContactInfo read.
     */
    public void setGender(boolean isMale) {
        TextView activated = isMale ? editorActivity.tvMal : editorActivity.tvFemal;
        TextView enabled = isMale ? editorActivity.tvFemal : editorActivity.tvMal;
        gender = isMale ? "M" : "F";
        activated.setTextColor(Color.parseColor("#12C287"));
        activated.setActivated(true);
        enabled.setTextColor(Color.parseColor("#909090"));
        enabled.setActivated(false);
    }

    /**
     * Failed validation returns false and sends no request. Otherwise the loading indicator is
     * shown, and the built contact goes to the activity's presenter with the editor passed as the
     * last argument.
     */
    @Override
    protected boolean isReady() {
        if (!validateInput()) {
            return false;
        }
        editorActivity.showLoading();
        ((ContactRequester) editorActivity.presenter).saveContact(2, buildContactInfo(), editorActivity);
        return true;
    }

    /**
     * Writes the confirmed picker text into the view unchanged; formatBirthday converts it only
     * when saving.
     */
    public void showDatePicker(final TextView textView) {
        final DateSelectDialog dateSelectDialog = DateSelectDialog.newInstance("取消", "完成", true, false, false, 100, true);
        dateSelectDialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onCancel() {
                dateSelectDialog.dismiss();
            }

            @Override
            public void onConfirm(String value) {
                textView.setText(value);
                dateSelectDialog.dismiss();
            }
        });
        dateSelectDialog.show(editorActivity.getSupportFragmentManager(), "");
    }

    /**
     * Replaces the year and month markers with dashes and drops the day marker; text without these
     * markers passes through as is.
     */
    public String formatBirthday(String birthday) {
        return birthday.replace("年", "-").replace("月", "-").replace("号", "");
    }

    /**
     * The mode extra defaults to -1 when missing. Only mode 1 pre-fills the form, and
     * showResultAndFinish uses the same value to choose its toast.
     */
    @Override
    public void initHolder() {
        super.initHolder();
        this.mode = getIntent().getIntExtra("mode", -1);
        if (this.mode == 1) {
            fillForm();
        }
    }

    /**
     * Copies the presenter's stored fields into the views. The relationship text decides whether
     * the gender section shows, and any gender other than "M" shows female selected.
     */
    public void fillForm() {
        if (!StringUtils.isBlank((CharSequence) this.headPortrait)) {
            ImageLoader.display(editorActivity.headImg, (Object) this.headPortrait);
        }
        toggleGenderSection(this.relationship);
        setGender("M".equals(this.gender));
        refreshCertRows();
        editorActivity.tVName.setText(this.name);
        editorActivity.insureSwitch.setChecked("Y".equals(this.socialSecurity));
        editorActivity.tVBirthday.setText(this.birthday);
        editorActivity.tvRelationship.setText(this.relationship);
        editorActivity.tvPhoneNo.setText(this.mobilePhone);
        editorActivity.tvPersionId.setText(this.certificatesNumber);
        // The label is set only when non-blank, so a missing social-security value leaves the
        // view's existing text.
        if (!StringUtils.isBlank((CharSequence) ContactFormHelper.insuranceLabel(this.socialSecurity))) {
            editorActivity.tvHasInsurance.setText(ContactFormHelper.insuranceLabel(this.socialSecurity));
        }
    }

    /**
     * Set in initHolder from the launching intent; 0 and 1 select the add and edit toasts.
     */
    private int mode;

    /**
     * Base64 of the picked head image; setHeadImage fills it, and buildContactInfo copies it into
     * ContactInfo.headCode.
     */
    public String headCode;

    public void checkHeadCode(String input) {
        if (StringUtils.isBlank((CharSequence) this.headPortrait) && !StringUtils.isBlank((CharSequence) this.headCode)) {
        }
    }

    /**
     * Wires the title's save button to isReady. The editor's nameContainer, birthdayContainer and
     * relationshipContainer fields are reused to hold the three rows' delete views. Each view gets
     * a string tag that onClick matches, so the tags here and there must stay in sync.
     */
    public ContactFormPresenter setupViews() {
        activity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReady();
            }
        });
        editorActivity.nameContainer = (View) editorActivity.passportContainer.findViewById(R.id.deleteview);
        editorActivity.birthdayContainer = (View) editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = (View) editorActivity.twportContainer.findViewById(R.id.deleteview);
        editorActivity.birthdayContainer = (View) editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = (View) editorActivity.twportContainer.findViewById(R.id.deleteview);
        editorActivity.nameContainer.setTag("passportDeleteView");
        editorActivity.birthdayContainer.setTag("hkDeleteView");
        editorActivity.relationshipContainer.setTag("twDeleteView");
        View passportSwipeview = editorActivity.passportContainer.findViewById(R.id.swipeview);
        View hkSwipeview = editorActivity.hkportContainer.findViewById(R.id.swipeview);
        View twSwipeview = editorActivity.twportContainer.findViewById(R.id.swipeview);
        passportSwipeview.setTag("swipe");
        hkSwipeview.setTag("swipe");
        twSwipeview.setTag("swipe");
        passportSwipeview.setOnClickListener(this);
        hkSwipeview.setOnClickListener(this);
        twSwipeview.setOnClickListener(this);

        editorActivity.birthdayContainer.setOnClickListener(this);
        editorActivity.relationshipContainer.setOnClickListener(this);
        editorActivity.nameContainer.setOnClickListener(this);
        return super.setTitle("联系人信息");
    }

    /**
     * Any mode other than 0 or 1 finishes without a toast.
     */
    public void showResultAndFinish() {
        switch (mode) {
            case 0: {
                ToastUtils.showToastWithFallback("添加成功!");
                break;
            }
            case 1: {
                ToastUtils.showToastWithFallback("修改成功!");
                break;
            }
        }
        editorActivity.finish();
    }

    /**
     * Delete views clear both the presenter fields and the row's TextViews, because
     * buildContactInfo reads the rows; refreshCertRows then hides the emptied row. A view tagged
     * "swipe" opens its row for editing.
     */
    @Override
    public void onClick(View v) {
        if ("passportDeleteView".equals(v.getTag())) {
            passPort = null;
            passPortName = null;
            refreshCertRows();
            ((TextView) editorActivity.passportContainer.findViewById(R.id.certnum)).setText("");
            ((TextView) editorActivity.passportContainer.findViewById(R.id.name)).setText("");
            return;
        } else if ("hkDeleteView".equals(v.getTag())) {
            hkamPasscheckName = null;
            hkamPasscheckNumber = null;
            refreshCertRows();
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum)).setText("");
            return;
        } else if ("twDeleteView".equals(v.getTag())) {
            twPasscheckNumber = null;
            twPasscheckName = null;
            refreshCertRows();
            ((TextView) editorActivity.twportContainer.findViewById(R.id.name)).setText("");
            ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum)).setText("");
            return;
        }

        if ("swipe".equals(v.getTag())) {
            saveCertFromRow(v);
        }
    }
}
