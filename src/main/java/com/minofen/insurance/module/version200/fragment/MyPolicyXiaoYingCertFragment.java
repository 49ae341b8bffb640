/*
 * Shows one tab's pages of policy summaries in a RecyclerView. It fills the list first from a
 * per-user cache, then requests page 1 through queryCertList. Results come back through
 * eventCallback, which takes event 3028 when it is tagged "queryCertList" and carries this tab
 * type, then merges the page and switches between the list and a no-data view. Scrolling to the
 * last row asks for the next page. The fields mPageNo, requestPageNo, mHasMore and
 * mIsRequestingData are shared by the scroll listener, eventCallback and the adapter, and they
 * keep paging in order.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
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
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicySumInfo;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.MyPolicyXiaoYingCertActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.util.Collections;
import java.util.List;

@LogPageName(name = "MyPolicyOrderSubFragment")
public class MyPolicyXiaoYingCertFragment extends FragmentBaseVersion102 {
    public static final String TAG = MyPolicyXiaoYingCertFragment.class.getSimpleName();
    public static final String KEY_TAB_TYPE = "fragment_tab_type";

    RecyclerView mListView;
    View mNoDataView;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    List<PolicySumInfo> mData;
    String acctInfoComplete;
    int mTabType;
    /**
     * The last page whose result came back with resultCode 0. It only changes in eventCallback, by
     * taking requestPageNo.
     */
    int mPageNo = 1;
    /**
     * The page now being asked for. It starts at 1, so the first request from onActivityCreated
     * also commits page 1 when it succeeds.
     */
    int requestPageNo = 1;
    int mPageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Becomes false once a page returns fewer than mPageSize items, or a later page returns no
     * list. After that the scroll listener stops paging and the adapter adds a footer row.
     */
    boolean mHasMore = true;
    /**
     * Set in requestData and cleared in eventCallback on both the success and failure paths, so
     * only one query runs at a time.
     */
    boolean mIsRequestingData = false;

    /**
     * Stores the tab type in the arguments, which onCreate reads back.
     */
    public static MyPolicyXiaoYingCertFragment newInstacne(int tabType) {
        MyPolicyXiaoYingCertFragment fragment = new MyPolicyXiaoYingCertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_TYPE, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to tab type 2 when the bundle exists but has no KEY_TAB_TYPE.
            mTabType = bundle.getInt(KEY_TAB_TYPE, 2);
        } else {
            // With no arguments at all, the tab type comes from the host activity, which must then
            // be a MyPolicyXiaoYingCertActivity for the cast.
            mTabType = ((MyPolicyXiaoYingCertActivity)getActivity()).tabType;
        }

        // Tags page logging with the tab type as a string.
        setLogPageChildItemName("" + mTabType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_xiaoying, container, false);

        mListView = (RecyclerView)rootView.findViewById(R.id.my_policy_list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Asks for the next page when a scroll comes to rest on the last data row.
        mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!mHasMore) {
                    return;
                }
                // For example, with 10 rows loaded and row 9 the last visible one, an idle scroll
                // requests page mPageNo + 1. When there are no more pages the footer exists, but
                // the early return above skips it.
                int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mHasMore) {
                    int totalItemCount = mData.size();
                    if (totalItemCount > 0 && lastVisibleItem == totalItemCount - 1 && !mIsRequestingData) {
                        showProgress(true);
                        // mPageNo is left unchanged here, so a failed request retries the same
                        // page on the next scroll that reaches the end.
                        requestPageNo = mPageNo + 1;
                        requestData(mTabType, requestPageNo, mPageSize);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();


        // The adapter must exist before initWithCacheData so that cached rows can be pushed to the
        // list.
        mAdapter = new MyAdapter(mTabType);
        mListView.setAdapter(mAdapter);

        // Cached rows show at once. The page-1 request that follows replaces them when its result
        // arrives.
        initWithCacheData();

        // show progress if needed
        requestData(mTabType, mPageNo, mPageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String desc, Object data) {
        Log.i(TAG, "eventCallback");
        // A result for another tab type returns false at once and leaves this fragment's paging
        // state alone.
        if (eventID == 3028) {
            if(eventTag instanceof String[]) {
                String[] tag = (String[]) eventTag;
                // tag[1] is turned into a string and parsed to compare it with this fragment's tab
                // type.
                if (!"queryCertList".equals(tag[0]) || Integer.parseInt("" + (tag[1])) != mTabType) {
                    return false;
                }

                // Progress is hidden before any branch, so both the success and failure paths end
                // it.
                showProgress(false);

                if (resultCode == 0) {
                    mPageNo = requestPageNo;
                } else {
                    // On failure, existing rows stay and the message desc is shown; with no rows
                    // the no-data view appears instead. mPageNo is not advanced.
                    if (mData != null && !mData.isEmpty()) {
                        showResultInfo(desc);
                    } else {
                        showNoDataView();
                    }

                    mIsRequestingData = false;
                    return super.eventCallback(eventID, eventTag, resultCode, desc, data);
                }

                PolicyListSumInfo info = (PolicyListSumInfo) data;
                if (info != null) {
                    // The account-completeness flag is updated even when the response has no
                    // policy list.
                    acctInfoComplete = info.accountInfoComplete;
                }
                if (info != null && info.policyList != null) {
                    // With a page size of 10, a page of 10 items keeps paging on, while 7 items
                    // ends it and the footer appears.
                    mHasMore = info.policyList.size() >= mPageSize;

                    // Page 1 takes the response list itself as mData, and later pages are appended
                    // to that same list.
                    if (mPageNo == 1) {
                        mData = info.policyList;
                    } else {
                        mData.addAll(info.policyList);
                    }
                } else {
                    if (mPageNo == 1) {
                        // An empty first page becomes an immutable empty list. Nothing is appended
                        // to it, since scroll paging needs at least one row.
                        mData = Collections.emptyList();
                    } else {
                        mHasMore = false;
                    }
                }

                // The adapter is notified only when rows exist; otherwise the no-data view
                // replaces the list.
                if (mAdapter != null && mData != null && mData.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                    showListView();
                } else {
                    showNoDataView();
                }

                // Only page-1 results are saved, under the user's phone number and the key
                // "MY_CERT_LIST_PREFIX" plus the tab type, which is the key initWithCacheData
                // reads.
                if (data != null && getServiceDataMgr().isUserLogined()) {
                    String name = getServiceDataMgr().getUserData().getPhoneNumber();
                    if (mPageNo == 1) {
                        ZaDataCache.instance.saveCacheData(name, "MY_CERT_LIST_PREFIX" + mTabType, mData);
                    }
                }

                // Cleared only after the data and views are updated, so a scroll during this
                // handling cannot start a second request.
                mIsRequestingData = false;
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, desc, data);
    }


    /**
     * Holder for data rows. The item layout's root must be a RelativeLayout for the cast.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        public MyInsuranceView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout)itemView;
        }
    }

    /**
     * Holder for the footer row shown after the last page. The layout root must be a FrameLayout.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;
        public MyFooterView(View itemView) {
            super(itemView);
            frameLayout = (FrameLayout)itemView;
        }
    }

    /**
     * Inflates the no-data view once and reuses it. It hides the list and attaches the view to the
     * list's parent, moving it there if it sits elsewhere, and skipping the add when it is already
     * in that parent.
     */
    void showNoDataView() {
        if (mNoDataView == null) {
            mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_policy_fragment_no_data_view, null);
            mNoDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToInsuranceStore();
                }
            });
        }
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            if (mListView.getParent()!=null && mNoDataView.getParent() != mListView.getParent()) {
                if (mNoDataView.getParent() != null)
                    ((ViewGroup)mNoDataView.getParent()).removeView(mNoDataView);
                ((ViewGroup)mListView.getParent()).addView(mNoDataView);
            }
        }
    }

    /**
     * The opposite of showNoDataView: shows the list and hides the no-data view if it was ever
     * created.
     */
    void showListView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }

        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A call made while a request is running is dropped, not queued. The scroll listener also
     * checks mIsRequestingData before calling.
     */
    void requestData(int type, int pageNo, int pageSize) {
        if (mIsRequestingData) {
            return;
        }

        mIsRequestingData = true;

        Log.i(TAG, "requestData" + " tabType: " + type +  " pageNo: " + pageNo + " pageSize: " +pageSize);
        showProgress(true);
        getModuleDataServiceMgrVersion200().queryCertList(type, pageNo, pageSize);
    }

    /**
     * Adds only a left back icon. A left tap finishes the host activity and a right tap opens
     * QueryPolicyActivity.
     */
    private void initActionBarPanel() {
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter panelAdapter, View panelItem, int pos) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    /**
     * Runs only for a logged-in user. It reads the list saved by eventCallback under the same
     * phone number and key, casting it without a check, and notifies the adapter only when the
     * list is non-empty.
     */
    void initWithCacheData() {
        if (getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String name = getServiceDataMgr().getUserData().getPhoneNumber();
            mData = (List<PolicySumInfo>) ZaDataCache.instance.getCacheData(name, "MY_CERT_LIST_PREFIX" + mTabType);
            if (mData != null && !mData.isEmpty()) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens the detail screen with the policy's id, number and type as extras.
     */
    void goToPolicyDetail(PolicySumInfo policy) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("KEY_POLICY_ID", policy.policyId);
        intent.putExtra("KEY_POLICY_NO", policy.policyNo);
        intent.putExtra("KEY_POLICY_TYPE", policy.policyType);
        startActivity(intent);
    }

    /**
     * Opened from the no-data view's go_to_buy button.
     */
    void goToInsuranceStore() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductCenterActivityV2.class);
        startActivity(intent);
    }

    /**
     * Reads the fragment's mData and mHasMore directly. It keeps its own copy of the tab type for
     * styling.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_SINGLE_INSURANCE = 0;
        int TYPE_FOOTER = 1;
        int mTabType;

        public MyAdapter(int tabType) {
            mTabType = tabType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                holder = new MyFooterView(inflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            }else if (viewType == TYPE_SINGLE_INSURANCE) {
                holder = new MyInsuranceView(inflater.inflate(R.layout.my_policy_list_item_insurance, parent, false));
            } else {
                // Only view types 0 and 1 are produced by getItemViewType, so any other value is
                // rejected.
                throw new IllegalArgumentException("unknown tab type");
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyFooterView) {
                return;
            }

            if (holder instanceof MyInsuranceView) {
                // for invalid insurance item, change some style
                if (mTabType == 3) {
                    TextView timeTv = ((TextView) holder.itemView.findViewById(R.id.status));
                    timeTv.setBackgroundResource(R.drawable.my_list_item_invalid_state);
                    timeTv.setTextColor(getResources().getColor(R.color.gray_text_color));
                }

                // The position is captured at bind time, and the row is looked up in mData only
                // when clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PolicySumInfo policy = mData.get(position);
                        goToPolicyDetail(policy);
                    }
                });
            }

            // Footer holders returned above, so position here is always a valid index into mData.
            // The time text joins the label, the effective date, "至" and the expiry date.
            PolicySumInfo policy = mData.get(position);

            ((TextView) holder.itemView.findViewById(R.id.title)).setText(policy.productName);

            ((TextView) holder.itemView.findViewById(R.id.time)).setText(getResources().getText(R.string.result_insure_distance) + policy.effectiveDate + "至" + policy.expiryDate);

            ((TextView) holder.itemView.findViewById(R.id.status)).setText(policy.policyStatusName);
        }

        @Override
        public int getItemViewType(int position) {
            // The footer takes the extra position equal to mData.size(). For example, with 7 rows
            // and no more pages, the count is 8 and position 7 is the footer.
            if (position == mData.size() && !mHasMore) {
                return TYPE_FOOTER;
            }
            return TYPE_SINGLE_INSURANCE;
        }

        @Override
        public int getItemCount() {
            // An empty or missing list gives zero rows and no footer, leaving the no-data view to
            // cover that case.
            if (mData == null || mData.size() == 0) {
                return 0;
            }
            return mHasMore ? mData.size() : mData.size() + 1;
        }
    }
}
