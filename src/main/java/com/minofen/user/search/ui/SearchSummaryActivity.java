/*
 * Runs a search screen that switches one container between four states: a home view of hot-word
 * labels and local history, a suggestion list while typing, a result list after a search, and a
 * no-results message. Search bar callbacks pick the state: blank text shows the home view, other
 * text asks the presenter for suggestions, and losing focus with text records the keyword and runs
 * the search. Hot-word and suggestion responses come back through this activity's onDataBack,
 * while search results come back through a callback created in search(). The isSearching flag is
 * shared by all these paths, and while it is true, suggestion and hot responses are dropped.
 * initViews must run before initData, because showHotAndHistory dereferences historyManager.
 */
package com.minofen.user.search.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.newcms.data.SearchCms;
import com.minofen.user.search.adapter.SearchCategoryAdapter;
import com.minofen.user.search.adapter.SearchHistory;
import com.minofen.user.search.adapter.SearchLocalHisAdapter;
import com.minofen.user.search.adapter.SearchRecommendAdapter;
import com.minofen.user.search.adapter.SearchResultAdapter;
import com.minofen.user.search.adapter.SearchTopProCategoryAdapter;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.data.ReMenSearch;
import com.minofen.user.search.data.SearchCategoryInfo;
import com.minofen.user.search.data.SearchResultInfo;
import com.minofen.user.search.presenter.SearchApi;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as the DataCallback for hot-word and suggestion requests, and as the click listener for
 * history chips.
 */
@NBSInstrumented
public class SearchSummaryActivity extends ActivityBase implements DataCallback, SearchLocalHisAdapter.OnHistoryClickListener {

    public static final String ACTION_URI = "zaapp://zai.search";

