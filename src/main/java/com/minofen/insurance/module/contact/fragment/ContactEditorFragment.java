/*
 * Contact editor screen: it inflates the layout, binds its views and hands almost all behaviour to
 * a ContactEditPresenter, which receives the fragment itself. Clicks are routed by view id to
 * presenter calls, and activity results bring certificate fields or an image Uri back to the
 * presenter. The network reply tagged "tag" is treated as the save result: on success the
 * presenter is told and the host activity closes. The presenter is created in onCreateView, so
 * every other method here assumes onCreateView has already run.
 */
package com.minofen.insurance.module.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Response;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import de.hdodenhof.circleimageview.CircleImageView;

import com.minofen.insurance.module.contact.presenter.ContactEditPresenter;

public class ContactEditorFragment extends FragmentBaseAll {

    @Bind(R.id.tv_sexmal)
    public TextView tvMal;
    @Bind(R.id.tv_sexfema)
    public TextView tvFemal;
    @Bind(R.id.name)
    public TextView tVName;
    @Bind(R.id.tv_birthday)
    public TextView tVBirthday;
    @Bind(R.id.tv_relative)
    public TextView tvRelationship;
    @Bind(R.id.personid)
    public TextView tvPersionId;
    @Bind(R.id.phoneNo)
    public TextView tvPhoneNo;
    @Bind(R.id.passport)
    public View passportContainer;
    @Bind(R.id.twport)
    public View twportContainer;
    @Bind(R.id.hkport)
    public View hkportContainer;
    @Bind(R.id.insure_switch)
    public Switch insureSwitch;

    @Bind(R.id.headImg)
    public CircleImageView headImg;
    @Bind(R.id.tv_hasinsurance)
    public TextView tvHasInsurance;
    @Bind(R.id.tv_addcert)
    public View addCertContainer;
    @Bind(R.id.genderContaniner)
    public ViewGroup genderContainer;
    @Bind(R.id.genderdivider)
    public View genderDivider;

    private ContactEditPresenter presenter;
    /**
     * Unlike the fields above, these three views are not bound by the binder, so they stay null
     * unless something else assigns them.
     */
    public View twDeleteView;
    public View hkDeleteView;
    public View passportDeleteView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_addcontact,null);
        // Binding happens before the presenter is built. That way any view field the presenter
        // reaches through this fragment is already set when initViews and initData run.
        ButterKnife.bind(this,view);
        presenter = new ContactEditPresenter(this);
        presenter.initViews();
        presenter.initData();
        return view;
    }

    /**
     * This id list matches the seven listeners the binder installs. An id added here without a
     * case below is bound but does nothing when clicked.
     */
    @OnClick({R.id.tv_birthday, R.id.headImg, R.id.tv_relative, R.id.tv_sexmal, R.id.tv_sexfema, R.id.tv_hasinsurance, R.id.tv_addcert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                presenter.showDatePicker((TextView) view);
                break;

            case R.id.tv_relative:

                // These are the eleven labels offered by the relationship picker. The last one,
                // "其他", is also the value the two gender cases write back.
                String[] relationArray = {"丈夫", "妻子", "儿子", "女儿", "父亲", "母亲", "岳父", "岳母", "公公", "婆婆", "其他"};
                presenter.showPicker((TextView) view, relationArray, false);
                break;
            case R.id.tv_hasinsurance:
                String[] insuranceArray = {"有社保", "无社保"};
                presenter.showPicker((TextView) view, insuranceArray, true);
                break;
            // Choosing either gender also resets the relationship to "其他", so a relationship
            // picked before the gender change is replaced.
            case R.id.tv_sexmal: {
                presenter.selectGender(true);
                presenter.setRelationship("其他");
            }
            break;
            case R.id.tv_sexfema: {

                presenter.selectGender(false);
                presenter.setRelationship("其他");
            }
            break;
            case R.id.headImg:
                presenter.pickHeadImage();
                break;
            case R.id.tv_addcert:
                // All three values are empty strings here, whereas updateCert below receives the
                // values the editor returns.
                presenter.editCert("","","");
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two switches run one after the other, not as alternatives. A result code of 1
        // delivers certificate fields from the extras, and request codes 10 and 11 separately
        // deliver an image Uri.
        switch (resultCode) {

            case 1:
                String certName = data.getStringExtra("certName");
                String certNum = data.getStringExtra("certNum");
                String NAME = data.getStringExtra("name");
                String oldCertName=data.getStringExtra("certOldName");
                presenter.updateCert(certName,certNum,NAME,oldCertName);
                break;
        }
        switch (requestCode){
            case 10:
            case 11:
                // A null Intent for request 10 or 11 is skipped, and no image is handed to the
                // presenter.
                if (data != null) {
                    presenter.handleCroppedImage(data.getData());
                }
                break;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Only the reply tagged "tag" is handled here. A reply that handleResponse rejects returns
        // false and leaves the screen open.
        if ("tag".equals(eventTag)){
            if(presenter.handleResponse(resultCode,resultMsg,Response.class,data)){
                // onContactSaved runs before finish, so it executes while the host activity is
                // still present.
                presenter.onContactSaved();
                getActivity().finish();
                return true;
            }

        }
        return false;
    }

}
