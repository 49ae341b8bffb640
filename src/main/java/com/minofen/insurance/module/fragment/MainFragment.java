/*
 * Builds and refreshes an Android home page out of content-service blocks: a looping banner, an
 * icon grid, a floating image, a weather or product card, rotating tips, a two-to-four product
 * panel, scene cards and a paged list at the bottom. Each block is requested through the module
 * data service and answered later in eventCallback, which routes it by code or request tag to a
 * show method. That method renders it into views found in initViews, and the block is then written
 * to AppGlobals.dataCache under the "common_data" group. isViewLaidOut reads those same keys when
 * the view is created, so a cached page appears before any network answer. List paging is shared
 * through uLikePage, nextUlikePage and ulikeRequesting, and saleCms plus a per-device preference
 * keep the sale pop-up from repeating for unchanged content.
 */
package com.minofen.insurance.module.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.CMS.CMSItem;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.MessageCenter;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.TableAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.module.lending.customview.LooperTextView;
import com.minofen.base.views.recyclerview.NoScrollLinearLayoutManager;
import com.minofen.insurance.module.lending.customview.Product234View;
import com.minofen.insurance.module.lending.customview.ZAScrollView;
import com.minofen.insurance.module.lending.customview.ZAScrollViewWithToggleImage;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.ui.view.MyRefreshLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.minofen.insurance.navigation.CmsItemNavigator;
import stepcounter.StepCounterManager;
import com.za.tracker.EventTracker;
import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener only for the floating image, and ImageDownloadCallback so that
 * the sale pop-up's image download reports back to this fragment through downloadCallback.
 */
