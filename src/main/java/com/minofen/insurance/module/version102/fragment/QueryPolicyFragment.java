/*
 * Collects a policy number, the insured person's name, an ID type and an ID number, and submits
 * them as one policy search through DataServiceV3. The answer comes back in eventCallback, which
 * opens PolicyDetailActivityV2 on success or shows the message on failure. ID types are read from
 * a string-array resource into parallel arrays that feed a selection dialog, and the chosen code
 * is kept in certificate_Type until the next search. onResume shows a register or real-name prompt
 * based on login state. Returning from the real-name screen sets fromreal, which is handed to the
 * host activity with result code REALNAMERESULT on back and on pause.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.dialog.ZADialog;

import java.util.HashMap;
import java.util.Map;

@LogPageName(name = "QueryPolicyFragment")
public class QueryPolicyFragment extends FragmentBaseVersion102 implements
        View.OnClickListener, ZADialog.ZADialogOnClickListener {
    public static final String TAG = QueryPolicyFragment.class.getSimpleName();
    private static final boolean DEBUG_QUERY   = false;
    private ZADialog            dialogID;
    private Resources           resources;
    /**
     * Maps each numeric ID-type code to its display name, filled once in initView.
     */
    Map<Integer, String>        idTypesMap     = new HashMap<Integer, String>();
    /**
     * The ID-type code sent with every search. It starts at "1" so a search can run without
     * opening the dialog, and it is replaced only when the user picks an item.
     */
    private String              certificate_Type="1";                                           // 证件类型
    /**
     * One request object is reused across searches. Each tap of the query button overwrites all
     * four fields before sending.
     */
    PolicyCompatInfo.PolicyCompatInfoRequest request = new PolicyCompatInfo.PolicyCompatInfoRequest();
    private String[]                         temps;
    /**
     * idTypesArray and idArray are parallel: the same index holds the display name and the code of
     * one type, and that index is the dialog position.
     */
    String[]                                 idTypesArray;
    String[]                                 idArray;
    private EditText                         query_key;                                           // 保单号
    private EditText                         insuredName;    // 被保人姓名
    private RelativeLayout          insurant_Certificate_Type;   //被保人证件类型
    private TextView                insurant_certificate;
    private EditText                insurant_Certificate_No;    //被保险人证件号

    private LinearLayout            guide_to_registger;
    private LinearLayout            guide_to_authentication;
    private TextView                go_to_authentition;
    private TextView                go_to_register;
    private Button                      query_policy;   //查询保单按钮
    /**
     * Request code for the real-name screen, matched in onActivityResult.
     */
    public static final int REQUEST_REAL_NAME_RESULT = 10;

    /**
     * Result code used for every setResult call, carrying fromreal under the extra "isneed".
     */
    public static final int REALNAMERESULT = 10005;

    boolean fromreal=false;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // Back in the action bar pops this fragment's back stack if it has entries; otherwise it
        // finishes the activity and reports fromreal first.
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                FragmentManager manager = getFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isneed",fromreal);
                    getActivity().setResult(REALNAMERESULT,intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_query_policy, null);
        initView(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from registration or authentication refreshes both
        // prompts. Status "1" or "2" hides the authentication prompt, any other non-null status
        // shows it, and a null status leaves it as the layout set it.
        if (getServiceDataMgr().isUserLogined()) {
            guide_to_registger.setVisibility(View.GONE);
            if (getServiceDataMgr().getUserData().getRealNameAuthStatus() != null) {
                if (getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("1") ||
                        getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("2")) {
                    guide_to_authentication.setVisibility(View.GONE);
                } else {
                    guide_to_authentication.setVisibility(View.VISIBLE);
                    go_to_authentition.setOnClickListener(this);
                }
            }
        } else {
            guide_to_registger.setVisibility(View.VISIBLE);
            go_to_register.setOnClickListener(this);
        }
    }

    private void initView(View root) {
        query_key = (EditText) root.findViewById(R.id.query_key);  // 保单号
        insuredName = (EditText) root.findViewById(R.id.insuredName);   //被保险人姓名
        insurant_Certificate_Type = (RelativeLayout) root.findViewById(R.id.insurant_Certificate_Type);  // 证件类型
        insurant_Certificate_Type.setOnClickListener(this);
        insurant_certificate=(TextView)root.findViewById(R.id.insurant_certificate);
        insurant_Certificate_No=(EditText)root.findViewById(R.id.insurant_Certificate_No);  //被保险人证件号

        guide_to_registger=(LinearLayout)root.findViewById(R.id.layout_guide_to_register);
        guide_to_authentication=(LinearLayout)root.findViewById(R.id.layout_guide_authentication);
        go_to_authentition=(TextView)root.findViewById(R.id.authentication_btn);
        go_to_register=(TextView)root.findViewById(R.id.register_btn);

        query_policy = (Button) root.findViewById(R.id.query_policy);
        query_policy.setOnClickListener(this);

        resources = getResources();
        // 每项格式为 "编号#名称"
        String[] idTypeItems = getResources().getStringArray(R.array.userid_types_full);
        idTypesArray = new String[idTypeItems.length];
        idArray = new String[idTypeItems.length];
        // index advances with i, so both arrays follow resource order.
        int index = 0;
        for (int i = 0, length = idTypeItems.length; i < length; ++i) {
            temps = idTypeItems[i].split("#");
            idTypesMap.put(Integer.parseInt(temps[0]), temps[1]);

            idTypesArray[index] = temps[1];
            idArray[index] =temps[0];
            index += 1;
        }
        // 证件类型
        dialogID = new ZADialog(getActivity());
        // This fragment is the item listener, so a pick arrives in OnZAClickListener.
        dialogID.setItems(idTypesArray, this);
        dialogID.setTitle(R.string.user_info_idtype);
        dialogID.setButtons(true, R.string.cancel, false, R.string.ok);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_policy) {
            String queryKey = query_key.getText().toString().trim();
            String insuredname = insuredName.getText().toString().trim();
            String cType = certificate_Type;
            String cNum = insurant_Certificate_No.getText().toString().trim();

            // After trimming, the policy number, name and ID number must all be non-empty. The ID
            // type needs no check because certificate_Type always holds a value.
            if (!TextUtils.isEmpty(queryKey) && !TextUtils.isEmpty(insuredname)
                    &&!TextUtils.isEmpty(cNum)) {
                request.queryKey = queryKey;
                request.insurantName = insuredname;
                request.insurantCertificateType = cType;
                request.insurantCertificateNo = cNum;
                // The progress indicator stays up until eventCallback receives a PolicyCompatInfo.
                showProgress(true);
                DataServiceV3.getInstance().policySearch(request);
            } else {
                Toast.makeText(getActivity(), R.string.imformation_no_empty,Toast.LENGTH_SHORT).show();
            }
        }else if (id == R.id.insurant_Certificate_Type){
            dialogID.showDialog();
        } else if (id == R.id.register_btn) {
            Intent intent=new Intent();
            intent.setClass(getActivity(), UserRegisterActivity.class);
            // Registration is opened through JumpManager with no result expected; onResume later
            // hides the prompt once the user is logged in.
            JumpManager.getInstance(getActivity()).setIntent(intent).jump(null).commit();
        } else if (id==R.id.authentication_btn) {
            Intent intent=new Intent(getActivity(), RealNameAuthSimpleActivity.class);
            // Started for a result so onActivityResult can update the prompt and set fromreal.
            startActivityForResult(intent,REQUEST_REAL_NAME_RESULT);
        }

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {
        // Only PolicyCompatInfo payloads are handled here; every event is still passed on to the
        // superclass. resultCode 0 means the search succeeded.
        if (data instanceof PolicyCompatInfo) {
            showProgress(false);
            if (resultCode == 0) {
                PolicyCompatInfo polici = (PolicyCompatInfo) data;
                Intent intent = new Intent(getActivity(), PolicyDetailActivityV2.class);
                intent.putExtra("policyDetailsInfo", polici);
                intent.putExtra("tag",TAG);
                startActivity(intent);
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    // 对于证件类型Dialog监听
    @Override
    public void OnZAClickListener(View view, int which, long id) {
        // A negative position is ignored, which keeps the previous label and code.
        if(which>-1){
            insurant_certificate.setText(idTypesArray[which]);
            certificate_Type = idArray[which];
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the real-name screen sets fromreal, whatever its resultCode. The prompt
        // is hidden unless the status is still "0".
        if (requestCode == REQUEST_REAL_NAME_RESULT) {  //实名登记 回调
            fromreal=true;
            if (!getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("0")) {
                guide_to_authentication.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes the activity, and the event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isneed", fromreal);
            getActivity().setResult(REALNAMERESULT, intent);
            getActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The result is also set on pause, so the host activity receives "isneed" however the user
        // leaves this screen.
        Intent intent = new Intent();
        intent.putExtra("isneed",fromreal);
        getActivity().setResult(REALNAMERESULT,intent);
    }
}
