/*
 * Runs the login verification screen. The bound views and the presenter are set up when the view
 * is created. The two click targets ask the presenter to request or submit a code, after first
 * turning on the progress indicator. Replies arrive in eventCallback, which picks a handler by
 * event tag or id.
 */
package com.minofen.insurance.module.devicemanage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import com.minofen.insurance.module.devicemanage.presenter.LoginVerifyPresenter;

public class LoginVerifyFragment extends FragmentBaseAll {


    @Bind(R.id.phoneno)
    public TextView mTvPhoneNo;
    @Bind(R.id.verify_text)
    public TextView mVerifyText;
    @Bind(R.id.vcode)
    public EditText mEtCaptcha;
    @Bind(R.id.tv_getvcode)
    public TextView mTvGetvcode;
    @Bind(R.id.confirm)
    public Button mConfirmBtn;
    private LoginVerifyPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_loginverify, null);
        ButterKnife.bind(this,view);
        initPresenter();
        return view;
    }


    private void initPresenter() {
        presenter=new LoginVerifyPresenter(this).init();
    }


    /**
     * Progress is shown before each presenter call. Hiding it depends on the matching reply
     * reaching eventCallback.
     */
    @OnClick({R.id.tv_getvcode, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getvcode:
                showProgress(true);
                presenter.requestVerifyCode();
                break;
            case R.id.confirm:
                showProgress(true);
                presenter.submitVerifyCode();
                break;
        }
    }

    /**
     * Checks run in a fixed order, so the first match wins. A tag of "alipush" returns true
     * untouched. Id 102 hides progress and returns the presenter's verdict. Tag "BIND_DEVICE"
     * returns the presenter's verdict without hiding progress. Id 108 hides progress and finishes
     * the activity. Anything else returns false.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean resultHandled = true;
        if("alipush".equals(eventTag)){
            return resultHandled;
        }else if(102 == eventID) {
            showProgress(false);
            resultHandled = presenter.handleRequestResult(resultCode,resultMsg);
        }else if("BIND_DEVICE".equals(eventTag)){
            return presenter.handleBindDeviceResult(resultCode,resultMsg);
        }else if(eventID==108){
            showProgress(false);
            getActivity().finish();
        }else {
            resultHandled=false;
        }

        return resultHandled;
    }

    /**
     * Public entry point that forwards to showProgress.
     */
    public void toShowProgress(boolean isShow){
        showProgress(isShow);
    }
}