@LogPageName(name = "MainFragment")
public class MainFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    public static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Holds the same value that GridAdapter passes as its "entry" navigation parameter as a
     * literal.
     */
    public static final String ENTRY = "from_app_home";

    static final int PAGE_SIZE = 10;

    /**
     * Every cached block is stored and read under this group. The key strings inside it, such as
     * "PART_BANNER" or "CMS_SCENE", must match between the writes in eventCallback and the reads
     * in isViewLaidOut, or a block will not be restored on the next view creation.
     */
    private static final String CACHE_GROUP = "common_data";

    /**
     * Used as a prefix with the device id appended. Under that key the preferences store the
     * toString of the last sale block that produced a pop-up, so each distinct content is shown
     * once per device.
     */
    private static final String SHOW_SALE_DIALOG_KEY = "show_sale_dialog";

    /**
     * Set in onCreateView and read by syncWalkSteps. The scene adapter fetches its own instance
     * through StepCounterManager.getInstance instead of using this field.
     */
    StepCounterManager stepManager;

    /**
     * Block codes sent with getMainCMS and compared with cms.getCode() in eventCallback to pick a
     * show method. CODE_SALE and CODE_GIFT are only ever matched on responses; the request that
     * produces them is made with PART_SALES. PART_FRESH_USER and APP_BACKGROUND hold the same
     * values that requestHomeData adds as literals.
     */
    interface CmsCode {
        String PART_BANNER = "imageRollerBanner";
        String PART_INSURANCE = "policyBanner";
        String PART_SALES = "app_hometips";
        String CODE_SALE = "app_homemarketingtips";

        String CODE_GIFT = "app_homeredpackettips";

        String PART_HOME_SUSPEND = "app_homesuspend";
        String SUBJECT_NEW = "subject_new";
        String PART_INTRODUCE_PRD = "app_homerecommendforyou";
        String PART_FRESH_USER = "sycptj";
        String HORSE_RISK = "horse_risk";
        String HORSE_INSURANCE_TALENT = "horse_insurance_talent";
        String APP_HOMEPAGE_TOP = "app_homepage_top";
        String APP_BACKGROUND = "app_background";
        String SCENE = "scene";
    }

    /**
     * Tags passed to requestCmsProgram. Program responses are routed by comparing eventTag with
     * these values, not by block code, because a program response carries a list of programs
     * rather than a single block.
     */
    interface RequestTag {

        String CMS_ZHONGDIANPRODUCT = "CMS_ZHONGDIANPRODUCT";

        String CMS_SCENE = "CMS_SCENE";

        String CMS_APP_BACKGROUND = "CMS_APP_BACKGROUND";
    }

    private View rootView;

    private MyRefreshLayout refresher;
    private TextView titleText;
    private RecyclerView productRecycler;
    private SceneAdapter productAdapter;
    private Product234View productView;
    private InfiniteViewPager bannerPager;

    private BannerAdapter bannerAdapter;
    private CirclePageIndicator circleIndicator;

    private LinearLayout matouShuoLayout;
    private TextView weatherText;
    private ImageView advImage;
    private TextView locationText;
    private ImageView adContainerImage;

    private GridAdapter gridAdapter;
    private AdManager adManager = null;
    private List<AdInfo> adInfoList;
    private AdPagerAdapter adPagerAdapter = null;
    private TextView rainPercentText;
    private TextView temperatureText;

    private RelativeLayout weatherLayout;
    private RelativeLayout weatherInfoLayout;
    private FrameLayout weatherFrameLayout;
    private ImageView weatherImageLeft;
    private ImageView weatherImageRight;
    private LinearLayout llWeatherTopLeft;
    private LinearLayout llWeatherMiddleLeft;
    private ImageView productImage;

    private LottieAnimationView weatherAnimation;
    private View animationWeatherShadow;
    private RecyclerView uLikeRecycler;
    private LinearLayout ulikeTitleLinear;
    private RelativeLayout ulikeTitleLayout;
    private UlikeAdapter ulikeAdapter;
    private ImageView matouShuoImage;
    private LooperTextView looperTextView;
    private ZAScrollViewWithToggleImage scrollView;
    private View ivUlikeLeftColor;
    private TextView ulikeTitle;
    private View footerLayout;
    private ImageView loadingIcon;
    private TextView footerText;
    private TableLayout gridTable;

    /**
     * The page a list response is counted against. While it is 1, a response replaces the list and
     * is cached. It moves forward only when a response carries at least one item, so an empty page
     * leaves it unchanged.
     */
    int uLikePage = 1;
    /**
     * The page the bottom-of-scroll handler asks for. It is post-incremented there, and every list
     * response sets it back to uLikePage.
     */
    int nextUlikePage = 1;
    /**
     * True while a list request is outstanding, so requestUlike drops further calls. It is cleared
     * on a SUBJECT_NEW response, or on a failed event whose tag equals SUBJECT_NEW; any other
     * failure leaves it set.
     */
    boolean ulikeRequesting = false;

    /**
     * The last sale or gift block accepted with a non-null content list. eventCallback compares
     * its toString with each new sale response to skip repeats, and the pop-up click handlers read
     * its first item for navigation.
     */
    private CMS saleCms;

    /**
     * Holds the step count that was current at the last walk sync and starts at 0. syncWalkSteps
     * compares the present count with it to decide whether to sync again.
     */
    long lastStepSyncTime = 0;

    private Handler handler = new Handler();// 新建一个handler

    private final String syncTag;

    public MainFragment() {
        syncTag = "main_sync";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The home page draws its own top area, so the shared action bar is hidden once the
        // activity exists.
        showActionBar(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // initViews must run before isViewLaidOut, because every show method used to replay the
        // cache writes into views that initViews looks up and assigns.
        initViews();
        isViewLaidOut();
        // Acquired after the view is built. It is first needed when a pull-down refresh calls
        // syncWalkSteps.
        stepManager = StepCounterManager.getInstance(getContext());
        return rootView;
    }

    @Override
    public void onResume() {
        // Every resume asks again for the home blocks, the scene program and the current list
        // page. uLikePage is not reset here, so returning to the screen requests whatever page was
        // last counted rather than page 1.
        super.onResume();
        refreshData();
        requestUlike(uLikePage);
        // Restarts the banner's auto-scroll, which showBanner also starts once new items arrive.
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Requests the home blocks and the scene program together. The logged-in pull-down path calls
     * requestHomeData alone and leaves the scene data to the sync reply.
     */
    private void refreshData() {
        requestHomeData();
        requestSceneData();
    }

    /**
     * Fires independent requests whose answers can arrive in any order. Each answer is matched in
     * eventCallback by its block code or by its RequestTag, so no request depends on another's
     * result.
     */
    private void requestHomeData() {
        getModuleDataServiceMgr().getMainCMS(CmsCode.PART_BANNER, "", "", "");
        getModuleDataServiceMgr().getMainCMS(CmsCode.PART_INSURANCE, "", "", "");
        List<String> materialCodes = new ArrayList<>();
        materialCodes.add("sycptj");
        // Program request for the key product or weather card. Its reply is routed by the
        // CMS_ZHONGDIANPRODUCT tag and cached as "ZHONGDIAN_PRODUCT_AND_WEATHER".
        getModuleDataServiceMgr().requestCmsProgram(RequestTag.CMS_ZHONGDIANPRODUCT, materialCodes, "1", "1", "1", "1", "1");

        getModuleDataServiceMgr().getMainCMS(CmsCode.HORSE_RISK, "", "", "");
        getModuleDataServiceMgr().getMainCMS(CmsCode.HORSE_INSURANCE_TALENT, "", "", "");

        // The reply to this request is expected back with code CODE_SALE or CODE_GIFT, which is
        // what eventCallback matches to decide on a pop-up.
        getModuleDataServiceMgr().getMainCMS(CmsCode.PART_SALES, "", "", "");
        getModuleDataServiceMgr().getMainCMS(CmsCode.PART_HOME_SUSPEND, "0", "80", "1");

        getModuleDataServiceMgr().getMainCMS(CmsCode.PART_INTRODUCE_PRD, "", "", "");

        // Unread-message state is only requested for a logged-in user. Its reply is recognised by
        // its response type rather than by a tag or code.
        if (getServiceDataMgr().isUserLogined()) {
            ServiceManager.getInstance().sendRequest(new MessageCenter.UnReadMsgRequest());
        }

        List<String> materialCodes2 = new ArrayList<>();
        materialCodes2.add("app_background");
        // The background program is requested under its own tag. Its reply is cached only when it
        // carries a material list.
        getModuleDataServiceMgr().requestCmsProgram(RequestTag.CMS_APP_BACKGROUND, materialCodes2, "1", "1", "1", "1000", "1");
    }

    /**
     * Asks for the scene program under the CMS_SCENE tag. Its reply goes through showScene and is
     * cached under the same tag string.
     */
    private void requestSceneData() {
        List<String> scene = new ArrayList<>();
        scene.add(CmsCode.SCENE);
        getModuleDataServiceMgr().requestCmsProgram(RequestTag.CMS_SCENE, scene, "1", "1", "1", "100", "1");
    }

    /**
     * Requests one page of the bottom list unless a list request is still outstanding. In that
     * case the call does nothing, so a second scroll to the bottom cannot start a parallel request
     * for the same or the next page.
     */
    void requestUlike(int page) {
        if (!ulikeRequesting) {
            ulikeRequesting = true;
            AppLog.debug("MainFragment eventCallBack 猜你喜欢 uLikeRequestPage: " + page);
            getModuleDataServiceMgr().getMainCMS(CmsCode.SUBJECT_NEW, "1", "10", page + "");
        }
    }

    /**
     * The footer is made INVISIBLE rather than GONE when hidden, so it keeps its space in the
     * layout and the scroll content does not change height each time it toggles.
     */
    void setFooterVisible(boolean visible) {
        if (visible == true) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up and configures every view the show methods write into, and wires the refresh,
     * scroll and click listeners. It ends by showing a floating image from the cache, if one
     * exists.
     */
    private void initViews() {
        //设置上拉加载UI
        footerLayout = rootView.findViewById(R.id.pullRefreshFooterLayout);
        footerText = (TextView) footerLayout.findViewById(R.id.tv_msg);
        loadingIcon = (ImageView) footerLayout.findViewById(R.id.loading_icon2);
        // The footer's loading drawable is started only if it is an AnimationDrawable. Any other
        // drawable type is shown without animation.
        loadingIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pull_to_refresh_footer));
        if (loadingIcon.getDrawable() instanceof AnimationDrawable)
            ((AnimationDrawable) loadingIcon.getDrawable()).start();

        refresher = (MyRefreshLayout) rootView.findViewById(R.id.refresher);
        refresher.mNoPushUp = false;
        // Pull-down reloads the page. Push-up does no loading, because list paging is driven by
        // the scroll view's onBottom callback instead.
        refresher.setDataRequestListener(new MyRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                // The refresh indicator is closed at once rather than after the data arrives. The
                // blocks update later, as their answers reach eventCallback.
                refresher.finishRefresh();
                // Resets paging so the next answer replaces the list. For example, after pages 1
                // to 3 were loaded (uLikePage 4), both counters go back to 1, and the page-1
                // answer then calls setItems instead of addItems.
                nextUlikePage = 1;
                uLikePage = nextUlikePage;
                requestUlike(uLikePage);
                // A logged-in user gets the home blocks plus a walk-step sync, but no direct scene
                // request; the scene program is re-requested from the sync branch of
                // eventCallback. A logged-out user gets home and scene data at once.
                if (getServiceDataMgr().isUserLogined()) {
                    requestHomeData();
                    syncWalkSteps();
                } else {
                    refreshData();
                }
            }

            @Override
            public void onPushUp() {
                // Closes the push-up state after 1 without starting any request.
                refresher.finishRefreshAfter(1);
            }
        });

        setFooterVisible(false);

        gridTable = (TableLayout) rootView.findViewById(R.id.gridTablelayout);
        // The icon grid lays its items out in rows of 4 columns inside gridTable.
        gridAdapter = new GridAdapter(4, gridTable, getContext());

        matouShuoLayout = (LinearLayout) rootView.findViewById(R.id.ll_matoushuo);
        matouShuoImage = (ImageView) rootView.findViewById(R.id.iv_matoushuo);
        looperTextView = (LooperTextView) rootView.findViewById(R.id.looperTextView);


        weatherFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_zhongdian_weather);
        productImage = (ImageView) rootView.findViewById(R.id.iv_zhongdian_product);

        weatherLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weather);
        weatherInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weather_info);
        weatherAnimation = (LottieAnimationView) rootView.findViewById(R.id.animation_weather);
        animationWeatherShadow = rootView.findViewById(R.id.iv_weather_shadow);
        // All sizes here are in pixels. The card's side margin equals its top/bottom base of 15dp
        // converted for the device.
        final int topBottom = ScreenUtils.dpToPx(getContext(), 15);
        final int leftRight = topBottom;
        // The animation keeps a 706:182 aspect ratio across the screen width minus both margins.
        // For example, on a 1080px-wide screen where 15dp is 45px: width = 1080 - 90 = 990, and
        // the height is 990 * 182 / 706 = 255 in integer division.
        int width = ScreenUtils.getScreenWidth(getActivity()) - leftRight - leftRight;
        //animation_weather_height/animation_weather_width = 182/706
        final int animation_weather_height = width * 182 / 706;

        int weatherLayoutHeight = ScreenUtils.dpToPx(getContext(), 100);
        // Centres the animation in a 100dp-tall card. Continuing the example with 100dp as 300px,
        // the padding is (300 - 255) / 2 = 22px, applied to both top and bottom.
        int weatherPadding = (weatherLayoutHeight - animation_weather_height) / 2;

        AppLog.debug("animation_weather" + " leftRight:" + leftRight + ",topBottom:" + weatherPadding
                + ",animation_weather_height:" + animation_weather_height + ",rl_weather.getWidth():" + weatherLayout.getMeasuredWidth());
        weatherLayout.setPadding(leftRight, weatherPadding, leftRight, weatherPadding);
        // The shadow's top margin depends on the info block's height, which is only known after
        // layout. This listener waits for the first layout pass before placing the shadow.
        weatherInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int weatherInfoLayoutHeight = weatherInfoLayout.getHeight();
                        FrameLayout.LayoutParams weatherShadowParams = (FrameLayout.LayoutParams) animationWeatherShadow.getLayoutParams();
                        // Places the shadow directly under the info block. With the 22px padding
                        // and, say, a 120px info block, the top margin is 142px; the side margins
                        // are the card margin plus 5px.
                        weatherShadowParams.topMargin = weatherPadding + weatherInfoLayoutHeight;
                        weatherShadowParams.leftMargin = leftRight + 5;
                        weatherShadowParams.rightMargin = leftRight + 5;
                        animationWeatherShadow.setLayoutParams(weatherShadowParams);
                        animationWeatherShadow.setBackgroundResource(R.drawable.weather_shadow);

                        // The listener removes itself so the margins are set once. Without this it
                        // would run again on every later layout pass of the tree.
                        weatherInfoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

        llWeatherTopLeft = (LinearLayout) rootView.findViewById(R.id.ll_weather_top_left);
        llWeatherMiddleLeft = (LinearLayout) rootView.findViewById(R.id.ll_weather_middle_left);
        weatherText = (TextView) rootView.findViewById(R.id.tv_weather);
        rainPercentText = (TextView) rootView.findViewById(R.id.tv_weather_persent);
        temperatureText = (TextView) rootView.findViewById(R.id.tv_weather_temperature);
        weatherImageLeft = (ImageView) rootView.findViewById(R.id.iv_weather_img_0);
        weatherImageRight = (ImageView) rootView.findViewById(R.id.iv_weather_img_1);
        locationText = (TextView) rootView.findViewById(R.id.tv_location);

        bannerPager = (InfiniteViewPager) rootView.findViewById(R.id.main_ad_container);
        circleIndicator = (CirclePageIndicator) rootView.findViewById(R.id.bannerCcirclePageIndicator);
        bannerAdapter = new BannerAdapter();
        // The indicator is bound after the adapter is set, so it sees the banner's adapter from
        // the start. Items arrive later through showBanner.
        bannerPager.setAdapter(bannerAdapter);
        circleIndicator.setViewPager(bannerPager);

        productView = (Product234View) rootView.findViewById(R.id.productRecomment);
        // Taps on the product panel open the tapped item, asking for login when the item requires
        // it. A null item is ignored.
        productView.setOnClickItemListener(new Product234View.OnClickItemListener() {
            @Override
            public void onItemClick(CMS.CMSItem cmsItem) {
                if (cmsItem != null) {
                    CmsItemNavigator.with(getActivity()).from(MainFragment.this)
                            .open(cmsItem, cmsItem.isNeedLogin()).start();
                }
            }
        });

        productRecycler = (RecyclerView) rootView.findViewById(R.id.productRecyleView);
        // Both recyclers sit inside the outer scroll view, and it is that view's onBottom
        // callback, not the recyclers, that triggers loading the next list page.
        NoScrollLinearLayoutManager productLayoutManager = new NoScrollLinearLayoutManager(getContext());
        productRecycler.setLayoutManager(productLayoutManager);
        productAdapter = new SceneAdapter();
        productRecycler.setAdapter(productAdapter);

        ulikeTitleLinear = (LinearLayout) rootView.findViewById(R.id.ll_ulike_title);
        ulikeTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ulike_title);
        ivUlikeLeftColor = rootView.findViewById(R.id.left_color_ulike);
        ulikeTitle = (TextView) rootView.findViewById(R.id.tv_ulike_title);

        uLikeRecycler = (RecyclerView) rootView.findViewById(R.id.uLikeRecyleView);
        NoScrollLinearLayoutManager uLikeLayoutManager = new NoScrollLinearLayoutManager(getContext());
        uLikeRecycler.setLayoutManager(uLikeLayoutManager);
        ulikeAdapter = new UlikeAdapter(getContext());
        uLikeRecycler.setAdapter(ulikeAdapter);

        adInfoList = new ArrayList<>();
        // Built once and reused for every sale pop-up. showSaleDialog and downloadCallback set its
        // listeners and adapter each time.
        adManager = new AdManager(getActivity());

        scrollView = (ZAScrollViewWithToggleImage) rootView.findViewById(R.id.nestedScrollView);
        // Hands the weather animation to the scroll view as well, so the scroll view also holds a
        // reference to it.
        scrollView.setLottieView(weatherAnimation);
        scrollView.setScrollStateChangeListenter(new ZAScrollView.ScrollStateListener() {
            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {
                AppLog.debug("MainFragment onBottom...");
                setFooterVisible(true);
                // The page number is post-incremented before requestUlike checks its guard, so an
                // ignored call still advances nextUlikePage. The next list answer then resets
                // nextUlikePage from uLikePage, which brings the two back in line.
                requestUlike(nextUlikePage++);
            }
        });

        advImage = (ImageView) rootView.findViewById(R.id.advImg);
        // The floating image is registered as the scroll view's toggle view and starts hidden
        // until a cached or fresh item supplies an image.
        scrollView.setToggleView(advImage);
        advImage.setOnClickListener(this);
        advImage.setVisibility(View.GONE);
        //加载本地首页悬浮图
        CMS.CMSItem localAdv = (CMS.CMSItem) AppGlobals.dataCache.get("", AppGlobals.advImageKey);

        if (localAdv != null) {
            advImage.setTag(localAdv);
            advImage.setVisibility(View.VISIBLE);
            ImageManager.getInstance().display(localAdv.getImgUrl(), advImage);
        }
    }

    /**
     * The tag holds the floating item, set by initViews or showHomeSuspend. When showHomeSuspend
     * clears the tag it also hides the view, so a click only arrives while an item is set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.advImg) {
            CMS.CMSItem item = (CMS.CMSItem) v.getTag();
            CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, false).start();
        }
    }

    /**
     * An empty or null list is ignored, so the banner keeps its previous items instead of going
     * blank.
     */
    void showBanner(List<CMS.CMSItem> items) {
        if (items != null && items.size() > 0) {
            bannerAdapter.setItems(items);
            bannerPager.startAutoScroll();
        }
    }

    /**
     * As with the banner, an empty or null list leaves the grid's current icons in place.
     */
    void showInsurance(List<CMS.CMSItem> items) {
        if (items != null && items.size() > 0) {
            gridAdapter.setItems(items);
        }
    }

    /**
     * Rebuilds the grid from the items it already holds, so each icon re-reads the unread-message
     * flag saved in preferences.
     */
    void applyDefaultActionBar() {
        gridAdapter.refresh();
    }

    /**
     * Resets the grid to white, then downloads every item whose short name is "sypdbj" and sets
     * that bitmap as the grid background when it arrives. An empty or null list keeps the white
     * colour and also drops the cached background, so it is not restored next time.
     */
    private void setBackgroundImage(List<CMSItem> materialVOList) {

        gridTable.setBackgroundColor(Color.parseColor("#FFFFFF"));
        if (materialVOList != null && materialVOList.size() != 0) {
            for (CMSItem item : materialVOList) {
                if (item != null && "sypdbj".equals(item.getShortName())) {
                    startDownloadImage(item.getImgUrl(), null, new ImageManager.ImageDownloadCallback() {
                        @Override
                        public void downloadCallback(String imageURL, boolean success, Bitmap bitmap, Object extData) {
                            gridTable.setBackground(new BitmapDrawable(bitmap));
                        }
                    });
                }
            }
        } else {
            AppGlobals.dataCache.remove(CACHE_GROUP, "APP_BACKGROUND");
        }

    }

    /**
     * Shows the first item as the floating image. An item with a null image URL changes nothing,
     * so the previous image stays. An empty or null list hides the image, clears its tag and
     * removes the cached entry.
     */
    void showHomeSuspend(final List<CMS.CMSItem> items) {
        if (items != null && items.size() > 0) {
            final CMS.CMSItem item = items.get(0);
            if (item.getImgUrl() != null) {
                advImage.setTag(item);
                advImage.setVisibility(View.VISIBLE);

                ImageManager.getInstance().display(item.getImgUrl(), advImage);
                AppLog.debug("advImg:" + item.getImgUrl());
            }
        } else {

            advImage.setTag(null);
            advImage.setVisibility(View.GONE);
            AppLog.debug("advImg:" + null);
            AppGlobals.dataCache.remove(CACHE_GROUP, "PART_HOME_SUSPEND");
        }
    }

    /**
     * The title is applied even when the list is empty. Items replace the list only while
     * uLikePage is 1, which eventCallback guarantees by calling this before advancing the page.
     */
    void showUlike(CMS cms) {
        if (cms != null) {
            ulikeTitle.setText(cms.getTitle());
            List<CMS.CMSItem> items = cms.getContentList();

            if (items != null && items.size() > 0) {
                if (uLikePage == 1) {
                    ulikeAdapter.setItems(items);
                } else {
                    ulikeAdapter.addItems(items);
                }
                // A missing or unparsable start colour leaves the title bar's previous colour and
                // does not stop the list from showing.
                try {
                    String color = cms.getStartTone();
                    int colorInt = Color.parseColor(color);
                    ivUlikeLeftColor.setBackgroundColor(colorInt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Visibility follows the adapter's total items, not this page. An empty later page
            // therefore keeps the title showing because earlier pages remain.
            if (ulikeAdapter.getItems() == null || ulikeAdapter.getItems().size() < 1) {
                ulikeTitleLayout.setVisibility(View.GONE);
            } else {
                ulikeTitleLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows 2, 3 or at most 4 products. For example, 6 items pass the first 4, 3 items pass all 3,
     * and 0 or 1 items hide the panel, as does a null list.
     */
    void showIntroduce(List<CMS.CMSItem> items) {

        if (items != null) {
            productView.setVisibility(View.VISIBLE);
            if (items.size() == 2) {
                // subList returns a view of the first items, backed by the list passed in, not a
                // separate list.
                List<CMS.CMSItem> prductList = items.subList(0, 2);
                productView.setData(prductList);
            } else if (items.size() == 3) {
                List<CMS.CMSItem> prductList = items.subList(0, 3);
                productView.setData(prductList);
            } else if (items.size() >= 4) {
                List<CMS.CMSItem> prductList = items.subList(0, 4);
                productView.setData(prductList);
            } else {
                productView.setVisibility(View.GONE);
            }
        } else {
            productView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first item is shown. An image URL containing "buffer_img::" uses the item's local
     * bufferImageID resource instead of a download.
     */
    void showHorseRisk(List<CMS.CMSItem> items) {

        if (items != null && items.size() > 0) {

            final CMS.CMSItem item = items.get(0);
            if (item != null) {
                if (item.getImgUrl() != null && item.getImgUrl().contains("buffer_img::")) {
                    matouShuoImage.setImageResource(item.bufferImageID);
                } else {
                    ImageManager.getInstance().display(item.getImgUrl(), matouShuoImage);
                }
                // The click listener is replaced each time new data arrives, so it always opens
                // the item currently shown.
                matouShuoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, false).start();
                    }
                });
            }
        }
    }

    /**
     * Hides the whole block for an empty or null list. Longer lists are cut down to their first
     * two items before being handed to the rotating text view; lists of one or two items are
     * passed as they are.
     */
    void showHorseTalent(List<CMS.CMSItem> items) {

        if (items != null && items.size() > 0) {
            matouShuoLayout.setVisibility(View.VISIBLE);
            List<CMS.CMSItem> itemsTmp = new ArrayList<CMS.CMSItem>();
            if (items.size() > 2) {
                itemsTmp.add(items.get(0));
                itemsTmp.add(items.get(1));
                items = itemsTmp;
            }

            looperTextView.setTipList(items);

            // The listener receives the list and position from the text view and opens that item,
            // asking for login when the item requires it.
            looperTextView.setOnClickPosition(new LooperTextView.OnClickPositionListener() {
                @Override
                public void onClickPosition(List<CMS.CMSItem> cmsItems, int position) {
                    CMS.CMSItem item = cmsItems.get(position);
                    CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, item.isNeedLogin()).start();
                }
            });
        } else {
            matouShuoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses only the first item. A special code of "weatherHappy" selects the weather card:
     * location, rain chance, temperature, text, link and animation. Any other item shows its plain
     * product image instead. A null item or an empty or null list hides the whole frame.
     */
    void showWeather(List<CMS.CMSItem> items) {
        if (items != null && items.size() > 0) {
            final CMS.CMSItem item = items.get(0);
            if (item != null) {
                weatherFrameLayout.setVisibility(View.VISIBLE);
                if (item.getSpecialInfo() != null && "weatherHappy".equals(item.getSpecialInfo().getSpecialCode())) {
                    productImage.setVisibility(View.GONE);
                    weatherLayout.setVisibility(View.VISIBLE);
                    animationWeatherShadow.setVisibility(View.VISIBLE);
                    //显示天气情况
                    final CMS.SpecialInfo specialInfo = item.getSpecialInfo();
                    String location = specialInfo.getLocation();
                    if (TextUtils.isEmpty(location)) {
                        locationText.setVisibility(View.INVISIBLE);
                    } else {
                        locationText.setVisibility(View.VISIBLE);
                        // Names of up to 5 characters are shown whole. Longer ones keep 4
                        // characters plus "...", so a 6-character name becomes its first 4
                        // followed by "...".
                        if (location.length() <= 5) {
                            locationText.setText(location);
                        } else {
                            locationText.setText(location.substring(0, 4) + "...");
                        }
                    }

                    int rainfallProbability = specialInfo.getRainfallProbability();
                    // A probability of -1000 hides the percentage. Any other value, including 0,
                    // is shown with a "%" suffix.
                    if (rainfallProbability == -1000) {
                        rainPercentText.setVisibility(View.INVISIBLE);
                    } else {
                        rainPercentText.setVisibility(View.VISIBLE);
                        rainPercentText.setText(rainfallProbability + "%");
                    }

                    int temperature = specialInfo.getTemperature();

                    // The text is set even for -1000. The check below hides its whole block in
                    // that case, so the number is never visible.
                    temperatureText.setText(temperature + "");
                    if (temperature == -1000) {
                        llWeatherMiddleLeft.setVisibility(View.INVISIBLE);
                    } else {
                        llWeatherMiddleLeft.setVisibility(View.VISIBLE);
                        temperatureText.setText(temperature + "");
                    }
                    weatherText.setText(specialInfo.getWeather());
                    // The badge and click target depend on whether the user already holds the
                    // weather cover. One image shows and the other is hidden, and the card opens
                    // either the user's own policy link or the purchase link.
                    if (specialInfo.isCurrentUserIsInsureWeatherInsurance()) {
                        weatherImageRight.setVisibility(View.VISIBLE);
                        weatherImageLeft.setVisibility(View.INVISIBLE);
                        weatherLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CmsItemNavigator.with(getActivity()).from(MainFragment.this)
                                        .open((Object) specialInfo.getMyInsureWeatherInsuranceLink(), false).start();
                            }
                        });

                    } else {
                        weatherImageRight.setVisibility(View.INVISIBLE);
                        weatherImageLeft.setVisibility(View.VISIBLE);
                        weatherLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CmsItemNavigator.with(getActivity()).from(MainFragment.this)
                                        .open((Object) specialInfo.getWeatherInsuranceLink(), false).start();
                            }
                        });
                    }


                    // Codes 0 to 4 each load a Lottie animation from their own asset folder and
                    // play it. Any other code leaves whatever animation was loaded before.
                    final int weatherCode = specialInfo.getWeatherCode();
                    if (weatherCode == 0) {
                        weatherAnimation.setImageAssetsFolder("sunshine/images/");
                        weatherAnimation.setAnimation("sunshine/data.json");
                        weatherAnimation.playAnimation();
                    } else if (weatherCode == 1) {
                        weatherAnimation.setImageAssetsFolder("overcast/images/");
                        weatherAnimation.setAnimation("overcast/data.json");
                        weatherAnimation.playAnimation();
                    } else if (weatherCode == 2) {
                        weatherAnimation.setImageAssetsFolder("cloudy/images/");
                        weatherAnimation.setAnimation("cloudy/data.json");
                        weatherAnimation.playAnimation();
                    } else if (weatherCode == 3) {
                        weatherAnimation.setImageAssetsFolder("rain/images/");
                        weatherAnimation.setAnimation("rain/data.json");
                        weatherAnimation.playAnimation();
                    } else if (weatherCode == 4) {
                        weatherAnimation.setImageAssetsFolder("thunderstorm/images/");
                        weatherAnimation.setAnimation("thunderstorm/data.json");
                        weatherAnimation.playAnimation();
                    }
                } else {
                    // The non-weather branch shows the item's image and hides both the weather
                    // card and its shadow, so leftovers from an earlier weather response
                    // disappear.
                    productImage.setVisibility(View.VISIBLE);
                    weatherLayout.setVisibility(View.GONE);
                    animationWeatherShadow.setVisibility(View.GONE);
                    ImageManager.getInstance().display(item.getImgUrl(), productImage);
                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, false).start();
                        }
                    });
                }
            } else {
                //clean weather
                weatherFrameLayout.setVisibility(View.GONE);
                productImage.setVisibility(View.GONE);
                weatherLayout.setVisibility(View.GONE);
            }
        } else {
            // clean weather
            weatherFrameLayout.setVisibility(View.GONE);
            productImage.setVisibility(View.GONE);
            weatherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the child programs of the first program in the response, filters them, and replaces
     * the scene list. If any link in the chain is null, the current scene list is kept.
     */
    void showScene(CmsProgramResponse data) {
        if (data != null && data.getCmsProgram() != null && data.getCmsProgram().get(0) != null && ((CMS) data.getCmsProgram().get(0)).getChildProgramList() != null) {
            List<CMS> cmsList = ((CMS) data.getCmsProgram().get(0)).getChildProgramList();
            cmsList = filterScenes(cmsList);
            productAdapter.setItems(cmsList);
        }
    }

    /**
     * Keeps only scenes that have at least two materials not marked "精选" as top. Scenes without a
     * material list are dropped. Along the way it saves, under a preferences key, the target URL
     * of the first material across all scenes whose extra info is "bububao".
     */
    private List<CMS> filterScenes(List<CMS> cmsList) {

        List<CMS> returnList = new ArrayList<>();
        if (cmsList != null) {
            boolean isExists = false;
            for (int i = 0; i < cmsList.size(); i++) {
                CMS cms = cmsList.get(i);
                if (cms != null) {
                    List<CMSItem> itemList = cms.getMaterialVOList();
                    if (itemList != null) {
                        List<CMSItem> temp = new ArrayList<>();
                        for (CMSItem item : itemList) {
                            if (!"精选".equals(item.getIsTop())) {
                                temp.add(item);
                            }
                            // isExists makes only the first "bububao" material in the whole list
                            // win. Later matches in the same call, even in other scenes, do not
                            // overwrite the saved URL.
                            if (!isExists && "bububao".equals(item.getExtroInfo())) {
                                isExists = true;
                                AppSettings.prefs.put("za-bububao-key", item.getGoToUrl());
                            }
                        }
                        // Two is the fewest non-top materials a scene needs. The horizontal card
                        // has two slots and the vertical card three, so a scene with one such
                        // material is never shown.
                        if (temp != null && temp.size() >= 2) {
                            returnList.add(cms);
                        }
                    }
                }
            }
        }

        return returnList;
    }

    /**
     * Replays every cached block into the views before network answers arrive, using the same keys
     * eventCallback writes. Missing entries are skipped, so a first launch shows an empty page
     * until the replies come in.
     */
    void isViewLaidOut() {

        CMS partBanner = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "PART_BANNER");
        if (partBanner != null) {
            showBanner(partBanner.getContentList());
        }

        CMS partInsurance = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "PART_INSURANCE");
        if (partInsurance != null) {
            showInsurance(partInsurance.getContentList());
        }

        // The background program is replayed only when its first program has a material list,
        // matching the condition under which eventCallback caches it.
        CmsProgramResponse appBackGround = (CmsProgramResponse) AppGlobals.dataCache.get(CACHE_GROUP, "APP_BACKGROUND");
        if (appBackGround != null && appBackGround.getCmsProgram() != null && appBackGround.getCmsProgram().get(0) != null &&
                ((CMS) appBackGround.getCmsProgram().get(0)).getMaterialVOList() != null) {
            setBackgroundImage(((CMS) appBackGround.getCmsProgram().get(0)).getMaterialVOList());
        }

        CMS headSuspend = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "PART_HOME_SUSPEND");
        if (headSuspend != null) {
            // Unlike most blocks, the floating image reads the material list rather than the
            // content list, as eventCallback does for live replies.
            showHomeSuspend(headSuspend.getMaterialVOList());
        }

        CMS ulikeCms = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "SUBJECT_NEW");
        if (ulikeCms != null) {
            showUlike(ulikeCms);
        }

        CMS introduceCms = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "PART_INTRODUCE_PRD");
        if (introduceCms != null) {
            showIntroduce(introduceCms.getContentList());
        }

        CMS horseRisk = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "HORSE_RISK");
        if (horseRisk != null) {
            showHorseRisk(horseRisk.getContentList());
        }

        CMS horseTalent = (CMS) AppGlobals.dataCache.get(CACHE_GROUP, "HORSE_INSURANCE_TALENT");
        if (horseTalent != null) {
            showHorseTalent(horseTalent.getContentList());
        }

        // Key written by the CMS_ZHONGDIANPRODUCT reply. showWeather receives the first program's
        // material list, as it does there.
        CmsProgramResponse productCmsProgramResponse = (CmsProgramResponse) AppGlobals.dataCache.get(CACHE_GROUP, "ZHONGDIAN_PRODUCT_AND_WEATHER");
        if (productCmsProgramResponse != null && productCmsProgramResponse.getCmsProgram() != null && productCmsProgramResponse.getCmsProgram().get(0) != null
                && ((CMS) productCmsProgramResponse.getCmsProgram().get(0)).getMaterialVOList() != null) {
            showWeather(((CMS) productCmsProgramResponse.getCmsProgram().get(0)).getMaterialVOList());
        }


        CmsProgramResponse program = (CmsProgramResponse) AppGlobals.dataCache.get(CACHE_GROUP, "CMS_SCENE");
        if (program != null) {
            // The cached scene response goes through showScene and thus through filterScenes
            // again, so the "bububao" URL is saved on replay as well.
            showScene(program);
        }
    }

    /**
     * Successful events are routed first by event id, then by request tag, then by response type;
     * an event can pass through more than one of these checks. Failures show the error text, and
     * only some of them reset state. All paths except the early returns end in the base class
     * handler.
     */
    @Override
    public boolean eventCallback(int eventId, Object eventTag, int statusCode, String info, Object data) {
        if (statusCode == 0) {
            // Event 3029 carries one CMS block, which is routed by its code. A null block returns
            // false at once and skips the base handler.
            if (eventId == 3029) {
                final CMS cms = (CMS) data;
                if (cms == null) {
                    return false;
                }
                if (CmsCode.PART_BANNER.equals(cms.getCode())) { //轮播图
                    AppLog.debug("MainFragment eventCallBack 轮播图 contentList:" + new Gson().toJson(data));
                    showBanner(cms.getContentList());
                    AppGlobals.dataCache.put(CACHE_GROUP, "PART_BANNER", cms);
                } else if (CmsCode.PART_INSURANCE.equals(cms.getCode())) { //九宫格
                    AppLog.debug("MainFragment eventCallBack 九宫格 contentList:" + new Gson().toJson(data));
                    showInsurance(cms.getContentList());
                    AppGlobals.dataCache.put(CACHE_GROUP, "PART_INSURANCE", cms);
                } else if (CmsCode.PART_HOME_SUSPEND.equals(cms.getCode())) { //悬浮球
                    AppLog.debug("MainFragment eventCallBack 悬浮球 contentList:" + new Gson().toJson(data));
                    showHomeSuspend(cms.getMaterialVOList());
                    AppGlobals.dataCache.put(CACHE_GROUP, "PART_HOME_SUSPEND", cms);
                } else if (CmsCode.CODE_SALE.equals(cms.getCode()) || CmsCode.CODE_GIFT.equals(cms.getCode())) { //弹窗广告
                    AppLog.debug("MainFragment eventCallBack 弹窗广告 contentList:" + new Gson().toJson(data));
                    String detailString = saleCms != null ? saleCms.toString() : "";


                    if (!detailString.equals(cms.toString())) {
                        // The cache is written for any changed sale block, even one whose content
                        // list is null. saleCms itself only changes when a content list is
                        // present.
                        AppGlobals.dataCache.put(CACHE_GROUP, AppGlobals.saleCmsKey, cms);
                        List<CMS.CMSItem> contentList = cms.getContentList();
                        if (contentList != null) {
                            saleCms = cms;
                            String showDialog = AppSettings.prefs.getString(SHOW_SALE_DIALOG_KEY + StringUtils.getDeviceId(getContext()));

                            String currentDialog = cms.toString();
                            if (!showDialog.equals(currentDialog)) {
                                showSaleDialog(cms, cms.getCode());
                                AppSettings.prefs.put(SHOW_SALE_DIALOG_KEY + StringUtils.getDeviceId(getContext()), cms.toString());
                            }
                        }
                    }
                } else if (CmsCode.SUBJECT_NEW.equals(cms.getCode())) {
                    List<CMS.CMSItem> items = cms.getContentList();
                    AppLog.debug("MainFragment eventCallBack 猜你喜欢-》Acme懂你 uLikeCurrentPage:" + uLikePage + " contentList:" + new Gson().toJson(data));
                    // Clears the in-flight flag before rendering, so a scroll to the bottom can
                    // request the next page as soon as this one is handled.
                    ulikeRequesting = false;
                    // Only page 1 is cached, so a cold start restores the first page and not the
                    // pages appended after it.
                    if (uLikePage == 1) {
                        AppGlobals.dataCache.put(CACHE_GROUP, "SUBJECT_NEW", cms);
                    }
                    showUlike(cms);


                    // Advances paging only when the page had items. For example, with uLikePage 2
                    // and ten items, uLikePage and nextUlikePage both become 3. With an empty page
                    // both stay at 2, so the next bottom scroll asks for page 2 again.
                    if (items != null && items.size() > 0) {
                        uLikePage++;
                        nextUlikePage = uLikePage;
                    } else {
                        nextUlikePage = uLikePage;

                    }
                    setFooterVisible(false);
                } else if (CmsCode.PART_INTRODUCE_PRD.equals(cms.getCode())) { //为你推荐
                    List<CMS.CMSItem> items = cms.getContentList();
                    AppLog.debug("MainFragment eventCallBack 为你推荐 contentList:" + new Gson().toJson(data));
                    showIntroduce(items);
                    AppGlobals.dataCache.put(CACHE_GROUP, "PART_INTRODUCE_PRD", cms);
                } else if (CmsCode.HORSE_RISK.equals(cms.getCode())) { //马头说
                    List<CMS.CMSItem> items = cms.getContentList();
                    AppLog.debug("MainFragment eventCallBack 马头说 contentList:" + new Gson().toJson(data));
                    showHorseRisk(items);
                    AppGlobals.dataCache.put(CACHE_GROUP, "HORSE_RISK", cms);
                } else if (CmsCode.HORSE_INSURANCE_TALENT.equals(cms.getCode())) { //保险达人
                    List<CMS.CMSItem> items = cms.getContentList();
                    AppLog.debug("MainFragment eventCallBack 保险达人 contentList:" + new Gson().toJson(data));
                    showHorseTalent(items);
                    AppGlobals.dataCache.put(CACHE_GROUP, "HORSE_INSURANCE_TALENT", cms);
                }
            } else if (eventId == 3022) {
                if (eventTag != null && eventTag instanceof String) {
                    if (((String) eventTag).equals("2main_sync")) {
                        requestSceneData();
                    }
                    return true;
                }
            }

            // Program replies are matched by the tag given to requestCmsProgram. This check runs
            // after the event-id checks, for any successful event that has not already returned.
            if (RequestTag.CMS_SCENE.equals(eventTag)) {
                AppLog.debug("MainFragment eventCallBack 场景服务列表 contentList:" + new Gson().toJson(data));
                CmsProgramResponse response = (CmsProgramResponse) data;
                showScene(response);
                AppGlobals.dataCache.put(CACHE_GROUP, "CMS_SCENE", response);
            } else if (RequestTag.CMS_ZHONGDIANPRODUCT.equals(eventTag)) {
                AppLog.debug("MainFragment eventCallBack 重点产品 contentList:" + new Gson().toJson(data));
                CmsProgramResponse response = (CmsProgramResponse) data;
                // The card and its cache entry update only when the first program exists. A reply
                // without one leaves the card as it was.
                if (response != null && response.getCmsProgram() != null && response.getCmsProgram().get(0) != null) {
                    showWeather(((CMS) response.getCmsProgram().get(0)).getMaterialVOList());
                    AppGlobals.dataCache.put(CACHE_GROUP, "ZHONGDIAN_PRODUCT_AND_WEATHER", response);
                }
            } else if (RequestTag.CMS_APP_BACKGROUND.equals(eventTag)) {
                AppLog.debug("MainFragment eventCallBack 背景图片 contentList:" + new Gson().toJson(data));
                CmsProgramResponse response = (CmsProgramResponse) data;
                if (response != null && response.getCmsProgram() != null && response.getCmsProgram().get(0) != null) {
                    List<CMSItem> materialVOList = ((CMS) response.getCmsProgram().get(0)).getMaterialVOList();
                    setBackgroundImage(materialVOList);
                    // A null material list still passes through setBackgroundImage, which drops
                    // the cached background, but the new response is not cached.
                    if (materialVOList != null) {
                        AppGlobals.dataCache.put(CACHE_GROUP, "APP_BACKGROUND", response);
                    }
                }
            }

            // Unread messages are matched by response type. A redPoint of "0" clears the stored
            // flag and any other non-empty value sets it; an empty value changes nothing and the
            // grid is not rebuilt.
            if (data instanceof MessageCenter.UnReadMsgResponse) {
                AppLog.debug("MainFragment eventCallBack 客服未读消息 contentList:" + new Gson().toJson(data));
                if (statusCode == 0) {
                    MessageCenter.UnReadMsgResponse response = (MessageCenter.UnReadMsgResponse) data;
                    if (response != null && !TextUtils.isEmpty(response.redPoint)) {

                        if ("0".equals(response.redPoint)) {
                            AppSettings.prefs.put("key_red_point_status", false);
                        } else {
                            AppSettings.prefs.put("key_red_point_status", true);

                        }
                        applyDefaultActionBar();
                    }
                }
            }
        } else {
            // Every failure shows its info text. Only the sync event with a String tag, and a
            // failure tagged SUBJECT_NEW, get extra handling.
            showResultInfo(info);
            if (eventId == 3022) {
                if (eventTag != null && eventTag instanceof String) {
                    if (((String) eventTag).equals("2main_sync")) {
                        requestSceneData();
                    }
                    return true;
                }
            }
            // Hides the footer and clears the in-flight flag so a later bottom scroll can retry. A
            // failure with any other tag leaves ulikeRequesting set.
            if (CmsCode.SUBJECT_NEW.equals(eventTag)) {
                //移除底部刷新UI
                setFooterVisible(false);
                ulikeRequesting = false;
            }
        }
        // Events not consumed above reach the base fragment handler.
        return super.eventCallback(eventId, eventTag, statusCode, info, data);
    }

    /**
     * Prepares the pop-up for the first content item. The close and image listeners are set now,
     * but the dialog itself appears later in downloadCallback, once the item's image has been
     * downloaded.
     */
    private void showSaleDialog(CMS cms, String code) {
        if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0 && cms.getContentList().get(0) != null) {

            CMSItem item = cms.getContentList().get(0);
            adManager.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adManager.dismissAdDialog();
                }
            });
            // Reads saleCms, which eventCallback assigns to this same block just before calling
            // here. The event name is built from the first item's material id.
            EventTracker.getInstance().trackEvent("eventid:A_" + saleCms.getContentList().get(0).getMaterialId() + "_show");
            adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
                @Override
                public void onImageClick(View view, AdInfo advInfo) {
                    if (saleCms != null && saleCms.getContentList() != null && saleCms.getContentList().size() > 0) {
                        String url = saleCms.getContentList().get(0).getGoToUrl();
                        if (!StringUtils.isEmpty((CharSequence) url)) {
                            CmsItemNavigator.with(getActivity()).from(MainFragment.this).setAnimated(true)
                                    .open((Object) saleCms.getContentList().get(0), false).start();
                        }
                    }
                }
            });
            // Passes adInfoList as the extra data, which is what downloadCallback checks to tell
            // this download apart from the others in this class.
            startDownloadImage(item.getImgUrl(), adInfoList, this);
        }
    }

    /**
     * Acts only on the pop-up download, whose extra data is a List. It switches to the UI thread,
     * replaces the ad list with one page holding the bitmap, builds a fresh pager adapter, and
     * shows the dialog with the bounce, speed and colour values set here.
     */
    @Override
    public void downloadCallback(String imageURL, boolean success, final Bitmap bitmap, Object extData) {
        if (extData instanceof List<?>) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInfoList.clear();
                    AdInfo adInfo = new AdInfo();
                    adInfo.setShowImage(bitmap);
                    adInfoList.add(adInfo);

                    adPagerAdapter = new AdPagerAdapter(getActivity());
                    adPagerAdapter.setData(adInfoList);
                    adManager.setDialogAdapter(adPagerAdapter);

                    adManager.setDialogCloseable(true);
                    adManager.setOverScreen(true).setPageTransformer(new DepthPageTransformer());

                    adPagerAdapter.notifyDataSetChanged();
                    adManager.setBounciness(20 * 1.0D).setSpeed(4 * 1.0D).showAdDialog(0xFFFFFFF3);
                }
            });
        }
    }

    /**
     * Each page is a freshly created image view. Pages whose image URL is empty keep the
     * placeholder and get no click handler.
     */
    class BannerAdapter extends InfinitePagerAdapter {

        private List<CMS.CMSItem> items;

        public void setItems(List<CMS.CMSItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getRealCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop and recreate every page on
            // notifyDataSetChanged, so new items from setItems replace the old pages instead of
            // being ignored.
            return POSITION_NONE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            MyDraweeView draweeView = new MyDraweeView(container.getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            draweeView.setLayoutParams(params);
            draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            draweeView.setImageResource(R.drawable.default_net_img);
            final CMSItem item = items.get(position);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // A URL containing "buffer_img::" means the image comes from the item's local
                // bufferImageID resource rather than from the network.
                if (item.getImgUrl().contains("buffer_img::")) {
                    draweeView.setImageResource(item.bufferImageID);
                } else {
                    Uri uri = Uri.parse(item.getImgUrl());
                    draweeView.setImageURI(uri);
                }
                draweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, false).start();
                    }
                });
            }

            return draweeView;
        }
    }

    /**
     * Pager for the pop-up. It is filled with a single page in downloadCallback, and its click
     * handler follows saleCms.
     */
    public class AdPagerAdapter extends PagerAdapter {

        private Context context;
        private List<AdInfo> adInfos;

        public AdPagerAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<AdInfo> adInfos) {
            this.adInfos = adInfos;
        }

        @Override
        public int getCount() {
            return adInfos != null ? adInfos.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which instantiateItem returns and destroyItem
            // removes.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);

            // The view is added to the container only when data is set. With no data it is
            // returned without being attached.
            if (adInfos != null) {

                AdInfo info = adInfos.get(position);

                ImageView imageView = (ImageView) view.findViewById(R.id.simpleDraweeView);

                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                imageView.setVisibility(View.VISIBLE);

                imageView.setImageBitmap(info.getShowImage());

                // A tap navigates only when saleCms has a first item with a non-empty target URL.
                // In every case the pop-up is dismissed afterwards.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (saleCms != null && saleCms.getContentList() != null && saleCms.getContentList().size() > 0) {
                            String url = saleCms.getContentList().get(0).getGoToUrl();
                            if (!StringUtils.isEmpty((CharSequence) url)) {
                                CmsItemNavigator.with(getActivity()).from(MainFragment.this).setAnimated(true)
                                        .open((Object) saleCms.getContentList().get(0), false).start();
                                adManager.dismissAdDialog();
                            } else {
                                adManager.dismissAdDialog();
                            }
                        } else {
                            adManager.dismissAdDialog();
                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Turns grid items into icon cells. Cells for the "h5zhinengkefu" item show the unread badge
     * according to the stored red-point flag.
     */
    public class GridAdapter extends TableAdapter {

        public GridAdapter(int numColumns, TableLayout tableLayout, Context context) {
            super(numColumns, tableLayout, context);
        }

        /**
         * Calls setItems again with the current items so every cell is rebuilt. An empty grid is
         * left alone.
         */
        public void refresh() {
            List<Object> objects = getItems();
            if (objects != null && objects.size() > 0) {
                setItems(objects);
            }
        }

        /**
         * Returns null for a null object or anything that is not a CMSItem. Otherwise it inflates
         * a cell with the image, name, optional small corner icon and click target.
         */
        @Override
        public View createItemView(Context context, Object object, int position) {
            View view = null;
            if (object == null) {
                return null;
            }
            if (object instanceof CMSItem) {
                final CMS.CMSItem item = (CMS.CMSItem) object;
                view = LayoutInflater.from(context).inflate(R.layout.item_table_viewpager, null);
                ImageView iv_small = (ImageView) view.findViewById(R.id.iv_icon_small);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tv = (TextView) view.findViewById(R.id.tv_text);
                if (item != null) {
                    String url = item.getImgUrl();
                    // A URL containing "buffer_img::" selects the item's local resource; every
                    // other URL, including null, goes to the image loader.
                    if (url != null && url.contains("buffer_img::")) {
                        iv.setImageResource(item.bufferImageID);
                    } else {
                        ImageManager.getInstance().display(url, iv);
                    }
                    tv.setText(((CMS.CMSItem) object).getName());
                    final boolean needLogin = item.isNeedLogin();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CmsItemNavigator.with(getActivity()).param("entry", "from_app_home")
                                    .from(MainFragment.this)
                                    .open(item, needLogin).start();
                        }
                    });
                    String image_small_url = item.getIconImgUrl();
                    if (!TextUtils.isEmpty(image_small_url)) {
                        iv_small.setVisibility(View.VISIBLE);
                        ImageManager.getInstance().display(image_small_url, iv_small);
                    } else {
                        iv_small.setVisibility(View.GONE);
                    }
                    // For this item the red-point flag overrides the small-icon logic above. With
                    // the flag set it shows the unread badge; without it the small icon is hidden
                    // even if the item has one.
                    if ("h5zhinengkefu".equals(item.getShortName())) {
                        if (AppSettings.prefs.getBoolean("key_red_point_status", false)) {
                            iv_small.setVisibility(View.VISIBLE);
                            iv_small.setImageResource(R.drawable.unread_kefu);
                        } else {
                            iv_small.setVisibility(View.GONE);
                        }
                    }
                }
            }
            return view;
        }
    }

    /**
     * Rows of the bottom list. BaseListAdapter holds the items that showUlike sets or appends.
     */
    class UlikeAdapter extends BaseListAdapter<CMS.CMSItem> {

        public UlikeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_u_like;
        }

        /**
         * The image view is hidden when the item has no image URL. The row's click listener is
         * replaced on every bind, so a reused row opens its current item.
         */
        @Override
        public void bindItem(ItemViewHolder holder, int position) {

            final LinearLayout ulikeLayout = (LinearLayout) holder.getView(R.id.ll_ulike);
            final ImageView ulikeImage = (ImageView) holder.getView(R.id.iv_image);
            TextView ulikeText = (TextView) holder.getView(R.id.tv_text);
            final CMS.CMSItem item = (CMS.CMSItem) getItems().get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    ulikeImage.setVisibility(View.VISIBLE);
                    ImageManager.getInstance().display(item.getImgUrl(), ulikeImage);
                } else {
                    ulikeImage.setVisibility(View.GONE);
                }
                ulikeText.setText(item.getName());
                ulikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(MainFragment.this).open(item, item.isNeedLogin()).start();
                    }
                });
            }
        }
    }

    /**
     * Renders each scene as a card. A scene with exactly three non-top materials uses the vertical
     * three-slot layout, and any other count uses the horizontal two-slot layout. A material
     * marked "精选" fills the optional top row.
     */
    class SceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<CMS> cmsList;

        /**
         * Arbitrary view type ids. They only need to differ from each other and from the 0 that
         * getItemViewType returns for a null scene.
         */
        public int viewTypeVertical = 33;

        public int viewTypeHorizontal = 34;

        public void setItems(List<CMS> items) {
            this.cmsList = items;
            notifyDataSetChanged();
        }

        /**
         * For example, one "精选" material plus three others gives the vertical type, while two or
         * four others give the horizontal type. A null scene or null list returns 0, which
         * onCreateViewHolder treats as horizontal.
         */
        @Override
        public int getItemViewType(int position) {
            int returnType = 0;
            if (cmsList != null) {
                CMS cms = cmsList.get(position);
                if (cms != null) {
                    List<CMSItem> materialList = cms.getMaterialVOList();
                    if (materialList != null) {
                        int count = 0;
                        for (CMSItem item : materialList) {
                            if (!"精选".equals(item.getIsTop())) {
                                count++;
                            }
                        }
                        if (count == 3) {
                            returnType = viewTypeVertical;
                        } else {
                            returnType = viewTypeHorizontal;
                        }
                    }
                }
            }
            return returnType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == viewTypeVertical) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_product_service_size_v_1_3, parent, false);
                viewHolder = new VerticalSceneHolder(view);
            } else {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_product_service_size_h_1_2, parent, false);
                viewHolder = new HorizontalSceneHolder(view);
            }
            return viewHolder;
        }

        /**
         * Fills the title, optional "more" link, colour bar, optional top row and item slots for
         * either holder type. Every view touched here is set or reset on each bind, so a reused
         * holder does not keep another scene's data.
         */
        @TargetApi(24)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (cmsList != null) {
                CMS cms = cmsList.get(position);
                if (cms != null) {
                    List<CMSItem> materialList = cms.getMaterialVOList();
                    if (materialList != null) {
                        List<CMSItem> itemList = new ArrayList<CMSItem>();
                        // the last "精选" item becomes the top item, the rest are listed below it
                        CMSItem topItem = null;
                        for (CMSItem item : materialList) {
                            if (!"精选".equals(item.getIsTop())) {
                                itemList.add(item);
                            } else {
                                topItem = item;
                            }
                        }
                        if (holder instanceof VerticalSceneHolder) {

                            ((VerticalSceneHolder) holder).tvTitle.setText(cms.getTitle());
                            AppLog.debug("Fragment cms.getTitle:" + cms.getTitle());

                            // The "more" link shows only when a channel URL exists and the scene
                            // code is not "sport_product". Otherwise it is hidden, which clears
                            // any state from a reused holder.
                            if (!TextUtils.isEmpty(cms.getChannelUrl()) && !"sport_product".equals(cms.getCode())) {
                                ((VerticalSceneHolder) holder).tvMore.setVisibility(View.VISIBLE);
                                ((VerticalSceneHolder) holder).tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CmsItemNavigator.with(getActivity())
                                                .from(MainFragment.this)
                                                .open((Object) cms.getChannelUrl(), false).start();
                                    }
                                });
                            } else {
                                ((VerticalSceneHolder) holder).tvMore.setVisibility(View.GONE);
                            }

                            // An invalid start colour is caught, so the card still binds; the bar
                            // keeps its previous colour.
                            try {
                                String startColor = cms.getStartTone();
                                int colorInt = Color.parseColor(startColor);
                                ((VerticalSceneHolder) holder).leftColor.setBackgroundColor(colorInt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The top row shows only when a top item exists and it has no icon
                            // URL. A top item with an icon URL hides the row just like a missing
                            // one.
                            if (topItem != null && TextUtils.isEmpty(topItem.getIconImgUrl())) {
                                ((VerticalSceneHolder) holder).rlTop.setVisibility(View.VISIBLE);
                                ImageManager.getInstance().display(topItem.getImgUrl(), ((VerticalSceneHolder) holder).ivTop);
                                final CMSItem item = topItem;
                                ((VerticalSceneHolder) holder).ivTop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CmsItemNavigator.with(getActivity())
                                                .from(MainFragment.this)
                                                .open(item, item.isNeedLogin()).start();
                                    }
                                });

                                ((VerticalSceneHolder) holder).tvTopTitle.setText(topItem.getName());
                                ((VerticalSceneHolder) holder).tvTopDesc.setText(topItem.getDesc());

                                CMS.SpecialInfo specialInfo = topItem.getSpecialInfo();
                                // For the step product, the title shows today's steps. The number
                                // is the larger of the locally counted steps and the server's
                                // count, and it is broadcast so other listeners update. Without a
                                // server count or a logged-in phone number, the title shows 0.
                                if ((specialInfo != null) && ("bububao".equals(specialInfo.getSpecialCode()))) {
                                    String currStepCount = "今日步数<big><font color=\"#28E36E\"> 0 </font></big>步";
                                    if (!TextUtils.isEmpty(specialInfo.getCurrStepCount()) && getServiceDataMgr().getUserData() != null
                                            && !StringUtils.isEmpty((CharSequence) getServiceDataMgr().getUserData().getPhoneNumber())) {
                                        int currentStepCount = StepCounterManager.getInstance(getContext()).getStepCount(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());
                                        int bubBuStepCount = 0;
                                        try {
                                            bubBuStepCount = Integer.parseInt(specialInfo.getCurrStepCount());
                                            // For example, local 3000 and server 4500 saves 4500
                                            // locally and shows 4500, while local 5000 and server
                                            // 4500 shows 5000. A server count that does not parse
                                            // is caught and leaves the title at 0.
                                            if (currentStepCount < bubBuStepCount) {
                                                StepCounterManager.getInstance(getContext()).saveStepCount(new Date(), getServiceDataMgr().getUserData().getPhoneNumber(), bubBuStepCount);
                                            } else {
                                                bubBuStepCount = currentStepCount;
                                            }
                                            Intent intent = new Intent("update_step_br_filter");
                                            intent.putExtra("bububao_step_key_update", bubBuStepCount);
                                            getContext().sendBroadcast(intent);

                                            currStepCount = "今日步数<big><font color=\"#28E36E\"> " + bubBuStepCount + " </font></big>步";
                                        } catch (Exception e) {
                                        }
                                    }
                                    ((VerticalSceneHolder) holder).tvTopTitle.setText(Html.fromHtml(currStepCount));

                                    // A remaining count of "0" shows the goal-reached text; any
                                    // other non-empty value is shown as the steps still to go. An
                                    // empty value keeps the top item's description.
                                    if (!TextUtils.isEmpty(specialInfo.getRangeTargetCount())) {
                                        if ("0".equals(specialInfo.getRangeTargetCount())) {
                                            ((VerticalSceneHolder) holder).tvTopDesc.setText("今日步数已达标");
                                        } else {
                                            ((VerticalSceneHolder) holder).tvTopDesc.setText("距离目标 还差" + specialInfo.getRangeTargetCount() + "步");
                                        }
                                    }
                                }
                            } else {
                                ((VerticalSceneHolder) holder).rlTop.setVisibility(View.GONE);
                            }

                            // Items 0, 1 and 2 fill the three slots. For example, with four items
                            // the fourth finds no slot, and the break after it stops the loop, so
                            // later items are never bound.
                            if (itemList != null && itemList.size() > 0) {
                                for (int i = 0; i < itemList.size(); i++) {
                                    final CMSItem item = itemList.get(i);
                                    View sceneItem = null;
                                    if (i == 0) {
                                        sceneItem = ((VerticalSceneHolder) holder).sceneItemOne;
                                    }
                                    if (i == 1) {
                                        sceneItem = ((VerticalSceneHolder) holder).sceneItemTwo;
                                    }
                                    if (i == 2) {
                                        sceneItem = ((VerticalSceneHolder) holder).sceneItemThree;
                                    }
                                    if (sceneItem != null) {
                                        AppLog.debug("SenceImageUrl====>" + item.getImgUrl() + item.getName() + item.getDesc());
                                        ImageManager.getInstance().display(item.getImgUrl(), (ImageView) sceneItem.findViewById(R.id.iv_icon));
                                        ((TextView) sceneItem.findViewById(R.id.tv_title)).setText(item.getName());
                                        ((TextView) sceneItem.findViewById(R.id.tv_desc)).setText(item.getDesc());
                                        sceneItem.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CmsItemNavigator.with(getActivity())
                                                        .from(MainFragment.this)
                                                        .open(item, item.isNeedLogin()).start();
                                            }
                                        });
                                        CMS.SpecialInfo specialInfo = item.getSpecialInfo();
                                        // Items with special code "horsePower" and a score show
                                        // the score as a white badge. Other items get the grey,
                                        // unpadded default. That reset matters because the holder
                                        // may have shown a badge for an earlier scene.
                                        if ((specialInfo != null) && ("horsePower".equals(specialInfo.getSpecialCode()))) {
                                            String currPoint = specialInfo.getCurrPoint();
                                            if (!TextUtils.isEmpty(currPoint)) {
                                                String currPointText = "分数:" + currPoint;
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setText(currPointText);
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setTextColor(Color.parseColor("#FFFFFF"));
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setBackgroundResource(R.drawable.jiankangmali_bg);
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setPadding(StringUtils.dip2px(getContext(), 5), 0, StringUtils.dip2px(getContext(), 5), 0);
                                            }
                                        } else {
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setTextColor(Color.parseColor("#909090"));
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setPadding(0, 0, 0, 0);
                                        }
                                    }
                                    if (i > 2) {
                                        break;
                                    }
                                }
                            }
                        } else if (holder instanceof HorizontalSceneHolder) {
                            ((HorizontalSceneHolder) holder).tvTitle.setText(cms.getTitle());
                            AppLog.debug("Fragment cms.getTitle:" + cms.getTitle());

                            if (!TextUtils.isEmpty(cms.getChannelUrl()) && !"sport_product".equals(cms.getCode())) {
                                ((HorizontalSceneHolder) holder).tvMore.setVisibility(View.VISIBLE);
                                ((HorizontalSceneHolder) holder).tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CmsItemNavigator.with(getActivity())
                                                .from(MainFragment.this)
                                                .open((Object) cms.getChannelUrl(), false).start();
                                    }
                                });
                            } else {
                                ((HorizontalSceneHolder) holder).tvMore.setVisibility(View.GONE);
                            }
                            try {
                                String startColor = cms.getStartTone();
                                int colorInt = Color.parseColor(startColor);
                                ((HorizontalSceneHolder) holder).leftColor.setBackgroundColor(colorInt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (topItem != null && TextUtils.isEmpty(topItem.getIconImgUrl())) {
                                ((HorizontalSceneHolder) holder).rlTop.setVisibility(View.VISIBLE);

                                ImageManager.getInstance().display(topItem.getImgUrl(), ((HorizontalSceneHolder) holder).ivTop);

                                final CMSItem item = topItem;
                                ((HorizontalSceneHolder) holder).ivTop.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CmsItemNavigator.with(getActivity())
                                                .from(MainFragment.this)
                                                .open(item, item.isNeedLogin()).start();
                                    }
                                });

                                ((HorizontalSceneHolder) holder).tvTopTitle.setText(topItem.getName());
                                ((HorizontalSceneHolder) holder).tvTopDesc.setText(topItem.getDesc());
                                CMS.SpecialInfo specialInfo = topItem.getSpecialInfo();
                                if ((specialInfo != null) && ("bububao".equals(specialInfo.getSpecialCode()))) {
                                    String currStepCount = "今日步数<big><font color=\"#28E36E\"> 0 </font></big>步";
                                    if (!TextUtils.isEmpty(specialInfo.getCurrStepCount()) && getServiceDataMgr().getUserData() != null
                                            && !StringUtils.isEmpty((CharSequence) getServiceDataMgr().getUserData().getPhoneNumber())) {
                                        int currentStepCount = StepCounterManager.getInstance(getContext()).getStepCount(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());
                                        int bubBuStepCount = 0;
                                        try {
                                            bubBuStepCount = Integer.parseInt(specialInfo.getCurrStepCount());
                                            if (currentStepCount < bubBuStepCount) {
                                                StepCounterManager.getInstance(getContext()).saveStepCount(new Date(), getServiceDataMgr().getUserData().getPhoneNumber(), bubBuStepCount);
                                            } else {
                                                bubBuStepCount = currentStepCount;
                                            }
                                            Intent intent = new Intent("update_step_br_filter");
                                            intent.putExtra("bububao_step_key_update", bubBuStepCount);
                                            getContext().sendBroadcast(intent);

                                            currStepCount = "今日步数<big><font color=\"#28E36E\"> " + bubBuStepCount + " </font></big>步";
                                        } catch (Exception e) {
                                        }
                                    }
                                    ((HorizontalSceneHolder) holder).tvTopTitle.setText(Html.fromHtml(currStepCount));

                                    if (!TextUtils.isEmpty(specialInfo.getRangeTargetCount())) {
                                        if ("0".equals(specialInfo.getRangeTargetCount())) {
                                            ((HorizontalSceneHolder) holder).tvTopDesc.setText("今日步数已达标");
                                        } else {
                                            ((HorizontalSceneHolder) holder).tvTopDesc.setText("距离目标 还差" + specialInfo.getRangeTargetCount() + "步");
                                        }
                                    }
                                }
                            } else {
                                ((HorizontalSceneHolder) holder).rlTop.setVisibility(View.GONE);
                            }

                            // The same rules as the vertical card apply here, but with only two
                            // slots; items from index 2 on are not shown.
                            if (itemList != null && itemList.size() > 0) {
                                for (int i = 0; i < itemList.size(); i++) {
                                    final CMSItem item = itemList.get(i);
                                    View sceneItem = null;
                                    if (i == 0) {
                                        sceneItem = ((HorizontalSceneHolder) holder).sceneItemOne;
                                    }
                                    if (i == 1) {
                                        sceneItem = ((HorizontalSceneHolder) holder).sceneItemTwo;
                                    }
                                    if (sceneItem != null) {
                                        AppLog.debug("SenceImageUrl1====>" + item.getImgUrl() + item.getName() + item.getDesc());
                                        ImageManager.getInstance().display(item.getImgUrl(), (ImageView) sceneItem.findViewById(R.id.icon_left));
                                        ((TextView) sceneItem.findViewById(R.id.tv_title)).setText(item.getName());
                                        ((TextView) sceneItem.findViewById(R.id.tv_desc)).setText(item.getDesc());
                                        sceneItem.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CmsItemNavigator.with(getActivity())
                                                        .from(MainFragment.this)
                                                        .open(item, item.isNeedLogin()).start();
                                            }
                                        });
                                        CMS.SpecialInfo specialInfo = item.getSpecialInfo();
                                        if ((specialInfo != null) && ("horsePower".equals(specialInfo.getSpecialCode()))) {
                                            String currPoint = specialInfo.getCurrPoint();
                                            if (!TextUtils.isEmpty(currPoint)) {
                                                String currPointText = "分数:" + currPoint;
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setText(currPointText);
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setTextColor(Color.parseColor("#FFFFFF"));
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setBackgroundResource(R.drawable.jiankangmali_bg);
                                                ((TextView) sceneItem.findViewById(R.id.tv_desc)).setPadding(StringUtils.dip2px(getContext(), 5), 0, StringUtils.dip2px(getContext(), 5), 0);
                                            }
                                        } else {
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setTextColor(Color.parseColor("#909090"));
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                            ((TextView) sceneItem.findViewById(R.id.tv_desc)).setPadding(0, 0, 0, 0);
                                        }
                                    }
                                    // Stops after index 2, so at most three items are visited and
                                    // only the first two reach a slot.
                                    if (i > 1) {
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return cmsList == null ? 0 : cmsList.size();
        }

        /**
         * Holds the vertical card's title row, top row and three item slots, looked up once when
         * the holder is created.
         */
        class VerticalSceneHolder extends RecyclerView.ViewHolder {

            View rlTitle;

            View sceneItemOne;
            View sceneItemTwo;
            View sceneItemThree;

            ImageView ivTop;
            RelativeLayout rlTop;

            TextView tvTopTitle;
            TextView tvTopDesc;
            TextView tvTitle;
            TextView tvMore;

            View leftColor;


            public VerticalSceneHolder(View itemView) {
                super(itemView);
                rlTitle = (View) itemView.findViewById(R.id.rl_title);
                leftColor = (View) itemView.findViewById(R.id.left_color);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvMore = (TextView) itemView.findViewById(R.id.tv_more);
                rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
                tvTopTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
                tvTopDesc = (TextView) itemView.findViewById(R.id.tv_top_desc);
                sceneItemOne = (View) itemView.findViewById(R.id.scene_item_v_1);
                sceneItemTwo = (View) itemView.findViewById(R.id.scene_item_v_2);
                sceneItemThree = (View) itemView.findViewById(R.id.scene_item_v_3);
            }
        }


        /**
         * Holds the horizontal card's title row, top row and two item slots. The slot ids differ
         * from the vertical layout's.
         */
        class HorizontalSceneHolder extends RecyclerView.ViewHolder {

            View rlTitle;
            View leftColor;
            TextView tvTitle;
            TextView tvMore;

            RelativeLayout rlTop;

            ImageView ivTop;
            TextView tvTopTitle;
            TextView tvTopDesc;

            View sceneItemOne;
            View sceneItemTwo;

            public HorizontalSceneHolder(View itemView) {
                super(itemView);
                rlTitle = (View) itemView.findViewById(R.id.rl_title);
                leftColor = (View) itemView.findViewById(R.id.left_color);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvMore = (TextView) itemView.findViewById(R.id.tv_more);

                rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
                ivTop = (ImageView) itemView.findViewById(R.id.iv_top);
                tvTopTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
                tvTopDesc = (TextView) itemView.findViewById(R.id.tv_top_desc);

                sceneItemOne = (View) itemView.findViewById(R.id.scene_item_h_1);
                sceneItemTwo = (View) itemView.findViewById(R.id.scene_item_h_2);
            }
        }
    }

    /**
     * Slides the view over 300ms at a constant speed: from 0 to two thirds of its width when
     * clickable is true, and back from there to 0 when it is false. For example, a 300px view
     * moves 200px. The view is disabled during the animation and re-enabled at the end, so it
     * cannot be tapped mid-slide.
     */
    void animateTranslate(final View rl_more, final boolean clickable) {

        rl_more.setEnabled(false);
        ValueAnimator mAnimator = ValueAnimator.ofFloat(new float[]{0, rl_more.getWidth() * 2 / 3});
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(300).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = 0;
                if (clickable) {
                    fraction = (float) animation.getAnimatedValue();
                } else {
                    fraction = rl_more.getWidth() * 2 / 3 - (float) animation.getAnimatedValue();
                }
                rl_more.setTranslationX(fraction);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_more.setEnabled(true);
            }
        });
        mAnimator.start();

    }

    /**
     * Sends the guarantee list for the logged-in phone number with the "main_sync" tag. It syncs
     * only when the step count has grown by more than 10 since the last sync; smaller gains are
     * only logged.
     */
    private void syncWalkSteps() {
        if (getServiceDataMgr().isUserLogined()) {
            String phone = getServiceDataMgr().getUserData().getPhoneNumber();
            int currentStepCount = stepManager.getStepCount(phone, new Date());
            // For example, with 100 steps at the last sync, 111 steps triggers a sync and records
            // 111, while 110 is skipped. Since the field starts at 0, the first sync needs at
            // least 11 steps.
            if (currentStepCount - lastStepSyncTime > 10) {
                lastStepSyncTime = currentStepCount;
                GuaranteeSyncData walkSyncData = new GuaranteeSyncData(2);
                walkSyncData.setGuaranteeList(stepManager.getGuaranteeList(phone));
                getModuleDataServiceMgrVersion200().syncData("main_sync", walkSyncData);
            } else {
                AppLog.debugWithTag("zahttp", "syncWalkSteps step increase to less, ignore this sync request");
            }
        }
    }
}
