/*
 * Shows a paged list of claim records, optionally limited to one policy, with a block of folded
 * claim groups above the records and a closing footer row once paging has ended. onActivityCreated
 * builds the adapters, reads the policy id from the host intent, fills the list from the per-user
 * cache, then asks the data service for the first page. Pull-down restarts at page 1 and pull-up
 * asks for the next page. Each request comes back through eventCallback, which merges the page
 * into mData and mFolds, picks the list, empty or network-error view, and clears mIsRequestingData
 * so the next request can go out. MyAdapter lays out folds first, records next and the footer
 * last, and routes taps to detail screens by claim type.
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
 * 关联保单 理赔记录
 */

@LogPageName(name = "RelativeClaimRecordFragment")
public class RelativeClaimRecordFragment extends FragmentBaseVersion102 {

    /**
     * The tag text comes from MyClaimFragment's class name, so this fragment's log lines appear
     * under that name.
     */
    public static final String TAG = MyClaimFragment.class.getSimpleName();

    /**
     * No data view tip
     */
    public String noDataTips = "";

    /**
     * 当前已经加载成功的页号
     */
    int mPageNo = 1;

    /**
     * Page number of the request in flight. It is copied into mPageNo only when the reply
     * succeeds, so a failed page-2 request leaves mPageNo at 1 and the retry from the
     * network-error view asks for page 2 again.
     */
    int requestPageNo = 1;

    /**
     * 当前页需要加载的个数
     */
    int mPageSize = PolicyConstants.PAGE_SIZE;

    /**
     * Policy id read from the host intent extra "key_claim_policy_id". When it is null, the
     * per-user cache is read and written; any non-null value skips the cache entirely.
     */
    private String mPolicyId = null;

    /**
     * Adapter actually set on the RecyclerView; it wraps mAdapter, and eventCallback shows or
     * hides its footer according to mHasMore.
     */
    RecyclerViewWrapAdapter mWrapAdapter;

    /**
     * The inner MyAdapter, notified directly whenever mData, mFolds or the paging flags change.
     */
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    RecyclerView mListView;

    /**
     * The empty-state and network-error views are inflated lazily on first need and added next to
     * the refresh layout in its parent; until then they are null.
     */
    View mNoDataView;
    TextView mNoDataViewText;
    View mNoNetworkView;

    /**
     * Hidden whenever one of the overlay views is shown; its pull callbacks go to
     * mRefreshListener.
     */
    MyRefreshLayout mPullToRefreshWrapper;

    /**
     * Records loaded so far: a page-1 reply replaces the list and later pages are appended to that
     * same list object with addAll.
     */
    List<ClaimRecordListInfo.ClaimRecordItem> mData;

    /**
     * Folded claim groups, replaced only by page-1 replies, so later pages keep the same block at
     * the top.
     */
    List<ClaimRecordListInfo.FoldClaimItem> mFolds;

    int GOTOQUREPOLICY = 10003;

    // 是否还有数据. 如果没有更多数据. 就不要做push up invalidate了
    boolean mHasMore = true;

    // whether fold data exist
    boolean mHasFolds = false;

    // 表明当前fragment是否正在进行请求数据. true表明正在进行请求数据. false表明没有进行请求数据
    volatile boolean mIsRequestingData = false;


    /**
     * 刷新数据的回调
     */

    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {

        //*****下拉的时候调用该函数
        @Override
        public void onPullDown() {
            // Restarts from page 1, the same request the first load makes.
            refreshDataWhenPullDown();
        }

        // Passes the layout manager's last visible position so that a next page is requested only
        // once the user has scrolled to the final record.
        @Override
        public void onPushUp() {

            LinearLayoutManager lm = (LinearLayoutManager) mListView.getLayoutManager();
            int lastPosition = lm.findLastVisibleItemPosition();

            refreshDataWhenPullUp(lastPosition);
        }
    };