    @BindView(R.id.search)
    SearchBar bar;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.hot_ll)
    LinearLayout mHotLayout;

    @BindView(R.id.hot_flow)
    FlowLayout mHotFlow;

    @BindView(R.id.history_delete)
    ImageView mDeleteBtn;

    @BindView(R.id.no_result)
    RelativeLayout mNoDataView;

    /**
     * A horizontal strip filled only from the cached CMS category object, never directly from a
     * response.
     */
    @BindView(R.id.category_recycler)
    RecyclerView category_recycler;

    /**
     * Its parent is the whole home section, and the show*Layout methods show or hide that parent
     * rather than this view.
     */
    @BindView(R.id.history_ll)
    RelativeLayout mHistoryLayout;

    @BindView(R.id.result_list)
    VerticalRecyclerView mResultList;

    @BindView(R.id.recommend_list)
    VerticalRecyclerView mRecommendList;

    /**
     * Null means not fetched yet, and an empty list means it was fetched with nothing in it. The
     * first entry's word becomes the search bar hint.
     */
    private ArrayList<ReMenSearch.HotSearchBean> hotSearchList;

    SearchHistory historyManager;
    /**
     * The same list instance is held by recommendAdapter, so it is cleared and refilled in place
     * and never reassigned after initData.
     */
    private ArrayList<Object> recommendData;
    /**
     * Also cleared in place, but each successful search wraps it in a new SearchResultAdapter.
     */
    private ArrayList<SearchCategoryInfo> resultData;
    private SearchResultAdapter resultAdapter;
    private SearchRecommendAdapter recommendAdapter;
    /**
     * Set to true when a search starts or a hot or history word is tapped, and reset in both
     * branches of the search callback. While it is true, requestSuggestions, getHotSearchList's
     * fetch and both onDataBack cases do nothing.
     */
    private boolean isSearching = false;
    /**
     * Created on the first non-empty history, then reused through setData.
     */
    SearchLocalHisAdapter localHisAdapter;

    @BindView(R.id.local_his_recycler)
    BetterRecyclerView local_his_recycler;

    SearchTopProCategoryAdapter topCategoryAdapter;

    @Override
    public BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to SearchApi, so this must keep
        // returning that type.
        return initialize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_summary;
    }

    @Override
    public void parseIntent() {

        super.parseIntent();

        // When the caller passes hot words here, getHotSearchList finds a non-null list and skips
        // the network fetch.
        ReMenSearch reMenSearch = intent.getParcelableExtra("HOT_RESULT");

        if (reMenSearch != null) {
            hotSearchList = reMenSearch.data;
        }
    }

    /**
     * Refreshes both home sections from current state and is called again after every hot-word
     * response and every return to blank text.
     */
    private void showHotAndHistory() {

        // May start a fetch and return null. The hot section then stays hidden until onDataBack
        // case 18 calls this method again.
        ArrayList<ReMenSearch.HotSearchBean> hotSearch = getHotSearchList();
        if (hotSearch != null && hotSearch.size() > 0) {
            mHotLayout.setVisibility(View.VISIBLE);

            // Required because this method runs repeatedly; without it, each call would append a
            // second copy of every label.
            mHotFlow.removeAllViews();
            for (int i = 0; i < hotSearch.size(); i++) {
                addHotLabel(mHotFlow, hotSearch.get(i));
            }
        } else {
            mHotLayout.setVisibility(View.GONE);
        }

        // When this preference is true, history stays hidden even if stored keywords exist.
        if (PreferenceCache.instance.getBoolean("none_trace", false)) {
            mHistoryLayout.setVisibility(View.GONE);
        } else {
            ArrayList<String> history = historyManager.getHistory();
            if (history != null && history.size() > 0) {
                mHistoryLayout.setVisibility(View.VISIBLE);
                // The layout manager and listener are set only once, and later calls just swap the
                // data.
                if (localHisAdapter == null) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    local_his_recycler.setLayoutManager(linearLayoutManager);
                    localHisAdapter = new SearchLocalHisAdapter(context, history);
                    local_his_recycler.setAdapter(localHisAdapter);
                    localHisAdapter.setListener(this);
                } else {
                    localHisAdapter.setData(history);
                }
            } else {
                mHistoryLayout.setVisibility(View.GONE);
            }
        }
    }

    public SearchApi initialize() {
        return new SearchApi();
    }

    @Override
    public void initViews() {

        UserData data = UserManager.getInstance().getUserData();
        String uninAccStr = "";
        if (data != null) {
            uninAccStr = data.getAccountId();
        }

        historyManager = new SearchHistory(uninAccStr, 10);
        setupSearchBar();
        showHomeLayout();
        // Passed into each SearchResultAdapter. A cancel reported through it closes this screen.
        pageManager = new JumperListener() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                finish();
            }
        };
    }

    private void setupSearchBar() {

        // Hides the left icon, so onLeftClick is not reachable through it.
        bar.leftIcon.setVisibility(View.GONE);

        bar.getSearchTextView().setTextColor(getResources().getColor(R.color.text_dark));
        bar.getSearchTextView().setHintTextColor(getResources().getColor(R.color.text_hint));
        bar.getSearchView().setBackground(getResources().getDrawable(R.drawable.round_corner_button_gray_bg));

        bar.setCallback(new SearchBar.SearchCallback() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                AppInfoUtils.logAction("native_", "sousuo_quxiaosousuo_quxiaosousuo_1");
                finish();
            }

            // Blank text clears the suggestions and returns to the home view. Any other text swaps
            // to the suggestion list and requests suggestions for the current keyword.
            @Override
            public void onTextChanged(String keyword) {

                if (StringUtils.isBlank(keyword)) {
                    updateRecommendList(null);
                    showHomeLayout();
                    showHotAndHistory();
                } else {
                    showRecommendLayout();
                    requestSuggestions(keyword);
                }
            }

            // With an empty field, a hint that differs from the fixed placeholder text is put into
            // the field and the method returns early. It neither records history nor calls search
            // itself in that branch.
            @Override
            public void onFocusLost(String keyword) {

                //输入框为空时，用提示词作为关键词搜索
                if (StringUtils.isBlank(keyword)) {
                    String hint = bar.getSearchTextView().getHint().toString().trim();
                    if (hint != null && !hint.equals("搜索")) {
                        showResultLayout();
                        bar.getSearchTextView().setText(hint);
                        bar.hideKeyboard();
                        return;
                    }
                }

                if (StringUtils.isBlank(keyword)) {
                    return;
                }

                // The keyword is recorded before the request, so it stays in history even if the
                // search fails.
                historyManager.addKeyword(keyword);
                search(keyword);
            }
        });
    }

    /**
     * Draws whatever is cached first, then refreshes the cache from CMS and draws again. A failed
     * request leaves the cached items in place.
     */
    private void loadTopCategories() {

        showTopCategories();

        CmsRequestService request = new CmsRequestService();
        request.queryResource(0, "App_Search_PolicyType", SearchCms.class, new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {
                // The response is stored before redrawing, because showTopCategories reads only
                // from this cache.
                SpHelper.putObject("SEARCH_TOP_PRODUCT_CATEGORY_CACHE_KEY", (SearchCms) data);
                showTopCategories();
            }

            @Override
            public void onNoData(int type, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Builds the adapter even when nothing is cached, so the strip always has an adapter attached.
     */
    private void showTopCategories() {

        SearchCms cache = SpHelper.getObject("SEARCH_TOP_PRODUCT_CATEGORY_CACHE_KEY", SearchCms.class);

        if (topCategoryAdapter == null) {
            topCategoryAdapter = new SearchTopProCategoryAdapter(context, null);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            category_recycler.setLayoutManager(linearLayoutManager);
            category_recycler.setAdapter(topCategoryAdapter);
        }

        // An empty or missing cache keeps the items already shown instead of clearing them.
        if (cache == null || cache.data == null || cache.data.size() == 0) {
            return;
        }

        topCategoryAdapter.replaceData(cache.data);
    }

    /**
     * A null argument just empties the list. Either way the adapter is notified because it shares
     * this list.
     */
    private void updateRecommendList(ArrayList<Object> data) {

        recommendData.clear();
        if (data != null) {
            recommendData.addAll(data);
        }

        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Shows loading, switches to the result layout, sets isSearching, empties the old results and
     * then sends the request.
     */
    private void search(final String keyword) {

        // Without a network the error view shows over mContainer; its reload reruns the search.
        checkNetworkError(mContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keyword);
            }
        });

        showLoading();
        showResultLayout();
        // Set before the request, so suggestion responses already in flight are dropped when they
        // arrive.
        isSearching = true;

        if (resultData != null) {
            resultData.clear();
        }

        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }

        ((SearchApi) presenter).searchResults(keyword, null, keyword, 1, 20, new DataCallback() {
            @Override
            public void onDataBack(int type, Object data) {

                SearchResultInfo result = (SearchResultInfo) data;

                // A null or empty data list shows the no-results view for this keyword, and the
                // result list stays hidden.
                if (null == result.data || result.data.size() == 0) {
                    showNoData(keyword);
                } else {
                    resultData.clear();

                    // 只保留结果列表支持的数据类型
                    ArrayList<SearchCategoryInfo> filteredList = new ArrayList<>();
                    // Example: entries typed GOODSV1, another type and ZIXUN give a filtered list
                    // of two, in their original order.
                    for (SearchCategoryInfo categoryInfo : result.data) {
                        if ("GOODSV1".equals(categoryInfo.dataType)
                                || "SGOODS".equals(categoryInfo.dataType)
                                || "ACTIVITY".equals(categoryInfo.dataType)
                                || "SERVICEV1".equals(categoryInfo.dataType)
                                || "JINGLING".equals(categoryInfo.dataType)
                                || "ZIXUN".equals(categoryInfo.dataType)) {
                            filteredList.add(categoryInfo);
                        }
                    }

                    resultData.addAll(filteredList);
                    // A new adapter each time binds the current keyword to the results.
                    resultAdapter = new SearchResultAdapter(context, resultData, keyword, pageManager);
                    mResultList.setAdapter(resultAdapter);
                }

                isSearching = false;
                hideLoading();
            }

            @Override
            public void onNoData(int type, ResponseBase responseBase) {
                // On failure the result layout stays up with its cleared list, and only loading
                // and the flag are reset.
                hideLoading();
                isSearching = false;
            }
        });
    }

    @Override
    public void initData() {

        if (hotSearchList != null && hotSearchList.size() > 0) {
            bar.setSearchHint(hotSearchList.get(0).word);
        }

        showHotAndHistory();

        loadTopCategories();

        recommendData = new ArrayList<>();
        mRecommendList.setDivider(R.drawable.divider_line);
        recommendAdapter = new SearchRecommendAdapter(context, recommendData, bar);
        mRecommendList.setAdapter(recommendAdapter);

        // An existing comment above covers the delete button behaviour.
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the history section and clears the stored history; the adapter keeps its
                // data until showHotAndHistory runs again.
                mHistoryLayout.setVisibility(View.GONE);
                historyManager.clearHistory();
            }
        });

        resultData = new ArrayList<>();
        // The result list divider is set here once, while its adapter is attached later in each
        // search.
        mResultList.setDividerExceptLast(R.drawable.list_divider_no_padding);
    }

    /**
     * White background, with only the home section visible.
     */
    private void showHomeLayout() {
        mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        mNoDataView.setVisibility(View.GONE);
        ((View) mHistoryLayout.getParent()).setVisibility(View.VISIBLE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.GONE);
    }

    /**
     * Dropped while a search is running. Results arrive in onDataBack case 19.
     */
    private void requestSuggestions(String keyword) {
        if (isSearching) {
            return;
        }

        ((SearchApi) presenter).fetchHotResults("search_suggest", keyword, 20, this);
    }

    /**
     * Clears the old results first, so the previous keyword's items never flash before new data.
     * The background turns grey.
     */
    private void showResultLayout() {

        if (resultData != null) {
            resultData.clear();
        }
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }

        mContainer.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mNoDataView.setVisibility(View.GONE);
        ((View) mHistoryLayout.getParent()).setVisibility(View.GONE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the old suggestions so the stale list is not shown while new ones load.
     */
    private void showRecommendLayout() {

        if (recommendData != null) {
            recommendData.clear();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }

        mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        mNoDataView.setVisibility(View.GONE);
        ((View) mHistoryLayout.getParent()).setVisibility(View.GONE);
        mRecommendList.setVisibility(View.VISIBLE);
        mResultList.setVisibility(View.GONE);
    }

    /**
     * Shows a sentence that includes the keyword in quotation marks, and highlights the keyword
     * within it.
     */
    private void showNoData(String keyword) {
        mNoDataView.setVisibility(View.VISIBLE);
        ((View) mHistoryLayout.getParent()).setVisibility(View.GONE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.GONE);
        TextView textView = (TextView) mNoDataView.findViewById(R.id.center);
        StringBuilder sb = new StringBuilder();
        sb.append("找不到与“").append(keyword).append("”相匹配的内容");
        SearchCategoryAdapter.setHighlightTextPlain(textView, sb.toString(), keyword, null);
    }

    @Override
    public void onDataBack(int type, Object data) {
        switch (type) {
            case 18:
                if (isSearching) {
                    return;
                }
                // Case 18 carries a ReMenSearch with hot words. It resets the home view and
                // updates the hint.
                ReMenSearch result = (ReMenSearch) data;
                if (result.data == null) {
                    // Store an empty list rather than null so the showHotAndHistory below does not
                    // request the hot list again.
                    this.hotSearchList = new ArrayList<>();
                } else {
                    this.hotSearchList = result.data;
                }
                showHomeLayout();
                showHotAndHistory();
                if (this.hotSearchList != null && this.hotSearchList.size() > 0) {
                    bar.setSearchHint(this.hotSearchList.get(0).word);
                }
                break;
            case 19:
                if (isSearching) {
                    return;
                }
                // Case 19 carries a HotResult. Its three lists are merged in a fixed order into a
                // local list, which is separate from the field of the same name.
                recommendData.clear();
                ArrayList<Object> resultData = new ArrayList<>();
                HotResult hotResult = (HotResult) data;
                if (hotResult.jlData != null && hotResult.jlData.size() > 0) {
                    resultData.addAll(hotResult.jlData);
                }
                if (hotResult.goodsData != null && hotResult.goodsData.size() > 0) {
                    resultData.addAll(hotResult.goodsData);
                }
                if (hotResult.data != null && hotResult.data.size() > 0) {
                    resultData.addAll(hotResult.data);
                }
                // Example: 2 jlData items, no goodsData and 3 data items give 5 suggestions, with
                // the jlData items first. Zero items in total falls back to the home view.
                if (resultData.size() > 0) {
                    updateRecommendList(resultData);
                } else {
                    showHomeLayout();
                    showHotAndHistory();
                }
                break;
        }
    }

    @Override
    public void onNoData(int type, ResponseBase responseBase) {

    }

    /**
     * Inflates one label per hot word and shows the fire icon only when isHot() is true. The click
     * handler captures this same bean.
     */
    void addHotLabel(FlowLayout layout, final ReMenSearch.HotSearchBean hotSearch) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.search_label_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.labelTxt);
        textView.setText(hotSearch.word);

        ImageView hotView = (ImageView) convertView.findViewById(R.id.fire_icon);
        if (hotSearch != null && hotSearch.isHot()) {
            hotView.setVisibility(View.VISIBLE);
        } else {
            hotView.setVisibility(View.GONE);
        }

        layout.addView(convertView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the text changes, so suggestion work triggered by the
                // text change is suppressed. This handler does not call search itself.
                isSearching = true;
                bar.getSearchTextView().setText(hotSearch.word);
                bar.hideKeyboard();

                AppLogger.getInstance().logTrace("Search_HotSearch_" + hotSearch.word);
            }
        });
    }

    @Override
    public void onHistoryClick(String keyword) {

        isSearching = true;
        bar.getSearchTextView().setText(keyword);
        bar.hideKeyboard();

        AppLogger.getInstance().logTrace("Search_HistorySearch_" + keyword);
    }

    /**
     * Returns the current list even while the fetch it may have just started is still pending.
     */
    private ArrayList<ReMenSearch.HotSearchBean> getHotSearchList() {

        // Fetch only when no list exists yet and no search is running. The response arrives in
        // onDataBack type 18, which calls showHotAndHistory again; that is why type 18 stores an
        // empty list instead of null.
        if (hotSearchList == null && !isSearching) {
            ((SearchApi) presenter).fetchPopularSearches("search_hot", 20, this);
        }
        return hotSearchList;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is only reported to tracing, and handling stays with the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers wrap the super call so that its duration is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The tracing state monitor is told before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        // Wraps super.onResume with begin and end markers in the same way as onRestart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the tracing monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
