/*
 * Shows a paged list of Tuiyun claim application items, with an optional leading row that opens
 * the claim records, and switches between the list, an empty view and a network-error view.
 * requestList sends a query for one page and sets the loading flag. eventCallback takes the
 * answer, commits requestPageNo into pageNo, replaces or appends applyList, updates hasMore and
 * hasClaimRecord, and redraws through TuiyunAdapter, which is wrapped in RecyclerViewWrapAdapter.
 * A pull-down reloads page 1, and a push-up asks for pageNo + 1 only when the last apply row is
 * visible. The first page and the record count are cached under the logged-in user's phone number
 * and restored in onActivityCreated before the first request.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplyActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "MyTuiyunListFragment")
public class MyTuiyunListFragment extends FragmentBaseAll {
	public static final String TAG = MyTuiyunListFragment.class.getSimpleName();
	/**
	 * pageNo is the last page whose response was accepted, and requestPageNo is the page most
	 * recently sent. requestPageNo is copied into pageNo only on a successful response, so a
	 * failed load-more leaves pageNo unchanged and the next push-up asks for the same page again.
	 */
	int pageNo = 1;
	int requestPageNo = 1;
	int pageSize = PolicyConstants.PAGE_SIZE;
	
	/**
	 * Becomes false when a page returns fewer than pageSize items or when a later page returns no
	 * list. It decides whether the wrapper shows its footer and whether TuiyunAdapter adds its own
	 * end row.
	 */
	boolean hasMore = true;
	/**
	 * When true, row 0 is the claim-record entry and every apply row moves down one position.
	 */
	boolean hasClaimRecord = false;
	/**
	 * Set before each query and cleared in eventCallback, so only one list query is pending at a
	 * time; calls made in between are dropped, not queued.
	 */
	volatile boolean loading = false;
	
	/**
	 * Passed to MyClaimRecordActivity as the "key_claim_code_summary" extra.
	 */
	String claimType = "tuiyunClaim";
	
	View noDataView;
	TextView noDataText;
	View networkErrorView;
	TextView btnClaimProcedure;
	TextView tvClaimProcedure;
	MyRefreshLayout refreshLayout;
	RecyclerView listView;
	RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
	RecyclerViewWrapAdapter loadMoreAdapter;
	String acctInfoComplete;
	
	/**
	 * Null until the cache or a first response fills it. Page 1 replaces the reference and later
	 * pages append to it.
	 */
	List<TuiyunListInfo.TuiyunApplyItem> applyList;
	
	/**
	 * Record count as sent by the server, kept only when it is non-empty and not "0"; otherwise
	 * null.
	 */
	String claimRecordCount;
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 on every resume. The loading guard drops this call while another
		// request is still pending.
		requestList(1, pageSize);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_tuiyun_list, container, false);
		refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		refreshLayout.mNoPushUp = false;
		// tvClaimProcedure and btnClaimProcedure look up the same view id. The show and hide
		// helpers toggle its visibility through tvClaimProcedure.
		tvClaimProcedure = (TextView) rootView.findViewById(R.id.claim_procedure);
		
		refreshLayout.setDataRequestListener(dataRequest);
		listView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		btnClaimProcedure = (TextView) rootView.findViewById(R.id.claim_procedure);
		btnClaimProcedure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openProcedure();
			}
		});
		return rootView;
	}

	/**
	 * The refresh layout and the wrapper adapter share this listener, so pull and push gestures
	 * from either one reach the same two handlers.
	 */
	MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
		@Override
		public void onPullDown() {
			reloadFromFirstPage();
		}

		@Override
		public void onPushUp() {
			// The position comes from the list's LinearLayoutManager, and checkLoadMore compares
			// it with the index of the last apply row.
			LinearLayoutManager lm = (LinearLayoutManager) listView.getLayoutManager();
			int lastVisibleItem = lm.findLastVisibleItemPosition();
			checkLoadMore(lastVisibleItem);
		}
	};
	
	
	/**
	 * Example: with 20 items and no record row, the last apply row is position 19, so only
	 * lastVisibleItem 19 requests page pageNo + 1. With a record row the same item sits at 20,
	 * which is the check on the second branch.
	 */
	void checkLoadMore(int lastVisibleItem){
		if (!hasMore) {
			// 滚动到底部
			refreshLayout.finishRefreshAfter(0);
		} else {
			int count = applyList.size();
			// 有理赔记录时首行为记录入口
			if (!hasClaimRecord) {
				if (count > 0 && lastVisibleItem == count - 1) { // 滚动到底部 进行下一页数据加载
					// requestList records the page it sends so the response handler knows which
					// page arrived.
					requestList(pageNo + 1, pageSize);
				}
			} else {
				if (count > 0 && lastVisibleItem == count) {
					requestList(pageNo + 1, pageSize);
				}
			}
		}
	}
	
	/**
	 * Resetting hasMore lets a list that already reached its end page again after the refresh.
	 */
	void reloadFromFirstPage(){
		// 下拉刷新
		refreshLayout.refreshing = true;
		hasMore = true;
		requestList(1, pageSize);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		initActionBar();
		adapter = new TuiyunAdapter();
		loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(),dataRequest);
		listView.setAdapter(loadMoreAdapter);
		
		// Runs after the adapter is set, so cached rows can be drawn before the network answer
		// arrives.
		restoreCache();
		
		showProgress(true);
		// requestPageNo starts at 1, so on first creation this loads page 1.
		requestList(requestPageNo, pageSize);
	}
	
	@Override
	public boolean eventCallback(int aEventId, Object aParam, int aRetCode, String aRetMessage, Object aObj1) {
		Log.i(TAG, "eventCallback");
		boolean result = false;
		if (aEventId == 3028) {
			if (aParam instanceof String[]) {
				String[] params = (String[]) aParam;
				if ("queryTuiyunApplyList".equals(params[0])) {
					showProgress(false);
					if (aRetCode == 0) {
						// The requested page is committed only here, so a failed request keeps the
						// previous pageNo.
						pageNo = requestPageNo;
						AppLog.d("MyPolicyOrderSubFragment pageNo:" + pageNo);
						
						TuiyunListInfo info = (TuiyunListInfo) aObj1;
						
						// The record count is read only from page 1, so later pages never change
						// whether the record row is shown.
						if (pageNo == 1) {
							// 理赔记录count
							if (info != null && !TextUtils.isEmpty(info.claimRecordNum) && 
									!info.claimRecordNum.equals("0")) {
								hasClaimRecord = true;
								claimRecordCount = info.claimRecordNum;
							} else {
								hasClaimRecord = false;
								claimRecordCount = null;
							}
						}
						
						if (info != null && info.applyList != null) {
							// 申请item列表不为空
							hasMore = info.applyList.size() >= pageSize;
							if (pageNo == 1) { // 第一页，直接
								applyList = info.applyList;
							} else { // 滚动到底部加载下一页追加到列表后
								applyList.addAll(info.applyList);
							}
						} else { // 申请列表为空
							if (pageNo == 1) {
								// An empty first page clears the existing list in place instead of
								// setting it to null, so the adapter sees zero items.
								if (applyList != null)
									applyList.clear();
							} else { // 申请item已经滚动到底
								hasMore = false;
							}
						}
						
						// 还有一种情况 申请item没有，但是有理赔记录
						if (adapter != null && ((applyList != null && applyList.size() > 0) || hasClaimRecord)) { // 申请item有或没有 都显示和列表
							adapter.notifyDataSetChanged();
							loadMoreAdapter.showFooter();
							showContent();
							
						} else { // 申请item无，没有理赔记录
							showNoData();
						}
						
						// data & user
						if (aObj1 != null && getServiceDataMgr().isUserLogined()) {
							String username = getServiceDataMgr().getUserData().getPhoneNumber();
							
							if (pageNo == 1) { // 第一页
								// save data
								AppGlobals.dataCache.put(username, "MY_TUIYUN_LIST_PREFIX", applyList);
								AppGlobals.dataCache.put(username, "MY_TUIYUN_RECORD_COUNT_PREFIX", claimRecordCount);
							}
						}
					} else {
						// On failure with rows already shown, the rows stay, the message is shown
						// and paging stops. With nothing shown, the network-error view replaces
						// the list.
						if (applyList != null && !applyList.isEmpty()) {
							showResultInfo(aRetMessage);
							hasMore = false;
						} else {
							showNetworkErrorView();
						}
					}
					
					// These steps run after both success and failure: they release the loading
					// guard and stop both refresh spinners.
					loading = false;
					// update status & view
					refreshLayout.finishRefresh();
					refreshLayout.refreshing = false;
					adapter.notifyDataSetChanged();

					// The wrapper's footer stays visible only while more pages may follow.
					if (hasMore) {
						loadMoreAdapter.showFooter();
					} else {
						loadMoreAdapter.hideFooter();
					}
				} else {
					return result;
				}
			}
		}
		return super.eventCallback(aEventId, aParam, aRetCode, aRetMessage, aObj1) || result;
	}
	
	/**
	 * Inflates the error view on first use and adds it to the refresh layout's parent; later calls
	 * only change visibility. The empty view is hidden first, so only one of the two views is
	 * visible.
	 */
	void showNetworkErrorView() {
		// 网络异常：无数据时显示网络错误页
		if (noDataView != null) {
			noDataView.setVisibility(View.GONE);
		}
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.VISIBLE);
			if (refreshLayout != null) {
				refreshLayout.setVisibility(View.GONE);
				tvClaimProcedure.setVisibility(View.GONE);
			}
		} else {
			networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
			networkErrorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap retries requestPageNo, which is the page that failed, unless a request
					// is still pending.
					if (!loading) {
						showProgress(true);
						requestList(requestPageNo, pageSize);
					}
				}
			});
			if (refreshLayout != null) {
				refreshLayout.setVisibility(View.GONE);
				tvClaimProcedure.setVisibility(View.GONE);
				if (refreshLayout.getParent() != null) {
					((ViewGroup) refreshLayout.getParent()).addView(networkErrorView);
				}
			}
		}
	}
	
	/**
	 * On the first call noDataView is still null, so the visibility branch is skipped and the view
	 * is inflated and added next to the refresh layout. Later calls only toggle visibility.
	 */
	void showNoData() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
		if (noDataView != null) {
			noDataView.setVisibility(View.VISIBLE);
			if (refreshLayout != null) {
				refreshLayout.setVisibility(View.GONE);
				tvClaimProcedure.setVisibility(View.GONE);
			}
		}
		if (noDataView == null) {
			noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_tuiyun_fragment_no_data_view, null);
			noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
			noDataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openProcedure();
				}
			});
			if (refreshLayout != null) {
				refreshLayout.setVisibility(View.GONE);
				tvClaimProcedure.setVisibility(View.GONE);
				if (refreshLayout.getParent() != null) {
					((ViewGroup) refreshLayout.getParent()).addView(noDataView);
				}
			}
		}
	}
	
	/**
	 * Hides both placeholder views and shows the list together with the procedure link.
	 */
	void showContent() {
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.GONE);
		}
		if (noDataView != null) {
			noDataView.setVisibility(View.GONE);
		}
		if (refreshLayout != null) {
			refreshLayout.setVisibility(View.VISIBLE);
			tvClaimProcedure.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * The pageSize parameter shadows the field. Callers pass the field, which is the value the
	 * response handler compares against.
	 */
	void requestList(int pageNum, int pageSize) {
		// 正在加載不再加載
		if (loading) {
			return;
		}
		loading = true;
		requestPageNo = pageNum;
		
		getModuleDataServiceMgrVersion200().queryTuiyunApplyList(pageNum, pageSize, "", "");
	}
	
	private void initActionBar() {
		ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		
		ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
		rightAdapter.addPanel(null, "申请理赔", getResources().getColor(R.color.minofen_normal_green_color));

		setActionBarPanel(leftAdapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					openClaimEntry();
				} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
					openApplyPage();
				}
			}
		});
	}
	
	/**
	 * hasClaimRecord comes from whether a cached count exists. Page 1 stores null when there are
	 * no records, so the record row comes back exactly as it was last cached.
	 */
	void restoreCache() {
		// user cache 用于存储 申请item，理赔数量
		if (!getServiceDataMgr().isUserLogined()) {
			return;
		}
		
		acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
		String username = getServiceDataMgr().getUserData().getPhoneNumber();
		
		// The cache returns Object, so this is an unchecked cast to the list type that was stored.
		applyList = (List<TuiyunListInfo.TuiyunApplyItem>) AppGlobals.dataCache.get(username, "MY_TUIYUN_LIST_PREFIX");
		claimRecordCount = (String) AppGlobals.dataCache.get(username, "MY_TUIYUN_RECORD_COUNT_PREFIX");
		hasClaimRecord = (claimRecordCount != null);
		
		if ((applyList == null || applyList.isEmpty()) && claimRecordCount == null) {
			return;
		}
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Starts TuiyunClaimApplyActivity with no extras.
	 */
	void openApply(TuiyunListInfo.TuiyunApplyItem applyItem){
		Intent intent = new Intent();
		intent.setClass(getActivity(), TuiyunClaimApplyActivity.class);
		startActivity(intent);
    }
	
	void openClaimRecord() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), MyClaimRecordActivity.class);
		// claimType tells the record screen which claim summary to show.
		intent.putExtra("key_claim_code_summary", claimType);
		startActivity(intent);
    }
	
	void openProcedure() {
		CmsItemNavigator.with(getContext()).open((Object) "zaapp://zai.tuiyun.procedure", false).start();
	}
	
	void openApplyPage() {
		CmsItemNavigator.with(getContext()).open((Object) "zaapp://zai.tuiyun.apply", false).start();
	}
	
	void openClaimEntry() {
		// go to claimEntry
		Intent intent = new Intent(getActivity(), ClaimEntryActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ClaimEntryActivity in the task and finishes
		// the activities above it, instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Lays out an optional record row at 0, then the apply rows, then an end row when hasMore is
	 * false. Each of the three view types maps to one holder class.
	 */
	class TuiyunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		int TYPE_NORMAL = 0;
		int TYPE_FOLD = 1;
		int TYPE_FOOTER = 2;
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			RecyclerView.ViewHolder holder = null;
			if (viewType == TYPE_FOOTER) {
				holder = new FooterViewHolder(inflater.inflate(R.layout.tuiyun_list_footer, parent, false));
			} else if (viewType == TYPE_FOLD){
				holder = new ClaimRecordViewHolder(inflater.inflate(R.layout.my_claim_list_item_fold, parent, false));
			} else if (viewType == TYPE_NORMAL) {
				holder = new ApplyViewHolder(inflater.inflate(R.layout.my_claim_list_item_normal, parent, false));
			} else {
				// Only the three declared types are valid, and getItemViewType returns no other
				// value.
				throw new IllegalArgumentException("unknown tab type");
			}
			
			return holder;
		}
		
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			
			if (holder instanceof FooterViewHolder) { 
				// footer 无需绑定数据
			} else {
				if (holder instanceof ClaimRecordViewHolder || holder instanceof ApplyViewHolder) {
					
					// The record row shows its count only when claimRecordCount is set, and a
					// click opens the record list.
					if (holder instanceof ClaimRecordViewHolder) {
						// bind data
						if (claimRecordCount != null) {
							((TextView) holder.itemView.findViewById(R.id.title)).setText("理赔记录");
							((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>" + claimRecordCount + "</font>条理赔记录"));
						}
						
						// click event
						holder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openClaimRecord();
							}
						});
					} else {
						TextView textState = (TextView) holder.itemView.findViewById(R.id.status);;
						TextView textTeamMark = (TextView) holder.itemView.findViewById(R.id.team_mark);
						if (hasClaimRecord) {
							// bind data
							final TuiyunListInfo.TuiyunApplyItem applyItem = applyList.get(position - 1);
							textState.setText("申请理赔");
							((TextView) holder.itemView.findViewById(R.id.title)).getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);
							textTeamMark.setVisibility(View.GONE);
						} else {
							// bind data
							final TuiyunListInfo.TuiyunApplyItem applyItem = applyList.get(position);
							textState.setText("申请理赔");
							((TextView) holder.itemView.findViewById(R.id.title)).getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);
							textTeamMark.setVisibility(View.GONE);
						}

						// click event
						holder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The position is read at click time, so the index stays correct
								// if rows move after binding.
								int pos = holder.getAdapterPosition();
								if (hasClaimRecord && claimRecordCount != null) {
									openApply(applyList.get(pos - 1));
								} else {
									openApply(applyList.get(pos));
								}
							}
						});
					}
					
					// deal with data
					if (holder instanceof ApplyViewHolder) {
						// The same offset rule applies here: subtract one when the record row is
						// present.
						TuiyunListInfo.TuiyunApplyItem applyItem;
						if (hasClaimRecord) {
							applyItem = applyList.get(position - 1);
						} else {
							applyItem = applyList.get(position);
						}
						// bind data
						((TextView) holder.itemView.findViewById(R.id.title)).setText("退运险");
						((TextView) holder.itemView.findViewById(R.id.time)).setText(applyItem.extraInfoDetail);
					}
				}
			}
		}
		
		/**
		 * Example: with a record row and 5 items, the count is 6 while hasMore is true and 7 when
		 * it is false, with the end row at 6. Without a record row it is 5 or 6. An empty list
		 * yields only the record row or nothing, so no end row appears.
		 */
		@Override
		public int getItemCount() {
			if (hasClaimRecord) {
				if (applyList == null || applyList.size() == 0) {
					return 1;
				} else {
					if (hasMore) {
						return applyList.size() + 1;
					} else {
						// no more，显示提示，有列表没有更多，列表为空没有提示
						return applyList.size() + 2;
					}
				}
			} else {
				if (applyList == null || applyList.size() == 0) {
					return 0;
				} else {
					if (hasMore) {
						return applyList.size();
					} else {
						return applyList.size() + 1;
					}
				}
			}
		}
		
		@Override
		public int getItemViewType(int position) {
			if (hasClaimRecord) {
				// position == 0 fold
				// footer 滚动到底部 锚底
				if (position == 0) {
					return TYPE_FOLD;
				} else if (position == applyList.size() + 1){
					return TYPE_FOOTER;
				} else {
					return TYPE_NORMAL;
				}
			} else {
				if (position == applyList.size()) {
					return TYPE_FOOTER;
				} else {
					return TYPE_NORMAL;
				}
			}
		}
	}
	
	// item view holder
	class FooterViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The cast requires the footer layout's root to be a FrameLayout.
		 */
		FrameLayout footerRoot;
		public FooterViewHolder(View itemView) {
			super(itemView);
			footerRoot = (FrameLayout) itemView;
		}
	}
	
	class ClaimRecordViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The cast requires the fold layout's root to be a RelativeLayout.
		 */
		RelativeLayout claimRecordRoot;
		public ClaimRecordViewHolder(View itemView) {
			super(itemView);
			claimRecordRoot = (RelativeLayout) itemView;
		}
	}
	
	class ApplyViewHolder extends RecyclerView.ViewHolder {
		/**
		 * The cast requires the normal item layout's root to be a RelativeLayout.
		 */
		RelativeLayout applyRoot;
		public ApplyViewHolder(View itemView) {
			super(itemView);
			applyRoot = (RelativeLayout) itemView;
		}
		
	}
	
}