    /**
     * Inflates the layout, hooks the refresh listener and gives the RecyclerView a vertical linear
     * layout; the adapters are attached later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);

        mPullToRefreshWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        mPullToRefreshWrapper.mNoPushUp = true;
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);

        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    /**
     * Requests page mPageNo + 1 only when more data is expected, records are loaded, no request is
     * in flight and the last visible position is the last record. With no folds and 10 records it
     * needs position 9; with 2 folds and 10 records the records sit at positions 2 to 11, so it
     * needs position 11. When paging has ended it closes the refresh state at once.
     */
    void refreshDataWhenPullUp(int lastVisitPosition) {

        if (!mHasMore) {
            mPullToRefreshWrapper.finishRefreshAfter(0);
            return;
        }

        // Nothing has been loaded yet, so there is no page to continue from.
        if (mData == null) {
            return;
        }
        // Dropping the pull while a page is loading keeps two replies from racing over mPageNo;
        // the reply's finishRefresh closes the pull state.
        if (mIsRequestingData) {
            return;
        }
        int lastItemNum = mData.size();

        if (mHasFolds == false) {
            if (mData != null && mData.size() > 0) {
                if (lastVisitPosition == lastItemNum - 1) {
                    // Ok, last visible position is really the last one.
                    requestPageNo = mPageNo + 1;

                    requestData(requestPageNo, mPageSize);

                }
            }
        } else {
            if (mData != null && mData.size() > 0 && mFolds != null) {
                if (lastVisitPosition == mData.size() + mFolds.size() - 1 ) {
                    // Ok, last visible position is really the last one.
                    requestPageNo = mPageNo + 1;

                    requestData(requestPageNo, mPageSize);

                }
            }
        }

    }

    /**
     * Resets paging to page 1 and assumes more data until the reply says otherwise; a pull made
     * while a request is in flight is ignored.
     */
    void refreshDataWhenPullDown() {
        mPullToRefreshWrapper.mNoPullDown = false;

        if (mIsRequestingData) {
            return;
        }

        mHasMore = true;

        mPageNo = 1;
        requestPageNo = 1;
        requestData(requestPageNo, mPageSize);

    }

