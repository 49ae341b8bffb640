/*
 * Shows one tab of the user's insurance cards as a paged, pull-to-refresh list. The tab type comes
 * from the fragment arguments and picks the empty-state text, the row layout and the actions
 * available on each row. Cached data for the tab is shown first; then onResume requests page 1,
 * and later pages are requested when the user pushes up at the end of the list. Each reply arrives
 * through eventCallback, which sets mData, the paging state and whether the list, the empty view
 * or the network-error view is visible. The in-flight flag mIsRequestingData lets only one request
 * run at a time and is cleared only when a matching reply arrives.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.policy.insurance.card.data.InsuranceCardItem;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version102.fragment.FragmentBaseVersion102;
import com.minofen.insurance.ui.activity.BindInsuraceCardActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;

import java.util.List;

public class MyInsuranceCardStubFragment extends FragmentBaseVersion102 implements ImageManager.ImageDownloadCallback {
    public static final String TAG = MyInsuranceCardStubFragment.class.getSimpleName();

    /**
     * Argument key for the tab type; onCreate falls back to 1 when the key is absent.
     */
    public final static String KEY_TAB_TYPE = "fragment_tab_type";

    private MyRefreshLayout mPullToRefreshWrapper;
    private RecyclerView mListView;
    private InsuranceCardListSumInfo mCert;

    private List<InsuranceCardItem> mData;
    private TextView mNoDataViewText;
    private View mNoNetworkView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private RecyclerViewWrapAdapter mWrapAdapter;

    private View mNoDataView;
    private int mTabType;
    public String noDataTips = "";
    /**
     * Last page that was successfully loaded; eventCallback copies requestPageNo into it only when
     * a reply succeeds.
     */
    private int mPageNo = 1;
    /**
     * Page number of the request currently being sent; the network-error retry sends this value
     * again.
     */
    private int requestPageNo = 1;
    private int mPageSize = PolicyConstants.PAGE_SIZE;
    /**
     * True while the last page came back full, so another page may exist; it also decides whether
     * the adapter adds its footer row.
     */
    private boolean mHasMore = true;
    String acctInfoComplete;
    private ZAConfirmDialog dialog;
    /**
     * Set by requestData and cleared by eventCallback, so a second request is dropped until the
     * first one's reply arrives.
     */
    volatile boolean mIsRequestingData = false;
    private ViewGroup policyGroup;

    /**
     * Stores the tab type in the arguments so that onCreate can read it back.
     */
    public static MyInsuranceCardStubFragment newInstacne(int tabType) {
        MyInsuranceCardStubFragment fragment = new MyInsuranceCardStubFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Tab types 1 to 4 each select their own empty-state text; any other value leaves
            // noDataTips empty. With no arguments at all, mTabType stays 0.
            mTabType = arguments.getInt(KEY_TAB_TYPE, 1);
            switch (mTabType) {
                case 1:
                    noDataTips = getString(R.string.no_unused_insurance);
                    break;
                case 2:
                    noDataTips = getString(R.string.no_donation_insurance);
                    break;
                case 3:
                    noDataTips = getString(R.string.no_used_insurance);
                    break;
                case 4:
                    noDataTips = getString(R.string.no_invalid_insurance);
                    break;
                default:
                    break;
            }
        }
        setLogPageChildItemName(mTabType + "");
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);
        mPullToRefreshWrapper = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Sets the refresh layout's mNoPushUp flag to true and routes both of its gestures to
        // mRefreshListener, which the wrap adapter also receives.
        mPullToRefreshWrapper.mNoPushUp = true;
        mPullToRefreshWrapper.setDataRequestListener(mRefreshListener);
        mListView = (RecyclerView) mPullToRefreshWrapper.findViewById(R.id.my_policy_list);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        policyGroup = (ViewGroup) view.findViewById(R.id.my_policy_framelayout);
        return view;
    }

    /**
     * Listener shared by the refresh layout and the wrap adapter; a pull down reloads from page 1
     * and a push up may load the next page.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            // The position is read from the layout manager at the moment of the gesture, so
            // refreshDataWhenPullUp can tell whether the last card is on screen.
            int lastVisiblePosition = ((LinearLayoutManager) mListView.getLayoutManager()).findLastVisibleItemPosition();
            refreshDataWhenPullUp(lastVisiblePosition);
        }
    };

    /**
     * Requests the next page only when the last visible position is the last card. For example,
     * with 20 cards loaded and position 19 visible, page mPageNo + 1 is requested. Any other
     * position does nothing.
     */
    void refreshDataWhenPullUp(int lastVisibleItem) {
        if (!mHasMore) {
            // With no more pages, the refresh animation is ended at once because no reply will
            // arrive to end it.
            mPullToRefreshWrapper.finishRefreshAfter(0);
            return;
        }

        // Uses mData directly, so it expects that a cached or loaded list has already been set.
        final int adapterCount = mData.size();
        if (adapterCount > 0) {
            if (lastVisibleItem == adapterCount - 1) {
                requestPageNo = mPageNo + 1;
                requestData(mTabType, requestPageNo, mPageSize);
            }
        }
    }

    void refreshDataWhenPullDown() {
        // Resets paging to page 1 and reenables pulling down before reloading, so a refresh always
        // replaces the list instead of appending. While a request is in flight, paging is left
        // as it is so the pending reply keeps its own page number.
        if (mIsRequestingData) {
            return;
        }
        mPullToRefreshWrapper.mNoPullDown = false;
        mHasMore = true;
        mPageNo = 1;
        requestPageNo = 1;
        requestData(mTabType, requestPageNo, mPageSize);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dims the content before the reload (tab 4 only); showNoDataView restores full opacity if
        // the reply turns out to be empty.
        setWindowAlpha(true);
        showProgress(true);
        // Each time the fragment resumes it reloads from page 1, unless a request is already
        // running.
        refreshDataWhenPullDown();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mListView exists. The adapter is created before
        // initWithCacheData, which notifies it only when it is non-null.
        initActionBarPanel();
        mAdapter = new MyAdapter(mTabType);
        mWrapAdapter = new RecyclerViewWrapAdapter(mAdapter, getContext(), mRefreshListener);
        mListView.setAdapter(mWrapAdapter);
        initWithCacheData();
    }


    @Override
    public boolean eventCallback(int eventCode, Object tag, int result, String info, Object messageObj) {
        Log.i(TAG, "eventCallback");
        boolean isProcessed = false;
        // Only replies to queryInsuranceCardList for this fragment's own tab are handled. The
        // tag's first entry names the request and its second entry is the tab type, parsed as an
        // int.
        if (eventCode == 3028 && tag instanceof String[]) {
            String[] tagInfo = (String[]) tag;
            // events of other requests or tabs are not handled here
            if (!"queryInsuranceCardList".equals(tagInfo[0]) || Integer.parseInt("" + tagInfo[1]) != mTabType) {
                return isProcessed;
            }
            showProgress(false);
            // A result of 0 counts as success; only then does requestPageNo become the loaded
            // page.
            if (result == 0) {
                mPageNo = requestPageNo;
                InsuranceCardListSumInfo cardListInfo = (InsuranceCardListSumInfo) messageObj;
                if (cardListInfo != null && cardListInfo.cardList != null) {
                    // A full page means more may follow. If the page size were 10, a reply with 10
                    // cards keeps paging on and a reply with 7 turns it off.
                    mHasMore = cardListInfo.cardList.size() >= mPageSize;
                    if (mPageNo == 1) {
                        // Page 1 replaces the list with the reply's own list, and later pages are
                        // appended to it, so a pull-down refresh never duplicates cards.
                        mData = cardListInfo.cardList;
                    } else {
                        mData.addAll(cardListInfo.cardList);
                    }
                } else {
                    // A reply without a list empties the data on page 1 and stops paging on later
                    // pages.
                    if (mPageNo == 1) {
                        if (mData != null)
                            mData.clear();
                    } else {
                        mHasMore = false;
                    }
                }

                if (mAdapter != null && mData != null && mData.size() > 0) {
                    mAdapter.notifyDataSetChanged();

                    mWrapAdapter.showFooter();
                    showListView();
                } else {
                    showNoDataView();
                }

                // Only page 1 is cached, under the user's phone number and a key made from the tab
                // type. This is what initWithCacheData reads back.
                if (messageObj != null && getServiceDataMgr().isUserLogined()) {

                    String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                    if (mPageNo == 1) {
                        ZaDataCache.instance.saveCacheData(phoneNumber, "MY_INSURANCE_LIST_PREFIX" + mTabType, mData);
                    }

                }

            } else {
                // On failure with cards already shown, only a message appears and paging stops.
                // With nothing shown, the network-error view replaces the list.
                if (mData != null && !mData.isEmpty()) {
                    showResultInfo(info);
                    mHasMore = false;
                } else {
                    showNoNetworkView();
                }
            }

            // Runs for success and failure alike, so a new request can start and pull-down works
            // again after any reply.
            mIsRequestingData = false;
            mPullToRefreshWrapper.finishRefresh();
            mPullToRefreshWrapper.mNoPullDown = false;
            if (mHasMore) {

                mWrapAdapter.showFooter();
            } else {
                mWrapAdapter.hideFooter();
            }
            mAdapter.notifyDataSetChanged();
        }

        // isProcessed is still false here even for a handled reply, so the base class also
        // receives every event.
        return isProcessed = (isProcessed ? isProcessed : super.eventCallback(eventCode, tag, result, info, messageObj));
    }

    /**
     * The dialog is created once and reused; each call replaces its title, text, button and
     * listener.
     */
    private void showDialog(String des) {
        if (null == dialog) {
            dialog = new ZAConfirmDialog(getContext());
        }
        dialog.setTitleWithSize("说明", 15);
        dialog.setContentStyled(des, 13, 3);

        dialog.setCancelTextWithColor("我知道了", getResources().getColor(R.color.green));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                dialog.dismiss();
            }

            @Override
            public void doCancel() {

            }
        });
        dialog.show();
    }

    /**
     * On the first call the error view is inflated and added to the refresh layout's parent, and
     * the refresh layout is hidden. Later calls only switch the visibility of the error view and
     * the empty view.
     */
    void showNoNetworkView() {
        if (null != mNoDataView) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (null != mNoNetworkView) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.include_network_error, null);
            mNoNetworkView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Tapping the error view retries the page that failed, requestPageNo, unless a
                    // request is already running.
                    if (!mIsRequestingData) {
                        showProgress(true);
                        requestData(mTabType, requestPageNo, mPageSize);
                    }
                }
            });
            if (null != mPullToRefreshWrapper) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (null != mPullToRefreshWrapper.getParent()) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoNetworkView);
                }
            }
        }
    }


    /**
     * Restores full opacity (tab 4), then shows the empty view. The view is inflated once with the
     * tab's noDataTips and added beside the refresh layout, which is hidden.
     */
    void showNoDataView() {
        setWindowAlpha(false);
        if (null != mNoNetworkView) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (null != mNoDataView) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
        if (null == mNoDataView) {
            mNoDataView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.my_policy_fragment_no_data_view, null);
            mNoDataViewText = (TextView) mNoDataView.findViewById(R.id.no_data_text);
            mNoDataViewText.setText(noDataTips);
            mNoDataView.findViewById(R.id.go_to_buy).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The empty view's button opens the product center with the catalog name used
                    // for policy cards.
                    goToInsuranceStore();
                }
            });
            if (null != mPullToRefreshWrapper) {
                mPullToRefreshWrapper.setVisibility(View.GONE);
                if (null != mPullToRefreshWrapper.getParent()) {
                    ((ViewGroup) mPullToRefreshWrapper.getParent()).addView(mNoDataView);
                }
            }
        }
    }

    /**
     * Undoes both overlay views and shows the list again; eventCallback calls it whenever there is
     * at least one card.
     */
    void showListView() {
        if (null != mNoNetworkView) {
            mNoNetworkView.setVisibility(View.GONE);
        }
        if (null != mNoDataView) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (null != mPullToRefreshWrapper) {
            mPullToRefreshWrapper.setVisibility(View.VISIBLE);
        }
    }

    // request data
    void requestData(int policyType, int pageNo, int pageSize) {
        if (!mIsRequestingData) {
            mIsRequestingData = true;
            getModuleDataServiceMgrVersion200().queryInsuranceCardList(policyType, pageNo, pageSize);
        }
    }


    // 进入保单详情
    void goToPolicyDetail(InsuranceCardItem data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("KEY_POLICY_ID", data.policyId);
        intent.putExtra("KEY_POLICY_TYPE", data.policyType);
        startActivity(intent);
    }

    private void initActionBarPanel() {
        // left panel
        ActionBarPanel.BasePanelAdapter leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // right panel
        ActionBarPanel.BasePanelAdapter rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, getString(R.string.binding_card), getResources().getColor(R.color.topbar_right_clolor));

        // Left panel (back icon) finishes the host activity; right panel (bind-card text) opens
        // the card binding screen.
        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View item, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {

                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BindInsuraceCardActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    // 加载DataCache
    void initWithCacheData() {
        if (getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            // The cache returns Object, so the value is cast to the card list without a check.
            mData = (List<InsuranceCardItem>) ZaDataCache.instance.getCacheData(phoneNumber, "MY_INSURANCE_LIST_PREFIX" + mTabType);
            if (((mData != null && !mData.isEmpty()) || mCert != null) && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

        }
    }


    // navigate to our store page
    void goToInsuranceStore() {
        Intent intent = new Intent();
        intent.putExtra("KEY_CATALOG_NAME", "app_list_policycard");
        intent.setClass(getActivity(), ProductCenterActivityV2.class);
        startActivity(intent);
    }

    /**
     * Footer holder; the footer layout's root must be a FrameLayout or the cast fails.
     */
    class MyFooterView extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;

        public MyFooterView(View itemView) {

            super(itemView);

            frameLayout = (FrameLayout) itemView;
        }
    }

    /**
     * Card row holder; the card layout's root must be a RelativeLayout or the cast fails.
     */
    class MyInsuraceView extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;

        public MyInsuraceView(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView;


        }
    }

    /**
     * Adapter for the card rows plus an optional footer row. It keeps its own copy of the tab
     * type, which onActivityCreated passes from the fragment.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes. Both card types inflate the same layout; binding uses the tab type to
         * decide which parts of the row are visible.
         */
        int TYPE_FOOTER = 2;
        int TYPE_UNUSE_DONATION = 3;
        int TYPE_USED_IINVALID = 4;
        int mTabType;

        public MyAdapter(int tabType) {
            mTabType = tabType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_FOOTER) {

                holder = new MyFooterView(layoutInflater.inflate(R.layout.my_policy_list_view_footer, parent, false));
            } else if (viewType == TYPE_USED_IINVALID) {
                holder = new MyInsuraceView(layoutInflater.inflate(R.layout.item_insurance_card, parent, false));
            } else if (viewType == TYPE_UNUSE_DONATION) {
                holder = new MyInsuraceView(layoutInflater.inflate(R.layout.item_insurance_card, parent, false));
            } else {
                // Any view type other than the three codes throws instead of returning a null
                // holder.
                throw new IllegalArgumentException("unknown tab type");
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The footer always shows the fixed no-more-cards text.
            if (holder instanceof MyFooterView) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                textView.setText(getResources().getText(R.string.no_more_insurance_card));
            } else if (holder instanceof MyInsuraceView) {

                ((TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_card)).setText(mData.get(position).cardName);
                ((TextView) holder.itemView.findViewById(R.id.tv_fight_insurance_card_count)).setText(mData.get(position).cardNum);
                ((TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_price)).setText(mData.get(position).cardPrice);


                ViewGroup bgGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insuranc_card_bg_group);
                TextView extraNameTxt = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_extraname_txt);
                // Each optional part of the row is set visible or gone on every bind, so a
                // recycled row does not keep a previous card's state.
                if (!Utils.isEmpty(mData.get(position).cardExtraName)) {
                    extraNameTxt.setVisibility(View.VISIBLE);
                    extraNameTxt.setText(mData.get(position).cardExtraName);
                } else {
                    extraNameTxt.setVisibility(View.GONE);
                }

                ViewGroup rldescGroup = (ViewGroup) holder.itemView.findViewById(R.id.rl_card_des);
                if (!Utils.isEmpty(mData.get(position).cardDescription)) {
                    rldescGroup.setVisibility(View.VISIBLE);
                    // The click listener reads the card again at click time, using the position
                    // captured when the row was bound.
                    rldescGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(mData.get(position).cardDescription);
                            EventManager.getInstance().setCustomPoint("tag:card_detail_open");
                        }
                    });
                } else {
                    rldescGroup.setVisibility(View.GONE);
                }
                ViewGroup optionGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insruance_card_unuse_optation_group);
                ViewGroup usedorinvalidOptionGroup = (ViewGroup) holder.itemView.findViewById(R.id.item_insruance_card_used_invald_group);
                // The background group is passed as the callback object, and downloadCallback
                // later sets the downloaded bitmap as its background.
                startDownloadImage(mData.get(position).backgroundUrl, bgGroup, MyInsuranceCardStubFragment.this);

                // Tabs 3 and 4 hide the buttons and show the info row when any of its three texts
                // is non-null; a null text is set as is.
                if (mTabType == 3 || mTabType == 4) {
                    optionGroup.setVisibility(View.GONE);

                    if (mData.get(position).extraInfo == null) {
                        usedorinvalidOptionGroup.setVisibility(View.GONE);
                    } else {
                        if (mData.get(position).extraInfo.leftInfo == null
                                && mData.get(position).extraInfo.midInfo == null
                                && mData.get(position).extraInfo.rightInfo == null) {
                            usedorinvalidOptionGroup.setVisibility(View.GONE);
                        } else {
                            usedorinvalidOptionGroup.setVisibility(View.VISIBLE);
                            ((TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_left)).setText(mData.get(position).extraInfo.leftInfo);
                            ((TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_mid)).setText(mData.get(position).extraInfo.midInfo);
                            ((TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_rgiht)).setText(mData.get(position).extraInfo.rightInfo);
                        }

                    }


                }

                // Tabs 1 and 2 hide the info row and show up to two buttons taken from the card's
                // button list.
                if (mTabType == 1 || mTabType == 2) {
                    usedorinvalidOptionGroup.setVisibility(View.GONE);

                    if (mData.get(position).buttonList != null && mData.get(position).buttonList.size() > 0) {
                        optionGroup.setVisibility(View.VISIBLE);
                        Button btnLeft = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_left);
                        if (mData.get(position).buttonList.size() > 0) {
                            btnLeft.setText(mData.get(position).buttonList.get(0).buttonName);

                            // A button status of "1" enables the button with the normal color; any
                            // other value disables it and shows the sub color.
                            if ("1".equals(mData.get(position).buttonList.get(0).buttonStatus)) {
                                btnLeft.setEnabled(true);
                                btnLeft.setTextColor(getResources().getColor(R.color.main_tab_text_normal_color));
                            } else {
                                btnLeft.setEnabled(false);
                                btnLeft.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                            }

                            btnLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mData.get(position).buttonList.get(0).gotoUrl != null) {
                                        JumpManager.getInstance(getActivity()).jump(mData.get(position).buttonList.get(0).gotoUrl);
                                    }
                                }
                            });
                        }
                        Button btnRight = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_right);
                        // The right button is reset to blank and disabled before it is filled, so
                        // a card with only one button shows an inactive right button.
                        btnRight.setText("");
                        btnRight.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                        btnRight.setEnabled(false);
                        if (mData.get(position).buttonList.size() > 1) {
                            btnRight.setText(mData.get(position).buttonList.get(1).buttonName);

                            if ("1".equals(mData.get(position).buttonList.get(1).buttonStatus)) {
                                btnRight.setEnabled(true);
                                btnRight.setTextColor(getResources().getColor(R.color.main_tab_text_normal_color));
                            } else {
                                btnRight.setEnabled(false);
                                btnRight.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                            }

                            btnRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mData.get(position).buttonList.get(1).gotoUrl != null) {
                                        JumpManager.getInstance(getActivity()).jump(mData.get(position).buttonList.get(1).gotoUrl);
                                    }
                                }
                            });
                        }
                    } else {
                        optionGroup.setVisibility(View.GONE);
                    }

                }

                // The whole row responds to clicks only on tab 3, where it opens the policy
                // detail.
                holder.itemView.findViewById(R.id.ll_fight_delay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTabType == 3) {
                            goToPolicyDetail(mData.get(position));
                        }

                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so there is no footer row then.
            if (mData == null || mData.size() == 0) {
                return 0;
            }
            // The footer row is added only when no more pages exist. For example, 15 cards with
            // mHasMore false give 16 rows, and position 15 is the footer.
            return mHasMore ? mData.size() : mData.size() + 1;//+1 for footer view
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last card is the footer. Every other row takes its type
            // from the tab: 1 and 2 give the unused/donation type, and all other values give the
            // used/invalid type.
            if (position == mData.size()) {
                return TYPE_FOOTER;
            }
            if (mTabType == 1 || mTabType == 2) {
                return TYPE_UNUSE_DONATION;
            }
            return TYPE_USED_IINVALID;

        }
    }


    @Override
    public void downloadCallback(String url, boolean isSuccess, Bitmap bitmap, Object object) {
        if (isSuccess) {
            if (object != null) {
                View view = (View) object;
                if (bitmap != null) {
                    view.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        }
    }

    /**
     * Only tab 4 changes opacity: half opacity while dimmed, full otherwise. It needs policyGroup
     * from onCreateView.
     */
    private void setWindowAlpha(boolean isDim) {

        if (mTabType == 4) {
            if (isDim) {
                policyGroup.setAlpha(0.5f);
            } else {
                policyGroup.setAlpha(1.0f);
            }
        }
    }


}
