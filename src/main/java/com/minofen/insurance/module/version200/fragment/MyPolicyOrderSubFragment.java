/*
 * Shows one tab of the user's policy or order list in a RecyclerView, with an optional
 * certificate-card row on top, cached first-page data and paged loading. onActivityCreated builds
 * the adapter, shows any cached list and asks for page one through queryPolicyList. eventCallback
 * later receives the result for this tab, merges it into mData and mCert, and switches between the
 * list, the no-data view and the network-error view. The volatile mIsRequestingData flag is set by
 * requestData and cleared only in eventCallback, so one request runs at a time. Pull down resets
 * paging to page one; push up asks for the next page only when the last data row is visible.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.ZACalendarView.DateUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCertSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicySumInfo;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.MyPolicyXiaoYingCertActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.activity.QueryPolicyActivity;
import com.minofen.insurance.ui.activity.RealNameAuthSimpleActivity;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

/**
 * 我的保单，订单 对应三个tab页（有效、无效、处理中）的样式
 */
@LogPageName(name = "MyPolicyOrderSubFragment")
public class MyPolicyOrderSubFragment extends FragmentBaseVersion102 {
    public static final String TAG = MyPolicyOrderSubFragment.class.getSimpleName();
    /**
     * Bundle key for the tab type, read in onCreate and also passed to the certificate activity as
     * an extra.
     */
    public static final String KEY_TAB_TYPE = "fragment_tab_type";
    /**
     * Account fields copied from each successful response; realNameStatus is also forwarded to the
     * host listener.
     */
    String acctInfoComplete;
    String realNameStatus;
    /**
     * Message for the no-data view, chosen in onCreate from the tab type; it stays empty for any
     * tab other than 2, 3 or 4.
     */
    public String noDataTips = "";
    int mTabType;//tab type
    /**
     * Last page that loaded successfully, while requestPageNo is the page in flight; mPageNo takes
     * requestPageNo's value only on success, so a failed request leaves it unchanged.
     */
    int mPageNo = 1;//当前页
    int requestPageNo = 1;
    int mPageSize = PolicyConstants.PAGE_SIZE;
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    int GOTOQUREPOLICY = 10003;
    /**
     * True while the last page came back full, so another page may exist; it drives the footer and
     * the item count.
     */
    boolean mHasMore = true;//是否还有数据
    /**
     * When true, adapter position 0 holds the certificate row and every policy row sits one
     * position later than its index in mData.
     */
    boolean mHasCertCard = false;//是否有小鹰证卡

    /**
     * One-request-at-a-time flag, read by requestData, pull-down refresh and the retry click.
     */
    volatile boolean mIsRequestingData = false;
    RecyclerView mListView;
    MyRefreshLayout mPullToRefreshWrapper;
    RecyclerViewWrapAdapter mWrapAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    PolicyCertSumInfo mCert;//小鹰证卡
    List<PolicySumInfo> mData;//保单列表
    View mNoDataView;
    TextView mNoDataViewText;
    View mNoNetworkView;

    /**
     * 判断当前实名认证的状态，并获取认证状态的对象，以便通知所在Activity界面的右上角进行切换
     */
    RealNameStatusListenerInterface realNameStatusListener;

    /**
     * Stores the tab type in the arguments bundle so onCreate can read it back when the fragment
     * is created or recreated.
     */
    public static MyPolicyOrderSubFragment newInstacne(int tabType){
        MyPolicyOrderSubFragment fragment = new MyPolicyOrderSubFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args =getArguments();
        if (args != null) {
            // Defaults to tab 2 when the key is absent; tabs 2, 3 and 4 each get their own no-data
            // message.
            mTabType = args.getInt(KEY_TAB_TYPE, 2);
            switch (mTabType) {
                case 2:
                    noDataTips = getString(R.string.no_any_policy_valide);
                    break;
                case 3:
                    noDataTips = getString(R.string.no_any_policy_over);
                    break;
                case 4:
                    noDataTips = getString(R.string.no_any_policy_processing);
                    break;
            }
        }
        // Tags page logging with the tab number, so each tab logs as its own child page.
        setLogPageChildItemName("" + mTabType);
    }

