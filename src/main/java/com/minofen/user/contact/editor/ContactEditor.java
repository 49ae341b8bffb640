/*
 * Drives the contact editing screen. Form state lives in fields inherited from
 * ContactInfoPresenter, and this class moves it to and from the views held by
 * ContactEditorActivity. initHolder reads the "mode" extra, and for mode 1 populateForm copies the
 * inherited fields into the views. initViews installs the save button and the certificate-row
 * click handlers. A certificate edit runs from a row tap through submitCertFromView and
 * openCertAddPage to a routed page, whose result returns through updateCert; that method keeps the
 * fields and row views in step. On save, isReady validates the views and buildContactInfo reads
 * them back for ContactRequester.
 */
package com.minofen.user.contact.editor;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.BitmapUtil;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.views.SelectDialog;

public class ContactEditor extends ContactInfoPresenter<ContactEditor> implements View.OnClickListener {

    /**
     * Screen mode from the intent's "mode" extra, -1 when absent. Mode 1 makes initHolder pre-fill
     * the form, and mode 0 or 1 picks the success message in finishWithToast.
     */
    private int mode;
    private final ContactEditorActivity editorActivity;

    /**
     * Base64 of the picked head image, set by onHeadImageSelected and copied into
     * ContactInfo.headCode on save. It stays null until an image is picked.
     */
    public String headCode;

    public ContactEditor(ContactEditorActivity activity) {
        super(activity);
        this.editorActivity = activity;
    }

    /**
     * Makes one certificate row visible and writes its name, type label and number. updateCert
     * calls it with empty strings to blank a row before hiding it.
     */
    private void fillCertRow(View container, String number, String typeLabel, String name) {
        container.setVisibility(View.VISIBLE);
        ((TextView) container.findViewById(R.id.name)).setText(name);
        ((TextView) container.findViewById(R.id.certname)).setText(typeLabel);
        ((TextView) container.findViewById(R.id.certnum)).setText(number);
    }

    /**
     * Shows the gender chooser only for the one relation label that ContactUtils.resolveGender
     * passes through unchanged and relationCode maps to 5. For every other label the gender is
     * derived, so the chooser is hidden. The return value tells callers whether the user must pick
     * the gender.
     */
    private boolean updateGenderVisibility(String relation) {
        boolean isOther = "\u5176\u4ed6".equals(relation);
        if (isOther) {
            editorActivity.genderContainer.setVisibility(View.VISIBLE);
            editorActivity.genderDivider.setVisibility(View.VISIBLE);
        } else {
            editorActivity.genderContainer.setVisibility(View.GONE);
            editorActivity.genderDivider.setVisibility(View.GONE);
        }
        return isOther;
    }

