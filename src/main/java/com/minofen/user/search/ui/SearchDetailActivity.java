/*
 * Runs a search inside one category passed in by the intent, with a search bar over three stacked
 * views: a suggestion list, a paged result list and a no-match view. Typing non-blank text clears
 * and shows the suggestion list, then asks the presenter for suggestions, which come back through
 * this activity's own onDataBack. When the bar loses focus with text, the keyword is saved to
 * history and page 1 of results is loaded. Scrolling to the end of a full page loads the next one.
 * The fields page, loading, resultItems and categoryAdapter are shared by these callbacks and keep
 * them from overlapping.
 */
package com.minofen.user.search.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.SearchBar;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.search.adapter.SearchCategoryAdapter;
import com.minofen.user.search.adapter.SearchHistory;
import com.minofen.user.search.adapter.SearchRecommendAdapter;
import com.minofen.user.search.data.FindAskInfoResponse;
import com.minofen.user.search.data.HotResult;
import com.minofen.user.search.data.SearchResultInfo;
import com.minofen.user.search.data.SearchResultItem;
import com.minofen.user.search.presenter.SearchApi;

import java.util.ArrayList;

@NBSInstrumented
public class SearchDetailActivity extends ActivityBase implements DataCallback {

    /**
     * Key under which AppRouter looks up the listener stored in pageManager; the right-hand bar
     * button calls onCancel on that listener before closing.
     */
    public static final String ACTION_URI = "zaapp://zai.search.category";

    SearchHistory searchAdapter;

