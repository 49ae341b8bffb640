/*
 * Drives the discover tab by sending numbered requests through a FindProvider presenter and
 * routing each reply by request code in onDataBack to one section: level cards, member tasks,
 * banner, lottery and points-mart images, points balance, reward and level-up dialogs, and the tab
 * red dot. initViews looks up the views once and then fills them from cached replies, so the page
 * shows content before the network answers. initData runs on every onResume and on
 * pull-to-refresh, and most successful replies are written back to the cache under the KEY_
 * constants. Level and points requests go out only for a logged-in user, and refreshMemberViews
 * hides member-only sections otherwise.
 */
package com.minofen.insurance.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.ListUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.findv3.LevelCardAdapter;
import com.minofen.insurance.adapter.findv3.MemberTaskAdapter;
import com.minofen.insurance.data.findv3.FIndPointResponse;
import com.minofen.insurance.data.findv3.FindGetRewardResponse;
import com.minofen.insurance.data.findv3.FindLevelResponse;
import com.minofen.insurance.data.findv3.FindLevelUpResponse;
import com.minofen.insurance.data.findv3.FindMemberTaskResponse;
import com.minofen.insurance.data.findv3.FindProductResponse;
import com.minofen.insurance.data.findv3.FindRedPointResponse;
import com.minofen.insurance.provider.FindProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.insurance.ui.widget.find.CardTransformer;
import com.minofen.user.data.UserDataCache;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * 发现页
 */
public class FindFragmentV3 extends FragmentBase implements DataCallback {

    /**
     * Cache keys that pair each section with the reply that fills it: card for request 2, task for
     * 4, banner for 5, lottery for 6 and market for 7. loadCachedData reads them back with the
     * same response types.
     */
    private static final String KEY_MEMBER_CARD = "FIND_card";
    private static final String KEY_MEMBER_TASK = "FIND_member_task";
    private static final String KEY_MEMBER_BANNER = "FIND_member_banner";
    private static final String KEY_MEMBER_LOTTERY = "FIND_member_lottery";
    private static final String KEY_MEMBER_MARKET = "FIND_member_market";

    /**
     * Level cards. The adapter is replaced whole, never updated: null rows with a true flag when
     * there is no level data, or the reply rows with false.
     */
    private ViewPager cardPager;

    private RecyclerView memberTaskList;
    private MemberTaskAdapter memberTaskAdapter;

    /**
     * Filled by bindLotteryImages from request 6. The first row goes here and the second row goes
     * into jifenImg0Extra when it exists.
     */
    private SimpleDraweeView jifenImg0;
    private SimpleDraweeView jifenImg0Extra;

    /**
     * Three slots filled by bindBannerList from request 7. Slot 1 is always kept; slots 2 and 3
     * are hidden when fewer rows arrive.
     */
    private SimpleDraweeView jifenImg1;
    private SimpleDraweeView jifenImg2;
    private SimpleDraweeView jifenImg3;
    private TextView pointText;
    /**
     * Points balance row. It is shown when request 3 succeeds, and hidden when that request
     * reports no data or the user is logged out.
     */
    private View mypointContainer;
    private View taskNothing;
    /**
     * Member-only entries, which refreshMemberViews hides while logged out.
     */
    private View mywardContainer, allTaskContainer;
    private TextView moreProduct;
    private InfiniteViewPager bannerPager;

    /**
     * Banner area. showBannerPager shows or hides it depending on whether the reply has rows.
     */
    private View bannerContainer;
    private CirclePageIndicator indicator;

    private MyPullDownRefreshLayout refresher;

