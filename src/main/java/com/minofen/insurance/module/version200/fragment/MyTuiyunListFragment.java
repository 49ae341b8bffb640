/*
 * Shows a paged list of tuiyun apply items fetched through queryTuiyunApplyList, with an optional
 * summary card at the top that opens the claim record screen. onActivityCreated builds the
 * adapters, loads any cached first page for the logged-in user and requests page 1. eventCallback
 * handles the matching response: it updates mPageNo, mData, mHasMore and the card state, caches
 * page 1, and switches among the list, no-data and network-error views. mIsRequestingData allows
 * only one request in flight, and requestPageNo holds the page being fetched until success copies
 * it into mPageNo. When the card is shown, every adapter position is shifted by one relative to
 * mData.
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
import com.minofen.insurance.datatransaction.jsonbeans.TuiyunListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplyActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

@LogPageName(name = "MyTuiyunListFragment")
public class MyTuiyunListFragment extends FragmentBaseVersion102 {
    public static final String TAG = MyTuiyunListFragment.class.getSimpleName();

    /**
     * Last page that loaded successfully. eventCallback sets it from requestPageNo only when
     * resultCode is 0, so a failed request leaves it unchanged.
     */
    int mPageNo = 1;

    /**
     * Page of the current or most recent request. After a failure, the retry click on the
     * network-error view asks for this same page again.
     */
    int requestPageNo = 1;

    int mPageSize = PolicyConstants.PAGE_SIZE;

    /**
     * Set false when a response page is shorter than mPageSize or empty. It decides whether
     * pull-up requests another page and whether the adapter adds its own end-of-list row.
     */
    boolean mHasMore = true; // 是否还有更多可以加载

    /**
     * True when page 1 reports a claimRecordNum that is neither empty nor "0", or when a cached
     * record count exists. When true, the adapter puts the card at position 0 and reads mData at
     * position - 1.
     */
    boolean mHasCertCard = false;

    /**
     * Set in requestData and cleared only when eventCallback receives the queryTuiyunApplyList
     * result. Until then, onResume, pull-down, pull-up and retry all skip their requests.
     */
    volatile boolean mIsRequestingData = false; // 记录下刷新是否正在刷新

    RecyclerView mListView;

    View mNoNetworkView;
    View mNoDataView;
    TextView mNoDataViewText;

    TextView mGoToSeeProcedure;

    MyRefreshLayout mPullToRefreshWrapper;

    RecyclerViewWrapAdapter mWrapAdapter;

    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    /**
     * Null until the cache or the first page fills it. Page 1 replaces the reference with the
     * response list, and later pages append to it.
     */
    List<TuiyunListInfo.TuiyunApplyItem> mData; // 存放的数据

    TextView mToClaimProcedure;

    String acctInfoComplete;

    /**
     * Record count shown on the card, or null when there is none. mHasCertCard is true only when
     * this is non-null.
     */
    String mRecordCount;

    /**
     * Sent to MyClaimRecordActivity as the "key_claim_code_summary" extra.
     */
    String mClaimCode = "tuiyunClaim";

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before onResume and has already started a request, so on first
        // display this check skips a duplicate fetch. On later resumes it reloads page 1, and a
        // successful response then replaces mData.
        if (!mIsRequestingData) {
            requestPageNo = 1;
            requestData(requestPageNo, mPageSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tuiyun_list, container, false);
        mPullToRefreshWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        mPullToRefreshWrapper.mNoPushUp = true;
        // This and mGoToSeeProcedure are the same claim_procedure view. It is hidden together with
        // the refresh layout and shown again in showListView.
        mToClaimProcedure = (TextView) view.findViewById(R.id.claim_procedure);
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);
        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mGoToSeeProcedure = (TextView) view.findViewById(R.id.claim_procedure);
        mGoToSeeProcedure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToTuiyunProcedure();
            }
        });
        return view;
    }

    /**
     * The same listener goes to the refresh layout here and to RecyclerViewWrapAdapter in
     * onActivityCreated.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            // The last visible row decides whether the user has reached the end of the loaded
            // items.
            int lastVisiblePosition = ((LinearLayoutManager) mListView.getLayoutManager())
                    .findLastVisibleItemPosition();
            refreshDataWhenPullUp(lastVisiblePosition);

        }
    };

    /**
     * Requests the next page only when the last data row is visible. Without the card, items sit
     * at 0..size-1: with 10 items, the last is at 9 (hence --size). With the card, each is shifted
     * by one, so the last is at 10. If nothing is left, the refresh indicator is closed at once.
     */
    void refreshDataWhenPullUp(int lastVisiblePosition) {
        if (!mHasMore) {
            mPullToRefreshWrapper.finishRefreshAfter(0);
            return;
        }

        int size = mData.size();
        if (!mHasCertCard) {
            if (size > 0 && lastVisiblePosition == --size && !mIsRequestingData) {
                requestPageNo = mPageNo + 1;
                requestData(requestPageNo, mPageSize);
            }
        } else {
            if (size > 0 && lastVisiblePosition == size && !mIsRequestingData) {
                requestPageNo = mPageNo + 1;
                requestData(requestPageNo, mPageSize);
            }
        }
    }

    /**
     * Restarts paging from page 1 with mHasMore true. The whole reset is skipped while a request
     * is in flight, so it cannot disturb the page counters of that request.
     */
    void refreshDataWhenPullDown() {
        if (mIsRequestingData) {
            return;
        }
        mPullToRefreshWrapper.mNoPullDown = false;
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
        mAdapter = new MyAdapter();
        mWrapAdapter = new RecyclerViewWrapAdapter(mAdapter, getContext(), mRefreshListener);
        mListView.setAdapter(mWrapAdapter);
        // Runs after mAdapter is assigned, so the notify inside initWithCacheData is not skipped
        // by its null check.
        initWithCacheData();
        showProgress(true);
        requestData(requestPageNo, mPageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, final int resultCode,
                                 final String resultMsg, final Object data) {
        boolean result = false;
        Log.i(TAG, "eventCallback");
        // Reacts only to event 3028 whose tag array starts with "queryTuiyunApplyList". Every
        // other event goes straight to the superclass.
        if (eventID == 3028 && eventTag instanceof String[]) {
            if (!"queryTuiyunApplyList".equals(((String[]) eventTag)[0])) {
                return result;
            }

            showProgress(false);
            if (resultCode == 0) {
                // The requested page becomes the current one only on success.
                mPageNo = requestPageNo;
               ZALog.d("MyPolicyOrderSubFragment pageNo:" + mPageNo);
                TuiyunListInfo tuiyunListInfo =(TuiyunListInfo) data;
                // Card state is decided from page 1 only; later pages keep whatever page 1 set.
                if (mPageNo == 1) {
                    if (tuiyunListInfo == null || TextUtils.isEmpty(tuiyunListInfo.claimRecordNum) || tuiyunListInfo.claimRecordNum.equals("0")) {
                        mHasCertCard = false;
                        mRecordCount = null;
                    } else {
                        mHasCertCard = true;
                        mRecordCount = tuiyunListInfo.claimRecordNum;
                    }
                }

                if (data != null && tuiyunListInfo.applyList!= null) {
                    // A short page ends paging. With a page size of 10, a page of 7 sets mHasMore
                    // false and a full page of 10 keeps it true. An empty list then also sets it
                    // false and appends nothing.
                    if (tuiyunListInfo.applyList.size() < mPageSize) {
                        mHasMore = false;
                    } else {
                        mHasMore = true;
                    }

                    if (mPageNo == 1) {
                        mData = tuiyunListInfo.applyList;
                    } else {
                        mData.addAll(tuiyunListInfo.applyList);
                    }
                } else {
                    // A missing list on page 1 empties the shown data, while on a later page it
                    // only stops further paging.
                    if (mPageNo == 1) {
                        if (mData != null) {

                            mData.clear();
                        }
                    } else {
                        mHasMore = false;
                    }
                }
                // The list stays visible when there are items or a card to show, so a card with
                // zero items still shows the list.
                if (mAdapter != null && ((mData != null && mData.size() > 0 ) || mHasCertCard)) {
                    mAdapter.notifyDataSetChanged();
                    mWrapAdapter.showFooter();
                    showListView();
                } else {
                   showNoDataView();
                }
                // Only page 1 is cached, keyed by the user's phone number. initWithCacheData reads
                // both entries back on the next start.
                if (data != null && getServiceDataMgr().isUserLogined()) {
                        String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (mPageNo == 1) {
                            ZaDataCache.instance.saveCacheData(phoneNumber, "MY_TUIYUN_LIST_PREFIX", mData);
                            ZaDataCache.instance.saveCacheData(phoneNumber, "MY_TUIYUN_RECORD_COUNT_PREFIX", mRecordCount);
                        }

                }
            } else {
                // On failure, loaded rows stay visible with the error message and paging stops.
                // With nothing loaded, the network-error view replaces the list.
                if (mData != null && !mData.isEmpty()) {
                    showResultInfo(resultMsg);
                    mHasMore = false;
                } else {
                    showNoNetworkView();
                }
            }
            // Runs for every queryTuiyunApplyList response, success or failure, so the in-flight
            // flag is always released here.
            mIsRequestingData = false;
            mPullToRefreshWrapper.finishRefresh();
            mPullToRefreshWrapper.mNoPullDown = false;
            mAdapter.notifyDataSetChanged();
            // The wrapper footer follows mHasMore and stays visible only while more pages can be
            // fetched.
            if (mHasMore) {
                mWrapAdapter.showFooter();
            } else {
                mWrapAdapter.hideFooter();
            }
        }
        result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        return result;
    }

    /**
     * 显示网络异常View
     */
    void showNoNetworkView() {
        // Created once and added to the refresh layout's parent; later calls only toggle its
        // visibility.
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }

        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            // Inflated without a parent; it is attached only when the refresh layout has a parent
            // to add it to.
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries the page stored in requestPageNo, which is the one that failed.
                    if (!mIsRequestingData) {
                        showProgress(true);
                        requestData(requestPageNo, mPageSize);
                    }
                }
            });
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                mToClaimProcedure.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoNetworkView);
                }
            }
        }
    }

    /**
     * Uses the same lazy pattern as showNoNetworkView, hiding the network-error view first so only
     * one overlay is shown.
     */
    void showNoDataView() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                mToClaimProcedure.setVisibility(View.GONE);
            }
        }
        if (mNoDataView == null) {
            mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_tuiyun_fragment_no_data_view, null);
            mNoDataViewText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
            // The no-data view has its own button that leads to the same procedure route as the
            // header text.
            mNoDataView.findViewById(R.id.go_to_see_procedure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTuiyunProcedure();
                }
            });

            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                mToClaimProcedure.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoDataView);
                }
            }
        }
    }

    /**
     * Hides both overlays and restores the list together with the claim_procedure text.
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
            mToClaimProcedure.setVisibility(View.VISIBLE);
        }
    }

    // 请求数据
    void requestData(int pageNo, int pageSize) {
            // A call made while a request is outstanding is dropped, not queued, so callers must
            // set requestPageNo only when they know this will proceed.
            if (!mIsRequestingData) {
                mIsRequestingData = true;
                getModuleDataServiceMgrVersion200().queryTuiyunApplyList(pageNo, pageSize, "", "");
            }
    }
    /**
     * The left panel has a back icon that returns to the claim entry screen, and the right panel
     * has a green text button that opens the apply route.
     */
    private void initActionBarPanel(){
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, "申请理赔", getResources().getColor(R.color.minofen_normal_green_color));
        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View view, int index) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    goToEntrance();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    goToApplyTuiyun();
                }
            }
        });
    }

    /**
     * Restores the cached first page and record count for the logged-in user before the network
     * result arrives. A cached record count alone is enough to show the card. Nothing is restored
     * when no user is logged in.
     */
    void initWithCacheData() {

        if (getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            mData = (List<TuiyunListInfo.TuiyunApplyItem>) ZaDataCache.instance.getCacheData(phoneNumber, "MY_TUIYUN_LIST_PREFIX");
            mRecordCount =  (String)ZaDataCache.instance.getCacheData(phoneNumber, "MY_TUIYUN_RECORD_COUNT_PREFIX");
            if (mRecordCount !=null) {
                mHasCertCard = true;
            }else {
                mHasCertCard = false;
            }
            if ( ((mData != null && !mData.isEmpty()) || (mRecordCount != null )) && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }




    }



    /**
     * Row layout depends on mHasCertCard and mHasMore. Row types are the card, item rows and an
     * end-of-list footer, and mData indexes are offset by the card.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int TYPE_INSURANCE = 0;
        int TYPE_CERT = 1;
        int TYPE_FOOTER = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            // Any view type other than the three constants throws, so getItemViewType must return
            // only these values.
            if (viewType == TYPE_FOOTER) {
                viewHolder = new MyFooterView(inflater.inflate(R.layout.tuiyun_list_footer, parent, false));
            } else if (viewType == TYPE_CERT) {
                viewHolder = new MyCertView(inflater.inflate(R.layout.my_claim_list_item_fold, parent, false));
            } else if (viewType == TYPE_INSURANCE) {
                viewHolder = new MyInsuranceView(inflater.inflate(R.layout.my_claim_list_item_normal, parent, false));
            } else {
                throw new IllegalArgumentException("unknown tab type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The footer row has nothing to bind.
            if (holder instanceof MyFooterView) {

            } else if (holder instanceof MyCertView || holder instanceof MyInsuranceView) {
                if (holder instanceof MyCertView) {

                    // Without a record count, the card keeps the text from its layout but still
                    // opens the claim record screen.
                    if (mRecordCount != null) {
                        ((TextView) (holder.itemView.findViewById(R.id.title))).setText("理赔记录");
                        ((TextView) (holder.itemView.findViewById(R.id.time))).setText(Html.fromHtml("<font color='#12c287'>" + mRecordCount + "</font>" + "条理赔记录"));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                    goToClaimRecord();
                                }
                    });
                } else {
                    TextView textView = (TextView) (holder.itemView.findViewById(R.id.status));
                    TextView teamMark = (TextView) (holder.itemView.findViewById(R.id.team_mark));
                    TuiyunListInfo.TuiyunApplyItem itemBean = null;
                    // mData is read at position - 1 when the card takes row 0.
                    if (mHasCertCard) {
                        itemBean = mData.get(position - 1);
                        textView.setText("申请理赔");
                        ((TextView) (holder.itemView.findViewById(R.id.title))).getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);
                        teamMark.setVisibility(View.GONE);
                    } else {
                        itemBean = mData.get(position);
                        textView.setText("申请理赔");
                        ((TextView) (holder.itemView.findViewById(R.id.title))).getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);
                        teamMark.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mHasCertCard is only true when mRecordCount is set, so this index
                            // matches the one used during binding.
                            if (mHasCertCard && mRecordCount != null) {
                                    goToTuiyunDetail(mData.get(position - 1));
                                } else {
                                    goToTuiyunDetail(mData.get(position ));
                                }
                        }
                    });
                }
                // Fills the visible title and time text. The time comes from the item's
                // extraInfoDetail.
                if (holder instanceof MyInsuranceView) {
                    TuiyunListInfo.TuiyunApplyItem itemBean = null;
                    if (mHasCertCard) {
                        itemBean = mData.get(position - 1);
                    } else {
                        itemBean = mData.get(position);
                    }
                    ((TextView) (holder.itemView.findViewById(R.id.title))).setText("退运险");
                    ((TextView) (holder.itemView.findViewById(R.id.time))).setText(itemBean.extraInfoDetail);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Card present: an empty list gives 1 (card only). Ten items with more to load give
            // 11, and ten items with nothing left give 12, the last being the footer.
            if (mHasCertCard) {
                return (mData == null || mData.size() == 0) ? 1 : (mHasMore ? (mData.size() + 1) : (mData.size()
                        + 2));
            } else {
                // No card: an empty list gives 0, 10 items with more to load give 10, and 10 items
                // with nothing left give 11.
                return (mData == null || mData.size() == 0) ? 0 : (mHasMore ? (mData.size()) : (mData.size() + 1));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mHasCertCard) {
                // With the card and 10 items, position 0 is the card, 1..10 are items and 11 is
                // the footer. A null mData is never read at position 0 because the first test
                // short-circuits.
                return position == 0 ? TYPE_CERT : (position == mData.size() + 1 ? TYPE_FOOTER : TYPE_INSURANCE);
            } else {
                // Position size is the footer, and getItemCount makes it exist only when mHasMore
                // is false.
                return position == mData.size() ? TYPE_FOOTER : TYPE_INSURANCE;
            }
        }
    }

    /**
     * The tuiyun_list_footer root must be a FrameLayout or the cast throws ClassCastException.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View itemView) {
            super(itemView);
            frameLayout = (FrameLayout) itemView;
        }
    }

    /**
     * The my_claim_list_item_fold root must be a RelativeLayout for this cast.
     */
    class MyCertView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyCertView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }

    /**
     * The my_claim_list_item_normal root must be a RelativeLayout for this cast.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyInsuranceView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;
        }
    }





    /**
     * Starts TuiyunClaimApplyActivity by explicit class.
     */
    void goToTuiyunDetail(TuiyunListInfo.TuiyunApplyItem policy) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TuiyunClaimApplyActivity.class);
        startActivity(intent);
    }

    /**
     * mClaimCode tells the record screen which claim records to show.
     */
    void goToClaimRecord() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyClaimRecordActivity.class);
        intent.putExtra("key_claim_code_summary", mClaimCode);
        startActivity(intent);
    }

    /**
     * Hands an in-app route string to JumpManager and commits it.
     */
    void goToTuiyunProcedure() {
        JumpManager.getInstance(getContext()).jump("zaapp://zai.tuiyun.procedure").commit();
    }

    /**
     * Uses the same JumpManager route mechanism as goToTuiyunProcedure, opened from the right
     * action-bar button.
     */
    void goToApplyTuiyun(){
        JumpManager.getInstance(getContext()).jump("zaapp://zai.tuiyun.apply").commit();
    }

    void goToEntrance() {
        Intent intent = new Intent(getActivity(), ClaimEntryActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing ClaimEntryActivity in the task is reused and
        // the activities above it, including this one, are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