    @Override
    public void onResume() {
        // The host listener decides whether returning to this page needs a fresh first page; a
        // reload goes through the same path as pull-down.
        super.onResume();
        //onResume时根据需要刷新数据
        if (realNameStatusListener.isNeedRefreshData()) {
            showProgress(true);
            refreshDataWhenPullDown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);
        mPullToRefreshWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // mNoPushUp is set on the refresh layout before the listener is attached.
        mPullToRefreshWrapper.mNoPushUp = true;
        // Pull events from the layout are routed to mRefreshListener, which is also handed to the
        // wrap adapter in onActivityCreated.
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);
        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);
        // A LinearLayoutManager is required because onPushUp casts to it to find the last visible
        // position.
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /**
     * Bridges refresh-layout gestures to the paging methods: push up passes the last visible
     * adapter position, pull down restarts from page one.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPushUp() {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
            int pos = mLayoutManager.findLastVisibleItemPosition();
            refreshDataWhenPullUp(pos);
        }

        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }
    };

    /**
     * 当页面上拉刷新的时候调用的方法处理
     * @param pos 最后一个可见条目的位置
     */
    void refreshDataWhenPullUp(int pos) {
        if(mHasMore) {
            // 列表加载更多
            int count = mData != null ? mData.size() : 0;
            // Without a certificate row the last policy is at position count - 1; with one, the
            // extra row shifts it to count. For example, 10 policies plus a card means the last
            // policy sits at position 10.
            if(!mHasCertCard) {
                if (count > 0 && pos == (count - 1)) {
                    // Only requestPageNo advances here; mPageNo follows in eventCallback when the
                    // page arrives.
                    requestPageNo = mPageNo + 1;
                    requestData(mTabType, requestPageNo, mPageSize);
                }
            } else {
                if (count > 0 && pos == count ) {
                    requestPageNo = mPageNo + 1;
                    requestData(mTabType, requestPageNo, mPageSize);
                }
            }
        } else {
            // With nothing more to load, the refresh animation is ended right away instead of
            // waiting for a response.
            mPullToRefreshWrapper.finishRefreshAfter(0);
        }
    }

    /**
     * 当页面下拉刷新的时候调用的方法处理
     */
    void refreshDataWhenPullDown() {
        // 刷新列表
        if (mIsRequestingData) {
            // A request is already running, so paging state is left alone; resetting it now would
            // mix its page number with page one.
            return;
        }
        // Clears the pull-down block and resets paging so the response replaces mData instead of
        // appending to it.
        mPullToRefreshWrapper.mNoPullDown = false;
        mHasMore = true;
        mPageNo = 1;
        requestPageNo = 1;
        requestData(mTabType, requestPageNo, mPageSize);
    }

    /**
     * The adapter must exist before initWithCacheData, which only notifies it when it is non-null;
     * cached rows show first and then page one is requested.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        initActionBarPanel();
        mAdapter = new MyAdapter(mTabType);
        mWrapAdapter = new RecyclerViewWrapAdapter(mAdapter, getContext(), mRefreshListener);
        mListView.setAdapter(mWrapAdapter);
        initWithCacheData();
        showProgress(true);
        requestData(mTabType, requestPageNo, mPageSize);
    }

    /**
     * 请求数据结束后，刷新ui界面
     * @param eventID 事件ID
     * @param eventTag 事件TAG
     * @param resultCode 事件结果码 0 成功，other 失败
     * @param resultMsg 事件结果码描述
     * @param data 事件数据
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        Log.i(TAG, "eventCallback");
        String event;
        // Only event 3028 is handled here, and its tag must be a String array of the form
        // {"queryPolicyList", tab number}; any other event goes straight to the superclass.
        if (eventID == 3028) {
            if (eventTag instanceof String[]) {
                String[] keys = (String[])eventTag;
                event = keys[0];
                if (!"queryPolicyList".equals(event)) {
                    return false;
                }
                // The tab element is parsed as an int; responses for another tab's fragment return
                // false and leave this fragment's state and request flag untouched.
                String tabstr = "" + keys[1];
                int tab = Integer.parseInt(tabstr);
                if (tab != mTabType) {//不是当前的tab返回数据不处理
                    return false;
                }
                // Hides the progress indicator for both success and failure before the result is
                // applied.
                showProgress(false);
                if (resultCode == 0) {//网络数据正确
                    // The requested page becomes the current page only on success, so pull-up
                    // after a failure asks for the same page again.
                    mPageNo = requestPageNo;
                    ZALog.d("MyPolicyOrderSubFragment pageNo:"+mPageNo);
                    PolicyListSumInfo policyListSumInfo = (PolicyListSumInfo)data;
                    if (policyListSumInfo != null) {
                        acctInfoComplete = policyListSumInfo.accountInfoComplete;
                        realNameStatus = policyListSumInfo.accountInfoRealName;
                        realNameStatusListener.chanRealStatusView(realNameStatus);
                    }
                    //保单列表的第一页返回的数据里面包含小鹰证卡数据，进行处理
                    if (mPageNo == 1) {
                        // Only page one carries the certificate card; a page-one response without
                        // it clears both the flag and the card, which moves policy rows back to
                        // position 0.
                        if(policyListSumInfo != null && policyListSumInfo.myCertificates != null) {//返回的数据中包含小鹰证卡数据，处理数据显示
                            mHasCertCard = true;
                            mCert = policyListSumInfo.myCertificates;
                        }else{//返回的数据中不包含小鹰证卡数据
                            mHasCertCard = false;
                            mCert = null;
                        }
                    }

                    if (policyListSumInfo != null && policyListSumInfo.policyList != null) {//返回的保单列表非空, 保存数据
                        // A full page means more may follow: with a page size of 10, a reply of 10
                        // items keeps paging on and a reply of 7 turns it off.
                        mHasMore = policyListSumInfo.policyList.size() < mPageSize ? false : true;
                        if (mPageNo == 1) {//如果是第一页则直接赋值给mData
                            // Page one adopts the returned list itself, and later pages are
                            // appended into that same list object.
                            mData = policyListSumInfo.policyList;
                        } else {//否则需要在当前位置进行追加
                            mData.addAll(policyListSumInfo.policyList);
                        }
                    } else {//返回的保单列表为空，如果是第一页，清空当前显示数据
                        // A page one with no list clears what is shown, while a later empty page
                        // only stops paging and hides the footer spinner.
                        if (mPageNo == 1) {
                            mHasMore = false;
                            if (mData != null) {
                                mData.clear();
                            }
                        } else {
                            mHasMore = false;
                            mWrapAdapter.hideFooter();//隐藏footer里面加载的图标
                        }
                    }
                    // The list stays visible if either policies or a certificate card exist;
                    // otherwise the tab's no-data view is shown.
                    if (mAdapter != null && (mData != null && mData.size() > 0 || mHasCertCard)) {
                        mAdapter.notifyDataSetChanged();
                        showListView();
                    } else {
                        showNoDataView();
                    }
                    //将第一页数据存入缓存
                    if (data != null && getServiceDataMgr().isUserLogined()) {
                        // The cache is keyed by the logged-in user's phone number plus the tab
                        // type, and only page one is saved, so cached data always starts from the
                        // first page.
                        String mobile = getServiceDataMgr().getUserData().getPhoneNumber();
                        if(mPageNo == 1) {
                            ZaDataCache.instance.saveCacheData(mobile, "MY_POLICY_LIST_PREFIX" + mTabType, mData);
                            ZaDataCache.instance.saveCacheData(mobile, "MY_CERT_CARD_PREFIX" + mTabType, mCert);
                        }
                    }
                } else {//请求数据失败处理
                    // With nothing on screen the error view replaces the list; with rows already
                    // shown they are kept, the message is shown, and paging stops.
                    if (mData == null || (mData != null && mData.isEmpty())) {
                        showNoNetworkView();
                    } else {//有数据时不清空，提示错误信息
                        showResultInfo(resultMsg);
                        mHasMore = false;
                    }
                }
                // Clearing the flag here is the only place requests are unlocked, so this must run
                // for every handled response, including failures.
                mIsRequestingData = false; //请求结束，释放锁
                mPullToRefreshWrapper.finishRefresh();
                mPullToRefreshWrapper.mNoPullDown = false;
                //界面显示footer底层加载标识
                if (mHasMore) {
                    mWrapAdapter.showFooter();
                } else {
                    mWrapAdapter.hideFooter();
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        // Handled or not, the event is also passed to the base fragment, whose return value is
        // used.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * 显示网络错误的图示
     */
    void showNoNetworkView() {
        // Inflated once on first use and inserted into the refresh layout's parent as a sibling,
        // with the refresh layout hidden; later calls only make it visible again.
        if (mNoDataView != null) mNoDataView.setVisibility(View.GONE);
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the error view retries requestPageNo, the page that failed, and is
                    // ignored while a request is still running.
                    if (!mIsRequestingData) {
                        showProgress(true);
                        requestData(mTabType, requestPageNo, mPageSize);//开关请求，当没有完成的时候一直锁死防止再次请求
                    }
                }
            });
            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null)
                    ((ViewGroup)mPullToRefreshWrapper.getParent()).addView(mNoNetworkView);
            }
        }
    }

    /**
     * 显示暂无数据的图示
     */
    void showNoDataView() {
        // Inflated once with the tab's noDataTips text; its buy button opens the product center,
        // and the view is added beside the hidden refresh layout.
        if (mNoNetworkView != null) mNoNetworkView.setVisibility(View.GONE);
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.VISIBLE);
            if (mPullToRefreshWrapper != null) mPullToRefreshWrapper.setVisibility(View.GONE);
        } if (mNoDataView == null) {
            mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.my_policy_fragment_no_data_view, null);
            mNoDataViewText = (TextView)mNoDataView.findViewById(R.id.no_data_text);
            mNoDataViewText.setText(noDataTips);
            mNoDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToInsuranceStore();
                }
            });

            if (mPullToRefreshWrapper != null) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (mPullToRefreshWrapper.getParent() != null) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoDataView);
                }
            }
        }
    }

    /**
     * 显示正常数据列表
     */
    void showListView(){
        // Reverses both empty-state views so the refresh layout with the list is visible again.
        if (mNoNetworkView != null) mNoNetworkView.setVisibility(View.GONE);
        if (mNoDataView != null) mNoDataView.setVisibility(View.GONE);
        if (mPullToRefreshWrapper != null) {
            mPullToRefreshWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求保单&小鹰证卡列表数据的方法
     */
    void requestData(int tabType, int pageNo, int pageSize) {
        //用锁防止请求回调未返回的时候再次请求数据
        if (!mIsRequestingData) {
            // Inside this branch the flag is false, so the negation always sets it to true until
            // eventCallback clears it.
            mIsRequestingData = !mIsRequestingData;
            Log.i(TAG, "requestData tabType: " + tabType + " pageNo: " + pageNo + " pageSize: " + pageSize);
            getModuleDataServiceMgrVersion200().queryPolicyList(tabType, pageNo, pageSize);
        }
    }

    /**
     * Left panel closes the host activity; right panel opens the search screen with a request code
     * so its result can trigger a reload.
     */
    private void initActionBarPanel(){
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),ActionBarPanel.PanelSide.RIGHT);
        rightAdapter.addPanel(getResources().getDrawable(R.drawable.icon_search), null);

        setActionBarPanel(leftAdapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide itemType, ActionBarPanel.BasePanelAdapter adapter, View view, int positon) {
                if(itemType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }else if(itemType == ActionBarPanel.PanelSide.RIGHT){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QueryPolicyActivity.class);
                    MyPolicyOrderSubFragment.this.startActivityForResult(intent,GOTOQUREPOLICY);
                }
            }
        });
    }

    /**
     * 当启动页面的时候读取缓存数据并刷新列表
     */
    void initWithCacheData() {
        // Fills mData and mCert from the per-user, per-tab cache written by eventCallback; when
        // nobody is logged in nothing is read and the list stays empty.
        if(getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String mobile = getServiceDataMgr().getUserData().getPhoneNumber();
            mData = (List<PolicySumInfo>) ZaDataCache.instance.getCacheData(mobile, "MY_POLICY_LIST_PREFIX" + mTabType);
            mCert = (PolicyCertSumInfo)ZaDataCache.instance.getCacheData(mobile, "MY_CERT_CARD_PREFIX" + mTabType);
            // The certificate flag follows whether a cached card exists, which also decides the
            // row offset for cached policies.
            mHasCertCard = mCert != null ? true : false;

            if (((mData != null && !mData.isEmpty()) || mCert != null) && mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes this fragment's tab type so the certificate screen can show the matching tab.
     */
    void goToXiaoYingCertActivity(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyPolicyXiaoYingCertActivity.class);
        intent.putExtra(MyPolicyOrderSubFragment.KEY_TAB_TYPE, mTabType);
        startActivity(intent);
    }

    /**
     * Opens the detail screen with the policy id, number and type taken from the tapped row.
     */
    void goToPolicyDetail(PolicySumInfo item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("KEY_POLICY_ID", item.policyId);
        intent.putExtra("KEY_POLICY_NO", item.policyNo);
        intent.putExtra("KEY_POLICY_TYPE", item.policyType);
        startActivity(intent);
    }

    /**
     * Opens an implicit web-view action with the order's detail URL and the close-menu setting
     * from Constants.
     */
    void goToOrderDetail(PolicySumInfo item) {
        Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
        intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
        intent.putExtra("url", item.orderDetailUrl);
        startActivity(intent);
    }

    void goToInsuranceStore() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductCenterActivityV2.class);
        startActivity(intent);
    }

    void gotoRealName(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), RealNameAuthSimpleActivity.class);
        startActivity(intent);
    }

    /**
     * Implemented by the host: chanRealStatusView receives the real-name status from each
     * successful response, and isNeedRefreshData is polled in onResume.
     */
    interface RealNameStatusListenerInterface{
        /**
         * 完成页面右上角认证状态的切换
         * @param changeRealStatus 实名认证状态
         */
        void chanRealStatusView(String changeRealStatus);


        /**
         * 弹窗关闭回调
         */
        boolean isNeedRefreshData();
    }

    /**
     * The listener must be set before onResume or a successful response, since both call it
     * directly.
     */
    public void setRealNameStatusListener(RealNameStatusListenerInterface realStatus){
        realNameStatusListener = realStatus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page one only when the search screen returns result code 10005 for this request
        // and its extras hold isneed set to true.
        if(resultCode == 10005&&requestCode == GOTOQUREPOLICY){
            Bundle extraData = data.getExtras();
            if(extraData!= null&&extraData.getBoolean("isneed",false)){
                showProgress(true);
                refreshDataWhenPullDown();
            }
        }
    }

    /**
     * Holder for policy rows; the item layout's root must be a RelativeLayout or the cast fails.
     */
    class MyInsuranceView extends RecyclerView.ViewHolder{
        RelativeLayout relativeLayout;
        public MyInsuranceView(View itemView) {
            super(itemView);
            this.relativeLayout = (RelativeLayout)itemView;
        }
    }

    /**
     * Holder for order rows on tab 4; the root must also be a RelativeLayout.
     */
    class MyOrderView extends RecyclerView.ViewHolder{
        RelativeLayout relativeLayout;
        public MyOrderView(View itemView) {
            super(itemView);
            this.relativeLayout = (RelativeLayout)itemView;
        }
    }

    /**
     * Holder for the certificate row at position 0.
     */
    class MyCertView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyCertView(View view) {
            super(view);
            this.relativeLayout = (RelativeLayout) view;
        }
    }

    /**
     * Holder for the footer row; its layout root must be a FrameLayout.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View view) {
            super(view);
            this.frameLayout = (FrameLayout) view;
        }
    }

    /**
     * Builds rows from the fragment's mData, mCert, mHasCertCard and mHasMore, which it reads live
     * on every bind, so notifyDataSetChanged must follow any change to them.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int TYPE_FOOTER = 2;
        int TYPE_CERT = 1;
        int TYPE_INSURANCE = 0;
        int TYPE_ORDER = 3;
        int mTabType;
        /**
         * The adapter keeps its own copy of the tab type, taken when onActivityCreated builds it.
         */
        public MyAdapter(int tabType){
            mTabType = tabType;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if(viewType == TYPE_FOOTER) {
                viewHolder = new MyFooterView(layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if(viewType == TYPE_CERT) {
                viewHolder = new MyCertView(layoutInflater.inflate(R.layout.my_policy_list_item_cert, parent, false));
            } else if(viewType == TYPE_INSURANCE) {
                viewHolder = new MyInsuranceView(layoutInflater.inflate(R.layout.my_policy_list_item_insurance, parent, false));
            } else if(viewType == TYPE_ORDER){
                viewHolder = new MyOrderView(layoutInflater.inflate(R.layout.my_policy_list_item_order, parent, false));
            } else {
                // Any view type other than the four defined here throws, so getItemViewType must
                // only return these values.
                throw new IllegalArgumentException("unknown tab type");
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Footer rows carry no data to bind.
            if(holder instanceof MyFooterView){
                return;
            }
            if(holder instanceof MyCertView || holder instanceof MyInsuranceView) {
                // Tab 3 restyles the status label of certificate and policy rows with the invalid
                // background, gray text and the fixed text "已失效".
                if (mTabType == 3) {//无效
                    TextView tv = (TextView) holder.itemView.findViewById(R.id.status);
                    tv.setBackgroundResource(R.drawable.my_list_item_invalid_state);
                    tv.setTextColor(getResources().getColor(R.color.gray_text_color));
                    ((TextView) holder.itemView.findViewById(R.id.status)).setText("已失效");
                }
                // Certificate row shows the card name, the card count in a colored span followed
                // by text, and the status name, and opens the certificate screen on tap.
                if (holder instanceof MyCertView) {
                    if(mCert != null) {
                        ((TextView) holder.itemView.findViewById(R.id.title)).setText(mCert.certificateName);
                        ((TextView) holder.itemView.findViewById(R.id.time)).setText(Html.fromHtml("<font color='#12c287'>"+mCert.certificateNums+"</font>"+"张凭证"));
                        ((TextView) holder.itemView.findViewById(R.id.status)).setText(mCert.certificateStatusName);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToXiaoYingCertActivity();
                        }
                    });
                } else {
                    TextView tv = (TextView) holder.itemView.findViewById(R.id.status);//保单状态
                    TextView teamMark = (TextView) holder.itemView.findViewById(R.id.team_mark);//保单名前面的团险标志
                    // With a certificate row, position 1 shows mData[0], so each policy is read at
                    // position - 1.
                    if(mHasCertCard) {
                        PolicySumInfo item = mData.get(position-1);
                        tv.setText(item.policyStatusName);//赋值状态给保险状态显示

                        TextView titleText = (TextView)holder.itemView.findViewById(R.id.title);
                        // Policy type "2" shows team_mark and narrows the title by 35dp converted
                        // to pixels so both fit in the base title width; other types restore the
                        // full width and hide the mark.
                        if("2".equals(item.policyType)){
                            teamMark.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = titleText.getLayoutParams();
                            params.width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width)
                                    - Utils.dip2px(getContext(), 35);
                        }else{
                            ViewGroup.LayoutParams params = titleText.getLayoutParams();
                            params.width = getResources()
                                    .getDimensionPixelSize(R.dimen.my_policy_title_width);
                            teamMark.setVisibility(View.GONE);
                        }
                    } else {
                        PolicySumInfo item = mData.get(position);
                        tv.setText(item.policyStatusName);
                        TextView titleText = (TextView)holder.itemView.findViewById(R.id.title);
                        if("2".equals(item.policyType)){
                            teamMark.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = titleText.getLayoutParams();
                            params.width = getResources().getDimensionPixelSize(R.dimen.my_policy_title_width)
                                    - Utils.dip2px(getContext(), 35) ;
                        }else{
                            ViewGroup.LayoutParams params = titleText.getLayoutParams();
                            params.width = getResources()
                                    .getDimensionPixelSize(R.dimen.my_policy_title_width);
                            teamMark.setVisibility(View.GONE);
                        }
                    }
                    // The click handler keeps the bound position and computes the same offset
                    // again when tapped.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mHasCertCard && mCert != null) {
                                goToPolicyDetail(mData.get(position - 1));
                            } else {
                                goToPolicyDetail(mData.get(position));
                            }
                        }
                    });
                }
            } else if(holder instanceof MyOrderView) {
                TextView statusText = (TextView) holder.itemView.findViewById(R.id.status);//订单状态
                // Order rows use the same offset for the status text when a certificate row is
                // present.
                if(mHasCertCard) {
                    statusText.setText(mData.get(position - 1).orderStatusName);
                } else {
                    statusText.setText(mData.get(position).orderStatusName);
                }
                ((TextView) holder.itemView.findViewById(R.id.create_time)).setText(mData.get(position).createTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mHasCertCard) {
                            goToOrderDetail(mData.get(position - 1));
                        } else {
                            goToOrderDetail(mData.get(position));
                        }
                    }
                });
            }
            // Shared by policy and order rows: the product name goes in the title, then policy
            // rows show the effective-to-expiry range and order rows show the order number.
            if(holder instanceof MyOrderView || holder instanceof MyInsuranceView){
                PolicySumInfo item =  mHasCertCard ? mData.get(position-1) : mData.get(position);
                ((TextView)holder.itemView.findViewById(R.id.title)).setText(item.productName);
                if(holder instanceof MyInsuranceView) {
                    ((TextView) holder.itemView.findViewById(R.id.time)).setText(getResources().getText(R.string.result_insure_distance) + item.effectiveDate + "至" +item.expiryDate);
                }else {
                    ((TextView) holder.itemView.findViewById(R.id.time)).setText(getResources().getText(R.string.order_number)+"："+item.orderNo);

                    TextView tv5 = (TextView)holder.itemView.findViewById(R.id.create_time);
                    // createTime is parsed as a long and formatted by DateUtil before being shown
                    // after the create-time label.
                    String formatDate = DateUtil.getFormatDate(Long.valueOf(item.createTime));
                    tv5.setText(getResources().getText(R.string.create_time)+"："+formatDate);
                }

            }
        }

        /**
         * 根据当前状态判断返回数据的数量
         */
        @Override
        public int getItemCount() {
            // Counts rows: the certificate row adds one, and an extra footer row is added only
            // once paging has ended. For example, with a card, 10 policies and no more pages the
            // count is 12: card at 0, policies at 1 to 10, footer at 11; with only a card and no
            // policies it is 1.
            return mHasCertCard ? mData != null && mData.size() != 0 ? mHasMore ? mData.size()+1 : mData.size()+2 : 1
                    : mData != null && mData.size() != 0 ? mHasMore ? mData.size() : mData.size() + 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Matches getItemCount: with a card, 0 is the card row and size + 1 is the footer;
            // without one, size is the footer. Tab 4 uses order rows and all other tabs use policy
            // rows.
            return mHasCertCard ? position == 0 ? TYPE_CERT : position == (mData.size()+1) ? TYPE_FOOTER : TYPE_INSURANCE
                    : position == mData.size() ? TYPE_FOOTER : mTabType == 4 ? TYPE_ORDER : TYPE_INSURANCE;
        }
    }
}
