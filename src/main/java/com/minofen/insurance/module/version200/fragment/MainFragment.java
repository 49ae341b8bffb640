/*
 * Builds the home screen from server-managed content blocks, each identified by a code string: a
 * banner pager, an insurance grid, a middle ad, a recommended list, a horizontal package strip, a
 * hot product list and a floating ad. Cached copies are bound first in onCreateView; onResume and
 * pull-down then call getMainCMS once per code and count the calls in mRequestCount. eventCallback
 * dispatches each reply by its code, replaces the field and adapter data, writes ZaDataCache and
 * unlocks pull-down once the count reaches zero. Every image goes through startDownloadImage with
 * this fragment as callback, and downloadCallback routes the result by its extraData.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.MyWalkInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.NetWorkLifeActivity;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.base.views.MyGridView;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;
import com.minofen.insurance.ui.view.BetterRecyclerView;
import com.minofen.insurance.ui.view.MyPullDownRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@LogPageName(name = "MainFragment")
public class MainFragment extends FragmentBaseVersion200 implements View.OnClickListener, AdapterView.OnItemClickListener,
        ImageManager.ImageDownloadCallback {

    public static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Pull-down wrapper around the whole page. eventCallback sets its mNoPullDown flag to true
     * while counted requests are still outstanding and back to false once mRequestCount drops to
     * zero, and calls finishRefresh on every callback.
     */
    private MyPullDownRefreshLayout mRefreshLayoutWrapper;
    /**
     * Outer list that holds the entire page. header_main_fg is added as its non-selectable header,
     * so its own rows are the hot products and its click positions are shifted by one.
     */
    private ListView hotProduct;
    /**
     * Nested list inside the header. IntroductAdapter compares this view's child count with the
     * position it is asked for before binding a row.
     */
    private ZAListView introduceProduct;
    private LayoutInflater layoutInflater;
    private IntroductAdapter introduceAdapter;
    private View intrHeader;
    private View hiQHeader;
    private View hotHeader;
    private TextView hotHeaderName;
    private TextView hiQHeaderName;
    private TextView intrHeaderName;
    /**
     * Codes whose replies may decrement mRequestCount. It is filled in onCreate with the same
     * eight codes that onResume requests.
     */
    private HashSet<String> mTagSet = new HashSet<String>();
    
    /**
     * Cache namespace for section data in ZaDataCache. The floating suspend ad is stored under ""
     * instead.
     */
    private static final String COMMON_DATA = "common_data";
    private GridAdapter insuranceAdapter;
    private MyGridView insuranceContent;
    /**
     * Insurance grid content. onItemClick indexes into this field, so it must hold the same list
     * the grid adapter shows; eventCallback updates both together.
     */
    private CMS insuranceS;
    private CMS introducePrd;
    private CMS qualityLife;
    /**
     * Package content bound to the horizontal recycler through hiQLifeAdapter.
     */
    private CMS policyPackage;//home dibutuijian
    private CMS hotPrd;
    private BetterRecyclerView hiQualityLife;
    private HotductAdapter hotductAdapter;

    /**
     * First item of the PART_FRESH_USER reply, opened when the middle ad is clicked. A null value
     * goes together with middleAdBound being hidden.
     */
    private CMS.CMSItem middleADData;

    private ImageView middleAD;
    /**
     * Message code handled by suspendPostHander. It is sent from the grid adapter's data observer.
     */
    static int UPDATE_SUSPEND_POSITON = 1;
    MyPageAdapter pagerAdapter;

    /**
     * Floating ad image. Its tag holds the CMS.CMSItem it shows, and every visibility decision
     * reads that tag: a tag with an image URL means show, otherwise hide.
     */
    private ImageView advImg;       //悬浮广告
    /**
     * Walk data from event 3018, read by gotoWalk to choose between the web page and
     * ZouLuActivity.
     */
    private MyWalkInfo bububaoData;
    private InfiniteViewPager adverticeContainer;
    private CirclePageIndicator mainADCointainer;
    private HiQLifeAdapterV2 hiQLifeAdapter;
    /**
     * Last banner content applied. eventCallback compares its toString with a new reply's toString
     * to skip identical updates.
     */
    private CMS recommandProduct;
    /**
     * Last sale or gift content. The ad dialog's image and page click handlers read its first item
     * when they open a link.
     */
    private CMS salePrd;          // 销售Prd
    private CMS giftPrd;        // 礼包Prd
    private AdManager adManager = null;
    private AdAdapter adAdapter = null;
    /**
     * Limits error toasts to one per onResume. It is cleared in onResume and set by the first
     * failing callback that shows a toast.
     */
    private boolean controlToast = false;


    private View middleAdBound;

    /**
     * List handed to startDownloadImage as extraData, so downloadCallback can tell the dialog
     * image apart from view images. It is rebuilt with a single AdInfo each time.
     */
    private List<AdInfo> adList;  //广告弹窗

    /**
     * CODE_SALE and CODE_GIFT are handled in eventCallback but are not among the codes requested
     * in onResume or held in mTagSet, so their replies do not change mRequestCount.
     */
    private static final String CODE_SALE = "app_homemarketingtips";        // 营销广告
    private static final String CODE_GIFT = "app_homeredpackettips";        //礼包广告
    /**
     * Prefix of the AppConfig key, joined with the device MAC address, that stores the toString of
     * the last sale or gift content shown as a dialog.
     */
    private static final String showSale = "show_sale_dialog";      //营销广告弹出flag
    private static final String showGift = "show_gift_dialog";      //礼包广告弹出flag

    private static final String PART_SALES = "app_hometips";  //首页漂浮广告
    private static final String PART_HOT_PRD = "app_homehotproduct";  //首页热门商品

    private static final String PART_FRESH_USER = "sycptj";     //新手推荐产品

    private static final String PART_BANNER = "imageRollerBanner";

    private static final String PART_POLICY_PACKAGE = "app_policy_package"; //底部保险包首页推荐
    private static final String PART_HOME_SUSPEND = "app_homesuspend"; //首页悬浮框
    private static final String PART_INSURANCE = "policyBanner";
    private static final String PART_INTRODUCE_PRD = "app_homerecommendforyou";
    /**
     * Number of outstanding counted getMainCMS calls. It is incremented right after each call and
     * decremented in eventCallback when the caller is a String in mTagSet. Calls from both
     * onResume and pull-down add to the same counter.
     */
    private AtomicInteger mRequestCount = new AtomicInteger(0);

    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment.
     * Handling the message on a later looper pass, rather than inside the observer callback, lets
     * the grid's bottom be read after the data change has been dispatched.
     */
    Handler suspendPostHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_SUSPEND_POSITON) {
                // The floating ad is placed directly below the insurance grid. For example, a grid
                // whose bottom edge is at 600 px in its parent gets a topMargin of 600 px on
                // advImg.
                int srvHeight = insuranceContent.getBottom();
                RelativeLayout.LayoutParams m = (RelativeLayout.LayoutParams) advImg.getLayoutParams();
                m.topMargin = srvHeight;
                advImg.setLayoutParams(m);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home page shows no action bar; onHiddenChanged hides it again each time the fragment
        // becomes visible.
        showActionBar(false);
        // Must run before any request goes out, because isValidTag, used by eventCallback to
        // decrement the counter, reads this set.
        addValidTagToSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_main, container, false);
        // Inflater for the list header, tied to the fragment's context rather than the one passed
        // to onCreateView.
        layoutInflater = LayoutInflater.from(this.getContext());
        initLayout(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new visible cycle may show one error toast again.
        controlToast = false;
        // Each counted request is followed by an increment, eight in all, one for every code in
        // mTagSet. getMyWalk is not followed by an increment.
        getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_INSURANCE, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_FRESH_USER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_INTRODUCE_PRD, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_POLICY_PACKAGE, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_HOT_PRD, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_SALES, "", "", "");
        mRequestCount.incrementAndGet();
        // Paired with stopAutoScroll in onPause, so the banner only cycles while the fragment is
        // resumed.
        adverticeContainer.startAutoScroll();
        if (getServiceDataMgr().isUserLogined()) {
            // Walk data is only requested for a logged-in user here; its reply arrives as event
            // 3018.
            getModuleDataServiceMgr().getMyWalk();
        }
        // The suspend ad request passes its own three arguments instead of the empty strings used
        // for the other codes.
        getModuleDataServiceMgr().getMainCMS(PART_HOME_SUSPEND, "0", "80", "1");
        mRequestCount.incrementAndGet();
    }

    /**
     * Same requests as onResume, triggered by a pull-down. It differs in three ways: it clears
     * mNoPullDown first, it does not reset controlToast, and it calls getMyWalk without checking
     * the login state.
     */
    void refreshDataWhenPullDown () {
        mRefreshLayoutWrapper.mNoPullDown = false;
        getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_INSURANCE, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_FRESH_USER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_INTRODUCE_PRD, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_POLICY_PACKAGE, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_HOT_PRD, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgr().getMainCMS(PART_SALES, "", "", "");
        mRequestCount.incrementAndGet();
        adverticeContainer.startAutoScroll();
        getModuleDataServiceMgr().getMyWalk();
        getModuleDataServiceMgr().getMainCMS(PART_HOME_SUSPEND, "0", "80", "1");
        mRequestCount.incrementAndGet();
    }

    /**
     * Builds every view and adapter, then binds cached data. Order matters: advImg is set up
     * before the scroll listener that reads its tag, and the header views are looked up before
     * loadAllData because loadCaheData sets their text and visibility.
     */
    private void initLayout(View view) {
        advImg = (ImageView) view.findViewById(R.id.advImg);
        advImg.setOnClickListener(this);
        advImg.setVisibility(View.GONE);
        // Restores the last suspend ad from cache so the floating image can appear before any
        // network reply. eventCallback keeps this cache in sync.
        CMS.CMSItem cmsItem = (CMS.CMSItem) ZaDataCache.instance.getCacheData("",
                ZaDataCache.HOMESUSPEND);
        if (cmsItem != null) {
            advImg.setTag(cmsItem);
            advImg.setVisibility(View.VISIBLE);
            startDownloadImage(cmsItem.getImgUrl(), advImg, this);
        }
        hotProduct = (ListView) view.findViewById(R.id.hot_product);

        hotductAdapter = new HotductAdapter(this.getContext());

        // Loaded once and reused for each idle fade-in of the floating ad.
        final Animation fadeAnimation = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.fade_in);
        // Hides the floating ad during any scroll or fling, and shows it again with a fade when
        // scrolling stops, but only if its tag carries an item with an image URL.
        hotProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollStaet) {
                if (scrollStaet == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    CMS.CMSItem cmsItem = (CMS.CMSItem) advImg.getTag();
                    if (cmsItem != null && cmsItem.getImgUrl() != null) {
                        advImg.setVisibility(View.VISIBLE);
                        advImg.startAnimation(fadeAnimation);
                    } else {
                        advImg.setVisibility(View.GONE);
                    }
                } else {
                    advImg.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }

        });
        hotProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads hotPrd rather than the adapter. eventCallback only assigns hotPrd when the
                // reply's list is non-null, so this stays in step with what HotductAdapter shows.
                if (hotPrd != null) {
                    List<CMS.CMSItem> itemList = hotPrd.getContentList();
                    if (itemList != null) {
                        // position 0 is the list header
                        JumpManager.getInstance(getActivity()).setFragment(MainFragment.this).jump(itemList.get(position - 1));
                    }
                }
            }
        });
        // Inflated without a parent, then added as a header with isSelectable false, so it never
        // receives item clicks from hotProduct.
        View headerView = layoutInflater.inflate(R.layout.header_main_fg, null);
        hotProduct.addHeaderView(headerView, null, false);
        intrHeader = headerView.findViewById(R.id.intro_part_header);
        hiQHeader = headerView.findViewById(R.id.hi_quality_part_header);
        hotHeader = headerView.findViewById(R.id.hot_prd_part_header);
        hotHeaderName = (TextView)headerView.findViewById(R.id.hot_header_name);
        hiQHeaderName = (TextView)headerView.findViewById(R.id.qualtiy_prd_header_name);
        intrHeaderName = (TextView)headerView.findViewById(R.id.intr_header_name);

        // Banner pager and its dot indicator share pagerAdapter; the indicator follows the pager.
        adverticeContainer = (InfiniteViewPager) headerView.findViewById(R.id.main_ad_container);
        mainADCointainer = (CirclePageIndicator) headerView.findViewById(R.id.indator_container);
        pagerAdapter = new MyPageAdapter();
        adverticeContainer.setAdapter(pagerAdapter);
        mainADCointainer.setViewPager(adverticeContainer);

        insuranceContent = (MyGridView) headerView.findViewById(R.id.main_insurances);
        insuranceAdapter = new GridAdapter(this.getContext());
        // Any change or invalidation of the grid data posts a message that re-anchors the floating
        // ad under the grid, because the grid's height may change with its item count.
        insuranceAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                suspendPostHander.sendEmptyMessage(UPDATE_SUSPEND_POSITON);
            }

            @Override
            public void onInvalidated() {
                suspendPostHander.sendEmptyMessage(UPDATE_SUSPEND_POSITON);
            }
        });
        // Grid clicks go to this fragment's onItemClick, which indexes into insuranceS.
        insuranceContent.setOnItemClickListener(this);

        middleAD = (ImageView) headerView.findViewById(R.id.middle_ad);
        middleAdBound = headerView.findViewById(R.id.middle_ad_bound);
        middleAD.setOnClickListener(this);

        introduceProduct = (ZAListView) headerView.findViewById(R.id.introduce_product);
        // Unlike hotProduct, this list has no header, so position indexes introducePrd's list
        // directly.
        introduceProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (introducePrd != null) {
                    List<CMS.CMSItem> itemList = introducePrd.getContentList();
                    if (itemList != null) {
                        JumpManager.getInstance(getActivity()).setFragment(MainFragment.this).jump(itemList.get(position));
                    }
                }
            }
        });
        introduceAdapter = new IntroductAdapter(this.getContext());

        hiQualityLife = (BetterRecyclerView) headerView.findViewById(R.id.hi_quality_life);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        hiQualityLife.setLayoutManager(linearLayoutManager);
        hiQLifeAdapter = new HiQLifeAdapterV2();
        // The same adapter is set again in loadCaheData after its data is filled.
        hiQualityLife.setAdapter(hiQLifeAdapter);

        // AdManager and adList are created once per fragment instance and survive view recreation,
        // because the null check skips them on later onCreateView calls.
        if (adManager == null) {
            adList = new ArrayList<>();
            adManager = new AdManager(getActivity());
        }

        // Fills every section from cache before any network reply arrives. Network replies later
        // overwrite the same fields and adapters.
        loadAllData();
        mRefreshLayoutWrapper = (MyPullDownRefreshLayout)view.findViewById(R.id.refresh_layout);
        mRefreshLayoutWrapper.mNoPushUp = true;
        // Pull-down starts refreshDataWhenPullDown. A cancelled refresh re-applies the floating ad
        // visibility rule from its tag, the same rule used when scrolling stops.
        mRefreshLayoutWrapper.setDataRequestListener(new MyPullDownRefreshLayout.DataRequest() {
            @Override
            public void onPullDown() {
                refreshDataWhenPullDown();
            }

            @Override
            public void onRefreshCancel() {
                CMS.CMSItem cmsItem = (CMS.CMSItem) advImg.getTag();
                if (cmsItem != null && cmsItem.getImgUrl() != null) {
                    advImg.setVisibility(View.VISIBLE);
                } else {
                    advImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only cached data is loaded here; fresh data comes from the requests in onResume.
     */
    private void loadAllData() {
        loadCaheData();
    }

    /**
     * Reads five content blocks from the COMMON_DATA cache namespace, then loads the banner
     * through loadPreData. A section header is shown only when its cached block has a non-empty
     * title; otherwise its visibility is left as inflated. Adapters receive the data before being
     * attached, and their setData ignores null blocks or null lists.
     */
    private void loadCaheData()
    {
        insuranceS = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA, ZaDataCache.CONT_MAIN_INSURANCES);
        introducePrd = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA, ZaDataCache.CONT_MAIN_INTRO_PRD);
        qualityLife = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA, ZaDataCache.CONT_MAIN_QUALITY_PRD);

        //首页推荐套餐本地数据读取
        policyPackage = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA,ZaDataCache.CONT_MAIN_POLICY_PACKAGE_PRD);
        hotPrd = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA, ZaDataCache.CONT_HOT_PRD);

        loadPreData();


        if(introducePrd != null && !Utils.isEmpty(introducePrd.getTitle())) {
            intrHeader.setVisibility(View.VISIBLE);
            intrHeaderName.setText(introducePrd.getTitle());
        }

        if(policyPackage != null && !Utils.isEmpty(policyPackage.getTitle())){
            hiQHeader.setVisibility(View.VISIBLE);
            hiQHeaderName.setText(policyPackage.getTitle());
        }

        if(hotPrd != null && !Utils.isEmpty(hotPrd.getTitle())){
            hotHeader.setVisibility(View.VISIBLE);
            hotHeaderName.setText(hotPrd.getTitle());
        }

        insuranceAdapter.setData(insuranceS);
        introduceAdapter.setData(introducePrd);
        hiQLifeAdapter.setData(policyPackage);
        hotductAdapter.setData(hotPrd);
        insuranceContent.setAdapter(insuranceAdapter);
        introduceProduct.setAdapter(introduceAdapter);
        hiQualityLife.setAdapter(hiQLifeAdapter);
        hotProduct.setAdapter(hotductAdapter);
    }

    /**
     * The eight codes here match the getMainCMS calls in onResume and refreshDataWhenPullDown. A
     * new counted request needs its code added here, or the counter never returns to zero.
     */
    private void addValidTagToSet() {
        mTagSet.add(PART_BANNER);
        mTagSet.add(PART_INSURANCE);
        mTagSet.add(PART_FRESH_USER);
        mTagSet.add(PART_INTRODUCE_PRD);
        mTagSet.add(PART_POLICY_PACKAGE);
        mTagSet.add(PART_HOT_PRD);
        mTagSet.add(PART_SALES);
        mTagSet.add(PART_HOME_SUSPEND);

    }


    /**
     * The null check is defensive only; mTagSet is assigned at construction.
     */
    boolean isValidTag (String tag) {
        if (mTagSet != null) {
            return mTagSet.contains(tag);
        }
        return false;
    }
    /**
     * Handles the middle ad and the floating ad. Both open their item through JumpManager, with
     * this fragment attached.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.middle_ad:    //首页中部广告
                if (middleADData != null) {
                    JumpManager.getInstance(getActivity()).setFragment(this).jump(middleADData).commit();
                }
                break;
            case R.id.advImg:
                // The floating ad's tag is the item set by initLayout or eventCallback.
                CMS.CMSItem cmsItem = (CMS.CMSItem) view.getTag();
                JumpManager.getInstance(getActivity()).setFragment(this).jump(cmsItem).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Guards against an index beyond the list. For example, with 8 items, index 8 is ignored, and
     * a null item is skipped.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (insuranceS != null && insuranceS.getContentList() != null) {
            List<CMS.CMSItem> allItems = insuranceS.getContentList();
            if (allItems.size() > index) {
                CMS.CMSItem item = allItems.get(index);
                if (item != null) {
                    JumpManager.getInstance(getActivity()).setFragment(this).jump(item).commit();
                }
            }
        }
    }

    /**
     * Returns null when the URL is empty or ImageManager has no bitmap for it; otherwise it wraps
     * the cached bitmap in a BitmapDrawable.
     */
    private Drawable getDrawableFromCache(String url) {
        BitmapDrawable rtnDrawable = null;
        if (!Utils.isEmpty(url)) {
            Bitmap bitmap = ImageManager.getInstance().getBitmap(url);
            if (bitmap != null) {
                rtnDrawable = new BitmapDrawable(bitmap);
            }
        }
        return rtnDrawable;
    }

    /**
     * Routes a finished download by its extraData. The floating ad view gets the bitmap directly;
     * any other ImageView gets it only under the tag rule below; a List means the ad dialog image.
     * Nothing is done once the fragment has no activity.
     */
    @Override
    public void downloadCallback(String imageURL, boolean isSuccess, final Bitmap image,
                                 Object extraData) {

        if (getActivity() == null) return;
        if(advImg == extraData){
            advImg.setImageBitmap(image);
        } else if (extraData instanceof ImageView) {
            ImageView imageView = (ImageView) extraData;
            // Only HotductAdapter tags its icon with the URL, so for those recycled rows a late
            // image for an older URL is dropped. For example, a row retagged to URL B ignores the
            // arriving image for URL A. Untagged views accept any non-null image.
            if(image != null && (imageView.getTag()==null || imageURL != null && imageURL.equals(imageView.getTag())) ) {
                ZALog.d("downloadCallback, ok");
                imageView.setImageDrawable(new BitmapDrawable(getResources(), image));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else if (extraData instanceof List) {
            // image for the ad dialog
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog always shows exactly one page: the downloaded image wrapped in a
                    // new AdInfo.
                    adList.clear();
                    AdInfo keyAdvisement = new AdInfo();

                    keyAdvisement.setShowImage(image);
                    adList.add(keyAdvisement);
                    adAdapter = new AdAdapter(getContext());
                    adAdapter.setData(adList);
                    adManager.setDialogAdapter(adAdapter);
                    adManager.setDialogCloseable(true);
                    adManager.setOverScreen(true)
                            .setPageTransformer(new DepthPageTransformer());
                    adAdapter.notifyDataSetChanged();
                    // The bounciness, speed and showAdDialog arguments are passed to AdManager
                    // unchanged.
                    adManager.setBounciness(20)
                            .setSpeed(4)
                            .showAdDialog(-13);
                }
            });
        }
    }


    /**
     * Holds the last value passed to onHiddenChanged, which is true while the fragment is hidden.
     */
    boolean showornot = true;
    @Override
    public void onHiddenChanged(boolean hidden){
        showornot = hidden;
        if(getActivity() == null)
            return;
        // Each time the fragment is shown to a logged-in user, account info is requested again.
        if(!hidden && getServiceDataMgr().isUserLogined()){
            getServiceDataMgr().getUserAccountInfo(null);
        }
        if (!hidden) {
            showActionBar(false);
        }
        super.onHiddenChanged(hidden);
    }

    private boolean haveExcute = false;
    @Override
    public boolean eventCallback(int eventID, Object caller, int code, String info, Object data) {
        if (code == 0) {
            if (eventID == 3029) {
                CMS cmsItem = (CMS) data;
                // Suspend ad: only the first material item is used. An item with no image URL
                // changes nothing, while an empty or null material list clears the tag, hides the
                // image and removes the cache entry.
                if (cmsItem != null && PART_HOME_SUSPEND.equals(cmsItem.getCode())) {
                    if (cmsItem.getMaterialVOList() != null && cmsItem.getMaterialVOList().size() > 0) {
                        CMS.CMSItem cmsItemS = cmsItem.getMaterialVOList().get(0);
                        if (cmsItemS.getImgUrl() != null) {
                            advImg.setTag(cmsItemS);
                            advImg.setVisibility(View.VISIBLE);
                            startDownloadImage(cmsItemS.getImgUrl(), advImg, this);
                            ZaDataCache.instance.saveCacheData("",
                                    ZaDataCache.HOMESUSPEND, cmsItemS);
                        }
                    } else {
                        advImg.setTag(null);
                        advImg.setVisibility(View.GONE);
                        ZaDataCache.instance.clearCacheData("",
                                ZaDataCache.HOMESUSPEND);
                    }
                } else if (cmsItem != null && cmsItem.getCode() != null) {
                    if (cmsItem.getCode().equals(PART_BANNER)) {
                        if (cmsItem.getContentList() != null) {
                            // With no previous banner, oldString is "", so any reply is applied.
                            // Otherwise a reply whose toString matches the current banner is
                            // skipped.
                            String oldString = recommandProduct != null ? recommandProduct
                                    .toString() : "";
                            if (oldString == null || !oldString.equals(cmsItem.toString())) {
                                setAdvisementData(cmsItem);
                            }
                        }
                    } else if (cmsItem.getCode().equals(PART_INSURANCE)) {//商业保险
                        if (cmsItem.getContentList() != null) {
                            String oldString = insuranceS != null ? insuranceS.toString() : "";
                            if (oldString == null || !oldString.equals(cmsItem.toString())) {
                                // Notifying the grid adapter also triggers the data observer,
                                // which re-anchors the floating ad below the grid.
                                ZaDataCache.instance.saveCacheData(COMMON_DATA,
                                        ZaDataCache.CONT_MAIN_INSURANCES, cmsItem);
                                insuranceS = cmsItem;
                                insuranceAdapter.setData(cmsItem);
                                insuranceAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (cmsItem.getCode().equals(PART_FRESH_USER)) {
                        // A non-empty list shows its first item as the middle ad, and the click
                        // target is kept in middleADData. A null or empty list hides the ad and
                        // clears that target.
                        if(cmsItem.getContentList() != null && cmsItem.getContentList().size() != 0) {
                            if (cmsItem.getContentList() != null && cmsItem.getContentList().size() > 0) {
                                middleADData = cmsItem.getContentList().get(0);
                                startDownloadImage(cmsItem.getContentList().get(0).getImgUrl(), middleAD, this);
                                middleAdBound.setVisibility(View.VISIBLE);
                            }
                        } else {
                                middleAdBound.setVisibility(View.GONE);
                                middleADData = null;
                        }
                    } else if (cmsItem.getCode().equals(PART_INTRODUCE_PRD)) {
                        if (cmsItem.getContentList() != null) {

                            String oldString = introducePrd != null ? introducePrd.toString() :
                                    "";
                            // Identical content only re-shows the header. New content is cached,
                            // stored in introducePrd, given its title and passed to the adapter.
                            if (oldString != null && oldString.equals(cmsItem.toString())) {
                                intrHeader.setVisibility(View.VISIBLE);
                            } else {
                                ZaDataCache.instance.saveCacheData(COMMON_DATA,
                                        ZaDataCache.CONT_MAIN_INTRO_PRD, cmsItem);
                                introducePrd = cmsItem;
                                intrHeaderName.setText(cmsItem.getTitle());
                                introduceAdapter.setData(cmsItem);
                                introduceAdapter.notifyDataSetChanged();
                                intrHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after the block above. For an empty, non-null list the content is
                        // first cached and stored, then the header is hidden and the adapter is
                        // left with zero rows. For a null list, setData keeps the adapter's
                        // previous list while the header is hidden.
                        if(cmsItem.getContentList() == null || (cmsItem.getContentList() != null && cmsItem.getContentList().size() == 0)) {
                            introduceAdapter.setData(cmsItem);
                            introduceAdapter.notifyDataSetChanged();
                            intrHeader.setVisibility(View.GONE);
                        }
                    } else if (cmsItem.getCode().equals(PART_POLICY_PACKAGE)) {
                        if (cmsItem.getContentList() != null){
                            String oldPolicyPackage = policyPackage != null ? policyPackage.toString() : "";
                            // Same flow as the recommended section: a match keeps the strip and
                            // shows its header, new content is cached and rebound, and an empty or
                            // null list hides the header below.
                            if(oldPolicyPackage != null && oldPolicyPackage.equals(cmsItem.toString())){
                                hiQHeader.setVisibility(View.VISIBLE);
                            } else {
                                ZaDataCache.instance.saveCacheData(COMMON_DATA,
                                        ZaDataCache.CONT_MAIN_POLICY_PACKAGE_PRD, cmsItem);
                                policyPackage = cmsItem;
                                hiQHeaderName.setText(cmsItem.getTitle());
                                hiQLifeAdapter.setData(cmsItem);
                                hiQLifeAdapter.notifyDataSetChanged();
                                hiQHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        if(cmsItem.getContentList() == null || (cmsItem.getContentList() != null && cmsItem.getContentList().size() == 0)) {
                            hiQLifeAdapter.setData(cmsItem);
                            hiQLifeAdapter.notifyDataSetChanged();
                            hiQHeader.setVisibility(View.GONE);
                        }
                    }else if (cmsItem.getCode().equals(PART_HOT_PRD)) {
                        if (cmsItem.getContentList() != null){
                            String oldPolicyPackage = hotPrd != null ? hotPrd.toString() : "";
                            // Same flow again for the hot product list, whose rows belong to the
                            // outer hotProduct list.
                            if(oldPolicyPackage != null && oldPolicyPackage.equals(cmsItem.toString())){
                                hotHeader.setVisibility(View.VISIBLE);
                            } else {
                                ZaDataCache.instance.saveCacheData(COMMON_DATA,
                                        ZaDataCache.CONT_HOT_PRD, cmsItem);
                                hotPrd = cmsItem;
                                hotHeaderName.setText(cmsItem.getTitle());
                                hotductAdapter.setData(cmsItem);
                                hotductAdapter.notifyDataSetChanged();
                                hotHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        if(cmsItem.getContentList() == null || (cmsItem.getContentList() != null && cmsItem.getContentList().size() == 0)) {
                            hotductAdapter.setData(cmsItem);
                            hotductAdapter.notifyDataSetChanged();
                            hotHeader.setVisibility(View.GONE);
                        }
                    } else if (cmsItem.getCode().equals(CODE_GIFT) || cmsItem.getCode().equals(CODE_SALE)) {
                        String oldString = salePrd != null ? salePrd.toString() : "";
                        if (oldString == null || !oldString.equals(cmsItem.toString())) {
                            ZaDataCache.instance.saveCacheData(COMMON_DATA,
                                    ZaDataCache.CONT_SALES_PRD, cmsItem);
                            if (cmsItem.getContentList() != null) {
                                salePrd = cmsItem;
                                // show the dialog only once per distinct content
                                if (!AppConfig.instance.getString(showSale + Utils
                                        .getMacAddress(getContext())).
                                        equals(cmsItem.toString())) {
                                    showDialog(cmsItem, cmsItem.getCode());
                                    AppConfig.instance.putString(showSale + Utils
                                            .getMacAddress(getContext()), cmsItem.toString());
                                }
                            }
                        }
                    }
                }
            }else if(eventID==3018){
                bububaoData = (MyWalkInfo) data;
            }
        } else if (!controlToast && code != 2
                && code != 8) {
            controlToast = true;
            showResultInfo(info);
        }

        // Only String callers in mTagSet decrement the counter. Any reply that drives it to zero
        // or below resets it to 0 and unlocks pull-down. For example, eight requests from onResume
        // leave 5 after three counted replies, so mNoPullDown stays true until the eighth.
        if (caller instanceof String && isValidTag((String) caller)) {
            mRequestCount.decrementAndGet();
        }
        mRefreshLayoutWrapper.finishRefresh();
        ZALog.d("MainFragment", "mRequestCount: " + mRequestCount.intValue());
        if (mRequestCount.intValue() <= 0) {
            mRequestCount.set(0);
            mRefreshLayoutWrapper.mNoPullDown = false;
        } else {
            mRefreshLayoutWrapper.mNoPullDown = true;
        }
        // The base class still receives every event after this fragment's handling.
        return super.eventCallback(eventID, caller, code, info, data);
    }

    /**
     * Walk entry: a user whose walk info reports "1" for getIsJoin opens the web view action with
     * the info's goToUrl. Otherwise ZouLuActivity is opened through startLoginTransferActivity,
     * and the same path is taken when no walk data has arrived.
     */
    private void gotoWalk(){
        if(bububaoData!=null&&bububaoData.getIsJoin().equals("1")){
            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
            intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, bububaoData.getGoToUrl());
            intent.putExtra("LOG_WEBVIEW", "bububao");
            getActivity().startActivity(intent);
        }else {
            Intent activityIntent = new Intent();
            activityIntent.setClass(getContext(),ZouLuActivity.class);
            startLoginTransferActivity(activityIntent);
        }
    }

    /**
     * Prepares the sale or gift dialog. The dialog itself only appears once the first item's image
     * finishes downloading, because passing adList as extraData sends the result to the List
     * branch of downloadCallback. eventCallback assigns salePrd before calling this, and the show
     * event point and the image click handler both read salePrd's first item.
     */
    private void showDialog(CMS cmsItem, String code) {
        if (cmsItem != null && cmsItem.getContentList() != null && cmsItem.getContentList().size() > 0 && cmsItem.getContentList().get(0) != null) {
            adManager.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adManager.dismissAdDialog();
                }
            });
            EventManager.getInstance().setCustomPoint("eventid:A_" + salePrd.getContentList().get(0).getMaterialId() + "_show");
            adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
                @Override
                public void onImageClick (View view, AdInfo advInfo)
                {
                    // The image click only jumps when the first item has a non-empty goToUrl, and
                    // marks the jump with the gift tag.
                    if (salePrd != null && salePrd.getContentList() != null && salePrd.getContentList().size() > 0 && !Utils.isEmpty(salePrd.getContentList().get(0).getGoToUrl())) {
                        JumpManager.getInstance(getActivity()).setFragment(MainFragment.this)
                                .setGiftTag(true).jump(salePrd.getContentList().get(0)).commit();
                    }
                }
            });
            startDownloadImage(cmsItem.getContentList().get(0).getImgUrl(), adList, this);
        }
    }

    /**
     * A block with a non-null list becomes the banner and is cached. A null block or a null list
     * falls back to the cached banner instead.
     */
    private void setAdvisementData(CMS cmsItem) {
        if (cmsItem != null) {
            List<CMS.CMSItem> contentList = cmsItem.getContentList();
            if (contentList != null) {
                recommandProduct = cmsItem;
                pagerAdapter.data = cmsItem;
                pagerAdapter.notifyDataSetChanged();
                ZaDataCache.instance.saveCacheData(COMMON_DATA, ZaDataCache.RECOMMAND_PRODUCT, cmsItem);

            } else {
                loadPreData();
            }
        } else {
            loadPreData();
        }
    }

    /**
     * Leaves the pager untouched when nothing is cached.
     */
    private void loadPreData() {
        recommandProduct = (CMS) ZaDataCache.instance.getCacheData
                (COMMON_DATA, ZaDataCache.RECOMMAND_PRODUCT);
        if (recommandProduct != null) {
            pagerAdapter.data = recommandProduct;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adverticeContainer.stopAutoScroll();
    }

    /**
     * Pages of the ad dialog. Each page shows one AdInfo's bitmap, and a tap opens salePrd's first
     * item when its goToUrl is non-empty. The dialog is dismissed on every tap.
     */
    public class AdAdapter extends PagerAdapter {

        private Context mContext;
        private List<AdInfo> advInfoListList;

        public AdAdapter(Context context){
            mContext = context;
        }

        public void setData(List<AdInfo> adinfo) {
            advInfoListList = adinfo;
        }

        @Override
        public int getCount() {
            return advInfoListList != null ? advInfoListList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is only added to the container when a list is set, but the inflated view is
            // returned either way.
            int itemNumber = position;
            View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item,null);
            if (advInfoListList != null) {
                AdInfo keyAdvInfo = advInfoListList.get(itemNumber);
                ImageView keyAdvImg = (ImageView) view.findViewById(R.id.simpleDraweeView);
                container.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                keyAdvImg.setVisibility(View.VISIBLE);
                keyAdvImg.setImageBitmap(keyAdvInfo.getShowImage());
                keyAdvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (salePrd != null && salePrd.getContentList() != null && salePrd.getContentList().size() > 0) {
                            if (!Utils.isEmpty(salePrd.getContentList().get(0).getGoToUrl())) {
                                JumpManager.getInstance(getActivity()).setFragment(MainFragment.this)
                                        .setGiftTag(true).jump(salePrd.getContentList().get(0)).commit();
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

    class HiQLifeHolder {
        public ImageView imageView;
    }

    /**
     * List adapter that loads each item's image into a single ImageView per row. Its setData keeps
     * the previous list when given a null block or a null list.
     */
    class HiQLifeAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private HiQLifeHolder insuranceHolder;
        private List<CMS.CMSItem> mdata;

        public HiQLifeAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setData(final CMS data) {
            if (data != null && data.getContentList() != null) {
                mdata = data.getContentList();
            }
        }

        @Override
        public int getCount() {
            return mdata == null ? 0 : mdata.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list, otherwise the item at that position.
            return mdata != null && mdata.size() == 0 ? null : mdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_hi_q_life, null);
                insuranceHolder = new HiQLifeHolder();
                insuranceHolder.imageView = (ImageView) (convertView.findViewById(R.id.hi_q_life_image));
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (HiQLifeHolder) convertView.getTag();
            }

            if (mdata !=  null && position < mdata.size()) {
                startDownloadImage(mdata.get(position).getImgUrl(), insuranceHolder
                        .imageView, MainFragment.this);
            }
            return convertView;
        }

    }

    /**
     * Recycler adapter for the horizontal package strip. Items whose image URL contains
     * "buffer_img::" use their bundled bufferImageID resource instead of a download.
     */
    class HiQLifeAdapterV2 extends RecyclerView.Adapter<HiQLifeHolderV2> {
        private List<CMS.CMSItem> mdata;

        public void setData(CMS data) {
            // A null block or a null content list keeps the previous list, so eventCallback's
            // empty-list case still has to hide the header itself.
            if (data != null && data.getContentList() != null) {
                mdata = data.getContentList();
            }
        }


        @Override
        public HiQLifeHolderV2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout parameters from the row XML's root are not
            // applied by the parent.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hi_q_life, null);
            return new HiQLifeHolderV2(v);
        }

        @Override
        public void onBindViewHolder(HiQLifeHolderV2 holder, final int position) {
            if (mdata !=  null && position < mdata.size()) {
                CMS.CMSItem item = mdata.get(position);
                if (item != null) {
                    String imageUrl = item.getImgUrl();
                    if (!Utils.isEmpty(imageUrl) && imageUrl.contains("buffer_img::")) {
                        holder.imageView.setImageResource(item.bufferImageID);

                    } else {
                        startDownloadImage(item.getImgUrl(), holder
                                .imageView, MainFragment.this);
                    }
                }
            }
            // Clicks are routed by goToUrl. A walk URL logs an event point with the material id
            // and calls gotoWalk. The exact network-life URL opens NetWorkLifeActivity with the
            // item's extroInfo and name. Any other non-empty URL goes through JumpManager, and an
            // empty URL does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdata != null) {
                        // Uses the position captured when the row was bound.
                        CMS.CMSItem item = mdata.get(position);
                        if (item != null) {
                            String url = item.getGoToUrl();
                            if (!Utils.isEmpty(url)) {
                                if (url.contains("walk.insurer.example") || url.contains("zaapp://zai.bububao")) {
                                    EventManager.getInstance().setCustomPoint("eventid:A_" + item.getMaterialId());
                                    gotoWalk();
                                } else if ("zaapp://zai.product.networklife?".equals(url)) {
                                    Intent intent = new Intent(getActivity(), NetWorkLifeActivity.class);
                                    intent.putExtra("extraInfo", item.extroInfo);
                                    intent.putExtra("name",item.getName());
                                    getActivity().startActivity(intent);
                                } else {
                                    JumpManager.getInstance(getActivity()).setFragment(MainFragment.this).jump(item).commit();
                                }
                            }
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return mdata==null ? 0 : mdata.size();
        }

    }

    /**
     * Looks up the row's single image view once per created holder.
     */
    class HiQLifeHolderV2 extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public HiQLifeHolderV2(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.hi_q_life_image);
        }
    }

    /**
     * Cached views for one hot product row: up to four labels separated by three divider views.
     */
    class HotProduceHolder {
        public ImageView intrPrdIcon;
        public TextView price;
        public TextView insuranceName;
        public TextView hot_ins_buy_type1;
        public TextView hot_ins_buy_type2;
        public TextView hot_ins_buy_type3;
        public TextView hot_ins_buy_type4;
        public View hot_ins_buy_type_line1;
        public View hot_ins_buy_type_line2;
        public View hot_ins_buy_type_line3;
    }

    /**
     * Rows of the outer hot product list. Each row shows a name, labels split from the item's
     * description, a price formatted by priceType, and an icon.
     */
    class HotductAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private HotProduceHolder insuranceHolder;
        private List<CMS.CMSItem> mInsuranceS;

        public HotductAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * A null block or a null list keeps the previous rows.
         */
        public void setData(final CMS data) {
            if (data != null && data.getContentList() != null) {
                mInsuranceS = data.getContentList();
            }
        }

        @Override
        public int getCount() {
            return mInsuranceS == null ? 0 : mInsuranceS.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list, otherwise the item at that position.
            return mInsuranceS != null && mInsuranceS.size() == 0 ? null : mInsuranceS.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String strBuyType = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_hot_ins, null);
                insuranceHolder = new HotProduceHolder();
                insuranceHolder.insuranceName = (TextView) convertView.findViewById(R.id.hot_prd_name);
                insuranceHolder.hot_ins_buy_type1 = (TextView)convertView.findViewById(R.id.hot_ins_buy_type1);
                insuranceHolder.hot_ins_buy_type2 = (TextView)convertView.findViewById(R.id.hot_ins_buy_type2);
                insuranceHolder.hot_ins_buy_type3 = (TextView)convertView.findViewById(R.id.hot_ins_buy_type3);
                insuranceHolder.hot_ins_buy_type4 = (TextView)convertView.findViewById(R.id.hot_ins_buy_type4);
                insuranceHolder.hot_ins_buy_type_line1 = convertView.findViewById(R.id.hot_ins_buy_type_line1);
                insuranceHolder.hot_ins_buy_type_line2 = convertView.findViewById(R.id.hot_ins_buy_type_line2);
                insuranceHolder.hot_ins_buy_type_line3 = convertView.findViewById(R.id.hot_ins_buy_type_line3);
                insuranceHolder.price = (TextView)convertView.findViewById(R.id.hot_prd_price);
                insuranceHolder.intrPrdIcon = (ImageView) convertView.findViewById(R.id.hot_prd_icon);
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (HotProduceHolder) convertView.getTag();
            }
            // Reads the list directly; getCount keeps position within its size.
            final CMS.CMSItem item = mInsuranceS.get(position);
            if(item != null) {
                // The default image is set first, so a recycled row does not show the previous
                // item's icon while its own icon downloads.
                insuranceHolder.intrPrdIcon.setImageResource(R.drawable.default_net_img);
                insuranceHolder.insuranceName.setText(item.getName());
                strBuyType = item.getDesc();
                // Splits the description on "|" into at most four labels. For example, "A|B|C"
                // shows A, then B with divider 1, then C with divider 2, while label 4 and divider
                // 3 stay invisible from the reset done at index 0. Parts beyond the fourth are
                // ignored. INVISIBLE, not GONE, is used, so hidden labels keep their space.
                if(strBuyType != null && strBuyType.contains("|"))
                {
                    String[] buyTypeAry = strBuyType.split("\\|");
                    if (buyTypeAry != null) {
                        for (int i = 0; i < buyTypeAry.length; i++) {
                            String content = buyTypeAry[i];
                            if(i == 0) {
                                insuranceHolder.hot_ins_buy_type1.setVisibility(View.VISIBLE);
                                insuranceHolder.hot_ins_buy_type1.setText(content);
                                insuranceHolder.hot_ins_buy_type2.setVisibility(View.INVISIBLE);
                                insuranceHolder.hot_ins_buy_type3.setVisibility(View.INVISIBLE);
                                insuranceHolder.hot_ins_buy_type4.setVisibility(View.INVISIBLE);
                                insuranceHolder.hot_ins_buy_type_line1.setVisibility(View.INVISIBLE);
                                insuranceHolder.hot_ins_buy_type_line2.setVisibility(View.INVISIBLE);
                                insuranceHolder.hot_ins_buy_type_line3.setVisibility(View.INVISIBLE);
                            } else if (i == 1) {
                                insuranceHolder.hot_ins_buy_type2.setVisibility(View.VISIBLE);
                                insuranceHolder.hot_ins_buy_type2.setText(content);
                                insuranceHolder.hot_ins_buy_type_line1.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                insuranceHolder.hot_ins_buy_type3.setVisibility(View.VISIBLE);
                                insuranceHolder.hot_ins_buy_type3.setText(content);
                                insuranceHolder.hot_ins_buy_type_line2.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                insuranceHolder.hot_ins_buy_type4.setVisibility(View.VISIBLE);
                                insuranceHolder.hot_ins_buy_type4.setText(content);
                                insuranceHolder.hot_ins_buy_type_line3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                else
                {
                    // A description without "|", including null, is shown alone in the first
                    // label.
                    insuranceHolder.hot_ins_buy_type1.setVisibility(View.VISIBLE);
                    insuranceHolder.hot_ins_buy_type1.setText(strBuyType);
                    insuranceHolder.hot_ins_buy_type2.setVisibility(View.INVISIBLE);
                    insuranceHolder.hot_ins_buy_type3.setVisibility(View.INVISIBLE);
                    insuranceHolder.hot_ins_buy_type4.setVisibility(View.INVISIBLE);
                    insuranceHolder.hot_ins_buy_type_line1.setVisibility(View.INVISIBLE);
                    insuranceHolder.hot_ins_buy_type_line2.setVisibility(View.INVISIBLE);
                    insuranceHolder.hot_ins_buy_type_line3.setVisibility(View.INVISIBLE);
                }

                // For priceType "1" the text is money mark, space, price, space and the up_qi
                // string. The first character is set to 12 sp, and the last character is set to 11
                // sp in grey.
                if ("1".equals(item.priceType)) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.money_mark)+getString(R.string.space_char)+item.getPrice()+getString(R.string.space_char)+getString(R.string.up_qi));
                    ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 0);
                    ssb.setSpan(new AbsoluteSizeSpan(11, true), ssb.length()-1, ssb.length(), 0);
                    ssb.setSpan(new ForegroundColorSpan(0xFF909090), ssb.length()-1, ssb.length(), 0);
                    insuranceHolder.price.setText(ssb);
                } else if ("3".equals(item.priceType)) {
                    // current price followed by the struck-through original price
                    SpannableStringBuilder ssb = new SpannableStringBuilder(item.getPrice());
                    // For priceType "3" the price is set to 16 sp and followed by a 12 sp grey
                    // original price. The strikethrough starts at offset 2, skipping the leading
                    // space_char and money_mark when each is one character long.
                    ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, ssb.length(), 0);

                    String originPriceStr = getString(R.string.space_char)+getString(R.string.money_mark)+item.originalPrice;
                    SpannableString ssbOringPrice = new SpannableString(originPriceStr);
                    ssbOringPrice.setSpan(new AbsoluteSizeSpan(12,true),0,ssbOringPrice.length(), 0);
                    ssbOringPrice.setSpan(new ForegroundColorSpan(0xFF909090), 0, ssbOringPrice.length(), 0);
                    ssbOringPrice.setSpan(new StrikethroughSpan(), 2, ssbOringPrice.length(), 0);
                    ssb.append(ssbOringPrice);

                    insuranceHolder.price.setText(ssb);
                }else {
                    insuranceHolder.price.setText(item.getPrice());
                }

                insuranceHolder.insuranceName.setText(item.getName());
                String imageUrl = item.getImgUrl();
                if (!Utils.isEmpty(imageUrl) && imageUrl.contains("buffer_img::")) {
                    insuranceHolder.intrPrdIcon.setImageResource(item.bufferImageID);
                } else {
                    if (mInsuranceS !=  null && position < mInsuranceS.size()) {
                        // The URL tag lets downloadCallback drop a late image meant for the row's
                        // previous item.
                        insuranceHolder.intrPrdIcon.setTag(item.getImgUrl());
                        startDownloadImage(item.getImgUrl(), insuranceHolder
                                .intrPrdIcon, MainFragment.this);
                    }
                }
            }
            return convertView;
        }

    }

    /**
     * Cached views for one recommended row. It has the same label layout as the hot rows, plus a
     * separate up_qi tag view.
     */
    class IntroduceHolder {
        public ImageView intrPrdIcon;
        public TextView price;
        public TextView upqi;
        public TextView insuranceName;
        public TextView intro_ins_buy_type1;
        public TextView intro_ins_buy_type2;
        public TextView intro_ins_buy_type3;
        public TextView intro_ins_buy_type4;
        public View intro_ins_buy_type_line1;
        public View intro_ins_buy_type_line2;
        public View intro_ins_buy_type_line3;
    }

    /**
     * Rows of the nested recommended list. getView only binds when introduceProduct's child count
     * equals the requested position, that is, when the row is about to become the next child.
     * Calls for positions that already have children return the view without rebinding. For
     * example, with three children present, a call for position 0 returns the row unchanged.
     */
    class IntroductAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private IntroduceHolder insuranceHolder;
        private List<CMS.CMSItem> mInsuranceS;
        public IntroductAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setData(final CMS data) {
            // A null block or a null list keeps the previous rows.
            if (null != data && data.getContentList() != null) {
                mInsuranceS = data.getContentList();
            }
        }

        @Override
        public int getCount() {
            return mInsuranceS == null ? 0 : mInsuranceS.size();
        }

        @Override
        public Object getItem(int position) {
            return mInsuranceS != null && mInsuranceS.size() == 0 ? null : mInsuranceS.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String strBuyType = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_intro_ins, null);
                insuranceHolder = new IntroduceHolder();
                insuranceHolder.insuranceName = (TextView) convertView.findViewById(R.id.intro_ins_name);
                insuranceHolder.intro_ins_buy_type1 = (TextView)convertView.findViewById(R.id.intro_ins_buy_type1);
                insuranceHolder.intro_ins_buy_type2 = (TextView)convertView.findViewById(R.id.intro_ins_buy_type2);
                insuranceHolder.intro_ins_buy_type3 = (TextView)convertView.findViewById(R.id.intro_ins_buy_type3);
                insuranceHolder.intro_ins_buy_type4 = (TextView)convertView.findViewById(R.id.intro_ins_buy_type4);
                insuranceHolder.intro_ins_buy_type_line1 = convertView.findViewById(R.id.intro_ins_buy_type_line1);
                insuranceHolder.intro_ins_buy_type_line2 = convertView.findViewById(R.id.intro_ins_buy_type_line2);
                insuranceHolder.intro_ins_buy_type_line3 = convertView.findViewById(R.id.intro_ins_buy_type_line3);
                insuranceHolder.upqi = (TextView) convertView.findViewById(R.id.up_qi_tag);
                insuranceHolder.price = (TextView)convertView.findViewById(R.id.intro_ins_price);
                insuranceHolder.intrPrdIcon = (ImageView) convertView.findViewById(R.id.intro_ins_icon);
                convertView.setTag(insuranceHolder);
            } else {
                insuranceHolder = (IntroduceHolder) convertView.getTag();
            }
            if (introduceProduct.getChildCount() == position) {
                insuranceHolder.intrPrdIcon.setImageResource(R.drawable.default_net_img);
                final CMS.CMSItem item = mInsuranceS.get(position);
                if(item != null) {
                    insuranceHolder.insuranceName.setText(item.getName());
                    strBuyType = item.getDesc();
                    if(introduceProduct.getChildCount() == position) {
                        // Same split rule as the hot rows, but each step hides the later labels
                        // and dividers with GONE, so the row collapses to the labels actually
                        // present. An empty or null description shows a single empty first label.
                        if(!Utils.isEmpty(strBuyType) && strBuyType.contains("|"))
                        {
                            String[] buyTypeAry = strBuyType.split("\\|");
                            if (buyTypeAry != null) {
                                for (int i = 0; i < buyTypeAry.length; i++) {
                                    String content = buyTypeAry[i];
                                    if(i == 0) {
                                        insuranceHolder.intro_ins_buy_type1.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type1.setText(content);
                                        insuranceHolder.intro_ins_buy_type2.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line1.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type3.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line2.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type4.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line3.setVisibility(View.GONE);
                                    } else if (i == 1) {
                                        insuranceHolder.intro_ins_buy_type2.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type2.setText(content);
                                        insuranceHolder.intro_ins_buy_type_line1.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type3.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line2.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type4.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line3.setVisibility(View.GONE);
                                    } else if (i == 2) {
                                        insuranceHolder.intro_ins_buy_type3.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type3.setText(content);
                                        insuranceHolder.intro_ins_buy_type_line2.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type4.setVisibility(View.GONE);
                                        insuranceHolder.intro_ins_buy_type_line3.setVisibility(View.GONE);
                                    } else if (i == 3) {
                                        insuranceHolder.intro_ins_buy_type4.setVisibility(View.VISIBLE);
                                        insuranceHolder.intro_ins_buy_type4.setText(content);
                                        insuranceHolder.intro_ins_buy_type_line3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        else
                        {
                            insuranceHolder.intro_ins_buy_type1.setVisibility(View.VISIBLE);
                            insuranceHolder.intro_ins_buy_type1.setText(strBuyType);
                            insuranceHolder.intro_ins_buy_type2.setVisibility(View.GONE);
                            insuranceHolder.intro_ins_buy_type_line1.setVisibility(View.GONE);
                            insuranceHolder.intro_ins_buy_type3.setVisibility(View.GONE);
                            insuranceHolder.intro_ins_buy_type_line2.setVisibility(View.GONE);
                            insuranceHolder.intro_ins_buy_type4.setVisibility(View.GONE);
                            insuranceHolder.intro_ins_buy_type_line3.setVisibility(View.GONE);
                        }
                    }

                    insuranceHolder.insuranceName.setText(item.getName());
                    // For priceType "1" the up_qi view is shown separately, and a grey 12 sp space
                    // is appended after the price.
                    if ("1".equals(item.priceType)) {
                        String priceStr = getString(R.string.money_mark)+getString(R.string.space_char)+item.getPrice();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
                        ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                                0);

                        SpannableString ssInium = new SpannableString(" ");
                        ssInium.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                                0);
                        ssInium.setSpan(new ForegroundColorSpan(0xFF909090), 0, 1,
                                0);
                        ssb.append(ssInium);

                        insuranceHolder.price.setText(ssb);
                        insuranceHolder.upqi.setVisibility(View.VISIBLE);
                    } else if ("3".equals(item.priceType)) {
                        // For priceType "3" no size is set on the price itself. The struck-through
                        // original price starts at offset 2, as in the hot rows.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(item.getPrice());
                        String originPriceStr = getString(R.string.space_char)+getString(R.string.money_mark)+item.originalPrice;
                        SpannableString ssbOringPrice = new SpannableString(originPriceStr);
                        ssbOringPrice.setSpan(new AbsoluteSizeSpan(12,true),0,ssbOringPrice.length(), 0);
                        ssbOringPrice.setSpan(new ForegroundColorSpan(0xFF909090), 0, ssbOringPrice.length(), 0);
                        ssbOringPrice.setSpan(new StrikethroughSpan(), 2, ssbOringPrice.length(), 0);
                        ssb.append(ssbOringPrice);

                        insuranceHolder.price.setText(ssb);
                        insuranceHolder.upqi.setVisibility(View.GONE);
                    } else {
                        insuranceHolder.price.setText(item.getPrice());
                        insuranceHolder.upqi.setVisibility(View.GONE);
                    }

                    String imageUrl = item.getImgUrl();
                    if (!Utils.isEmpty(imageUrl) && imageUrl.contains("buffer_img::")) {
                        insuranceHolder.intrPrdIcon.setImageResource(item.bufferImageID);
                    } else {
                        if (mInsuranceS != null && position < mInsuranceS.size()) {
                            startDownloadImage(item.getImgUrl(), insuranceHolder.intrPrdIcon, MainFragment.this);
                        }
                    }
                }
            }
            return convertView;
        }

    }

    class GridViewHolder{
        public ImageView insuranceIcon;
        public TextView insuranceName;
    }

    /**
     * Grid of insurance entries showing an icon and a name. Bundled "buffer_img::" icons are set
     * from resources; other icons are downloaded.
     */
    class GridAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private GridViewHolder insuanceHolder;
        private List<CMS.CMSItem> mInsuranceS;

        /**
         * Reset by setData, so each new data set may download its first icon once.
         */
        boolean haveloadZeroPosition = false;

        public GridAdapter(Context context){
            mLayoutInflater=LayoutInflater.from(context);
        }

        public void setData(final CMS data) {
            haveloadZeroPosition = false;
            if (data != null && data.getContentList() != null) {
                mInsuranceS = data.getContentList();
            }
        }

        @Override
        public int getCount() {
            return mInsuranceS == null ? 0 : mInsuranceS.size();
        }

        @Override
        public Object getItem(int position) {
            return mInsuranceS != null && mInsuranceS.size() == 0 ? null : mInsuranceS.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_insurance, null);
                insuanceHolder = new GridViewHolder();
                insuanceHolder.insuranceIcon = (ImageView) convertView.findViewById(R.id.item_insurance_icon);
                insuanceHolder.insuranceName = (TextView) convertView.findViewById(R.id.item_insurance_name);
                convertView.setTag(insuanceHolder);
            } else {
                insuanceHolder = (GridViewHolder) convertView.getTag();
            }

            // Reads the image URL before the bounds check below, so each item is expected to have
            // a non-null URL.
            if (mInsuranceS.get(position).getImgUrl().contains
                    ("buffer_img::")) {
                insuanceHolder.insuranceIcon.setImageResource(mInsuranceS.get(position).bufferImageID);
            } else {
                if (mInsuranceS != null && position < mInsuranceS.size()) {
                    // position 0 is loaded only once per data set
                    if (insuranceContent.getChildCount() == position &&((position==0&&!haveloadZeroPosition)||position!=0)) {
                        haveloadZeroPosition = true;
                        startDownloadImage(mInsuranceS.get(position).getImgUrl(), insuanceHolder.insuranceIcon, MainFragment.this);
                    }

                }
            }

            // The name is set on every call, including those that skip the image download.
            insuanceHolder.insuranceName.setText(mInsuranceS.get(position).getName());
            return convertView;
        }
    }

    /**
     * Gesture listener that claims scroll events by returning true from onScroll and declines
     * down, single tap and fling.
     */
    private class ZaScrollViewGesture implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Adapter for the infinite banner pager. Its public data field is assigned directly by
     * setAdvisementData and loadPreData before they call notifyDataSetChanged.
     */
    class MyPageAdapter extends InfinitePagerAdapter {
        public CMS data;

        public MyPageAdapter() {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every existing page is stale, so each
            // notifyDataSetChanged rebuilds all banner pages with the new content.
            return POSITION_NONE;
        }

        /**
         * Number of banners in the content list, or 0 when there is no data or no list.
         */
        @Override
        public int getRealCount() {
            return data != null && data.getContentList() != null ? data.getContentList().size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new view is created for each call and convertView is ignored. The default image
            // stays when the URL is empty, and a click handler is attached only to items that have
            // an image URL.
            SimpleDraweeView galleryItem = new SimpleDraweeView(container.getContext());
            galleryItem.setLayoutParams(new ViewPager.LayoutParams());
            galleryItem.setScaleType(ImageView.ScaleType.FIT_XY);
            galleryItem.setImageResource(R.drawable.default_net_img);
            final CMS.CMSItem item = data.getContentList().get(position);
            if(!TextUtils.isEmpty(item.getImgUrl())){
                if (item.getImgUrl().contains
                        ("buffer_img::")) {
                    galleryItem.setImageResource(item.bufferImageID);
                } else {
                    galleryItem.setImageURI(Uri.parse(item.getImgUrl()));
                }
                galleryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpManager.getInstance(getActivity()).setFragment(MainFragment.this).jump(item);
                    }
                });
            }
            return galleryItem;
        }
    }
}
