package com.minofen.insurance.module.papa.compnoent;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.minofen.base.utils.PhoneUtils;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.papa.activity.PapaSetPasswordActivity;
import com.minofen.insurance.module.papa.fragment.PapaSetContactFragment;

/**
 * First step of the alarm setup: takes the emergency contact's name and phone and goes on to the
 * password step, which sends them with the new password.
 */
public class SetContactController extends ActionDelegate<SetContactController> {

    private final PapaSetContactFragment fragment;

    public SetContactController(PapaSetContactFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * Sets the title and shows the second step (the password) as not reached yet.
     */
    @Override
    public SetContactController init(String title) {
        fragment.mRightLine.setBackgroundColor(Color.rgb(206, 206, 206));
        fragment.mRightCircle.setBackgroundColor(Color.rgb(206, 206, 206));
        fragment.mRightText.setTextColor(Color.rgb(188, 188, 188));
        return super.init(title);
    }

    public void onNext() {
        String phone = fragment.mEditTextPhone.getText().toString().trim();
        String name = fragment.mEditTextName.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            fragment.showResultMessage("请输入正确格式的手机号码", false);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            fragment.showResultMessage("请输入紧急联系人姓名", false);
            return;
        }
        PapaSettingState.INSTANCE.warnTitle = name;
        PapaSettingState.INSTANCE.warnContent = phone;
        // The password step reads where the setup started from this screen's own extras.
        Intent intent = new Intent(fragment.getActivity().getIntent());
        intent.setClass(fragment.getContext(), PapaSetPasswordActivity.class);
        fragment.startActivity(intent);
    }
}