    /**
     * Reads the save payload back from the views, not from the inherited certificate fields, so
     * each row's TextViews must hold current values. This is why the delete branches in onClick
     * blank them. gender, socialSecurity and headCode come from fields.
     */
    private ContactInfo buildContactInfo() {
        ContactInfo info = new ContactInfo();
        // The picker text is normalised for the request, e.g. "1990年5月3号" becomes "1990-5-3".
        info.birthday = formatBirthday(editorActivity.tVBirthday.getText().toString());
        info.gender = gender;
        info.name = editorActivity.tVName.getText().toString();
        // The label is sent as its numeric code; an empty or unknown label becomes 5.
        info.relationship = ContactUtils.relationCode(editorActivity.tvRelationship.getText().toString());
        info.certificatesNumber = editorActivity.tvPersionId.getText().toString();
        info.isSocialSecurity = socialSecurity;
        info.mobilePhone = editorActivity.tvPhoneNo.getText().toString();
        info.passPort = ((TextView) editorActivity.passportContainer.findViewById(R.id.certnum)).getText().toString();
        info.passPortName = ((TextView) editorActivity.passportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckName = ((TextView) editorActivity.hkportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckNumber = ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum)).getText().toString();
        info.twPasscheckName = ((TextView) editorActivity.twportContainer.findViewById(R.id.name)).getText().toString();
        info.twPasscheckNumber = ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum)).getText().toString();
        // The switch state goes out as "Y"/"N" in isInsured, while isSocialSecurity comes from the
        // socialSecurity field set by the select dialog.
        info.isInsured = editorActivity.insureSwitch.isChecked() ? "Y" : "N";
        info.headCode = headCode;
        // contactsId is taken from the launching intent, not the form, and is null when that extra
        // is absent.
        info.contactsId = activity.getIntent().getStringExtra("contactsId");
        return info;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false, so one
     * message appears per save attempt. Name, birthday, relationship and gender are required.
     * Phone and ID number are checked only when filled in, so leaving them empty passes.
     */
    private boolean validateInput() {
        if (isViewEmpty(editorActivity.tVName)) {
            ToastUtil.showToastThrottled("\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u59d3\u540d");
            return false;
        }
        if (isViewEmpty(editorActivity.tVBirthday)) {
            ToastUtil.showToastThrottled("\u8bf7\u586b\u5199\u8054\u7cfb\u4eba\u7684\u51fa\u751f\u65e5\u671f");
            return false;
        }
        if (isViewEmpty(editorActivity.tvRelationship)) {
            ToastUtil.showToastThrottled("\u8bf7\u9009\u62e9\u8054\u7cfb\u4eba\u4e0e\u4f60\u7684\u5173\u7cfb");
            return false;
        }
        if (TextUtils.isEmpty(gender)) {
            ToastUtil.showToastThrottled("\u8bf7\u9009\u62e9\u8054\u7cfb\u4eba\u7684\u6027\u522b");
            return false;
        }
        if (!isViewEmpty(editorActivity.tvPhoneNo) && !PhoneUtil.isMobilePhoneByCount(editorActivity.tvPhoneNo.getText().toString())) {
            ToastUtil.showToastThrottled("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        }
        if (!isViewEmpty(editorActivity.tvPersionId) && !StringUtil.isIdCard(editorActivity.tvPersionId.getText().toString())) {
            ToastUtil.showToastThrottled("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7");
            return false;
        }
        return true;
    }

    /**
     * Refresh all three certificate rows from current field state.
     * Shows a row only when its stored number is non-empty; collapses otherwise.
     */
    private void refreshCertViews() {
        // updateCert gets an empty old type, so it only fills the row and re-evaluates
        // addCertContainer. The else branches collapse a row without touching addCertContainer.
        if (!StringUtil.isEmpty(passPort)) {
            updateCert("\u62a4\u7167", passPort, passPortName, "");
        } else {
            editorActivity.passportContainer.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(hkamPasscheckNumber)) {
            updateCert("\u6e2f\u6fb3\u901a\u884c\u8bc1", hkamPasscheckNumber, hkamPasscheckName, "");
        } else {
            editorActivity.hkportContainer.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(twPasscheckNumber)) {
            updateCert("\u53f0\u6e7e\u901a\u884c\u8bc1", twPasscheckNumber, twPasscheckName, "");
        } else {
            editorActivity.twportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * headPortrait becomes the local path of the picked file. That same file is shown through
     * Fresco and encoded into headCode for the save request.
     */
    public void onHeadImageSelected(Uri uri) {
        String tempPath = uri.getPath();
        BitmapUtil.readExifRotation(tempPath);
        BitmapUtil.decodeSampledFile(tempPath, 400, 400);
        String destPath = StorageUtils.getExternalFilesRoot() + "/" + FileUtils.generateFileName() + ".jpg";
        headPortrait = tempPath;
        FrescoUtils.setImage(editorActivity.headImg, headPortrait);
        headCode = BitmapUtil.fileToBase64(headPortrait);
    }

    /**
     * row is the clicked swipe view, and findViewById searches it and its descendants, so the
     * certnum, certname and name views must sit inside it. Their current text becomes the starting
     * values of the certificate page.
     */
    public void submitCertFromView(View row) {
        TextView numView = (TextView) row.findViewById(R.id.certnum);
        TextView typeView = (TextView) row.findViewById(R.id.certname);
        TextView nameView = (TextView) row.findViewById(R.id.name);
        openCertAddPage(numView.getText().toString(), typeView.getText().toString(), nameView.getText().toString());
    }

    /**
     * One dialog serves two pickers. With isSocialSecurity it only stores the "Y"/"N" code of the
     * choice in socialSecurity; otherwise it treats the choice as a relation label.
     */
    public void showSelectDialog(final TextView targetView, String[] options, final boolean isSocialSecurity) {
        final SelectDialog dialog = SelectDialog.newInstance("\u53d6\u6d88", "\u5b8c\u6210", true, false, false, options);
        dialog.setListener(new SelectDialog.OnSelectListener() {
            @Override
            public void onConfirm(String selected) {
                if (isSocialSecurity) {
                    socialSecurity = ContactUtils.insuranceCode(selected);
                } else {
                    onRelationSelected(selected);
                    // For a fixed relation, the gender follows from the label through
                    // resolveGender, and setGender re-highlights the buttons; a label that
                    // resolveGender maps to "F" calls setGender(false). For the free-choice label
                    // the chooser is shown and gender is left as it was.
                    if (!updateGenderVisibility(selected)) {
                        setGender("M".equals(ContactUtils.resolveGender(selected, relationGender)));
                    }
                }
                // The chosen label is written to the target view after the state updates, since
                // buildContactInfo later reads the relation from this view.
                targetView.setText(selected);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(editorActivity.getSupportFragmentManager(), "");
    }

    /**
     * An empty holder name is filled from the first non-empty of passPortName, hkamPasscheckName
     * and twPasscheckName. All three stored numbers travel with the request, along with the row's
     * own type and number.
     */
    public void openCertAddPage(String number, String oldType, String name) {
        if (StringUtil.isEmpty(name)) {
            if (!StringUtil.isEmpty(passPortName)) {
                name = passPortName;
            } else if (!StringUtil.isEmpty(hkamPasscheckName)) {
                name = hkamPasscheckName;
            } else if (!StringUtil.isEmpty(twPasscheckName)) {
                name = twPasscheckName;
            }
        }
        Bundle args = new Bundle();
        args.putString("hkamPasscheckNumber", hkamPasscheckNumber);
        args.putString("twPasscheckNumber", twPasscheckNumber);
        args.putString("passPort", passPort);
        args.putString("name", name);
        args.putString("certOldName", oldType);
        args.putString("certNum", number);
        // -1 is passed as the request argument. The result arrives in onSuccess, where only a
        // Bundle result is applied.
        new Router().navigate(context, "zaapp://zai.contact.add", args, -1, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof Bundle)) {
                    return;
                }
                Bundle data = (Bundle) result;
                // certOldName echoes the type the page was opened with, which lets updateCert
                // clear that slot when the user switched type.
                updateCert(data.getString("certName"), data.getString("certNum"), data.getString("name"), data.getString("certOldName"));
            }
        });
    }

    /**
     * Stores a certificate in the slot chosen by certTypeCode of its label: "GJ", "TW" or "P". If
     * oldType is non-empty and differs, its slot is cleared and collapsed first, so relabelling a
     * passport row as a "GJ" type moves the data from passportContainer to hkportContainer instead
     * of keeping both. A label whose code is "F" or "" matches no case and stores nothing.
     */
    public void updateCert(String newType, String number, String name, String oldType) {
        if (!newType.equals(oldType) && !StringUtil.isEmpty(oldType)) {
            switch (ContactUtils.certTypeCode(oldType)) {
                case "GJ":
                    hkamPasscheckName = "";
                    hkamPasscheckNumber = "";
                    fillCertRow(editorActivity.hkportContainer, "", "", "");
                    editorActivity.hkportContainer.setVisibility(View.GONE);
                    break;
                case "TW":
                    twPasscheckName = "";
                    twPasscheckNumber = "";
                    fillCertRow(editorActivity.twportContainer, "", "", "");
                    editorActivity.twportContainer.setVisibility(View.GONE);
                    break;
                case "P":
                    passPort = "";
                    passPortName = "";
                    fillCertRow(editorActivity.passportContainer, "", "", "");
                    editorActivity.passportContainer.setVisibility(View.GONE);
                    break;
            }
        }

        switch (ContactUtils.certTypeCode(newType)) {
            case "GJ":
                hkamPasscheckName = name;
                hkamPasscheckNumber = number;
                fillCertRow(editorActivity.hkportContainer, number, newType, name);
                break;
            case "TW":
                twPasscheckName = name;
                twPasscheckNumber = number;
                fillCertRow(editorActivity.twportContainer, number, newType, name);
                break;
            case "P":
                passPort = number;
                passPortName = name;
                fillCertRow(editorActivity.passportContainer, number, newType, name);
                break;
        }

        // The add-certificate control hides only when all three slots hold a number, because no
        // empty slot is left to add into.
        boolean allFilled = !StringUtil.isEmpty(passPort)
                && !StringUtil.isEmpty(twPasscheckNumber)
                && !StringUtil.isEmpty(hkamPasscheckNumber);
        editorActivity.addCertContainer.setVisibility(allFilled ? View.GONE : View.VISIBLE);
    }

    /**
     * The first local is the button for the chosen gender, whatever its name, so male=false
     * highlights tvFemal and greys tvMal. gender is stored as "M" or "F".
     */
    public void setGender(boolean male) {
        gender = male ? "M" : "F";
        TextView maleView = male ? editorActivity.tvMal : editorActivity.tvFemal;
        TextView femaleView = male ? editorActivity.tvFemal : editorActivity.tvMal;
        maleView.setTextColor(Color.parseColor("#12C287"));
        maleView.setActivated(true);
        femaleView.setTextColor(Color.parseColor("#909090"));
        femaleView.setActivated(false);
    }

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
     * The confirmed date text is written to the view unchanged; formatBirthday converts it at save
     * time.
     */
    public void showDatePicker(final TextView targetView) {
        final DateSelectDialog dialog = DateSelectDialog.newInstance("\u53d6\u6d88", "\u5b8c\u6210", true, false, false, 100, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onConfirm(String date) {
                targetView.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(editorActivity.getSupportFragmentManager(), "");
    }

    /**
     * Only the three characters are touched, so zero padding survives, e.g. "2001年01月09号" gives
     * "2001-01-09".
     */
    public String formatBirthday(String raw) {
        return raw.replace("年", "-").replace("月", "-").replace("号", "");
    }

    @Override
    public void initHolder() {
        super.initHolder();
        // This must run before populateForm reads any state. Any mode other than 1 leaves the
        // views as laid out.
        mode = getIntent().getIntExtra("mode", -1);
        switch (mode) {
            case 1:
                populateForm();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the inherited fields into the views. A null or any non-"M" gender is stored as "F" by
     * setGender. When socialSecurity is empty, insuranceLabel returns "" and tvHasInsurance keeps
     * its layout text.
     */
    public void populateForm() {
        if (!StringUtil.isEmpty(headPortrait)) {
            FrescoUtils.setImage(editorActivity.headImg, headPortrait);
        }

        // relationship is used as a label here, both to decide the gender chooser and as the
        // displayed text.
        updateGenderVisibility(relationship);
        setGender("M".equals(gender));
        refreshCertViews();

        editorActivity.tVName.setText(name);
        editorActivity.insureSwitch.setChecked("Y".equals(socialSecurity));
        editorActivity.tVBirthday.setText(birthday);
        editorActivity.tvRelationship.setText(relationship);
        editorActivity.tvPhoneNo.setText(mobilePhone);
        editorActivity.tvPersionId.setText(certificatesNumber);

        if (!StringUtil.isEmpty(ContactUtils.insuranceLabel(socialSecurity))) {
            editorActivity.tvHasInsurance.setText(ContactUtils.insuranceLabel(socialSecurity));
        }
    }

    public void onRelationSelected(String relation) {
        if (StringUtil.isEmpty(headPortrait) && !StringUtil.isEmpty(headCode)) {
        }
    }

    public ContactEditor initViews() {
        // The save button only calls isReady; validation failures surface as toasts there.
        activity.addTitleText("\u4fdd\u5b58", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });

        // These activity fields are reused to hold each certificate row's delete view. onClick
        // dispatches on the tags set below, not on these fields.
        editorActivity.nameContainer = editorActivity.passportContainer.findViewById(R.id.deleteview);
        editorActivity.birthdayContainer = editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = editorActivity.twportContainer.findViewById(R.id.deleteview);
        editorActivity.birthdayContainer = editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = editorActivity.twportContainer.findViewById(R.id.deleteview);

        editorActivity.nameContainer.setTag("passportDeleteView");
        editorActivity.birthdayContainer.setTag("hkDeleteView");
        editorActivity.relationshipContainer.setTag("twDeleteView");

        View swipePassport = editorActivity.passportContainer.findViewById(R.id.swipeview);
        View swipeHk = editorActivity.hkportContainer.findViewById(R.id.swipeview);
        View swipeTw = editorActivity.twportContainer.findViewById(R.id.swipeview);

        // All three swipe views share one tag, so onClick relies on the clicked view itself to
        // know which row to read.
        swipePassport.setTag("swipe");
        swipeHk.setTag("swipe");
        swipeTw.setTag("swipe");

        swipePassport.setOnClickListener(this);
        swipeHk.setOnClickListener(this);
        swipeTw.setOnClickListener(this);
        editorActivity.birthdayContainer.setOnClickListener(this);
        editorActivity.relationshipContainer.setOnClickListener(this);
        editorActivity.nameContainer.setOnClickListener(this);

        return super.setTitle("\u8054\u7cfb\u4eba\u4fe1\u606f");
    }

    public void finishWithToast() {
        // Mode 0 and mode 1 each show their own message; any other mode finishes without a toast.
        switch (mode) {
            case 0:
                ToastUtil.showToastIfNotEmpty("\u6dfb\u52a0\u6210\u529f!");
                break;
            case 1:
                ToastUtil.showToastIfNotEmpty("\u4fee\u6539\u6210\u529f!");
                break;
        }
        editorActivity.finish();
    }

    @Override
    public void onClick(View v) {
        if (!"passportDeleteView".equals(v.getTag())) {
            if (!"hkDeleteView".equals(v.getTag())) {
                if (!"twDeleteView".equals(v.getTag())) {
                    if ("swipe".equals(v.getTag())) {
                        submitCertFromView(v);
                    }
                    return;
                }

                twPasscheckNumber = null;
                twPasscheckName = null;
                refreshCertViews();
                ((TextView) editorActivity.twportContainer.findViewById(R.id.name)).setText("");
                ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum)).setText("");
                return;
            }

            hkamPasscheckName = null;
            hkamPasscheckNumber = null;
            refreshCertViews();
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum)).setText("");
            return;
        }

        passPort = null;
        passPortName = null;
        refreshCertViews();
        ((TextView) editorActivity.passportContainer.findViewById(R.id.certnum)).setText("");
        ((TextView) editorActivity.passportContainer.findViewById(R.id.name)).setText("");
    }
}
