/*
 * Collects a claim report made up of the reporter's name and phone, the insured person's name and
 * the policy number, checks it on the client and submits it through the version-200 data service.
 * onCreateView binds the views and click listeners. onActivityCreated then builds the action bar,
 * reads the policy number from the host activity's intent and calls updateUI to prefill fields
 * from the logged-in user. The isMeBt checkbox ties the insured-name field to the reporter-name
 * field: while it is checked, every edit to the reporter name is copied over and the insured field
 * cannot be typed into. The result arrives later in eventCallback, which either opens a returned
 * URL in a web view or moves on to ReportCaseSuccessActivity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.MyToast;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.ReportCase;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.ui.activity.MyLiPeiActivity;
import com.minofen.insurance.ui.activity.ReportCaseSuccessActivity;

@LogPageName(name="ReportCaseFragment")
public class ReportCaseFragment extends FragmentBaseVersion110 implements View.OnClickListener {
    ActionBarPanel. BasePanelAdapter left_panel;

    ActionBarPanel. BasePanelAdapter right_panel;

    /**
     * Intent extra key read in onActivityCreated; its value is shown in the policy field only when
     * it is non-empty.
     */
    public static final String KEY_POLICYNO = "KEY_POLICYNO";
    View   newWorkErrorView;

	TextView reporterNameTxt;
	TextView reporterPhoneTxt;
	TextView insureTxt;
	TextView       policyNoTxt;
	CheckBox isMeBt;
	Button nextStepBt;
	/**
	 * Null when the launching intent lacks the extra, in which case updateUI leaves the policy
	 * field as the layout set it.
	 */
	String policyNo;
    /**
     * Rebuilt from the current field texts on every next-step tap, so it only holds the latest
     * attempt.
     */
    ReportCase reportCase;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_reportcase, container, false);
		
		reporterNameTxt = (TextView)view.findViewById(R.id.reporterNameTxt);
		reporterNameTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Skips the update once the fragment is detached from its activity.
				if(getActivity() == null)
					return;
				
				// Mirrors the reporter name into the insured field only while the checkbox is
				// checked, so later edits keep both fields equal; when unchecked the insured field
				// is left alone.
				if(isMeBt.isChecked())
					insureTxt.setText(s.toString());
			}
		});
		
		reporterPhoneTxt = (TextView)view.findViewById(R.id.reporterPhoneTxt);

		insureTxt = (TextView)view.findViewById(R.id.insureTxt);
		
		policyNoTxt = (TextView)view.findViewById(R.id.policyNoTxt);
		isMeBt = (CheckBox)view.findViewById(R.id.isMeBt);
		nextStepBt = (Button)view.findViewById(R.id.nextStepBt);
		
		// This button is not kept in a field because it only needs a listener; onClick tells all
		// three clicks apart by view id.
		view.findViewById(R.id.serviceNumberBt).setOnClickListener(this);
		nextStepBt.setOnClickListener(this);
		isMeBt.setOnClickListener(this);
		return view;
	}

    private void initActionBarPanel()
    {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftItem = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(leftItem,null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null,"我的理赔");

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int i) {
                // The left item only closes this screen; the right item opens MyLiPeiActivity
                // through startLoginTransferActivity and then closes this screen.
                if (panelType == ActionBarPanel.PanelSide.LEFT){
                    getActivity().finish();
                }else if (panelType == ActionBarPanel.PanelSide.RIGHT){
                    startLoginTransferActivity(new Intent(getContext(), MyLiPeiActivity.class));
                    getActivity().finish();
                }
            }
        });
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        initActionBarPanel();

		// Read before updateUI below, which depends on policyNo being set.
		policyNo = getActivity().getIntent().getStringExtra(KEY_POLICYNO);
		if(!getServiceDataMgr().isUserLogined()){
		}

		updateUI();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Fields are overwritten only by non-empty values, so when no user is logged in, or the user
	 * data is blank, the fields keep their current text.
	 */
	void updateUI(){
		
		//获取用户信息
		UserData userData = getServiceDataMgr().getUserData();
		if(!getServiceDataMgr().isUserLogined()){
		}else
		{
			if(!Utils.isEmpty(userData.getUserName()))
				reporterNameTxt.setText(userData.getUserName());
			if(!Utils.isEmpty(userData.getPhoneNumber()))
				reporterPhoneTxt.setText(userData.getPhoneNumber());
		}

		if(!Utils.isEmpty(policyNo))
			policyNoTxt.setText(policyNo);
	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {
		// Stays true for the event handled here; any other event takes the base class's return
		// value.
		boolean handled = true;
		
		
		switch (eventID) {
			// 报案提交结果
			case 3002: {
				
				// Hides the progress that onClick showed before calling report().
				showProgress(false);
				
				if(resultCode == 0){
					
					// A non-empty string payload is treated as a URL and opened through the
					// implicit web-view action, and the break then leaves the switch, so this
					// screen stays open and the success screen is skipped. A null, non-string or
					// empty payload falls through to finishing this screen and starting
					// ReportCaseSuccessActivity.
					if(data != null && data instanceof String ){
							String url = (String) data;
							if(!Utils.isEmpty(url)){
								Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
								intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
				    			intent.putExtra("url", url);
				    			intent.putExtra("LOG_WEBVIEW", "lipeiliucheng");
				    			startActivity(intent);
								break;
							}
					}
					
					getActivity().finish();
					startActivity(new Intent(getContext(),ReportCaseSuccessActivity.class));
				}else
				{
					// On failure the server message is shown and the form keeps its input for
					// another try.
					showResultInfo(resultMsg);
				}

			}
				break;
	
			default:
				handled = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
				break;
		}

		return handled;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.isMeBt:
				// The checkbox has already toggled when onClick runs, so isChecked gives the new
				// state. Checking copies the reporter name and locks the insured field; unchecking
				// clears and unlocks it.
				if(isMeBt.isChecked()){
					insureTxt.setText(reporterNameTxt.getText());
					insureTxt.setEnabled(false);
				}else
				{
					insureTxt.setText("");
					insureTxt.setEnabled(true);
				}
				
				break;

			case R.id.serviceNumberBt:
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
				break;

			case R.id.nextStepBt:
					reportCase = new ReportCase();
					// Appending "" turns each CharSequence into a String.
					reportCase.reporterName = reporterNameTxt.getText()+"";
					reportCase.reporterPhone = reporterPhoneTxt.getText()+"";
					reportCase.insurantName = insureTxt.getText()+"";
					reportCase.policyNo = policyNoTxt.getText()+"";
					
					// Checks run in a fixed order and only the first failure is toasted. For
					// example, name "A" with a 7-character phone stops at the length check. For
					// the phone only the length is tested, so any 11 characters pass.
					if(Utils.isEmpty(reportCase.reporterName)){
						MyToast.makeText(getActivity(), "请填写报案人姓名").show();
					}else if(Utils.isEmpty(reportCase.reporterPhone)){
						MyToast.makeText(getActivity(), "请填写报案人手机").show();
					}else if(reportCase.reporterPhone.length() !=  11){
						MyToast.makeText(getActivity(), "手机号码错误").show();
					}else if(Utils.isEmpty(reportCase.insurantName)){
						MyToast.makeText(getActivity(), "请填写出险人姓名").show();
					}else if(Utils.isEmpty(reportCase.policyNo)){
						MyToast.makeText(getActivity(), "请填写您的保单号码").show();
					}else
					{

						// The progress stays up until eventCallback receives the result.
						showProgress(true);
						getModuleDataServiceMgrVersion200().report(reportCase);
					}

				break;
			default:
				break;
		}
	}
	
}
