/*
 * Lists the user's rewards, filtered by a reward type and a claim state picked in two header tabs
 * of a SelectTypeLayout. initViews builds the parallel name and code arrays, wires the tabs and
 * the selection listener, and first fills the list from a per-account cache kept in SpHelper. The
 * ComplexListView asks for pages through its RequestListener. Each request goes to
 * RewardListPresenter, and replies for a filter that is no longer selected are dropped. Page 1
 * replaces the rows and refreshes the cache, later pages append, and the size of each page sets
 * hasMore and the adapter footer.
 */
package com.minofen.insurance.mine.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MineRewardBean;
import com.minofen.insurance.mine.data.MineRewardInfo;
import com.minofen.insurance.mine.selecttype.SelectTypeLayout;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

@NBSInstrumented
public class MyRewardActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.my.reward";
    public static ChangeQuickRedirect changeQuickRedirect;
    ComplexListView listView;
    @BindView(R.id.select_layout)
    SelectTypeLayout selectTypeLayout;
    /**
     * Arrow icons for the tab labels: the tab whose options were just opened gets the up arrow and
     * the other tab the down arrow.
     */
    Drawable arrowUpDrawable, arrowDownDrawable;
    /**
     * True while the last page was full. onRewardsLoaded recomputes it, and it is reset to false
     * whenever the list is rebuilt.
     */
    boolean hasMore = true;
    MineRewardListAdapter adapter;
    /**
     * The same list instance is handed to every adapter, so clearing or filling it here changes
     * what the adapter shows.
     */
    ArrayList<MineRewardBean> rewardList = new ArrayList<>();
    ArrayList<String> typeNames = new ArrayList<>();
    ArrayList<String> stateNames = new ArrayList<>();
    /**
     * Current option index of the type tab (slot 0) and the state tab (slot 1), compared against
     * each new selection to detect a real change.
     */
    int[] selectedIndexes = new int[2];
    /**
     * Codes sent to the presenter and built into the cache key. They start as the first option of
     * each tab and follow selectedIndexes in loadCachedRewards.
     */
    String currentType = "all";
    String currentState = "0";
    String[] rewardTypeCodes, stateCodes;
    TextView firstTypeView, secTypeView;
    /**
     * Part of the cache key, so each account keeps its own cached lists; it stays null when the
     * user manager holds no user data.
     */
    String accountId;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * createPresenter delegates here, and loadRewards casts presenter back to RewardListPresenter,
     * so this must keep returning that type.
     */
    public RewardListPresenter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5630, new Class[0], RewardListPresenter.class);
        if (result.isSupported) {
            return (RewardListPresenter)result.result;
        }
        return new RewardListPresenter();

    }

    private void readAccountId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (UserManager.getInstance().getUserData() != null) {
            accountId = UserManager.getInstance().getUserData().getAccountId();
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume throws away the shown rows and builds a fresh list view and adapter, so the
        // list restarts from empty rather than keeping stale rows.
        hasMore = false;
        if (rewardList != null) {
            rewardList.clear();
            inflateRewardList();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the name and code arrays and the header views must exist before
        // initSelection, because updateTypeSelection writes to firstTypeView and secTypeView and
        // loadCachedRewards indexes rewardTypeCodes and stateCodes.
        readAccountId();
        showTitle("我的奖励");
        initTypeNames();
        initStateNames();
        arrowUpDrawable = getResources().getDrawable(R.drawable.arrow_gray_w22_h12_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.arrow_gray_w22_h12_down);
        final TextView firstType, secType;
        // Inflates the two-tab header; as the click handlers below show, tab 0 offers reward types
        // and tab 1 offers states.
        View header = selectTypeLayout.inflateHeader(R.layout.two_selecttype_heder_layout, 2);
        firstType = (TextView)header.findViewById(R.id.first_type);
        secType = (TextView)header.findViewById(R.id.sec_type);

        if (header != null) {
            header.findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5653, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Opening the type tab turns its arrow up and the state arrow down, then
                    // offers typeNames in slot 0 with the current type index passed as the
                    // selection.
                    updateTypeArrow(firstType, true);
                    updateTypeArrow(secType, false);
                    selectTypeLayout.setItems(0, typeNames, selectedIndexes[0]);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            header.findViewById(R.id.sec_layout).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5654, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Mirror of the type tab: the state tab's arrow goes up, and stateNames are
                    // offered in slot 1.
                    updateTypeArrow(secType, true);
                    updateTypeArrow(firstType, false);
                    selectTypeLayout.setItems(1, stateNames, selectedIndexes[1]);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Kept as fields so that updateTypeSelection and updateStateSelection can relabel the
            // tabs later.
            firstTypeView = (TextView)header.findViewById(R.id.first_type);
            secTypeView = (TextView)header.findViewById(R.id.sec_type);
        }

        initSelection();
        inflateRewardList();
        setSelectListener();
    }


    private void inflateRewardList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the content area of selectTypeLayout with a freshly inflated
        // ComplexListView and a new adapter built on the shared rewardList and the current
        // hasMore.
        listView =
                (ComplexListView)selectTypeLayout.inflateContent(R.layout.complex_recycleview);
        if (listView == null) return;
        adapter = new MineRewardListAdapter(this, rewardList, hasMore);
        listView.setAdapter(adapter, new ComplexListView.RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(int page, int pageSize) {
                if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 5655, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading indicator appears only for page 1 on an empty list, so rows restored
                // from the cache stay visible while page 1 reloads.
                if (page == 1 && rewardList != null && rewardList.size() == 0) {
                    showLoading();
                }
                requestPage(page, pageSize);
            }
        });

    }


    private void loadCachedRewards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hasMore = false;
        // An index past the end of a code array keeps the previous code. For type index 2 and
        // state index 1, the key below becomes KEY_MY_REWARD_LIST, then accountId, then coupon,
        // then 1.
        if (selectedIndexes[0] < rewardTypeCodes.length) currentType = rewardTypeCodes[selectedIndexes[0]];
        if (selectedIndexes[1] < stateCodes.length) currentState = stateCodes[selectedIndexes[1]];
        MineRewardInfo info =
                SpHelper.getObject("KEY_MY_REWARD_LIST" + accountId + currentType + currentState,
                        MineRewardInfo.class);
        // If the cache holds nothing for this filter, the list stays empty until the server
        // replies.
        if (rewardList != null) {
            rewardList.clear();
            if (info != null && info.rewardData != null && info.rewardData.value != null) {
                rewardList.addAll(info.rewardData.value);
            }
        }

        inflateRewardList();
    }

    /**
     * Places the up or down arrow at the right end of the label and clears the other compound
     * drawables.
     */
    private void updateTypeArrow(TextView typeView, boolean arrowUp) {
        if (PatchProxy.proxy(new Object[]{typeView, new Byte(arrowUp ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 5636, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (arrowUp) {
            typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        } else {
            typeView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        }
    }

    private void requestPage(int page, int pageSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 5638, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the filter that is current at request time; loadRewards captures it, so the reply
        // can be checked against later changes.
        loadRewards(currentType, currentState, page, pageSize);
    }

    private void initSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //默认是第一项
        int[] indexes = {0, 0};
        // Both tabs start on their first option, which maps to type all and state 0, and the
        // cached list for that pair is shown.
        updateTypeSelection(indexes);
        updateStateSelection(indexes);
        loadCachedRewards();
    }

    private void setSelectListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectTypeLayout.setOnselectListner(new SelectTypeLayout.OnSelectResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectCommitted(int[] indexes) {

            }

            @Override
            public void onSelectChanged(int[] indexes) {
                if (PatchProxy.proxy(new Object[]{indexes}, this, changeQuickRedirect, false, 5656, new Class[]{int[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // The comparison must happen before the two updates, because they copy indexes
                // into selectedIndexes, and after them the arrays would always match.
                boolean unchanged = Arrays.equals(indexes, selectedIndexes);
                updateTypeSelection(indexes);
                updateStateSelection(indexes);
                // An unchanged pick still relabels the tabs but keeps the current list, while a
                // changed one switches to the cached list of the new filter.
                if (unchanged) {
                    LogUtils.debug("cccccccccccccccc EQUALE");
                    return;

                } else {
                    LogUtils.debug("cccccccccccccccc EQUALE false");
                    loadCachedRewards();
                }

            }
        });
    }

    private void initTypeNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // typeNames and rewardTypeCodes are parallel: the label at index i is sent as the code at
        // index i, so entries must be added to both in the same order.
        typeNames.add("全部奖励");
        typeNames.add("现金红包");
        typeNames.add("优惠券");
        typeNames.add("积分奖励");
        typeNames.add("赠险");
        typeNames.add("服务奖励");

        rewardTypeCodes = new String[]{"all", "xjhb", "coupon", "point", "zx", "server"};
    }

    private void initStateNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // stateNames and stateCodes are parallel in the same way; code 0 goes with the all-states
        // label.
        stateNames.add("全部状态");
        stateNames.add("未领取");
        stateNames.add("已领取");
        stateNames.add("已失效");

        stateCodes = new String[]{"0", "1", "2", "3"};
    }

    private void updateTypeSelection(int[] indexes) {
        if (PatchProxy.proxy(new Object[]{indexes}, this, changeQuickRedirect, false, 5643, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty array is ignored. An index past the names is still stored as the
        // selection but leaves the label unchanged.
        if (indexes == null || indexes.length <= 0) return;
        selectedIndexes[0] = indexes[0];
        if (indexes[0] < typeNames.size()) {
            firstTypeView.setText("" + typeNames.get(indexes[0]));
        }
    }

    private void updateStateSelection(int[] indexes) {
        if (PatchProxy.proxy(new Object[]{indexes}, this, changeQuickRedirect, false, 5644, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs at least two entries, because the state index sits in slot 1.
        if (indexes == null || indexes.length <= 1) return;
        selectedIndexes[1] = indexes[1];
        if (indexes[1] < stateNames.size()) {
            secTypeView.setText("" + stateNames.get(indexes[1]));
        }
    }

    private void loadRewards(final String type, final String state, final int page, final int pageSize) {
        if (PatchProxy.proxy(new Object[]{type, state, new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 5645, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Registers a retry handler with checkContentNetwork; the handler reissues this exact
        // request with the same filter, page and page size.
        checkContentNetwork(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5657, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                loadRewards(type, state, page, pageSize);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((RewardListPresenter)presenter).loadRewardList(0, type, state, "" + page, "" + pageSize, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int sourceTaskId, Object rewardList) {
                if (PatchProxy.proxy(new Object[]{new Integer(sourceTaskId), rewardList}, this, changeQuickRedirect, false, 5658, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback compares the filter it was created with against the current one, so
                // a late reply is discarded; for example, a request for coupon with state 1 is
                // ignored once point with state 1 is selected.
                if (!(type + state).equals(currentType + currentState)) return;
                hideLoading();
                // onRewardsLoaded updates rewardList and hasMore before the list view is told
                // whether more pages exist.
                MineRewardInfo info = (MineRewardInfo)rewardList;
                onRewardsLoaded(type, state, page, info);
                listView.updateData(hasMore);
                updateEmptyView();
            }

            @Override
            public void onNoData(int sourceTaskId, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(sourceTaskId), response}, this, changeQuickRedirect, false, 5659, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!(type + state).equals(currentType + currentState)) return;
                hideLoading();
                // A reply with no data ends paging: hasMore becomes false, and
                // setNoMoreData(false) lets the adapter show its footer.
                hasMore = false;
                if (adapter != null) adapter.setNoMoreData(hasMore);
                listView.updateData(hasMore);
                updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Swaps in the no-data layout only when nothing is left to show; a non-empty list leaves
        // the content as it is.
        if (rewardList != null && rewardList.size() == 0) {
            selectTypeLayout.setNoDataView(R.layout.layout_no_data);
        }
    }

    void onRewardsLoaded(String type, String state, int page, MineRewardInfo info) {
        if (PatchProxy.proxy(new Object[]{type, state, new Integer(page), info}, this, changeQuickRedirect, false, 5647, new Class[]{String.class, String.class, Integer.TYPE, MineRewardInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without reward data, paging stops, and the rows and adapter are left as they were.
        if (info == null || info.rewardData == null) {
            hasMore = false;
            return;
        }

        // Page 1 replaces the rows and is the only page written to the cache, under the same key
        // that loadCachedRewards reads.
        if (page == 1) {
            rewardList.clear();
            if (info.rewardData.value != null) {
                rewardList.addAll(info.rewardData.value);
            }
            SpHelper.putObject("KEY_MY_REWARD_LIST" + accountId + type + state, info);
        } else if (page > 1 && info.rewardData.value != null) {
            rewardList.addAll(info.rewardData.value);
        }
        // A page of at least 10 rewards means another page may follow: 10 rows sets hasMore, while
        // 7 rows or a null list clears it.
        hasMore = info != null && info.rewardData.value != null && info.rewardData.value.size() >= 10 ? true : false;
        // The adapter shows its footer only once hasMore is false.
        adapter.setNoMoreData(hasMore);

    }

    /**
     * @return 返回当前Activity布局资源
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_reward_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5652, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before the base onCreate, so the creation work falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 5649, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // The key press is reported to instrumentation and then handled by the base class as
        // usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the stop to the NBS state monitor before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
