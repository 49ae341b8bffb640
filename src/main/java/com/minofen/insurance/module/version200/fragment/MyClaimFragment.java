/*
 * Shows the logged-in user's claim records as a paged RecyclerView list, with grouped fold entries
 * above the ordinary records and a closing row once no further pages exist. Cached lists are bound
 * first. Then requestData asks the data service for a page, and the reply arrives in
 * eventCallback, which commits the page number, replaces or appends rows, picks the list, empty or
 * network-error view, and caches page 1. Pull-down restarts at page 1 and push-up asks for the
 * next page, both behind the mIsRequestingData guard, so one query runs at a time. MyAdapter lays
 * rows out from mFolds, mData and mHasMore, and its click handlers route to summary screens or
 * in-app jumps.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.activity.ReportCaseActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

/**
 * "我的理赔"列表页面
 */
@LogPageName(name = "MyClaimFragment")
public class MyClaimFragment extends FragmentBaseVersion102 {
    public static final String TAG = MyClaimFragment.class.getSimpleName();
    MyRefreshLayout mPullToRefreshWrapper;
    RecyclerView mListView;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    View mNoNetworkView;
    View mNoDataView;
    TextView mNoDataViewText;
    /**
     * Applied to the empty-state view only when that view is first inflated; changing it later
     * does not update an existing view.
     */
    public String noDataTips = "";
    /**
     * 存放数据列表
     */
    List<ClaimRecordListInfo.ClaimRecordItem> mData;
    /**
     * Grouped claim entries that come with page 1; they take adapter positions 0 to size-1 and
     * push every record row down by their count.
     */
    List<ClaimRecordListInfo.FoldClaimItem> mFolds;
    /**
     * Last page loaded successfully; it changes only when a reply succeeds, by copying
     * requestPageNo.
     */
    int mPageNo = 1;
    /**
     * Page asked for by the query in flight; the network-error retry reuses it, so a failed page
     * is asked for again.
     */
    int requestPageNo = 1;
    int mPageSize = PolicyConstants.PAGE_SIZE;

    private String mPolicyId = null;

