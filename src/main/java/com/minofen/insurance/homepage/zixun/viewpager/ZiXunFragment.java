/*
 * Shows one directory's news in a RecyclerView and pages through it as the user scrolls. initView
 * builds the adapter once and requests the first page. loadPage signs a request for the current
 * pageNum and sets the footer to LODING, and HomeNewsApi answers through onDataBack or onNoData.
 * handleNewsList records hasNextPage and merges parsed rows into dataList through showList;
 * pageNum moves forward only after that. footerState also works as an in-flight flag, and
 * rootLayout is reused across view recreation so loaded pages survive.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.LoderMoreRecyclerOnScrollListener;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.data.ZXDrectoryDto;
import com.minofen.insurance.homepage.zixun.data.ZXListBizContent;
import com.minofen.insurance.homepage.zixun.data.ZXTagListInfo;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate.FooterState;

import java.util.ArrayList;
import java.util.List;

/**
 * One list page for one directory. Pages of pageSize items are requested through HomeNewsApi,
 * and results arrive in onDataBack or onNoData keyed by request code.
 */
public class ZiXunFragment extends FragmentBase implements DataCallback {
    @BindView(R.id.listView)
    VerticalRecyclerView listView;

    @BindView(R.id.newWorkErrorView)
    View newWorkErrorView;

    @BindView(R.id.nodataView)
    View nodataView;

