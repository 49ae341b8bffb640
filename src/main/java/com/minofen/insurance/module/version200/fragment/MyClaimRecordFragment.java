/*
 * Shows a paged list of claim records for the claim code and policy id read from the host
 * activity's intent. It first fills the list from a per-user cache and then queries page 1.
 * Pull-down resets paging and asks for page 1 again, and pushing up at the last row asks for the
 * next page; both go through requestData, which lets only one request run at a time through
 * mIsRequestingData. eventCallback handles the reply: on success it copies requestPageNo into
 * mPageNo, replaces or extends mData, and switches between the list, a no-data view and a
 * network-error view. The last two views are inflated on first use and added to the refresh
 * layout's parent. mData is shared by the adapter, the paging logic and the cache, and tapping a
 * row opens MyClaimSummaryActivity.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

@LogPageName(name = "MyClaimRecordFragment")
public class MyClaimRecordFragment extends FragmentBaseVersion102 {
    public static final String TAG = MyClaimRecordFragment.class.getSimpleName();
    MyRefreshLayout mPullToRefreshWrapper;
    RecyclerView mListView;
    View mNoNetworkView;
    TextView mNoDataViewText;
    View mNoDataView;
    List<ClaimRecordListInfo.ClaimRecordItem> mData;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    RecyclerViewWrapAdapter mWrapAdapter;

    /**
     * mPageNo is the last page loaded successfully, while requestPageNo is the page of the pending
     * request. requestPageNo becomes mPageNo only when eventCallback sees resultCode 0, so after a
     * failed next-page request a retry asks for the same page again.
     */
    int mPageNo = 1;
    int requestPageNo = 1;
    int mPageSize = 20;
    /**
     * Replaced in onActivityCreated by the intent extra, which is null when the extra is absent.
     */
    String mClaimCode = "tuiyunClaim";
    /**
     * Set from the size of the last page: with mPageSize 20, a page of 20 items keeps paging open
     * and a page of 13 ends it.
     */
    boolean mHasMore = true;
    String mPolicyId;
    /**
     * Set in requestData and cleared only when the matching reply reaches eventCallback, so it
     * blocks new requests for as long as one is pending.
     */
    volatile boolean mIsRequestingData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tuiyun_record, container, false);
        mPullToRefreshWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);
        mPullToRefreshWrapper.mNoPushUp = true;
        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);
        // onPushUp casts this layout manager to LinearLayoutManager, so it must stay a
        // LinearLayoutManager.
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * Given the last visible adapter position from onPushUp. With no more pages it ends the
     * refresh at once. Otherwise it loads the next page only when the last data row is visible:
     * with 20 items, position 19 requests page mPageNo + 1. It reads mData, so mData must already
     * have been set by the cache or by an earlier reply.
     */
    void refreshDataWhenPullUp(int lastVisiblePosition) {
        if (!mHasMore) {
            mPullToRefreshWrapper.finishRefreshAfter(0);
            return;
        }

        int count = mData.size();
        // The pre-decrement turns count into the index of the last item.
        if (count > 0 && lastVisiblePosition == --count) {
            requestPageNo = mPageNo + 1;
            requestData(mClaimCode, requestPageNo, mPageSize, mPolicyId);
        }
    }

    void refreshDataWhenPullDown() {
        mPullToRefreshWrapper.mNoPullDown = false;
        // Resets paging state before requesting, so the reply is treated as page 1 and replaces
        // mData instead of being appended.
        mHasMore = true;
        mPageNo = 1;
        requestPageNo = 1;
        requestData(mClaimCode, requestPageNo, mPageSize, mPolicyId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        mClaimCode = getActivity().getIntent().getStringExtra("key_claim_code_summary");
        mPolicyId = getActivity().getIntent().getStringExtra("key_claim_policy_id");
        mAdapter = new MyAdapter();
        // The wrapper also gets mRefreshListener, and its footer stays hidden until a reply shows
        // that data exists.
        mWrapAdapter = new RecyclerViewWrapAdapter(mAdapter, getContext(), mRefreshListener);
        mWrapAdapter.hideFooter();
        mListView.setAdapter(mWrapAdapter);
        // Runs after mAdapter is created, because initWithCacheData notifies the adapter only when
        // it is non-null.
        initWithCacheData();
        showProgress(true);
        requestData(mClaimCode, requestPageNo, mPageSize, mPolicyId);
    }

    @Override
    public boolean eventCallback(int eventType, Object requestTag, int resultCode, String resultInfo, Object resultObject) {
        Log.i(TAG, "eventCallback");

        // Only this event type with a String[] tag is handled here; other event types go to the
        // superclass. The same event type with another request name falls through and returns
        // false.
        if (eventType == 3028 && requestTag instanceof String[]) {
            String[] data = (String[]) requestTag;
            if ("queryClaimRecordList".equals(data[0])) {
                showProgress(false);
                // Result code 0 means success; any other code takes the failure branch below.
                if (0 == resultCode) {
                    mPageNo = requestPageNo;
                    ClaimRecordListInfo info = (ClaimRecordListInfo) resultObject;
                    if (info != null && info.claimList != null) {
                        mHasMore = (info.claimList.size() >= mPageSize);
                        // Page 1 replaces mData with the reply's list, and later pages append to
                        // it.
                        if (mPageNo == 1) {
                            mData = info.claimList;
                        } else {
                            mData.addAll(info.claimList);
                        }
                    } else if (mPageNo == 1) {
                        if (mData != null) {
                            mData.clear();
                        }
                    } else {
                        mHasMore = false;
                    }
                    if (mAdapter != null && mData != null && mData.size() > 0) {
                        mAdapter.notifyDataSetChanged();
                        mWrapAdapter.showFooter();
                        showListView();
                    } else {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        showNoDataView();
                    }

                    // Only page 1 is cached, keyed by the user's phone number, so the cache holds
                    // the first page of the latest refresh.
                    if (resultObject != null && getServiceDataMgr().isUserLogined()) {
                        String userPhoneNum = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (mPageNo == 1) {
                            ZaDataCache.instance.saveCacheData(userPhoneNum, "MY_TUIYUN_RECORD_PREFIX", mData);
                        }
                    }
                } else {
                    // On failure with nothing to show, the network-error view appears. If records
                    // are already listed, they stay, the message is shown and further paging
                    // stops.
                    if ((mData == null) || mData.isEmpty()) {
                        showNoNetworkView();
                    } else {
                        showResultInfo(resultInfo);
                        mHasMore = false;
                    }
                }
                // Cleared before the refresh finishes so that the next pull or retry can send a
                // request.
                mIsRequestingData = false;
                mPullToRefreshWrapper.finishRefresh();
                mPullToRefreshWrapper.mNoPullDown = false;

                // Shows the footer only while more pages may exist.
                if (mHasMore) {
                    mWrapAdapter.showFooter();
                } else {
                    mWrapAdapter.hideFooter();
                }

                return true;
            }
        } else {
            return super.eventCallback(eventType, requestTag, resultCode, resultInfo, resultObject);
        }

        return false;
    }

    /**
     * The first call inflates the error view, wires a tap-to-retry, hides the refresh layout and
     * adds the view to the layout's parent; later calls only make it visible. The retry reuses
     * requestPageNo, so it repeats the request that failed.
     */
    void showNoNetworkView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsRequestingData) {
                        showProgress(true);
                        requestData(mClaimCode, requestPageNo, mPageSize, mPolicyId);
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
     * Same pattern as showNoNetworkView: hide the other overlay, then either reveal the existing
     * no-data view or inflate it and add it beside the hidden refresh layout.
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
            mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_tuiyun_fragment_no_data_view, null);
            mNoDataViewText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoDataView);
                }
            }
        }
    }

    /**
     * Hides both overlays and shows the refresh layout that holds the list.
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
     * Calls made while a request is pending are dropped, not queued. The service call takes
     * pageSize before pageNo.
     */
    void requestData(String code, int pageNo, int pageSize, String policyId) {
        if (!mIsRequestingData) {
            mIsRequestingData = true;
            getModuleDataServiceMgrVersion200().queryClaimRecordList(code, pageSize, pageNo, policyId);
        }
    }

    /**
     * Pull-down restarts from page 1, and push-up checks the last visible row before asking for
     * more.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            refreshDataWhenPullUp(lastVisiblePosition);
        }
    };

    /**
     * Adds a single back icon on the left of the action bar, and tapping it finishes the host
     * activity.
     */
    private void initActionBarPanel() {
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(drawable, null);

        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter,
                                    View view, int index) {
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Reads from the same phone-number key and prefix that eventCallback writes to, and casts the
     * stored object to the record list type.
     */
    void initWithCacheData() {
        //Load data from cache
        if (getServiceDataMgr().isUserLogined()) {
            String userPhoneNum = getServiceDataMgr().getUserData().getPhoneNumber();
            mData = (List<ClaimRecordListInfo.ClaimRecordItem>) ZaDataCache.instance.getCacheData(userPhoneNum,
                    "MY_TUIYUN_RECORD_PREFIX");
            if (mData != null && !mData.isEmpty() && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the fragment's mData directly, so every change to mData must be followed by a notify
     * call.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_INSURANCE = 0;
        int TYPE_FOOTER = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_FOOTER) {
                View view = inflater.inflate(R.layout.tuiyun_list_footer, parent, false);
                viewHolder = new MyFooterView(view);
            } else if (viewType == TYPE_INSURANCE) {
                View view = inflater.inflate(R.layout.my_record_list_item_two_line, parent, false);
                viewHolder = new MyInsuranceView(view);
            } else {
                // Only the two type codes above are accepted; any other viewType throws.
                throw new IllegalArgumentException("unknown tab type");
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only record rows get bound; footer rows show their layout as inflated.
            if (holder instanceof MyInsuranceView) {
                TextView status = (TextView) holder.itemView.findViewById(R.id.status);
                final ClaimRecordListInfo.ClaimRecordItem model = mData.get(position);
                final FrameLayout redPointView = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                // A clickStatus of "1" shows the red point, and tapping the row hides it in this
                // view only.
                if ("1".equals(model.clickStatus)) {
                    redPointView.setVisibility(View.VISIBLE);
                } else {
                    redPointView.setVisibility(View.GONE);
                }

                status.setText(model.claimStatusName);
                status.setBackgroundResource(R.drawable.my_claim_item_valid_state);
                status.setTextColor(getResources().getColor(R.color.commit_button_normal));
                TextView title = (TextView) holder.itemView.findViewById(R.id.title);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (redPointView != null) {
                            redPointView.setVisibility(View.GONE);
                        }
                        goToRecordDetail(mData.get(position));
                    }
                });

                ClaimRecordListInfo.ClaimRecordItem model2 = mData.get(position);
                title.setText(model2.claimName);
                TextView time = (TextView) holder.itemView.findViewById(R.id.time);

                // The third line depends on mClaimCode: "tuhuClaim" shows a label plus policyNo,
                // "tuiyunClaim" shows extraDetail, and other codes set nothing here.
                if ("tuhuClaim".equals(mClaimCode)) {
                    time.setText("凭证号：" + model2.policyNo);
                } else if ("tuiyunClaim".equals(mClaimCode)) {
                    time.setText(model2.extraDetail);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position one past the last record, equal to mData.size(), is the footer row.
            if (position == mData.size()) {
                return TYPE_FOOTER;
            }
            return TYPE_INSURANCE;
        }

        @Override
        public int getItemCount() {
            // Returns 0 when mData is null or empty, so getItemViewType and onBindViewHolder are
            // not called then.
            if (mData == null || mData.size() == 0) {
                return 0;
            }

            if (mHasMore) {
                return mData.size();
            }

            return mData.size() + 1;
        }
    }

    /**
     * Passes the report number, claim id, claim code and policy id to the summary screen.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that screen in the task.
     */
    void goToRecordDetail(ClaimRecordListInfo.ClaimRecordItem recordItem) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyClaimSummaryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("summary_key_claim_report_number", recordItem.reportNo);
        intent.putExtra("key_claim_id_summary", recordItem.claimId);
        intent.putExtra("key_claim_code_summary", mClaimCode);
        intent.putExtra("summary_key_claim_policy_id", mPolicyId);
        startActivity(intent);
    }

    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View view) {
            super(view);
            // The footer layout's root view must be a FrameLayout, or this cast throws.
            frameLayout = (FrameLayout) view;
        }
    }

    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyInsuranceView(View view) {
            super(view);
            // The row layout's root view must be a RelativeLayout, or this cast throws.
            relativeLayout = (RelativeLayout) view;
        }
    }
}