    int GOTOQUREPOLICY = 10003;
    /**
     * True while the last page came back full; it drives the wrap adapter's footer and whether
     * MyAdapter appends its own closing row.
     */
    boolean mHasMore = true;
    /**
     * Must change together with mFolds, because MyAdapter reads mFolds.size() whenever this is
     * true.
     */
    boolean mHasFolds = false;
    /**
     * Set by requestData and cleared only in eventCallback, so until a reply arrives requestData
     * does nothing and pull-downs are deferred.
     */
    volatile boolean mIsRequestingData = false;
    /**
     * Set when a pull-down arrives while another query is in flight; the reply to that query is
     * then dropped and page 1 is requested instead.
     */
    boolean mRefreshPending = false;
    /**
     * The adapter the RecyclerView actually displays; it wraps mAdapter and owns the footer
     * toggled by showFooter and hideFooter.
     */
    RecyclerViewWrapAdapter mWrapAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);

        mPullToRefreshWrapper = (MyRefreshLayout) inflatedView.findViewById(R.id.refresh_layout);
        // mNoPushUp is set on the refresh layout here, and the same listener is later handed to
        // RecyclerViewWrapAdapter as well.
        mPullToRefreshWrapper.mNoPushUp = true;
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);

        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);

        return inflatedView;
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView registers it and when
     * onActivityCreated passes it to the wrap adapter.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            // Relies on the LinearLayoutManager installed in onCreateView; the position also
            // counts fold rows, which refreshDataWhenPullUp allows for.
            int lastVisibleItemPosition = ((LinearLayoutManager) mListView.getLayoutManager()).findLastVisibleItemPosition();
            refreshDataWhenPullUp(lastVisibleItemPosition);
        }
    };

    /**
     * Asks for the next page only when the last visible row is the last record: with 3 folds and
     * 10 records the trigger position is 3 + 10 - 1 = 12, and without folds it is 9. With no more
     * pages it just ends the refresh animation. With no data yet or a query running it does
     * nothing.
     */
    void refreshDataWhenPullUp(int lastVisiblePosition) {
        if (mHasMore == false) {
            mPullToRefreshWrapper.finishRefreshAfter(0);
        } else {
            if (mData != null && !mIsRequestingData) {

                int dataSize = mData.size();

                if (!mHasFolds) {
                    if (dataSize > 0 && lastVisiblePosition == (dataSize - 1)) {
                        // requestPageNo is only the request; mPageNo advances when the reply
                        // succeeds.
                        requestPageNo = mPageNo + 1;
                        requestData(requestPageNo, mPageSize);
                    }
                } else {
                    if (dataSize > 0 && mFolds != null && lastVisiblePosition == (dataSize + mFolds.size() - 1)) {
                        requestPageNo = mPageNo + 1;
                        requestData(requestPageNo, mPageSize);
                    }
                }
            }
        }
    }

    /**
     * While a query is running, the pull-down is recorded in mRefreshPending and replayed by
     * eventCallback when that reply arrives, instead of starting a second query.
     */
    void refreshDataWhenPullDown() {
        if (mIsRequestingData) {
            mRefreshPending = true;
            return;
        }
        mPullToRefreshWrapper.mNoPullDown = false;
        // Resetting mHasMore and both page counters makes the page-1 reply replace mData and
        // mFolds rather than append to them.
        mHasMore = true;
        mPageNo = 1;
        requestPageNo = 1;
        requestData(requestPageNo, mPageSize);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // The adapter must exist before initWithCacheData so cached rows can be announced.
        // mPolicyId must be read before the first requestData because it is sent with the query.
        mAdapter = new MyAdapter();
        mWrapAdapter = new RecyclerViewWrapAdapter(
                mAdapter, getContext(), mRefreshListener);
        mListView.setAdapter(mWrapAdapter);

        initWithCacheData();

        showProgress(true);

        if (getActivity().getIntent() != null) {
            // If the extra is absent, mPolicyId stays null and is passed to the query as null.
            mPolicyId = getActivity().getIntent().getStringExtra("key_claim_policy_id");
        }

        requestData(requestPageNo, mPageSize);
    }

    /**
     * Handles event 3028 replies whose String[] tag names queryClaimRecordList. Other event IDs,
     * or a non-array tag, go to the superclass. A 3028 event with another method name returns
     * false without reaching the superclass.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        Log.i(TAG, "eventCallback");
        boolean ret = false;
        if (eventID == 3028 && eventTag instanceof String[]) {
            String[] tag = (String[]) eventTag;
            String methodName = tag[0];
            if ("queryClaimRecordList".equals(methodName)) {
                //show data
                showProgress(false);
                // A pull-down arrived during this query, so its result is dropped. The guard is
                // cleared by hand so refreshDataWhenPullDown can start the page-1 query, and the
                // footer and refresh state are left for that next reply.
                if (mRefreshPending) {
                    mRefreshPending = false;
                    mIsRequestingData = false;
                    refreshDataWhenPullDown();
                    return true;
                }
                if (resultCode == 0) {
                    // The requested page becomes current only on success, so a failed next-page
                    // query leaves mPageNo unchanged.
                    mPageNo = requestPageNo;
                    ZALog.d("MyPolicyOrderSubFragment " + "pageNo:" + mPageNo);

                    ClaimRecordListInfo info = (ClaimRecordListInfo) data;

                    // Folds are taken only from page 1; later pages keep the fold list from the
                    // first.
                    if (mPageNo == 1) {
                        if (info != null && info.foldClaimList != null && info.foldClaimList.size() > 0) {
                            mHasFolds = true;
                            mFolds = info.foldClaimList;
                        } else {
                            mHasFolds = false;
                            mFolds = null;
                        }
                    }
                    if (info != null && info.claimList != null) {
                        // A short page marks the end. With a page size of 10, a reply of 7 records
                        // sets mHasMore to false, so getItemCount adds the closing row.
                        mHasMore = info.claimList.size() >= mPageSize;

                        if (mPageNo == 1) {
                            // Page 1 replaces the list with the reply's own list object, which
                            // later pages then append into.
                            mData = info.claimList;
                        } else {
                            //append data
                            mData.addAll(info.claimList);
                        }
                    } else {
                        if (mPageNo == 1) {
                            if (mData != null) {
                                // Page 1 with no list clears the records in place, leaving only
                                // folds to show, if any.
                                mData.clear();
                            }
                        } else {
                            mHasMore = false;
                            mWrapAdapter.hideFooter();
                        }
                    }
                    // The list stays visible if either records or folds exist; otherwise the
                    // empty-state view replaces it.
                    if (mAdapter != null && ((mData != null && mData.size() > 0) || mHasFolds)) {
                        mAdapter.notifyDataSetChanged();
                        showListView();
                    } else {
                        showNoDataView();
                    }

                    // Only page 1 is cached, under the user's phone number, so the cache mirrors
                    // the first screen rather than every page loaded.
                    if (data != null && getServiceDataMgr().isUserLogined()) {
                        String uid = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (mPageNo == 1) {
                            ZaDataCache.instance.saveCacheData(uid, "MY_CLAIM_RECORD_LIST_PREFIX", mData);
                            ZaDataCache.instance.saveCacheData(uid, "MY_CLAIM_RECORD_FOLD_PREFIX", mFolds);
                        }
                    }
                } else {
                    // A failure with nothing on screen shows the retry view. With rows already
                    // shown, the message is displayed and paging stops.
                    if (mData == null || mData.isEmpty()) {
                        showNoNetworkView();
                    } else {
                        showResultInfo(resultMsg);
                        mHasMore = false;
                    }
                }

                //resume request flag
                mIsRequestingData = false;
                // Runs for success and failure alike: the guard is released, the refresh animation
                // ends, and the wrap adapter's footer follows mHasMore.
                mPullToRefreshWrapper.finishRefresh();
                mPullToRefreshWrapper.mNoPullDown = false;
                if (mHasMore) {
                    mWrapAdapter.showFooter();
                } else {
                    mWrapAdapter.hideFooter();

                }
                mAdapter.notifyDataSetChanged();
                ret = true;
            }
        } else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return ret;
    }

    /**
     * Hides the empty-state view and swaps the list for the network-error view, inflating it on
     * first use and adding it to the refresh layout's parent. Tapping that view retries
     * requestPageNo unless a query is running.
     */
    void showNoNetworkView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
            }
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsRequestingData == false) {
                        showProgress(true);
                        requestData(requestPageNo, mPageSize);
                    }
                }
            });
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                // If the refresh layout has no parent, the error view is created and kept but
                // never attached.
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoNetworkView);
                }
            }
        }
    }

    /**
     * Works like showNoNetworkView for the empty state: the first call inflates and attaches the
     * view, and later calls only toggle visibility.
     */
    void showNoDataView() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
            }
        }
        if (mNoDataView == null) {
            mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_claim_fragment_no_data_view, null);
            mNoDataViewText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
            // An empty noDataTips keeps the layout's own text.
            if (!TextUtils.isEmpty(noDataTips)) {
                mNoDataViewText.setText(noDataTips);
            }
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoDataView);
                }
            }
        }
    }

    /**
     * Brings the list back and hides whichever overlay views exist; overlays not yet inflated are
     * skipped.
     */
    void showListView() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (mPullToRefreshWrapper != null) {
            mPullToRefreshWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the page number first and the page size second, and passes them to
     * queryClaimRecordList as size then page, with the claim code "common" and the current
     * mPolicyId. Calls made while a query is running are ignored, not queued.
     */
    void requestData(int startOffSet, int endOffSet) {
        if (mIsRequestingData == false) {
            mIsRequestingData = true;
            getModuleDataServiceMgrVersion200().queryClaimRecordList("common",endOffSet, startOffSet, mPolicyId);
        }
    }

    /**
     * The left panel is a back icon that finishes the host activity. The right panel is a text
     * button that opens ReportCaseActivity with CLEAR_TOP.
     */
    private void initActionBarPanel() {
        final ActionBarPanel.BasePanelAdapter panelLeftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelLeftAdapter.addPanel(this.getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter panelRightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        panelRightAdapter.addPanel(null, "申请理赔", getResources().getColor(R.color.topbar_right_clolor));
        setActionBarPanel(panelLeftAdapter, panelRightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), ReportCaseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills mData and mFolds from the per-user cache written by eventCallback, so rows can show
     * before the network reply. Nothing is loaded when no user is logged in. mHasFolds becomes
     * true for any non-null cached fold list.
     */
    void initWithCacheData() {
        if (getServiceDataMgr().isUserLogined()) {
            String uid = getServiceDataMgr().getUserData().getPhoneNumber();
            mData = (List<ClaimRecordListInfo.ClaimRecordItem>) ZaDataCache.instance.getCacheData(uid, "MY_CLAIM_RECORD_LIST_PREFIX");
            mFolds = (List<ClaimRecordListInfo.FoldClaimItem>) ZaDataCache.instance.getCacheData(uid, "MY_CLAIM_RECORD_FOLD_PREFIX");
            mHasFolds = (mFolds != null);
            if (((mData != null && !mData.isEmpty()) || mFolds != null) && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the closing row that MyAdapter adds once mHasMore is false.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            frameLayout = (FrameLayout) itemView;
        }
    }

    /**
     * Holds a fold row; the cast requires the fold layout's root to be a RelativeLayout.
     */
    class MyCertView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyCertView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }

    /**
     * Holds an ordinary record row; the cast requires the item layout's root to be a
     * RelativeLayout.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyInsuranceView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }

    /**
     * Lays out rows as folds first, then records, then one closing row when no more pages remain.
     * When folds are present, each record position maps back into mData by subtracting
     * mFolds.size().
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder.
         */
        int TYPE_INSURANCE = 0;
        int TYPE_CERT = 1;
        int TYPE_FOOTER = 2;

        public MyAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder;
            if (viewType == TYPE_FOOTER) {
                viewHolder = new MyFooterView(inflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == TYPE_CERT) {
                viewHolder = new MyCertView(inflater.inflate(R.layout.my_record_list_item_fold, parent, false));
            } else if (viewType == TYPE_INSURANCE) {
                viewHolder = new MyInsuranceView(inflater.inflate(R.layout.my_record_list_item, parent, false));
            } else {
                throw new IllegalArgumentException("unknown view type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof MyFooterView) {
                ((TextView) ((MyFooterView) holder).itemView.findViewById(R.id.my_policy_info_text)).setText("没有更多理赔记录了");
                return;
            } else {
                // Fold rows show the name, a highlighted record count and a red dot when
                // clickStatus is "1". A tap hides the dot in the view only and opens that group.
                if (holder instanceof MyCertView) {
                    if (mFolds != null) {
                        ((TextView) holder.itemView.findViewById(R.id.title)).setText(mFolds.get(position).claimName);
                        ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>"
                                + mFolds.get(position).recordNum + "</font>条理赔记录"));
                        final FrameLayout fl = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                        if ("1".equals(mFolds.get(position).clickStatus)) {
                            fl.setVisibility(View.VISIBLE);
                        } else {
                            fl.setVisibility(View.GONE);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fl.setVisibility(View.GONE);
                                goToFoldDetail(mFolds.get(position));
                            }
                        });
                    }
                } else {
                    // Any holder reaching this branch is a record row. Its index into mData is the
                    // position minus the fold count, so position 5 with 3 folds is record 2.
                    TextView view = (TextView) holder.itemView.findViewById(R.id.status);
                    ClaimRecordListInfo.ClaimRecordItem item;
                    if (mHasFolds) {
                        item = mData.get(position - mFolds.size());
                        view.setText(item.claimStatusName);
                    } else {
                        item = mData.get(position);
                        view.setText(item.claimStatusName);
                    }

                    final FrameLayout fl = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                    if ("1".equals(item.clickStatus)) {
                        fl.setVisibility(View.VISIBLE);
                    } else {
                        fl.setVisibility(View.GONE);
                    }
                    // The listener keeps the position from bind time and recomputes the record
                    // index the same way when tapped.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fl.setVisibility(View.GONE);
                            if (mHasFolds && mFolds != null) {
                                goToNormalRecordDetail(mData.get(position - mFolds.size()));
                            } else {
                                goToNormalRecordDetail(mData.get(position));
                            }

                        }
                    });
                }

                // Second pass over the same record row, filling title, claim amount and report
                // time; the amount line is hidden when the amount is empty.
                if (holder instanceof MyInsuranceView) {
                    ClaimRecordListInfo.ClaimRecordItem item;
                    if (mHasFolds) {
                        item = mData.get(position - mFolds.size());
                    } else {
                        item = mData.get(position);
                    }

                    TextView titleTextView = (TextView) holder.itemView.findViewById(R.id.title);
                    titleTextView.setText(item.claimName);

                    TextView timeView = (TextView) holder.itemView.findViewById(R.id.time);
                    String claimAmount = item.claimAmount;
                    if (!TextUtils.isEmpty(claimAmount)) {
                        timeView.setText(getResources().getText(R.string.claim_amount) + "：" + claimAmount);
                        timeView.setVisibility(View.VISIBLE);
                    } else {
                        timeView.setVisibility(View.GONE);
                    }

                    TextView createTimeView = (TextView) holder.itemView.findViewById(R.id.create_time);
                    String createTime = item.reportTime;
                    createTimeView.setText(getResources().getText(R.string.report_time) + "：" + createTime);

                }
            }
        }

        @Override
        public int getItemCount() {
            if (mHasFolds) {
                // With 3 folds, 10 records and no more pages, the count is 3 + 10 + 1 = 14 and the
                // last row is the closing row. With no records, only the folds are counted and no
                // closing row is added.
                return mData == null || mData.size() == 0 ? mFolds.size() : (mHasMore ? mData.size() + mFolds.size() : (mData.size() + mFolds.size() + 1));
            } else {
                // Without folds, an empty or missing list gives 0 rows, so the closing row never
                // shows on its own.
                return mData == null || mData.size() == 0 ? 0 : (mHasMore ? mData.size() : (mData.size() + 1));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mHasFolds) {
                if (position < mFolds.size()) {
                    return TYPE_CERT;
                } else {
                    if (position == (mData.size() + mFolds.size())) {
                        return TYPE_FOOTER;
                    }
                }
            } else {
                if (position == mData.size()) {
                    return TYPE_FOOTER;
                }
            }
            return TYPE_INSURANCE;
        }

    }

    /**
     * Health claims open their detailUrl through JumpManager. Every other type opens
     * MyClaimSummaryActivity with the report number, claim id and policy id, under the claim code
     * "common".
     */
    void goToNormalRecordDetail(ClaimRecordListInfo.ClaimRecordItem item) {
        if ("health".equals(item.claimType)) {
            goToHealthDetail(item.detailUrl);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("summary_key_claim_report_number", item.reportNo);
            intent.putExtra("key_claim_id_summary", item.claimId);
            intent.putExtra("summary_key_claim_policy_id", item.policyId);
            intent.putExtra("key_claim_code_summary", "common");
            startActivity(intent);
        }
    }

    /**
     * Routes a fold by its claimCode: one code opens MyClaimRecordActivity carrying that code,
     * another jumps to a fixed in-app route, and any other code does nothing.
     */
    void goToFoldDetail(ClaimRecordListInfo.FoldClaimItem item) {
        if ("tuiyunClaim".equals(item.claimCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimRecordActivity.class);
            intent.putExtra("key_claim_code_summary", "tuiyunClaim");
            startActivity(intent);
        } else if ("tuhuClaim".equals(item.claimCode)) {
            JumpManager.getInstance(getContext()).jump("zaapp://zai.tiger.claim").commit();//处理跳转
        }
    }

    void goToHealthDetail(String url) {
        JumpManager.getInstance(getActivity()).jump(url).commit();
    }

}