    @BindView(R.id.progress_image)
    ImageView progress;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.tv_reload)
    TextView zxReload;

    /**
     * onDataBack checks only for listRequestCode and treats every other code as a tag-list
     * response.
     */
    private int listRequestCode = 1001;
    private int tagRequestCode = 1002;

    /**
     * ZxFragmentPagerAdapter writes these three fields. It uses index and directory in
     * getItemPosition to decide whether this page still matches its slot.
     */
    public long directoryId;
    public ZXDrectoryDto directory;
    public int index;

    ZxListAdapter adapter;
    List<Object> dataList;

    /**
     * pageNum is 1-based. While it is 1, the next response replaces dataList instead of appending
     * to it.
     */
    int pageNum = 1;
    int pageSize = 10;

    /**
     * Starts true so the first bottom-reach may load. It is cleared when a response reports no
     * further page or returns no items.
     */
    private boolean hasNextPage = true;

    /**
     * If initView runs again on the reused root view, this flag stops a second adapter, a second
     * scroll listener and a duplicate first request.
     */
    private boolean initialized = false;

    /**
     * Starts null. loadPage sets it to LODING, and onReachBottom and reload do nothing while it
     * holds that value.
     */
    FooterState footerState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zx_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        if (!initialized) {
            // dataList is still null at this point; showList hands the adapter the real list later
            // through setData.
            adapter = new ZxListAdapter(getActivity(), directoryId, dataList, null, "");
            listView.setAdapter(adapter);
            newWorkErrorView.setVisibility(View.GONE);
            nodataView.setVisibility(View.GONE);
            listView.addOnScrollListener(loadMoreListener);
            showProgressView();
            loadPage();
        }
        initialized = true;
    }

    @Override
    protected void initData() {
    }

    public RecyclerView getListView() {
        return listView;
    }

    private LoderMoreRecyclerOnScrollListener loadMoreListener = new LoderMoreRecyclerOnScrollListener() {
        @Override
        public void onReachBottom(View currentBottomView) {
            super.onReachBottom(currentBottomView);
            // Bottom-reaches during a request are ignored. When no page remains, only the end
            // footer is shown.
            if (footerState != FooterState.LODING) {
                if (hasNextPage) {
                    loadPage();
                } else
                    setFooterState(ZXFooterDelegate.FooterState.LOADEND);
            }

        }
    };

    protected HomeNewsApi newPresenter() {
        return new HomeNewsApi();
    }

    protected void setFooterState(final FooterState state) {
        // The field is written at once on the caller's thread, so the LODING check sees it
        // immediately. The adapter update is posted to the UI thread, and without an activity only
        // the field changes.
        footerState = state;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshFooter();
                }
            });
        }
    }

    protected void refreshFooter() {
        if (adapter != null && adapter.getFooterDelegate() != null)
            adapter.getFooterDelegate().setFooterState(footerState);
    }

    public void reload() {
        // Restarts at page 1 so the response replaces dataList. It is skipped before the presenter
        // and root view exist and while a request is in flight.
        if (presenter != null && rootLayout != null && footerState != ZXFooterDelegate.FooterState.LODING) {
            pageNum = 1;
            loadPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the kept rootLayout preserves the list and its loaded pages when the pager
        // recreates the view. onDestroyView detaches it from its old parent so it can be attached
        // again.
        if (rootLayout == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return rootLayout;
        }
    }

    @Override
    public void onDataBack(int requestCode, Object onResult) {
        hideProgressView();
        if (requestCode == listRequestCode) {
            NewsListInfo newsList = (NewsListInfo) onResult;
            handleNewsList(newsList);
        } else {//标签列表
            ZXTagListInfo tagList = (ZXTagListInfo) onResult;
            handleTagList(tagList);
        }
    }

    private void handleTagList(ZXTagListInfo tagList) {
        // The tag list becomes one row at position 4, and only when more than 4 rows exist. For
        // example, with 10 rows it becomes the fifth and the list grows to 11. With 4 or fewer
        // rows nothing is inserted, but setData still runs.
        if (tagList != null && tagList.result != null && tagList.result.size() > 0) {
            if (dataList != null && dataList.size() > 4) {
                dataList.add(4, tagList);
            }
            adapter.setData(dataList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootLayout != null) {
            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        hideProgressView();
        // A failed first page shows the error view with its reload button. A failed later page
        // leaves pageNum unchanged, so LOADMORE lets the next bottom-reach retry that same page.
        if (requestCode == listRequestCode && pageNum == 1) {
            showErrorView();
            setFooterState(ZXFooterDelegate.FooterState.DISFOOTER);
        } else if (requestCode == listRequestCode) {//请求其他页没有数据
            if (hasNextPage) setFooterState(ZXFooterDelegate.FooterState.LOADMORE);
            else
                setFooterState(ZXFooterDelegate.FooterState.LOADEND);
        }
    }

    private void handleNewsList(NewsListInfo res) {
        try {
            List<Object> newList = new ArrayList<>();
            // A null at any level, or an empty list, is handled as a response with no data.
            if (res != null && res.result != null && res.result.list != null && !res.result.list.isEmpty()) {
                NewsListResult result = res.result;
                if (result.hasNextPage) {//还有下一页
                    hasNextPage = true;
                    setFooterState(FooterState.LOADMORE);
                } else {
                    hasNextPage = false;
                    setFooterState(FooterState.LOADEND);
                }

                // parseMixedNewsList turns the raw entries into the row objects the adapter
                // displays.
                List<Object> newsList = ((HomeNewsApi) presenter).parseMixedNewsList(result.list);
                newList.addAll(newsList);
                showList(newList);
                // advancePage must come after showList, because showList uses pageNum == 1 to
                // choose between replacing and appending.
                advancePage();
            } else {
                hasNextPage = false;
                if (pageNum == 1) {//首页没有数据
                    showEmptyView();
                    hasNextPage = false;
                    setFooterState(ZXFooterDelegate.FooterState.DISFOOTER);
                } else {//请求其他页没有数据
                    hasNextPage = false;
                    setFooterState(FooterState.LOADEND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showList(List<Object> newList) {
        if (newList != null) {
            // Page 1 replaces the list, including after reload, and later pages append. For
            // example, after pages 1 and 2 of 10 rows each, dataList holds 20.
            if (pageNum == 1) {
                dataList = newList;
            } else {
                if (dataList == null)
                    dataList = new ArrayList<>();
                dataList.addAll(newList);
            }
            showContentView();
            adapter.setData(dataList);
            if (pageNum == 1) {
                // On page 1 the footer state is applied again 200 ms after setData. The runnable
                // reads footerState when it runs, not when it is posted.
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFooterState(footerState);
                    }
                }, 200);
            }
        }
    }

    private void loadPage() {
        // The same pn and nonce (the current time in milliseconds) go into both the signature and
        // the request, so the two agree.
        int pn = pageNum;
        long nonce = System.currentTimeMillis();
        String sign = ((HomeNewsApi) presenter).signDirectoryPage(directoryId, pn, pageSize, nonce);
        ZXListBizContent contentData = new ZXListBizContent();
        contentData.directoryId = directoryId;
        contentData.pageNum = pn;
        contentData.pageSize = pageSize;
        // LODING is set before sending, so bottom-reaches and reload calls made during the request
        // are ignored.
        setFooterState(FooterState.LODING);
        ((HomeNewsApi) presenter).getNewsList(listRequestCode, nonce, sign, contentData, this);
    }

    private void showProgressView() {
        content.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        if (progress.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable frameAnimation = (AnimationDrawable) progress.getDrawable();
            frameAnimation.start();
        }
    }

    private void hideProgressView() {
        // content is always made visible. The animation is stopped only if the spinner was
        // showing, so a repeated call changes nothing further.
        content.setVisibility(View.VISIBLE);
        if (progress.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);

            if (progress.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable frameAnimation =
                        (AnimationDrawable) progress.getDrawable();
                frameAnimation.stop();
            }
        }
    }

    private void advancePage() {
        // On the last page pageNum stays put; for example, after page 3 arrives with hasNextPage
        // false it remains 3.
        if (hasNextPage) pageNum++;
    }

    private void showEmptyView() {
        // The empty view appears only when nothing is loaded yet. If a reload's first page comes
        // back empty while old rows exist, the old list stays on screen.
        if (dataList == null || dataList.size() == 0) {
            content.setVisibility(View.VISIBLE);
            newWorkErrorView.setVisibility(View.GONE);
            nodataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        content.setVisibility(View.VISIBLE);
        newWorkErrorView.setVisibility(View.VISIBLE);
        nodataView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // Only a failed first page reaches this method, so the button re-requests with pageNum
        // still 1. The listener is replaced each time the error view is shown.
        zxReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressView();
                loadPage();
            }
        });
    }

    private void showContentView() {
        content.setVisibility(View.VISIBLE);
        newWorkErrorView.setVisibility(View.GONE);
        nodataView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
