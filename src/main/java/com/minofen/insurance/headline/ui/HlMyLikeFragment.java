/*
 * Shows the liked items of one directory as a two-column staggered list, loaded page by page with
 * a page number and the id of the last loaded item. A tab row in the list header sets labelType,
 * which filters the list. Pull-to-refresh, resuming while visible and tab clicks reset the page
 * counter and call loadPage; reaching the end of the list calls it again while more pages exist.
 * loadPage signs the request and sends it through the HomeNewsApi presenter, and its callback
 * drops stale replies before handleNewsList appends parsed items, fills the tab counts from page 1
 * and sets the footer. initViews must run before any load, because the replies use the adapter,
 * tabs, footer and paint it creates.
 */
package com.minofen.insurance.headline.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.adapter.HLContentItemDecorate;
import com.minofen.insurance.headline.adapter.HeadlineContentAdapter;
import com.minofen.insurance.headline.listener.HeadlineRecyclerOnScrollListener;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.DirectoryDTO;
import com.minofen.insurance.homepage.zixun.data.MyNewsListBizContent;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListItemResult;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HlMyLikeFragment extends LazyLoadFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the header, the footer and the rows; replaceData is always given the whole accumulated
     * items list.
     */
    protected HeadlineContentAdapter adapter;

    /**
     * Set only by newInstance. While it is null, loadPage returns without sending a request;
     * otherwise its code goes into both the signature and the request body.
     */
    public DirectoryDTO directory;
    @BindView(R.id.layout_pull_refresh)
    protected MyPullDownRefreshLayout layout_pull_refresh;
    @BindView(R.id.recycler_view)
    protected RecyclerView recycler_view;

    /**
     * Gates the end-of-list listener: another page is requested only while this is true and no
     * request is pending.
     */
    private boolean hasMore = false;
    /**
     * Set just before a request is sent and cleared by either callback of the latest request.
     */
    private boolean loading = false;
    /**
     * loadPage increments this before sending, so resetting it to 0 makes the next load fetch page
     * 1, and the empty-reply paths decrement it so the same page is requested again.
     */
    private int pageIndex = 0;
    // Incremented for every request, so only the reply to the latest one is applied.
    private int requestSeq = 0;
    /**
     * Cursor sent with each request: 0 for page 1, otherwise the id getDataId reads from the last
     * item of the previous non-empty page.
     */
    long pageId = 0;
    List<Object> items = new ArrayList<>();
    // 0: all, 1: articles, 2: videos
    long labelType = 0;
    /**
     * Found by bindTabs and then used without null checks by updateTabStyles and both reply
     * callbacks, so bindTabs must have run with a header before any reply arrives.
     */
    TextView allTab;
    TextView videoTab;
    TextView articleTab;
    View footerView;
    View headerView;
    LayoutInflater inflater;
    /**
     * Measures tab captions at a 12 dp text size, so each tab width can be set to its text width
     * plus a 32 dp margin.
     */
    Paint paint;
    /**
     * Cleared only by onResumeWhenVisible, so a tab switch or pull refresh keeps the counts
     * already shown.
     */
    boolean labelsLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hl_my_like;
    }

    @Override
    public BasePresenter createPresenter() {
        return dispatchVisibilityChange();
    }

    /**
     * Most methods first ask the patch proxy, and when the result is marked supported they skip
     * their body, returning the proxy's result where a value is needed. Otherwise a fragment is
     * created holding the given directory.
     */
    public static HlMyLikeFragment newInstance(DirectoryDTO directoryDTO) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directoryDTO}, null, changeQuickRedirect, true, 3279, new Class[]{DirectoryDTO.class}, HlMyLikeFragment.class);
        if (result.isSupported) {
            return (HlMyLikeFragment) result.result;
        }
        HlMyLikeFragment fragment = new HlMyLikeFragment();
        fragment.directory = directoryDTO;
        return fragment;
    }

    @Override
    public void dispatchOnPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3280, new Class[0], void.class).isSupported) {
            return;
        }

        loadPage();
    }

    @Override
    public void onResumeWhenVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0], void.class).isSupported) {
            return;
        }

        pageIndex = 0;
        labelsLoaded = false;
        loadPage();
    }

    public HomeNewsApi dispatchVisibilityChange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3282, new Class[0], HomeNewsApi.class);
        if (result.isSupported) {
            return (HomeNewsApi) result.result;
        }
        return new HomeNewsApi();
    }

    /**
     * All of the views and objects the load callbacks touch are created here, so no load may start
     * before this runs.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3283, new Class[0], void.class).isSupported) {
            return;
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns to
        // close gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
        // Without an item animator, replaceData and notifyDataSetChanged swap in new content
        // without change animations.
        recycler_view.setItemAnimator(null);
        adapter = new HeadlineContentAdapter(getContext(), null);
        inflater = LayoutInflater.from(getContext());
        footerView = inflater.inflate(R.layout.layout_hl_like_footer, recycler_view, false);
        // Starts hidden; only showFooter or the hasMore branch of handleNewsList changes its
        // visibility later.
        footerView.setVisibility(View.GONE);
        adapter.setFooterView(footerView);
        headerView = inflater.inflate(R.layout.layout_hl_like_header, recycler_view, false);
        // bindTabs reads headerView, so it must follow the inflate above.
        bindTabs();
        adapter.setHeaderView(headerView);
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new HLContentItemDecorate(15, 8));
        layout_pull_refresh.mNoPushUp = true;
        layout_pull_refresh.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3290, new Class[0], void.class).isSupported) {
                    return;
                }

                // The refresh indicator is closed at once, and the list is replaced when the page
                // 1 reply arrives.
                layout_pull_refresh.finishRefresh();
                pageIndex = 0;
                loadPage();
            }

            @Override
            public void onCancelRefresh() {

            }
        });

        HeadlineRecyclerOnScrollListener scrollListener = new HeadlineRecyclerOnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReachEnd(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3291, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                super.onReachEnd(view);
                // With loading set by the request already sent, repeated end-of-list events send
                // at most one request at a time.
                if (loading || !hasMore) {
                    return;
                }
                loadPage();
            }
        };
        recycler_view.addOnScrollListener(scrollListener);

        paint = new Paint();
        paint.setTextSize(DeviceUtils.dpToPxDensity(getContext(), 12.0F));

    }

    /**
     * A click on the tab that is already selected is ignored. Any other click sets labelType,
     * resets to page 1, reloads and then restyles the tabs.
     */
    void bindTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3284, new Class[0], void.class).isSupported) {
            return;
        }

        if (headerView == null) {
            return;
        }
        allTab = headerView.findViewById(R.id.tv_all);
        articleTab = headerView.findViewById(R.id.tv_article);
        videoTab = headerView.findViewById(R.id.tv_video);
        allTab.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3292, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                // Each enter call is paired with an exit call on both return paths below.
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (labelType == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showLoading();
                // labelType must change before loadPage, which reads it for both the signature and
                // the request body.
                labelType = 0;
                pageIndex = 0;
                loadPage();
                updateTabStyles();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        articleTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3293, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (labelType == 1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showLoading();
                labelType = 1;
                pageIndex = 0;
                loadPage();
                updateTabStyles();

                NBSActionInstrumentation.onClickEventExit();

            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3294, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }

                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (labelType == 2) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showLoading();
                labelType = 2;
                pageIndex = 0;
                loadPage();
                updateTabStyles();

                NBSActionInstrumentation.onClickEventExit();

            }
        });

    }

    /**
     * Every tab's look comes from labelType alone: the matching tab becomes focusable, selected,
     * bold and highlighted, and the others are plain. A value other than 0, 1 or 2 selects no tab.
     */
    void updateTabStyles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285, new Class[0], void.class).isSupported) {
            return;
        }

        allTab.setFocusable(labelType == 0);
        allTab.setSelected(labelType == 0);
        allTab.setTypeface(labelType == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        allTab.setTextColor(labelType == 0 ? Color.parseColor("#0DC481") : Color.parseColor("#464646"));

        articleTab.setFocusable(labelType == 1);
        articleTab.setSelected(labelType == 1);
        articleTab.setTypeface(labelType == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        articleTab.setTextColor(labelType == 1 ? Color.parseColor("#0DC481") : Color.parseColor("#464646"));

        videoTab.setFocusable(labelType == 2);
        videoTab.setSelected(labelType == 2);
        videoTab.setTypeface(labelType == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        videoTab.setTextColor(labelType == 2 ? Color.parseColor("#0DC481") : Color.parseColor("#464646"));

    }

    /**
     * Sends one page request for the current directory, labelType and page. Its reply is applied
     * only if no newer request was sent in the meantime.
     */
    private void loadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3286, new Class[0], void.class).isSupported) {
            return;
        }

        if (directory == null) {
            return;
        }
        // Example: after a reset, pageIndex goes from 0 to 1 and pageId becomes 0, so page 1
        // starts from the beginning. The next call makes pageIndex 2 and sends the cursor of the
        // last item.
        pageIndex++;
        if (pageIndex == 1) {
            pageId = 0;
        }
        final long timestamp = System.currentTimeMillis();
        // The signer gets the same code, pageId, page number, page size 9, labelType and timestamp
        // that go into the body and the request, so these must be kept in step.
        String sign = ((HomeNewsApi) this.presenter).signPagedLabel(pageId, directory.code, pageIndex, 9, timestamp, labelType);
        MyNewsListBizContent myNewsListBizContent = new MyNewsListBizContent();
        myNewsListBizContent.code = directory.code;
        myNewsListBizContent.pageId = pageId;
        myNewsListBizContent.pageNum = pageIndex;
        myNewsListBizContent.pageSize = 9;
        myNewsListBizContent.labelType = labelType;
        loading = true;
        // Example: one tap sends seq 1, and a second tap sends seq 2 before the first reply. Reply
        // 1 then finds requestSeq at 2 and is dropped, so the first tab's items are not shown.
        final int seq = ++requestSeq;
        ((HomeNewsApi) this.presenter).getMyNewsList(0, timestamp, sign, myNewsListBizContent, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int reqCode, Object data) {
                if (PatchProxy.proxy(new Object[]{new Integer(reqCode), data}, this, changeQuickRedirect, false, 3295, new Class[]{int.class, Object.class}, void.class).isSupported) {
                    return;
                }

                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                loading = false;
                // Only page 1 empties the list first, so a refresh or a tab switch replaces the
                // old rows while later pages are appended. A reply of any other type only clears
                // the loading state.
                if (data instanceof NewsListInfo) {
                    if (pageIndex == 1) {
                        items.clear();
                        adapter.replaceData(items);
                    }
                    handleNewsList((NewsListInfo) data);
                }
            }

            @Override
            public void onNoData(int reqCode, ResponseBase response) {
                if (PatchProxy.proxy(new Object[]{new Integer(reqCode), response}, this, changeQuickRedirect, false, 3296, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }

                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                loading = false;
                if (pageIndex == 1) {
                    showFooter(true);
                    adapter.notifyDataSetChanged();
                }
                hasMore = true;

                if (pageIndex >= 1) {
                    pageIndex--;
                }
                // Tab width is the measured caption plus the pixel value of 32 dp. For example, a
                // caption measured at 30 px with 32 dp at 96 px gives 126 px.
                allTab.getLayoutParams().width = (int) paint.measureText("全部") + DeviceUtils.dpToPxDensity(getContext(), 32.0F);

                allTab.setText("全部");
                articleTab.getLayoutParams().width = (int) paint.measureText("文章") + DeviceUtils.dpToPxDensity(getContext(), 32.0F);

                articleTab.setText("文章");
                videoTab.getLayoutParams().width = (int) paint.measureText("视频") + DeviceUtils.dpToPxDensity(getContext(), 32.0F);

                videoTab.setText("视频");
                updateTabStyles();

            }
        });
    }

    /**
     * An empty or missing list steps pageIndex back. Otherwise page 1 may fill the tab counts,
     * hasMore follows hasNextPage, the footer is updated, the cursor moves to the last parsed
     * item, and the items are appended.
     */
    void handleNewsList(NewsListInfo info)
    {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 3287, new Class[]{NewsListInfo.class}, void.class).isSupported) {
            return;
        }

        if (info == null || info.result == null || info.result.list == null || info.result.list.isEmpty()) {
            // On page 1 the list was just cleared in onDataBack, so an empty first page sets
            // hasMore false. On later pages hasMore stays true, so scrolling to the end retries.
            if (items.isEmpty()) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            if (pageIndex == 1) {
                showFooter(true);
                // With no item to read counts from, the plain captions are set once, and
                // labelsLoaded stops later empty first pages from repeating this.
                if (!labelsLoaded) {
                    allTab.setText("全部");
                    articleTab.setText("文章");
                    videoTab.setText("视频");
                    updateTabStyles();
                    labelsLoaded = true;
                }
            }
            // Example: an empty page 3 sets pageIndex back to 2, so the next load requests page 3
            // again with the same pageId.
            pageIndex--;
            return;
        }
        NewsListResult result = info.result;
        // Counts are read only from the labelList of the first item on page 1; if that list is
        // null or empty, labelsLoaded stays false and a later page-1 reply tries again. A label
        // whose name matches no caption is ignored. Example: a count of 12 is appended to its
        // caption, and the tab is widened to the measured width of the combined text.
        if (pageIndex == 1 && info.result.list != null && info.result.list.size() > 0 && !labelsLoaded) {
            NewsListItemResult newsListItemResult = info.result.list.get(0);
            if (newsListItemResult.labelList != null && newsListItemResult.labelList.size() > 0) {
                labelsLoaded = true;
                for (NewsListItemResult.LabelItem labelItem : newsListItemResult.labelList) {
                    if ("全部".equals(labelItem.labelName)) {
                        String text = "全部" + labelItem.labelNum;
                        allTab.getLayoutParams().width = (int) paint.measureText(text) + DeviceUtils.dpToPxDensity(getContext(), 32.0F);
                        allTab.setText(text);
                    } else if ("文章".equals(labelItem.labelName)) {
                        String text = "文章" + labelItem.labelNum;
                        articleTab.getLayoutParams().width = (int) paint.measureText(text) + DeviceUtils.dpToPxDensity(getContext(), 32.0F);
                        articleTab.setText(text);
                    } else if ("视频".equals(labelItem.labelName)) {
                        String text = "视频" + labelItem.labelNum;
                        videoTab.getLayoutParams().width = (int) paint.measureText(text) + DeviceUtils.dpToPxDensity(getContext(), 32.0F);
                        videoTab.setText(text);
                    }
                }
                updateTabStyles();
            }
        }
        if (result.hasNextPage) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        // If nothing is parsed, a footer is shown but pageIndex and pageId stay as they are, so
        // the next load asks for the following page with the old cursor.
        List<Object> curItems = ((HomeNewsApi) presenter).parseMyItems(result.list);
        if (curItems == null || curItems.isEmpty()) {
            if (pageIndex == 1) {
                showFooter(true);
            } else {
                showFooter(false);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // While more pages exist, the footer and its image are hidden; on the last page the footer
        // shows the end-of-list text.
        if (hasMore) {
            footerView.findViewById(R.id.foot_img).setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);

        } else {
            showFooter(false);
        }
        // Items accumulate across pages and are cleared only when a page-1 reply arrives.
        pageId = ((HomeNewsApi) presenter).getDataId(curItems.get(curItems.size() - 1));
        this.items.addAll(curItems);
        refreshList();
    }

    /**
     * Only page 1 scrolls back to the top, so loading later pages keeps the scroll position.
     */
    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3288, new Class[0], void.class).isSupported) {
            return;
        }

        adapter.replaceData(items);
        if (pageIndex == 1) {
            recycler_view.scrollToPosition(0);
        }
    }

    /**
     * When isNoData is true, the image is 160 dp tall with a top margin of a tenth of the screen
     * height (200 px on a 2000 px tall screen) and the empty-state text is shown. When false, the
     * image collapses to zero height and margin and the end-of-list text is shown.
     */
    void showFooter(boolean isNoData) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNoData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3289, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        if (footerView == null) {
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        ImageView noImg = footerView.findViewById(R.id.foot_img);
        noImg.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        // The image's layout params are cast to LinearLayout.LayoutParams below, so its parent in
        // the footer layout must be a LinearLayout.
        noImg.getLayoutParams().height = DeviceUtils.dpToPxDensity(getContext(), isNoData ? 160.0F : 0.0F);
        ((LinearLayout.LayoutParams) noImg.getLayoutParams()).topMargin = isNoData ? ScreenUtils.getScreenHeight(getContext()) / 10 : 0;
        TextView footerDes = footerView.findViewById(R.id.foot_des);
        footerDes.setText(isNoData ? "暂无喜欢的内容" : "没有更多数据啦");
        // Needed because changing fields of the existing layout params does not trigger a new
        // layout by itself.
        footerView.requestLayout();
    }

}
