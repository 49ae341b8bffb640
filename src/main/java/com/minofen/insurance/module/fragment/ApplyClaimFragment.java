/*
 * Lets the user type an order number and look up the insurance policies linked to it before a
 * claim. Typing turns the next button on or off. A click trims the text and, if anything is left,
 * sends an ApplyClaimRequest tagged with TAG through ServiceManager. The reply arrives later in
 * eventCallback. With several policies it opens a chooser with the whole list, with exactly one it
 * opens the claim form for that policy, and otherwise it opens nothing.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.InsuranceCertificateActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;

public class ApplyClaimFragment extends FragmentBaseAll{
	private static final String TAG = "ApplyClaimFragment";
	private EditText orderNumberEdit;
	private Button nextButton ;
	/**
	 * Holds the trimmed text from the last click, and requestClaimLookup reads it. It must be set
	 * before that call, which the click handler does.
	 */
	private String orderNumber;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The single left panel shows the back icon, and tapping it finishes the host activity.
		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.LEFT);
		leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(leftPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				getActivity().finish();
			}
		});
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_apply_claim,
				container, false);
		orderNumberEdit = (EditText) mView.findViewById(R.id.et_tuhu_order_number);
		nextButton = (Button) mView.findViewById(R.id.btn_next_step);
		orderNumberEdit.addTextChangedListener(textWatcher);
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is trimmed here, so whitespace-only input such as "  " sends no
				// request. The watcher still enabled the button, because it saw length 2.
				orderNumber = orderNumberEdit.getText().toString().trim();
				if(!TextUtils.isEmpty(orderNumber)){
					requestClaimLookup();
				}
			}
		});
		return mView;
	}

	TextWatcher  textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The button state depends on the raw length, not the trimmed text. Before the first
			// edit, the button keeps whatever state the layout gives it.
			if(s.length()!=0){
				nextButton.setEnabled(true);
			}else{
				nextButton.setEnabled(false);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	void requestClaimLookup(){
		showProgress(true);
		ClaimEntrance.ApplyClaimRequest request = new ClaimEntrance.ApplyClaimRequest();
		request.orderNo = orderNumber;
		// The tag lets eventCallback tell its own reply apart from any other ApplyClaimResponse.
		request.tag = TAG;
		ServiceManager.getInstance().sendRequest(request);
	}
	
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {

		// NOTE：处理主请求返回数据
		if (data instanceof ClaimEntrance.ApplyClaimResponse) {
			// Progress is hidden for any ApplyClaimResponse, including one whose tag differs,
			// before the tag is checked.
			showProgress(false);
			if (TAG.equals(eventTag)) {
				ClaimEntrance.ApplyClaimResponse repose = (ClaimEntrance.ApplyClaimResponse) data;
				// A null or empty policy list matches neither branch, so nothing is opened and no
				// message is shown here.
				if(repose.permitPolicyList != null && repose.permitPolicyList.length > 1){
					//订单号关联了多张保单，进入保单选择界面
					Intent toCertIntent = new Intent(getActivity(), InsuranceCertificateActivity.class);
					toCertIntent.putExtra("cert", repose.permitPolicyList);
					startActivity(toCertIntent);
				}else if(repose.permitPolicyList != null && repose.permitPolicyList.length == 1){
					//订单号关联了1张保单，进入理赔详情填写界面
					Intent toCertIntent = new Intent(getActivity(), TigerClaimApplyActivity.class);
					toCertIntent.putExtra("POLICY", repose.permitPolicyList[0]);
					startActivity(toCertIntent);
				}
			}
		}
		// Every event, handled here or not, is still passed to the base class.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
				data);
	}
	
}
