/*
 * Shows one tab of a paged list of policies or orders, with an optional certificate-card row, and
 * switches between the list, an empty-state view and a network-error view. Every load goes through
 * requestPolicyList, which sets the requesting flag. The reply comes back through eventCallback,
 * which matches it to this tab and mode by the event tag. That method merges the page into
 * policyList, updates the paging and cert-card state, caches page one per user, and refreshes the
 * views. PolicyListAdapter reads the shared policyList, hasMore, hasCertCard and certSumInfo
 * fields directly to decide its rows, so those fields must be settled before notifyDataSetChanged
 * runs.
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

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCertSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicySumInfo;
import com.minofen.insurance.ui.activity.MyPolicyXiaoYingCertActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import java.util.List;

/**
 * 我的保单，我的订单：子页面
 */
@LogPageName(name = "MyPolicyOrderSubFragment")
public class MyPolicyOrderSubFragment extends FragmentBaseAll {
    public final static String TAG = MyPolicyOrderSubFragment.class.getSimpleName();
    /**
     * Argument key for the mode string. onCreate treats the value "health" as health mode, and the
     * value is also part of the cache keys and the reply tag match.
     */
    public final static String KEY_MODE = "fragment_key_mode";
    public final static String KEY_TAB_TYPE = "fragment_tab_type";
    /**
     * Tab selector read from the arguments (default 2). It picks the empty-state text, the row
     * type (4 gives order rows) and the expired styling (3), and it must match the second element
     * of the reply tag.
     */
    int tabType;
    boolean isHealthMode;
    String keyMode;
    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RecyclerViewWrapAdapter loadMoreAdapter;
    List<PolicySumInfo> policyList;

    PolicyCertSumInfo certSumInfo;

    String accountInfoComplete;

    String realNameStatus;

    View noDataView;
    TextView noDataText;

    View networkErrorView;

    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public String noDataTips = "";

    /**
     * currentPage is the last page that loaded successfully. requestPage is the page in flight.
     * They differ only while a load-more request is pending, and eventCallback copies requestPage
     * into currentPage on success.
     */
    int currentPage = 1;
    int requestPage = 1;
    int pageSize = PolicyConstants.PAGE_SIZE;

    /**
     * When false, a push-up ends the refresh at once and the adapter appends a footer row instead
     * of leaving room for more pages.
     */
    boolean hasMore = true;
    /**
     * True only once the last page is reached and the reply carried certificate data. While true,
     * the adapter adds a cert row after the policies, and loadMoreIfNeeded never requests another
     * page.
     */
    boolean hasCertCard = false;
    /**
     * Set in requestPolicyList and cleared only when a matching reply reaches eventCallback. It
     * keeps pull-down, push-up and retry clicks from issuing overlapping requests.
     */
    volatile boolean requesting = false;

    RedMarkListener redMarkListener;
    String showRedMark;
    /**
     * Compared with the first order id of each reply to decide whether the parent is told to show
     * the red mark or that it has been read.
     */
    String lastReadOrderId;

    RealNameStatusListenerInterface realNameStatusListener;

    /**
     * Callback to the parent about the red mark. showRedMark passes the health flag so the parent
     * can tell which mode's list raised it.
     */
    interface RedMarkListener {
        void showRedMark(boolean isHealth, String orderId);

        void notifyHaveRead(String orderId);
    }

    /**
     * Packs the tab type and mode into the arguments bundle, so onCreate can read them back after
     * the fragment is recreated.
     */
    public static MyPolicyOrderSubFragment newInstacne(int tabType, String healthMode) {
        MyPolicyOrderSubFragment fragment = new MyPolicyOrderSubFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_TAB_TYPE, tabType);
        args.putString(KEY_MODE, healthMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // Missing arguments fall back to tab 2 in mode "all". Other tab values leave
            // noDataTips empty.
            tabType = arguments.getInt(KEY_TAB_TYPE, 2);
            keyMode = arguments.getString(KEY_MODE, "all");
            isHealthMode = "health".equals(keyMode);

            switch (tabType) {
                case 2:
                    noDataTips = getString(R.string.no_any_policy_valide);
                    break;
                case 3:
                    noDataTips = getString(R.string.no_any_policy_over);
                    break;
                case 4:
                    noDataTips = getString(R.string.no_any_policy_processing);
                    break;
                default:
                    break;
            }
        }

