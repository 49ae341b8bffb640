/*
 * Asks the user to re-enter the current safety password before a new one may be chosen.
 * onCreateView inflates and binds the layout. The confirm click compares the trimmed input with
 * the value held in PapaSettingState.PapaWarnValues.safePassword. A match opens
 * PapaSetNewPwdActivity; a mismatch shows an error and keeps the user here to try again.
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
import com.minofen.insurance.module.papa.activity.PapaSetNewPwdActivity;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaCheckOriginPwdFragment extends FragmentBaseAll {
    private ActionDelegate presenter;

    @Bind(R.id.password_input)
    PasswordInputView mInputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_checkoriginpwd, null);
        presenter = new ActionDelegate<>(this).init("验证身份");
        // Binding must happen before onClick runs, since it reads mInputView, which stays null
        // until then.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_confirm:
                String pwd = mInputView.getText().toString();
                // Only the typed value is trimmed, so surrounding spaces are ignored. For example,
                // " 1234 " matches a stored "1234". If safePassword is null, equals returns false
                // and the error branch runs.
                if (pwd.trim().equals(PapaSettingState.PapaWarnValues.safePassword)){
                    // This fragment's activity is not finished, so pressing back on the next
                    // screen returns here.
                    startActivity(new Intent(getContext(), PapaSetNewPwdActivity.class));
                }else {
                    showResultMessage("验证失败,请输入原安全密码", false);
                }
                break;

            default:
                break;
        }
    }
}
