/*
 * Shows a paged list of articles in a vertical RecyclerView and fills it through
 * helper.getZxNewsList, using one of two label ids. The label id depends on the build channel and
 * on whether WealthMsjComponent.getMsjHaveGetCredit() is true. initView must run first, because it
 * creates recyclerView, adapter and listConverter, which every later method uses. fetchData,
 * refresh and loadMore all go through loadData, which the loading flag guards. The callback passes
 * the response to handleResult, which updates dataList, pageNum, hasNextPage and footerState, and
 * then to setState, which posts footer changes to the UI thread.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.PropertyZxBizContent;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.data.NewsListResult;
import com.minofen.insurance.homepage.zixun.viewpager.ZxListAdapter;
import com.minofen.insurance.homepage.zixun.viewpager.zxholder.ZXFooterDelegate;

import java.util.ArrayList;
import java.util.List;

public class WealthToutiaoComponent extends PropertyBaseComponent {
    /**
     * The adapter takes the value held when initView runs (64003); loadData later overwrites this
     * field with an id chosen by channel and credit flag.
     */
    long labelId = 64003;
    /**
     * One-based number of the next page to request; refresh resets it to 1 and increasePage
     * advances it.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Null until the first page arrives, so the adapter is built with null; page 1 replaces the
     * reference and later pages append to it.
     */
    List<Object> dataList;
    ZxListAdapter adapter;
    private boolean hasNextPage = true;
    /**
     * True while a request is in flight; cleared only in the request callbacks.
     */
    boolean loading;
    VerticalRecyclerView recyclerView;
    /**
     * Last state passed to setState, reapplied after page 1 is shown and read by updateFooter.
     */
    ZXFooterDelegate.FooterState footerState;
    HomeNewsApi listConverter;
    String tag = "CaifFu_tt_dk";

    public WealthToutiaoComponent(Context context) {
        super(context);
    }

    public WealthToutiaoComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WealthToutiaoComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        View view = LayoutInflater.from(context).inflate(R.layout.wealth_toutiao_layout, this);
        recyclerView = view.findViewById(R.id.recycle);
        // A repeated initView keeps the existing adapter and its items instead of building a new
        // one.
        if (adapter == null) {
            adapter = new ZxListAdapter(context, labelId, dataList, null, "tag:tt_home_wealth_");
            adapter.setAppCode("APP13");
        }
        recyclerView.setAdapter(adapter);
        listConverter = new HomeNewsApi();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The view stays hidden until the first response arrives in loadData's callback.
        setVisibility(GONE);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Always starts again at page 1; the credit flag picks the label, so true loads the credit
        // id and false the loan id.
        if (WealthMsjComponent.getMsjHaveGetCredit()) {
            loadData(true, true);
            LogUtils.debug("zx ==> refresh  true ");
        } else {
            loadData(false, true);
            LogUtils.debug("zx ==> refresh  false ");
        }

    }

    /**
     * Lets the caller choose the label explicitly instead of reading WealthMsjComponent, and
     * always restarts at page 1.
     */
    public void refresh(boolean isDaikuan) {
        if (isDaikuan) {
            loadData(true, true);
        } else {
            loadData(false, true);
        }
    }

    private synchronized void loadData(boolean isDaikuan, boolean refresh) {
        // A call made while a request is pending is dropped, not queued, so a refresh during a
        // load-more is ignored.
        if (loading) {
            return;
        }
        loading = true;
        // label ids depend on the environment; anything other than "uat" or "tes" uses the production ids
        long credit = 64003;
        long loan = 40077;
        switch (AppEnv.channel) {
            case "uat":
                credit = 44002;
                loan = 44001;
                break;
            case "tes":
                credit = 150001;
                loan = 150002;
                break;
            default:
                break;
        }
        // Example: with channel "tes" and isDaikuan true, labelId becomes 150001; with an unlisted
        // channel and false, it becomes 40077.
        if (isDaikuan) {
            labelId = credit;
            tag = "CaifFu_tt_dk";
        } else {
            labelId = loan;
            tag = "CaifFu_tt_lc";
        }
        long timeStamp = System.currentTimeMillis();
        // Without refresh, the request uses the pageNum already advanced by increasePage after the
        // previous page.
        if (refresh) {
            pageNum = 1;
        }
        // The signature covers the same labelId, pageNum, pageSize, article type "01" and
        // timestamp that go into content, so both must change together.
        String sign = helper.buildSignature(labelId, pageNum, pageSize, "01", timeStamp);

        PropertyZxBizContent content = new PropertyZxBizContent();
        content.labelId = labelId;
        content.pageNum = pageNum;
        content.pageSize = pageSize;
        content.articleType = "01";
        helper.getZxNewsList(0, timeStamp, sign, content, new DataCallback() {
            @Override
            public void onDataBack(int type, Object dataBack) {
                // Any response makes the view visible, even an empty first page, which
                // handleResult then hides again.
                if (WealthToutiaoComponent.this.getVisibility() == GONE) {
                    WealthToutiaoComponent.this.setVisibility(VISIBLE);
                }
                // dataBack must be a NewsListInfo; this cast sits outside handleResult's try
                // block.
                NewsListInfo newsList = (NewsListInfo) dataBack;
                handleResult(newsList);
                loading = false;
            }

            @Override
            public void onNoData(int type, ResponseBase baseData) {
                // On failure only the flag is cleared; the list, pageNum and footer state stay
                // unchanged.
                loading = false;
            }
        });
    }


    /**
     * Example: page 1 returns 10 items with hasNextPage true, so the footer goes to LOADMORE,
     * dataList holds the 10 items and pageNum becomes 2.
     */
    private void handleResult(NewsListInfo result) {
        try {
            List<Object> list = new ArrayList<>();
            if (result != null && result.result != null && result.result.list != null && !result.result.list.isEmpty()) {
                NewsListResult listResult = result.result;
                if (listResult.hasNextPage) {
                    hasNextPage = true;
                    setState(ZXFooterDelegate.FooterState.LOADMORE);
                } else {
                    hasNextPage = false;
                    setState(ZXFooterDelegate.FooterState.LOADEND);
                }
                // If parsing returns null, an empty list is still appended and the page still
                // advances.
                List<Object> zxList = listConverter.parseMixedNewsList(listResult.list);
                if (zxList != null) {
                    list.addAll(zxList);
                }
                appendData(list);
                increasePage();
            } else {
                hasNextPage = false;
                // An empty first page hides the whole component and its footer; an empty later
                // page only marks the end.
                if (pageNum == 1) {
                    hideContent();
                    hasNextPage = false;
                    setState(ZXFooterDelegate.FooterState.DISFOOTER);
                } else {
                    hasNextPage = false;
                    setState(ZXFooterDelegate.FooterState.LOADEND);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void appendData(List<Object> list) {
        if (list == null) {
            return;
        }
        // pageNum still names the page just received here, because increasePage runs after
        // appendData.
        if (pageNum == 1) {
            dataList = list;
        } else {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(list);
        }
        showContent();
        adapter.setData(dataList);
        // After the first page is bound, the footer state set in handleResult is applied again 200
        // ms later; setState posts the view work to the UI thread.
        if (pageNum == 1) {
            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(footerState);
                }
            }, 200);
        }
    }

    private void showContent() {
        this.setVisibility(VISIBLE);
        recyclerView.setVisibility(VISIBLE);
    }

    private void hideContent() {
        this.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * With a null context the state is only stored and no view is touched.
     */
    public void setState(ZXFooterDelegate.FooterState footerState) {
        this.footerState = footerState;
        if (context == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The runnable reads the footerState parameter captured at call time; updateFooter
                // below reads the field, which a later setState may already have changed.
                if (WealthToutiaoComponent.this.adapter != null
                        && WealthToutiaoComponent.this.adapter.getFooterDelegate() != null
                        && WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView() != null
                        && footerState == ZXFooterDelegate.FooterState.LOADEND) {
                    if (WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView() != null) {
                        // For LOADEND the fixed end text is set, and control then falls through to
                        // updateFooter.
                        WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView().setText("有温度的保险");

                    }

                }

                // For LOADMORE the load-end view is shown with a load-more prompt and the
                // load-more view is hidden, then the method returns, so the delegate's own state
                // is not changed.
                if (WealthToutiaoComponent.this.adapter != null
                        && WealthToutiaoComponent.this.adapter.getFooterDelegate() != null
                        && WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView() != null
                        && footerState == ZXFooterDelegate.FooterState.LOADMORE) {
                    if (WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadMoreView() != null) {
                        WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadMoreView().setVisibility(View.GONE);
                    }
                    if (WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView() != null) {
                        WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView().setVisibility(VISIBLE);
                        WealthToutiaoComponent.this.adapter.getFooterDelegate().getLoadEndView().setText("上拉加载更多");
                    }
                    return;
                }
                // Other states, such as LODING and DISFOOTER, go straight to the delegate.
                updateFooter();
            }
        });
    }

    /**
     * Does nothing until an adapter with a footer delegate exists.
     */
    public void updateFooter() {
        if (adapter != null && adapter.getFooterDelegate() != null) {
            adapter.getFooterDelegate().setFooterState(footerState);
        }
    }

    /**
     * On the last page pageNum is not advanced, so it keeps naming that page.
     */
    private void increasePage() {
        if (hasNextPage) {
            pageNum++;
        }
    }

    /**
     * Does nothing while a request is pending or while the component is hidden.
     */
    public synchronized void loadMore() {
        if (loading || getVisibility() == GONE) {
            return;
        }
        if (hasNextPage) {
            // The credit flag is read again on each call; if it changed since the first page,
            // labelId switches but pageNum continues from its current value.
            boolean isDaikuan = WealthMsjComponent.getMsjHaveGetCredit();
            loadData(isDaikuan, false);
            setState(ZXFooterDelegate.FooterState.LODING);
        } else {
            setState(ZXFooterDelegate.FooterState.LOADEND);
        }
    }

}
