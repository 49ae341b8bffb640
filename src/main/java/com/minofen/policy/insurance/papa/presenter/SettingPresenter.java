/*
 * Presents the settings screen, adding only a typed init and a reference to the cast activity.
 */
package com.minofen.policy.insurance.papa.presenter;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.MvpView;
import com.minofen.policy.insurance.papa.activity.PapaSettingActivity;

public class SettingPresenter extends MvpView {

    PapaSettingActivity activity5;

    public SettingPresenter(BaseActivity activity) {
        super(activity);
        activity5 = (PapaSettingActivity) activity;
    }

    @Override
    public Object withMessage(String msg) {
        return init(msg);
    }

    public SettingPresenter init(String msg) {
        return (SettingPresenter) super.withMessage(msg);
    }
}
