/*
 * Second step of setting the safety password: the user types it again and it is checked against
 * the "pwd" extra of the host activity's intent. On a match it sends a setPapaInfo request tagged
 * "setInfo" through ServiceManager and shows progress. The reply reaches eventCallback, which
 * hides progress and lets the delegate judge the result. On success it shows a message and returns
 * to PapaPwdSettingActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaPwdSettingActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaConfirmPwdFragment extends FragmentBaseAll {
    private ActionDelegate presenter;

    @Bind(R.id.password_input)
    PasswordInputView mInputView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_confirmpwd, null);
        // presenter must exist before any reply arrives, because eventCallback calls
        // handleResponse on it.
        presenter = new ActionDelegate<>(this).init("设置安全密码");
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The typed value is trimmed; the extra below is compared as received, and
                // PapaSetNewPwdFragment stores it untrimmed.
                String pwd = mInputView.getText().toString().trim();
                // A missing extra gives null, equals then returns false, and the mismatch message
                // is shown.
                if (pwd.equals(getActivity().getIntent().getStringExtra("pwd"))) {
                    // The tag "setInfo" is how eventCallback recognises this reply; only the
                    // password argument is filled, and the name and phone arguments are empty
                    // strings.
                    ServiceManager.getInstance().setPapaInfo("setInfo", "1", pwd, "", "");
                    // Progress stays visible until a "setInfo" event arrives in eventCallback.
                    this.showProgress(true);
                } else {
                    showResultMessage("安全密码输入不一致, 请重新输入", false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Events with other tags are ignored here, yet the method still returns true for every
        // event.
        if ("setInfo".equals(eventTag)) {
            this.showProgress(false);
            // Whether the result counts as success is decided by handleResponse; on failure this
            // method only hides the progress.
            if (presenter.handleResponse(resultCode, resultMsg)) {
                this.showResultMessage("密码设置成功！", false);

                // 回到已有的PapaPwdSettingActivity，并关闭其上的页面
                Intent intent = new Intent(getContext(), PapaPwdSettingActivity.class);
                // If no PapaPwdSettingActivity is in the task, a new instance is started instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        return true;
    }

}