    /**
     * The order matters: mAdapter must exist before initWithCacheData, which returns early without
     * it, and mPolicyId must be read first so the cache is skipped for a single policy. It then
     * shows progress and loads requestPageNo, which is 1 on first creation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        mAdapter = new MyAdapter();
        mWrapAdapter = new RecyclerViewWrapAdapter(mAdapter, getContext(), mRefreshListener);

        mListView.setAdapter(mWrapAdapter);

        if(getActivity().getIntent() != null) {
            mPolicyId = getActivity().getIntent().getStringExtra("key_claim_policy_id");
        }

        initWithCacheData();

        showProgress(true);

        requestData(requestPageNo, mPageSize);
    }

    /**
     * Handles only event 3028 when its tag array starts with "queryClaimRecordList"; it returns
     * true for that reply, and every other event goes to the base class, whose result is passed
     * on.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        Log.i(TAG, "eventCallback");

        boolean ret = false;

        if (eventID == 3028 && eventTag instanceof String[]) {
            String[] params = (String[]) eventTag;

            if ("queryClaimRecordList".equals(params[0])) {
                showProgress(false);

                ret = true;

                // On success the requested page becomes the loaded page.
                if (resultCode == 0) {
                    mPageNo = requestPageNo;
                    ZALog.d("MyPolicyOrderSubFragment pageNo:" + mPageNo);

                    ClaimRecordListInfo info = (ClaimRecordListInfo) data;

                    // Folds are taken only from page 1, and a page-1 reply without folds clears
                    // them.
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

                        // A short page ends paging: with mPageSize 10, a page of 7 items sets
                        // mHasMore false, while a full page of 10 keeps it true.
                        mHasMore = info.claimList.size() >= mPageSize;

                        if (mPageNo == 1) {
                            mData = info.claimList;
                        } else {
                            // Later pages extend the list kept from page 1.
                            mData.addAll(info.claimList);
                        }

                    } else {

                        if (mPageNo == 1) { // 第一页数据就是空的
                            if (mData != null) {
                                mData.clear();
                            }
                        } else {  // 其它页数据是空值的话表示没有更多数据了
                            mHasMore = false;
                            mWrapAdapter.hideFooter();
                        }
                    }

                    // The list is shown if there is at least one record or fold group; otherwise
                    // the empty-state view is shown.
                    if (mAdapter != null && ((mData != null && mData.size() > 0) || mHasFolds )) {
                        mAdapter.notifyDataSetChanged();

                        showListView();
                    } else {

                        showNoDataView();

                    }

                    // Only the logged-in user's unfiltered list is cached, keyed by phone number
                    // and only for page 1, which is what initWithCacheData shows the next time the
                    // screen opens.
                    if(data != null && getServiceDataMgr().isUserLogined() && mPolicyId == null) {

                        String userId = getServiceDataMgr().getUserData().getPhoneNumber();

                        if(mPageNo == 1) {
                            ZaDataCache.instance.saveCacheData(userId, "MY_CLAIM_RECORD_LIST_PREFIX", mData);
                            ZaDataCache.instance.saveCacheData(userId, "MY_CLAIM_RECORD_FOLD_PREFIX", mFolds);
                        }
                    }
                } else {

                    // On failure, if records are already on screen, the server message is shown
                    // and paging stops; with nothing on screen, the network-error view appears and
                    // its tap retries the same page.
                    if (mData != null && !mData.isEmpty()) {
                        showResultInfo(resultMsg);

                        mHasMore = false;
                    } else
                        showNoNetworkView();
                }

                // Cleared after success and failure alike, which lets requestData send again; this
                // is the only place in the class that clears the flag.
                mIsRequestingData = false;

                mPullToRefreshWrapper.finishRefresh();

                mPullToRefreshWrapper.mNoPullDown = false;

                // The footer's visibility follows mHasMore after every handled reply.
                if (mHasMore) {
                    mWrapAdapter.showFooter();
                } else {
                    mWrapAdapter.hideFooter();
                }
                mAdapter.notifyDataSetChanged();

            }
        } else {
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return ret;
    }

    /**
     * The first call inflates the error view, hides the refresh layout and adds the view beside
     * it; later calls only make the existing view visible. Tapping it retries requestPageNo when
     * no request is in flight.
     */
    void showNoNetworkView() {
        // Show no network, without no data view.
        if (mNoDataView != null)
            mNoDataView.setVisibility(View.GONE);

        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);

            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsRequestingData) {
                        showProgress(true);

                        requestData(requestPageNo, mPageSize);
                    }
                }
            });

            if (mPullToRefreshWrapper != null) {

                mPullToRefreshWrapper.setVisibility(View.GONE);

                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoNetworkView);
                }
            }
        }
    }

    /**
     * Hides the network-error view, then shows the existing empty-state view or inflates one, and
     * hides the list. noDataTips is applied only at inflation, so it must be set before the first
     * empty result.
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
     * Undoes both overlays and shows the list again.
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
     * The flag is set before calling the service, so any call made while a page is loading is
     * silently dropped. The request always uses claim code "common" plus the page size, the page
     * number and the optional policy id.
     */
    void requestData(int pageNo, int pageSize) {
        if (!mIsRequestingData) {
            mIsRequestingData = true;

            getModuleDataServiceMgrVersion200().queryClaimRecordList("common", pageSize, pageNo, mPolicyId);
        }
    }

    /**
     * Holder for a fold-group row; the row layout's root must be a RelativeLayout or the cast
     * fails.
     */
    class MyCertView extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;

        public MyCertView(View v) {
            super(v);
            relativeLayout = (RelativeLayout) v;
        }
    }

    /**
     * Holder for a single claim record row; its root is also cast to RelativeLayout.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder {


        RelativeLayout relativeLayout;

        public MyInsuranceView(View v) {
            super(v);
            relativeLayout = (RelativeLayout) v;
        }
    }

    /**
     * Holder for the closing footer row, whose root is a FrameLayout.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View v) {
            super(v);
            frameLayout = (FrameLayout) v;
        }
    }

    /**
     * Positions are laid out as fold groups first (only when mHasFolds), then records, then one
     * footer row once paging has ended.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        int TYPE_INSURANCE = 0;
        int TYPE_CERT = 1;

        int TYPE_FOOTER = 2;

        public MyAdapter() {
        }

        /**
         * Each type gets its own layout; any other view type throws an IllegalArgumentException.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (viewType == TYPE_FOOTER) {
                View view = inflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                holder = new MyFooterView(view);

            } else if (viewType == TYPE_CERT) {
                View view = inflater.inflate(R.layout.my_record_list_item_fold, parent, false);
                holder = new MyCertView(view);
            } else if (viewType == TYPE_INSURANCE) {
                View view = inflater.inflate(R.layout.my_record_list_item, parent, false);
                holder = new MyInsuranceView(view);
            } else {
                throw new IllegalArgumentException("unknown view type");
            }

            return holder;
        }

        /**
         * Fold rows index mFolds by position directly, while record rows subtract the fold count:
         * with 2 folds, position 5 binds mData.get(3).
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyFooterView) {

                TextView tv = (TextView) ((MyFooterView) holder).itemView.findViewById(R.id.my_policy_info_text);

                // The footer row always shows the fixed "no more records" text.
                tv.setText("没有更多理赔记录了");

            } else if (holder instanceof MyCertView) {
                if(mFolds != null) {
                    TextView titleTv = (TextView) holder.itemView.findViewById(R.id.title);
                    titleTv.setText(mFolds.get(position).claimName);

                    TextView timeTv = (TextView) holder.itemView.findViewById(R.id.time);
                    // The record count is wrapped in a coloured font span and rendered through
                    // Html.fromHtml.
                    timeTv.setText(Html.fromHtml("<font color='#12c287'>" + mFolds.get(position).recordNum + "</font>条理赔记录"));

                    final FrameLayout fl = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                    // The red dot shows when clickStatus is "1"; a tap hides it on screen only,
                    // and the mFolds entry keeps its status, so rebinding shows the dot again.
                    if("1".equals(mFolds.get(position).clickStatus)) {
                        fl.setVisibility(View.VISIBLE);
                    } else {
                        fl.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fl.setVisibility(View.GONE);
                            // Uses the position captured when the row was bound.
                            goToFoldDetail(mFolds.get(position));

                        }
                    });
                }
            } else {

                // Sets the status text and the click target for record rows, using the same fold
                // offset as the index.
                TextView tv = (TextView) holder.itemView.findViewById(R.id.status);

                final ClaimRecordListInfo.ClaimRecordItem item;

                if (mHasFolds) {
                    item = mData.get(position - mFolds.size());
                    tv.setText(item.claimStatusName);
                } else {
                    item = mData.get(position);
                    tv.setText(item.claimStatusName);
                }

                final FrameLayout fl = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                if("1".equals(item.clickStatus)) {
                    fl.setVisibility(View.VISIBLE);
                } else {
                    fl.setVisibility(View.GONE);
                }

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

            // A second pass fills the title, amount and report time of record rows. The amount
            // line is hidden when the amount is empty; the report-time line is always shown with
            // its label.
            if (holder instanceof MyInsuranceView) {

                ClaimRecordListInfo.ClaimRecordItem item;
                if (mHasFolds) {
                    item = mData.get(position - mFolds.size());
                } else {
                    item = mData.get(position);
                }

                TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                title.setText(item.claimName);
                TextView time = (TextView) holder.itemView.findViewById(R.id.time);

                if((!TextUtils.isEmpty(item.claimAmount))) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(getResources().getText(R.string.claim_amount) + "：" + item.claimAmount);
                } else {
                    time.setVisibility(View.GONE);
                }

                TextView createTime = (TextView)holder.itemView.findViewById(R.id.create_time);
                String timeStr = item.reportTime;
                createTime.setText(getResources().getText(R.string.report_time) + "：" + timeStr);

            }
        }


        /**
         * The footer is counted only when mHasMore is false. With 2 folds and 10 records the count
         * is 13 when paging has ended and 12 otherwise. Folds with no records give only the folds,
         * and no folds and no records give 0.
         */
        @Override
        public int getItemCount() {
            if(mHasFolds) {
                if (mData != null && mData.size() != 0 ) {
                    return mHasMore ? mData.size() + mFolds.size() : mData.size() + mFolds.size() + 1;
                } else {
                    return mFolds.size();
                }
            } else {
                if (mData != null && mData.size() != 0 ) {
                    return mHasMore ? mData.size() : mData.size() + 1;
                } else {
                    return 0;
                }
            }
        }


        /**
         * The footer position equals the fold count plus the record count, one past the last
         * record; everything below the fold count is a fold row.
         */
        @Override
        public int getItemViewType(int position) {
            if(mHasFolds) {
                if (position < mFolds.size()) {
                    return TYPE_CERT;
                } else if (position == (mData.size() + mFolds.size())) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_INSURANCE;
                }
            } else {
                if (position == mData.size()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_INSURANCE;
                }
            }
        }
    }


    /**
     * The left panel is a back icon that finishes the host activity. The right panel is a text
     * label that opens ReportCaseActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void initActionBarPanel() {

        // Construct the data source
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // Construct the data source
        ActionBarPanel.BasePanelAdapter panelAdapterRight = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.RIGHT);
        panelAdapterRight.addPanel(null, "申请理赔", getResources().getColor(R.color.topbar_right_clolor));

        setActionBarPanel(panelAdapter, panelAdapterRight, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panleType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panleType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panleType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getContext(), ReportCaseActivity.class);
                    // 如果目标activity已经开启，则只转到已经开启的activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads the record list and folds cached under the user's phone number, only for the
     * unfiltered list. mHasFolds becomes true whenever a folds list was cached, even an empty one.
     * The adapter is notified only when something was loaded and the adapter already exists.
     */
    void initWithCacheData() {

        if (getServiceDataMgr().isUserLogined() && mPolicyId == null) {

            String userId = getServiceDataMgr().getUserData().getPhoneNumber();

            mData = (List<ClaimRecordListInfo.ClaimRecordItem>) ZaDataCache.instance.getCacheData(userId,
                    "MY_CLAIM_RECORD_LIST_PREFIX");
            mFolds = (List<ClaimRecordListInfo.FoldClaimItem>) ZaDataCache.instance.getCacheData(userId,
                    "MY_CLAIM_RECORD_FOLD_PREFIX");

            mHasFolds = mFolds != null ? true : false;

            if (((mData == null || mData.isEmpty()) && mFolds == null) || mAdapter == null) {
                return;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Claims of type "health" open their detailUrl through JumpManager. Every other type opens
     * MyClaimSummaryActivity with the report number, claim id, policy id and the code "common".
     */
    void goToNormalRecordDetail(ClaimRecordListInfo.ClaimRecordItem claimRecordItem) {
        if("health".equals(claimRecordItem.claimType)) {
            goToHealthDetail(claimRecordItem.detailUrl);
        } else { // 其他类型理赔，跳转到理赔记录详情页面

            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("summary_key_claim_report_number", claimRecordItem.reportNo);
            intent.putExtra("key_claim_id_summary", claimRecordItem.claimId);
            intent.putExtra("summary_key_claim_policy_id", claimRecordItem.policyId);
            intent.putExtra("key_claim_code_summary", "common");
            startActivity(intent);
        }
    }

    /**
     * A "tuiyunClaim" group opens MyClaimRecordActivity with that code as an extra, and a
     * "tuhuClaim" group jumps to a fixed in-app route; any other code does nothing.
     */
    void goToFoldDetail(ClaimRecordListInfo.FoldClaimItem foldClaimItem) {
        if("tuiyunClaim".equals(foldClaimItem.claimCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimRecordActivity.class);
            intent.putExtra("key_claim_code_summary", "tuiyunClaim");
            startActivity(intent);
        } else if("tuhuClaim".equals(foldClaimItem.claimCode)) {
            JumpManager.getInstance(getContext()).jump("zaapp://zai.tiger.claim").commit();
        }
    }

    /**
     * Passes the record's URL unchanged to JumpManager and commits the jump.
     */
    void goToHealthDetail(String url) {
        JumpManager.getInstance(getActivity()).jump(url).commit();
    }

}
