/*
 * Collects a name and an identity number, sends them as a real-name authentication request, and
 * finishes the host activity once the follow-up event arrives. Submit is enabled only while both
 * fields are filled and the number passes Utils.isIdentityCardValid. Replies come back through
 * eventCallback: a successful request reply triggers getUserAccountInfo, and event 108 reports
 * success, optionally opens gotoUrl in WebViewActivity, and finishes. Every exit path (back,
 * action bar, pause, success) sets RESULTCODE with the isNeedRefresh flag under "isneed". The host
 * must be a RealNameAuthSimpleActivity, because onActivityCreated casts to it to register the
 * back-press delegate.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class SimpleRealNameAuthFragment extends FragmentBaseVersion102 implements View.OnClickListener,
        ZAActivityBase.OnBackPressDelegate {
    private EditText nameEdit;
    private EditText idEdit;
    private Button submit;

    /**
     * Becomes true only when event 108 arrives. It is copied into every result intent as "isneed",
     * so the caller can tell a completed authentication from a plain exit.
     */
    boolean isNeedRefresh = false;

    /**
     * The same result code is used on every exit, whether or not authentication succeeded; only
     * the "isneed" extra tells the two apart.
     */
    public static final int RESULTCODE = 10002;

    /**
     * An empty value means there is no redirect after success. It is filled from the launching
     * intent in onAttach.
     */
    private String gotoUrl = "";

    private TextWatcher editTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields share this watcher, so the button is re-evaluated after every edit of
            // either one. The null check skips getResources while the fragment is detached.
            if(getActivity() != null){
                // Example: the name is "A" and the ID fails isIdentityCardValid, so the button
                // turns gray and stays disabled.
                if (nameEdit.getText().toString().length() > 0 && idEdit.getText().toString().length() > 0
                        && Utils.isIdentityCardValid(idEdit.getText().toString())) {
                    submit.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                    submit.setEnabled(true);
                } else {
                    submit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                    submit.setEnabled(false);
                }
            }
        }
    };

    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);

        if (getActivity().getIntent().getExtras() != null
                && getActivity().getIntent().getExtras().get("gotoUrl") != null) {
            gotoUrl = (String) getActivity().getIntent().getExtras().get("gotoUrl");
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragement_real_name_authentication_simple);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = (EditText) view.findViewById(R.id.et_user_name);
        idEdit = (EditText) view.findViewById(R.id.et_identify_num);
        submit = (Button) view.findViewById(R.id.submit);
        // The button starts disabled and is enabled only by the watcher once the input is valid.
        submit.setEnabled(false);
        nameEdit.addTextChangedListener(editTextWatcher);
        idEdit.addTextChangedListener(editTextWatcher);

        view.findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);

        Drawable leftIcon = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(leftIcon, null);
        setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View view, int position) {
                getActivity().finish();
                onBackPressed();

            }
        });
        ((RealNameAuthSimpleActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.submit:
            // The spinner shown here is hidden in eventCallback when the reply tagged
            // "realNameAuthenticaiton" arrives.
            showProgress(true);
            UserData userData = getAppServiceDataMgr().getUserData();
            getModuleDataServiceMgrVersion200().realNameAuthenticaiton("2", userData.getRealNameAuthStatus(),
                    nameEdit.getText().toString(), idEdit.getText().toString(), "", "");
            break;
        default:
            break;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean consume = false;
        ZALog.d("realNameAuthenticaiton" + eventID);
        // A request reply is recognized by event 3049 with a String[] tag whose first element
        // names the call. A 3049 with a different first element leaves consume false and skips
        // super.
        if (eventID == 3049 && eventTag instanceof String[]) {
            if ("realNameAuthenticaiton".equals(((String[]) eventTag)[0])) {
                showProgress(false);
                // On resultCode 0 the spinner stays visible while account info is requested, and
                // the flow continues in a later event.
                if (0 == resultCode) {
                    showProgress(true);
                    getServiceDataMgr().getUserAccountInfo(null);
                } else {
                    showResultInfo(resultMsg);
                }
                consume = true;
            }
        } else {
            // Event 108 sets the result before finish, so the caller receives isneed=true. The
            // redirect happens only when the launching intent supplied a non-empty gotoUrl.
            if (eventID == 108) {
                showProgress(false);
                showResultInfo("认证成功");
                isNeedRefresh = true;
                Intent intent = new Intent();
                intent.putExtra("isneed", isNeedRefresh);
                getActivity().setResult(RESULTCODE, intent);

                if (!Utils.isEmpty(gotoUrl)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("url", gotoUrl);
                    intent1.setClass(getActivity(), WebViewActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
            // Every event outside the 3049 branch, including 108, also goes to the base class,
            // which decides whether it is consumed.
            consume = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return consume;
    }

    protected void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isneed", isNeedRefresh);
        // The result is set before finish so that it reaches the caller with the current refresh
        // flag.
        getActivity().setResult(RESULTCODE, intent);
        getActivity().finish();
        super.onBackPressed();
    };

    @Override
    public void onPause() {
        // The result is re-set on every pause, so the caller still gets the latest flag when the
        // screen is left by a path that skips onBackPressed.
        super.onPause();
        Intent intent = new Intent();
        intent.putExtra("isneed", isNeedRefresh);
        getActivity().setResult(RESULTCODE, intent);
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Returning true tells the host activity that this fragment handled the back press.
        onBackPressed();
        return true;
    }
}
