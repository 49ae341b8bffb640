/*
 * Presents the password-setting screen, adding nothing beyond the base MvpView setup apart from a
 * typed init and the cast activity reference.
 */
package com.minofen.policy.insurance.papa.presenter;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.MvpView;
import com.minofen.policy.insurance.papa.activity.PapaSetPasswordActivity;

public class SetPasswordPresenter extends MvpView {

    PapaSetPasswordActivity activity4;

    public SetPasswordPresenter(BaseActivity activity) {
        super(activity);
        activity4 = (PapaSetPasswordActivity) activity;
    }

    @Override
    public Object withMessage(String msg) {
        return init(msg);
    }

    public SetPasswordPresenter init(String msg) {
        return (SetPasswordPresenter) super.withMessage(msg);
    }
}
