/*
 * Runs a simple real-name check, submitting a name and ID number and then refreshing the user's
 * account info before reporting success. onClick sends the auth request; eventCallback first
 * handles event 3049 tagged "realNameAuthenticaiton", and on success asks for account info tagged
 * "realName", which comes back as event 108. Every way out of the screen (back key, action-bar
 * back and onPause) stores RESULTCODE with an "isneed" extra holding authSuccess, so the caller
 * learns whether the check succeeded. The host must be a RealNameAuthSimpleActivity, because the
 * fragment registers itself as that activity's back-press delegate.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class SimpleRealNameAuthFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    private EditText nameEdit;
    private EditText idNumEdit;
    private Button submitButton;
    /**
     * Set only once the account-info refresh succeeds, and returned to the caller as the "isneed"
     * extra.
     */
    boolean authSuccess = false;
    /**
     * The result code used by every setResult call in this fragment; the outcome itself is carried
     * by the "isneed" extra.
     */
    public final static int RESULTCODE = 10002;
    /**
     * Starts as an empty string, so it is never null even when the intent has no "gotoUrl" extra.
     */
    private String gotoUrl = "";
    private String callbackUrl;
    private String fromFlag;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() already returns the attaching activity here because super.onAttach has
        // run; each extra overwrites its field only when present.
        if (null != getActivity().getIntent().getExtras()) {
            if (null != getActivity().getIntent().getExtras().get("gotoUrl")) {
                gotoUrl = (String) getActivity().getIntent().getExtras().get("gotoUrl");
            }
            if (null != getActivity().getIntent().getExtras().get("callback")) {
                callbackUrl = (String) getActivity().getIntent().getExtras().get("callback");
            }
            if (null != getActivity().getIntent().getExtras().get(AppConstants.FROM_TYPE)) {
                fromFlag = (String) getActivity().getIntent().getExtras().get(AppConstants.FROM_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragement_real_name_authentication_simple);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = (EditText) view.findViewById(R.id.et_user_name);
        idNumEdit = (EditText) view.findViewById(R.id.et_identify_num);
        submitButton = (Button)view.findViewById(R.id.submit);
        // The button starts disabled, and inputWatcher enables it only once both fields are valid.
        submitButton.setEnabled(false);
        nameEdit.addTextChangedListener(inputWatcher);
        idNumEdit.addTextChangedListener(inputWatcher);
        view.findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // The activity is finished first, and onBackPressed then stores the result and
                // finishes again.
                getActivity().finish();
                onBackPressed();
            }
        });
        //如果页面要对返回键进行拦截，需要进行这个步骤
        ((RealNameAuthSimpleActivity) getActivity()).setBackPressDelegate(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            showProgress(true);
            UserData userData = getAppServiceDataMgr().getUserData();

            // The name and ID are sent as typed, without trimming, together with the user's
            // current auth status; the reply arrives later in eventCallback as event 3049.
            getModuleDataServiceMgrVersion200().realNameAuthenticaiton("2", userData.getRealNameAuthStatus(), nameEdit.getText().toString(), idNumEdit.getText().toString(), "", "");
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        AppLog.log("realNameAuthenticaiton" + eventID);
        // 实名认证请求结果
        if (eventID == 3049 && eventTag instanceof String[]) {
            String[] tags = (String[]) eventTag;
            // An event 3049 carrying another request's tag is left to other handlers, but an empty
            // tag array is still treated as this fragment's request.
            if (tags != null && tags.length > 0 && !"realNameAuthenticaiton".equals(tags[0])) {
                return false;
            }
            showProgress(false);
            if (resultCode == 0) {
                // A successful auth swaps the progress indicator for a new one while account info
                // is fetched, so the "realName" tag can be recognised in event 108.
                showProgress(true);
                getServiceDataMgr().getUserAccountInfo("realName");
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        }
        // 用户账户信息请求结果
        if (eventID == 108 && null != eventTag && eventTag instanceof String) {
            // Only the exact tag "realName" is handled, so an empty tag or any other tag returns
            // false.
            if (TextUtils.isEmpty((String) eventTag) || !TextUtils.isEmpty((String) eventTag) && !"realName".equals((String) eventTag)) {
                return false;
            }
            showProgress(false);
            if (resultCode == 0) {
                showResultInfo("认证成功");
                authSuccess = true;
                Intent mIntent = new Intent();
                mIntent.putExtra("isneed", authSuccess);
                // The result is set before gotoWebView and finish, so the caller receives
                // isneed=true even when a web page is opened on top.
                getActivity().setResult(RESULTCODE, mIntent);
                if (!StringUtils.isEmpty(fromFlag) && "WEB_REAL_AUTH".equals(fromFlag)) {

                    gotoWebView();
                }
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        }
        // Event 108 responses handled above, and all other events, still pass through to the base
        // class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    protected void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isneed", authSuccess);
        getActivity().setResult(RESULTCODE, mIntent);
        getActivity().finish();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        Intent mIntent = new Intent();
        mIntent.putExtra("isneed", authSuccess);
        getActivity().setResult(RESULTCODE, mIntent);
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Returning true tells the activity the back press was handled here.
        onBackPressed();
        return true;
    }


    private void gotoWebView() {
        Intent intent = new Intent();
        // With a URL the page is opened with only CLEAR_TOP; without one, no "url" extra is set
        // and SINGLE_TOP is added so an existing WebViewActivity can be reused.
        if (!StringUtils.isEmpty(gotoUrl)) {
            intent.putExtra("url", gotoUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("callback", callbackUrl);
        intent.setClass(getActivity(), WebViewActivity.class);
        startActivity(intent);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (getActivity() != null) {
                // Submission needs a non-empty name and an ID number that passes
                // StringUtils.isValidIdNum; the button's background changes colour along with its
                // enabled state.
                if (nameEdit.getText().toString().length() > 0
                        && idNumEdit.getText().toString().length() > 0
                        && StringUtils.isValidIdNum(idNumEdit.getText().toString())) {
                    submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                    submitButton.setEnabled(false);
                }
            }
        }
    };
}
