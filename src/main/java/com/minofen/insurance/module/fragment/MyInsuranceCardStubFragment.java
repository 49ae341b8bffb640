/*
 * Shows one tab of the user's insurance cards as a paged list and lets the user pass cards on to
 * others through the share screen and a WeChat binding flow. The tab number arrives in the
 * fragment arguments and is used throughout: it picks the empty-list text, which buttons each card
 * shows, the cache key and which service replies this instance accepts. List pages are requested
 * through the module data service. Replies come back through eventCallback, which updates the
 * shared paging state (cardList, currentPage, nextPage, hasMore, requesting, resetPending) that
 * the adapter and the pull/push handlers also read. The Android lifecycle sets the order of work:
 * onCreate reads the tab, onCreateView builds the views, onActivityCreated attaches the adapters
 * and shows cached cards, and onResume reloads page 1 and takes up any pending WeChat
 * authorization result.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.widget.MyDropDialog;
import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.BindWeiXin;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.policy.insurance.card.data.InsuranceCardItem;
import com.minofen.policy.insurance.card.data.InsuranceCardListSumInfo;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyConstants;
import com.minofen.insurance.datatransaction.jsonbeans.policy.ShareInsuranceCard;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BindInsuraceCardActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.ProductCenterActivityV2;
import com.minofen.insurance.ui.activity.ShareActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.policy.insurance.card.view.NumberButton;
import com.minofen.insurance.wxapi.WXEntryActivity;

import com.minofen.insurance.navigation.CmsItemNavigator;
import com.za.tracker.EventTracker;

import java.util.List;

/**
 * Acts as the click listener for the bind-WeChat banner only, and as the image-download callback
 * for card backgrounds.
 */
public class MyInsuranceCardStubFragment extends FragmentBaseAll implements View.OnClickListener,ImageManager.ImageDownloadCallback {
    public static final String TAG = MyInsuranceCardStubFragment.class.getSimpleName();
    public static final String KEY_TAB_TYPE = "fragment_tab_type";
    /**
     * Filled from the user data in loadCachedCards whenever the user is logged in.
     */
    String acctInfoComplete;
    /**
     * 当前tab的类型，1表示未使用，2表示转赠，3表示已使用，4表示已失效
     */
    private int tabType;
    /**
     * 表格数据,滚动进行加载
     */
    private MyRefreshLayout refreshLayout;
    /**
     * 所有保单的卡片列表
     */
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> cardAdapter;
    private ViewGroup contentFrame;
    private RecyclerViewWrapAdapter footerWrapperAdapter;
    /**
     * Card rows shown by CardAdapter. Page 1 replaces this list with the service's list, later
     * pages append to it, and it may also come from the per-user cache.
     */
    private List<InsuranceCardItem> cardList;
    private InsuranceCardListSumInfo cardSumInfo;
    private View noDataView;
    private TextView noDataText;
    private View networkErrorView;
    private ZAConfirmDialog explanationDialog;
    private MyDropDialog donationDialog;
    /**
     * 无保单时提示语
     */
    public String noDataTips = "";
    private ViewGroup bindWxView;
    /**
     * WeChat token data from the token reply, later merged with nickname and head image before the
     * bind request is built.
     */
    private WXInfo wxInfo;
    /**
     * Card being passed on. Set when the donation dialog opens or when a single card is shared
     * directly, and read again when share replies and broadcasts arrive.
     */
    private InsuranceCardItem selectedCard;
    /**
     * Channel is one of "wx", "other" or "all" as set by the share buttons; the count is sent as
     * text; the operation number comes from the first share reply and is passed on later requests.
     */
    private String shareChannel, shareCount, shareOperationNo;
    /**
     * nextPage is the page being requested; currentPage only moves up to it when a list request
     * succeeds, so a failed page can be retried with the same nextPage.
     */
    private int currentPage = 1;
    private int nextPage = 1;
    private int pageSize = PolicyConstants.PAGE_SIZE;
    /**
     * False once a page comes back shorter than pageSize, empty or failed. It stops push-up
     * loading and makes the adapter add its "no more" footer row.
     */
    private boolean hasMore = true;
    /**
     * Guards against overlapping list requests. Set in requestCardList and cleared only when the
     * list reply (or a dropped reply under resetPending) is handled.
     */
    volatile boolean requesting = false;
    /**
     * Set when a reload from page 1 is asked for while a list request is in flight. The reply to
     * that request is then dropped and page 1 is requested instead.
     */
    private boolean resetPending = false;
    /**
     * When true, a successful WeChat bind goes on to offer a WeChat share of selectedCard. Set by
     * the donation dialog's WeChat button and cleared by the banner click.
     */
    private boolean shareAfterWxBind = false;

