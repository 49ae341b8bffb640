/*
 * Presents the contact-setting screen. submitContact trims the name and phone fields and validates
 * them, stores the pair in PapaSession, then navigates to the password-setting route with the
 * intent's extras. init only greys the right-hand step indicator before the base setup.
 */
package com.minofen.policy.insurance.papa.presenter;

import android.graphics.Color;
import android.os.Bundle;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.MvpView;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaSetContactActivity;
import com.minofen.policy.insurance.papa.service.PapaSession;

public class SetContactPresenter extends MvpView {

    PapaSetContactActivity activity3;

    public SetContactPresenter(BaseActivity activity) {
        super(activity);
        activity3 = (PapaSetContactActivity) activity;
    }

    /**
     * The phone is checked first, so when both inputs are invalid only the phone toast appears;
     * the method returns true only when both pass.
     */
    private boolean validateInput(String name, String phone) {
        boolean flag = false;
        if (!PhoneUtil.isMobilePhoneByCount(phone)) {
            ToastUtil.showToastIfNotEmpty("请输入正确格式的手机号码");
        } else if (com.za.analytics.StringUtil.isEmpty(name)) {
            ToastUtil.showToastIfNotEmpty("请输入姓名");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public Object withMessage(String msg) {
        return init(msg);
    }

    public SetContactPresenter init(String msg) {
        initHolder();
        return (SetContactPresenter) super.withMessage(msg);
    }

    public void initHolder() {
        activity3.mRightCircle.setBackground(context.getResources().getDrawable(R.drawable.shape_grey_circle));
        activity3.mRightLine.setBackgroundColor(Color.rgb(206, 206, 206));
        activity3.mRightText.setTextColor(Color.rgb(188, 188, 188));
    }

    /**
     * On invalid input nothing is stored and no navigation happens; the toast from validateInput
     * is the only feedback.
     */
    public void submitContact() {
        String phone = activity3.mEditTextPhone.getText().toString().trim();
        String name = activity3.mEditTextName.getText().toString().trim();
        if (validateInput(name, phone)) {
            PapaSession.instance.setContact(name, phone);
            // Forwards the incoming extras unchanged to the password screen.
            Bundle payload = activity3.intent.getExtras();
            new Router().navigate(context, "zaapp://papa.password.set", payload);
        }
    }
}
