/*
 * Shows one contact's details and certificate information. onCreateView binds the views, builds a
 * helper with the screen title, and runs its initView then initData. Every onResume asks the
 * helper to refresh. The "queryInfo" reply arrives in eventCallback, which checks it through the
 * helper. When that check passes, it stores an editor intent on the host activity and shows the
 * returned contact. initCertInfo sets hasCert from three certificate numbers.
 */
package com.minofen.insurance.module.contact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.module.contact.activity.ContactEditorActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import de.hdodenhof.circleimageview.CircleImageView;

import com.minofen.insurance.module.contact.helper.ContactDetailHelper;
import com.minofen.user.contact.presenter.ContactFormHelper;
import com.minofen.insurance.module.contact.model.ContactResponse;

public class ContactDetailFragment extends FragmentBaseAll {

    /**
     * Created in onCreateView; onResume and eventCallback both use it.
     */
    private ContactDetailHelper presenter;

    @Bind(R.id.headImg)
    public CircleImageView headImg;
    @Bind(R.id.name)
    public TextView tvName;
    @Bind(R.id.tag)
    public TextView tvTag;
    @Bind(R.id.gender_birth)
    public TextView tvGenderBirth;
    @Bind(R.id.relationship)
    public TextView tvRelationship;
    @Bind(R.id.birthday)
    public TextView tvBirthday;
    @Bind(R.id.phoneno)
    public TextView tvPhoneno;
    @Bind(R.id.personid)
    public TextView tvPersonid;
    @Bind(R.id.hasinsurance)
    public TextView tvHasinsurance;
    @Bind(R.id.cert_container)
    public ViewGroup certContainer;
    @Bind(R.id.passport_contaniner)
    public ViewGroup passportContainer;
    @Bind(R.id.hkport_container)
    public ViewGroup hkportContainer;
    @Bind(R.id.twport_contaniner)
    public ViewGroup twportContainer;

    @Bind(R.id.tvpassport)
    public TextView tvPassportName;
    @Bind(R.id.tvhkport)
    public TextView tvHkportname;
    @Bind(R.id.tvtwport)
    public TextView tvTwportName;
    @Bind(R.id.tvpassportnum)
    public TextView tvPassportNum;
    @Bind(R.id.tvhkportnum)
    public TextView tvHkportNum;

    @Bind(R.id.tvtwportnum)
    public TextView tvTwportNum;
    @Bind(R.id.passportname)
    public TextView tvCertName;


    /**
     * true ,有证件信息
     * false 没有证件信息
     */
    public boolean hasCert;

    /**
     * hasCert becomes false only when all three numbers are empty, and true if any one has text.
     * Example: an empty passport and Hong Kong/Macau number with a Taiwan number of "T123" gives
     * true.
     */
    public void initCertInfo(String passPort, String hkamPasscheckNumber, String twPasscheckNumber) {
        if (StringUtils.isEmpty(passPort) && StringUtils.isEmpty(hkamPasscheckNumber)
                && StringUtils.isEmpty(twPasscheckNumber)) {
            hasCert = false;
        } else {
            hasCert = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment_contacteditor layout, and the binder expects every one of its ids to
        // be present.
        View view = inflater.inflate(R.layout.fragment_contacteditor, null);
        ButterKnife.bind(this, view);
        // init returns the helper, so the title is set before initView and initData run in that
        // order.
        presenter = new ContactDetailHelper(this).init("联系人信息");

        presenter.initView();
        presenter.initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including a return from another screen, so changes made there
        // can be reloaded.
        presenter.refresh();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only the "queryInfo" reply is handled; any other event tag is ignored.
        if ("queryInfo".equals(eventTag)) {
            // The cast below runs only when handleResponse accepts the result for ContactResponse.
            if (presenter.handleResponse(resultCode, resultMsg, ContactResponse.class, data)) {
                ContactResponse contactResult = (ContactResponse) data;
                // Replaces the host activity's intent with one aimed at ContactEditorActivity that
                // carries the returned contact, so later reads of getIntent see this contact.
                getActivity().setIntent(ContactFormHelper.createIntent(getContext(), ContactEditorActivity.class, contactResult.obj));
                presenter.showContact(contactResult.obj);
            }
        }

        // Returns false for every event, handled or not.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears all bound view fields.
        ButterKnife.unbind(this);
    }
}
