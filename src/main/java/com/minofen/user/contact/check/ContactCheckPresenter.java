/*
 * Drives a contact editing screen. It fills the activity's views from the stored contact fields
 * and lets the user change relationship, insurance, birthday, head image and up to three travel
 * certificates, then validates and submits the result. Control enters through initHolder, which
 * fills the views only in mode 1, through setupViews, which wires the save button and the
 * certificate rows, and through the dialog and click callbacks. Gender, socialSecurity and the
 * passport, HK/Macau and Taiwan certificate slots are shared fields that setCertificate, onClick
 * and the dialogs update, while buildContactInfo reads most values back from the views, so views
 * and fields must be kept in step. Every method first asks PatchProxy, through
 * changeQuickRedirect, whether a replacement is supported and, if so, returns that result without
 * running its own body.
 */
package com.minofen.user.contact.check;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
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
import com.minofen.user.contact.activity.ContactEditor4CheckActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.presenter.ContactBasePresenter;
import com.minofen.user.contact.views.SelectDialog;

/**
 * Presenter bound to one ContactEditor4CheckActivity. It is also the click listener for the
 * certificate rows' swipe and delete views, which it tells apart by tag.
 */
@NBSInstrumented
public class ContactCheckPresenter extends ContactBasePresenter<ContactCheckPresenter> implements View.OnClickListener {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; each anonymous listener
     * below carries its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Base64 of the last picked head image, set by setHeadImage. It is null until then and is
     * copied into every ContactInfo built for saving.
     */
    public String headCode;
    private final ContactEditor4CheckActivity activity;
    /**
     * Read from the "mode" intent extra in initHolder, with -1 when the extra is absent. Mode 1
     * pre-fills the views, and showResultAndFinish picks its toast for 0 or 1.
     */
    private int mode;

