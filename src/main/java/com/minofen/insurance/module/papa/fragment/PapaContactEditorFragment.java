/*
 * Lets the user change the emergency contact's name and phone. initViews prefills both fields from
 * PapaSettingState.PapaWarnValues. The bottom button trims the input, validates it, and sends a
 * setPapaInfo request tagged "PapaSetUser". eventCallback handles that reply: it hides progress
 * and, if handleResponse reports success, shows a message and finishes the host activity.
 */
package com.minofen.insurance.module.papa.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;
import com.minofen.insurance.service.ServiceManager;

import com.minofen.insurance.delegate.ActionDelegate;

import android.text.TextUtils;

public class PapaContactEditorFragment extends FragmentBaseAll {
    private ActionDelegate presenter;

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phoneno)
    EditText mETPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_contactedit, null);
        // Must run before initViews, which writes to mEtName and mETPhone; they are null until
        // bound.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        presenter = new ActionDelegate<>(this).init("编辑紧急联系人");
        // The stored values are read once, when the view is created; later changes to
        // PapaWarnValues are not shown until the view is rebuilt.
        mETPhone.setText(PapaSettingState.PapaWarnValues.contactPhone);
        mEtName.setText(PapaSettingState.PapaWarnValues.contactName);
    }

    @OnClick({R.id.bottom_btn})
    void onClick(View view) {
        String name = mEtName.getText().toString().trim();
        String phone = mETPhone.getText().toString().trim();
        // When this fails, validateInput has already shown its message, so no request is sent and
        // no progress appears.
        if (validateInput(name, phone)){
            // The checks and the request both use the trimmed values.
            ServiceManager.getInstance().setPapaInfo("PapaSetUser", "1", "", name, phone);
            // Hidden again only when the "PapaSetUser" reply reaches eventCallback.
            this.showProgress(true);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if ("PapaSetUser".equals(eventTag)) {
            this.showProgress(false);
            if (presenter.handleResponse(resultCode, resultMsg)) {
                this.showResultInfo("保存成功！");
                getActivity().finish();
            }
            // Any other tag gets false, marking that event as not handled here.
            return true;
        }
        return false;
    }

    /**
     * The phone is checked first, then the name, stopping at the first failure. So a malformed
     * phone together with an empty name shows only the phone message.
     */
    private boolean validateInput(String name, String number) {
        if(!AccountNumberUtils.isMobileNumber(number)){
            showResultMessage("请输入正确格式的手机号码", false);
            return false;
        }
        if(TextUtils.isEmpty(name)){
            showResultMessage("请输入姓名", false);
            return false;
        }
        return true;
    }

}
