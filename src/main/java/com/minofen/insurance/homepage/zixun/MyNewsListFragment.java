/*
 * Shows one tab of the user's own news lists as a paged list whose behaviour depends on tabType.
 * initViews builds the adapter over the items list and connects the load-more and delete
 * callbacks. loadPage signs a request through the presenter, fetches a page and merges it into
 * items, keeping pageId as a cursor and hasNextPage for the footer. onResume refreshes the "like"
 * tab and toggles the notification tip on the "subscribe" tab, while loadData only fetches the
 * publish-video entry on the "video" tab. Most methods first ask PatchProxy.proxy whether a
 * redirect handles the call, and return at once if it reports isSupported.
 */
package com.minofen.insurance.homepage.zixun;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.HomeNewsApi;
import com.minofen.insurance.homepage.zixun.data.DirectoryDTO;
import com.minofen.insurance.homepage.zixun.data.MyNewsFabuVideoInfo;
import com.minofen.insurance.homepage.zixun.data.MyNewsListBizContent;
import com.minofen.insurance.homepage.zixun.data.NewsListInfo;
import com.minofen.insurance.homepage.zixun.viewpager.MyNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyNewsListFragment extends FragmentBase {
    /**
     * Redirect slot passed to the PatchProxy.proxy checks in this class's methods; whenever a
     * check reports isSupported, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DirectoryDTO directory;
    public int position;

    // 评论、PK、视频、课程、喜欢、订阅
    public String tabType;
    /**
     * Last has-next-page flag from the server, kept so removeItem can refresh the footer without a
     * new request; set to false when a page returns no rows.
     */
    private boolean hasNextPage;
    @BindView(R.id.notification_tips)
    View notification_tips;
    @BindView(R.id.recycler)
    ComplexListView recycler;
    @BindView(R.id.nodataView)
    View mNoDataView;
    @BindView(R.id.nodataView_img)
    ImageView mNoDataViewImg;
    @BindView(R.id.nodataView_text)
    TextView mNoDataViewText;
    @BindView(R.id.my_news_fabu)
    RelativeLayout myVideoFabu;

    private MyNewsListAdapter adapter;
    /**
     * Rows handed to the adapter in initAdapter; a successful first page clears it, later pages
     * append to it and removeItem deletes from it by index.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Cursor sent with each page request: 0 for page 1, otherwise the id of the last item of the
     * previous page, so a page ending in an item with id 123 makes the next request carry pageId
     * 123.
     */
    private long pageId = 0;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createApi so presenter is always a HomeNewsApi, which the casts in loadPage
        // and loadVideoEntry depend on.
        return createApi();
    }

    public HomeNewsApi createApi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4842,
                new Class[]{}, HomeNewsApi.class);
        if (result.isSupported) {
            return (HomeNewsApi) result.result;
        }
        return new HomeNewsApi();
    }

    public static MyNewsListFragment newInstance(int position, DirectoryDTO directory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, directory}, null, changeQuickRedirect,
                true, 4841, new Class[]{int.class, DirectoryDTO.class}, MyNewsListFragment.class);
        if (result.isSupported) {
            return (MyNewsListFragment) result.result;
        }
        // Position and directory go into the argument bundle under "position" and "tabInfo", so
        // the framework keeps them when it recreates the fragment.
        Bundle args = new Bundle();
        MyNewsListFragment fragment = new MyNewsListFragment();
        args.putInt("position", position);
        args.putParcelable("tabInfo", directory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 4843, new Class[]{LayoutInflater.class, ViewGroup.class,
                Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.minofen.insurance.homepage.zixun.MyNewsListFragment", container);
        // On the first call rootLayout is not built yet, so the base class inflates getLayoutId();
        // later calls reuse the same view tree and keep the list state.
        if (this.rootLayout == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.minofen.insurance.homepage.zixun.MyNewsListFragment");
            return view;
        }
        // A View can have only one parent, so the cached root must be detached before it is
        // returned to be attached again.
        ViewGroup parent = (ViewGroup) this.rootLayout.getParent();

        if (parent != null) {
            // This removes only rootLayout from the old parent.
            parent.removeView(this.rootLayout);
        }
        FrameLayout root = this.rootLayout;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.minofen.insurance.homepage.zixun.MyNewsListFragment");
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_news_list_layout;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4844, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the adapter is set up here; rows arrive later through onLoadMore and, on the like
        // tab, onResume.
        initAdapter();
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4846, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the publish-video entry is loaded here; list pages come from the load-more
        // callback.
        loadVideoEntry(); // video
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4857,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4845, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.minofen.insurance.homepage.zixun.MyNewsListFragment");
        super.onResume();
        // Reloads page 1 with 10 rows every time the like tab resumes, which resets pageId and, on
        // success, replaces items.
        if ("like".equals(tabType)) {
            loadPage(1, 10);
        }
        if ("subscribe".equals(tabType)) {
            // Rechecked on every resume, so after the user enables notifications in settings and
            // returns, the tip is hidden.
            if (CheckUtils.areNotificationsEnabled(getContext())) {
                updateNotificationTips(false);
            } else {
                updateNotificationTips(true);
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.minofen.insurance.homepage.zixun.MyNewsListFragment");
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4856, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4855, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.minofen.insurance.homepage.zixun.MyNewsListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.minofen.insurance.homepage.zixun.MyNewsListFragment");
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4847, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // The adapter receives the same items list that loadPage and removeItem change, plus
        // tabType.
        adapter = new MyNewsListAdapter(getContext(), items, false, tabType);
        adapter.listView = recycler;
        adapter.setDeleteListener(this::removeItem);
        // The loading indicator shown here is hidden by whichever callback of the first request
        // answers.
        showLoading();
        // onLoadMore is registered as the paging callback, which the list calls with the next page
        // number and page size.
        recycler.setAdapter(adapter, this::onLoadMore);
    }

    private void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4854,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deletes by position, then refreshes with the stored hasNextPage so the footer stays as
        // the last loaded page left it.
        items.remove(position);
        adapter.setFooterHidden(hasNextPage);
        recycler.updateData(hasNextPage);
    }

    private void onLoadMore(int nextPage, int limit) {
        if (PatchProxy.proxy(new Object[]{nextPage, limit}, this, changeQuickRedirect, false, 4853,
                new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        loadPage(nextPage, limit);
    }

    private void loadPage(int pageNum, int pageSize) {
        if (PatchProxy.proxy(new Object[]{pageNum, pageSize}, this, changeQuickRedirect, false, 4848,
                new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same timestamp goes into both the signature and the request so the two match.
        long timestamp = System.currentTimeMillis();
        if (pageNum == 1) {
            pageId = 0L;
        }

        // labelType is fixed at 0 and appears in both the signed value and the request body.
        long labelType = 0L;
        String signedValue = ((HomeNewsApi) presenter).signPagedLabel(pageId, tabType, pageNum, pageSize,
                timestamp, labelType);
        MyNewsListBizContent content = new MyNewsListBizContent();
        content.code = tabType;
        content.pageId = pageId;
        content.pageNum = pageNum;
        content.pageSize = pageSize;
        content.labelType = labelType;

        ((HomeNewsApi) presenter).getMyNewsList(0, timestamp,
                signedValue, content, new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int requestCode, Object info) {
                        if (PatchProxy.proxy(new Object[]{requestCode, info}, this, changeQuickRedirect, false,
                                4858, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        NewsListInfo newsListInfo = (NewsListInfo) info;
                        // A null response, a null result or an empty list all fall through to the
                        // no-more-rows branch below.
                        if (newsListInfo != null && newsListInfo.result != null && newsListInfo.result
                                .list != null && newsListInfo.result.list.size() != 0) {
                            List<Object> result = ((HomeNewsApi) presenter).parseMyItems(newsListInfo.result.list);
                            int resultCount = result.size();
                            // Clearing only once a non-empty first page has arrived keeps the old
                            // rows visible while a refresh is in flight.
                            if (pageNum == 1) {
                                items.clear();
                            }

                            // The last parsed item's id becomes the cursor for the next page
                            // request.
                            pageId = ((HomeNewsApi) presenter).getDataId(result.get(resultCount - 1));
                            items.addAll(result);
                            hasNextPage = newsListInfo.result.hasNextPage;
                            // Both the adapter footer and the list receive the server's
                            // has-next-page flag.
                            adapter.setFooterHidden(newsListInfo.result.hasNextPage);
                            recycler.updateData(newsListInfo.result.hasNextPage);
                            hideNoDataView();
                            return;
                        }

                        // An empty page stops paging; the no-data view appears only for page 1, so
                        // an empty later page keeps the rows already shown.
                        hasNextPage = false;
                        adapter.setFooterHidden(false);
                        recycler.updateData(false);
                        if (pageNum == 1) {
                            showNoDataView();
                        }
                    }

                    @Override
                    public void onNoData(int errorCode, ResponseBase result) {
                        if (PatchProxy.proxy(new Object[]{errorCode, result}, this, changeQuickRedirect, false,
                                4859, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        hideLoading();
                        // On a failed request, items and the footer are left as they were; only a
                        // failed first page shows the empty view.
                        if (pageNum == 1) {
                            showNoDataView();
                        }
                    }
                });
    }

    private void loadVideoEntry() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4849, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the video tab requests the publish entry; other tabs leave myVideoFabu as the
        // layout has it.
        if ("video".equals(tabType)) {
            ((HomeNewsApi) presenter).getMyNewsFabuVideos(0, new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int requestCode, Object object) {
                    if (PatchProxy.proxy(new Object[]{requestCode, object}, this, changeQuickRedirect, false,
                            4860, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    MyNewsFabuVideoInfo data = (MyNewsFabuVideoInfo) object;
                    // The entry is shown and made clickable only when the response carries a
                    // result.
                    if (data != null && data.getResult() != null) {
                        myVideoFabu.setVisibility(View.VISIBLE);
                        myVideoFabu.setOnClickListener(v -> onVideoFabuClicked(data, v));
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase response) {
                    if (PatchProxy.proxy(new Object[]{requestCode, response}, this, changeQuickRedirect, false,
                            4861, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // When there is no data, the entry is hidden.
                    myVideoFabu.setVisibility(View.GONE);
                }

                private void onVideoFabuClicked(MyNewsFabuVideoInfo data, View v) {
                    if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 4862,
                            new Class[]{MyNewsFabuVideoInfo.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Logs the click, then opens the URL carried in the response's result through
                    // the router.
                    AppLogger.getInstance().logTrace("tag:Toutiao_mine_video_submit");
                    AppRouter finder = new AppRouter();
                    finder.navigate(getContext(), data.getResult().getUrl());
                }
            });
        }
    }

    private void showNoDataView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4850, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        mNoDataView.setVisibility(View.VISIBLE);
        // White background and gray text are set each time, before the tab-specific image and
        // message.
        mNoDataView.setBackgroundColor(Color.WHITE);
        mNoDataViewText.setTextColor(Color.parseColor("#909090"));
        int nodataType;
        // Maps tabType to an index that selects the image and message; an unknown tab gets -1,
        // which falls to the default branch and leaves the image and text unchanged.
        switch (tabType) {
            case "comment":
                nodataType = 0;
                break;
            case "pk":
                nodataType = 1;
                break;
            case "video":
                nodataType = 2;
                break;
            case "course":
                nodataType = 3;
                break;
            case "like":
                nodataType = 4;
                break;
            case "subscribe":
                nodataType = 5;
                break;
            default:
                nodataType = -1;
                break;
        }
        switch (nodataType) {
            case 0:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_comment));
                mNoDataViewText.setText("还没看到你的睿智评论\n有才华的留言有积分奖励哦");
                break;
            case 1:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_pk));
                mNoDataViewText.setText("你还没有参加过PK哦");
                break;
            case 2:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_video));
                mNoDataViewText.setText("你还没有发布过视频哦");
                break;
            case 3:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_course));
                mNoDataViewText.setText("你还没有订阅任何课程哦");
                break;
            case 4:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_like));
                mNoDataViewText.setText("还没有留下过喜欢的记录哦\n浏览并分享还能赚积分");
                break;
            case 5:
                mNoDataViewImg.setBackground(getResources().getDrawable(R.drawable.mynews_nodata_subscribe));
                mNoDataViewText.setText("暂时没有订阅的内容哦");
                break;
            default:
                break;
        }
    }

    private void hideNoDataView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4851, new Class[]{},
                Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the view's layout space.
        mNoDataView.setVisibility(View.INVISIBLE);
    }

    private void updateNotificationTips(boolean open) {
        // Robust passes boolean arguments boxed as a Byte
        if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (open ? 1 : 0))}, this, changeQuickRedirect, false,
                4852, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        notification_tips.setVisibility(open ? View.VISIBLE : View.GONE);
        // Listeners are attached only while the tip is shown; each call that shows the tip sets
        // them again, replacing the earlier ones.
        if (notification_tips.getVisibility() == View.VISIBLE) {
            notification_tips.findViewById(R.id.img_tips_delete).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4863,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Closing hides the tip only until the next resume, which shows it again if
                    // notifications are still off.
                    notification_tips.setVisibility(View.GONE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            notification_tips.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4864,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Opens the app's system settings page, where the user can enable
                    // notifications.
                    DeviceUtils.openAppSettings(getActivity());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
