/*
 * A policy lookup form: a query key, the insured person's name, a certificate type chosen from a
 * dialog and a certificate number. On query it fills one reused PolicyCompatInfoRequest, and a
 * successful PolicyCompatInfo reply opens PolicyDetailActivityV2. onResume shows a register guide
 * to logged-out users and a real-name-auth guide to users whose status is neither "1" nor "2".
 * Once the auth activity returns, realNameAuthDone is set; it is reported to the host activity as
 * extra "isneed" with result code REALNAMERESULT on the back panel, the back key and every pause.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.dialog.ZADialog;

import com.minofen.insurance.jump.JumpManager;

import java.util.HashMap;
import java.util.Map;

@LogPageName(name = "QueryPolicyFragment")
public class QueryPolicyFragment extends FragmentBaseAll implements View.OnClickListener, ZADialog.ZADialogOnClickListener {

	public static final String TAG = QueryPolicyFragment.class.getSimpleName();
	private static final boolean DEBUG = false;
	/**
	 * Request code for RealNameAuthSimpleActivity, checked in onActivityResult.
	 */
	public static final int REQUEST_REAL_NAME_RESULT = 10;
	/**
	 * Result code set on the host activity alongside the "isneed" extra.
	 */
	public static final int REALNAMERESULT = 10005;

	private EditText queryKeyInput;
	private EditText insuredNameInput;
	private RelativeLayout certificateTypeLayout;
	private TextView certificateTypeText;
	private EditText certificateNoInput;
	private LinearLayout registerGuideLayout;
	private LinearLayout authGuideLayout;
	private TextView registerButton,authButton;
	private Button queryButton;
	private Resources resources;

	/**
	 * idTypeCodes and idTypeNames are parallel arrays in the same order as the dialog items, so a
	 * dialog index selects both.
	 */
	String[] idTypeCodes;
	String[] idTypeNames;
	private String[] splitParts;
	Map<Integer, String> idTypeMap = new HashMap<Integer, String>();//证件类型

	/**
	 * Code sent when the user never opens the type dialog.
	 */
	private String selectedCertType = "1";
	private ZADialog certificateTypeDialog;

	/**
	 * A single request object is reused; each query overwrites all four fields before sending.
	 */
	PolicyCompatInfo.PolicyCompatInfoRequest policyRequest = new PolicyCompatInfo.PolicyCompatInfoRequest();

	/**
	 * Set to true when the auth activity returns, whatever its result code.
	 */
	boolean realNameAuthDone = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);

		ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		panelAdapter.addPanel(drawable, null);

		setActionBarPanel(panelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
											ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						// Pops this fragment's back stack if it has entries; otherwise it reports
						// the auth flag and finishes the host activity.
						FragmentManager fm = getFragmentManager();
						if (fm.getBackStackEntryCount() > 0) {
							fm.popBackStack();
						} else {
							Intent intent=new Intent();
							intent.putExtra("isneed",realNameAuthDone);
							getActivity().setResult(REALNAMERESULT,intent);
							getActivity().finish();
						}

					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_query_policy, null);
		bindViews(v);
		return v;
	}
	@Override
	public void onResume() {
		super.onResume();

		// Recomputed on every resume, so returning from registration or auth updates the guides. A
		// null auth status leaves the auth guide's visibility unchanged, and click listeners are
		// attached only to guides being shown.
		if (getServiceDataMgr().isUserLogined()) {
			registerGuideLayout.setVisibility(View.GONE);
			if (getServiceDataMgr().getUserData().getRealNameAuthStatus() != null) {
				if(getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("1") || getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("2")){
					authGuideLayout.setVisibility(View.GONE);
				}else{
					authGuideLayout.setVisibility(View.VISIBLE);
					authButton.setOnClickListener(QueryPolicyFragment.this);
				}
			}
		} else {
			registerGuideLayout.setVisibility(View.VISIBLE);
			registerButton.setOnClickListener(QueryPolicyFragment.this);
		}
	}
	private void bindViews(View v) {
		queryKeyInput = (EditText) v.findViewById(R.id.query_key);
		insuredNameInput = (EditText) v.findViewById(R.id.insuredName);
		certificateTypeLayout = (RelativeLayout) v.findViewById(R.id.insurant_Certificate_Type);
		certificateTypeLayout.setOnClickListener(this);
		certificateTypeText = (TextView) v.findViewById(R.id.insurant_certificate);
		certificateNoInput = (EditText) v
				.findViewById(R.id.insurant_Certificate_No);
		registerGuideLayout = (LinearLayout) v.findViewById(R.id.layout_guide_to_register);
		authGuideLayout = (LinearLayout) v.findViewById(R.id.layout_guide_authentication);
		authButton = (TextView) v.findViewById(R.id.authentication_btn);
		registerButton = (TextView) v.findViewById(R.id.register_btn);
		queryButton = (Button) v.findViewById(R.id.query_policy);
		queryButton.setOnClickListener(this);
		resources = getResources();
		// create certificate type dialog
		String[] idTypes = getResources().getStringArray(R.array.userid_types_full);
		idTypeNames = new String[idTypes.length];
		idTypeCodes = new String[idTypes.length];
		int idx = 0;
		for (String s : idTypes) {
			splitParts = s.split("#");
			idTypeMap.put(Integer.parseInt(splitParts[0]), splitParts[1]);
			idTypeNames[idx] = splitParts[1];
			idTypeCodes[idx++] = splitParts[0];
		}
		certificateTypeDialog = new ZADialog(getActivity());
		certificateTypeDialog.setItems(idTypeNames, this);
		certificateTypeDialog.setTitle(R.string.user_info_idtype);
		certificateTypeDialog.setButtons(true, R.string.cancel, false, R.string.ok);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.query_policy){

			final String queryKey = queryKeyInput.getText().toString().trim();
			final String name = insuredNameInput.getText().toString().trim();
			final String certificateType = selectedCertType;
			final String certificateNo = certificateNoInput.getText().toString()
					.trim();
			// All three text fields must be non-empty after trimming; the certificate type is not
			// checked because it always holds a code.
			if (TextUtils.isEmpty(queryKey) || TextUtils.isEmpty(name)
					|| TextUtils.isEmpty(certificateNo)) {
				Toast.makeText(getActivity(), R.string.imformation_no_empty, Toast.LENGTH_SHORT).show();
				return;
			} else {

				policyRequest.queryKey = queryKey;
				policyRequest.insurantName = name;
				policyRequest.insurantCertificateType = certificateType;
				policyRequest.insurantCertificateNo = certificateNo;

				showProgress(true);
				// The reply is handled in eventCallback, which clears the progress.
				ServiceManager.getInstance().sendRequest(policyRequest);

			}
		}
		else if(v.getId()==R.id.insurant_Certificate_Type){
			certificateTypeDialog.showDialog();
		}else if(v.getId()==R.id.register_btn){
			Intent intent=new Intent();
			intent.setClass(getActivity(), UserRegisterActivity.class);
			JumpManager.getInstance(getActivity()).setIntent(intent).jump(null).commit();
		}else if(v.getId()==R.id.authentication_btn){
			Intent intent=new Intent(getActivity(),RealNameAuthSimpleActivity.class);
			// Started for a result so onActivityResult can record that auth was attempted.
			startActivityForResult(intent,REQUEST_REAL_NAME_RESULT);
		}
	}
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {

		// Only policy replies are handled here; every event still reaches super.
		if (data instanceof PolicyCompatInfo) {
			showProgress(false);

			if (resultCode == 0) {
				PolicyCompatInfo infoData = (PolicyCompatInfo) data;
				Intent intent = new Intent(getActivity(),
						PolicyDetailActivityV2.class);
				intent.putExtra("policyDetailsInfo",infoData);
				intent.putExtra("tag",TAG);

				startActivity(intent);
			} else {
				showResultInfo(resultMsg);
			}
		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
				data);
	}
	@Override
	public void OnZAClickListener(View view, int which, long data) {
		// A negative index means no list item was chosen, so the current selection is kept.
		if (which > -1) {
			certificateTypeText.setText(idTypeNames[which]);
			selectedCertType = idTypeCodes[which];
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Matched on the request code alone; the guide is hidden unless the user data now reports
		// status "0".
		if(requestCode==REQUEST_REAL_NAME_RESULT){
			realNameAuthDone = true;
			if (!getServiceDataMgr().getUserData().getRealNameAuthStatus().equals("0")) {
				authGuideLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		// The result is set and the activity finished before the key is passed on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent=new Intent();
			intent.putExtra("isneed",realNameAuthDone);
			getActivity().setResult(REALNAMERESULT,intent);
			getActivity().finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Setting the result on every pause means the flag reaches the caller however the screen
		// is left.
		Intent intent=new Intent();
		intent.putExtra("isneed",realNameAuthDone);
		getActivity().setResult(REALNAMERESULT,intent);

	}
}
