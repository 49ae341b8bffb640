package com.minofen.insurance.module.contact.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.IdCardUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.carinsurance.widget.DateSelectDialog;
import com.minofen.insurance.module.contact.activity.AddCertActivity;
import com.minofen.insurance.module.contact.fragment.ContactEditorFragment;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.presenter.ContactFormHelper;

/**
 * The contact form's helper: it fills the form from the contact that its intent carries (mode 1,
 * editing) or leaves it empty (adding), runs the pickers, the gender, the head image and the
 * certificate rows (a row opens the add-certificate screen, whose answer comes back as result 1),
 * and its save checks the form and sends the contact (tag "tag").
 */
public class ContactEditPresenter extends ActionDelegate<ContactEditPresenter> {

    static final int REQUEST_CERT = 1;
    static final int REQUEST_HEAD_IMAGE = 10;

    private final ContactEditorFragment fragment;
    private int mode;
    private String gender;
    private String socialSecurity;
    private String headPortrait;
    private String headCode;
    private String passPort;
    private String passPortName;
    private String hkamPasscheckNumber;
    private String hkamPasscheckName;
    private String twPasscheckNumber;
    private String twPasscheckName;

    public ContactEditPresenter(ContactEditorFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /** The title bar (back, save) and the certificate rows' taps. */
    public void initViews() {
        ActionBarPanel.BasePanelAdapter back = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.LEFT);
        back.addPanel(mContext.getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter save = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.RIGHT);
        save.addPanel(null, "保存");
        fragment.setActionBarPanel(back, save, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide side, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (side == ActionBarPanel.PanelSide.RIGHT) {
                    save();
                } else {
                    fragment.getActivity().finish();
                }
            }
        });
        fragment.passportDeleteView = bindCertRow(fragment.passportContainer, "护照");
        fragment.hkDeleteView = bindCertRow(fragment.hkportContainer, "港澳通行证");
        fragment.twDeleteView = bindCertRow(fragment.twportContainer, "台湾通行证");
        init("联系人信息");
    }

    /** A row's tap edits its certificate, its delete removes it; returns the delete view. */
    private View bindCertRow(final View row, final String certName) {
        row.findViewById(R.id.swipeview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editCert(text(row, R.id.certnum), certName, text(row, R.id.name));
            }
        });
        View delete = row.findViewById(R.id.deleteview);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCert("", "", "", certName);
            }
        });
        return delete;
    }

    /** Editing (mode 1) fills the form from the intent's contact. */
    public void initData() {
        Intent intent = fragment.getActivity().getIntent();
        mode = intent.getIntExtra("mode", 0);
        gender = intent.getStringExtra("gender");
        socialSecurity = intent.getStringExtra("isSocialSecurity");
        headPortrait = intent.getStringExtra("headPortrait");
        passPort = intent.getStringExtra("passPort");
        passPortName = intent.getStringExtra("passPortName");
        hkamPasscheckNumber = intent.getStringExtra("hkamPasscheckNumber");
        hkamPasscheckName = intent.getStringExtra("hkamPasscheckName");
        twPasscheckNumber = intent.getStringExtra("twPasscheckNumber");
        twPasscheckName = intent.getStringExtra("twPasscheckName");
        showCertRow(fragment.passportContainer, "护照", passPort, passPortName);
        showCertRow(fragment.hkportContainer, "港澳通行证", hkamPasscheckNumber, hkamPasscheckName);
        showCertRow(fragment.twportContainer, "台湾通行证", twPasscheckNumber, twPasscheckName);
        if (mode != 1) {
            showGenderChoice("其他");
            return;
        }
        String relation = ContactFormHelper.getRelationTitle(intent.getIntExtra("relationship", -1), gender);
        fragment.tVName.setText(intent.getStringExtra("name"));
        fragment.tVBirthday.setText(intent.getStringExtra("birthday"));
        fragment.tvRelationship.setText(relation);
        fragment.tvPhoneNo.setText(intent.getStringExtra("mobilePhone"));
        fragment.tvPersionId.setText(intent.getStringExtra("certificatesNumber"));
        fragment.insureSwitch.setChecked("Y".equals(intent.getStringExtra("isInsured")));
        if (!StringUtils.isBlank(ContactFormHelper.insuranceLabel(socialSecurity))) {
            fragment.tvHasInsurance.setText(ContactFormHelper.insuranceLabel(socialSecurity));
        }
        if (!StringUtils.isBlank(headPortrait)) {
            ImageManager.getInstance().display(headPortrait, fragment.headImg);
        }
        showGenderChoice(relation);
        selectGender("M".equals(gender));
    }

    public void showDatePicker(final TextView target) {
        final DateSelectDialog dialog = DateSelectDialog.newDefault();
        dialog.setOnWheelDialogListener(new DateSelectDialog.OnWheelDialogListener() {
            @Override
            public void onConfirm(String selectedValue) {
                target.setText(selectedValue);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show(fragment.getFragmentManager(), "");
    }

    /**
     * The picked value goes into target; for the social security list it is kept as its code, for
     * the relations it decides the gender ("其他" leaves it to the user).
     */
    public void showPicker(final TextView target, final String[] values, final boolean socialSecurityList) {
        new AlertDialog.Builder(mContext).setItems(values, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String picked = values[which];
                target.setText(picked);
                if (socialSecurityList) {
                    socialSecurity = ContactFormHelper.insuranceCode(picked);
                } else if (!showGenderChoice(picked)) {
                    selectGender("M".equals(ContactFormHelper.resolveGender(picked, gender)));
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /** Only the relation "其他" lets the user pick the gender. */
    private boolean showGenderChoice(String relation) {
        boolean choice = "其他".equals(relation);
        fragment.genderContainer.setVisibility(choice ? View.VISIBLE : View.GONE);
        fragment.genderDivider.setVisibility(choice ? View.VISIBLE : View.GONE);
        return choice;
    }

    public void selectGender(boolean male) {
        gender = male ? "M" : "F";
        TextView selected = male ? fragment.tvMal : fragment.tvFemal;
        TextView other = male ? fragment.tvFemal : fragment.tvMal;
        selected.setTextColor(Color.parseColor("#12C287"));
        selected.setActivated(true);
        other.setTextColor(Color.parseColor("#909090"));
        other.setActivated(false);
    }

    public void setRelationship(String relation) {
        fragment.tvRelationship.setText(relation);
    }

    /** The gallery, for the head image; the picked image comes back to the fragment. */
    public void pickHeadImage() {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        fragment.startActivityForResult(pick, REQUEST_HEAD_IMAGE);
    }

    public void handleCroppedImage(Uri uri) {
        if (uri == null) {
            return;
        }
        headPortrait = uri.getPath();
        ImageManager.getInstance().display(headPortrait, fragment.headImg);
        headCode = BitmapUtils.fileToBase64(headPortrait);
    }

    /**
     * The add-certificate screen, offering the types the contact lacks; without a holder name the
     * first one the contact has is proposed.
     */
    public void editCert(String certNum, String certOldName, String holderName) {
        if (StringUtils.isBlank(holderName)) {
            holderName = !StringUtils.isBlank(passPortName) ? passPortName
                    : !StringUtils.isBlank(hkamPasscheckName) ? hkamPasscheckName : twPasscheckName;
        }
        Intent intent = new Intent(mContext, AddCertActivity.class);
        intent.putExtra("hkamPasscheckNumber", hkamPasscheckNumber);
        intent.putExtra("twPasscheckNumber", twPasscheckNumber);
        intent.putExtra("passPort", passPort);
        intent.putExtra("name", holderName);
        intent.putExtra("certOldName", certOldName);
        intent.putExtra("certNum", certNum);
        fragment.startActivityForResult(intent, REQUEST_CERT);
    }

    /**
     * A certificate entered (or removed, with an empty number): a changed type clears the old
     * type's row first.
     */
    public void updateCert(String certName, String certNum, String holderName, String oldCertName) {
        if (!StringUtils.isBlank(oldCertName) && !oldCertName.equals(certName) || StringUtils.isBlank(certNum)) {
            setCert(oldCertName, "", "");
        }
        if (!StringUtils.isBlank(certNum)) {
            setCert(certName, certNum, holderName);
        }
        boolean allThree = !StringUtils.isBlank(passPort) && !StringUtils.isBlank(hkamPasscheckNumber)
                && !StringUtils.isBlank(twPasscheckNumber);
        fragment.addCertContainer.setVisibility(allThree ? View.GONE : View.VISIBLE);
    }

    private void setCert(String certName, String certNum, String holderName) {
        switch (ContactFormHelper.certTypeCode(certName == null ? "" : certName)) {
            case "P":
                passPort = certNum;
                passPortName = holderName;
                showCertRow(fragment.passportContainer, certName, certNum, holderName);
                break;
            case "GJ":
                hkamPasscheckNumber = certNum;
                hkamPasscheckName = holderName;
                showCertRow(fragment.hkportContainer, certName, certNum, holderName);
                break;
            case "TW":
                twPasscheckNumber = certNum;
                twPasscheckName = holderName;
                showCertRow(fragment.twportContainer, certName, certNum, holderName);
                break;
            default:
                break;
        }
    }

    private static void showCertRow(View row, String certName, String certNum, String holderName) {
        if (StringUtils.isBlank(certNum)) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        ((TextView) row.findViewById(R.id.certname)).setText(certName);
        ((TextView) row.findViewById(R.id.certnum)).setText(certNum);
        ((TextView) row.findViewById(R.id.name)).setText(holderName);
    }

    /** Checks the form in screen order, names the first gap, then sends the contact. */
    private void save() {
        String message = null;
        if (isEmpty(fragment.tVName)) {
            message = "请输入联系人姓名";
        } else if (isEmpty(fragment.tVBirthday)) {
            message = "请填写联系人的出生日期";
        } else if (isEmpty(fragment.tvRelationship)) {
            message = "请选择联系人与你的关系";
        } else if (isEmpty(fragment.tvPhoneNo)) {
            message = "请输入联系人电话号码";
        } else if (StringUtils.isBlank(gender)) {
            message = "请选择联系人的性别";
        } else if (!PhoneUtils.isValidPhone(fragment.tvPhoneNo.getText().toString())) {
            message = "请输入正确的手机号码";
        } else if (!isEmpty(fragment.tvPersionId) && !IdCardUtils.isIdCardComplete(fragment.tvPersionId.getText().toString())) {
            message = "请输入正确的身份证号";
        }
        if (message != null) {
            fragment.showResultMessage(message, false);
            return;
        }
        ContactInfo contact = new ContactInfo();
        contact.contactsId = fragment.getActivity().getIntent().getStringExtra("contactsId");
        contact.name = fragment.tVName.getText().toString();
        contact.birthday = fragment.tVBirthday.getText().toString().replace("年", "-").replace("月", "-").replace("号", "");
        contact.gender = gender;
        contact.relationship = ContactFormHelper.relationshipCode(fragment.tvRelationship.getText().toString());
        contact.certificatesNumber = fragment.tvPersionId.getText().toString();
        contact.mobilePhone = fragment.tvPhoneNo.getText().toString();
        contact.isSocialSecurity = socialSecurity;
        contact.isInsured = fragment.insureSwitch.isChecked() ? "Y" : "N";
        contact.headCode = headCode;
        contact.passPort = passPort;
        contact.passPortName = passPortName;
        contact.hkamPasscheckNumber = hkamPasscheckNumber;
        contact.hkamPasscheckName = hkamPasscheckName;
        contact.twPasscheckNumber = twPasscheckNumber;
        contact.twPasscheckName = twPasscheckName;
        ((BaseActivity) mContext).showProgress(fragment, true, false);
        ServiceManager.getInstance().saveContact("tag", contact);
    }

    /**
     * Ends the save's progress; an answer of the given type with result code 0 is good, any other
     * shows its message.
     */
    public boolean handleResponse(int resultCode, String resultMsg, Class<?> type, Object data) {
        ((BaseActivity) mContext).showProgress(fragment, false, false);
        return handleResponse(resultCode, resultMsg) && type.isInstance(data);
    }

    public void onContactSaved() {
        fragment.showResultMessage(mode == 1 ? "修改成功!" : "添加成功!", false);
    }

    private static boolean isEmpty(TextView view) {
        return StringUtils.isBlank(view.getText().toString().trim());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