    public ContactCheckPresenter(ContactEditor4CheckActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Returns false and sends nothing when validation fails, after validate has shown its toast.
     * On success it shows the loading state and hands a freshly built ContactInfo to the
     * activity's ContactRequester, passing the activity along. A true result only means the
     * request was started, not that saving succeeded.
     */
    @Override
    public boolean isReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17462, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!validate()) {
            return false;
        }
        activity.showLoading();
        ((ContactRequester) this.activity.presenter).saveContact(2, buildContactInfo(), activity);
        return true;
    }

    /**
     * Copies the contact fields into the screen; initHolder calls it in mode 1. Gender row
     * visibility is set from relationship before gender is applied, and updateCertViews shows only
     * the certificate rows whose numbers are non-blank.
     */
    public void fillViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isBlank(headPortrait)) {
            ImageLoader.display(activity.headImg, (Object) headPortrait);
        }
        updateGenderVisibility(relationship);
        // Any value other than "M", including null, is shown as female, and gender becomes "F".
        // After filling, the gender check in validate therefore always passes.
        setGender("M".equals(gender));
        updateCertViews();
        activity.tVName.setText(name);
        activity.insureSwitch.setChecked("Y".equals(socialSecurity));
        activity.tVBirthday.setText(birthday);
        activity.tvRelationship.setText(relationship);
        activity.tvPhoneNo.setText(mobilePhone);
        activity.tvPersionId.setText(certificatesNumber);
        // The insurance text is replaced only when the code maps to non-blank text, so an unknown
        // or empty code leaves the layout's own text in place.
        if (!StringUtils.isBlank(ContactUtils.getSocialSecurityText(socialSecurity))) {
            activity.tvHasInsurance.setText(ContactUtils.getSocialSecurityText(socialSecurity));
        }
    }

    /**
     * Shows the gender picker and its divider only for the "其他" relationship and hides both
     * otherwise. The return value tells the relationship dialog whether the user must pick gender
     * by hand (true) or whether gender can be derived from the relationship (false).
     */
    private boolean updateGenderVisibility(String relationship) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{relationship}, this, changeQuickRedirect, false, 17464, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if ("其他".equals(relationship)) {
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
     * Builds the save payload mostly from the current view text, so a hidden certificate row still
     * contributes whatever its text views hold; that is why the delete branches in onClick blank
     * those views. Gender, socialSecurity and headCode come from fields instead. The relationship
     * label is converted to its type code, and contactsId is null when the intent has no such
     * extra.
     */
    private ContactInfo buildContactInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17465, new Class[0], ContactInfo.class);
        if (proxyResult.isSupported) {
            return (ContactInfo) proxyResult.result;
        }
        ContactInfo info = new ContactInfo();
        // The birthday display text becomes a dash-separated date, so "1990年05月12号" is sent as
        // "1990-05-12".
        info.birthday = formatBirthday(activity.tVBirthday.getText().toString());
        info.gender = gender;
        info.name = activity.tVName.getText().toString();
        info.relationship = ContactUtils.getRelationType(activity.tvRelationship.getText().toString());
        info.certificatesNumber = activity.tvPersionId.getText().toString();
        info.isSocialSecurity = socialSecurity;
        info.mobilePhone = activity.tvPhoneNo.getText().toString();
        // Certificate numbers and holder names are taken from the row views, not from the
        // passPort, hkam and tw fields.
        info.passPort = ((TextView)activity.passportContainer.findViewById(R.id.certnum)).getText().toString();
        info.passPortName = ((TextView)activity.passportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckName = ((TextView)activity.hkportContainer.findViewById(R.id.name)).getText().toString();
        info.hkamPasscheckNumber = ((TextView)activity.hkportContainer.findViewById(R.id.certnum)).getText().toString();
        info.twPasscheckName = ((TextView)activity.twportContainer.findViewById(R.id.name)).getText().toString();
        info.twPasscheckNumber = ((TextView)activity.twportContainer.findViewById(R.id.certnum)).getText().toString();
        // The switch state becomes "Y" or "N"; this is separate from the socialSecurity code sent
        // as isSocialSecurity.
        info.isInsured = activity.insureSwitch.isChecked() ? "Y" : "N";
        info.headCode = headCode;
        info.contactsId = this.activity.getIntent().getStringExtra("contactsId");
        return info;
    }


    /**
     * The checks run in a fixed order and stop at the first failure, so exactly one toast is
     * shown. Name, birthday, relationship and phone must be non-empty, gender must be set, and the
     * phone must pass PhoneUtils. The ID number is checked only when one was entered, so a blank
     * ID is accepted.
     */
    private boolean validate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17466, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (isViewEmpty(activity.tVName)) {
            ToastUtils.showToast("请输入联系人姓名");
            return false;
        } else if (isViewEmpty(activity.tVBirthday)) {
            ToastUtils.showToast("请填写联系人的出生日期");
            return false;
        } else if (isViewEmpty(activity.tvRelationship)) {
            ToastUtils.showToast("请选择联系人与你的关系");
            return false;
        } else if (isViewEmpty(activity.tvPhoneNo)) {
            ToastUtils.showToast("请输入联系人电话号码");
            return false;
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.showToast("请选择联系人的性别");
            return false;
        } else if (!isViewEmpty(activity.tvPhoneNo) && !PhoneUtils.isValidPhone(activity.tvPhoneNo.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号码");
            return false;
        } else if (!isViewEmpty(activity.tvPersionId) && !StringUtils.isValidIdCard(activity.tvPersionId.getText().toString())) {
            ToastUtils.showToast("请输入正确的身份证号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the base setup before reading the mode. In any mode other than 1, the views keep their
     * layout defaults and the stored fields are not copied in.
     */
    @Override
    public void initHolder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initHolder();
        mode = activity.getIntent().getIntExtra("mode", -1);
        if (mode == 1) {
            fillViews();
        }
    }

    /**
     * Adds the save action to the title bar, gives each certificate container's delete view its
     * own tag and each swipe view the shared "swipe" tag, and routes all six clicks to onClick,
     * which dispatches on those tags. It returns the result of setTitle so calls can be chained.
     */
    public ContactCheckPresenter setupViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17468, new Class[0], ContactCheckPresenter.class);
        if (proxyResult.isSupported) {
            return (ContactCheckPresenter) proxyResult.result;
        }
        activity.addTitleText("保存", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The boolean from isReady is ignored; a failed check has already been reported by
                // toast.
                ContactCheckPresenter.this.isReady();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        activity.nameContainer = activity.passportContainer.findViewById(R.id.deleteview);
        activity.birthdayContainer = activity.hkportContainer.findViewById(R.id.deleteview);
        activity.relationshipContainer = activity.twportContainer.findViewById(R.id.deleteview);
        activity.birthdayContainer = activity.hkportContainer.findViewById(R.id.deleteview);
        activity.relationshipContainer = activity.twportContainer.findViewById(R.id.deleteview);
        // These tags must match the strings compared in onClick; changing one side only makes that
        // delete view do nothing.
        activity.nameContainer.setTag("passportDeleteView");
        activity.birthdayContainer.setTag("hkDeleteView");
        activity.relationshipContainer.setTag("twDeleteView");
        View passportSwipe = activity.passportContainer.findViewById(R.id.swipeview);
        View hkSwipe = activity.hkportContainer.findViewById(R.id.swipeview);
        View twSwipe = activity.twportContainer.findViewById(R.id.swipeview);
        // All three swipe views share one tag because editCertificate reads the certificate
        // details from the clicked view itself.
        passportSwipe.setTag("swipe");
        hkSwipe.setTag("swipe");
        twSwipe.setTag("swipe");
        passportSwipe.setOnClickListener(this);
        hkSwipe.setOnClickListener(this);
        twSwipe.setOnClickListener(this);
        activity.birthdayContainer.setOnClickListener(this);
        activity.relationshipContainer.setOnClickListener(this);
        activity.nameContainer.setOnClickListener(this);
        return super.setTitle("联系人信息");
    }

    /**
     * Shows a row for each certificate slot whose number is non-blank and hides the others. It
     * passes an empty old name, so setCertificate never clears another slot from here, and each
     * call recomputes whether the add-certificate view is shown.
     */
    private void updateCertViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isBlank(passPort)) {
            setCertificate("护照", passPort, passPortName, "");
        } else {
            activity.passportContainer.setVisibility(View.GONE);
        }

        // The HK/Macau slot keeps its number in hkamPasscheckNumber and its holder name in hkamPasscheckName, matching
        // what setCertificate writes for "GJ". Swapping them here would show the name as the
        // number.
        if (!StringUtils.isBlank(hkamPasscheckNumber)) {
            setCertificate("港澳通行证", hkamPasscheckNumber, hkamPasscheckName, "");
        } else {
            activity.hkportContainer.setVisibility(View.GONE);
        }
        // The Taiwan slot keeps its number in twPasscheckNumber and its holder name in twPasscheckName,
        // matching the "TW" case in setCertificate.
        if (!StringUtils.isBlank(twPasscheckNumber)) {
            setCertificate("台湾通行证", twPasscheckNumber, twPasscheckName, "");
        } else {
            activity.twportContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Stores a certificate in the slot chosen by ContactUtils.getCertificateType and shows it in
     * that slot's row; certName must be non-null because equals is called on it. When the type of
     * an existing certificate changed, the old slot is emptied and hidden first. For example,
     * editing a "护照" entry into "港澳通行证" clears passPort and passPortName and hides the passport
     * row, then fills the HK/Macau slot.
     */
    public void setCertificate(String certName, String certNumber, String name, String certOldName) {
        if (PatchProxy.proxy(new Object[]{certName, certNumber, name, certOldName}, this, changeQuickRedirect, false, 17470, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The certificate type changed: clear the slot of the old type
        if (!certName.equals(certOldName) && !StringUtils.isBlank(certOldName)) {
            String certType = ContactUtils.getCertificateType(certOldName);
            switch (certType) {
                case "P":
                    passPort = "";
                    passPortName = "";
                    fillCertView(activity.passportContainer, "", "", "");
                    activity.passportContainer.setVisibility(View.GONE);
                    break;
                case "GJ":
                    hkamPasscheckName = "";
                    hkamPasscheckNumber = "";
                    fillCertView(activity.hkportContainer, "", "", "");
                    activity.hkportContainer.setVisibility(View.GONE);
                    break;
                case "TW":
                    twPasscheckName = "";
                    twPasscheckNumber = "";
                    fillCertView(activity.twportContainer, "", "", "");
                    activity.twportContainer.setVisibility(View.GONE);
                    break;
            }
        }


        String certType = ContactUtils.getCertificateType(certName);
        // A type that matches none of the cases stores nothing, but the add-certificate visibility
        // below is still recomputed.
        switch (certType) {
            case "P":
                passPort = certNumber;
                passPortName = name;
                fillCertView(activity.passportContainer, certNumber, certName, name);
                break;
            case "GJ":
                hkamPasscheckName = name;
                hkamPasscheckNumber = certNumber;
                fillCertView(activity.hkportContainer, certNumber, certName, name);
                break;
            case "TW":
                twPasscheckName = name;
                twPasscheckNumber = certNumber;
                fillCertView(activity.twportContainer, certNumber, certName, name);
                break;
        }
        // The add view stays visible while at least one of the three numbers is blank, and is
        // hidden only once passport, Taiwan and HK/Macau numbers are all filled.
        if (StringUtils.isBlank(passPort) || StringUtils.isBlank(twPasscheckNumber) || StringUtils.isBlank(hkamPasscheckNumber)) {
            activity.addCertContainer.setVisibility(View.VISIBLE);
        } else {
            activity.addCertContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the row visible and writes holder name, type name and number into its child views. Its
     * argument order, number before type name, differs from setCertificate's.
     */
    private void fillCertView(View container, String certNumber, String certName, String name) {
        if (PatchProxy.proxy(new Object[]{container, certNumber, certName, name}, this, changeQuickRedirect, false, 17471, new Class[]{View.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        ((TextView) container.findViewById(R.id.name)).setText(name);
        ((TextView) container.findViewById(R.id.certname)).setText(certName);
        final TextView viewById = container.findViewById(R.id.certnum);
        viewById.setText(certNumber);
    }


    /**
     * Routes taps by view tag. A delete tap nulls that slot's fields, lets updateCertViews hide
     * the row, and then blanks the row's text views, since buildContactInfo would otherwise still
     * send the deleted values. A swipe tap opens the certificate page for that row, and a view
     * with any other tag does nothing.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17472, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if ("passportDeleteView".equals(view.getTag())) {
            passPort = null;
            passPortName = null;
            updateCertViews();
            ((TextView)activity.passportContainer.findViewById(R.id.certnum)).setText("");
            ((TextView)activity.passportContainer.findViewById(R.id.name)).setText("");
        } else if ("hkDeleteView".equals(view.getTag())) {
            hkamPasscheckName = null;
            hkamPasscheckNumber = null;
            updateCertViews();
            ((TextView)activity.hkportContainer.findViewById(R.id.name)).setText("");
            ((TextView)activity.hkportContainer.findViewById(R.id.certnum)).setText("");
        } else if ("twDeleteView".equals(view.getTag())) {
            twPasscheckNumber = null;
            twPasscheckName = null;
            updateCertViews();
            ((TextView)activity.twportContainer.findViewById(R.id.name)).setText("");
            ((TextView)activity.twportContainer.findViewById(R.id.certnum)).setText("");
        } else if ("swipe".equals(view.getTag())) {
            editCertificate(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces both the preview and the encoded image, so the next save sends the newly picked
     * head image.
     */
    public void setHeadImage(Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 17473, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // headCode holds the Base64 of the picked file and is sent with the next save.
        // headPortrait keeps the path for display.
        headPortrait = imageUri.getPath();
        ImageLoader.display(activity.headImg, (Object) headPortrait);
        headCode = BitmapUtils.fileToBase64(headPortrait);
    }

    /**
     * Turns the Chinese year and month markers into dashes and drops the day marker, so text
     * already in "1990-05-12" form passes through unchanged. A null argument throws.
     */
    public String formatBirthday(String birthday) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{birthday}, this, changeQuickRedirect, false, 17474, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return birthday.replace("年", "-").replace("月", "-").replace("号", "");
    }

    /**
     * Opens a date picker whose confirmed value is written into textView exactly as the dialog
     * returns it; cancelling leaves the text unchanged. The text is converted only later, when
     * buildContactInfo calls formatBirthday.
     */
    public void showBirthdayPicker(final TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 17475, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        final DateSelectDialog dialog = DateSelectDialog.newInstance("取消", "完成", true, false, false, 100, true);
        dialog.setListener(new DateSelectDialog.OnDateSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(String date) {
                if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 17483, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setText(date);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17484, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * One dialog serves two pickers. With isSocialSecurity set, the chosen label is stored as its
     * code in socialSecurity. Otherwise the label is a relationship, and unless that relationship
     * shows the gender row, gender is derived from it with genderCode. In both cases the visible
     * label goes into textView and the dialog closes.
     */
    public void showSelectDialog(final TextView textView, String[] data, final boolean isSocialSecurity) {
        if (PatchProxy.proxy(new Object[]{textView, data, Byte.valueOf(isSocialSecurity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17476, new Class[]{TextView.class, String[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final SelectDialog dialog = SelectDialog.newInstance("取消", "完成", true, false, false, data);
        dialog.setListener(new SelectDialog.OnSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 17485, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isSocialSecurity) {
                    socialSecurity = ContactUtils.getSocialSecurityCode(s);
                } else {
                    onRelationshipSelected(s);
                    if (!updateGenderVisibility(s)) {
                        // Any result other than "M", including null, sets gender to "F".
                        setGender("M".equals(ContactUtils.getGenderByRelation(s, genderCode)));
                    }
                }
                textView.setText(s);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17486, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");

    }

    public void onRelationshipSelected(String selectedType) {
        if (PatchProxy.proxy(new Object[]{selectedType}, this, changeQuickRedirect, false, 17477, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isBlank(headPortrait) && StringUtils.isBlank(headCode)) {
            return;
        }
    }




    /**
     * Sets gender to "M" or "F" and highlights the matching option. The chosen view gets the
     * accent color and is activated, the other turns grey and is deactivated, so exactly one
     * option appears selected.
     */
    public void setGender(boolean isMale) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isMale ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17478, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        gender = isMale ? "M" : "F";
        TextView checkedView = isMale ? activity.tvMal : activity.tvFemal;
        TextView uncheckView = isMale ? activity.tvFemal : activity.tvMal;
        checkedView.setTextColor(Color.parseColor("#12C287"));
        checkedView.setActivated(true);
        uncheckView.setTextColor(Color.parseColor("#909090"));
        uncheckView.setActivated(false);
    }

    /**
     * Shows an add or edit success toast for mode 0 or 1 and then closes the activity. For any
     * other mode, such as the -1 default, it closes without a toast.
     */
    public void showResultAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17479, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        switch (mode) {
            case 0:
                ToastUtils.showToastWithFallback("添加成功!");
                break;
            case 1:
                ToastUtils.showToastWithFallback("修改成功!");
                break;
        }
        activity.finish();
    }

    /**
     * Opens the certificate page through AppRouter. It passes the three current certificate
     * numbers (null after a delete), the holder name, and the number and type name of the
     * certificate being edited. A returned Bundle's certName, certNum, name and certOldName go to
     * setCertificate, which may move the entry into a different slot.
     */
    public void openAddCertPage(String certNum, String oldCertName, String oldName) {
        if (PatchProxy.proxy(new Object[]{certNum, oldCertName, oldName}, this, changeQuickRedirect, false, 17480, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a name for this certificate, the first non-blank stored holder name is used,
        // checked in the order passport, HK/Macau (hkamPasscheckName), Taiwan (twPasscheckName).
        if (StringUtils.isBlank(oldName)) {
            if (!StringUtils.isBlank(passPortName)) {
                oldName = passPortName;
            } else if (!StringUtils.isBlank(hkamPasscheckName)) {
                oldName = hkamPasscheckName;
            } else if (!StringUtils.isBlank(twPasscheckName)) {
                oldName = twPasscheckName;
            }
        }
        Bundle extra = new Bundle();
        extra.putString("hkamPasscheckNumber",hkamPasscheckNumber);
        extra.putString("twPasscheckNumber",twPasscheckNumber);
        extra.putString("passPort",passPort);
        extra.putString("name", oldName);
        extra.putString("certOldName", oldCertName);
        extra.putString("certNum", certNum);
        new AppRouter().navigate(context, "zaapp://zai.contact.add", extra, -1, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17487, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A result that is not a Bundle, including null, leaves the screen untouched.
                if (!(result instanceof Bundle)) {
                    return;
                }
                Bundle bundle = (Bundle) result;
                setCertificate(bundle.getString("certName"), bundle.getString("certNum"), bundle.getString("name"), bundle.getString("certOldName"));
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17488, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancel defers to JumperListener's own onCancel.
                super.onCancel();
            }
        });
    }

    /**
     * The tapped swipe view must contain certnum, certname and name children, because their
     * current text seeds the certificate page. Blank name text makes openAddCertPage fall back to
     * a stored holder name.
     */
    public void editCertificate(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17481, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final TextView certNum = view.findViewById(R.id.certnum);
        final TextView certOldName = view.findViewById(R.id.certname);
        final TextView name = view.findViewById(R.id.name);
        openAddCertPage(certNum.getText().toString(), certOldName.getText().toString(), name.getText().toString());
    }
}
