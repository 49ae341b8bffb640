/*
 * Shows a paged list of question-and-answer CMS items that supports pull-down refresh and push-up
 * loading. Setup fills the list from cached data. Each refresh then calls getMainCMS with the part
 * code, page size and current page, and the reply arrives later through eventCallback.
 * eventCallback filters by event id and part code, replaces or appends items through setAnsData,
 * caches the first page and advances currentPage. currentPage and mNeedShowFooter are shared by
 * the request methods, the callback and the adapter's item count, and tapping an item hands it to
 * JumpManager.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

@LogPageName(name = "AnsListFragment")
public class AnsListFragment extends FragmentBaseVersion200 {

	/**
	 * Sent with every request and compared with the reply's code, so eventCallback ignores replies
	 * for any other part.
	 */
	private static final String PART_QUESTION = "horse_new_comer_question";
	ActionBarPanel.BasePanelAdapter left_panel;
	ActionBarPanel.BasePanelAdapter right_panel;
	private CMS infoData;
	private RecyclerViewWrapAdapter mWrapAdapter;
	private AnsAdapter myAnsAdapter;

	private RecyclerView answerList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_answer_list, container, false);
		intView(v);
		return v;
	}

	/**
	 * Starts over at page 1; mNoPullDown stays true until eventCallback clears it after the reply.
	 */
	private void refreshDataWhenPullDown() {
		pullToRefreshListView.mNoPullDown = true;
		currentPage = 1;
		getModuleDataServiceMgr().getMainCMS(PART_QUESTION, "1", pageSize + "", currentPage + "");
	}

	/**
	 * Once mNeedShowFooter is set, no request is sent and the refresh gesture just ends at once.
	 */
	private void refreshDataWhenPushUp() {
		if (mNeedShowFooter) {
			pullToRefreshListView.finishRefreshAfter(0);
		} else {
			getModuleDataServiceMgr().getMainCMS(PART_QUESTION, "1", pageSize + "", currentPage + "");
		}
	}

	MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {

		@Override
		public void onPullDown() {
			refreshDataWhenPullDown();
		}

		@Override
		public void onPushUp() {
			refreshDataWhenPushUp();
		}
	};
	private MyRefreshLayout pullToRefreshListView;

	/**
	 * If the cache holds nothing, setAnsData stores null in infoData, and the adapter keeps its
	 * previous list because setData skips a null CMS.
	 */
	private void intView(View viewLayout) {
		pullToRefreshListView = (MyRefreshLayout) viewLayout
				.findViewById(R.id.my_refresh_layout);
		pullToRefreshListView.mNoPushUp = true;
		pullToRefreshListView.setDataRequestListener(mRefreshListener);
		answerList = (RecyclerView) pullToRefreshListView.findViewById(R.id.answer_list);
		answerList.setLayoutManager(new LinearLayoutManager(getActivity()));
		infoData = new CMS();
		// set adapter
		myAnsAdapter = new AnsAdapter(getContext());
		// The wrapper gets the same refresh listener as the refresh layout, so both trigger the
		// same page requests.
		mWrapAdapter = new RecyclerViewWrapAdapter(myAnsAdapter, getContext(), mRefreshListener);
		myAnsAdapter.setData(infoData);
		answerList.setAdapter(mWrapAdapter);

		setAnsData((CMS) ZaDataCache.instance.getCacheData("common_data", ZaDataCache.HORSE_QUESTION));
	}

	private void initActionBarPanel() {
		// left panel
		left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);

		Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
		left_panel.addPanel(backIcon, null);

		setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

			@Override
			public void onItemClick(ActionBarPanel.PanelSide type,
									ActionBarPanel.BasePanelAdapter panel, View view, int position) {
				if (type == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();

				} else if (type == ActionBarPanel.PanelSide.RIGHT) {
				}

			}
		});
		setActionBarTitle("新手答疑");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initActionBarPanel();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void showProgress(boolean show) {
		super.showProgress(show, true);
	}

	/**
	 * Read by the adapter's item count and view type and by the push-up handler; it is set after
	 * an empty later page or an error, and cleared by a non-empty first page.
	 */
	volatile boolean mNeedShowFooter = false;
	private int currentPage = 1;
	private int pageSize = 10;

	/**
	 * Page 1 replaces the whole CMS; later pages append into the existing content list, which the
	 * adapter already holds. For example, on page 2 with 10 items loaded, a reply of 10 gives 20.
	 */
	private void setAnsData(CMS cms) {
		if (currentPage == 1) {
			infoData = cms;
		} else if (infoData != null && infoData.getContentList() != null) {
			infoData.getContentList().addAll(cms.getContentList());
		}
		myAnsAdapter.setData(infoData);
		myAnsAdapter.notifyDataSetChanged();
	}

	/**
	 * Whatever the event, the refresh is finished, pull-down is re-enabled and the footer state is
	 * applied before the base class handles it.
	 */
	@Override
	public boolean eventCallback(int eventId, Object tag, int errorCode, String errorInfo, Object param) {
		if (errorCode == 0) {
			if (eventId == 3029) {
				CMS info = (CMS) param;
				if (info != null && !Utils.isEmpty(info.getCode())
						&& info.getCode().equals(PART_QUESTION)) {
					// Only a non-empty reply moves the page forward: after the first page loads,
					// currentPage becomes 2, so the next push-up asks for page 2.
					if (info.getContentList() != null &&
							info.getContentList().size() != 0) {
						setAnsData(info);
						if (currentPage == 1) {
							mNeedShowFooter = false;
							ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.HORSE_QUESTION, info);
						}
						currentPage++;
					} else {
						if (currentPage == 1) {

						}
						// An empty reply on a later page stops further push-up requests; an empty
						// first page leaves the state unchanged.
						if (currentPage > 1) {
							mNeedShowFooter = true;
						}
					}
				}
			}
		} else {
			// A failed request also sets the flag, so push-up stops requesting until a pull-down
			// refresh loads a non-empty first page.
			showResultInfo(errorInfo);
			mNeedShowFooter = true;
		}
		pullToRefreshListView.finishRefresh();
		pullToRefreshListView.mNoPullDown = false;
		myAnsAdapter.notifyDataSetChanged();
		// A true flag hides the wrapper's footer, and a false one shows it.
		if (mNeedShowFooter) {
			mWrapAdapter.hideFooter();
		} else {
			mWrapAdapter.showFooter();
		}
		return super.eventCallback(eventId, tag, errorCode, errorInfo, param);
	}

	class AnsViewHolder extends RecyclerView.ViewHolder {
		public TextView ansTitle;
		public TextView ansDes;

		public AnsViewHolder(View itemView) {
			super(itemView);
			ansTitle = (TextView) itemView.findViewById(R.id.answer_title);
			ansDes = (TextView) itemView.findViewById(R.id.answer_des);
		}
	}

	class FooterView extends RecyclerView.ViewHolder {
		public FooterView(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Its data list is the same list object as infoData's content list, so appending in setAnsData
	 * shows up here after notifyDataSetChanged.
	 */
	private class AnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<CMS.CMSItem> data;
		private final int TYPE_NORMAL_LAYOUT = 0;
		private final int TYPE_FOOTER = 1;

		private LayoutInflater mInflater;

		public AnsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void setData(CMS info) {
			if (info != null && info.getContentList() != null) {
				data = info.getContentList();
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder vh;
			switch (viewType) {
				case TYPE_FOOTER:
					vh = new FooterView(mInflater.inflate(
							R.layout.footer_mypoint, parent, false));
					break;
				default:
					vh = new AnsViewHolder(mInflater.inflate(
							R.layout.item_answer_info, parent, false));
			}
			return vh;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof AnsViewHolder) {
				AnsViewHolder ansHolder = (AnsViewHolder) holder;
				// This skips positions past the data, such as the extra slot added by
				// getItemCount.
				if (data != null && position < data.size()) {
					CMS.CMSItem itemData = data.get(position);
					if (itemData != null) {
						ansHolder.ansTitle.setText(itemData.getName());
						if (itemData.getDesc() != null) {
							ansHolder.ansDes.setVisibility(View.VISIBLE);
							ansHolder.ansDes.setText(itemData.getDesc());
						}else {
							ansHolder.ansDes.setVisibility(View.GONE);
						}
					}
				}

				// The item is looked up again at click time from the position bound here.
				ansHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						CMS.CMSItem item = data.get(position);
						if (item != null) {
							JumpManager.getInstance(getActivity()).setFragment(AnsListFragment.this)
									.jump(item).commit();

						}
					}
				});
			} else if (holder instanceof FooterView) {
			}
		}

		@Override
		public int getItemCount() {
			// For example, 10 items with the flag set give 11 rows; position 10 becomes
			// TYPE_FOOTER in getItemViewType.
			return data == null ? 0 : (mNeedShowFooter ? (data.size() + 1) : data.size());
		}

		@Override
		public int getItemViewType(int position) {
			return ((mNeedShowFooter && position == data.size()) ? TYPE_FOOTER
					: TYPE_NORMAL_LAYOUT);
		}
	}
}
