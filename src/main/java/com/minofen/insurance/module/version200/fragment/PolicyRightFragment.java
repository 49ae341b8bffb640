/*
 * Shows the benefits attached to one insurance policy and lets the user claim one. On activity
 * creation it reads the policy and member ids from the hosting activity's intent. It shows any
 * list cached under the user's phone number, then always requests fresh data. Replies arrive in
 * eventCallback, which refreshes the shared list and the cache and then redraws through updateUI.
 * Rows tag their claim button and help area with a ViewHolder, so onClick can find the benefit
 * that was tapped.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;

import java.io.Serializable;
import java.util.List;

/**
 * 保单权益界面
 */
@LogPageName(name = "PolicyRightFragment")
public class PolicyRightFragment extends FragmentBaseVersion200 implements View.OnClickListener {

	/**
	 * Intent extra keys; onActivityCreated reads all three, and a missing extra becomes null and
	 * is sent to the requests as is.
	 */
	public static final String KEY_POLICY_ID = "KEY_POLICY_ID";
	public static final String KEY_POLICY_NO = "KEY_POLICY_NO";
	
	public static final String KEY_MEMBERUSERID = "KEY_MEMBERUSERID";

	String policyId;
	String policyNo;
	ListView detailListView;
	View newWorkErrorView;

	String memberUserid;
	
	String phone;

	/**
	 * property is set on every bind, so a click handler reaches the current benefit of a recycled
	 * row.
	 */
	static class ViewHolder {
		TextView serviceNameTxt;
		TextView getBt;
		TextView waitTxt;
		TextView getTxt;
		ImageView useImgView;
		View useLL;
		PolicyRight property;
	}

	MyAdapter myAdapter;