    /**
     * Shared by the refresh layout and the RecyclerViewWrapAdapter footer. Pull-down reloads from page 1,
     * and push-up loads the next page only when the last card is visible.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            reloadFromFirstPage();
        }

        @Override
        public void onPushUp() {
            LinearLayoutManager layoutManager;
            // Finds the last row on screen, so paging starts only once the user has scrolled to
            // the end of the loaded cards.
            int lastItem = (layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            loadNextPageIfLast(lastItem);
        }
    };

    /**
     * Stores the tab number in the arguments so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static MyInsuranceCardStubFragment newInstacne(int type) {
        MyInsuranceCardStubFragment fragment = new MyInsuranceCardStubFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to tab 1; any number other than 1 to 4 leaves noDataTips
            // empty.
            tabType = bundle.getInt(KEY_TAB_TYPE, 1);
            switch (tabType) {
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
            }
        }
        setLogPageChildItemName("" + tabType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_policy_sub, container, false);
        refreshLayout = (MyRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.mNoPushUp = false;
        refreshLayout.setDataRequestListener(dataRequest);
        recyclerView = (RecyclerView) refreshLayout.findViewById(R.id.my_policy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentFrame = (ViewGroup) contentView.findViewById(R.id.my_policy_framelayout);
        bindWxView = (ViewGroup) contentView.findViewById(R.id.bind_wx);
        bindWxView.setVisibility(View.GONE);
        bindWxView.setOnClickListener(this);
        // The bind-WeChat banner is shown only on tab 1, and only when user data exists and its
        // third-account types do not contain "1"; every other case leaves it hidden.
        if (tabType == 1) {
            UserData userData = getServiceDataMgr().getUserData();
            if (userData != null) {
                if ((userData.getThirdAccountTypes() == null) || (!userData.getThirdAccountTypes().contains("1"))) {
                    bindWxView.setVisibility(View.VISIBLE);
                } else {
                    bindWxView.setVisibility(View.GONE);
                }
            }
        } else {
            bindWxView.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Requests the next page only when the row passed in is the last card. For example, with 10
     * cards and currentPage 1, a last visible position of 9 requests page 2, while position 8 does
     * nothing. With hasMore false, the refresh indicator is closed at once.
     */
    void loadNextPageIfLast(int lastitem) {
        if (!hasMore) {
            refreshLayout.finishRefreshAfter(0);
            return;
        }
        if (cardList == null) {
            return;
        }
        int count = cardList.size();
        // An empty list never triggers paging, and requestCardList drops the call if another
        // request is still in flight.
        if (count > 0 && lastitem == count - 1) {
            nextPage = currentPage + 1;
            requestCardList(tabType, nextPage, pageSize);
        }
    }

