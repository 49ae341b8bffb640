/*
 * Shows the scanned name and ID number for confirmation, lets the user edit the name, and submits
 * real-name authentication together with the two images held in RealNameAuthFragment.idImages.
 * onAttach reads from and gotoUrl from the host intent, and onViewCreated binds views and fills
 * them from the "queryRes" extra. The next button calls realNameAuthenticaiton and shows progress.
 * The matching 3049 event then hides progress, marks the stored user as authenticated on success
 * and navigates according to from or gotoUrl.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.QueryIdCardInfoByOcr;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version200.fragment.BankCardListFramgent;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;

public class RealNameAuthResultFragment extends FragmentBaseVersion102 implements View.OnClickListener{
    /**
     * Comes from the host intent's "queryRes" extra; stays null when the extra is missing.
     */
    QueryIdCardInfoByOcr bindCarddata;
    EditText nameEdt;
    TextView idTxt;
    Button nextBtn;
    String from;
    String gotoUrl;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter panel, View v,
                                    int pos) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // As in the capture screen, the host intent must carry extras because getExtras() is
        // dereferenced directly.
        if (activity.getIntent().getExtras().get(Constants.FROM) != null) {
            from = (String) activity.getIntent().getExtras().get(Constants.FROM);
        }

        if (activity.getIntent().getExtras().get(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL) != null) {
            gotoUrl = (String) activity.getIntent().getExtras().get(RealNameAuthenticationActivity.REAL_NAME_GOTO_URL);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fragement_identify_info_check);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdt = (EditText) view.findViewById(R.id.et_user_info_name);
        idTxt = (TextView) view.findViewById(R.id.tv_identify_num);
        nextBtn = (Button) view.findViewById(R.id.btn_next);

        nextBtn.setOnClickListener(this);
        view.findViewById(R.id.ib_modify_name).setOnClickListener(this);
        // The watcher is attached before initView, so filling in a non-empty scanned name triggers
        // afterTextChanged and enables next at once.
        nameEdt.addTextChangedListener(editTextWatcher);
        initView();
    }

    private void initView() {
        Intent intent = getActivity().getIntent();
        // Only the intent is null-checked; its extras must exist.
        if (null != intent && intent.getExtras().get("queryRes") != null) {
            bindCarddata = (QueryIdCardInfoByOcr) intent.getExtras().get("queryRes");
        }
        if (bindCarddata != null) {
            if (!Utils.isEmpty(bindCarddata.userName)) {
                nameEdt.setText(bindCarddata.userName);
            }
            if (!Utils.isEmpty(bindCarddata.certificateNo)) {
                idTxt.setText(bindCarddata.certificateNo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // Both fields must be non-empty, and idTxt is not user-editable here, so the number
            // has to come from the scan.
            if (nameEdt.getText().length() > 0 && idTxt.getText().length() > 0) {
                // Entries are "" after a delete and null if that side was never captured; they are
                // passed as they are.
                String arr[] = RealNameAuthFragment.idImages;
                String  nameStr  = nameEdt.getText().toString();
                String  idStr = idTxt.getText().toString();
                UserData userData = getAppServiceDataMgr().getUserData();
                getModuleDataServiceMgrVersion200().realNameAuthenticaiton("1",
                        userData.getRealNameAuthStatus(),
                        nameStr, idStr,arr[0],arr[1]);
                // Progress stays up until eventCallback receives the matching 3049 event.
                showProgress(true);
            }
        }else if(id==R.id.ib_modify_name){
            nameEdt.requestFocus();
        }
    }

    private TextWatcher editTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Guards getResources(), which needs the fragment to be attached.
            if(getActivity()!=null){
                // Checks only the name; onClick also requires the ID number.
                if(nameEdt.getText().length()>0){
                    nextBtn.setEnabled(true);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                }else{
                    nextBtn.setEnabled(false);
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                }
            }
        }
    };

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        ZALog.d("realNameAuthenticaiton" + eventID);
        boolean handled = false;

        // Unlike success, a failed submission also sets handled and only shows the server message.
        if (eventID == 3049 && eventTag instanceof String[]) {
            if ("realNameAuthenticaiton".equals(((String[]) eventTag)[0])) {
                showProgress(false);
                if (0 == resultCode) {
                    if (getServiceDataMgr().getUserData() != null) {
                        // Stores the current text of nameEdt, which is the name that was submitted.
                        getServiceDataMgr().getUserData().setUserName(nameEdt.getText().toString());
                        // Marks the user as authenticated locally after the server accepts the
                        // submission, then persists the change through updateUserData.
                        getServiceDataMgr().getUserData().setRealNameAuthStatus("1");
                        getServiceDataMgr().updateUserData();
                    }

                    showProgress(false);
                    showResultInfo("认证成功");
                    // A non-empty from takes precedence over gotoUrl. If from matches neither
                    // known value, no navigation happens and gotoUrl is ignored.
                    if (!Utils.isEmpty(from)) {
                        if (from.equals("form_user_config")) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserInfoConfigActivity.class);
                            // CLEAR_TOP brings back the existing settings screen and drops the
                            // activities above it, including the authentication screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (from.equals(BankCardListFramgent.FROM_BANDK_LIST)) {
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.setClass(getActivity(), BandBankCardActivity.class);
                            startActivity(intent);
                        }
                    } else if (!Utils.isEmpty(gotoUrl)) {
                        // Used only when from is empty; gotoUrl is handed to JumpManager as it is.
                        JumpManager.getInstance(getActivity()).jump(gotoUrl).commit();
                    }
                    handled = true;
                } else {
                    showResultInfo(resultMsg);
                    handled = true;
                }
            }
        } else {
            handled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return handled;
    }



    interface getIdBpOrIdImages {
        Bitmap getIdBp();

        String[] getImages();
    }
}
