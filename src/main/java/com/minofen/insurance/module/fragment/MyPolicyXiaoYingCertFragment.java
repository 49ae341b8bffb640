/*
 * Shows a paged list of policies for one tab type. Pages are requested through queryCertList on
 * the module data service, and the results arrive in eventCallback as event 3028. onCreate takes
 * the tab type from the arguments set by newInstacne, or from the host activity. onActivityCreated
 * installs the adapter, shows the cached first page for a logged-in user, then requests page 1. An
 * idle scroll that reaches the last row requests the next page. The callback merges the results,
 * updates paging state, refreshes the cache and toggles the empty view. The loading, pageNo,
 * requestPageNo, hasMore and policyList fields are shared by the adapter, the scroll listener and
 * the callback.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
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
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicySumInfo;
import com.minofen.insurance.ui.activity.MyPolicyXiaoYingCertActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;

import java.util.Collections;
import java.util.List;

@LogPageName(name = "MyPolicyOrderSubFragment")
public class MyPolicyXiaoYingCertFragment extends FragmentBaseAll {

    public static final String TAG = MyPolicyXiaoYingCertFragment.class.getSimpleName();

    /**
     * Argument key under which newInstacne stores the tab type.
     */
    public static final String KEY_TAB_TYPE = "fragment_tab_type";

    /**
     * Wraps an item row; the item layout's root must be a RelativeLayout, or the cast in the
     * constructor throws.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        public ItemViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view;
        }
    }

    /**
     * Wraps the footer row; the footer layout's root must be a FrameLayout for the cast below.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;

        public FooterViewHolder(View view) {
            super(view);
            container = (FrameLayout) view;
        }
    }

    class CertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two view types returned by getItemViewType; onCreateViewHolder throws for any other
         * value.
         */
        int itemViewType = 0;
        int footerViewType = 1;

        /**
         * Fixed per adapter, so every item row in one list gets the same status treatment.
         */
        int tabType;

        public CertListAdapter(int tabType) {
            this.tabType = tabType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == footerViewType) {
                viewHolder = new FooterViewHolder(
                        layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == itemViewType) {
                viewHolder = new ItemViewHolder(
                        layoutInflater.inflate(R.layout.my_policy_list_item_insurance, parent, false));
            } else {
                throw new IllegalArgumentException("unknown tab type");
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Footer rows have nothing to bind.
            if (!(holder instanceof FooterViewHolder)) {
                if (holder instanceof ItemViewHolder) {
                    // Only tab type 3 restyles the status label, using the invalid-state
                    // background, gray text and the policy's own status name.
                    if (tabType == 3) {
                        TextView statusView = (TextView) holder.itemView.findViewById(R.id.status);
                        statusView.setBackgroundResource(R.drawable.my_list_item_invalid_state);
                        statusView.setTextColor(getResources().getColor(R.color.gray_text_color));
                        statusView.setText(policyList.get(position).policyStatusName);
                    }

                    // The click listener is set again on each bind. It looks up the position at
                    // click time, so it opens the policy now at that row; NO_POSITION, given for a
                    // removed row or one awaiting layout, is ignored.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            openPolicyDetail(policyList.get(pos));
                        }
                    });
                }

                PolicySumInfo item = policyList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.productName);
                TextView timeView = (TextView) holder.itemView.findViewById(R.id.time);
                TextView createTimeView = (TextView) holder.itemView.findViewById(R.id.create_time);

                //有被保险人名字时，这里做区分
                if (TextUtils.isEmpty(item.insurantNames)) {
                    // Without insured names, the time line shows the coverage period,
                    // effectiveDate and expiryDate joined by the literal, and the second line is
                    // hidden. With names, the time line shows the names and the second line shows
                    // the period.
                    timeView.setText(getResources().getText(R.string.result_insure_distance)
                            + item.effectiveDate + "至" + item.expiryDate);
                    createTimeView.setVisibility(View.GONE);
                } else {
                    timeView.setText(getResources().getText(R.string.result_insure_name)
                            + item.insurantNames);
                    createTimeView.setVisibility(View.VISIBLE);
                    createTimeView.setText(getResources().getText(R.string.result_insure_distance)
                            + item.effectiveDate + "至" + item.expiryDate);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: with 10 policies, hasMore true gives 10 rows, and hasMore false gives 11,
            // the last being the footer. A null or empty list gives 0 rows, so no footer is shown
            // then.
            return policyList == null || policyList.size() == 0 ? 0 : (hasMore ? policyList.size() : (policyList.size() + 1));
        }

        @Override
        public int getItemViewType(int position) {
            // Only reached when getItemCount is above zero, so policyList is non-null here; the
            // footer is the slot just past the data, and only once no more pages remain.
            return (position == policyList.size() && !hasMore) ? footerViewType : itemViewType;
        }
    }

    int tabType;
    /**
     * True from requestData until the matching callback finishes; while set, further requests are
     * dropped.
     */
    boolean loading = false;
    View emptyView;
    RecyclerView recyclerView;
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    String acctInfoComplete;

    /**
     * pageNo is the last page loaded successfully, and requestPageNo is the page in flight; the
     * callback copies requestPageNo into pageNo only on success.
     */
    int pageNo = 1;
    int requestPageNo = 1;
    int pageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Stays true until a page returns fewer than pageSize items, or a later page returns no list;
     * it controls both further paging and the footer.
     */
    boolean hasMore = true;

    /**
     * Can be the cached list, a list returned by the service or an empty list; the adapter reads
     * it directly on each bind.
     */
    List<PolicySumInfo> policyList;

    public MyPolicyXiaoYingCertFragment() {
        // do nothing
    }

    /**
     * Factory that passes the tab type through the arguments bundle, which onCreate reads.
     */
    public static MyPolicyXiaoYingCertFragment newInstacne(int tabType) {
        MyPolicyXiaoYingCertFragment f = new MyPolicyXiaoYingCertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_TYPE, tabType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key defaults to tab type 2. With no arguments at all, the host must be a
            // MyPolicyXiaoYingCertActivity supplying tabType.
            tabType = arguments.getInt(KEY_TAB_TYPE, 2);
        } else {
            tabType = ((MyPolicyXiaoYingCertActivity) getActivity()).tabType;
        }

        // Tags this page's log entries with the tab type as text.
        setLogPageChildItemName(tabType + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_my_xiaoying, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_policy_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //如果footer已经可见，跳过检测
                if (!hasMore) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = lm.findLastVisibleItemPosition();

                // Loads only when scrolling stops on the last data row while hasMore is true;
                // example: 20 policies with the last visible position 19 requests page pageNo + 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore
                        && policyList != null) {
                    int total = policyList.size();
                    //如果滚动到最后一条，加载下一页
                    if (total > 0 && lastVisibleItem == total - 1 && !loading) {
                        showProgress(true);
                        // Only requestPageNo advances here; if the request fails, pageNo is
                        // unchanged and the next scroll to the end asks for the same page again.
                        requestPageNo = pageNo + 1;
                        requestData(tabType, requestPageNo, pageSize);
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

        setupActionBar();

        // The adapter is attached before loadCachedData so that its notify reaches the list, and
        // the page-1 request that follows replaces the cached rows when it returns.
        adapter = new CertListAdapter(tabType);
        recyclerView.setAdapter(adapter);
        loadCachedData();
        requestData(tabType, pageNo, pageSize);
    }

    @Override
    public boolean eventCallback(int eventID, Object obj, int resID, String message, Object lParam) {
        Log.i(TAG, "eventCallback");
        boolean ret = false;
        // Only String[] payloads for queryCertList whose second entry parses to this fragment's
        // tab type are handled; others return false early without reaching the superclass. A
        // non-numeric second entry makes parseInt throw NumberFormatException.
        if (eventID == 3028) {

            if (obj instanceof String[]) {
                String[] action = (String[]) obj;
                if (!"queryCertList".equals(action[0])
                        || Integer.parseInt(action[1] + "") != tabType) {
                    return ret;
                }
                showProgress(false);

                // A resID of 0 is handled as success; anything else goes to the branch that keeps
                // existing rows.
                if (resID == 0) {
                    pageNo = requestPageNo;
                    PolicyListSumInfo policies = (PolicyListSumInfo)lParam;
                    if(policies!=null)
                    {
                        acctInfoComplete = policies.accountInfoComplete;
                    }
                    if (policies != null && policies.policyList != null) {
                        //如果拉取的条目达到默认分页，hasMore仍然为true
                        hasMore = policies.policyList.size() >= pageSize;

                        // Page 1 replaces the list, including any cached one; later pages append
                        // to it.
                        if (pageNo == 1) {
                            policyList = policies.policyList;
                        } else {
                            policyList.addAll(policies.policyList);
                        }
                    } else if (pageNo == 1) {

                        // An empty result on page 1 leads to the empty view below, and one on a
                        // later page just ends paging.
                        policyList = Collections.emptyList();
                    } else {
                        hasMore = false;
                    }
                    // The adapter is notified only when there are rows; otherwise the list is
                    // swapped for the empty view.
                    if (adapter != null && policyList != null && policyList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        hideEmptyView();
                    } else {
                        // showEmptyView hides the list and shows the empty view.
                        showEmptyView();
                    }

                    // Only page 1 is cached, for a logged-in user, under the phone number and the
                    // prefix plus tab type that loadCachedData reads.
                    if (lParam != null && getServiceDataMgr().isUserLogined()) {
                        String phone = getServiceDataMgr().getUserData().getPhoneNumber();
                        if (pageNo == 1) {
                            AppGlobals.dataCache.put(phone,
                                    "MY_CERT_LIST_PREFIX" + tabType, policyList);
                        }
                    }

                } else {

                    //如果当前没有缓存信息，显示默认View，否则显示toast提示
                    if (policyList == null || policyList.isEmpty()) {
                        showEmptyView();
                    } else {
                        showResultInfo(message);
                    }
                }

                // Cleared after both success and failure, which lets the next scroll or request go
                // through.
                loading = false;
            }
        }
        // Handled events also fall through to the superclass, and its result is returned.
        return super.eventCallback(eventID, obj, resID, message, lParam);
    }

    void showEmptyView() {
        // Inflated once and reused, and its button opens the product center.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).
                    inflate(R.layout.my_policy_fragment_no_data_view, null);
            emptyView.findViewById(R.id.go_to_buy).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openProductCenter();
                        }
                    });
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);

            // The empty view is added to the list's parent and first detached from any parent it
            // already has, since adding a view that still has a parent throws
            // IllegalStateException.
            if(recyclerView.getParent() != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                ((ViewGroup) recyclerView.getParent()).addView(emptyView);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    void hideEmptyView() {
        // Only hides the empty view and leaves it attached, so a later showEmptyView detaches and
        // re-adds it.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    void requestData(int tabType, int pageNo, int pageSize) {
        // While a request is in flight, new ones are dropped, so the scroll listener and
        // onActivityCreated never overlap requests.
        if(loading) {
            return;
        }
        loading = true;
        Log.i(TAG, "requestData tabType: " + tabType + " pageNo: " + pageNo + " pageSize: " + pageSize);
        showProgress(true);
        getModuleDataServiceMgrVersion200().queryCertList(tabType, pageNo, pageSize);
    }

    private void setupActionBar() {

        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        setActionBarPanel(adapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter panelAdapter,
                                            View v, int position) {
                        // A left click finishes the activity; a right-side click opens the policy
                        // query screen.
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            final Intent intent = new Intent();
                            intent.setClass(getActivity(), QueryPolicyActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });
    }

    void loadCachedData() {
        // Does nothing for a logged-out user. Otherwise it overwrites policyList with the cached
        // page-1 list, or null when nothing is cached, and refreshes the adapter only when that
        // list has rows.
        if (getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();

            String phone = getServiceDataMgr().getUserData().getPhoneNumber();
            policyList = (List) AppGlobals.dataCache.get(phone, "MY_CERT_LIST_PREFIX" + tabType);

            if (policyList != null && !policyList.isEmpty() && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    void openPolicyDetail(PolicySumInfo item) {

        final Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        // The detail screen receives the policy's id, number and type as extras.
        intent.putExtra("policyId", item.policyId);
        intent.putExtra("policyNo", item.policyNo);
        intent.putExtra("policyType", item.policyType);

        startActivity(intent);


    }

    void openProductCenter() {
        final Intent intent = new Intent();
        intent.setClass(getActivity(), ProductCenterActivityV2.class);
        startActivity(intent);
    }
}