    /**
     * Runs when the fragment's visibility changes.
     */
    @Override
    public void onUserVisible(boolean visible) {
        // The level-up check (code 1) depends on MainActivity's current tab, not on visible, so it
        // also fires on a hide call while discover is the selected tab.
        if (MainActivity.currentTab == MainActivity.Tab.discover) {
            if (presenter != null) {
                ((FindProvider) presenter).findLevelUp(1, this);
            }
        }
        // Only on becoming visible: request 11, which has no case in onDataBack and so only hides
        // loading, then clearing the discover red dot.
        if (visible) {
            if (presenter != null) {
                ((FindProvider) presenter).requestAccountTask(11, this);
            }
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.setDiscoverRedDot(false);
            }
        }
    }

    /**
     * Pull-down refresh reissues every initData request.
     */
    private void initRefresher(View view) {
        refresher = (MyPullDownRefreshLayout) view.findViewById(R.id.refresher);
        refresher.pullEnabled = true;
        refresher.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                initData();
                // finishRefresh runs as soon as initData returns, so the spinner stops once the
                // requests are sent, not when the replies arrive.
                refresher.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findv3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createProvider();
    }

    @Override
    protected void initView() {
        initViews(contentView);
    }

    /**
     * These request codes are the keys onDataBack and onNoData switch on, so a code changed here
     * must change there too.
     */
    @Override
    protected void initData() {
        loadDiscoverData();
        ((FindProvider) presenter).findRedPoint(10, this);
        ((FindProvider) presenter).findPoint(5, "app_discovery_banner", this);
        ((FindProvider) presenter).findPoint(6, "app_point_lottery", this);
        ((FindProvider) presenter).findPoint(7, "app_point_mart", this);
    }

    /**
     * Protected, so a subclass can return another FindProvider; createPresenter uses the result as
     * the presenter.
     */
    protected FindProvider createProvider() {
        return new FindProvider();
    }

    private void initViews(View view) {

        initRefresher(view);
        mypointContainer = view.findViewById(R.id.mypoint_container);
        bannerPager = (InfiniteViewPager) view.findViewById(R.id.banner);
        bannerContainer = view.findViewById(R.id.banner_container);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        moreProduct = (TextView) view.findViewById(R.id.more_product);
        // The question icon opens a fixed web page through Router.
        view.findViewById(R.id.qes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://static.insurer.example/website/assets/app/dm-other/discover/assets/demo/index.html";
                new Router().navigate(getContext(), url);
            }
        });

        cardPager = (ViewPager) view.findViewById(R.id.card_pager);
        // Starts with an empty card adapter (null rows, true flag) until cached or fresh level
        // data arrives.
        cardPager.setAdapter(new LevelCardAdapter(getContext(), cardPager, null, true));

        // Turning off clipping lets the neighbouring cards draw beside the current one. The
        // offscreen limit of 15 keeps up to 15 pages on each side attached, so they are not
        // rebuilt while swiping.
        cardPager.setClipChildren(false);
        cardPager.setOffscreenPageLimit(15);

        // Cards shrink to as little as 0.3 scale with no rotation. The built transformer is not
        // kept; the pager is handed to the builder.
        new CardTransformer.Builder().setViewPager(cardPager).setMinScale(0.3f)
            .setPageMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin)).setRotation(0f).build();

        memberTaskList = (RecyclerView) view.findViewById(R.id.member_task_list);
        taskNothing = view.findViewById(R.id.task_nothing);

        // The adapter is given this fragment, which is a DataCallback, so its replies can reach
        // onDataBack.
        memberTaskAdapter = new MemberTaskAdapter(getActivity(), this);
        memberTaskList.setAdapter(memberTaskAdapter);

        jifenImg1 = (SimpleDraweeView) view.findViewById(R.id.jifen_img1);
        jifenImg2 = (SimpleDraweeView) view.findViewById(R.id.jifen_img2);
        jifenImg3 = (SimpleDraweeView) view.findViewById(R.id.jifen_img3);

        jifenImg0 = (SimpleDraweeView) view.findViewById(R.id.jifen_img0);
        jifenImg0Extra = (SimpleDraweeView) view.findViewById(R.id.jifen_img0_1);

        pointText = (TextView) view.findViewById(R.id.tv_point);
        mywardContainer = view.findViewById(R.id.myward_container);
        allTaskContainer = view.findViewById(R.id.all_task_container);
        allTaskContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries log an action flag and then open a scheme URL through LoginManager
                // with true passed as the login flag.
                AppPackageUtil.logActionFlag("native_", "faxianpindao_huiyuantixi_quanburenwu");
                LoginManager.openUrl(getContext(), "zaapp://zai.VIP.AllTasks", true);
            }
        });
        mywardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPackageUtil.logActionFlag("native_", "faxianpindao_huiyuantixi_woderenwujiangli");
                LoginManager.openUrl(getContext(), "zaapp://zai.alltasks.reward", true);
            }
        });
        // Must run last, because the cached data is written into the views assigned above.
        loadCachedData();
    }

    /**
     * Builds the level-up dialog from the reply's level: level 3 gives the title "你已升级为V3会员". The
     * dialog is created and wired every time but shown only when obj.showToast is true. A null obj
     * returns before anything is inflated.
     */
    private void showLevelUpDialog(final FindLevelUpResponse response) {
        if (response.obj == null) {
            return;
        }
        final FindLevelUpResponse.Info obj = response.obj;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_getreward, null);
        TextView text = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        TextView btn = (TextView) view.findViewById(R.id.btn);

        text.setText("你已升级为V" + obj.level + "会员");
        desc.setText("你可以享受新的保险专享价格和积分商品折扣了");
        btn.setText("查看我的新权益");

        final Dialog dialog = DialogUtils.createDialog(getActivity(), view, Gravity.FILL, false, false);
        if (obj.showToast) {
            dialog.show();
        }

        View cancel = view.findViewById(R.id.cancel);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        View.OnClickListener btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FindRightsActivity with the new level under the extra "level", then closes
                // the dialog.
                Intent intent = new Intent(getContext(), FindRightsActivity.class);
                intent.putExtra("level", obj.level);
                startActivity(intent);
                dialog.dismiss();
            }
        };

        cancel.setOnClickListener(listener);
        btn.setOnClickListener(btnListener);
    }

    /**
     * A null reply, such as no cached task entry, returns and leaves both views as they were.
     * Empty rows show the placeholder instead of the list.
     */
    private void showMemberTasks(FindMemberTaskResponse response) {
        if (response == null) {
            return;
        }
        if (ListUtil.isEmpty(response.rows)) {
            taskNothing.setVisibility(View.VISIBLE);
            memberTaskList.setVisibility(View.GONE);
        } else {
            memberTaskList.setVisibility(View.VISIBLE);
            taskNothing.setVisibility(View.GONE);
            memberTaskAdapter.setData(response.rows);
        }
    }

    /**
     * Fills the three points-mart slots. It returns true when there are no rows, the opposite
     * sense of bindLotteryImages. With no rows nothing changes. With two rows, slots 1 and 2 are
     * bound and slot 3 is hidden; any rows past the third are ignored.
     */
    private boolean bindBannerList(FIndPointResponse response) {
        List<FIndPointResponse.Info> rows = response.rows;
        boolean empty = false;
        if (rows != null && rows.size() != 0) {
            // The "more" link opens attributes.jfUrl and takes the login flag from the first row.
            // It does nothing while attributes is null.
            moreProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (response.attributes != null) {
                        LoginManager.openUrl(getContext(), response.attributes.jfUrl, rows.get(0).newLogin);
                    }
                }
            });
            if (rows.size() == 1) {
                bindPointImage(jifenImg1, rows.get(0));
                jifenImg2.setVisibility(View.GONE);
                jifenImg3.setVisibility(View.GONE);
            } else if (rows.size() == 2) {
                jifenImg2.setVisibility(View.VISIBLE);
                jifenImg3.setVisibility(View.GONE);
                bindPointImage(jifenImg1, rows.get(0));
                bindPointImage(jifenImg2, rows.get(1));
            } else {
                jifenImg2.setVisibility(View.VISIBLE);
                jifenImg3.setVisibility(View.VISIBLE);
                bindPointImage(jifenImg1, rows.get(0));
                bindPointImage(jifenImg2, rows.get(1));
                bindPointImage(jifenImg3, rows.get(2));
            }
        } else {
            empty = true;
        }
        return empty;
    }

    /**
     * Only toggles the banner area's visibility; it sets no pages. Binding the indicator and
     * starting auto scroll are posted on the pager to run 300 ms later, and each call posts again.
     */
    private void showBannerPager(FIndPointResponse response) {
        bannerPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicator.setViewPager(bannerPager);
                bannerPager.startAutoScroll();
            }
        }, 300);

        if (response.rows == null || response.rows.size() == 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Returns true once at least one row is bound. Example: three rows bind row 0 to jifenImg0 and
     * row 1 to jifenImg0Extra, and row 2 is unused.
     */
    private boolean bindLotteryImages(FIndPointResponse response) {
        List<FIndPointResponse.Info> rows = response.rows;
        boolean bound = false;
        if (rows != null && rows.size() != 0) {
            if (rows.size() >= 2) {
                bindPointImage(jifenImg0Extra, rows.get(1));
            }
            bindPointImage(jifenImg0, rows.get(0));
            bound = true;
        }
        return bound;

    }

    /**
     * A null info leaves the view untouched. A null img keeps the current picture but still sets
     * the click target.
     */
    private void bindPointImage(SimpleDraweeView img, final FIndPointResponse.Info info) {
        if (info != null) {
            if (info.img != null) {
                img.setImageURI(info.img);
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the row's url, with the row's newLogin flag as the last
                    // argument.
                    LoginManager.openUrlWithParams(getContext(), info.url, null, null, info.newLogin);
                }
            });
        }
    }

    /**
     * Called from onResume after initData. Logging out also resets the cards to the empty adapter,
     * so the previous user's levels are not left showing.
     */
    private void refreshMemberViews() {
        if (!UserManager.getInstance().isLoggedIn()) {
            cardPager.setAdapter(new LevelCardAdapter(getContext(), cardPager, null, true));
            mypointContainer.setVisibility(View.GONE);

            mywardContainer.setVisibility(View.GONE);

            allTaskContainer.setVisibility(View.GONE);
        } else {
            mypointContainer.setVisibility(View.VISIBLE);

            mywardContainer.setVisibility(View.VISIBLE);

            allTaskContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Member tasks (code 4) are requested for everyone; level cards (2) and points (3) only for a
     * logged-in user. This also runs after a reward reply (code 9) to reload those sections.
     */
    private void loadDiscoverData() {
        if (UserManager.getInstance().isLoggedIn()) {
            ((FindProvider) presenter).findLevel(2, this);
            ((FindProvider) presenter).findProduct(3, this);
        }
        ((FindProvider) presenter).findMemberTask(4, this);
    }

    /**
     * 读取缓存数据填充
     */
    private void loadCachedData() {
        // Any exception while reading or applying a cached entry lands in the empty catch below.
        // The steps after the failing one are then skipped and the fragment keeps whatever was
        // already filled.
        try {
            FindLevelResponse levelResponse = UserDataCache.loadCacheEntry(KEY_MEMBER_CARD, FindLevelResponse.class);
            FindMemberTaskResponse taskResponse = UserDataCache.loadCacheEntry(KEY_MEMBER_TASK, FindMemberTaskResponse.class);
            FIndPointResponse cachedBanner = UserDataCache.loadCache(KEY_MEMBER_BANNER, FIndPointResponse.class);
            FIndPointResponse jifenImgsResponse = UserDataCache.loadCache(KEY_MEMBER_LOTTERY, FIndPointResponse.class);
            FIndPointResponse jifenListResponse = UserDataCache.loadCache(KEY_MEMBER_MARKET, FIndPointResponse.class);

            // memberCard
            if (levelResponse != null) {
                // Cached level rows go in with the false flag, just as a fresh code 2 reply does.
                cardPager.setAdapter(new LevelCardAdapter(getContext(), cardPager, levelResponse.rows, false));
            }

            // memberTasks
            showMemberTasks(taskResponse);

            // banner
            if (cachedBanner != null) {
                showBannerPager(cachedBanner);
            }

            // jifenImgs
            bindLotteryImages(jifenImgsResponse);

            // jifenList
            bindBannerList(jifenListResponse);

        } catch (Exception e) {

        }
    }

    /**
     * Every resume reloads all data, so returning to the tab refreshes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        refreshMemberViews();
    }

    /**
     * hideLoading runs for every code first. Codes with no case here, such as 11, do nothing else.
     */
    @Override
    public void onDataBack(final int requestCode, Object object) {
        hideLoading();
        switch (requestCode) {
            case 4: {

                if (object instanceof FindMemberTaskResponse) {
                    FindMemberTaskResponse response = (FindMemberTaskResponse) object;
                    // Each data reply is cached before it is shown, so the next loadCachedData
                    // starts from the latest copy.
                    UserDataCache.saveCache(KEY_MEMBER_TASK, response);
                    showMemberTasks(response);
                }
            }
            break;
            // Reward reply. A null obj returns at once. Otherwise a dialog is shown whose button
            // opens obj.url, and the member data is then reloaded.
            case 9: {
                if (object instanceof FindGetRewardResponse) {
                    final FindGetRewardResponse response = (FindGetRewardResponse) object;
                    if (response.obj == null) {
                        return;
                    }
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_getreward, null);
                    // Unlike the level-up dialog, this one uses the shorter createDialog form and
                    // is always shown.
                    final Dialog dialog = DialogUtils.createDialog(getContext(), view, Gravity.FILL);
                    dialog.show();
                    TextView btn = (TextView) view.findViewById(R.id.btn);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginManager.openUrl(getContext(), response.obj.url, true);
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    loadDiscoverData();
                }

            }
            break;
            // Points balance. The reply's obj is turned into text by string concatenation, so 1200
            // shows as "1200". Tapping the row's parent view opens attributes.jfUrl.
            case 3: {
                if (object instanceof FindProductResponse) {
                    final FindProductResponse response = (FindProductResponse) object;
                    mypointContainer.setVisibility(View.VISIBLE);
                    pointText.setText(response.obj + "");
                    ((View) pointText.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Router().navigate(getContext(), response.attributes.jfUrl);
                        }
                    });
                }
            }
            break;
            // Level-up reply; showLevelUpDialog decides whether the dialog appears.
            case 1: {
                if (object instanceof FindLevelUpResponse) {
                    FindLevelUpResponse response = (FindLevelUpResponse) object;
                    showLevelUpDialog(response);
                }
            }
            break;
            // Fresh level rows replace the card adapter and are cached.
            case 2: {
                if (object instanceof FindLevelResponse) {
                    FindLevelResponse response = (FindLevelResponse) object;
                    UserDataCache.saveCache(KEY_MEMBER_CARD, response);
                    cardPager.setAdapter(new LevelCardAdapter(getContext(), cardPager, response.rows, false));
                }
            }
            break;
            // Banner reply: cached, then the banner area's visibility is set.
            case 5: {
                if (object instanceof FIndPointResponse) {

                    final FIndPointResponse response = (FIndPointResponse) object;
                    UserDataCache.saveCache(KEY_MEMBER_BANNER, response);
                    showBannerPager(response);
                }
            }
            break;
            // Lottery images reply: cached, then bound to jifenImg0 and jifenImg0Extra.
            case 6: {
                if (object instanceof FIndPointResponse) {
                    final FIndPointResponse response = (FIndPointResponse) object;
                    UserDataCache.saveCache(KEY_MEMBER_LOTTERY, response);
                    bindLotteryImages(response);
                }
            }
            break;
            // Points-mart reply: cached, then bound to the three slots.
            case 7: {
                if (object instanceof FIndPointResponse) {
                    FIndPointResponse response = (FIndPointResponse) object;
                    UserDataCache.saveCache(KEY_MEMBER_MARKET, response);
                    bindBannerList(response);
                }
            }
            break;
            // Sets the discover tab's red dot from the reply's obj, but only while hosted by
            // MainActivity.
            case 10: {
                if (object instanceof FindRedPointResponse) {
                    FindRedPointResponse response = (FindRedPointResponse) object;
                    MainActivity activity = getMainActivity();
                    if (activity != null) {
                        activity.setDiscoverRedDot(response.obj);
                    }
                }
            }
            break;
            default:
            break;
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity. Every caller
     * checks for null first.
     */
    MainActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;

    }

    /**
     * A failed reward (9) or level-up (1) request shows the server's returnMsg only if it is not
     * empty. A failed points request (3) hides the balance row. Other codes only hide loading.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase content) {
        hideLoading();
        switch (requestCode) {
            case 9:
            case 1: {
                ToastUtil.showToastIfNotEmpty(content.returnMsg);
            }
            break;
            case 3: {
                mypointContainer.setVisibility(View.GONE);
            }
            break;
            default:
            break;
        }

    }

}
