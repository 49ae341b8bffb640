/*
 * Shows the user's renewable policies in a paged, pull-to-refresh list and keeps the first page
 * cached per phone number. onCreateView connects the refresh layout and the wrap adapter to one
 * DataRequest, starts the first query, and fills the list from the cache in the meantime.
 * Pull-down starts again at page 1, and push-up at the last row asks for currentPage + 1. Every
 * request goes through requestData, which allows only one query at a time. The reply arrives in
 * eventCallback, which replaces or extends the list, updates hasMore and the footer, and clears
 * the loading flag.
 */
package com.minofen.insurance.module.continueinsurance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ContinueInsuranceInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ContinueInsuranceSumInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;


import java.util.List;

/**
 * 可续保保单列表页
 */
public class ContinueInsuranceFragment extends FragmentBaseAll {

	MyRefreshLayout refreshLayout;
	View networkErrorView;
	RecyclerView recyclerView;
	InsuranceListAdapter adapter;
	RecyclerViewWrapAdapter refreshAdapter;

	List<ContinueInsuranceSumInfo> insuranceList;

	/**
	 * currentPage is the last page loaded successfully; nextPage is the page requested or about to
	 * be requested, and it stays ahead after a failure so a retry asks for the same page.
	 */
	int currentPage = 1;
	int nextPage = 1;
	int pageSize = 10;
	boolean hasMore = true;
	/**
	 * True from the moment a query is sent until eventCallback handles its reply; while it is
	 * true, further requests are ignored.
	 */
	volatile boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.activity_continue_insurance_layout, container, false);
		refreshLayout = (MyRefreshLayout) view
				.findViewById(R.id.refresh_layout);
		refreshLayout.mNoPushUp = false;
		refreshLayout.setDataRequestListener(dataRequest);
		recyclerView = (RecyclerView) refreshLayout
				.findViewById(R.id.my_continue_insurance_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new InsuranceListAdapter(getActivity(), insuranceList);
		// The same dataRequest drives both the pull gestures on the layout and the wrap adapter's
		// footer.
		refreshAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequest);
		recyclerView.setAdapter(refreshAdapter);
		showProgress(true);
		requestData(nextPage, pageSize);
		// Runs after the query is sent, so cached rows appear at once and the page 1 reply later
		// replaces them.
		loadCachedData();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupActionBar();
	}

	private void setupActionBar() {
		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(
				getActivity(), ActionBarPanel.PanelSide.LEFT);
		leftPanelAdapter.addPanel(
				getResources().getDrawable(R.drawable.back_icon), null);
		setActionBarPanel(leftPanelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view,
							int position) {
						if (panelType == ActionBarPanel.PanelSide.LEFT) {
							getActivity().finish();
						}
					}
				});
		setActionBarTitle("可续保保单");
	}

	void loadMoreIfNeeded(int lastVisibleItem) {
		if (!hasMore) {
			// With no more pages, the push-up spinner is stopped at once instead of waiting for a
			// reply.
			refreshLayout.finishRefreshAfter(0);
			return;
		}

		int totalItemAmount = 0;
		if (insuranceList != null) {
			totalItemAmount = insuranceList.size();
		}

		// load the next page once the last item is visible
		if (totalItemAmount > 0
				&& lastVisibleItem == totalItemAmount - 1) {
			// Example: with 10 rows loaded and row 9 visible, page currentPage + 1 is requested;
			// currentPage itself advances only when the reply succeeds.
			nextPage = currentPage + 1;
			requestData(nextPage, pageSize);
		}
	}

	public void refreshDataWhenPullDown() {
		// A pull-down during a load is dropped, so the paging counters are not reset while another
		// page is still on its way.
		if (loading) {
			return;
		}
		refreshLayout.refreshing = true;
		hasMore = true;
		currentPage = 1;
		nextPage = 1;
		requestData(nextPage, pageSize);
	}

	void requestData(int page, int limit) {
		if (!loading) {
			loading = true;
			getModuleDataServiceMgrVersion200().queryContinueInsurance(page, limit);
		}
	}

	private void loadCachedData() {
		if (getServiceDataMgr().isUserLogined()) {
			String userPhone = getServiceDataMgr().getUserData()
					.getPhoneNumber();
			insuranceList = (List<ContinueInsuranceSumInfo>) AppGlobals.dataCache
					.get(userPhone, AppGlobals.KEY_CONTINUE_INSURANCE);
			adapter.setData(insuranceList, hasMore);
		}
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int errorCode,
			String errorMessage, Object callbackData) {
		if (eventID == 3028
				&& eventTag instanceof String[]) {
			String[] tags = (String[]) eventTag;
			if (tags != null && tags.length >= 1) {
				String tagDesc = tags[0];

				if ("queryContinueInsurance".equals(tagDesc)) {
					showProgress(false);
					if(errorCode == 0){
						// nextPage becomes current only on success, so a failed page is not
						// counted as loaded.
						currentPage = nextPage;
						ContinueInsuranceInfo continueInsuranceInfo = (ContinueInsuranceInfo)callbackData;
						
						if(continueInsuranceInfo != null && continueInsuranceInfo.policyList != null){
							// Example: with pageSize 10, a page of 10 policies keeps hasMore true,
							// while a page of 7 sets it false.
							hasMore = continueInsuranceInfo.policyList.size() >= pageSize;
							// Page 1 replaces the whole list, including cached rows; later pages
							// are appended.
							if(currentPage == 1){
								insuranceList = continueInsuranceInfo.policyList;
							}else{
								insuranceList.addAll(continueInsuranceInfo.policyList);
							}
						}else{
							// An empty reply for page 1 clears the list, and an empty later page
							// ends paging.
							if(currentPage == 1){
								if(insuranceList != null){
									insuranceList.clear();
								}
							}else{
								hasMore = false;
							}
						}
						
						if(adapter != null && insuranceList != null && insuranceList.size() > 0){
							adapter.setData(insuranceList, hasMore);
							refreshAdapter.showFooter();
							showInsuranceList();
						}
						
						if(callbackData != null && getServiceDataMgr().isUserLogined() && getServiceDataMgr().getUserData() != null){
							
							// 缓存第一页
							String userPhone = getServiceDataMgr().getUserData()
									.getPhoneNumber();
							if (currentPage == 1) {
								AppGlobals.dataCache
										.put(userPhone,
												AppGlobals.KEY_CONTINUE_INSURANCE,
												insuranceList);
							}
						}
					}else{
						// With nothing to show, the full-screen error view appears; otherwise the
						// rows already shown stay, the message is shown, and paging stops.
						if (insuranceList == null || insuranceList.isEmpty()) {
							showNetworkErrorView();
						} else {
							showResultInfo(errorMessage);
							hasMore = false;
						}
					}
					// This cleanup runs for both success and failure, so the next request and the
					// next pull are allowed again.
					loading = false;
					refreshLayout.finishRefresh();
					refreshLayout.refreshing = false;
					if (hasMore) {
						refreshAdapter.showFooter();
					} else {
						refreshAdapter.hideFooter();
					}
					// Called again here so the adapter always gets the final hasMore value, even
					// when the success branch skipped its own setData.
					adapter.setData(insuranceList, hasMore);
				}
				return true;
			}
		} else {
			return super.eventCallback(eventID, eventTag, errorCode,
					errorMessage, callbackData);
		}
		return false;
	}

	void showInsuranceList() {
		// Both views are checked for null because either may not exist yet.
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
		if (refreshLayout != null) {
			refreshLayout.setVisibility(View.VISIBLE);
		}
	}

	void showNetworkErrorView() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.VISIBLE);
			return;
		}

		// The error view is inflated only once and added to the refresh layout's parent in its
		// place; later errors just make it visible again.
		networkErrorView = LayoutInflater.from(getActivity()).inflate(
				R.layout.include_network_error, null);
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap retries nextPage, the page that failed, unless a query is already running.
				if (!loading){
					showProgress(true);
					requestData(nextPage, pageSize);
				}
			}
		});
		if (refreshLayout != null) {
			refreshLayout.setVisibility(View.GONE);
			if(refreshLayout.getParent() != null){
				((ViewGroup)refreshLayout.getParent()).addView(networkErrorView);
			}
		}
	}

	MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
		@Override
		public void onPullDown() {
			refreshDataWhenPullDown();
		}

		@Override
		public void onPushUp() {
			// The cast relies on the LinearLayoutManager set in onCreateView.
			final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();
			int lastVisibleItem = layoutManager
					.findLastVisibleItemPosition();

			loadMoreIfNeeded(lastVisibleItem);
		}
	};
}
