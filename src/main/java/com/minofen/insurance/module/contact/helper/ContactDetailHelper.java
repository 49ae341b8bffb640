package com.minofen.insurance.module.contact.helper;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.contact.activity.AddContactActivity;
import com.minofen.insurance.module.contact.fragment.ContactDetailFragment;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.presenter.ContactFormHelper;

/**
 * The contact detail screen's helper: it shows the contact that its intent carries, asks for the
 * contact again ("queryInfo") each time the screen comes back, and its edit opens the contact form
 * with the contact.
 */
public class ContactDetailHelper extends ActionDelegate<ContactDetailHelper> {

    private final ContactDetailFragment fragment;

    public ContactDetailHelper(ContactDetailFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /** The back and edit buttons. */
    public void initView() {
        ActionBarPanel.BasePanelAdapter back = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.LEFT);
        back.addPanel(mContext.getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter edit = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.RIGHT);
        edit.addPanel(null, "编辑");
        fragment.setActionBarPanel(back, edit, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide side, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (side == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(fragment.getActivity().getIntent());
                    intent.setClass(mContext, AddContactActivity.class);
                    intent.putExtra("mode", 1);
                    fragment.startActivity(intent);
                } else {
                    fragment.getActivity().finish();
                }
            }
        });
    }

    /** The contact of the screen's intent. */
    public void initData() {
        Intent intent = fragment.getActivity().getIntent();
        ContactInfo contact = new ContactInfo();
        contact.contactsId = intent.getStringExtra("contactsId");
        contact.name = intent.getStringExtra("name");
        contact.gender = intent.getStringExtra("gender");
        contact.birthday = intent.getStringExtra("birthday");
        contact.mobilePhone = intent.getStringExtra("mobilePhone");
        contact.certificatesNumber = intent.getStringExtra("certificatesNumber");
        contact.relationship = intent.getIntExtra("relationship", -1);
        contact.isSocialSecurity = intent.getStringExtra("isSocialSecurity");
        contact.headPortrait = intent.getStringExtra("headPortrait");
        contact.passPort = intent.getStringExtra("passPort");
        contact.passPortName = intent.getStringExtra("passPortName");
        contact.hkamPasscheckNumber = intent.getStringExtra("hkamPasscheckNumber");
        contact.hkamPasscheckName = intent.getStringExtra("hkamPasscheckName");
        contact.twPasscheckNumber = intent.getStringExtra("twPasscheckNumber");
        contact.twPasscheckName = intent.getStringExtra("twPasscheckName");
        showContact(contact);
    }

    /** Asks for the contact of the screen's intent again. */
    public void refresh() {
        ((BaseActivity) mContext).showProgress(fragment, true, false);
        ServiceManager.getInstance().queryContactInfo("queryInfo", fragment.getActivity().getIntent().getStringExtra("contactsId"));
    }

    /**
     * Ends the request's progress; an answer of the given type with result code 0 is good, any
     * other shows its message.
     */
    public boolean handleResponse(int resultCode, String resultMsg, Class<?> type, Object data) {
        ((BaseActivity) mContext).showProgress(fragment, false, false);
        return handleResponse(resultCode, resultMsg) && type.isInstance(data);
    }

    public void showContact(ContactInfo contact) {
        if (contact == null) {
            return;
        }
        fragment.initCertInfo(contact.passPort, contact.hkamPasscheckNumber, contact.twPasscheckNumber);
        String relation = ContactFormHelper.getRelationTitle(contact.relationship, contact.gender);
        fragment.tvGenderBirth.setText(ContactFormHelper.genderLabel(contact.gender) + "  |  "
                + ContactFormHelper.calculateAge(contact.birthday));
        setText(contact.name, fragment.tvName);
        setText(contact.birthday, fragment.tvBirthday);
        setText(ContactFormHelper.maskIdNumber(contact.certificatesNumber), fragment.tvPersonid);
        setText(contact.mobilePhone, fragment.tvPhoneno);
        setText(relation, fragment.tvRelationship);
        setText(ContactFormHelper.insuranceLabel(contact.isSocialSecurity), fragment.tvHasinsurance);

        fragment.certContainer.setVisibility(fragment.hasCert ? View.VISIBLE : View.GONE);
        fragment.tvCertName.setVisibility(fragment.hasCert ? View.VISIBLE : View.GONE);
        showCert(contact.passPortName, contact.passPort, fragment.passportContainer, fragment.tvPassportName, fragment.tvPassportNum);
        showCert(contact.hkamPasscheckName, contact.hkamPasscheckNumber, fragment.hkportContainer, fragment.tvHkportname, fragment.tvHkportNum);
        showCert(contact.twPasscheckName, contact.twPasscheckNumber, fragment.twportContainer, fragment.tvTwportName, fragment.tvTwportNum);

        if (!StringUtils.isEmpty(contact.headPortrait)) {
            ImageManager.getInstance().display(contact.headPortrait, fragment.headImg);
        } else if (relation != null) {
            fragment.headImg.setImageDrawable(ContactFormHelper.getRelationDrawable(mContext, contact.gender, relation));
        }
    }

    private static void showCert(String name, String number, View container, TextView nameView, TextView numberView) {
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(number)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        nameView.setText(name);
        numberView.setText(ContactFormHelper.maskIdNumber(number));
    }

    /** Empty text leaves the view's hint as it is; a value is shown in the darker colour. */
    private static void setText(String text, TextView view) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        view.setTextColor(Color.parseColor("#464646"));
        view.setText(text);
    }
}
