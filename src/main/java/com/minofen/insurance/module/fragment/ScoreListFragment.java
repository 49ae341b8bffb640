/*
 * Shows a paged list of score entries with the current total, loading further pages by pulling up
 * from the end of the list. requestScorePage asks for currentPage with pageSize entries; the reply
 * arrives as event 3015 in eventCallback, which appends entries through showScores and updates
 * totalPages. onRefresh moves to the next page only when more pages remain and no request is in
 * flight, and a failed request steps the page back so the next pull retries it.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeSorceDetail;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeSorceDetailItem;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "ScoreListFragment")
public class ScoreListFragment extends FragmentBaseAll implements PullToRefreshBase.OnRefreshListener<ListView> {
	View extraView;
	View emptyView;
	/**
	 * One-based page index; raised before a request and lowered again if that request fails.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * Starts at 1 and is replaced by each reply's totalPage value.
	 */
	private int totalPages = 1;
	/**
	 * Set when a pull starts a request and cleared on event 3015, so repeated pulls do not send
	 * overlapping requests.
	 */
	private boolean loading;
	private TextView totalScoreView;
	private PullToRefreshListView listView;
	private MyGuaranteeSorceDetail detail;
	/**
	 * Holds every loaded page; each reply appends and nothing clears it.
	 */
	private List<MyGuaranteeSorceDetailItem> items = new ArrayList<MyGuaranteeSorceDetailItem>();
	private ScoreAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_list_fragment, null);
		emptyView = inflater.inflate(R.layout.include_empty_point, listView,
				false);
		((TextView)emptyView.findViewById(R.id.t)).setText("哎呀! 你还没有保障分值");
		emptyView.findViewById(R.id.b).setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setActionBarTitle("分值明细");
		ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		leftPanelAdapter.addPanel(getResources().getDrawable(
				R.drawable.back_icon), null);
		setActionBarPanel(leftPanelAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						if (panelType == ActionBarPanel.PanelSide.LEFT) {
							getActivity().finish();
						}

					}
				});

	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);
		totalScoreView = (TextView)contentView.findViewById(R.id.total_sorce);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.score_listview);
		// 在listview头上加一个布局 显示listview的title

		View titleView = (View) contentView.findViewById(R.id.title);
		((ViewGroup) titleView.getParent()).removeView(titleView);

		// The title view is moved out of the layout into a wrapper and added as a list header, so
		// it scrolls with the rows; it is added before setAdapter, which older ListView versions
		// require.
		LinearLayout titleLayout = new LinearLayout(contentView.getContext());
		titleLayout.addView(titleView);

		listView.getRefreshableView().addHeaderView(titleLayout);
		adapter = new ScoreAdapter();
		listView.getRefreshableView()
				.setDivider(new ColorDrawable(0xffe7e7e7));
		// A divider height of 0 keeps the divider drawable from showing.
		listView.getRefreshableView().setDividerHeight(0);

		listView.setOnRefreshListener(this);
		listView.getRefreshableView()
				.setSelector(new ColorDrawable(0));
		listView.getRefreshableView().setCacheColorHint(0);

		listView.setAdapter(adapter);
		// Pulling stays off until the first reply, after which the 3015 handler switches to
		// PULL_FROM_END.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放加载更多");
		requestScorePage();
	}

	private void requestScorePage() {
		showProgress(true);
		getModuleDataServiceMgr().getGuaranteeScoreDetail(String.valueOf(currentPage),
				String.valueOf(pageSize));

	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {
		boolean isFinished = true;

		// Event 3015 clears the loading flag and stops the refresh indicator and spinner whatever
		// the outcome.
		if (eventID == 3015) {
			loading = false;
			listView.onRefreshComplete();
			showProgress(false);
			if(listView.getMode() == PullToRefreshBase.Mode.DISABLED){
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			if (resultCode == 0) {
				// 更新界面
				showScores(data);
				// Example: with totalPages 3, once page 3 loads the labels switch to the no-more
				// text, and later pulls end at once in onRefresh.
				if (currentPage >= totalPages) {
					listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多了");
					listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多了");
					listView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多了");
				}
			} else {
				// Example: a pull moved currentPage from 1 to 2 and the request failed, so it
				// returns to 1 and the next pull asks for page 2 again.
				if (currentPage > 1) {
					currentPage--;
				}
				showResultInfo(resultMsg);
			}
		} else {
			isFinished = super.eventCallback(eventID, eventTag, resultCode,
					resultMsg, data);
		}

		return isFinished;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// At the last page the indicator is stopped without sending a request.
		if (currentPage >= totalPages) {
			listView.onRefreshComplete();
		} else if (!loading) {
			loading = true;
			currentPage++;
			requestScorePage();
		}
		return;
	}

	private void showScores(Object object) {
		if (object != null) {
			detail = (MyGuaranteeSorceDetail) object;

			// Null or empty pointDetails leaves the list unchanged.
			if (detail.pointDetails != null && detail.pointDetails.size() > 0) {
				items.addAll(detail.pointDetails);
				adapter.notifyDataSetChanged();
			}
			if (!TextUtils.isEmpty(detail.currPoint)) {
				totalScoreView.setText(detail.currPoint + "分");
			}
			// totalPage is parsed from a string on each reply, so the page limit follows the
			// latest reply.
			totalPages = Integer.parseInt(detail.totalPage);
		}
		// When nothing has been loaded, the empty footer is shown and pulling is turned off.
		if (items.size() == 0) {
			listView.getRefreshableView().addFooterView(emptyView);
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	/**
	 * Caches a row's text views so recycled rows skip findViewById.
	 */
	class ScoreViewHolder {
		public TextView titleView;
		public TextView timeView;
		public TextView scoreView;
	}

	private class ScoreAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGuaranteeSorceDetailItem detailItem = items.get(position);
			ScoreViewHolder holder;
			// A new row is inflated only when no recycled view is passed in.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.guarantee_sorce_listview_item2, null);
				holder = new ScoreViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.sorce_title);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.sorce_time);
				holder.scoreView = (TextView) convertView
						.findViewById(R.id.sorce_sorce);
				convertView.setTag(holder);
			} else {
				holder = (ScoreViewHolder) convertView.getTag();
			}
			holder.titleView.setText(detailItem.pointName);
			holder.timeView.setText(detailItem.achieveTime);
			// A point containing "-" is shown as is in red; any other gets a "+" prefix in green,
			// so "5" shows "+5" and "-3" stays "-3".
			if (detailItem.point.contains("-")) {
				holder.scoreView.setText(detailItem.point);
				holder.scoreView.setTextColor(0xFFE6403C);
			} else {
				holder.scoreView.setText("+" + detailItem.point);
				holder.scoreView.setTextColor(0xFF2CBC5C);
			}

			return convertView;
		}

	}

}
