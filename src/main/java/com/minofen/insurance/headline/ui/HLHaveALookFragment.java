/*
 * Runs the look tab of the headline feed: a header holding a subscription tip and a hot-article
 * block of up to five items, a row of label tabs, and a floating subscribe bar that appears while
 * the list scrolls. Lifecycle and refresh hooks lead into requestDirectoryData, which throttles
 * calls, fetches the label tabs through requestPage and checks subscriptions through showProgress.
 * subscribeLiveEvent separately fetches hot articles, which bindHot72 draws and caches under the
 * key hl_hot_72 for restoreCache. The header views are found only in onLayoutReady, so bindHot72
 * and the tip methods return early until it has run. labelCode and selectedTab are shared by the
 * tab row, the subscription check and the floating bar, and most methods begin with a PatchProxy
 * check that can replace their body.
 */
package com.minofen.insurance.headline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HL72HotAdapter;
import com.minofen.insurance.headline.adapter.HlLookTabAdapter;
import com.minofen.insurance.headline.data.HL72HotBean;
import com.minofen.insurance.headline.data.HlArtListBizContent;
import com.minofen.insurance.headline.data.HlExposedBean;
import com.minofen.insurance.headline.data.HlLookTabResponse;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** 看一看 */
public class HLHaveALookFragment extends HeadlineBaseFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever such a call reports
     * isSupported, the method returns at once, with the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound by HLHaveALookFragment_ViewBinding. onScrolledPastThreshold shows it, and it is hidden
     * again by a tab switch, a successful subscribe or a dismiss.
     */
    @BindView(R.id.layout_hl_sub_float)
    View subFloatView;

    /**
     * Set only after every step of dispatchOnPause has succeeded; until then dispatchOnStop does
     * not refresh.
     */
    private boolean loaded = false;
    /**
     * Time in milliseconds of the last call to requestDirectoryData that was let through. Starting
     * at 0 means the first call always passes.
     */
    private long lastRefreshTime = 0;

    private View subTipsView; //订阅tips
    private View hot72Container; //72小时熱文容器
    private View hot72TitleView; //72小时熱文title区域
    private View hot72MoreView; //72小时熱文更多按钮
    private RecyclerView hot72Recycler; //72小时熱文列表
    private View recTitleView;

    /**
     * Once the user dismisses the tip, showSubTips(true) no longer shows it for the life of this
     * fragment instance.
     */
    private boolean tipsDismissed = false;
    /**
     * The tab whose code matches labelCode. It is set by showLookTabs and onTabClick and read by
     * the floating subscribe bar.
     */
    private HlLookTabResponse.LookTabItem selectedTab;

    /**
     * Created on the first call to bindHot72 and reused after that.
     */
    HL72HotAdapter hot72Adapter;

    /**
     * Article ids already reported by appendItems, so each id is reported at most once per
     * fragment instance.
     */
    HashSet<String> exposedIds = new HashSet<>();

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from dispatchVisibilityChange, which builds a HomeNewsApi, and the
        // casts to HomeNewsApi throughout this class rely on that.
        return dispatchVisibilityChange();
    }

    public static HLHaveALookFragment newInstance(ZXDrectoryDto dto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {dto}, null, changeQuickRedirect, true, 3053,
            new Class[] {ZXDrectoryDto.class}, HLHaveALookFragment.class);
        if (result.isSupported) {
            return (HLHaveALookFragment)result.result;
        }
        HLHaveALookFragment fragment = new HLHaveALookFragment();
        fragment.directory = dto;
        return fragment;
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the cached hot list is drawn first so the block has content at once, then
        // tabs and subscriptions are requested, then live hot articles. An exception skips the
        // rest and leaves loaded false.
        try {
            super.dispatchOnPause();
            restoreCache();
            requestDirectoryData();
            subscribeLiveEvent();
            loaded = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        // This refreshes only after a successful dispatchOnPause, and the 50 ms throttle drops a
        // refresh that follows too closely.
        if (loaded) {
            requestDirectoryData();
        }
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated resume calls within 50 ms of each other are dropped by requestDirectoryData.
        requestDirectoryData();
    }

    @Override
    public int getLayoutId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3057, new Class[0],
            Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        }
        return super.getLayoutId();
    }

    @Override
    public HomeNewsApi dispatchVisibilityChange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3058, new Class[0],
            HomeNewsApi.class);
        if (result.isSupported) {
            return (HomeNewsApi)result.result;
        }
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These are assigned before super.initViews() runs, so whatever the base setup does with
        // them sees RECOMMEND and APP02.
        labelCode = "RECOMMEND"; // 默认选中推荐
        columnCode = "APP02"; // 默认栏目
        super.initViews();
    }

    @Override
    public void onAdapterAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3060, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        top_view_container.setVisibility(View.VISIBLE);

        // Inflated without attaching and then added by hand; it holds recycler_look_tab, which
        // showLookTabs looks up later.
        View topView =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_rec_top_view, top_view_container, false);
        top_view_container.addView(topView);
    }

    @Override
    public void onLayoutReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // recycler_view is passed only as the parent for layout parameters. The header is attached
        // through adapter.setHeaderView, and the fields below stay null until this method runs.
        placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_look_header, recycler_view, false);

        shareView = placeholderView.findViewById(R.id.layout_hl_share_banner);
        subTipsView = placeholderView.findViewById(R.id.layout_hl_sub_tips);
        hot72Container = placeholderView.findViewById(R.id.layout_hot_72);
        hot72Recycler = placeholderView.findViewById(R.id.hot_72_recycler);
        hot72MoreView = placeholderView.findViewById(R.id.hot_72_more);
        hot72TitleView = placeholderView.findViewById(R.id.hot_72_title);
        recTitleView = placeholderView.findViewById(R.id.rec_title);

        adapter.setHeaderView(placeholderView);
    }

    /** 加载看一看列表tabs */
    private void requestPage() {
        // Fetches the label tabs for channelCode. Only an HlLookTabResponse reaches showLookTabs,
        // and onNoData leaves the current tabs untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HomeNewsApi)presenter).getLookTab(channelCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int type, Object data) {
                if (PatchProxy
                    .proxy(new Object[] {new Integer(type), data}, this, changeQuickRedirect, false, 3077,
                        new Class[] {int.class, Object.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                if (data instanceof HlLookTabResponse) {
                    HlLookTabResponse response = (HlLookTabResponse)data;
                    showLookTabs(response);
                }
            }

            @Override
            public void onNoData(int type, ResponseBase errorBody) {

            }
        });
    }

    private void showLookTabs(HlLookTabResponse data) {
        if (PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 3063,
            new Class[] {HlLookTabResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The container may not exist yet when a response arrives, so the reply is ignored in that
        // case.
        if (top_view_container == null) {
            return;
        }
        // A missing or empty result hides the whole tab row instead of showing an empty strip.
        if (data == null || data.result == null || data.result.size() == 0) {
            top_view_container.setVisibility(View.GONE);
            return;
        }

        top_view_container.setVisibility(View.VISIBLE);

        // The layout manager and adapter are rebuilt on every response, so each refresh replaces
        // the row completely.
        RecyclerView tabRecycler = top_view_container.findViewById(R.id.recycler_look_tab);
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        List<HlLookTabResponse.LookTabItem> list = new ArrayList<>();
        for (HlLookTabResponse.LookTabItem item : data.result) {
            // Items with a blank code or name are dropped, and so is HOT. For example, with
            // labelCode RECOMMEND and the result [RECOMMEND, HOT, X], the row becomes [RECOMMEND
            // (selected), X].
            if (!StringUtils.isBlank(item.code) && !StringUtils.isBlank(item.name) && !"HOT".equals(item.code)) {
                item.isSelected = labelCode.equals(item.code);
                if (item.isSelected) {
                    selectedTab = item;
                    // The bar is only ever hidden here, never shown: if it is already visible, it
                    // is hidden once the selected tab is subscribed.
                    if (subFloatView.getVisibility() == View.VISIBLE) {
                        subFloatView.setVisibility(item.subscribe ? View.GONE : View.VISIBLE);
                    }
                }
                list.add(item);
            }
        }

        HlLookTabAdapter lookAdapter = new HlLookTabAdapter(getContext(), list);
        // The lambda captures the filtered list and this adapter, so click indices refer to the
        // filtered list and not to data.result.
        lookAdapter.setListener((index, view) -> onTabClick(list, lookAdapter, index, view));
        tabRecycler.setAdapter(lookAdapter);
        tabRecycler.setNestedScrollingEnabled(false);
        tabRecycler.setFocusableInTouchMode(false);
    }

    private void onTabClick(List<HlLookTabResponse.LookTabItem> list, HlLookTabAdapter adapter, int index, Object view) {
        if (PatchProxy
            .proxy(new Object[] {list, adapter, new Integer(index), view}, this, changeQuickRedirect, false, 3076,
                new Class[] {List.class, HlLookTabAdapter.class, int.class, Object.class}, Void.TYPE)
            .isSupported) {
            return;
        }
        // An index past the end of the list is ignored.
        if (index > list.size() - 1) return;

        String id = list.get(index).code;
        if (id.equals(labelCode)) return; // 点中相同的不反应

        labelCode = id; // 重新赋值labelCode
        selectedTab = list.get(index); // 重新赋值selectedTab
        // The bar is hidden on a switch; onScrolledPastThreshold may show it again for the new
        // tab.
        subFloatView.setVisibility(View.GONE);

        AppLogger.getInstance().logTrace("AppToutiao_Recommend_" + id + "Tab_3.8.1");
        // Exactly one item is flagged as selected before setData redraws the row.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelected = i == index;
        }
        adapter.setData(list);
        // This runs after labelCode is reassigned, so the reload and the subscription check both
        // use the new label.
        refreshFromStart();
        onTabChanged(labelCode);
    }

    private void onTabChanged(String labelCode) {
        if (PatchProxy.proxy(new Object[] {labelCode}, this, changeQuickRedirect, false, 3064, new Class[] {String.class},
            Void.TYPE).isSupported) {
            return;
        }
        // Only RECOMMEND re-runs the subscription check. Any other tab simply hides the tip.
        if ("RECOMMEND".equals(labelCode)) {
            showProgress();
        } else {
            setSubTipsVisible(false);
        }
    }

    private void requestDirectoryData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For example, with lastRefreshTime at 1000, a call at 1030 is dropped (a gap of 30 ms is
        // under 50), while a call at 1060 passes and becomes the new lastRefreshTime.
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime < 50) return;
        lastRefreshTime = now;

        requestPage();
        // showProgress does nothing unless the RECOMMEND tab is selected.
        showProgress();
    }

    private void showProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This queries the tabs under ZXDrectoryDto.CODE_SUB to decide whether to show the
        // subscription tip.
        if (!labelCode.equals("RECOMMEND")) return;

        ((HomeNewsApi)presenter).getLookTab(ZXDrectoryDto.CODE_SUB, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int type, Object data) {
                if (PatchProxy
                    .proxy(new Object[] {new Integer(type), data}, this, changeQuickRedirect, false, 3078,
                        new Class[] {int.class, Object.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                if (data instanceof HlLookTabResponse) {
                    HlLookTabResponse response = (HlLookTabResponse)data;
                    // The tip is shown when the result is empty or holds only SUBSCRIBE_ALL. For
                    // example, [SUBSCRIBE_ALL] shows it, while [SUBSCRIBE_ALL, X] hides it. A
                    // reply of any other type changes nothing.
                    if (response.result == null
                        || response.result.size() == 0
                        || (response.result.size() == 1 && "SUBSCRIBE_ALL".equals(response.result.get(0).code))) {
                        showSubTips(true);
                    } else {
                        showSubTips(false);
                    }
                }
            }

            @Override
            public void onNoData(int type, ResponseBase errorBody) {
                if (PatchProxy
                    .proxy(new Object[] {new Integer(type), errorBody}, this, changeQuickRedirect, false, 3079,
                        new Class[] {int.class, ResponseBase.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                // On a failed query the tip is hidden rather than left in its last state.
                showSubTips(false);
            }
        });
    }

    private void showSubTips(boolean visible) {
        if (PatchProxy.proxy(new Object[] {new Byte(visible ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false,
            3067, new Class[] {boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (subTipsView == null) {
            return;
        }
        // Each visible call re-registers the listeners, and setOnClickListener replaces the
        // previous ones, so they never pile up.
        if (visible) {
            // A dismissed tip stays hidden even when the server says it should be shown.
            if (tipsDismissed)
                return;
            setSubTipsVisible(true);
            subTipsView.findViewById(R.id.sub_btn).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3080,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ((HomeNewsApi)presenter).getSubscribeStatus(new DataCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDataBack(int type, Object data) {
                            if (PatchProxy
                                .proxy(new Object[] {new Integer(type), data}, this, changeQuickRedirect,
                                    false, 3081, new Class[] {int.class, Object.class}, Void.TYPE)
                                .isSupported) {
                                return;
                            }
                            if (data instanceof HlSubscribeResponse) {
                                // The dialog gets the presenter so it can subscribe through it. On
                                // success the tip hides and a toast appears; on failure only the
                                // toast appears.
                                HlSubscribeDialog.getInstance().showSubscribeDialog(
                                    getActivity(),
                                    (HlSubscribeResponse)data,
                                    null,
                                    (HomeNewsApi)presenter,
                                    new HlSubscribeDialog.SubscribeCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onSuccess() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                                false, 3083, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            setSubTipsVisible(false);
                                            ToastUtils.showToastRes(R.string.subscribe_success);
                                        }

                                        @Override
                                        public void onFailure() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                                false, 3084, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            ToastUtils.showToastRes(R.string.subscribe_fail);
                                        }
                                    });
                            }
                        }

                        @Override
                        public void onNoData(int type, ResponseBase errorBody) {
                            if (PatchProxy.proxy(new Object[] {new Integer(type), errorBody}, this,
                                changeQuickRedirect, false, 3082,
                                new Class[] {int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // If the subscribe status cannot be loaded, the tip is hidden and no
                            // dialog opens.
                            setSubTipsVisible(false);
                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            View.OnClickListener dismissListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3085,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The flag is set before hiding, so later calls to showSubTips(true) return
                    // early.
                    tipsDismissed = true;
                    setSubTipsVisible(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            // Both the delete icon and the empty_click area dismiss the tip in the same way.
            subTipsView.findViewById(R.id.img_tips_delete).setOnClickListener(dismissListener);
            subTipsView.findViewById(R.id.empty_click).setOnClickListener(dismissListener);
        } else {
            setSubTipsVisible(false);
        }
    }

    private void setSubTipsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[] {new Byte(visible ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false,
            3068, new Class[] {boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (subTipsView == null) {
            return;
        }
        // GONE takes the tip out of the header's layout, instead of leaving an empty gap as
        // INVISIBLE would.
        subTipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void restoreCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isCache is true, so cached items are drawn but never reported as exposed. A missing
        // cache entry that is not a NewsListInfo hides the block.
        bindHot72((NewsListInfo)SpHelper.getObject("hl_hot_72", NewsListInfo.class), true);
    }

    //加载热点72小时事件
    void subscribeLiveEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long time = System.currentTimeMillis();
        // The signature is computed from the same values placed in biz below, with the same time
        // that is passed to getArtList, so changing any of them means changing both.
        String sign = ((HomeNewsApi)presenter).signLocationPage(channelCode, "APP03", "2", 1, 10, time, "HOT");
        HlArtListBizContent biz = new HlArtListBizContent();
        biz.directoryCode = channelCode;
        biz.ccode = "APP03";
        biz.labelCategoryCode = "HOT";
        biz.locationType = "2";
        biz.pageNum = 1;
        biz.pageSize = 10;
        ((HomeNewsApi)presenter).getArtList(0, time, sign, biz, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int type, Object data) {
                if (PatchProxy
                    .proxy(new Object[] {new Integer(type), data}, this, changeQuickRedirect, false, 3086,
                        new Class[] {int.class, Object.class}, Void.TYPE)
                    .isSupported) {
                    return;
                }
                // The block is drawn before the raw response is cached, and restoreCache later
                // reads it back as a NewsListInfo. onNoData keeps whatever is already shown.
                bindHot72(data, false);
                SpHelper.putObject("hl_hot_72", data);
            }

            @Override
            public void onNoData(int type, ResponseBase errorBody) {

            }
        });
    }

    void bindHot72(Object data, boolean isCache) {
        if (PatchProxy.proxy(new Object[] {data, new Byte(isCache ? (byte)1 : (byte)0)}, this, changeQuickRedirect,
            false, 3071, new Class[] {Object.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens before onLayoutReady has found the header views.
        if (hot72Recycler == null) return;
        if (hot72Adapter == null) {
            hot72Recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            hot72Adapter = new HL72HotAdapter(getContext(), null);
            hot72Recycler.setAdapter(hot72Adapter);
        }

        if (data instanceof NewsListInfo) {
            NewsListInfo listData = (NewsListInfo)data;
            // An empty or missing list hides both the hot block and the recommendation title below
            // it.
            if (listData.result == null || listData.result.list == null || listData.result.list.size() == 0) {
                hot72Container.setVisibility(View.GONE);
                recTitleView.setVisibility(View.GONE);
                return;
            }
            // toHotBeans may return fewer items than it was given, so the result is checked again.
            List<HL72HotBean> list = ((HomeNewsApi)presenter).toHotBeans(listData.result.list);

            if (list == null || list.size() == 0) {
                hot72Container.setVisibility(View.GONE);
                recTitleView.setVisibility(View.GONE);
                return;
            }
            hot72Container.setVisibility(View.VISIBLE);
            recTitleView.setVisibility(View.VISIBLE);

            // At most five items are shown. For example, 8 beans show the first 5, while 3 beans
            // show all 3.
            hot72Adapter.replaceData(list.size() > 5 ? list.subList(0, 5) : list);
            // Only live data counts as exposure; cached data was already reported when it was
            // first fetched.
            if (!isCache) {
                appendItems(list.size() > 5 ? list.subList(0, 5) : list);
            }

            // With five or more beans, the more button shows and the title opens the full page.
            // With fewer, the button becomes INVISIBLE, keeping its space, and the title loses its
            // click listener.
            if (list != null && list.size() >= 5) {
                hot72MoreView.setVisibility(View.VISIBLE);
                hot72TitleView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3087,
                            new Class[] {View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String url;
                        // The page host is chosen from AppEnv.channel: tes and uat each have their
                        // own host, and any other value gets the release host.
                        if ("tes".equals(AppEnv.channel)) {
                            url = "https://trip-dev.app.example/product/App/information/72hours";
                        } else if ("uat".equals(AppEnv.channel)) {
                            url = "https://trip-uat.app.example/product/App/information/72hours";
                        } else {
                            url = "https://trip.app.example/product/App/information/72hours";
                        }
                        AppLogger.getInstance().logTrace("AppToutiao_Recommend_HotMore_3.4.8");
                        new AppRouter().navigate(getContext(), url);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                hot72MoreView.setVisibility(View.INVISIBLE);
                hot72TitleView.setOnClickListener(null);
            }
        } else {
            hot72Container.setVisibility(View.GONE);
            recTitleView.setVisibility(View.GONE);
        }
    }

    private void appendItems(List<HL72HotBean> list) {
        if (PatchProxy.proxy(new Object[] {list}, this, changeQuickRedirect, false, 3072,
            new Class[] {List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }

        ArrayList<HlExposedBean> exposedList = new ArrayList<>();
        for (HL72HotBean bean : list) {
            // The id is added while the loop runs, so duplicates within one list are reported only
            // once. For example, with exposedIds {a} and the list [a, b, b], only b is reported.
            if (!exposedIds.contains(bean.articleId)) {
                exposedIds.add(bean.articleId);
                exposedList.add(new HlExposedBean(bean.articleId, bean.type));
            }
        }
        new HomeNewsApi().reportExposure(0, "APP03", exposedList, null);
    }

    @Override
    public void onScrolledPastThreshold() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (subFloatView == null) return;

        // The bar shows only when it is hidden, the selected tab is not subscribed, is neither
        // RECOMMEND nor HOT, and has not yet had its bar shown. Listeners are rebound on every
        // show.
        boolean willShow = subFloatView.getVisibility() != View.VISIBLE
            && selectedTab != null
            && selectedTab.subscribe == false
            && !"RECOMMEND".equals(selectedTab.code)
            && !"HOT".equals(selectedTab.code)
            && !selectedTab.floatHasShow;
        if (willShow) {
            subFloatView.setVisibility(View.VISIBLE);
            TextView title = subFloatView.findViewById(R.id.tv_float_title);
            // The title is taken from the tab that is selected at the moment the bar is shown.
            title.setText(selectedTab.name);
            subFloatView.findViewById(R.id.sub_btn).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3088,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppLogger.getInstance().logTrace("AppToutiao_Subscribe_infoFlow_Button_3.8.1");
                    // The tab is captured here, so a reply that arrives after a tab switch still
                    // updates the tab that was subscribed.
                    final HlLookTabResponse.LookTabItem tab = selectedTab;
                    ((HomeNewsApi)presenter).subscribeSingle(tab.code,
                        JPushInterface.getRegistrationID(getContext()), true, new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int type, Object data) {
                                if (PatchProxy
                                    .proxy(new Object[] {new Integer(type), data}, this, changeQuickRedirect,
                                        false, 3089, new Class[] {int.class, Object.class}, Void.TYPE)
                                    .isSupported) {
                                    return;
                                }
                                // The bar is hidden only if the subscribed tab is still the
                                // selected one.
                                if (tab == selectedTab) {
                                    subFloatView.setVisibility(View.GONE);
                                }
                                // Either flag is enough to stop onScrolledPastThreshold from
                                // showing the bar again for this tab.
                                tab.floatHasShow = true;
                                tab.subscribe = true;
                                ToastUtils.showToastRes(R.string.subscribe_success);
                            }

                            @Override
                            public void onNoData(int type, ResponseBase errorBody) {
                                if (PatchProxy.proxy(new Object[] {new Integer(type), errorBody}, this, changeQuickRedirect,
                                    false, 3090, new Class[] {int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtils.showToastRes(R.string.subscribe_fail);
                            }
                        });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            View.OnClickListener dismissListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 3091,
                        new Class[] {View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    subFloatView.setVisibility(View.GONE);
                    // The dismiss is recorded on whichever tab is selected when it is clicked.
                    selectedTab.floatHasShow = true;
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            subFloatView.findViewById(R.id.tv_float_delete).setOnClickListener(dismissListener);
            subFloatView.findViewById(R.id.empty_click).setOnClickListener(dismissListener);
        }
    }

    @Override
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh reloads the tabs, subscriptions and live hot articles, but does not
        // redraw from the cache.
        requestDirectoryData();
        subscribeLiveEvent();
    }

    @Override
    public void reloadAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base reload runs first, then this fragment's own header data is requested.
        super.reloadAll();
        requestDirectoryData();
        subscribeLiveEvent();
    }
}
