/*
 * Lists the rights attached to one policy and lets the user claim them or open their usage
 * description. onActivityCreated reads policy number, id and member user id from the intent. It
 * then shows any rights cached under the user's phone number and the policy number, and requests
 * fresh ones. eventCallback handles event 3028 in two ways. For "getPolicyRights" it replaces and
 * caches the list. For "usePolicyRight" it swaps in the returned right that has the same giftCode.
 * RightListAdapter binds rows through a RightItemHolder stored as a view tag, and onClick reads
 * that tag to act on the right.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;

import java.io.Serializable;
import java.util.List;

@LogPageName(name = "PolicyRightFragment")
public class PolicyRightFragment extends FragmentBaseAll implements View.OnClickListener {

	public static final String KEY_POLICY_NO = "KEY_POLICY_NO";
	/**
	 * The value matches PastPolicyFragment.KEY_POLICY_ID, so both fragments read the same intent
	 * extra.
	 */
	public static final String KEY_POLICY_ID = "KEY_POLICY_ID_CLAIM_DETAIL";
	public static final String KEY_MEMBERUSERID = "KEY_MEMBERUSERID";

	ListView rightListView;
	View networkErrorView;
	String policyNo, policyId, memberUserId, phoneNumber;
	RightListAdapter rightAdapter;
	List<PolicyRight> rights;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_policy_right, container,
				false);
		rightListView = (ListView) view.findViewById(R.id.detailListView);
		networkErrorView = view.findViewById(R.id.newWorkErrorView);
		// The fragment is the click listener for the error view and for each row's button and use
		// area; onClick tells them apart.
		networkErrorView.setOnClickListener(this);

		rightAdapter = new RightListAdapter();
		rightListView.setAdapter(rightAdapter);
		return view;
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Concatenating with "" turns a null title into the text "null", so productName is never
        // null at the check below.
        String productName = activity.getTitle() + "";
        if(productName != null){
            setAppLogPageContentData(getAppLogPageName(),
                    productName);
        }
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
				getActivity(), ActionBarPanel.PanelSide.LEFT);
		leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(leftPanelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						getActivity().finish();
					}
				});

		Intent intent = getActivity().getIntent();
		policyNo = intent.getStringExtra(KEY_POLICY_NO);
		policyId = intent.getStringExtra(KEY_POLICY_ID);
		memberUserId = intent.getStringExtra(KEY_MEMBERUSERID);
		// The phone number keys the cache per user, and the policy number is appended to the cache
		// key per policy.
		phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
		// show the cached rights of this user and policy until the request returns
		rights = (List<PolicyRight>) AppGlobals.dataCache.get(phoneNumber, AppGlobals.POLICY_RIGHT_CACHE_KEY+ policyNo);
		// When cached rights exist the list is filled at once; the request below still goes out
		// and may replace them.
		if (rights != null)
			applyDefaultActionBar();
		showProgress(true);
		getModuleDataServiceMgr().getPolicyRights(policyId, policyNo, memberUserId);
	}

	void applyDefaultActionBar() {
		if (rights != null) {
			// The adapter holds the same list object, so the in-place set in the use-right branch
			// also changes what it shows.
			rightAdapter.rights = rights;
			rightAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int status,
			String errorResp, Object objResp) {
		if (eventID == 3028
				&& "getPolicyRights".equals(eventTag)) {
			showProgress(false);
			if(status==0){
				networkErrorView.setVisibility(View.GONE);
				
				if(objResp!=null&&objResp instanceof RightListResponse){
					rights=((RightListResponse) objResp).rightList;
					AppGlobals.dataCache.put(phoneNumber, AppGlobals.POLICY_RIGHT_CACHE_KEY+policyNo, rights);
					applyDefaultActionBar();
				}
			}else if(rights==null){
				networkErrorView.setVisibility(View.VISIBLE);
			}
		}else if(eventID == 3028
				&& "usePolicyRight".equals(eventTag)){
			showProgress(false);
			if(status==0){
				networkErrorView.setVisibility(View.GONE);
				
				if(objResp!=null&&objResp instanceof UseRightResponse){
					PolicyRight policyRight=((UseRightResponse) objResp).castleRight;
					if(policyRight!=null){
						// The flag records whether a stored right had the same giftCode. If none
						// did, the returned right is dropped and the list and cache stay as they
						// were.
						boolean flag=false;
						if(rights!=null){
							for(int i=0;i<rights.size();i++){
								if(rights.get(i).giftCode.equals(policyRight.giftCode)){
									rights.set(i, policyRight);
									flag=true;
									break;
								}
							}
						}
						if(flag){
							AppGlobals.dataCache.put(phoneNumber, AppGlobals.POLICY_RIGHT_CACHE_KEY+policyNo, rights);
							applyDefaultActionBar();
						}
					}
				}
			}else if(errorResp!=null){
				// A failed claim shows a message only when the service supplied error text.
				showResultInfo(errorResp);
			}
		}
		return super.eventCallback(eventID, eventTag, status, errorResp,
				objResp);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.newWorkErrorView) {
			networkErrorView.setVisibility(View.GONE);
			showProgress(true);
			getModuleDataServiceMgr().getPolicyRights(policyId, policyNo, memberUserId);
		} else if(v.getTag() instanceof RightItemHolder){
			RightItemHolder holder=(RightItemHolder) v.getTag();
			// The claim button is a TextView and takes this branch. useLayout reaches the id check
			// below only when it is not a TextView.
			if(v instanceof TextView){
				showProgress(true);
				getModuleDataServiceMgr().usePolicyRight(policyId, policyNo, memberUserId, holder.right);
			}else if(viewId == R.id.useLL){
				// A non-empty desc is opened as a URL through the web view action, with a fixed
				// title.
				if(!StringUtils.isEmpty((CharSequence) holder.right.desc)){
					Intent intent = new Intent(
							"com.minofen.insurance.webview.product.defaulturl");
					intent.putExtra(AppConstants.WEBDEFAULTURL_TARGET,
							AppConstants.WEBDEFAULTURL_TARGET_DEFAULT);
					intent.putExtra(AppConstants.WEBDEFAULTURL_TITLE,
							"使用说明");
					intent.putExtra("url", holder.right.desc);
					startActivity(intent);	
				}
			}
			
		}
	}
	
	public static class RightListResponse implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public List<PolicyRight> rightList;
	}

	public static class UseRightResponse implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public PolicyRight castleRight;
	}
	
	/**
	 * buttonShowStatus "1" shows the claim button; useTickets and remainTickets drive the counts
	 * and colors in getView.
	 */
	public static class PolicyRight implements Serializable {
		private static final long serialVersionUID = 1L;

		public String giftCode, giftName, desc, eType,issueType,buttonShowStatus;
		public int useTickets, remainTickets;
	}

	static class RightItemHolder {
		TextView getText, waitText, serviceName, getButton;
		View useLayout;
		ImageView useImage;
		PolicyRight right;
	}
	
	class RightListAdapter extends BaseAdapter {
		List<PolicyRight> rights;

		@Override
		public int getCount() {
			// A null or empty list gives zero rows, so getItem and getView are never asked for a
			// position in it.
			return rights != null && !rights.isEmpty() ? rights.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return rights.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PolicyRight right = rights.get(position);
			RightItemHolder holder;
			// New rows get a holder stored as their tag; recycled rows reuse it, so the
			// findViewById lookups happen once per row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_policy_right, parent, false);
				holder = new RightItemHolder();
				holder.serviceName = (TextView) convertView
						.findViewById(R.id.serviceNameTxt);
				holder.getButton = (TextView) convertView
						.findViewById(R.id.getBt);
				holder.waitText = (TextView) convertView
						.findViewById(R.id.waitTxt);
				holder.getText = (TextView) convertView
						.findViewById(R.id.getTxt);
				holder.useImage = (ImageView) convertView
						.findViewById(R.id.useImgView);
				holder.useLayout = convertView
						.findViewById(R.id.useLL);

				convertView.setTag(holder);
			} else
				holder = (RightItemHolder) convertView.getTag();
			holder.serviceName.setText(right.giftName);
			holder.getText.setText(""+right.useTickets);
			holder.waitText.setText(""+right.remainTickets);
			if("1".equals(right.buttonShowStatus)){
				holder.getButton.setVisibility(View.VISIBLE);
				
				// With remainTickets 0 the button is disabled and labelled as used up, and the
				// remaining count turns gray. Any other value re-enables it, since a recycled row
				// may have been disabled.
				if(right.remainTickets==0){
					holder.getButton.setEnabled(false);
					holder.waitText.setTextColor(0xffc0c5c7);
					holder.getButton.setText("已领完");
				}else{
					holder.getButton.setEnabled(true);
					holder.waitText.setTextColor(0xff282828);
					holder.getButton.setText("领取");
				}
			}else{
				holder.getButton.setVisibility(View.GONE);
			}
			// Colors are set in both branches because a recycled row keeps the color from its last
			// bind.
			if(right.useTickets==0){
				holder.getText.setTextColor(0xffc0c5c7);
			}else{
				holder.getText.setTextColor(0xff282828);
			}
			// The holder's right is updated on each bind, because one holder follows its row view
			// through recycling.
			holder.right = right;
			holder.getButton.setTag(holder);
			holder.useLayout.setTag(holder);
			
			holder.getButton.setOnClickListener(PolicyRightFragment.this);
			holder.useLayout.setOnClickListener(PolicyRightFragment.this);

			return convertView;
		}

	}

}
