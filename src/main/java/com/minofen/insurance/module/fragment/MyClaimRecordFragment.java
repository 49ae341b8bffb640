/*
 * Shows a paged list of claim records in a RecyclerView inside a pull-to-refresh layout, and opens
 * a record's detail screen when it is tapped. onActivityCreated reads the launch intent and takes
 * one of two paths: it uses a record list passed in and never requests more, or it shows any
 * cached list for the logged-in phone number and requests page 1. requestData sets the shared
 * loading flag and sends a request tagged "MyClaimRecordFragment"; eventCallback handles event
 * 3028 for that tag, merges the page into claimRecords, updates hasMore and loadedPage, switches
 * between the list, no-data and network-error views, and clears loading. Pull-down restarts from
 * page 1 and push-up asks for the next page once the last record is visible.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimRecordListInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.ui.activity.ClaimEntryActivity;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

@LogPageName(name = "MyClaimRecordFragment")
public class MyClaimRecordFragment extends FragmentBaseAll {
    public static final     String TAG                   = MyClaimRecordFragment.class.getSimpleName();
    /**
     * Intent extra names read in onActivityCreated: KEY_DATA carries a serializable ArrayList of
     * records, KEY_NO_REFRESH_DATA a boolean and KEY_POLICY_ID the policy id sent with each
     * request.
     */
    public static final  String KEY_DATA                 = "KEY_CLAIM_RECORD_DATA";
    public static final  String KEY_NO_REFRESH_DATA      = "KEY_NO_REFRESH_DATA";
    public static final  String KEY_POLICY_ID            = "KEY_POLICY_ID_CLAIM_DETAIL";
    /**
     * When true, the list comes only from the intent: requestData returns at once and
     * pull-to-refresh is switched off.
     */
    private              boolean noRefresh               = false;

    MyRefreshLayout refreshLayout;
    /**
     * requestPage is the page in flight; loadedPage changes to it only when a successful response
     * arrives, so a failed request leaves loadedPage on the last good page.
     */
    int requestPage = 1;
    int pageSize    = PolicyConstants.PAGE_SIZE;
    RecyclerView                      recyclerView;
    RecyclerViewWrapAdapter                   loadMoreAdapter;
    /**
     * Replaced in onActivityCreated by the intent extra whenever an intent exists, so it may
     * become null there; requestData then sends "common".
     */
    String                            claimCode   = "tuiyunClaim";
    RecyclerView.Adapter<RecyclerView.ViewHolder> contentAdapter;
    View                              networkErrorView;
    View                              noDataView;
    TextView                          noDataText;
    List<ClaimRecordListInfo.ClaimRecordItem> claimRecords;
    String policyId;
    /**
     * True while another page may exist; set from the size of each response and reset by
     * refreshData.
     */
    boolean    hasMore    = true;
    int        loadedPage = 1;
    /**
     * Set in requestData and cleared only when a matching 3028 event arrives, so it blocks
     * overlapping requests, refreshes and retries until that response comes back.
     */
    volatile   boolean    loading    = false;
    /**
     * Shared by the refresh layout and the wrap adapter, so pull and load-more gestures from
     * either one reach the same two handlers.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshData();
        }

        @Override
        public void onPushUp() {
            // The cast relies on the LinearLayoutManager installed in onCreateView.
            int indexLastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();
            loadMoreIfAtEnd(indexLastVisible);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_tuiyun_record, container,
                false);

        refreshLayout = (MyRefreshLayout) root.findViewById(R.id.refresh_layout);
        refreshLayout.setDataRequestListener(dataRequest);
        // Push-up is left enabled here; the no-refresh path later removes the listener instead.
        refreshLayout.mNoPushUp = false;

        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        return root;
    }

    /**
     * Requests loadedPage + 1 only when endPosition is the last record's index, for example 19
     * with 20 records and loadedPage 2 gives page 3. Every other path ends the push-up animation
     * at once, so the indicator never stays up with no request behind it.
     */
    void loadMoreIfAtEnd(int endPosition) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
            return;
        }

        if (claimRecords == null) {
            refreshLayout.finishRefreshAfter(0);
            return;
        }
        int contentSize = claimRecords.size();
        if (contentSize <= 0) {
            refreshLayout.finishRefreshAfter(0);
            return;
        }
        if (endPosition == contentSize - 1) {
            requestPage = loadedPage + 1;
            requestData(claimCode, requestPage, pageSize, policyId);
        } else {
            refreshLayout.finishRefreshAfter(0);
        }
    }

    /**
     * Ignored while a request is pending; otherwise resets paging so the response is handled as
     * page 1 and replaces the whole list.
     */
    void refreshData() {
        if (loading) {
            return;
        }
        refreshLayout.refreshing = true;
        hasMore = true;
        loadedPage = 1;
        requestPage = 1;
        requestData(claimCode, requestPage, pageSize, policyId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        setupBackActionBar();

        // A null claim code or policy id from the intent is kept as null; claimRecords may also be
        // null here and is only checked later.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            claimCode = intent.getStringExtra("key_claim_code_summary");
            policyId = intent.getStringExtra(KEY_POLICY_ID);
            noRefresh = intent.getBooleanExtra(KEY_NO_REFRESH_DATA, false);
            claimRecords = (ArrayList<ClaimRecordListInfo.ClaimRecordItem>) intent.getSerializableExtra(KEY_DATA);
        }

        contentAdapter = new RecordAdapter();

        // The wrap adapter surrounds the content adapter with a load-more footer, which stays
        // hidden until the first successful response.
        loadMoreAdapter = new RecyclerViewWrapAdapter(contentAdapter, getContext(), dataRequest);
        loadMoreAdapter.hideFooter();
        recyclerView.setAdapter(loadMoreAdapter);

        // Normal path: the cached list is shown at once and then page 1 is requested, so the
        // response overwrites the cache view.
        if (!noRefresh) {
            loadCachedClaims();
            requestData(claimCode, requestPage, pageSize, policyId);
        } else {
            // Preloaded path: clearing the listener and setting hasMore to false stop refresh and
            // load-more, and the action bar is set again with an extra right-side item for
            // starting a new claim.
            refreshLayout.refreshing = true;
            refreshLayout.setDataRequestListener(null);
            hasMore = false;
            setActionBarTitle("我的理赔");
            setupApplyActionBar();
        }
    }

    @Override
    public boolean eventCallback(int eventId, Object reqTag, int resultCode,
                                 String resultMsg, Object eventData) {
        Log.i(TAG, "eventCallback");
        boolean isOk = false;
        switch (eventId) {
            // claim record list response
            case 3028:
                // Responses without a String[] tag go to the base class; a String[] tag that is
                // not this fragment's returns false and is not passed on.
                if (!(reqTag instanceof String[])) {
                    isOk = super.eventCallback(eventId, reqTag, resultCode, resultMsg,
                            eventData);
                    break;
                }
                String[] tags = (String[]) reqTag;
                if ("MyClaimRecordFragment".equals(tags[0])) {
                    showProgress(false);

                    isOk = true;
                    if (resultCode != 0) {
                        // On failure, records already on screen stay visible with the error
                        // message and paging stops; with nothing to show, the network-error view
                        // replaces the list.
                        if (claimRecords != null && !claimRecords.isEmpty()) {
                            showResultInfo(resultMsg);
                            hasMore = false;
                        } else {
                            showNetworkError();
                        }
                    } else {
                        loadedPage = requestPage;
                        ClaimRecordListInfo recordListInfo = (ClaimRecordListInfo) eventData;
                        // An empty response on page 1 clears the list, so the no-data view
                        // appears; on a later page it only stops paging.
                        if (recordListInfo == null || recordListInfo.claimList == null) {
                            if (loadedPage == 1) {
                                if (claimRecords != null) {
                                    claimRecords.clear();
                                }
                            } else {
                                hasMore = false;
                            }
                        } else {
                            // A full page suggests more may follow: with a page size of 10, a
                            // response of 10 keeps hasMore true and a response of 7 sets it to
                            // false.
                            hasMore = recordListInfo.claimList.size() >= pageSize;
                            if (loadedPage == 1) {
                                // Page 1 takes the response list itself; later pages append to it,
                                // which needs claimRecords to be non-null, and loadMoreIfAtEnd
                                // only requests a later page when it is.
                                claimRecords = recordListInfo.claimList;
                            } else {
                                claimRecords.addAll(recordListInfo.claimList);
                            }
                        }
                        if (contentAdapter != null && claimRecords != null && claimRecords.size() > 0) {
                            contentAdapter.notifyDataSetChanged();
                            loadMoreAdapter.showFooter();
                            showList();
                        } else {
                            if (contentAdapter != null) {
                                contentAdapter.notifyDataSetChanged();
                            }
                            showNoData();
                        }

                        // Only page 1 is cached, keyed by the user's phone number, so
                        // loadCachedClaims shows the first page on the next visit; the list object
                        // itself is stored, so later appends also reach that entry.
                        if (eventData != null && getServiceDataMgr().isUserLogined()) {
                            String mobilePhone = getServiceDataMgr().getUserData().getPhoneNumber();
                            if (loadedPage == 1) {
                                AppGlobals.dataCache.put(mobilePhone,
                                        "MY_TUIYUN_RECORD_PREFIX", claimRecords);
                            }
                        }
                    }
                    loading = false;

                    // Runs on success and failure alike, so the refresh indicator always stops and
                    // the footer follows the final hasMore.
                    refreshLayout.finishRefresh();
                    refreshLayout.refreshing = false;
                    if (hasMore) {
                        loadMoreAdapter.showFooter();
                    } else {
                        loadMoreAdapter.hideFooter();
                    }
                }
                break;
            default:
                isOk = super.eventCallback(eventId, reqTag, resultCode, resultMsg,
                        eventData);
                break;
        }

        return isOk;
    }

    /**
     * The error view is inflated once and added to the refresh layout's parent; later calls only
     * toggle visibility. Tapping it retries the current requestPage unless a request is still
     * pending.
     */
    void showNetworkError() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            return;
        }

        LayoutInflater inflater   = LayoutInflater.from(getActivity());
        View           loadNetErr = networkErrorView = inflater.inflate(R.layout.include_network_error, null);
        loadNetErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    requestData(claimCode, requestPage, pageSize, policyId);
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            ViewGroup parentView = (ViewGroup) refreshLayout.getParent();
            if (parentView != null) {
                parentView.addView(loadNetErr);
            }
        }
    }

    /**
     * Like showNetworkError, the no-data view is inflated once into the refresh layout's parent
     * and then only shown or hidden; either way the refresh layout is hidden.
     */
    void showNoData() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
        if (noDataView == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            noDataView = inflater.inflate(R.layout.my_tuiyun_fragment_no_data_view, null);

            noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                ViewGroup parentView = (ViewGroup) refreshLayout.getParent();
                if (parentView != null) {
                    parentView.addView(noDataView);
                }
            }
        }
    }

    /**
     * Hides whichever placeholder views exist and shows the refresh layout holding the list again.
     */
    void showList() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }

        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing in no-refresh mode or while another request is pending; an empty or null claim
     * code is sent as "common". The fragment name is the tag that eventCallback checks before it
     * handles the response.
     */
    void requestData(String claimCode, int whichPage, int pageSize, String policyId) {
        if (noRefresh || loading) {
            return;
        }
        loading = true;
        String code = claimCode;
        if (TextUtils.isEmpty(claimCode)) {
            code = "common";
        }
        getModuleDataServiceMgrVersion200().requestClaimRecordList(code, pageSize, whichPage, policyId, "MyClaimRecordFragment");
        showProgress(true);
    }

    /**
     * The left back icon closes the host activity.
     */
    private void setupBackActionBar() {
        ActionBarPanel.BasePanelAdapter panelAdapter  = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(backIcon, null);
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                                    ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Replaces claimRecords with the cached list, which may be null, when a user is logged in;
     * without a login the intent's list is kept.
     */
    void loadCachedClaims() {
        if (getServiceDataMgr().isUserLogined()) {
            String mobilePhone = getServiceDataMgr().getUserData().getPhoneNumber();
            claimRecords = (List<ClaimRecordListInfo.ClaimRecordItem>) AppGlobals.dataCache.get(
                    mobilePhone, "MY_TUIYUN_RECORD_PREFIX");

            if (claimRecords != null && (!claimRecords.isEmpty()) && contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds claimRecords directly. When hasMore is false, one extra row at index size is the
     * footer type: with 10 records the count is 11 and position 10 is the footer. When hasMore is
     * true no footer row is counted.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int itemViewType   = 0;
        int footerViewType = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == footerViewType) {
                FrameLayout footer = (FrameLayout) inflater.inflate(
                        R.layout.tuiyun_list_footer, parent, false);
                viewHolder = new FooterViewHolder(footer);
            } else if (viewType == itemViewType) {
                RelativeLayout item = (RelativeLayout) inflater.inflate(
                        R.layout.my_record_list_item_two_line, parent, false);
                viewHolder = new ItemViewHolder(item);
            } else {
                // Only the two view types from getItemViewType are expected.
                throw new IllegalArgumentException("unknown tab type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof FooterViewHolder) {
                // the footer has nothing to bind
            } else if (holder instanceof ItemViewHolder) {
                TextView status = (TextView) holder.itemView.findViewById(R.id.status);
                ClaimRecordListInfo.ClaimRecordItem claimItem = claimRecords.get(position);

                final FrameLayout redPoint = (FrameLayout) holder.itemView.findViewById(R.id.red_point_notification);
                // A clickStatus of "1" shows the red dot; tapping the row hides it locally and
                // opens the item.
                if ("1".equals(claimItem.clickStatus)) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }

                status.setText(claimItem.claimStatusName);
                TextView title = (TextView) holder.itemView.findViewById(R.id.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the listener matches the row's
                        // current place in the adapter rather than the one it was bound at.
                        int customPos = holder.getAdapterPosition();
                        if (redPoint != null) {
                            redPoint.setVisibility(View.GONE);
                        }
                        openClaimItem(claimRecords.get(customPos));
                    }
                });
                ClaimRecordListInfo.ClaimRecordItem record = claimRecords.get(position);
                title.setText(record.claimName);
                TextView time = (TextView) holder.itemView.findViewById(R.id.time);
                TextView createTime = (TextView) holder.itemView.findViewById(R.id.create_time);
                // A record's own claim code chooses the layout; if it has none, the fragment's
                // claim code is used instead. "tuhuClaim" shows the policy number, "tuiyunClaim"
                // shows the report time or extra detail, and the other case shows the claim amount
                // with the report time underneath, or only the report time if there is no amount.
                if (TextUtils.isEmpty(record.claimCode)) {
                    if ("tuhuClaim".equals(claimCode)) {
                        time.setText("凭证号：" + record.policyNo);
                        createTime.setVisibility(View.GONE);
                    } else if ("tuiyunClaim".equals(claimCode)) {
                        if (TextUtils.isEmpty(record.reportTime)) {
                            time.setText(record.extraDetail);
                        } else {
                            time.setText("报案时间 : " + record.reportTime);
                        }
                        createTime.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(claimCode)) {
                        if (TextUtils.isEmpty(record.claimAmount)) {
                            time.setText("报案时间 : " + record.reportTime);
                        } else {
                            time.setText("索赔金额 : " + record.claimAmount);
                            createTime.setVisibility(View.VISIBLE);
                            createTime.setText("报案时间 : " + record.reportTime);

                        }
                    }
                } else {
                    if ("tuhuClaim".equals(record.claimCode)) {
                        time.setText("凭证号：" + record.policyNo);
                        createTime.setVisibility(View.GONE);
                    } else if ("tuiyunClaim".equals(record.claimCode)) {
                        if (TextUtils.isEmpty(record.reportTime)) {
                            time.setText(record.extraDetail);
                        } else {
                            time.setText("报案时间 : " + record.reportTime);
                        }
                        createTime.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(record.claimAmount)) {
                            time.setText("报案时间 : " + record.reportTime);
                        } else {
                            time.setText("索赔金额 : " + record.claimAmount);
                            createTime.setVisibility(View.VISIBLE);
                            createTime.setText("报案时间 : " + record.reportTime);
                        }
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows, so no footer appears then.
            if (claimRecords == null || claimRecords.size() == 0) {
                return 0;
            }
            return hasMore ? claimRecords.size() : claimRecords.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the row just past the last record can be the footer; getItemCount includes it
            // only when hasMore is false.
            if (position == claimRecords.size()) {
                return footerViewType;
            }
            return itemViewType;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The cast requires the footer layout's root view to be a FrameLayout.
            footerView = (FrameLayout) itemView;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root view to be a RelativeLayout.
            itemLayout = (RelativeLayout) itemView;
        }
    }

    void openUrl(String url) {
        CmsItemNavigator.with(getActivity()).open((Object) url, false).start();
    }

    /**
     * Records of type "health" open their detail URL through the CMS navigator; every other record
     * opens the summary activity.
     */
    void openClaimItem(ClaimRecordListInfo.ClaimRecordItem claimItem) {
        if ("health".equals(claimItem.claimType)) {
            openUrl(claimItem.detailUrl);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyClaimSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("summary_key_claim_report_number", claimItem.reportNo);
            intent.putExtra("key_claim_id_summary", claimItem.claimId);
            intent.putExtra("KEY_CLAIM_SYSTEM_SUMMARY", claimItem.claimSystem);
            // Claim code order: the record's code, then the fragment's code, then "common"; the
            // policy id likewise falls back to the fragment's policyId.
            if (TextUtils.isEmpty(claimItem.claimCode)) {
                if (TextUtils.isEmpty(claimCode)) {
                    intent.putExtra("key_claim_code_summary", "common");
                } else {
                    intent.putExtra("key_claim_code_summary", claimCode);
                }
            } else {
                intent.putExtra("key_claim_code_summary", claimItem.claimCode);
            }
            if (TextUtils.isEmpty(claimItem.policyId)) {
                intent.putExtra("summary_key_claim_policy_id", policyId);
            } else {
                intent.putExtra("summary_key_claim_policy_id", claimItem.policyId);
            }

            startActivity(intent);
        }
    }

    /**
     * The left icon closes the activity; the right text item opens the claim entry screen with
     * CLEAR_TOP, so an existing instance on the back stack is reused.
     */
    void setupApplyActionBar() {
        ActionBarPanel.BasePanelAdapter panelAdapter  = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(backIcon, null);
        ActionBarPanel.BasePanelAdapter panelAdapter2 = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        panelAdapter2.addPanel(null, "申请理赔", getResources().getColor(R.color.topbar_right_clolor));

        setActionBarPanel(panelAdapter, panelAdapter2, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getActivity(), ClaimEntryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }
}
