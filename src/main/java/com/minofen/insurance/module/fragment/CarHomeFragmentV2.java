/*
 * Shows a logged-in user's car summary in a list header, with a paged list of violation records
 * below it. Requests go to the data services, and their results come back through eventCallback.
 * On start the fragment requires login, then draws the cached summary and first-page records
 * before it asks for a fresh summary. A successful summary either sends the user to add a car or
 * starts a page-1 record request. Pulling from the end loads the next page, which eventCallback
 * appends to the records already held, tracked by currentPage. Header taps, the footer tip, dialog
 * buttons and the retry view all go through onClick.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CarRecords;
import com.minofen.insurance.datatransaction.jsonbeans.CarSummaryInfoV2;
import com.minofen.insurance.ui.activity.AddCarActivity;
import com.minofen.insurance.ui.activity.JianLiBaoTaskActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.util.Collections;
import java.util.List;

@LogPageName(name = "CarHomeFragmentV2")
public class CarHomeFragmentV2 extends FragmentBaseAll implements OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{
	/**
	 * Retry view. Its tag records which request failed ("carSummary" or "carRecords"), so onClick
	 * can repeat that same request.
	 */
	View errorView;
	
	PullToRefreshListView pullListView;
	ListView listView;
	RecordAdapter recordAdapter;
	View benefitView;
	TextView carNoText, bindDateText, dayText, wzCountText, fenText, yuanText, fuliText;
	
	CarSummaryInfoV2 summaryInfo;
	CarRecords carRecords;
	String phoneNumber;
	
	View footerView;
	
	/**
	 * One-based page of violation records last requested. onRefresh raises it before a load-more
	 * request, and eventCallback steps it back if that request fails.
	 */
	int currentPage = 1;
	
	/**
	 * Request codes that tell the login, add-car and benefit screens apart in onActivityResult.
	 */
	int loginRequestCode = 1, carRequestCode = 2, benefitRequestCode = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_car_homev2, container, false);
		
		errorView = view.findViewById(R.id.newWorkErrorView);
		errorView.setOnClickListener(this);
		
		pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
		// Only pulling past the end is enabled, and here that loads the next page. updateViews
		// later switches to DISABLED on the last page or when there are no records.
		pullListView.setMode(Mode.PULL_FROM_END);
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		
		View headerView = inflater.inflate(R.layout.header_car_homev2, listView, false);
		carNoText = (TextView) headerView.findViewById(R.id.carNoTxt);
		bindDateText = (TextView) headerView.findViewById(R.id.bindDateTxt);
		dayText = (TextView) headerView.findViewById(R.id.dayTxt);
		wzCountText = (TextView) headerView.findViewById(R.id.wzCountTxt);
		fenText = (TextView) headerView.findViewById(R.id.fenTxt);
		yuanText = (TextView) headerView.findViewById(R.id.yuanTxt);
		benefitView = headerView.findViewById(R.id.fuliLL);
		benefitView.setOnClickListener(this);
		fuliText = (TextView) headerView.findViewById(R.id.fuliTxt);
		
		// The footer is shown only when the record list comes back empty (see updateViews). Its
		// tip text opens a web page.
		footerView = inflater.inflate(R.layout.footer_car_homev2, listView, false);
		footerView.findViewById(R.id.tipTxt).setOnClickListener(this);
		
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		
		recordAdapter = new RecordAdapter();
		listView.setAdapter(recordAdapter);
		
		// Hidden until the records are known to be empty, so it does not flash before the first
		// load.
		footerView.setVisibility(View.GONE);
		return view;
	}
	
	ActionBarPanel.BasePanelAdapter leftPanel;
	ActionBarPanel.BasePanelAdapter rightPanel;
	/**
	 * Builds a back icon on the left and a search icon on the right. The click handler finishes
	 * the activity for LEFT and opens QueryPolicyActivity for RIGHT.
	 */
	private void setupBackAndSearchActionBar()  {
		leftPanel = new ActionBarPanel.BasePanelAdapter(
				this.getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable leftPanelDrawable = getResources().getDrawable(
				R.drawable.back_icon);
		leftPanel.addPanel(leftPanelDrawable, null);
		
		rightPanel = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.RIGHT);
		Drawable rightPanelDrawable = getResources().getDrawable(R.drawable.icon_search);
		rightPanel.addPanel(rightPanelDrawable, null);

		setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View panelView,
							int position) {
						if(ActionBarPanel.PanelSide.LEFT == panelType){
							CarHomeFragmentV2.this.getActivity().finish();
						}else if(ActionBarPanel.PanelSide.RIGHT == panelType){
							Intent intent = new Intent();
							intent.setClass(CarHomeFragmentV2.this.getActivity(), QueryPolicyActivity.class);
							CarHomeFragmentV2.this.getActivity().startActivity(intent);
						}
						
					}

				});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupBackAndSearchActionBar();
		// Without a logged-in user nothing is loaded here. The login screen's result decides in
		// onActivityResult whether to load or close.
		if(!getServiceDataMgr().isUserLogined()){
			startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class), loginRequestCode);
		}else{
			loadCarSummary();
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Returning from login: if the user is still not logged in, the host activity is closed;
		// otherwise the summary load starts.
		if(loginRequestCode == requestCode){
			if(!getServiceDataMgr().isUserLogined()){
				getActivity().finish();
			}else{
				loadCarSummary();
			}
		}else if(carRequestCode == requestCode){
			// From the add-car screen, RESULT_OK requests the summary again; any other result
			// closes the host activity.
			if(resultCode == Activity.RESULT_OK){
				getModuleDataServiceMgr().getCarSummaryV2();
			}else{
				getActivity().finish();
			}
		}else if(benefitRequestCode == requestCode){
			// After the benefit web page returns, the summary is requested again whatever the
			// result, so acquireStatus and the header text are refreshed.
			getModuleDataServiceMgr().getCarSummaryV2();
		}
	}
	
	/**
	 * Reads the cached summary and first-page records, keyed by the user's phone number, and draws
	 * them at once; either may be null. It then shows progress and asks for a fresh summary, whose
	 * answer arrives in eventCallback.
	 */
	void loadCarSummary(){
		phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
		
		summaryInfo = (CarSummaryInfoV2) AppGlobals.dataCache.get(phoneNumber, AppGlobals.KEY_CAR_SUMMARY_V2);
		carRecords = (CarRecords) AppGlobals.dataCache.get(phoneNumber, AppGlobals.KEY_CAR_RECORDS);
		
		updateViews(false);
		
		showProgress(true);
		getModuleDataServiceMgr().getCarSummaryV2();
	}
	
	/**
	 * Copies the summary into the header and hands the records to the adapter. Nothing is drawn
	 * while summaryInfo is null, so cached records never appear without a summary. Only the
	 * fresh-summary path passes true for showMessage, so cached data never opens the dialog.
	 */
	void updateViews(boolean showMessage){
		if(summaryInfo != null){
			carNoText.setText(summaryInfo.vehicleInfo.carNo);
			bindDateText.setText("绑定日期:" + summaryInfo.vehicleInfo.bindDate);
			dayText.setText(summaryInfo.statisticInfo.totalDays);
			wzCountText.setText(summaryInfo.statisticInfo.totalViolation);
			fenText.setText(summaryInfo.statisticInfo.totalDeduction);
			yuanText.setText(summaryInfo.statisticInfo.totalFine);
			// acquireStatus "1" clears the benefit text; every other value, including null, shows
			// the claim prompt.
			if(summaryInfo != null && "1".equals(summaryInfo.acquireStatus)){
				fuliText.setText("");
			}else{
				fuliText.setText("免费领取20万保障");
			}
			
			
			
			if(carRecords != null && carRecords.violations != null){
				recordAdapter.records = carRecords.violations;
				recordAdapter.notifyDataSetChanged();

				// An empty list disables paging and shows the footer instead of rows.
				if(carRecords.violations.isEmpty()){
					pullListView.setMode(Mode.DISABLED);
					footerView.setVisibility(View.VISIBLE);
				}else{
					footerView.setVisibility(View.GONE);
					// Paging stays on only while pages remain. With totalPage 3, pages 1 and 2
					// keep PULL_FROM_END and page 3 disables it.
					if(currentPage < carRecords.totalPage){
						pullListView.setMode(Mode.PULL_FROM_END);
					}else{
						pullListView.setMode(Mode.DISABLED);
					}
				}
			}
			
			//判断是否显示弹框
			if(showMessage && summaryInfo != null && !StringUtils.isEmpty(summaryInfo.msgType)){
				showMessageDialog(summaryInfo.msgType, summaryInfo.msg);
			}
		}
	}
	
	/**
	 * Shows a centred, wrap-content dialog whose title and buttons depend on msgType. Types "2"
	 * and "4" hide the cancel button and "3" relabels OK; any other type keeps the layout's
	 * default texts and both buttons. The OK click is handled by this fragment's onClick, which
	 * reads msgType again from summaryInfo.
	 */
	void showMessageDialog(final String msgType, final String message){
		ZADialogFragment zadialog = new ZADialogFragment();
		zadialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
			
			@Override
			public View onCreateView(final ZADialogFragment fragment, LayoutInflater inflater,
					ViewGroup container, Bundle savedInstanceState) {
				fragment.getDialog().getWindow().setGravity(Gravity.CENTER);
				WindowManager.LayoutParams params =	fragment.getDialog().getWindow().getAttributes();
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				fragment.getDialog().getWindow().setAttributes(params);
				View parentView = inflater.inflate(R.layout.dialog_common, container);
				TextView msgTitleText = (TextView) parentView.findViewById(R.id.msgTitle);
				msgTitleText.setVisibility(View.VISIBLE);
				TextView dialogMessageText = (TextView) parentView.findViewById(R.id.msgTxt);
				TextView okBtn = (TextView) parentView.findViewById(R.id.okBt);
				// The dialog fragment travels in the tag so the shared onClick can dismiss the
				// right dialog.
				okBtn.setTag(fragment);
				okBtn.setOnClickListener(CarHomeFragmentV2.this);
				TextView cancleBtn = (TextView) parentView.findViewById(R.id.cancelBt);
				if("2".equals(msgType)){
					dialogMessageText.setText(message);
					msgTitleText.setText("恭喜");
					cancleBtn.setVisibility(View.GONE);
				}else if("3".equals(msgType)){
					dialogMessageText.setText(message);
					msgTitleText.setText("保障期内有违章");
					okBtn.setText("免费续保");
				}else if("4".equals(msgType)){
					dialogMessageText.setText(message);
					msgTitleText.setText("很遗憾");
					cancleBtn.setVisibility(View.GONE);
				}
				cancleBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						fragment.dismissAllowingStateLoss();
					}
				});
				return parentView;
			}
			
			@Override
			public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
			}
		});
		
		zadialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
		zadialog.show(getChildFragmentManager(), "df");
	}
	
	/**
	 * Handles data-service results, and every branch still falls through to the superclass.
	 * Progress shown before a request is turned off first, then on again when a follow-up request
	 * is sent.
	 */
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int errorCode,
			String reasonPhrase, Object data) {
		if(eventID == 3028
				&& "getCarSummaryV2".equals(eventTag)){
			showProgress(false);
			if(errorCode == 0){
				if(data != null){
					summaryInfo = (CarSummaryInfoV2) data;
					//判断是否需要登记车辆
					if("0".equals(summaryInfo.carBindStatus)){
						// For carBindStatus "0" the new summary is kept in the field but not
						// cached or drawn. The add-car screen's result decides what happens next.
						startActivityForResult(new Intent(getContext(), AddCarActivity.class), carRequestCode);
					}else{
						//请求成功以后刷新违章记录
						showProgress(true);
						AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_CAR_SUMMARY_V2, summaryInfo);
						// A fresh summary always restarts the records from page 1. The header and
						// dialog use the new summary at once, while the old rows stay visible
						// until page 1 replaces carRecords.
						currentPage = 1;
						getModuleDataServiceMgr().getCarIllegalRecords(1);
						errorView.setVisibility(View.GONE);
						updateViews(true);
					}
				}
			}else{
				// A failed summary shows the retry view only when nothing is on screen; with a
				// cached summary the old data stays.
				if(summaryInfo == null){
					errorView.setVisibility(View.VISIBLE);
					errorView.setTag("carSummary");
				}
			}
		}else if(eventID == 3028
				&& "getCarIllegalRecords".equals(eventTag)){
			showProgress(false);
			// Ends the pull gesture whether the request succeeded or not.
			pullListView.onRefreshComplete();
			if(errorCode == 0){
				if(data != null){
					// The previous records are kept so that, when currentPage is above 1, the new
					// page's rows are appended to the old list and that list becomes the record
					// set. For example, 10 rows plus a 10-row page 2 leave 20 in the adapter,
					// while totalPage comes from the latest response. For page 1 the response
					// replaces the list.
					CarRecords oldCarRecords = carRecords;
					carRecords = (CarRecords) data;
					//缓存第一页数据
					if(currentPage == 1){
						AppGlobals.dataCache.put(phoneNumber, AppGlobals.KEY_CAR_RECORDS, carRecords);
					}
					//合并翻页的
					if(oldCarRecords != null && oldCarRecords.violations != null
							&& currentPage > 1){
						if(carRecords.violations != null){
							oldCarRecords.violations.addAll(carRecords.violations);
						}
						carRecords.violations = oldCarRecords.violations;
					}
					errorView.setVisibility(View.GONE);
					updateViews(false);
				}
			}else{
				// With nothing to show, a failure brings up the retry view tagged for records,
				// which retries currentPage. Otherwise a failed load-more steps currentPage back,
				// so the next pull asks for the same page again.
				if(carRecords == null){
					errorView.setTag("carRecords");
					errorView.setVisibility(View.VISIBLE);
				}else if(currentPage > 1){
					currentPage -= 1;
				}
			}
		}else if(eventID == 3007){
			// On success of event 3007 the summary is requested again to refresh the header. On
			// failure the reason is shown only if it is non-null.
			showProgress(false);
			if(errorCode == 0){
				showProgress(true);
				getModuleDataServiceMgr().getCarSummaryV2();
			}else{
				if(reasonPhrase != null){
					showResultInfo(reasonPhrase);
				}
			}
		}
		return super.eventCallback(eventID, eventTag, errorCode, reasonPhrase, data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Retries whichever request the tag names. Any other tag only hides the view.
		if(id == R.id.newWorkErrorView){//重新加载
			errorView.setVisibility(View.GONE);
			if("carSummary".equals(v.getTag())){
				getModuleDataServiceMgr().getCarSummaryV2();
			}else if("carRecords".equals(v.getTag())){
				getModuleDataServiceMgr().getCarIllegalRecords(currentPage);
			}
		}else if(id == R.id.fuliLL){//免费领取
			// acquireStatus picks the action. "0" opens acquireUrl in a web view for a result
			// (skipped when the URL is null), "1" opens JianLiBaoTaskActivity with TASK_CLASS 3,
			// and "2" requests renewCarPolicy. Other values do nothing.
			if(summaryInfo != null){
				if("0".equals(summaryInfo.acquireStatus)){//去领取
					if(summaryInfo.acquireUrl != null){
						Intent intent = new Intent(
								"com.minofen.insurance.webview.product.defaulturl"); 
						intent.putExtra("url", summaryInfo.acquireUrl);
						startActivityForResult(intent, benefitRequestCode);
					}
				}else if("1".equals(summaryInfo.acquireStatus)){//去查看
					Intent intent = new Intent(getContext(), JianLiBaoTaskActivity.class);
					intent.putExtra("TASK_CLASS", 3);
					startActivity(intent);
				}else if("2".equals(summaryInfo.acquireStatus)){
					showProgress(true);
					getModuleDataServiceMgr().renewCarPolicy();
				}
			}
		}else if(id == R.id.tipTxt){//免费抢减分罚款贴士
				// Opens a fixed page through the same web-view action, with
				// AppConstants.WEBVIEW_EXTRA_KEY set.
				Intent intent = new Intent(
						"com.minofen.insurance.webview.product.defaulturl");
				intent.putExtra(AppConstants.WEBVIEW_EXTRA_KEY,
						AppConstants.WEBVIEW_EXTRA_VALUE);
				intent.putExtra(
						"url",
						"http://h5.eclicks.cn/2016/cwz/index.html");
				startActivity(intent);
		}else if(id == R.id.okBt){
			((DialogFragment)v.getTag()).dismissAllowingStateLoss();
			// Only a type "3" message turns OK into a renewal request; for other types OK just
			// closes the dialog. msgType is read from the current summaryInfo, not from the value
			// the dialog was built with.
			if(summaryInfo != null && "3".equals(summaryInfo.msgType)){
				showProgress(true);
				getModuleDataServiceMgr().renewCarPolicy();
			}
		}
	}

	@Override
	protected void showProgress(boolean show) {
		// Every progress toggle in this fragment passes true as the second argument of the base
		// call.
		super.showProgress(show, true);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// On the last page the pull is ended and paging disabled without a request. Otherwise the
		// page number rises before the request (e.g. 2 to 3), and eventCallback steps it back on
		// failure. With no records yet, a pull asks for page 2.
		if(carRecords != null && currentPage == carRecords.totalPage){//禁用
			refreshView.onRefreshComplete();
			refreshView.setMode(Mode.DISABLED);
		}else{
			currentPage += 1;
			getModuleDataServiceMgr().getCarIllegalRecords(currentPage);
		}
	}
	
	class RecordAdapter extends BaseAdapter{
		/**
		 * Starts as an empty immutable list, so getCount works before any data arrives.
		 * updateViews then assigns the violations list itself.
		 */
		List<CarRecords.Record> records = Collections.emptyList();
		
		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// The ListView wraps this adapter with its header and footer, so positions here index
			// records directly.
			CarRecords.Record record = records.get(position);
			ViewHolder holder;
			// Rows are inflated once, with their TextViews cached in a ViewHolder tag; recycled
			// rows reuse that holder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_car_casev2, parent, false);
				convertView.setTag(holder);
				holder.addressText = (TextView) convertView.findViewById(R.id.addressTxt);
				holder.detailText = (TextView) convertView.findViewById(R.id.detailTxt);
				holder.fenText = (TextView) convertView.findViewById(R.id.fenTxt);
				holder.moneyText = (TextView) convertView.findViewById(R.id.moneyTxt);
				holder.timeText = (TextView) convertView.findViewById(R.id.timeTxt);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.addressText.setText(record.address);
			holder.detailText.setText(record.detail);
			// Deduction and fine are shown as text with a unit suffix appended.
			holder.fenText.setText(record.deduction + "分");
			holder.moneyText.setText(record.fine + "元");
			holder.timeText.setText(record.date);
			return convertView;
		}
	}
	
	static class ViewHolder{
		TextView addressText;
		TextView detailText;
		TextView fenText;
		TextView moneyText;
		TextView timeText;
	}
	
}
