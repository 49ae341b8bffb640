/*
 * First step of choosing a new safety password. The confirm click accepts input only when
 * mInputView.length() is exactly 4. It then starts PapaConfirmPwdActivity with the text in the
 * "pwd" extra, where PapaConfirmPwdFragment compares a second entry against it. Any other length
 * shows a message asking for a four-digit password.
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
import com.minofen.insurance.module.papa.activity.PapaConfirmPwdActivity;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaSetNewPwdFragment extends FragmentBaseAll {
    private ActionDelegate presenter;


    @Bind(R.id.password_input)
    PasswordInputView mInputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_setnewpwd, null);
        presenter = new ActionDelegate<>(this).init("验证身份");
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                int pwdLen = mInputView.length();
                // For example, lengths 3 or 5 both fall to the message branch; only exactly 4
                // proceeds.
                if (pwdLen == 4) {
                    Intent intent = new Intent(getContext(), PapaConfirmPwdActivity.class);
                    // The text is passed untrimmed, while PapaConfirmPwdFragment trims only its
                    // own input before comparing.
                    intent.putExtra("pwd", mInputView.getText().toString());
                    // This screen is left open, so backing out of the confirm step returns here.
                    startActivity(intent);
                } else {
                    showResultMessage("输入4位安全密码", false);
                }
                break;

            default:
                break;
        }
    }
}
