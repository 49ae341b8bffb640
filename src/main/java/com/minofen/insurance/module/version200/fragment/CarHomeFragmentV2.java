/*
 * Shows the signed-in user's car summary in a list header and that car's violation records as a
 * paged list below it. If the user is not signed in, a login screen opens first. init() draws the
 * cached summary and records, keyed by phone number, and then asks for a fresh summary.
 * eventCallback handles the replies: a summary for a bound car is cached and starts loading page 1
 * of the records, and each later page is added to the rows already shown. pageNo is shared by
 * onRefresh, eventCallback and the retry in onClick, so all three must keep it in step.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CarRecords;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfoV2;
import com.minofen.insurance.ui.activity.AddCarActivity;
import com.minofen.insurance.ui.activity.JianLiBaoTaskActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.util.Collections;
import java.util.List;

@LogPageName(name = "CarHomeFragmentV2")
public class CarHomeFragmentV2 extends FragmentBaseVersion200 implements View.OnClickListener,PullToRefreshBase.OnRefreshListener {

	TextView carNoTxt;
	TextView bindDateTxt;
	TextView dayTxt;
	TextView wzCountTxt;
	TextView fenTxt;
	TextView yuanTxt;
	View fuliLL;
	TextView fuliTxt;

	/**
	 * Both hold the cached value from init() until a server reply replaces it. They stay null when
	 * nothing has loaded, which is the only case where a failed request shows the error view.
	 */
	CarSummaryInfoV2 carSummaryInfo;
	CarRecords carRecords;

	ActionBarPanel.BasePanelAdapter left_panel;
	ActionBarPanel.BasePanelAdapter right_panel;
	/**
	 * Shown only when a load fails and there is nothing on screen. Its tag, "carSummary" or
	 * "carRecords", tells onClick which request to send again.
	 */
	View newWorkErrorView;


	ListView listView;
	MyAdapter adapter;
	PullToRefreshListView  pullToRefreshListView;
   View footer;

	/**
	 * The 1-based page of records last requested. onRefresh moves it forward before sending a
	 * request, a failed later page moves it back, and a successful summary resets it to 1.
	 */
	int pageNo =1;

	String phone;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_car_homev2, container, false);
		newWorkErrorView = view.findViewById(R.id.newWorkErrorView);
		newWorkErrorView.setOnClickListener(this);
		pullToRefreshListView =  (PullToRefreshListView) view.findViewById(R.id.pullListView);
		// Only the pull from the bottom is enabled, so the gesture loads the next page rather than
		// refreshing from the top. updateUI turns it off when no pages remain.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(this);
		listView = pullToRefreshListView.getRefreshableView();
		View headerView = inflater.inflate(R.layout.header_car_homev2,listView,false);
		carNoTxt = (TextView) headerView.findViewById(R.id.carNoTxt);
		bindDateTxt = (TextView) headerView.findViewById(R.id.bindDateTxt);
		dayTxt = (TextView) headerView.findViewById(R.id.dayTxt);
		wzCountTxt = (TextView) headerView.findViewById(R.id.wzCountTxt);
		fenTxt = (TextView) headerView.findViewById(R.id.fenTxt);
		yuanTxt = (TextView) headerView.findViewById(R.id.yuanTxt);
		fuliLL = headerView.findViewById(R.id.fuliLL);
		fuliLL.setOnClickListener(this);
		fuliTxt = (TextView)headerView.findViewById(R.id.fuliTxt);

		// The footer is visible only while the record list is empty. It starts hidden because no
		// records are known yet.
		footer= inflater.inflate(R.layout.footer_car_homev2,listView,false);
		footer.findViewById(R.id.tipTxt).setOnClickListener(this);
		listView.addHeaderView(headerView);
		listView.addFooterView(footer);

		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		footer.setVisibility(View.GONE);
		return view;
	}



	private void initActionBarPanel() {
		left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable d = getResources().getDrawable(R.drawable.back_icon);
		left_panel.addPanel(d, null);


		right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
		Drawable right = getResources().getDrawable(R.drawable.icon_search);
		right_panel.addPanel(right, null);

		setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				if( panelType == ActionBarPanel.PanelSide.LEFT ) {
					getActivity().finish();
				}else if( panelType == ActionBarPanel.PanelSide.RIGHT ) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), QueryPolicyActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});
	}
	/**
	 * These request codes let onActivityResult tell apart the login, add-car and web-page screens
	 * this fragment opens.
	 */
	int RequestCode_LOGIN =1;
	int RequestCode_BINDCAR =2;
	int RequestCode_GET_BZ =3;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBarPanel();
		// Without a login, init is not called here. It runs from onActivityResult once the user
		// comes back signed in.
		if( !getServiceDataMgr().isUserLogined() ) {
            startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class), RequestCode_LOGIN);
		}else{
			init();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if( RequestCode_LOGIN == requestCode ) {
			// If the user is still signed out when the login screen returns, for example after
			// cancelling it, the host activity closes.
			if (!getServiceDataMgr().isUserLogined()) {
				getActivity().finish();
			}else{
				init();
			}
		}else if( RequestCode_BINDCAR == requestCode ){
              // Any result other than RESULT_OK closes the screen, because there is still no car
              // to show.
              if (resultCode == Activity.RESULT_OK) {
                  getModuleDataServiceMgr().getCarSummaryV2();
            } else {
                  getActivity().finish();
            }
         }else if( RequestCode_GET_BZ == requestCode ){
			// The summary is reloaded whatever the result code, so acquireStatus and the header
			// reflect anything done on the web page.
			getModuleDataServiceMgr().getCarSummaryV2();
		}
	}

	void init(){
		// The phone number is the cache key for both entries. Cached data is drawn with showMsg
		// false, so stale data never opens a dialog, and then a fresh summary is requested behind
		// the progress indicator.
		phone = getServiceDataMgr().getUserData().getPhoneNumber();
		carSummaryInfo = (CarSummaryInfoV2)ZaDataCache.instance.getCacheData(phone, ZaDataCache.CAR_Summary_Info);
		carRecords = (CarRecords)ZaDataCache.instance.getCacheData(phone, ZaDataCache.CAR_RECORDS);
		updateUI(false);
		showProgress(true);
		getModuleDataServiceMgr().getCarSummaryV2();
	}
	/**
	 * Nothing is drawn while carSummaryInfo is null, not even cached records. Paging example: with
	 * pageNo 1 and totalPage 3, pulling stays enabled. With pageNo 3 it is disabled. An empty
	 * violations list disables pulling and shows the footer.
	 */
	void updateUI(boolean showMsg) {
		if (carSummaryInfo != null) {
			carNoTxt.setText(carSummaryInfo.vehicleInfo.carNo);
			bindDateTxt.setText("绑定日期:" + carSummaryInfo.vehicleInfo.bindDate);

			dayTxt.setText(carSummaryInfo.statisticInfo.totalDays);
			wzCountTxt.setText(carSummaryInfo.statisticInfo.totalViolation);
			fenTxt.setText(carSummaryInfo.statisticInfo.totalDeduction);
			yuanTxt.setText(carSummaryInfo.statisticInfo.totalFine);

			// An acquireStatus of "1" clears the offer text. Any other value, null included, shows
			// it.
			if( carSummaryInfo != null && "1".equals(carSummaryInfo.acquireStatus) ){
				fuliTxt.setText("");
			}else{
				fuliTxt.setText("免费领取20万保障");
			}

			if (carRecords != null && carRecords.violations != null ) {
				adapter.detailInfos = carRecords.violations;
				adapter.notifyDataSetChanged();
				if (carRecords.violations.isEmpty()) {
					pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					footer.setVisibility(View.VISIBLE);
				} else {
					footer.setVisibility(View.GONE);
					if (pageNo < carRecords.totalPage)
						pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					else
						pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
			// showMsg is true only for a fresh summary reply, so the dialog appears once per
			// server load and never for cached data.
			if( showMsg ){
				if( carSummaryInfo != null && !Utils.isEmpty(carSummaryInfo.msgType) ) {
					remindDialog(carSummaryInfo.msgType, carSummaryInfo.msg);
				}
			}
		}
	}


	/**
	 * A msgType of "2" or "4" hides the cancel button and leaves a single button. "3" relabels the
	 * OK button. Any other value leaves the layout's default texts and msg is not shown. The OK
	 * button's tag carries the dialog so onClick can close it. The dialog is closed with
	 * dismissAllowingStateLoss, which does not throw if the fragment state has already been saved.
	 */
	void remindDialog(final String msgType,final String msg){
		ZADialogFragment zaDialogFragment = new ZADialogFragment();
		zaDialogFragment.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

			@Override
			public View onCreateView(final ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

				final DialogFragment fragment = dialogFragment;
				Window window = fragment.getDialog().getWindow();
				window.setGravity(Gravity.CENTER);
				WindowManager.LayoutParams wl = window.getAttributes();
				wl.width = FrameLayout.LayoutParams.WRAP_CONTENT;
				wl.height = FrameLayout.LayoutParams.WRAP_CONTENT;
				window.setAttributes(wl);
				final View contentView = inflater.inflate(R.layout.dialog_common, container);
				TextView msgTitle  = (TextView)contentView.findViewById(R.id.msgTitle);
				msgTitle.setVisibility(View.VISIBLE);
				TextView msgTxt = (TextView) contentView.findViewById(R.id.msgTxt);
				TextView okBt = (TextView) contentView.findViewById(R.id.okBt);
				okBt.setTag(dialogFragment);
				okBt.setOnClickListener(CarHomeFragmentV2.this);
				TextView cancelBt = (TextView) contentView.findViewById(R.id.cancelBt);

				if( "2".equals(msgType) ){
					msgTxt.setText(msg);
					msgTitle.setText("恭喜");
					cancelBt.setVisibility(View.GONE);
				}else if( "3".equals(msgType) ){
					msgTxt.setText(msg);
					msgTitle.setText("保障期内有违章");
					okBt.setText("免费续保");
				}else if( "4".equals(msgType) ){
					msgTxt.setText(msg);
					msgTitle.setText("很遗憾");
					cancelBt.setVisibility(View.GONE);
				}
				cancelBt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.dismissAllowingStateLoss();
					}
				});
				return contentView;
			}

			@Override
			public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {

			}
		});
		zaDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
		zaDialogFragment.show(getChildFragmentManager(), "df");
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		// Both car requests arrive with event ID 3028, and only the tag tells them apart.
		if( eventID == 3028 && "getCarSummaryV2".equals(eventTag)) {
			showProgress(false);
			// A success with null data only clears the progress indicator.
			if (resultCode == 0) {
				if( data != null ) {
					carSummaryInfo = (CarSummaryInfoV2) data;
					// "0": no car bound yet
					if ("0".equals(carSummaryInfo.carBindStatus)) {
						Intent intent = new Intent(getContext(), AddCarActivity.class);
						startActivityForResult(intent, RequestCode_BINDCAR);
					}else {
						// Progress is shown again because the records request starts right away.
						// pageNo goes back to 1, so the reply replaces the list instead of adding
						// to it.
						showProgress(true);
						ZaDataCache.instance.saveCacheData(phone, ZaDataCache.CAR_Summary_Info, carSummaryInfo);
						pageNo = 1;
						getModuleDataServiceMgr().getCarIllegalRecords(1);
						newWorkErrorView.setVisibility(View.GONE);
						updateUI(true);
					}
				}
			}else{
				// On failure, a summary already on screen stays and no error view appears.
				if( carSummaryInfo == null ) {
					newWorkErrorView.setVisibility(View.VISIBLE);
					newWorkErrorView.setTag("carSummary");
				}
			}
		}else if( eventID == 3028 && "getCarIllegalRecords".equals(eventTag) ){
			showProgress(false);
			pullToRefreshListView.onRefreshComplete();

			if( resultCode == 0 ){
				if( data != null ) {
					// The reply to page 1 replaces the records and is the only page cached. A
					// later page is added to the previous list, and that combined list moves into
					// the new object, so totalPage comes from the newest reply. Example: 10 rows
					// on page 1 plus 5 on page 2 gives 15 rows.
					CarRecords temp = carRecords;
					carRecords = (CarRecords) data;
					if( pageNo ==1 )
						ZaDataCache.instance.saveCacheData(phone,ZaDataCache.CAR_RECORDS,carRecords);
					if( temp != null && temp.violations != null && pageNo >1 ){
						if( carRecords.violations != null)
							temp.violations.addAll(carRecords.violations);
						carRecords.violations = temp.violations;
					}
					newWorkErrorView.setVisibility(View.GONE);
					updateUI(false);
				}
			}else{
				// If nothing is shown yet, the tagged error view offers a retry. Otherwise pageNo
				// is stepped back, so the next pull asks for the same page again. Example: a
				// failure at pageNo 2 leaves pageNo at 1, and the next pull requests page 2.
				if( carRecords == null ) {
					newWorkErrorView.setTag("carRecords");
					newWorkErrorView.setVisibility(View.VISIBLE);
				} else if( pageNo > 1 ) {
					pageNo--;
				}
			}
		}else if( eventID == 3007 ) {
			showProgress(false);
			// For event 3007, success reloads the summary and failure shows resultMsg when one is
			// present.
			if (resultCode == 0) {
				showProgress(true);
				getModuleDataServiceMgr().getCarSummaryV2();
			} else {
				if (resultMsg != null) {
					showResultInfo(resultMsg);
				}
			}
		}
		// Every event is still passed to the base class, including the ones handled above.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}

	static class ViewHolder{
		TextView addressTxt;
		TextView detailTxt;
		TextView fenTxt;
		TextView moneyTxt;
		TextView timeTxt;
	}
	class MyAdapter extends BaseAdapter{
		/**
		 * updateUI assigns the records list to this field without copying it. Rows that
		 * eventCallback adds to that list therefore show up after notifyDataSetChanged.
		 */
		List<CarRecords.Record> detailInfos = Collections.EMPTY_LIST;
		@Override
		public int getCount() {
			return detailInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the record, so callers of getItem receive an Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			CarRecords.Record detailInfo = detailInfos.get(position);
			ViewHolder holder ;
			// A new row view stores its TextViews in a ViewHolder through its tag. A recycled row
			// skips the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_car_casev2, parent, false);
				convertView.setTag(holder);
				holder.addressTxt = (TextView) convertView.findViewById(R.id.addressTxt);
				holder.detailTxt  = (TextView) convertView.findViewById(R.id.detailTxt);
				holder.fenTxt = (TextView) convertView.findViewById(R.id.fenTxt);
				holder.moneyTxt = (TextView) convertView.findViewById(R.id.moneyTxt);
				holder.timeTxt = (TextView)convertView.findViewById(R.id.timeTxt);
			            }else{
				holder = (ViewHolder) convertView.getTag();
			            }
			holder.addressTxt.setText(detailInfo.address);
			holder.detailTxt.setText(detailInfo.detail);
			holder.fenTxt.setText(detailInfo.deduction+"分");
			holder.moneyTxt.setText(detailInfo.fine+"元");
			holder.timeTxt.setText(detailInfo.date);
			return convertView;
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if( id== R.id.newWorkErrorView ){
			newWorkErrorView.setVisibility(View.GONE);
			// The records retry asks for the current pageNo, which a failed later page has already
			// stepped back.
			if ("carSummary".equals(v.getTag()))
				getModuleDataServiceMgr().getCarSummaryV2();
			else if( "carRecords".equals(v.getTag()))
				getModuleDataServiceMgr().getCarIllegalRecords(pageNo);
		}else if ( id== R.id.fuliLL ){
			// acquireStatus "0" opens acquireUrl in a web view for a result, and returning from it
			// reloads the summary. "1" opens JianLiBaoTaskActivity with TASK_CLASS 3. "2" starts
			// renewCarPolicy. Other values, or a null summary, do nothing.
			if( carSummaryInfo !=null ){
				if( "0".equals(carSummaryInfo.acquireStatus ) ){
					if( carSummaryInfo.acquireUrl != null ){
						Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
						intent.putExtra("url",carSummaryInfo.acquireUrl);
						startActivityForResult(intent, RequestCode_GET_BZ);
					}
				}else if("1".equals(carSummaryInfo.acquireStatus )) {
					Intent intent = new Intent(getContext(), JianLiBaoTaskActivity.class);
					intent.putExtra("TASK_CLASS", 3);
					startActivity(intent);
				}else if( "2".equals(carSummaryInfo.acquireStatus) ){
					//续保
					showProgress(true);
					getModuleDataServiceMgr().renewCarPolicy();
				}
			}
		}else if (id== R.id.tipTxt ){
			// Opens a fixed page in the web view, with the close-menu state set to always show.
			Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
			intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
			intent.putExtra("url", "http://h5.eclicks.cn/2016/cwz/index.html");
			startActivity(intent);
		}else if( id== R.id.okBt){
			// The tag is the dialog that remindDialog attached to the OK button. Renewal starts
			// only when the current summary's msgType is "3".
			DialogFragment dialogFragment = (DialogFragment)v.getTag();
			dialogFragment.dismissAllowingStateLoss();
			if( carSummaryInfo != null && "3".equals(carSummaryInfo.msgType) ) {
				showProgress(true);
				getModuleDataServiceMgr().renewCarPolicy();
			}
		}
	}

	@Override
	protected void showProgress(boolean show) {
		// Every progress call from this fragment goes through the base method with true as its
		// second argument.
		super.showProgress(show,true);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// On the last page, paging is turned off instead of sending a request. pageNo is advanced
		// before the request; a failed later page steps it back when records are already shown.
		if( carRecords!= null && pageNo == carRecords.totalPage ){
			refreshView.onRefreshComplete();
			refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		}else {
			pageNo++;
			getModuleDataServiceMgr().getCarIllegalRecords(pageNo);
		}
	}
}