        // Tags page logging with the tab number, for example "3" for the tab that uses the expired
        // styling.
        setLogPageChildItemName("" + tabType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host decide whether the list is stale on each return to this screen, for
        // example after it changed the real-name state, and reloads from page one if so.
        if (realNameStatusListener.isNeedRefreshData()) {
            showProgress(true);
            refreshDataWhenPullDown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);
        refreshLayout = (MyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // Push-up is left enabled so that onPushUp can drive paging.
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequestListener);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    MyRefreshLayout.DataRequest dataRequestListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            // Paging is triggered by the last visible adapter position, so
            // findLastVisibleItemPosition must see the same positions that policyList indexes.
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            loadMoreIfNeeded(lastVisibleItem);
        }
    };

    /**
     * Requests the next page only when the last policy row is visible. For example, with 20
     * policies loaded, lastVisibleItem must be 19 (size is pre-decremented before the compare). No
     * request is made while a cert card is shown or a request is in flight. With no more pages, it
     * just ends the push-up animation.
     */
    void loadMoreIfNeeded(int lastVisibleItem) {
        int size;

        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
        } else {
            size = policyList == null ? 0 : policyList.size();

            if (!hasCertCard && size > 0 && lastVisibleItem == --size && !requesting) {
                requestPage = currentPage + 1;
                requestPolicyList(tabType, requestPage, pageSize);
            }
        }
    }

    /**
     * Resets paging to page one and reloads. It does nothing while another request runs, so an
     * ongoing load-more is not lost. Setting hasMore true here lets a later page-one reply decide
     * the flag again.
     */
    public void refreshDataWhenPullDown() {
        if (requesting) {
            return;
        }
        refreshLayout.refreshing = true;
        hasMore = true;
        currentPage = 1;
        requestPage = 1;
        requestPolicyList(tabType, requestPage, pageSize);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        // Activity and its widgets are now created.

        dontSetDefaultActionBar = true;
        super.onActivityCreated(savedInstanceState);

        // bind adapter to list view
        adapter = new PolicyListAdapter(tabType);
        // The wrapper adds the load-more footer around PolicyListAdapter and shares the same
        // pull/push listener. Both adapters are refreshed separately in eventCallback.
        loadMoreAdapter = new RecyclerViewWrapAdapter(adapter, getContext(), dataRequestListener);
        recyclerView.setAdapter(loadMoreAdapter);

        // Restore view with cached data
        restoreCachedData();

        showProgress(true);
        // load data from server
        requestPolicyList(tabType, requestPage, pageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int error, String msg, Object data) {
        boolean handled = false;

        Log.i(TAG, "eventCallback");
        // Only a reply whose tag is a string array naming queryPolicyList, with this tabType and
        // keyMode, is handled here. Replies for sibling tabs are ignored by this branch, and every
        // other event goes to the base class.
        if (eventID == 3028
                && eventTag instanceof String[]) {
            String[] strArray = (String[]) eventTag;
            if (strArray.length >= 3 && "queryPolicyList".equals(strArray[0])
                    && Integer.parseInt("" + strArray[1]) == tabType
                   && keyMode != null && keyMode.equals(strArray[2])) {

                showProgress(false);
                if (error == 0) {
                    // The page counter moves forward only on success. On failure currentPage keeps
                    // the last good page, so a retry asks for the same requestPage again.
                    currentPage = requestPage;
                    AppLog.log("MyPolicyOrderSubFragment pageNo:" + currentPage);
                    PolicyListSumInfo policyListSumInfo = (PolicyListSumInfo) data;

                    if (policyListSumInfo != null) {
                        accountInfoComplete = policyListSumInfo.accountInfoComplete;
                        realNameStatus = policyListSumInfo.accountInfoRealName;
                        showRedMark = policyListSumInfo.showRedMark;

                        // The red mark is driven by the first order id of this reply. A new id
                        // raises the mark, and an id equal to lastReadOrderId tells the parent it
                        // was read.
                        if ("1".equals(showRedMark) && redMarkListener != null) {
                            String orderId = getFirstOrderId(policyListSumInfo);
                            if (orderId != null) {
                                if (!orderId.equals(lastReadOrderId)) {
                                    redMarkListener.showRedMark(isHealthMode, orderId);
                                } else {
                                    // since we have read this msg , we should notify the parent fragment about this
                                    // so that we can change the red mark state to false
                                    redMarkListener.notifyHaveRead(orderId);
                                }
                            }
                        }


                        // The listener gets the real-name status on each successful reply that has
                        // a body.
                        realNameStatusListener.chanRealStatusView(realNameStatus);
                    }

                    if (policyListSumInfo != null && policyListSumInfo.policyList != null) {
                        try {
                            // Paging comes from the server's totalPage when it parses. For
                            // example, totalPage "3" with currentPage 2 gives true. If it cannot
                            // be parsed, a full page is taken to mean more may follow: 20 rows
                            // with a pageSize of 20 gives true.
                            hasMore = Integer.parseInt(policyListSumInfo.totalPage)
                                    > currentPage;
                        } catch (Exception e) {
                            hasMore = policyListSumInfo.policyList.size() >= pageSize;
                        }

                        // Page one replaces the list with the reply's list object. Later pages
                        // append to it, so loaded pages accumulate in order.
                        if (currentPage == 1) {
                            // cache list data to memory
                            policyList = policyListSumInfo.policyList;
                        } else if (policyList != null){
                            policyList.addAll(policyListSumInfo.policyList);
                        }
                    } else {
                        // An empty body on page one clears the list and leads to the empty view.
                        // On a later page it means the end, so paging stops and the footer is
                        // hidden.
                        if (currentPage == 1) {
                            if (policyList != null) {
                                policyList.clear();
                            }
                        } else {
                            hasMore = false;
                            loadMoreAdapter.hideFooter();
                        }
                    }

                    // The cert card is kept only at the end of the list. Any reply that still has
                    // more pages drops it, so it never sits between pages.
                    if (!hasMore) {
                        if (policyListSumInfo != null
                                && policyListSumInfo.myCertificates != null) {
                            hasCertCard = true;
                            certSumInfo = policyListSumInfo.myCertificates;
                        } else {
                            hasCertCard = false;
                            certSumInfo = null;
                        }
                    } else {
                        hasCertCard = false;
                        certSumInfo = null;
                    }

                    // The empty view is shown only when there are no policies and no cert card. A
                    // cert card alone is still shown as a one-row list.
                    if (adapter == null || ((policyList == null || policyList.size() <= 0) && !hasCertCard)) {
                        showNoDataView();
                    } else {
                        adapter.notifyDataSetChanged();
                        showListView();
                    }

                    //cache data for next viewed
                    if (data != null && getServiceDataMgr().isUserLogined()) {
                        String userTel = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (currentPage == 1) {
                            AppGlobals.dataCache.put(userTel,"MY_POLICY_LIST_PREFIX" + tabType + keyMode , policyList);
                            AppGlobals.dataCache.put(userTel,"MY_CERT_CARD_PREFIX" + tabType + keyMode , certSumInfo);
                        }
                    }
                } else {
                    // Show error message if necessary
                    if (policyList == null || policyList.isEmpty()) {
                        showNetworkErrorView();
                    } else {
                        showResultInfo(msg);
                        hasMore = requestPage > currentPage;
                    }
                }
                // These steps run for success and failure alike: release the request lock, stop
                // the refresh animation, and set the footer from the final hasMore.
                requesting = false;
                refreshLayout.finishRefresh();
                refreshLayout.refreshing = false;

                if (hasMore) {
                    loadMoreAdapter.showFooter();
                } else {
                    loadMoreAdapter.hideFooter();
                }
                adapter.notifyDataSetChanged();
                handled = true;
            }
        } else {
            handled = super.eventCallback(eventID, eventTag, error, msg, data);
        }

        return handled;
    }


    /**
     * The error view is inflated once and added to the refresh layout's parent in place of the
     * list. Later calls only change its visibility. Its click retries requestPage, which is still
     * the page that failed.
     */
    void showNetworkErrorView() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!requesting) {
                        showProgress(true);
                        requestPolicyList(tabType, requestPage, pageSize);
                    }
                }
            });
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);

                if (refreshLayout.getParent() != null) {
                    ((ViewGroup) refreshLayout.getParent()).addView(networkErrorView);
                }
            }
        }
    }

    /**
     * Inflated once and added next to the refresh layout. The tip text is set only at inflation,
     * from noDataTips as onCreate chose it for this tab. The button opens the product center.
     */
    void showNoDataView() {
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
            noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_policy_fragment_no_data_view, null);
            noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
            noDataText.setText(noDataTips);
            noDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductCenter();
                }
            });
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ((ViewGroup)refreshLayout.getParent()).addView(noDataView);
                }
            }
        }
    }

    void showListView() {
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
     * Both branches call queryPolicyList with the same arguments. The reply reaches eventCallback
     * through a tag, not as a return value, and nothing is sent while an earlier request is still
     * open.
     */
    void requestPolicyList(int policyType, int pageNo, int pageSize) {
        if (!requesting) {
            requesting = true;
            Log.i(TAG, "requestData tabType: " + policyType + " pageNo: " + pageNo + " pageSize: " + pageSize + "in health mode: " + isHealthMode);
            if (isHealthMode) {
                getModuleDataServiceMgrVersion200().queryPolicyList(policyType, pageNo, pageSize);
            } else {
                getModuleDataServiceMgrVersion200().queryPolicyList(policyType, pageNo, pageSize);
            }
        }
    }

    /**
     * Each of these holders keeps its root view cast to its layout type. The adapter picks what to
     * bind by the holder's class.
     */
    class InsuranceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout insuranceLayout;
        public InsuranceViewHolder(View v) {
            super(v);
            insuranceLayout = (RelativeLayout) v;
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout orderLayout;
        public OrderViewHolder(View v) {
            super(v);
            orderLayout = (RelativeLayout) v;
        }
    }

    class CertViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout certLayout;
        public CertViewHolder(View v) {
            super(v);
            certLayout = (RelativeLayout) v;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder(View v) {
            super(v);
            footerLayout = (FrameLayout) v;
        }
    }

    /**
     * Row order: policies at positions 0 to size-1, then the cert row (when hasCertCard), then the
     * footer row. The footer is added only when no more pages remain or a cert card is shown. All
     * state comes from the enclosing fragment's fields.
     */
    class PolicyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_INSURANCE = 0;
        int TYPE_CERT = 1;
        int TYPE_FOOTER = 2;
        int TYPE_ORDER = 3;

        int tabType;

        public PolicyListAdapter(int tabType) {
            this.tabType = tabType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;

            if (viewType == TYPE_FOOTER) {
                View v = layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false);
                holder = new FooterViewHolder(v);
            } else if (viewType == TYPE_CERT) {
                View v = layoutInflater.inflate(R.layout.my_policy_list_item_cert, parent, false);
                holder = new CertViewHolder(v);
            } else if (viewType == TYPE_INSURANCE) {
                View v = layoutInflater.inflate(R.layout.my_policy_list_item_insurance, parent, false);
                holder = new InsuranceViewHolder(v);
            } else if (viewType == TYPE_ORDER) {
                View v = layoutInflater.inflate(R.layout.my_policy_list_item_order, parent, false);
                holder = new OrderViewHolder(v);
            } else {
                // Reached only for a viewType outside the four constants. getItemViewType returns
                // only those four.
                throw new IllegalArgumentException("unknown tab type");
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Footer rows and the empty state bind nothing.
            if (policyList == null
                    || (policyList != null && policyList.size() == 0
                        && !hasCertCard) || holder instanceof FooterViewHolder) {
                return;
            }

            if (holder instanceof CertViewHolder || holder instanceof InsuranceViewHolder) {
                // On tab 3, both cert and policy rows get the grey status background and text
                // colour, with a fixed status label.
                if (tabType == 3) {
                    ((TextView) holder.itemView.findViewById(R.id.status)).setBackgroundResource(R.drawable.my_list_item_invalid_state);
                    ((TextView) holder.itemView.findViewById(R.id.status))
                            .setTextColor(getResources().getColor(R.color.gray_text_color));
                    ((TextView) holder.itemView.findViewById(R.id.status)).setText("已失效");
                }

                if (holder instanceof CertViewHolder) {
                    if (certSumInfo != null) {
                        ((TextView) holder.itemView.findViewById(R.id.title)).setText(certSumInfo.certificateName);
                        ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>" + certSumInfo.certificateNums + "</font>张凭证"));
                        ((TextView) holder.itemView.findViewById(R.id.status)).setText(certSumInfo.certificateStatusName);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCertPage();
                        }
                    });
                } else {
                    final TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
                    final TextView teamMark = (TextView) holder.itemView.findViewById(R.id.team_mark);
                    final View redPoint = holder.itemView.findViewById(R.id.red_point_notification);
                    PolicySumInfo policySumInfo = policyList.get(position);
                    statusView.setText(policySumInfo.policyStatusName);
                    final TextView title = (TextView) holder.itemView.findViewById(R.id.title);

                    if ("2".equals(policySumInfo.policyType)) {
                        teamMark.setVisibility(View.VISIBLE);
                        // Group policies (policyType "2") show the team mark, and the title is
                        // made 35dp narrower to leave room for it. Other policies restore the full
                        // width, because recycled views keep the last width set.
                        title.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width) - StringUtils.dipToPx(getContext(), 35);
                    } else {
                        title.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width);
                        teamMark.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read again at click time because rows can move after
                            // binding. A value of -1 means the row is no longer in the adapter and
                            // is ignored.
                            int position = holder.getAdapterPosition();
                            if (position > -1) {
                                openPolicyDetail(policyList.get(position));
                                // The dot is hidden locally only. clickStatus is not changed, so a
                                // rebind from the same data shows it again.
                                redPoint.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } else if (holder instanceof OrderViewHolder) {
                ((TextView)holder.itemView.findViewById(R.id.status)).setText(policyList.get(position).orderStatusName);
                ((TextView)holder.itemView.findViewById(R.id.create_time)).setText(policyList.get(position).createTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position > -1) {
                            openOrderDetail(policyList.get(position));
                        }
                    }
                });
            }

            // This shared block runs after the type-specific block. For order rows it overwrites
            // the raw create_time set above with a formatted time, or hides the field.
            if (holder instanceof OrderViewHolder || holder instanceof InsuranceViewHolder) {
                PolicySumInfo policySumInfo = policyList.get(position);
                ((TextView)holder.itemView.findViewById(R.id.title)).setText(policySumInfo.productName);
                if (holder instanceof InsuranceViewHolder) {
                    TextView timeRange = ((TextView) holder.itemView.findViewById(R.id.time));
                    TextView orderInfo = ((TextView) holder.itemView.findViewById(R.id.create_time));
                    View redPointView = holder.itemView.findViewById(R.id.red_point_notification);
                    // A clickStatus of "0" shows the unread dot. Any other value, including null,
                    // hides it.
                    if ("0".equals(policySumInfo.clickStatus)) {
                        redPointView.setVisibility(View.VISIBLE);
                    } else {
                        redPointView.setVisibility(View.GONE);
                    }

                    // Without insurant names, the time line shows the coverage period and the
                    // second line is hidden. With names, the names take the first line and the
                    // period moves to the second.
                    if (TextUtils.isEmpty(policySumInfo.insurantNames)) {
                        timeRange.setText(getResources().getText(R.string.result_insure_distance) + policySumInfo.effectiveDate + "至" + policySumInfo.expiryDate);
                        orderInfo.setVisibility(View.GONE);
                    } else {
                        timeRange.setText(getResources().getText(R.string.result_insure_name) + policySumInfo.insurantNames);
                        orderInfo.setVisibility(View.VISIBLE);
                        orderInfo.setText(getResources().getText(R.string.result_insure_distance) + policySumInfo.effectiveDate + "至" + policySumInfo.expiryDate);
                    }
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.time)).setText(getResources().getText(R.string.order_number) + "：" + policySumInfo.orderNo);
                    TextView createTime = ((TextView) holder.itemView.findViewById(R.id.create_time));
                    // createTime is parsed as a millisecond count for DateUtil. A missing or
                    // non-numeric value hides the field instead of failing the bind.
                    try {
                        String time = DateUtil.getFormatDate(Long.parseLong(policySumInfo.createTime));
                        createTime.setText(getResources().getText(R.string.create_time) + "：" + time);
                    } catch (Exception e) {
                        createTime.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (hasCertCard) {
                // With a cert card, 10 policies give 12 rows (10 policies, cert, footer), and an
                // empty list gives 1 row, the cert card alone.
                return (policyList != null && policyList.size() != 0) ? policyList.size() + 2 : 1;
            } else {
                // Without a cert card, 10 policies give 10 rows while more pages remain and 11 at
                // the end, the extra one being the footer. An empty list gives 0 rows.
                return (policyList != null && policyList.size() != 0) ? (hasMore ? policyList.size() : (policyList.size() + 1)) : 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (hasCertCard) {
                // With a cert card and 10 policies, position 10 is the cert row and position 11 is
                // the footer. With no policies, position 0 is the cert row.
                return position == policyList.size() ? TYPE_CERT :
                        (position == policyList.size() + 1 ? TYPE_FOOTER : TYPE_INSURANCE);
            } else {
                // Without a cert card, the position just past the policies can only be requested
                // when the footer row was counted. Tab 4 rows use the order layout, and all other
                // tabs use the policy layout.
                return position == policyList.size() ? TYPE_FOOTER : tabType == 4 ? TYPE_ORDER : TYPE_INSURANCE;
            }
        }
    }

    /**
     * onResume calls this listener, and eventCallback calls it on successful replies that have a
     * body.
     */
    public void setRealNameStatusListener(RealNameStatusListenerInterface realNameStatusListener){
        this.realNameStatusListener = realNameStatusListener;
    }

    void openCertPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyPolicyXiaoYingCertActivity.class);
        // Passes the tab type to the certificate page under the same key used for this fragment's
        // arguments.
        intent.putExtra(KEY_TAB_TYPE, tabType);

        startActivity(intent);
    }


    /**
     * Opens the policy detail screen with the policy's id, number, type and line as string extras.
     */
    void openPolicyDetail(PolicySumInfo policySumInfo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("policyId", policySumInfo.policyId);
        intent.putExtra("policyNo", policySumInfo.policyNo);
        intent.putExtra("policyType", policySumInfo.policyType);
        intent.putExtra("policyLine", policySumInfo.policyLine);

        startActivity(intent);
    }


    void openOrderDetail(PolicySumInfo policySumInfo) {
        // Opens the order page through an implicit intent action, with the order's detail URL,
        // instead of naming an activity class.
        Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
        intent.putExtra(AppConstants.WEBVIEW_EXTRA_KEY, AppConstants.WEBVIEW_EXTRA_VALUE);
        intent.putExtra("url", policySumInfo.orderDetailUrl);
        startActivity(intent);
    }

    void openProductCenter() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductCenterActivityV2.class);
        startActivity(intent);
    }

    void openRealNameAuth() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RealNameAuthSimpleActivity.class);
        startActivity(intent);
    }
    public void setRedMarkListener(RedMarkListener listener) {
        redMarkListener = listener;
    }

    /**
     * Returns null for a missing or empty list, which skips the red-mark step. Otherwise it
     * returns the orderId of the first row of this reply only, not of the merged list.
     */
    String getFirstOrderId(PolicyListSumInfo policyListSumInfo) {
        if (policyListSumInfo == null || policyListSumInfo.policyList == null || policyListSumInfo.policyList.size() == 0) {
            return null;
        }
        return policyListSumInfo.policyList.get(0).orderId;
    }

    /**
     * Reads the page-one cache written by eventCallback under the same per-user, per-tab, per-mode
     * keys. It runs only for a logged-in user. hasCertCard follows whether a cached cert card
     * exists.
     */
    void restoreCachedData() {
        if (getServiceDataMgr().isUserLogined()) {
            accountInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String userTel = getServiceDataMgr().getUserData().getPhoneNumber();

            policyList = (List<PolicySumInfo>) AppGlobals.dataCache.get(userTel,"MY_POLICY_LIST_PREFIX" + tabType + keyMode);
            certSumInfo = (PolicyCertSumInfo) AppGlobals.dataCache.get(userTel,"MY_CERT_CARD_PREFIX" + tabType  + keyMode);
            hasCertCard = certSumInfo == null ? false : true;

            if ((policyList != null && !policyList.isEmpty()) || certSumInfo != null) {
                // On the first call from onActivityCreated, adapter is already set, so a cached
                // list appears before the network reply.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Implemented by the host. isNeedRefreshData is asked on every resume, and chanRealStatusView
     * receives the real-name status string from each successful reply that has a body.
     */
    interface RealNameStatusListenerInterface {
        boolean isNeedRefreshData();
        void chanRealStatusView(String identityInfoCome);
    }
}