	/**
	 * Same list object the adapter holds after updateUI, so the in-place set in eventCallback
	 * changes what the adapter reads.
	 */
	List<PolicyRight> detailData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_policy_right,
				container,false);

		detailListView = (ListView) rootView.findViewById(R.id.detailListView);

		newWorkErrorView = rootView.findViewById(R.id.newWorkErrorView);
		newWorkErrorView.setOnClickListener(this);

		myAdapter = new MyAdapter();

		detailListView.setAdapter(myAdapter);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The activity title, made into a string, is logged as page content under this fragment's
		// log page name; a null title becomes the text "null".
		Object obj = activity.getTitle();
		String datas = obj + "";
		if (datas != null) {

			String pageName = getAppLogPageName();
			String info = datas;

			setAppLogPageContentData(pageName, info);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 如果Fragment返回一个Options菜单给activity要使用如下方法
		setHasOptionsMenu(true);
		ActionBarPanel.BasePanelAdapter mLeftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		mLeftPanelAdapter.addPanel(
				getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(mLeftPanelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide type,
							ActionBarPanel.BasePanelAdapter mAdapter, View v, int index) {
						// 返回按钮：关闭当前界面
						getActivity().finish();
					}
				});

		policyNo = getActivity().getIntent().getStringExtra(KEY_POLICY_NO);
		policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
		memberUserid = getActivity().getIntent().getStringExtra(KEY_MEMBERUSERID);

		// The phone number scopes the cache to the signed-in user, with the policy number forming
		// the key.
		phone= getServiceDataMgr().getUserData().getPhoneNumber();
		
		// A cached list is drawn at once, so rows appear before the network reply; the request
		// below is sent even when the cache hit.
		detailData = (List<PolicyRight>) ZaDataCache.instance.getCacheData(phone, ZaDataCache.POLICY_RIGHT_PREFIX + policyNo);
 
		if(detailData!=null){
			updateUI();
		}
		
		showProgress(true);
		getModuleDataServiceMgr().getPolicyRights(policyId, policyNo,memberUserid);
	}

	/**
	 * Does nothing while the list is null, so the adapter keeps reporting zero rows until data
	 * exists.
	 */
	void updateUI() {
		if (detailData != null) {
			myAdapter.detailData = detailData;
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean eventCallback(int eventID, Object param, int code,
			String msg, Object result) {
		// Both requests share event 3028, and param names which request the reply belongs to.
		if (eventID == 3028
				&& "getPolicyRights".equals(param)) {
			showProgress(false);
			if (code == 0) {
				newWorkErrorView.setVisibility(View.GONE);
				if (result != null && result instanceof PolicyRightResponse) {
					PolicyRightResponse java = (PolicyRightResponse) result;
					detailData = java.rightList;

					ZaDataCache.instance.saveCacheData(phone, ZaDataCache.POLICY_RIGHT_PREFIX + policyNo, detailData);
					
					updateUI();
				}

			} else {
				// On failure the retry view appears only when nothing is shown; cached rows stay
				// visible otherwise.
				if (detailData == null) {
					newWorkErrorView.setVisibility(View.VISIBLE);
				}
			}

		} else if (eventID == 3028
				&& "usePolicyRight".equals(param)) {
			showProgress(false);
			if (code == 0) {
				newWorkErrorView.setVisibility(View.GONE);

				if (result != null && result instanceof UsePolicyRightResponse) {
					UsePolicyRightResponse java = (UsePolicyRightResponse) result;
					if (java.castleRight != null) {
						boolean flag = false;
						PolicyRight pr = java.castleRight;
						// 用返回的权益替换列表中相同 giftCode 的项
						if (detailData != null) {
							// Linear search by giftCode; only the first match is replaced, so with
							// duplicate codes later entries keep old counts.
							for (int i = 0; i < detailData.size(); i++) {
								if (detailData.get(i).giftCode
										.equals(pr.giftCode)) {
									detailData.set(i, pr);
									flag=true;
									break;
								}
							}
						}

						// A returned benefit with no matching giftCode is dropped, leaving list
						// and cache unchanged.
						if(flag){
							ZaDataCache.instance.saveCacheData(phone, ZaDataCache.POLICY_RIGHT_PREFIX + policyNo, detailData);
							
							updateUI();
						}
					}
				}
			} else {
				if (msg != null) {
					showResultInfo(msg);
				}
			}
		}

		// The base class still receives every event, including the two handled here.
		return super.eventCallback(eventID, param, code, msg, result);
	}

	@Override
	public void onClick(View v) {
		final int vId = v.getId();
		// Tapping the error view hides it and repeats the initial list request.
		if (vId == R.id.newWorkErrorView) {

			newWorkErrorView.setVisibility(View.GONE);
			showProgress(true);
			getModuleDataServiceMgr().getPolicyRights(policyId, policyNo,memberUserid);

		} else {
			Object obj = v.getTag();
			if (obj instanceof ViewHolder) {
				ViewHolder vh = (ViewHolder) obj;
				// The claim button is a TextView, which routes its taps to the claim request; the
				// help area is matched by its id instead.
				if (v instanceof TextView) {
					showProgress(true);
					getModuleDataServiceMgr().usePolicyRight(policyId, policyNo,
							memberUserid,vh.property);
				}else if(vId == R.id.useLL){
					// 使用说明help
					if(!Utils.isEmpty(vh.property.desc)){

						// The benefit's desc is passed as the page url, and a web view opens only
						// when desc is non-empty.
						Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
						intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);

						intent.putExtra(Constants.KEY_WEBVIEW_TITLE, "使用说明");
						intent.putExtra("url",vh.property.desc);
						startActivity(intent);
					}
				}
			}
		}
	}

	class MyAdapter extends BaseAdapter {
		List<PolicyRight> detailData;

		@Override
		public int getCount() {
			// A null list and an empty list both give zero rows.
			if (detailData != null && !detailData.isEmpty()) {
				return detailData.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return detailData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder vh = null;
			PolicyRight pr = detailData.get(position);
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_policy_right, parent, false);
				vh = new ViewHolder();
				vh.serviceNameTxt = (TextView) view
						.findViewById(R.id.serviceNameTxt);
				vh.getBt = (TextView) view.findViewById(R.id.getBt);
				vh.waitTxt = (TextView) view.findViewById(R.id.waitTxt);
				vh.getTxt = (TextView) view.findViewById(R.id.getTxt);
				vh.useImgView = (ImageView) view.findViewById(R.id.useImgView);
				vh.useLL = view.findViewById(R.id.useLL);
				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}

			vh.serviceNameTxt.setText(pr.giftName);
			vh.getTxt.setText(pr.useTickets+"");
			vh.waitTxt.setText(pr.remainTickets+"");
			
			// The claim button shows only when buttonShowStatus is "1". With remainTickets 0 it is
			// disabled, greyed and reads "已领完"; with 3 it is enabled and reads "领取".
			if("1".equals(pr.buttonShowStatus)){
				vh.getBt.setVisibility(View.VISIBLE);
				if (pr.remainTickets == 0) {
					vh.getBt.setEnabled(false);
					vh.waitTxt.setTextColor(0xffc0c5c7);
					vh.getBt.setText("已领完");
				}else{
					vh.getBt.setEnabled(true);
					vh.waitTxt.setTextColor(0xff282828);
					vh.getBt.setText("领取");
				}
			}else{
				vh.getBt.setVisibility(View.GONE);
			}
			
			// A used count of zero is greyed, and any other value is dark.
			if (pr.useTickets == 0) {
				vh.getTxt.setTextColor(0xffc0c5c7);
			} else {
				vh.getTxt.setTextColor(0xff282828);
			}

			// Tags and listeners are reset on each bind, because a recycled row would otherwise
			// claim or open help for the benefit it showed before.
			vh.property = pr;
			vh.getBt.setTag(vh);
			vh.useLL.setTag(vh);

			vh.getBt.setOnClickListener(PolicyRightFragment.this);
			vh.useLL.setOnClickListener(PolicyRightFragment.this);
			return view;
		}
	}

	/**
	 * 使用城堡项目
	 * 
	 */
	public static class UsePolicyRightResponse implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The single benefit returned after a claim, with updated counts; when it is null the
		 * reply is ignored.
		 */
		public PolicyRight castleRight;

	}

	/**
	 * 显示城堡项目
	 * 
	 */
	public static class PolicyRightResponse implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Full benefit list for the policy; it replaces the shown data and is written to the
		 * cache.
		 */
		public List<PolicyRight> rightList;

	}

	/**
	 * <B>描述：</B>保单权益PropertyList bean
	 * 
	 */
	public static class PolicyRight implements Serializable {
		private static final long serialVersionUID = 1L;
		public String issueType;
		public String giftCode;
		public String giftName;
		/**
		 * Count still claimable; zero disables the claim button.
		 */
		public int remainTickets;
		public int useTickets;
		public String desc;
		public String eType;
		
		/**
		 * Only "1" shows the claim button; any other value, null included, hides it.
		 */
		public String buttonShowStatus;
	}

}