    /**
     * Starts over from page 1. If a request is already running, it only marks resetPending, and
     * the reply handler then drops that reply and calls this method again.
     */
    void reloadFromFirstPage() {
        // Marked refreshing before the early return, so the layout counts as busy even while the
        // reload is deferred.
        refreshLayout.refreshing = true;
        if (requesting) {
            resetPending = true;
            return;
        }
        hasMore = true;
        currentPage = 1;
        nextPage = 1;
        requestCardList(tabType, nextPage, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dims tab 4 and shows progress while the fresh page 1 is loading; showCardList or
        // showNoData restores full opacity.
        setListTranslucent(true);
        showProgress(true);
        reloadFromFirstPage();
        // The WeChat authorization result is read on resume because it is delivered to
        // WXEntryActivity, not to this fragment. Only tab 1 acts on it.
        BaseResp wxResp = WXEntryActivity.getAuthResp();
        if (tabType == 1 && wxResp != null && wxResp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) wxResp;
            if (authResp != null && authResp.getType() == 1) {
                if (authResp.errCode == BaseResp.ErrCode.ERR_OK && (tabType == 1)) {
                    showProgress(true);
                    // Exchanges the authorization code for a token. The reply is handled by the
                    // eventId 116 branch, which clears the stored result on success so a later
                    // resume does not send the code again.
                    getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", ((SendAuth.Resp) wxResp).code);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        // Adapters are built here rather than in onCreateView because they depend on tabType and
        // on recyclerView being ready. The wrapper shares dataRequest so its footer can start
        // loading too.
        cardAdapter = new CardAdapter(tabType);
        footerWrapperAdapter = new RecyclerViewWrapAdapter(cardAdapter, getContext(), dataRequest);
        recyclerView.setAdapter(footerWrapperAdapter);
        // Shows the cached first page at once; the reload started in onResume replaces it later.
        loadCachedCards();
    }

    /**
     * Handles service replies and broadcasts for this tab. It returns true when the event is
     * consumed, and otherwise hands it to the base fragment. The do/while(false) lets each branch
     * use break to skip to the common return.
     */
    @Override
    public boolean eventCallback(int eventId, Object key, int errCode, String errMsg, Object result) {
        Log.i(TAG, "eventCallback");
        boolean ignoreFollowingHandlers = false;
        do {
            // List and share replies carry a String[] key: the request name first, then the tab
            // number as text. Replies for other tabs are dropped here and are not passed to the
            // base handler.
            if (eventId == 3028 && key instanceof String[]) {
                String[] user_data = (String[]) key;
                if (user_data == null || user_data.length < 2) {
                    break;
                }
                // An empty tab field leaves type at -1, and a non-numeric one ends handling, so
                // such replies only reach a fragment created with tab -1.
                int type = -1;
                if (!TextUtils.isEmpty(user_data[1])) {
                    try {
                        type = Integer.parseInt("" + user_data[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                if (type != tabType) {
                    break;
                }
                // A reload was asked for while this list request was running. Its data belongs to
                // a page that is no longer wanted, so it is discarded; requesting is cleared first
                // so the fresh page 1 request is not blocked.
                if (resetPending && "queryInsuranceCardList".equals(user_data[0])) {
                    resetPending = false;
                    requesting = false;
                    reloadFromFirstPage();
                    ignoreFollowingHandlers = true;
                    break;
                }
                showProgress(false);
                ignoreFollowingHandlers = true;
                if ("queryInsuranceCardList".equals(user_data[0])) {
                    if (errCode == 0) {
                        // Page number advances only on success. For example, nextPage 3 with
                        // currentPage 2 becomes currentPage 3 here.
                        currentPage = nextPage;
                        InsuranceCardListSumInfo cardListInfo = (InsuranceCardListSumInfo) result;
                        if (cardListInfo != null && cardListInfo.cardList != null) {
                            // A full page means there may be more. With a pageSize of 10, a reply
                            // of 10 cards keeps hasMore true, while 7 cards set it false and add
                            // the footer row.
                            hasMore = cardListInfo.cardList.size() >= pageSize;
                            if (currentPage == 1) {
                                // Page 1 takes the reply list itself; later pages append to it, so
                                // the adapter keeps reading one list.
                                cardList = cardListInfo.cardList;
                            } else {
                                cardList.addAll(cardListInfo.cardList);
                            }
                        } else {
                            // No list on page 1 empties what is shown, leading to the no-data
                            // view; no list on a later page just ends paging.
                            if (currentPage == 1) {
                                if (cardList != null) {
                                    cardList.clear();
                                }
                            } else {
                                hasMore = false;
                            }
                        }
                        // An empty or missing list after a successful reply shows the no-data view
                        // instead of the list.
                        if (cardAdapter != null && cardList != null && cardList.size() > 0) {
                            cardAdapter.notifyDataSetChanged();
                            footerWrapperAdapter.showFooter();
                            showCardList();
                        } else {
                            showNoData();
                        }
                        // Only page 1 is cached, under the user's phone number and the tab number,
                        // which is the same key loadCachedCards reads.
                        if (result != null && getServiceDataMgr().isUserLogined() && getServiceDataMgr().getUserData() != null) {
                            String phoK = getServiceDataMgr().getUserData().getPhoneNumber();
                            if (currentPage == 1) {
                                AppGlobals.dataCache.put(phoK, "MY_INSURANCE_LIST_PREFIX" + tabType, cardList);
                            }
                        }
                    } else {
                        // With cards already on screen a failure only shows a message and stops
                        // paging. With nothing shown it swaps in the network-error view, whose tap
                        // retries nextPage.
                        if (cardList != null && !cardList.isEmpty()) {
                            showResultInfo(errMsg);
                            hasMore = false;
                        } else {
                            showNetworkError();
                        }
                    }
                    // Runs for success and failure alike: clears the in-flight flag, closes the
                    // refresh indicator and sets the footer to match hasMore.
                    requesting = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.refreshing = false;
                    if (hasMore) {
                        footerWrapperAdapter.showFooter();
                    } else {
                        footerWrapperAdapter.hideFooter();
                    }
                    cardAdapter.notifyDataSetChanged();
                } else if ("sharePolicyCard".equals(user_data[0])) {
                    if (errCode == 0) {
                        ShareInsuranceCard.ShareCardResponse sharePolicyCardResponse = (ShareInsuranceCard.ShareCardResponse) result;
                        if (sharePolicyCardResponse != null) {
                            shareOperationNo = sharePolicyCardResponse.operationNo;
                            if (shareOperationNo != null) {
                                if ("wx".equals(shareChannel)) {
                                    requestShareCard(tabType, selectedCard.cardDefId, shareCount, shareOperationNo);
                                }
                                shareLocally(sharePolicyCardResponse.receiveUrl, sharePolicyCardResponse.shareTitle, sharePolicyCardResponse.shareDesc, sharePolicyCardResponse.sharePic, shareChannel);
                            }
                        }
                    } else {
                        showResultInfo(errMsg);
                    }
                }
                break;
            }
            // Handled only on tab 1. A successful reply is treated as WXInfo; when it has both an
            // access token and an openid, the user info is requested with them.
            if (eventId == 116) {
                if (tabType == 1) {
                    showProgress(false);
                    if (errCode == 0 && result != null) {
                        wxInfo = (WXInfo) result;
                        if (wxInfo != null && !StringUtils.isEmpty(wxInfo.getAccess_token()) && !StringUtils.isEmpty(wxInfo.getOpenid())) {
                            showProgress(true);
                            String key_string = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxInfo.getAccess_token() + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
                            getServiceDataMgr().getWXUserInfo(key_string, wxInfo.getAccess_token(), wxInfo.getOpenid());
                        }
                        // Cleared only on success, so a failed exchange leaves the stored
                        // authorization result for the next resume.
                        WXEntryActivity.clearAuthResp();
                    } else {
                        showResultInfo(errMsg);
                    }
                    ignoreFollowingHandlers = true;
                }
                break;
            } else if (eventId == 117) {
                if (tabType == 1) {
                    showProgress(false);
                    if (errCode == 0) {
                        if (result != null && wxInfo != null) {
                            wxInfo.setHeadimgurl(((WXInfo) result).getHeadimgurl());
                            wxInfo.setNickname(((WXInfo) result).getNickname());
                            if (!StringUtils.isEmpty(wxInfo.getAccess_token()) && !StringUtils.isEmpty(wxInfo.getOpenid())) {
                                BindWeiXin.BindWeiXinRequest req = new BindWeiXin.BindWeiXinRequest();
                                req.openId = wxInfo.getOpenid();
                                req.nickName = wxInfo.getNickname();
                                req.headPicUrl = wxInfo.getHeadimgurl();
                                ServiceManager.getInstance().sendRequest(req);
                                showProgress(true);
                            }
                        }
                    } else {
                        showResultInfo(errMsg);
                    }
                    ignoreFollowingHandlers = true;

                }
                break;
            } else if (result instanceof BindWeiXin.BindWeiXinResponse) {
                if (tabType == 1) {
                    showProgress(false);
                    if (errCode == 0) {
                        BindWeiXin.BindWeiXinResponse bindWXResponse = (BindWeiXin.BindWeiXinResponse) result;
                        if (bindWXResponse != null) {
                            getServiceDataMgr().updateTHData(wxInfo.getNickname(), wxInfo.getHeadimgurl());
                            showProgress(true);
                            bindWxView.setVisibility(View.GONE);
                            showResultInfo("微信绑定成功,+50积分");
                            // Reached when binding was started from the donation dialog's WeChat
                            // button. Confirming shares selectedCard through WeChat with the count
                            // chosen earlier.
                            if (shareAfterWxBind == true) {
                                final ZAConfirmDialog confirmDialog = new ZAConfirmDialog(getActivity(), "微信绑定成功", "选择微信好友转赠保险卡", "取消", "确定");
                                confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        shareChannel = "wx";
                                        requestShareCard(tabType, selectedCard.cardDefId, shareCount, null);
                                        confirmDialog.dismiss();
                                    }

                                    @Override
                                    public void doCancel() {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                    } else {
                        showResultInfo(errMsg);
                    }
                    ignoreFollowingHandlers = true;
                }
                break;
            } else if (118 == eventId) {
                if (tabType == 1) {
                    showProgress(false);
                    if (errCode == 0) {
                        showProgress(true);
                        getServiceDataMgr().getUserAccountInfo("");
                        UserData userData = getServiceDataMgr().getUserData();
                        if (userData != null) {
                            // Uses the WXInfo kept from the earlier WeChat steps.
                            if (TextUtils.isEmpty(userData.getNickName())) {
                                userData.setNickNameUserCenter(wxInfo.getNickname());
                            }
                            if (TextUtils.isEmpty(userData.getHeadPicUrl())) {
                                userData.setHeadPicUrl(wxInfo.getHeadimgurl());
                            }
                        }
                    } else {
                        showResultInfo(errMsg);
                    }
                    ignoreFollowingHandlers = true;
                }
                break;
            } else if (result instanceof ShareInsuranceCard.ShareCardResponse) {
                if (tabType != 1) {
                    break;
                }
                showProgress(false);
                if (errCode == 0) {
                    ShareInsuranceCard.ShareCardResponse sharePolicyCardResponse2 = (ShareInsuranceCard.ShareCardResponse) result;
                    if (sharePolicyCardResponse2 != null) {
                        shareOperationNo = sharePolicyCardResponse2.operationNo;
                        if (shareOperationNo != null) {
                            if ("wx".equals(shareChannel)) {
                                requestShareCard(tabType, selectedCard.cardDefId, shareCount, shareOperationNo);
                            }
                            shareLocally(sharePolicyCardResponse2.receiveUrl, sharePolicyCardResponse2.shareTitle, sharePolicyCardResponse2.shareDesc, sharePolicyCardResponse2.sharePic, shareChannel);
                        }
                    }
                } else {
                    showResultInfo(errMsg);
                }
            } else if (eventId == 302) {
                if (tabType == 1) {
                    ZABroadcastItem broadcastEvent = (ZABroadcastItem) key;
                    if (broadcastEvent != null) {
                        if ("BROADCAST_APP_SHARERESULT".equals(broadcastEvent.getItemID())) {
                            Bundle data2 = (Bundle) broadcastEvent.getItemValue();
                            AppLog.log(TAG, "share broadcast result  = SHARE_RESULT_REQUEST_CODE " + data2);
                            if (data2 != null) {
                                int channel = data2.getInt("share_result_channel", -1);
                                int result2 = data2.getInt("share_result_value", 0);
                                LocalShareData shareData = data2.getParcelable("local_share_data");
                                // For a result value of 2 the share screen is opened again for the
                                // reported channel, and the share request is sent again with the
                                // stored operation number.
                                if (result2 == 2) {
                                    shareData.actionMode = "1";
                                    shareData.typeSet = new int[]{channel};
                                    Intent it = new Intent();
                                    it.putExtra("local_share_data", shareData);
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    it.setClass(getActivity(), ShareActivity.class);
                                    getActivity().startActivity(it);
                                    requestShareCard(tabType, selectedCard.cardDefId, shareCount, shareOperationNo);
                                }
                            }

                        }
                        return true;
                    }
                }
            } else if (eventId == 108) {
                showProgress(false);
                if (errCode == 0) {
                    getServiceDataMgr().getUserData();
                } else {
                    showResultInfo(errMsg);
                }
                return true;
            }

            // Reached for events that no branch above consumed.
            ignoreFollowingHandlers = super.eventCallback(eventId, key, errCode, errMsg, result);
        } while (false);
        return ignoreFollowingHandlers;
    }

    /**
     * Only the bind banner uses this listener. It clears shareAfterWxBind so a bind started here
     * does not go on to offer a share.
     */
    @Override
    public void onClick(View v) {
        shareAfterWxBind = false;
        if (checkAPP("com.tencent.mm")) {
            startWeChatAuth();
        } else {
            showResultInfo("对不起，你未安装微信，请先安装微信");
        }
    }

    /**
     * Sends a WeChat authorization request for the user-info scope. The reply reaches
     * WXEntryActivity and is picked up in onResume.
     */
    private void startWeChatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),
                "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * 判断APP是否安装
     */
    public boolean checkAPP(String packName) {
        // Null or empty package names count as not installed.
        if ((packName != null) && !"".equals(packName)) {
            ApplicationInfo packageInfo = null;
            try {
                // A NameNotFoundException means the package is unknown, so the method returns
                // false; any ApplicationInfo found counts as installed.
                packageInfo = getActivity().getPackageManager().getApplicationInfo(packName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a new bottom dialog at full screen width each time, filled from the card, where the
     * user chooses how many copies to pass on and through which channel. Empty card fields leave
     * the layout's own texts in place.
     */
    private void showDonationDialog(final InsuranceCardItem item) {
        if (item == null) {
            return;
        }
        selectedCard = item;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        donationDialog = new MyDropDialog(getActivity(),
                R.layout.layout_insurance_card_donation, screenWidth);
        View contentview = donationDialog.getContentView();
        donationDialog.setCanceledOnTouchOutside(true);
        if (!TextUtils.isEmpty(item.cardExtraName)) {
            TextView insurance_card_extra_name = (TextView) (contentview.findViewById(R.id.tv_insurance_card_extra_name));
            insurance_card_extra_name.setText(item.cardExtraName);
        }
        if (!TextUtils.isEmpty(item.cardName)) {
            TextView insurance_card_name = (TextView) contentview.findViewById(R.id.tv_insurance_card__name);
            insurance_card_name.setText(item.cardName);
        }
        if (!TextUtils.isEmpty(item.cardNum)) {
            TextView insurance_card_count = (TextView) contentview.findViewById(R.id.tv_insurance_card_count);
            insurance_card_count.setText(item.cardNum);
        }
        final NumberButton numberButton = (NumberButton) contentview.findViewById(R.id.number_button);
        // The stock limit is cardNum without its last character. For example, "12" followed by one
        // unit character gives a maximum of 12.
        numberButton.setBuyMax(Integer.parseInt(item.cardNum.substring(0, item.cardNum.length() - 1)));
        numberButton.setOnLimitListener(new NumberButton.OnLimitListener() {
            @Override
            public void onInventoryLimit(int sign) {

            }

            @Override
            public void onBuyMaxLimit(int sign) {

            }
        });
        contentview.findViewById(R.id.btn_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "other" channel shares at once with the chosen count; shareLocally later
                // maps it to the multi-target share set.
                shareChannel = "other";
                shareCount = "" + numberButton.getNumber();
                requestShareCard(tabType, item.cardDefId, numberButton.getNumber() + "", null);
                donationDialog.dismiss();
            }
        });
        contentview.findViewById(R.id.btn_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChannel = "wx";
                shareCount = "" + numberButton.getNumber();
                // WeChat sharing needs a bound account. Without third-account type "1" the dialog
                // closes and authorization starts with shareAfterWxBind set; the share is offered
                // after the bind succeeds. If user data is null, the click does nothing and the
                // dialog stays open.
                if (getServiceDataMgr().getUserData() != null) {
                    if ((getServiceDataMgr().getUserData().getThirdAccountTypes() == null) || (!getServiceDataMgr().getUserData().getThirdAccountTypes().contains("1")))
                    {
                        donationDialog.dismiss();
                        //去绑定
                        if (checkAPP("com.tencent.mm")) {
                            shareAfterWxBind = true;
                            startWeChatAuth();
                        } else {
                            showResultInfo("对不起，你未安装微信，请先安装微信");
                        }
                    } else {
                        requestShareCard(tabType, item.cardDefId, numberButton.getNumber() + "", null);
                        donationDialog.dismiss();
                    }
                }

            }
        });
        donationDialog.show();

    }

    /**
     * Starts ShareActivity as a new task that is left out of recents. The channel picks the share
     * options: "wx" sets actionMode "1" with type 2, "other" sets shareMode "2" with types 3, 4
     * and 5, and anything else, such as "all", sets shareMode "2" with type 1.
     */
    private void shareLocally(String receiveUrl, String title, String desc, String imageUrl, String channel) {
        LocalShareData shareData = new LocalShareData();
        shareData.url = receiveUrl;
        shareData.title = title;
        shareData.desc = desc;
        shareData.imageUrl = imageUrl;
        if ("wx".equals(channel)) {
            shareData.actionMode = "1";
            shareData.typeSet = new int[]{2};
        } else if ("other".equals(channel)) {
            shareData.shareMode = "2";
            shareData.typeSet = new int[]{3, 4, 5};
        } else {
            shareData.shareMode = "2";
            shareData.typeSet = new int[]{1};
        }
        Intent it = new Intent();
        it.putExtra("local_share_data", shareData);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        it.setClass(getActivity(), ShareActivity.class);
        getActivity().startActivity(it);
    }

    /**
     * The reply comes back through eventCallback as the "sharePolicyCard" reply. A null operation
     * number marks the first step of a share.
     */
    private void requestShareCard(int tabType, String insuranceCardId, String cardCount, String operationNo) {
        getModuleDataServiceMgrVersion200().sharePolicyCard(tabType, insuranceCardId, cardCount, operationNo);
        showProgress(true);
    }

    /**
     * 权益说明
     */
    private void showExplainDialog(String detail) {
        // One dialog is created lazily and reused; each call resets its title, content and button,
        // and replaces the listener.
        if (explanationDialog == null) {
            explanationDialog = new ZAConfirmDialog(getContext());
        }
        explanationDialog.setTitleWithSize("说明", 15);
        explanationDialog.setContentStyled(detail, 13, 3);
        explanationDialog.setCancelTextWithColor("我知道了", getResources().getColor(R.color.green));
        explanationDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                explanationDialog.dismiss();
            }

            @Override
            public void doCancel() {

            }
        });
        explanationDialog.show();
    }


    /**
     * 显示网络错误提示
     */
    void showNetworkError() {
        // The error view is inflated and added next to the refresh layout on the first call, and
        // the refresh layout is hidden. Later calls only toggle visibility.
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
                    // Retries the page that failed (nextPage), and only when no request is in
                    // flight.
                    if (!requesting) {
                        showProgress(true);
                        requestCardList(tabType, nextPage, pageSize);
                    }
                }
            });

            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.GONE);
                if (refreshLayout.getParent() != null) {
                    ViewGroup p = (ViewGroup) refreshLayout.getParent();
                    p.addView(networkErrorView);
                }
            }
        }
    }

    /**
     * The no-data view is inflated and added once, next to the refresh layout, with the tab's tip
     * text and a button that opens the product center. Later calls only make it visible again.
     */
    void showNoData() {
        setListTranslucent(false);
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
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
                    ViewGroup p = (ViewGroup) refreshLayout.getParent();
                    p.addView(noDataView);
                }
            }
        }
    }

    /**
     * Hides both placeholder views and shows the list again, which undoes the swap done by
     * showNetworkError or showNoData.
     */
    void showCardList() {
        setListTranslucent(false);
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (refreshLayout != null)
            refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Single entry point for list requests. Calls made while one is in flight are dropped, not
     * queued, which is why reloads go through resetPending.
     */
    void requestCardList(int tabType, int nextPage, int pageSize) {
        if (!requesting) {
            requesting = true;
            getModuleDataServiceMgrVersion200().queryInsuranceCardList(tabType, nextPage, pageSize);
        }
    }

    /**
     * Binds cards from the fragment's cardList and adds a trailing footer row once hasMore is
     * false. The tab number it was built with picks the row view type and the buttons each row
     * shows.
     */
    class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The two card types inflate the same layout; only the footer type differs.
         */
        int footerViewType = 2;
        int delayCardViewType = 3;
        int unusedCardViewType = 4;

        int tabType;

        public CardAdapter(int tabType) {
            this.tabType = tabType;
        }

        /**
         * Unknown view types throw, so getItemViewType must return one of the three fields below.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == footerViewType) {
                View viewItem = inflater.inflate(R.layout.my_policy_list_view_footer, parent,
                        false);
                holder = new FooterViewHolder(viewItem);
            } else if (viewType == unusedCardViewType) {
                View viewItem = inflater.inflate(R.layout.item_insurance_card, parent,
                        false);
                holder = new CardViewHolder(viewItem);
            } else if (viewType == delayCardViewType) {
                View viewItem = inflater.inflate(R.layout.item_insurance_card, parent,
                        false);
                holder = new CardViewHolder(viewItem);

            } else {
                throw new IllegalArgumentException("unknown tab type");
            }
            return holder;
        }

        /**
         * Rows are recycled, so every optional part is set both ways (shown or hidden, enabled or
         * disabled) to clear state left over from the card bound before.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.my_policy_info_text);
                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
                // The bottom margin keeps the "no more cards" text clear of the screen edge.
                lp.setMargins(0, 0, 0, 150);
                textView.setLayoutParams(lp);
                textView.setText(getResources().getText(R.string.no_more_insurance_card));
            } else if (holder instanceof CardViewHolder) {
                if (cardList == null)
                    return;

                TextView insurance_card_name = (TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_card);
                if (!StringUtils.isEmpty(cardList.get(position).cardName)) {
                    insurance_card_name.setText(cardList.get(position).cardName);
                }

                TextView insurance_card_count = (TextView) holder.itemView.findViewById(R.id.tv_fight_insurance_card_count);
                if (!StringUtils.isEmpty(cardList.get(position).cardNum)) {
                    insurance_card_count.setText(cardList.get(position).cardNum);
                }
                TextView insurance_card_price = (TextView) holder.itemView.findViewById(R.id.tv_fight_delay_insurance_price);
                if (!StringUtils.isEmpty(cardList.get(position).cardPrice)) {
                    insurance_card_price.setText(cardList.get(position).cardPrice);
                }
                ViewGroup item_insuranc_card_bg = (ViewGroup) holder.itemView.findViewById(R.id.item_insuranc_card_bg_group);
                TextView item_insurance_card_extraname_txt = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_extraname_txt);
                if (!StringUtils.isEmpty(cardList.get(position).cardExtraName)) {
                    item_insurance_card_extraname_txt.setVisibility(View.VISIBLE);
                    item_insurance_card_extraname_txt.setText(cardList.get(position).cardExtraName);
                } else {
                    item_insurance_card_extraname_txt.setVisibility(View.GONE);
                }

                ViewGroup rl_card_des = (ViewGroup) holder.itemView.findViewById(R.id.rl_card_des);
                if (!StringUtils.isEmpty(cardList.get(position).cardDescription)) {
                    rl_card_des.setVisibility(View.VISIBLE);
                    rl_card_des.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getAdapterPosition();
                            showExplainDialog(cardList.get(position).cardDescription);
                            EventTracker.getInstance().onEvent("tag:card_detail_open");
                        }
                    });
                } else {
                    rl_card_des.setVisibility(View.GONE);
                }

                final ViewGroup item_insruance_card_unuse_optation_group = (ViewGroup) holder.itemView.findViewById(R.id.item_insruance_card_unuse_optation_group);
                ViewGroup item_insruance_card_used_invald_group = (ViewGroup) holder.itemView.findViewById(R.id.item_insruance_card_used_invald_group);
                // Restores the layout's default background first, then tags the view with this
                // card's URL so downloadCallback can reject an image meant for a card bound
                // earlier.
                item_insuranc_card_bg.setBackground(((CardViewHolder) holder).defaultCardBg);
                item_insuranc_card_bg.setTag(cardList.get(position).backgroundUrl);
                startDownloadImage(cardList.get(position).backgroundUrl, item_insuranc_card_bg, MyInsuranceCardStubFragment.this);
                // Used and expired tabs hide the action buttons and show the left/mid/right info
                // strip when at least one of its texts is present.
                if (tabType == 3 || tabType == 4) {
                    item_insruance_card_unuse_optation_group.setVisibility(View.GONE);
                    if (cardList.get(position).extraInfo != null) {
                        if (cardList.get(position).extraInfo.leftInfo != null || cardList.get(position).extraInfo.midInfo != null || cardList.get(position).extraInfo.rightInfo != null) {
                            item_insruance_card_used_invald_group.setVisibility(View.VISIBLE);
                            TextView item_insurance_card_info_left = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_left);
                            item_insurance_card_info_left.setText(cardList.get(position).extraInfo.leftInfo);
                            TextView item_insurance_card_info_mid = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_mid);
                            item_insurance_card_info_mid.setText(cardList.get(position).extraInfo.midInfo);
                            TextView item_insurance_card_info_rgiht = (TextView) holder.itemView.findViewById(R.id.item_insurance_card_info_rgiht);
                            item_insurance_card_info_rgiht.setText(cardList.get(position).extraInfo.rightInfo);
                        } else {
                            item_insruance_card_used_invald_group.setVisibility(View.GONE);
                        }
                    } else {
                        item_insruance_card_used_invald_group.setVisibility(View.GONE);
                    }

                }
                // Unused and donation tabs hide the info strip and show up to two buttons from
                // buttonList; a button is enabled only when its status is "1".
                if (tabType == 1 || tabType == 2) {
                    item_insruance_card_used_invald_group.setVisibility(View.GONE);
                    if (cardList.get(position).buttonList != null && cardList.get(position).buttonList.size() > 0) {
                        item_insruance_card_unuse_optation_group.setVisibility(View.VISIBLE);
                        final Button item_insurance_card_btn_left = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_left);
                        if (cardList.get(position).buttonList.size() > 0) {
                            item_insurance_card_btn_left.setText(cardList.get(position).buttonList.get(0).buttonName);
                            if ("1".equals(cardList.get(position).buttonList.get(0).buttonStatus)) {
                                item_insurance_card_btn_left.setEnabled(true);
                                item_insurance_card_btn_left.setTextColor(getResources().getColor(R.color.main_tab_text_normal_color));
                            } else {
                                item_insurance_card_btn_left.setEnabled(false);
                                item_insurance_card_btn_left.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                            }
                            item_insurance_card_btn_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = holder.getAdapterPosition();
                                    if (cardList.get(position).buttonList.get(0).gotoUrl != null)
                                        CmsItemNavigator.with(getActivity()).open((Object) cardList.get(position).buttonList.get(0).gotoUrl, false).start();

                                }
                            });
                        }

                        // The right button is first reset to blank and disabled, so a card with
                        // only one button does not keep the label or state of a recycled row.
                        Button item_insurance_card_btn_right = (Button) holder.itemView.findViewById(R.id.item_insurance_card_btn_right);
                        item_insurance_card_btn_right.setText("");
                        item_insurance_card_btn_right.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                        item_insurance_card_btn_right.setEnabled(false);
                        if (cardList.get(position).buttonList.size() > 1) {
                            item_insurance_card_btn_right.setText(cardList.get(position).buttonList.get(1).buttonName);
                            if ("1".equals(cardList.get(position).buttonList.get(1).buttonStatus)) {
                                item_insurance_card_btn_right.setEnabled(true);
                                item_insurance_card_btn_right.setTextColor(getResources().getColor(R.color.main_tab_text_normal_color));
                            } else {
                                item_insurance_card_btn_right.setEnabled(false);
                                item_insurance_card_btn_right.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                            }

                            item_insurance_card_btn_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = holder.getAdapterPosition();
                                    // Click handlers read the adapter position when tapped, not at
                                    // bind time, so they act on the card that is in the row now.
                                    if (cardList.get(position).buttonList.get(1).gotoUrl != null)
                                        if (tabType == 1) {
                                            // On tab 1 the right button passes cards on. A count
                                            // above 1 (for example "3" plus one unit character)
                                            // opens the donation dialog, while a count of 1 or
                                            // less is shared directly as one card on the "all"
                                            // channel. Other tabs open the button's link.
                                            if (!StringUtils.isEmpty(cardList.get(position).cardNum) && (Integer.parseInt(cardList.get(position).cardNum.substring(0, cardList.get(position).cardNum.length() - 1)) > 1)) {

                                                showDonationDialog(cardList.get(position));
                                            } else if (!StringUtils.isEmpty(cardList.get(position).cardNum)) {
                                                shareChannel = "all";
                                                shareCount = "1";
                                                selectedCard = cardList.get(position);
                                                requestShareCard(tabType, cardList.get(position).cardDefId, "1", null);
                                            }


                                        } else
                                            CmsItemNavigator.with(getActivity()).open((Object) cardList.get(position).buttonList.get(1).gotoUrl, false).start();

                                }
                            });

                        }

                    } else {
                        item_insruance_card_unuse_optation_group.setVisibility(View.GONE);
                    }
                }

                // Tapping the card body opens the policy detail only on tab 3.
                holder.itemView.findViewById(R.id.ll_fight_delay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (tabType == 3) {
                            openPolicyDetail(cardList.get(position));
                        }
                    }
                });
            }
        }

        /**
         * Zero rows when there are no cards. When hasMore is false, one extra row is added for the
         * footer: 10 cards give 11 rows, and position 10 becomes the footer.
         */
        @Override
        public int getItemCount() {
            return cardList == null || cardList.size() == 0 ? 0 : (hasMore ? cardList
                    .size() : cardList.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Position equal to the card count is the footer slot, which only exists when hasMore
            // is false; every other position is a card.
            return position == cardList.size() ? footerViewType
                    : (tabType == 1 || tabType == 2) ? delayCardViewType
                    : unusedCardViewType;
        }
    }

    /**
     * Passes the card's policy id and type to the detail screen.
     */
    void openPolicyDetail(InsuranceCardItem insuranceCardItem) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PolicyDetailActivityV2.class);
        intent.putExtra("policyId", insuranceCardItem.policyId);
        intent.putExtra("policyType", insuranceCardItem.policyType);
        startActivity(intent);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        android.graphics.drawable.Drawable defaultCardBg;

        public CardViewHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView;
            // Saves the layout's own background when the holder is created, before any downloaded
            // image replaces it, so binding can put it back.
            defaultCardBg = itemView.findViewById(R.id.item_insuranc_card_bg_group).getBackground();
        }
    }

    /**
     * The left panel finishes the activity and the right panel opens the bind-card screen.
     */
    private void setupActionBar() {
        ActionBarPanel.BasePanelAdapter leftActions = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftActions.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);
        ActionBarPanel.BasePanelAdapter rightActions = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightActions.addPanel(null, getString(R.string.binding_card), getResources()
                        .getColor(R.color.topbar_right_clolor)
        );
        setActionBarPanel(leftActions, rightActions,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(
                            ActionBarPanel.PanelSide panel,
                            ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                        if (panel == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        } else if (panel == ActionBarPanel.PanelSide.RIGHT) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BindInsuraceCardActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }
        );
    }

    /**
     * Reads the page-1 list cached under the user's phone number and the tab number, the same key
     * used when a page 1 reply is stored. Nothing is read when the user is not logged in.
     */
    void loadCachedCards() {
        if (getServiceDataMgr().isUserLogined()) {
            acctInfoComplete = getServiceDataMgr().getUserData().getAcctInfoComplete();
            String phoK = getServiceDataMgr().getUserData().getPhoneNumber();
            cardList = (List<InsuranceCardItem>) AppGlobals.dataCache.get(phoK, "MY_INSURANCE_LIST_PREFIX" + tabType);
            // Redraws only when there is something to show and the adapter already exists.
            if ((cardList != null && !cardList.isEmpty() || cardSumInfo != null) && cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the product center at the catalog named for policy cards.
     */
    void openProductCenter() {
        Intent intent = new Intent();
        intent.putExtra("KEY_CATALOG_NAME", "app_list_policycard");
        intent.setClass(getActivity(),
                ProductCenterActivityV2.class);
        startActivity(intent);
    }

    /**
     * The view to paint is passed as ext. Failed downloads, null bitmaps and views without a tag
     * leave the default background in place.
     */
    @Override
    public void downloadCallback(String uri, boolean succ, Bitmap bmp, Object ext) {
        if (!succ || ext == null) {
            return;
        }
        View itemView = (View) ext;
        Object tag = itemView.getTag();
        // The view may have been rebound to another card while the image loaded; a tag that no
        // longer equals this URL means the image is stale and is dropped.
        if (tag == null || !tag.equals(uri)) {
            return;
        }
        if (bmp != null) {
            itemView.setBackground(new BitmapDrawable(getResources(), bmp));
        }
    }


    /**
     * Only tab 4 changes opacity: half while loading, full once the list or the no-data view is
     * shown.
     */
    private void setListTranslucent(boolean translucent) {
        if(tabType == 4) {
            if (translucent) {
                contentFrame.setAlpha(0.5f);
            } else {
                contentFrame.setAlpha(1f);
            }
        }
    }
}
