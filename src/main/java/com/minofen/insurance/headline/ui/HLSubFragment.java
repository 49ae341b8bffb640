/*
 * Runs the subscription headline screen, where the feed shows either a horizontal tab strip of the
 * user's subscribed categories above it or, as a fallback, a list of categories to subscribe to.
 * Every reload path (pause, stop after a pause, visible resume, pull refresh, reloadAll, a
 * subscribe from the dialog) goes through subscribeLiveEvent, which asks the presenter for the
 * look tabs. handleLookTabData then picks showTopTabs or restoreCache, and restoreCache fetches
 * categories for showSubRecList. The shared state labelCode starts as "SUBSCRIBE_ALL" and changes
 * on tab choice or when a two-tab reply is collapsed; showTopTabs uses it to mark the selected
 * tab. Each method first calls PatchProxy.proxy and returns its result instead when it reports
 * isSupported.
 */
package com.minofen.insurance.headline.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HlLookTabAdapter;
import com.minofen.insurance.headline.adapter.SubRecAdapter;
import com.minofen.insurance.headline.data.HlLookTabResponse;
import com.minofen.insurance.headline.data.HlSubscribeResponse;
import com.minofen.insurance.headline.listener.HeadlineListeners;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HLSubFragment extends HeadlineBaseFragment {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever the returned
     * result is not supported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container for the recommendation list; showSubRecList shows it and hides the feed, and
     * showTopTabs does the reverse.
     */
    @BindView(R.id.layout_hl_sub_rec)
    View subRecView;
    /**
     * Created on the first showSubRecList call, together with subRecAdapter, and reused on every
     * later call.
     */
    RecyclerView subRecyclerView;
    SubRecAdapter subRecAdapter;

    /**
     * Set true by dispatchOnPause and not reset anywhere in this class, so after the first pause
     * every stop triggers a tab reload.
     */
    boolean needRefresh = false;
    /**
     * Time in milliseconds of the last accepted subscribeLiveEvent call; starting at 0 lets the
     * first call through.
     */
    long lastLoadTime = 0;

    /**
     * The casts of presenter to HomeNewsApi throughout this class depend on the presenter being
     * the HomeNewsApi returned here.
     */
    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    /**
     * The directory is stored on the instance field, not in an arguments Bundle, so it exists only
     * on this object.
     */
    public static HLSubFragment newInstance(ZXDrectoryDto directoryDto) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { directoryDto }, null, changeQuickRedirect, true, 3142,
                new Class[] { ZXDrectoryDto.class }, HLSubFragment.class);
        if (result.isSupported) {
            return (HLSubFragment) result.result;
        }
        HLSubFragment fragment = new HLSubFragment();
        fragment.directory = directoryDto;
        return fragment;
    }

    /**
     * Reloads the tabs and arms needRefresh, so the following dispatchOnStop asks again; if stop
     * comes within 50 ms, the throttle in subscribeLiveEvent drops that second request.
     */
    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnPause();
        subscribeLiveEvent();
        needRefresh = true;
    }

    @Override
    public void dispatchOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dispatchOnStop();
        if (needRefresh) {
            subscribeLiveEvent();
        }
    }

    /**
     * Reloads the tab list every time the fragment resumes while visible, after the base handling.
     */
    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeWhenVisible();
        subscribeLiveEvent();
    }

    /**
     * Keeps the base layout; this screen's own views come from the header added in
     * onAdapterAttached and from subRecView.
     */
    @Override
    public int getLayoutId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3146, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return super.getLayoutId();
    }

    /**
     * Builds a new HomeNewsApi on every call; in this class only createPresenter calls it.
     */
    @Override
    public HomeNewsApi dispatchVisibilityChange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0],
                HomeNewsApi.class);
        if (result.isSupported) {
            return (HomeNewsApi) result.result;
        }
        return new HomeNewsApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both codes must be set before super.initViews so the base initialization uses them; the
        // feed starts on the "SUBSCRIBE_ALL" label.
        this.labelCode = "SUBSCRIBE_ALL";
        this.columnCode = "APP01";
        super.initViews();
    }

    /**
     * The header is inflated with attachToRoot false and then added by hand; showTopTabs looks up
     * recycler_sub_tab and sub_tab_more inside it, so it needs this header in place.
     */
    @Override
    public void onAdapterAttached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        top_view_container.setVisibility(View.VISIBLE);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hl_sub_top_view, top_view_container,
                false);
        top_view_container.addView(headerView);
    }

    /**
     * Decides between the tab strip and the fallback list. A non-response, a null or empty result,
     * or a result holding only the "SUBSCRIBE_ALL" tab goes to restoreCache; any other result is
     * shown as tabs.
     */
    void handleLookTabData(Object o) {
        if (PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 3150, new Class[] { Object.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (o instanceof HlLookTabResponse) {
            HlLookTabResponse resp = (HlLookTabResponse) o;
            if (resp != null && resp.result != null && resp.result.size() != 0
                    && !(resp.result.size() == 1 && "SUBSCRIBE_ALL".equals(resp.result.get(0).code))) {
                // With exactly two tabs, drop the "all" tab and select the remaining one
                if (resp.result.size() == 2) {
                    // Example: [SUBSCRIBE_ALL, A] gives allIndex 0, removes it, and shows only A
                    // with A selected; [A, B] has no all tab and keeps both with labelCode
                    // unchanged.
                    int allIndex = -1;
                    for (int i = 0; i < 2; i++) {
                        if ("SUBSCRIBE_ALL".equals(resp.result.get(i).code)) {
                            allIndex = i;
                            break;
                        }
                    }
                    if (allIndex >= 0) {
                        resp.result.remove(allIndex);
                        // labelCode is updated before showTopTabs so the remaining tab is the one
                        // marked selected there.
                        labelCode = resp.result.get(0).code;
                    }
                }
                showTopTabs(resp);
            } else {
                restoreCache();
            }
        } else {
            restoreCache();
        }
    }

    /**
     * Throttles reloads. With the last accepted call at 1000 ms, a call at 1030 (difference 30) is
     * dropped and one at 1050 goes through. Tabs are requested for the inherited channelCode.
     */
    void subscribeLiveEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastLoadTime < 50) {
            return;
        }
        lastLoadTime = curTime;
        ((HomeNewsApi) presenter).getLookTab(channelCode, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object dataBackObj) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(requestCode), dataBackObj }, this, changeQuickRedirect, false,
                                3158, new Class[] { int.class, Object.class }, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // Data of any other type is ignored, so neither the tabs nor the fallback list
                // change.
                if (dataBackObj instanceof HlLookTabResponse) {
                    HLSubFragment.this.handleLookTabData(dataBackObj);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(requestCode), responseBase }, this, changeQuickRedirect, false,
                                3159, new Class[] { int.class, ResponseBase.class }, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // An empty tab reply falls back to the recommendation list.
                HLSubFragment.this.restoreCache();
            }
        });
    }

    /**
     * Switches from the recommendation list back to the feed and rebuilds the tab strip from the
     * response. The visibility changes happen before the container check, so the feed shows even
     * without a header; an empty response hides the header.
     */
    void showTopTabs(HlLookTabResponse response) {
        if (PatchProxy
                .proxy(new Object[] { response }, this, changeQuickRedirect, false, 3152,
                        new Class[] { HlLookTabResponse.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        layout_pull_refresh.setVisibility(View.VISIBLE);
        subRecView.setVisibility(View.INVISIBLE);
        if (top_view_container == null) {
            return;
        }
        if (response == null || response.result == null || response.result.size() == 0) {
            top_view_container.setVisibility(View.GONE);
            return;
        }
        RecyclerView tabRecycler = top_view_container.findViewById(R.id.recycler_sub_tab);
        top_view_container.setVisibility(View.VISIBLE);
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<HlLookTabResponse.LookTabItem> tabItems = new ArrayList<>();
        // Items with a blank code or name are skipped. Selection follows labelCode, so if no
        // item's code equals it, no tab is marked.
        for (HlLookTabResponse.LookTabItem item : response.result) {
            if (!StringUtils.isBlank(item.code) && !StringUtils.isBlank(item.name)) {
                item.isSelected = labelCode.equals(item.code);
                tabItems.add(item);
            }
        }
        // items is the inherited feed list; the feed is loaded from the start only while it is
        // empty, and existing content is kept otherwise.
        if (items.size() == 0) {
            refreshFromStart();
        }
        HlLookTabAdapter tabAdapter = new HlLookTabAdapter(getContext(), tabItems);
        // The listener captures this call's tabItems and adapter; each showTopTabs call builds new
        // ones and replaces the adapter on the recycler.
        tabAdapter.setListener((position, data) -> onTabSelected(tabItems, tabAdapter, position, data));
        tabRecycler.setAdapter(tabAdapter);
        tabRecycler.setNestedScrollingEnabled(false);
        tabRecycler.setFocusableInTouchMode(false);
        View subMore = top_view_container.findViewById(R.id.sub_tab_more);
        // The "more" button fetches all categories and offers, in a subscribe dialog, only those
        // not already shown as tabs.
        subMore.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 3160,
                        new Class[] { View.class }, Void.TYPE)
                        .isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppLogger.getInstance().logTrace("AppToutiao_Subscribe_MoreTab_3.8.1");
                ((HomeNewsApi) presenter).getSubscribeStatus(new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object dataBackObj) {
                        if (PatchProxy
                                .proxy(new Object[] { new Integer(requestCode), dataBackObj }, this, changeQuickRedirect,
                                        false, 3161, new Class[] { int.class, Object.class }, Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        if (dataBackObj instanceof HlSubscribeResponse) {
                            HlSubscribeResponse resp = (HlSubscribeResponse) dataBackObj;
                            if (resp == null || resp.result == null || resp.result.size() == 0) {
                                // Toast saying there are no more subscriptions; it is shown for an
                                // empty reply and again below when every category is already a
                                // tab.
                                ToastUtils.showToastWithFallback("暂无更多订阅");
                                return;
                            }
                            // The set serves the membership test and the list goes to the dialog
                            // in tab order. Example: tabs [A, B] and categories [A, C, D] give
                            // moreItems [C, D]; categories [A, B] give an empty list and the
                            // toast.
                            Set<String> subscribedSet = new HashSet<>();
                            ArrayList<String> subscribedList = new ArrayList<>();
                            for (HlLookTabResponse.LookTabItem item : tabItems) {
                                subscribedSet.add(item.code);
                                subscribedList.add(item.code);
                            }
                            // Offer only categories that are not already shown as tabs
                            ArrayList<HlSubscribeResponse.SubCategoryItem> moreItems = new ArrayList<>();
                            for (HlSubscribeResponse.SubCategoryItem subCategoryItem : resp.result) {
                                if (!subscribedSet.contains(subCategoryItem.code)) {
                                    moreItems.add(subCategoryItem);
                                }
                            }
                            if (moreItems.size() == 0) {
                                ToastUtils.showToastWithFallback("暂无更多订阅");
                                return;
                            }
                            // The response's result is overwritten so the dialog receives only the
                            // filtered categories.
                            resp.result = moreItems;
                            HlSubscribeDialog.getInstance().showSubscribeDialog(getActivity(), resp, subscribedList,
                                    (HomeNewsApi) presenter, new HlSubscribeDialog.SubscribeCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onSuccess() {
                                            if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                                                    3162, new Class[] {}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // After a successful subscribe the tabs are reloaded
                                            // so the new category can appear as a tab.
                                            subscribeLiveEvent();
                                            ToastUtils.showToastRes(R.string.subscribe_success);
                                        }

                                        @Override
                                        public void onFailure() {
                                            if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
                                                    3163, new Class[] {}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            ToastUtils.showToastRes(R.string.subscribe_fail);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {

                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the method switches
     * labelCode, logs a trace that contains the code, sets isSelected true for exactly the tapped
     * index, rebinds the adapter and reloads the feed from the start. position must be a valid
     * index in tabItems.
     */
    private void onTabSelected(List<HlLookTabResponse.LookTabItem> tabItems, HlLookTabAdapter tabAdapter, int position,
            Object o) {
        if (PatchProxy.proxy(
                new Object[] { tabItems, tabAdapter, new Integer(position), o }, this, changeQuickRedirect, false, 3157,
                new Class[] { List.class, HlLookTabAdapter.class, int.class, Object.class }, Void.TYPE).isSupported) {
            return;
        }
        String code = tabItems.get(position).code;
        if (code.equals(labelCode)) {
            return;
        }
        labelCode = code;
        AppLogger.getInstance().logTrace("AppToutiao_Subscribe_" + code + "Tab_3.8.1");
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).isSelected = i == position;
        }
        tabAdapter.setData(tabItems);
        refreshFromStart();
    }

    /**
     * Fetches the category list and shows it as the recommendation list; onNoData leaves the
     * current view unchanged.
     */
    void restoreCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HomeNewsApi) presenter).getSubscribeStatus(new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object dataBackObj) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(requestCode), dataBackObj }, this, changeQuickRedirect, false,
                                3164, new Class[] { int.class, Object.class }, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // A null result passes the cast and is then stopped by the empty check in
                // showSubRecList.
                HlSubscribeResponse response = (HlSubscribeResponse) dataBackObj;
                showSubRecList(response);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * A null or empty response changes nothing on screen. Otherwise every item is reset to not
     * subscribed, the feed and tabs are hidden, and the list is shown.
     */
    void showSubRecList(HlSubscribeResponse response) {
        if (PatchProxy
                .proxy(new Object[] { response }, this, changeQuickRedirect, false, 3154,
                        new Class[] { HlSubscribeResponse.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        if (response == null || response.result == null || response.result.size() == 0) {
            return;
        }
        ArrayList<HlSubscribeResponse.SubCategoryItem> subItems = response.result;
        for (HlSubscribeResponse.SubCategoryItem subCategoryItem : subItems) {
            subCategoryItem.subscribe = false;
        }
        layout_pull_refresh.setVisibility(View.INVISIBLE);
        top_view_container.setVisibility(View.GONE);
        subRecView.setVisibility(View.VISIBLE);
        if (subRecyclerView == null) {
            subRecyclerView = subRecView.findViewById(R.id.sub_rec_recycler);
            subRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            subRecAdapter = new SubRecAdapter(getContext(), null);
            subRecyclerView.setAdapter(subRecAdapter);
        }
        // The listener is replaced on each call and captures this call's subItems; positions past
        // the end are ignored.
        subRecAdapter.setListener(new HeadlineListeners.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int position, Object data) {
                if (PatchProxy
                        .proxy(new Object[] { new Integer(position), data }, this, changeQuickRedirect, false, 3165,
                                new Class[] { int.class, Object.class }, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (subItems == null || position > subItems.size() - 1) {
                    return;
                }
                // Subscribes through a new HomeNewsApi rather than the presenter, passing the
                // category code, the JPush registration id and true.
                HomeNewsApi api = new HomeNewsApi();
                api.subscribeSingle(subItems.get(position).code, JPushInterface.getRegistrationID(getContext()), true,
                        new DataCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataBack(int requestCode, Object dataBackObj) {
                                if (PatchProxy.proxy(new Object[] { new Integer(requestCode), dataBackObj },
                                        this, changeQuickRedirect, false, 3166, new Class[] { int.class, Object.class },
                                        Void.TYPE).isSupported) {
                                    return;
                                }
                                // On success the item is marked subscribed and its count is bumped
                                // locally (12 becomes 13) before the whole list is rebound; the
                                // tabs are not reloaded here.
                                ToastUtils.showToastRes(R.string.subscribe_success);
                                subItems.get(position).subscribe = true;
                                subItems.get(position).totalSubscribeNum++;
                                subRecAdapter.setData(subItems);
                            }

                            @Override
                            public void onNoData(int requestCode, ResponseBase responseBase) {
                                if (PatchProxy.proxy(new Object[] { new Integer(requestCode), responseBase },
                                        this, changeQuickRedirect, false, 3167,
                                        new Class[] { int.class, ResponseBase.class }, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtils.showToastRes(R.string.subscribe_fail);
                            }
                        });
            }
        });
        // The list is rebound and scrolled back to the first item, so a new list starts at the
        // top.
        subRecAdapter.setData(subItems);
        subRecyclerView.scrollToPosition(0);
    }

    /**
     * Pull refresh reloads the tabs; the feed itself is reloaded only through showTopTabs, when it
     * is empty, or through a tab change.
     */
    @Override
    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        subscribeLiveEvent();
    }

    /**
     * Runs the base reload first and then requests the tabs again.
     */
    @Override
    public void reloadAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reloadAll();
        subscribeLiveEvent();
    }
}
