/*
 * Backs a contact add/edit screen: it validates the form, builds a ContactInfo from the activity's
 * views and sends it through the activity's presenter, then finishes the activity on save success.
 * It shares the contact fields inherited from ContactInfoPresenter with the screen, keeping three
 * certificate slots (passport, HK/Macau pass, Taiwan pass) in step with their row views. In mode
 * 1, initHolder fills the form from those fields. Selection dialogs, the date picker, the
 * head-image pipeline and the certificate add page write back into the same fields and views that
 * buildContactInfo later reads.
 */
package com.minofen.user.contact.editor;

import android.graphics.Bitmap;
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
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.DateSelectDialog;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactEditor4CheckActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.views.SelectDialog;

import java.io.FileOutputStream;
import java.io.IOException;

public class ContactEditorPresenter extends ContactInfoPresenter<ContactEditorPresenter>
        implements View.OnClickListener {
    /**
     * The same object as the base presenter's activity, typed as ContactEditor4CheckActivity so
     * its form views can be reached directly.
     */
    private final ContactEditor4CheckActivity editorActivity;
    /**
     * Base64 of the chosen head image file, set in setHeadImage and sent as ContactInfo.headCode;
     * it stays null until an image is picked.
     */
    public String headCode;
    /**
     * Read from the "mode" intent extra in initHolder, defaulting to -1. Only 1 fills the form;
     * onSaveSuccess picks its toast from 0 or 1.
     */
    private int mode;

    public ContactEditorPresenter(ContactEditor4CheckActivity activity) {
        super(activity);
        this.editorActivity = activity;
    }

    /**
     * Each certificate row shares one layout: the R.id.certname view holds the certificate type
     * and R.id.name holds the holder name. onCertRowClicked reads them back in the same way.
     */
    private void fillCertRow(View certRow, String certNum, String certType, String certName) {
        certRow.setVisibility(View.VISIBLE);
        ((TextView) certRow.findViewById(R.id.name)).setText(certName);
        ((TextView) certRow.findViewById(R.id.certname)).setText(certType);
        ((TextView) certRow.findViewById(R.id.certnum)).setText(certNum);
    }

    /**
     * The gender row is shown only for the "其他" relationship. The returned flag tells callers
     * whether gender must be picked by hand instead of inferred.
     */
    private boolean toggleGenderFields(String relationName) {
        boolean isOther = false;
        if ("其他".equals(relationName)) {
            editorActivity.genderContainer.setVisibility(View.VISIBLE);
            editorActivity.genderDivider.setVisibility(View.VISIBLE);
            isOther = true;
        } else {
            editorActivity.genderContainer.setVisibility(View.GONE);
            editorActivity.genderDivider.setVisibility(View.GONE);
        }
        return isOther;
    }

    /**
     * Certificate values are read from the row views rather than the presenter fields, so a
     * deleted certificate's row text must be cleared, as onClick does. Birthday goes through
     * formatBirthday, the relationship text is mapped to a code, and isInsured is "Y" or "N" from
     * the switch.
     */
    private ContactInfo buildContactInfo() {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.birthday = formatBirthday(editorActivity.tVBirthday.getText().toString());
        contactInfo.gender = gender;
        contactInfo.name = editorActivity.tVName.getText().toString();
        contactInfo.relationship = ContactUtils.relationCode(editorActivity.tvRelationship.getText().toString());
        contactInfo.certificatesNumber = editorActivity.tvPersionId.getText().toString();
        contactInfo.isSocialSecurity = socialSecurity;

        contactInfo.mobilePhone = editorActivity.tvPhoneNo.getText().toString();

        contactInfo.passPort = ((TextView) editorActivity.passportContainer.findViewById(R.id.certnum))
                .getText().toString();
        contactInfo.passPortName = ((TextView) editorActivity.passportContainer.findViewById(R.id.name))
                .getText().toString();


        contactInfo.hkamPasscheckName = ((TextView) editorActivity.hkportContainer.findViewById(R.id.name))
                .getText().toString();
        contactInfo.hkamPasscheckNumber = ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum))
                .getText().toString();

        contactInfo.twPasscheckName = ((TextView) editorActivity.twportContainer.findViewById(R.id.name))
                .getText().toString();
        contactInfo.twPasscheckNumber = ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum))
                .getText().toString();

        contactInfo.isInsured = editorActivity.insureSwitch.isChecked() ? "Y" : "N";
        contactInfo.headCode = headCode;
        // getStringExtra returns null when the screen was opened without "contactsId".
        contactInfo.contactsId = activity.getIntent().getStringExtra("contactsId");
        return contactInfo;
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows per attempt. The
     * ID number is optional and only checked for format when present. The phone format check runs
     * only after the phone has passed the empty check.
     */
    private boolean validateInput() {
        boolean flag = true;
        if (isViewEmpty(editorActivity.tVName)) {
            ToastUtil.showToastThrottled("请输入联系人姓名");
            flag = false;
        } else if (isViewEmpty(editorActivity.tVBirthday)) {
            flag = false;
            ToastUtil.showToastThrottled("请填写联系人的出生日期");
        } else if (isViewEmpty(editorActivity.tvRelationship)) {
            flag = false;
            ToastUtil.showToastThrottled("请选择联系人与你的关系");
        } else if (isViewEmpty(editorActivity.tvPhoneNo)) {
            flag = false;
            ToastUtil.showToastThrottled("请输入联系人电话号码");
        } else if (TextUtils.isEmpty(gender)) {
            flag = false;
            ToastUtil.showToastThrottled("请选择联系人的性别");
        } else if (!isViewEmpty(editorActivity.tvPhoneNo) && !PhoneUtil.isMobilePhoneByCount(editorActivity.tvPhoneNo.getText().toString())) {
            flag = false;
            ToastUtil.showToastThrottled("请输入正确的手机号码");
        } else if (!isViewEmpty(editorActivity.tvPersionId)
                && !StringUtil.isIdCard(editorActivity.tvPersionId.getText().toString())) {
            flag = false;
            ToastUtil.showToastThrottled("请输入正确的身份证号");
        }
        return flag;
    }

    /**
     * Passing an empty old type means updateCert never clears a slot here; it only redraws filled
     * slots and recomputes whether the add-certificate row is shown.
     */
    private void refreshCertContainers() {
        // Passport refresh
        if (!StringUtil.isEmpty(passPort)) {
            updateCert("护照", passPort, passPortName, "");
        } else {
            editorActivity.passportContainer.setVisibility(View.GONE);
        }
        // HK/Macau pass refresh
        if (!StringUtil.isEmpty(hkamPasscheckNumber)) {
            updateCert("港澳通行证", hkamPasscheckNumber, hkamPasscheckName, "");
        } else {
            editorActivity.hkportContainer.setVisibility(View.GONE);
        }
        // TW pass refresh
        if (!StringUtil.isEmpty(twPasscheckNumber)) {
            updateCert("台湾通行证", twPasscheckNumber, twPasscheckName, "");
        } else {
            editorActivity.twportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The path falls back to the picked file itself when decoding or saving fails, so headCode is
     * always computed from some file path.
     */
    public void setHeadImage(Uri uri) {
        String tempPath = uri.getPath();

        // The EXIF rotation is read from the original file before re-encoding, since the saved
        // copy is written without that metadata.
        int rotation = BitmapUtil.readExifRotation(tempPath);

        // Decoding is requested at 400 by 400 to keep the bitmap, and so the Base64 in headCode,
        // small.
        Bitmap bitmap = BitmapUtil.decodeSampledFile(tempPath, 400, 400);
        if (bitmap != null) {
            bitmap = BitmapUtil.rotate(rotation, bitmap);
        }

        String imagePath = StorageUtils.getExternalFilesRoot() + "/"
                + FileUtils.generateFileName() + ".jpg";
        headPortrait = tempPath;
        if (bitmap != null && saveJpeg(bitmap, imagePath)) {
            headPortrait = imagePath;
        }

        FrescoUtils.setImage(editorActivity.headImg, headPortrait);

        // headCode is refreshed on every pick, so the last chosen image is what buildContactInfo
        // sends.
        headCode = BitmapUtil.fileToBase64(headPortrait);
    }


    /**
     * Returns compress's own result, false on any IOException while opening or writing. The stream
     * is closed in finally, and a failing close is ignored because the outcome has already been
     * decided.
     */
    private boolean saveJpeg(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Process certificate row click
     *
     * @param vv the clicked view
     */
    public void onCertRowClicked(View vv) {
        // The row's type text is passed as the old name so the add page can report which slot is
        // being replaced.
        TextView certNumView = (TextView) vv.findViewById(R.id.certnum);
        TextView certOldNameView = (TextView) vv.findViewById(R.id.certname);
        TextView certNameView = (TextView) vv.findViewById(R.id.name);
        openAddCertPage(certNumView.getText().toString(), certOldNameView.getText().toString(),
                certNameView.getText().toString());
    }

    /**
     * One dialog serves two fields. With insuranceField true only the socialSecurity code is
     * stored. Otherwise the choice is a relationship, and gender is inferred through
     * ContactUtils.resolveGender unless the gender row is shown. The chosen text is written into
     * target in both cases.
     */
    public void showSelectDialog(final TextView target, final String[] options, final boolean insuranceField) {
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true,
                false, false, options);
        dialog.setListener(
                new SelectDialog.OnSelectListener() {
                    @Override
                    public void onConfirm(String s) {
                        if (insuranceField) {
                            socialSecurity = ContactUtils.insuranceCode(s);
                        } else {
                            onOptionSelected(s);
                            // Infer gender from the relationship unless the gender row is shown
                            if (!toggleGenderFields(s)) {
                                // Any resolved value other than "M" highlights female and sets
                                // gender to "F".
                                setGender("M".equals(ContactUtils.resolveGender(s, relationGender)));
                            }
                        }
                        target.setText(s);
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
     * Open the certificate addition page
     *
     * @param certNumber the certificate number
     * @param oldName    the old certificate name
     * @param name       the holder name
     */
    public void openAddCertPage(String certNumber, String oldName, String name) {

        // With no holder name on the row, the first known name is reused, checked in the order
        // passport, HK/Macau, Taiwan.
        if (StringUtil.isEmpty(name)) {
            if (!StringUtil.isEmpty(passPortName)) {
                name = passPortName;
            } else if (!StringUtil.isEmpty(hkamPasscheckName)) {
                name = hkamPasscheckName;
            } else if (!StringUtil.isEmpty(twPasscheckName)) {
                name = twPasscheckName;
            }
        }

        // All three stored numbers are sent so the add page knows which slots are already taken.
        Bundle bundle = new Bundle();
        bundle.putString("hkamPasscheckNumber", hkamPasscheckNumber);
        bundle.putString("twPasscheckNumber", twPasscheckNumber);
        bundle.putString("passPort", passPort);
        bundle.putString("name", name);
        bundle.putString("certOldName", oldName);
        bundle.putString("certNum", certNumber);
        Router router = new Router();
        router.navigate(context, "zaapp://zai.contact.add", bundle, -1,
                new JumpCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The add page returns its result as a Bundle carrying the new type,
                        // number and name plus the old type. Passing the old type to updateCert
                        // lets it clear the slot being replaced.
                        if (data instanceof Bundle) {
                            Bundle bb = (Bundle) data;
                            String addedCertType = bb.getString("certName");
                            String addedCertNumber = bb.getString("certNum");
                            String addedCertName = bb.getString("name");
                            String certOldName = bb.getString("certOldName");
                            updateCert(addedCertType, addedCertNumber, addedCertName, certOldName);
                        }
                    }
                });
    }

    /**
     * Update a certificate entry
     *
     * @param certType   the certificate type name
     * @param certNumber the certificate number
     * @param certName   the holder name
     * @param oldCertType  the previous certificate name (may be empty)
     */
    public void updateCert(String certType, String certNumber, String certName, String oldCertType) {
        // Clear the old certificate entry if type changed
        if (!certType.equals(oldCertType) && !StringUtil.isEmpty(oldCertType)) {
            // Example: editing the passport row into an HK/Macau pass gives an old type of "护照",
            // code "P". The passport fields and row are cleared and hidden before the "GJ" slot is
            // filled below. Codes outside P, GJ and TW change nothing.
            String oldTypeCode = ContactUtils.certTypeCode(oldCertType);
            switch (oldTypeCode) {
                case "P":
                    passPort = "";
                    passPortName = "";
                    fillCertRow(editorActivity.passportContainer, "", "", "");
                    editorActivity.passportContainer.setVisibility(View.GONE);
                    break;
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
                default:
                    break;
            }
        }

        // Each type code owns one pair of fields and one row view; an unknown code leaves all
        // slots untouched.
        String typeCode = ContactUtils.certTypeCode(certType);

        switch (typeCode) {
            case "P":
                passPort = certNumber;
                passPortName = certName;
                fillCertRow(editorActivity.passportContainer, certNumber, certType, certName);
                break;
            case "GJ":
                hkamPasscheckName = certName;
                hkamPasscheckNumber = certNumber;
                fillCertRow(editorActivity.hkportContainer, certNumber, certType, certName);
                break;
            case "TW":
                twPasscheckName = certName;
                twPasscheckNumber = certNumber;
                fillCertRow(editorActivity.twportContainer, certNumber, certType, certName);
                break;
            default:
                break;
        }

        // The add-certificate row stays visible while any of the three numbers is empty, and hides
        // once all three slots are filled.
        boolean allFilled = !StringUtil.isEmpty(passPort)
                && !StringUtil.isEmpty(twPasscheckNumber)
                && !StringUtil.isEmpty(hkamPasscheckNumber);
        if (allFilled) {
            editorActivity.addCertContainer.setVisibility(View.GONE);
        } else {
            editorActivity.addCertContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected and unselected texts get opposite colours and activated states, so exactly one
     * gender option appears chosen.
     */
    public void setGender(boolean b) {
        gender = b ? "M" : "F";

        TextView target = b ? editorActivity.tvMal : editorActivity.tvFemal;
        TextView auxiliary = b ? editorActivity.tvFemal : editorActivity.tvMal;
        target.setTextColor(Color.parseColor("#12C287"));
        target.setActivated(true);
        auxiliary.setTextColor(Color.parseColor("#909090"));
        auxiliary.setActivated(false);
    }

    /**
     * Returns false without any request when validation fails. Otherwise loading is shown and the
     * save is started. The activity's presenter must implement ContactRequester or the cast
     * throws.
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
     * The picked date text goes into target exactly as the dialog supplies it; formatBirthday
     * converts it only at save time.
     */
    public void showDatePicker(final TextView target) {
        final DateSelectDialog dialog = DateSelectDialog.newInstance("取消",
                "完成", true, false, false, 100, true);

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
     * Converts a birthday written with 年, 月 and 号 into a dash-separated date
     *
     * @param dateStr the date string with 年, 月 and 号
     * @return the dash-separated date string
     */
    public String formatBirthday(String dateStr) {
        // Example: "1990年5月3号" becomes "1990-5-3". Month and day are not zero-padded.
        return dateStr.replace("年", "-")
                .replace("月", "-")
                .replace("号", "");
    }

    /**
     * The base holder is set up first so the inherited contact fields are loaded before mode 1
     * copies them into the views.
     */
    @Override
    public void initHolder() {
        super.initHolder();
        mode = getIntent().getIntExtra("mode", -1);

        switch (mode) {
            case 1:
                fillFormFields();
                break;
            default:
                break;
        }
    }

    /**
     * Fill the form fields with existing contact data (edit mode)
     */
    public void fillFormFields() {
        // Gender visibility depends on the relationship text, so it is set before the other
        // fields. setGender("M".equals(gender)) turns any non-"M" gender, including empty, into
        // "F".
        if (!StringUtil.isEmpty(headPortrait)) {
            FrescoUtils.setImage(editorActivity.headImg, headPortrait);
        }

        toggleGenderFields(relationship);
        setGender("M".equals(gender));

        refreshCertContainers();
        editorActivity.tVName.setText(name);
        editorActivity.insureSwitch.setChecked("Y".equals(socialSecurity));
        editorActivity.tVBirthday.setText(birthday);
        editorActivity.tvRelationship.setText(relationship);
        editorActivity.tvPhoneNo.setText(mobilePhone);
        editorActivity.tvPersionId.setText(certificatesNumber);
        // The label is only overwritten when the code maps to a non-empty label, so an unknown
        // code keeps the layout's default text.
        if (!StringUtil.isEmpty(ContactUtils.insuranceLabel(socialSecurity))) {
            editorActivity.tvHasInsurance.setText(ContactUtils.insuranceLabel(socialSecurity));
        }
    }

    public void onOptionSelected(String s) {
        if (StringUtil.isEmpty(headPortrait) && !StringUtil.isEmpty(headCode)) {

        }
    }

    /**
     * The title's save action ignores isReady's result, since validation toasts and the save
     * callback handle both outcomes.
     */
    public ContactEditorPresenter initViews() {
        activity.addTitleText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });

        // Each certificate row's delete view gets a distinct tag so that onClick can tell which
        // slot to clear.
        editorActivity.nameContainer = editorActivity.passportContainer.findViewById(R.id.deleteview);
        editorActivity.birthdayContainer = editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = editorActivity.twportContainer.findViewById(R.id.deleteview);

        editorActivity.birthdayContainer = editorActivity.hkportContainer.findViewById(R.id.deleteview);
        editorActivity.relationshipContainer = editorActivity.twportContainer.findViewById(R.id.deleteview);

        editorActivity.nameContainer.setTag("passportDeleteView");
        editorActivity.birthdayContainer.setTag("hkDeleteView");
        editorActivity.relationshipContainer.setTag("twDeleteView");

        // All three swipe views share the "swipe" tag; onCertRowClicked reads the row's own child
        // views, so one handler serves every row.
        View leftView = editorActivity.passportContainer.findViewById(R.id.swipeview);
        View hkView = editorActivity.hkportContainer.findViewById(R.id.swipeview);
        View twView = editorActivity.twportContainer.findViewById(R.id.swipeview);

        leftView.setTag("swipe");
        hkView.setTag("swipe");
        twView.setTag("swipe");

        leftView.setOnClickListener(this);
        hkView.setOnClickListener(this);
        twView.setOnClickListener(this);

        editorActivity.birthdayContainer.setOnClickListener(this);
        editorActivity.relationshipContainer.setOnClickListener(this);
        editorActivity.nameContainer.setOnClickListener(this);

        // Returning setTitle's result keeps the presenter's builder-style chaining.
        return super.setTitle("联系人信息");
    }

    /**
     * Callback invoked when save succeeds
     */
    public void onSaveSuccess() {
        // Any other mode, such as the default -1, finishes without a toast.
        switch (mode) {
            case 0:
                ToastUtil.showToastIfNotEmpty("添加成功!");
                break;
            case 1:
                ToastUtil.showToastIfNotEmpty("修改成功!");
                break;
            default:
                break;
        }

        editorActivity.finish();
    }

    /**
     * A delete tag nulls that slot's fields and lets refreshCertContainers redraw the rows and the
     * add row. The row's name and number text are then blanked so buildContactInfo, which reads
     * the views, does not send the removed certificate.
     */
    @Override
    public void onClick(View v) {
        if ("passportDeleteView".equals(v.getTag())) {
            passPort = null;
            passPortName = null;
            refreshCertContainers();
            ((TextView) editorActivity.passportContainer
                    .findViewById(R.id.certnum)).setText("");

            ((TextView) editorActivity.passportContainer.findViewById(R.id.name)).setText("");

        } else if ("hkDeleteView".equals(v.getTag())) {
            hkamPasscheckName = null;
            hkamPasscheckNumber = null;
            refreshCertContainers();
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView) editorActivity.hkportContainer.findViewById(R.id.certnum)).setText("");
        } else if ("twDeleteView".equals(v.getTag())) {
            twPasscheckNumber = null;
            twPasscheckName = null;
            refreshCertContainers();
            ((TextView) editorActivity.twportContainer.findViewById(R.id.name)).setText("");
            ((TextView) editorActivity.twportContainer.findViewById(R.id.certnum)).setText("");
        } else if ("swipe".equals(v.getTag())) {
            onCertRowClicked(v);
        }
    }
}