    @BindView(R.id.search)
    SearchBar bar;
    @BindView(R.id.recommend_list)
    VerticalRecyclerView mRecommendList;
    @BindView(R.id.result_list)
    VerticalRecyclerView mResultList;
    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.no_result)
    RelativeLayout mNoDataView;

    private SearchRecommendAdapter recommendAdapter;
    private SearchCategoryAdapter categoryAdapter;
    /**
     * Filled in place with clear and addAll, then the adapter is notified, so the adapter built in
     * initData keeps the same list instance.
     */
    private ArrayList<Object> recommendItems;
    /**
     * Null means the next result response starts a new adapter; non-null means later pages are
     * appended to it.
     */
    private ArrayList<SearchResultItem> resultItems = null;

    private String keyword;
    private String category;
    private String categoryName;

    /**
     * One-based page of results; reset to 1 for each new search and raised by the scroll listener.
     */
    private int page = 1;
    /**
     * True from when a result request is sent until either of its callbacks runs; while set,
     * suggestions are neither fetched nor shown.
     */
    private boolean loading = false;

    /**
     * The first non-blank text change is swallowed without fetching suggestions. A blank change is
     * handled first, in onTextChanged, and does not use up this skip.
     */
    private boolean skipFirstChange = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_search_detail;
    }

    public SearchApi initialize() {
        return new SearchApi();
    }

    @Override
    public void initViews() {
        UserData userData = UserManager.getInstance().getUserData();
        String userId = userData != null ? userData.getAccountId() : "";
        // History is kept per account id, falling back to an empty id when there is no user data.
        searchAdapter = new SearchHistory(userId, 10);

        setupSearchBar();
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    private void setupSearchBar() {

        // FOCUS_BEFORE_DESCENDANTS gives the bar itself focus ahead of its text field.
        bar.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        bar.setFocusableInTouchMode(true);

        // color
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
                if (pageManager != null) {
                    pageManager.onCancel();
                }
                finish();
            }

            @Override
            public void onTextChanged(String text) {
                if (StringUtils.isBlank(text)) {
                    showBlankView();
                    return;
                } else if (skipFirstChange) {
                    skipFirstChange = false;
                    return;
                }

                // show recommend list and fetch suggestions
                showRecommendList();
                // Suggestions are skipped while a result page is loading, so they cannot cover the
                // results about to appear.
                if (!loading) {
                    ((SearchApi) presenter).fetchHotResults("search_suggest_category", text, 20, SearchDetailActivity.this);
                }
            }

            @Override
            public void onFocusLost(String text) {
                if (StringUtils.isBlank(text)) {
                    // do nothing
                } else {
                    searchAdapter.addKeyword(text);
                    keyword = text;
                    page = 1;
                    showLoading();

                    // Clearing the list empties what the current adapter shows, and the footer is
                    // hidden, before the new request starts.
                    if (resultItems != null) {
                        resultItems.clear();
                    }

                    if (categoryAdapter != null) {
                        categoryAdapter.setShowFooter(false);
                        categoryAdapter.notifyDataSetChanged();
                    }

                    loadResults(text);
                    // Reset after the request is sent, so its response goes down the new-adapter
                    // path rather than appending to the old results.
                    resultItems = null;
                }
            }
        });
    }

    /*************************************** Search Results ******************************************/

    private void loadResults(final String searchText) {
        // Registers a retry that reruns this same search with whatever page is current.
        checkNetworkError(mContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadResults(searchText);
            }
        });
        showResultList();
        loading = true;
        ((SearchApi) presenter).searchResults(searchText, category, searchText, page, 20, new DataCallback() {
            @Override
            public void onDataBack(int reqId, Object data) {
                hideLoading();
                loading = false;
                SearchResultInfo searchResultInfo = (SearchResultInfo) data;
                if (isEmptyResult(searchResultInfo)) {
                    // An empty page after earlier results only shows the footer; with nothing
                    // loaded at all, the no-match view appears.
                    if (resultItems != null && resultItems.size() != 0) {
                        categoryAdapter.setShowFooter(true);
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        showNoData(searchText);
                    }
                } else {
                    // A later page whose first group reports zero total hits is dropped without
                    // touching the list.
                    if (searchResultInfo.data.get(0).totalHits == 0 && page >= 2) {
                        return;
                    }

                    if (resultItems == null) {
                        // Only the first group of the response is used, both for the hits and for
                        // the text analysis passed to the adapter.
                        if (searchResultInfo.data != null && searchResultInfo.data.size() > 0) {
                            resultItems = searchResultInfo.data.get(0).hitsData;
                            categoryAdapter = new SearchCategoryAdapter(context, resultItems, searchText, category, searchResultInfo.data.get(0).textAnalyze);
                            // A first page shorter than 20 cannot pass the scroll listener's size
                            // check, so the footer is shown at once.
                            if (resultItems.size() < 20) {
                                categoryAdapter.setShowFooter(true);
                            }
                            mResultList.setAdapter(categoryAdapter);
                        }
                    } else if (searchResultInfo.data != null && searchResultInfo.data.size() > 0) {
                        resultItems.addAll(searchResultInfo.data.get(0).hitsData);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNoData(int reqId, ResponseBase data) {
                hideLoading();
                loading = false;
            }
        });
    }

    private void showBlankView() {
        mContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mNoDataView.setVisibility(View.GONE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.GONE);
    }

    private void showResultList() {
        // Results sit on a light grey background, while the blank and suggestion states use white.
        mContainer.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mNoDataView.setVisibility(View.GONE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.VISIBLE);
    }

    private void fetchShowMoreUrl() {
        // The value is fetched only while nothing non-blank is stored under this key; the
        // response's showMoreUrl is then stored under it.
        if (StringUtils.isBlank(SpHelper.getString("mashangwen_url", ""))) {
            ((SearchApi) presenter).fetchAskInfo(0, new DataCallback() {
                @Override
                public void onDataBack(int reqId, Object data) {
                    FindAskInfoResponse response = (FindAskInfoResponse) data;
                    SpHelper.putString("mashangwen_url", response.showMoreUrl);
                }

                @Override
                public void onNoData(int reqId, ResponseBase data) {
                }
            });
        }
    }

    @Override
    public void initData() {
        // Relies on keyword, categoryName and category having been read from the intent in
        // parseIntent.
        bar.getSearchTextView().setText(keyword);
        bar.setSearchHint("搜索" + categoryName);
        bar.hideKeyboard();

        // The stored value is fetched only for the ARTICLE category.
        if ("ARTICLE".equals(category)) {
            fetchShowMoreUrl();
        }

        // recommend list
        recommendItems = new ArrayList<>();
        mRecommendList.setDivider(R.drawable.divider_line);
        recommendAdapter = new SearchRecommendAdapter(context, recommendItems, bar);
        mRecommendList.setAdapter(recommendAdapter);

        mResultList.setDividerExceptLast(R.drawable.list_divider_with_padding);

        mResultList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page is requested once the last item is fully visible when the scroll
                // state changes. For example, with 20 items, position 19 equals count - 1, so page
                // becomes 2.
                // Nothing is requested while a page is loading, or once a page came back with
                // fewer than 20 items.
                if (!loading && resultItems != null && resultItems.size() >= page * 20
                        && layoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    page++;
                    loadResults(keyword);
                }
            }
        });
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        category = intent.getStringExtra("SEARCH_CATEGORY");
        keyword = intent.getStringExtra("SEARCH_KEYWORD");
        categoryName = intent.getStringExtra("SEARCH_CATEGORY_NAME");
    }

    private boolean isEmptyResult(SearchResultInfo data) {
        // Null at any level, or an empty hit list in the first group, counts as empty; later
        // groups are not checked.
        return data == null || data.data == null || data.data.size() == 0 || data.data.get(0) == null
                || data.data.get(0).hitsData == null || data.data.get(0).hitsData.size() == 0;
    }

    private void showNoData(String searchText) {
        mNoDataView.setVisibility(View.VISIBLE);
        mRecommendList.setVisibility(View.GONE);
        mResultList.setVisibility(View.GONE);
        TextView textView = (TextView) mNoDataView.findViewById(R.id.center);
        // Shows a no-match message that contains the search text, passed again so the helper can
        // highlight it.
        SearchCategoryAdapter.setHighlightTextPlain(textView, "找不到与“" + searchText + "”相匹配的内容", searchText, null);
    }

    /**
     * Clears old suggestions first so stale entries are not shown while the new request is
     * pending.
     */
    private void showRecommendList() {
        // clear recommend list
        if (recommendItems != null) {
            recommendItems.clear();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }

        // show container & hide no result view
        mContainer.setBackgroundColor(getResources().getColor(R.color.white));
        mNoDataView.setVisibility(View.GONE);
        mRecommendList.setVisibility(View.VISIBLE);

        // hide search result
        mResultList.setVisibility(View.GONE);
    }

    @Override
    public void onDataBack(int reqId, Object data) {
        // Only responses with request id 19 are handled here; any other id is ignored.
        if (reqId == 19) {
            // A suggestion response that arrives while results are loading is dropped.
            if (loading) {
                return;
            }
            recommendItems.clear();
            ArrayList<Object> tempList = new ArrayList<>();

            HotResult result = (HotResult) data;

            // Entries are merged in a fixed order: jlData, then goodsData, then data; empty or
            // null groups add nothing.
            if (result.jlData != null && result.jlData.size() > 0) {
                tempList.addAll(result.jlData);
            }

            if (result.goodsData != null && result.goodsData.size() > 0) {
                tempList.addAll(result.goodsData);
            }

            if (result.data != null && result.data.size() > 0) {
                tempList.addAll(result.data);
            }

            // When all three groups are empty, setRecommendData is not called and the adapter is
            // not notified.
            if (tempList.size() > 0) {
                setRecommendData(tempList);
            }
        }
    }

    @Override
    public void onNoData(int reqId, ResponseBase data) {
    }

    public void setRecommendData(ArrayList<Object> tempList) {
        // Replaces the list contents; a null argument just clears the list.
        recommendItems.clear();
        if (tempList != null) {
            recommendItems.addAll(tempList);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        // The casts of presenter to SearchApi in this class rely on this returning a SearchApi.
        return initialize();
    }

}
