/*
 * Runs the discovery tab: a pull-to-refresh RecyclerView whose first row is a header and whose
 * remaining rows are a paged CMS feed. The header holds top, left and right banners, a point-task
 * card and a horizontal activity strip. Lifecycle methods, refresh and loadMore send CMS, walk and
 * point-task requests, and every response comes back through eventCallback. eventCallback routes
 * each result by event id and CMS code into setBannerData, setActivityArea, setKwData or
 * showPointTask. requestCount counts outstanding CMS requests. When it reaches zero in
 * eventCallback, the refresher stops and the load-more footer follows noMoreData. Banner, activity
 * and first-page feed data are stored in AppGlobals.dataCache and replayed when views are rebuilt.
 */
package com.minofen.insurance.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.MyWalkInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PointTaskDTO;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.util.MarketScoreUtils;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@LogPageName(name = "ZAFindFragment")
public class ZAFindFragment extends FragmentBaseAll implements View.OnClickListener, AdapterView.OnItemClickListener,
        ImageManager.ImageDownloadCallback {

    private static final String FIND_BANNER_CODE = "fxbanner"; // 页面banner
    private static final String TGGG_CODE = "tggg"; // 页面活动入口
    /**
     * CMS code of the paged feed; it is the only code requested with a page size and page number,
     * the others pass empty strings.
     */
    private static final String ACTIVITY_INFO_CODE = "app_subjectandinformation";
    /**
     * Items under this code are appended after the tggg item in the activity strip.
     */
    private static final String WELFARE_BANNER_CODE = "welfareBanner";
    private static final String TAG = "ZAFindFragment";

    /**
     * Holds all four CMS codes; eventCallback decrements requestCount only for responses whose
     * intentKey is in this set, matching the getMainCMS calls that increment it.
     */
    private HashSet<String> bannerCodes = new HashSet<>();

    /**
     * This field and the header widgets below are assigned in the HeaderHolder constructor, so
     * they stay null until the feed's header row has been created.
     */
    public TextView knowledgeTile;

    public SimpleDraweeView bannerTop;
    public SimpleDraweeView earnScore;
    public SimpleDraweeView consumeScore;
    public SimpleDraweeView freshEntrance;
    public ViewGroup find_fresh_user_line;

    private RecyclerView kwList;
    private FeedAdapter feedAdapter;
    private ScrollControlLayoutManager layoutManager;
    /**
     * Feed data shown by feedAdapter; on page 1 the object is replaced, and on later pages new
     * items are appended to its list.
     */
    private CMS kwCms;
    private RecyclerViewWrapAdapter loadMoreAdapter;
    private MyRefreshLayout refresher;
    /**
     * Counts in-flight CMS requests; refresh and loadMore issue nothing while it is above zero,
     * and reaching zero ends the refreshing state.
     */
    private AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * Set when a later feed page comes back empty or a CMS request fails; it adds a footer row to
     * FeedAdapter and hides the load-more footer.
     */
    volatile boolean noMoreData = false;// 是否已经全部加载完
    private LayoutInflater inflater;

    // point
    private ViewGroup taskLayout;
    private SimpleDraweeView taskImage;
    private TextView taskTitle;
    private TextView taskContent;
    private TextView taskButton;
    /**
     * Filled from the result of event 3018 and cleared on resume when no user is logged in; read
     * by openWalkPage.
     */
    private MyWalkInfo walkInfo;
    /**
     * Current point task; its opType selects what a tap on the task card does.
     */
    private PointTaskDTO pointTask;
    private ViewGroup marketLayout;
    private ActivityAreaAdapter activityAdapter;
    private ViewGroup activityAreaHeader;
    private BetterRecyclerView activityArea;
    private TextView activityAreaName;
    private View headLine;

    private CMS.CMSItem freshUserItem;
    private CMS.CMSItem topBannerItem;
    private CMS.CMSItem leftBannerItem;
    private CMS.CMSItem rightBannerItem;

    private boolean errorShown = false;
    /**
     * Accumulates the activity strip: the tggg item is inserted at index 0 and welfare items are
     * appended. It is recreated on every resume and on refresh when it holds items, so repeated
     * loads do not duplicate entries.
     */
    private CMS activityCms;
    /**
     * Both ready flags gate setActivityArea. They start true so cached and first-load data render
     * at once; refresh clears them so the strip redraws only after both responses arrive.
     */
    private boolean tgggReady = true;
    private boolean welfareReady = true;
    /**
     * Next feed page to request, starting at 1; it is incremented after each non-empty feed
     * response.
     */
    private int page = 1;
    private int pageSize = 7;

    private String deviceId;

    private void initCodes() {
        bannerCodes.add(FIND_BANNER_CODE);
        bannerCodes.add(TGGG_CODE);
        bannerCodes.add(ACTIVITY_INFO_CODE);
        bannerCodes.add(WELFARE_BANNER_CODE);
    }

    /**
     * A code outside the four added by initCodes, including null, yields false.
     */
    boolean isBannerCode(String code) {
        if (null == bannerCodes) {
            return false;
        }
        return bannerCodes.contains(code);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Gives the action bar a white background and a black title.
        super.onActivityCreated(savedInstanceState);
        ColorDrawable actionBarBgDrawable = new ColorDrawable();
        actionBarBgDrawable.setColor(getResources().getColor(R.color.white));
        setActionBarTitle("发现", getResources().getColor(R.color.black));
        setActionBarBackground(actionBarBgDrawable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills bannerCodes before any request is sent, so the first callbacks already find their
        // codes.
        initCodes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned root becomes the fragment's view.
        View view = inflater.inflate(R.layout.fragment_find, null);
        this.inflater = LayoutInflater.from(getContext());
        initViews(view);
        return view;
    }

    /**
     * Wires the refresher to dataRequest so pull-down calls refresh and push-up calls loadMore.
     * The feed adapter is wrapped in RecyclerViewWrapAdapter, which receives the same dataRequest
     * and owns the load-more footer.
     */
    private void initViews(View view) {
        refresher = (MyRefreshLayout) view.findViewById(R.id.refresher);
        refresher.refreshEnabled = true;
        refresher.setDataRequestListener(dataRequest);
        kwList = (RecyclerView) refresher.findViewById(R.id.find_get_kw_list);
        layoutManager = new ScrollControlLayoutManager(getActivity());
        kwList.setLayoutManager(layoutManager);
        deviceId = StringUtils.getDeviceId(getActivity());
        // Starts with an empty CMS so feedAdapter has an object to bind before any data arrives.
        kwCms = new CMS();

        feedAdapter = new FeedAdapter(getContext());
        feedAdapter.setItems(kwCms);
        loadMoreAdapter = new RecyclerViewWrapAdapter(feedAdapter, getContext(), dataRequest);
        kwList.setAdapter(loadMoreAdapter);

        // Replays the cached first feed page while page is still 1; with no cache, kwCms becomes
        // null and feedAdapter.setItems ignores it, keeping the empty list.
        setKwData((CMS) AppGlobals.dataCache.get(AppGlobals.findPageCacheGroup, AppGlobals.feedCacheKey));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner and the first feed page are requested once per view; tggg and welfare are
        // requested on every resume instead. Each counted request increments requestCount.
        getModuleDataServiceMgrVersion200().getMainCMS(FIND_BANNER_CODE, "", "", "");
        requestCount.incrementAndGet();

        getModuleDataServiceMgrVersion200().getMainCMS(ACTIVITY_INFO_CODE, "1", pageSize + "", page + "");
        requestCount.incrementAndGet();

    }

    @Override
    public void onResume() {
        // Clearing errorShown lets one error toast appear again in this visit. Walk info and the
        // point task are re-requested here but are not counted in requestCount.
        super.onResume();
        showActionBar(true);
        errorShown = false;
        // A fresh accumulator keeps the tggg and welfare responses of this resume from stacking
        // onto earlier ones.
        activityCms = new CMS();
        if (getServiceDataMgr().isUserLogined()) {
            getModuleDataServiceMgrVersion200().getMyWalk();
        } else {
            walkInfo = null;
        }
        getModuleDataServiceMgrVersion200().getMainCMS(TGGG_CODE, "", "", "");
        requestCount.incrementAndGet();

        getModuleDataServiceMgrVersion200().getMainCMS(WELFARE_BANNER_CODE, "", "", "");
        requestCount.incrementAndGet();

        getModuleDataServiceMgrVersion200().getPoitTaskInfo(deviceId);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Header views reach this handler through the listeners set when FeedAdapter binds the
        // header row.
        int viewID = v.getId();
        if (viewID == R.id.find_fresh_user) {
            // 新人入口
            if (freshUserItem != null) {
                // Each banner and the fresh-user entrance open their CMS item only after data has
                // set that item; before then a tap does nothing.
                CmsItemNavigator.with(getActivity()).from(this).open(freshUserItem, false).start();
            }
        } else if (viewID == R.id.find_top_banner) {
            if (topBannerItem != null) {
                CmsItemNavigator.with(getActivity()).from(this).open(topBannerItem, false).start();
            }
        } else if (viewID == R.id.find_banner_left) {
            if (leftBannerItem != null) {
                CmsItemNavigator.with(getActivity()).from(this).open(leftBannerItem, false).start();
            }
        } else if (viewID == R.id.find_banner_right) {
            if (rightBannerItem != null) {
                CmsItemNavigator.with(getActivity()).from(this).open(rightBannerItem, false).start();
            }
        } else if (viewID == R.id.ll_jifen_task) {
            if (pointTask != null) {
                // opType "0" opens the task URL; "1" claims the points; "2" sends the user to an
                // app market.
                if (pointTask.getOpType().equals("0")) {
                    CmsItemNavigator.with(getActivity()).from(this).open((Object) pointTask.getTaskUrl(), false).start();
                } else if (pointTask.getOpType().equals("1")) {// 领取积分
                    // The claim is sent only when an encrypted device id is available; its
                    // response returns as event 3028 with key "receivePointTask".
                    String secDeviceId = PackageUtil.getEncrptDeviceID();
                    if (null != secDeviceId) {
                        getModuleDataServiceMgrVersion200().receivePoitTask(pointTask.getTaskCode(), secDeviceId, deviceId);
                    }
                } else if (pointTask.getOpType().equals("2")) {
                    int count = MarketScoreUtils.goToAppMarket(getActivity());
                    // goToAppMarket returning 0 is shown to the user as a have_no_market message.
                    if (count == 0) {
                        showResultInfo(getActivity().getResources().getString(R.string.have_no_market));
                    }
                }
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object intentKey, int errorCode, String descr, Object result) {
        AppLog.info("eventCallback zafind " + eventID);
        if (errorCode == 0) {
            // Event 3029 carries a CMS; its code tells which of the four requests it answers.
            if (eventID == 3029) {
                CMS cms = (CMS) result;
                if (cms != null) {
                    if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(FIND_BANNER_CODE)) {
                        setBannerData(cms.getContentList());
                    } else if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(TGGG_CODE)) {
                        tgggReady = true;
                        if (cms.getContentList() != null) {
                            // Only the first tggg item is used, and inserting it at index 0 keeps
                            // it ahead of welfare items that may have arrived earlier.
                            if (cms.getContentList().size() > 0) { // tggg only one
                                // feature cms item
                                activityCms.getContentList().add(0, cms.getContentList().get(0));
                                setActivityArea(activityCms);
                            }
                        }
                    } else if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(WELFARE_BANNER_CODE)) {
                        welfareReady = true;
                        if (cms.getContentList() != null) {
                            if (cms.getContentList().size() > 0) {
                                for (CMS.CMSItem item : cms.getContentList()) {
                                    activityCms.getContentList().add(item);
                                }
                                setActivityArea(activityCms);
                            }
                        }
                    } else if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(ACTIVITY_INFO_CODE)) {
                        AppLog.info("ZAFindFragmenteventCallback");
                        // An empty first page leaves the feed and flags untouched; an empty later
                        // page marks the end of the feed.
                        if (cms.getContentList() == null || cms.getContentList().size() == 0) {
                            if (page == 1) {
                            }
                            if (page > 1) {
                                noMoreData = true;
                                feedAdapter.notifyDataSetChanged();
                                // 无更多数据时刷新下UI。。。
                                loadMoreAdapter.hideFooter();
                            }
                        } else {
                            // setKwData runs before page++ so it still sees the page that was
                            // requested. For example, page 1 replaces the feed, is cached, and
                            // page becomes 2; the next loadMore requests page 2 and appends it.
                            setKwData(cms);
                            if (page == 1) {
                                noMoreData = false;
                                AppGlobals.dataCache.put(AppGlobals.findPageCacheGroup, AppGlobals.feedCacheKey, cms);
                                AppLog.info("ZAFindFragmenteventCallback, refresh data");
                            }
                            page++;
                        }
                    }
                }
            } else if (eventID == 3018) {
                walkInfo = (MyWalkInfo) result;
            } else if (eventID == 3028) {
                // Event 3028 answers several point-task calls, told apart by the first element of
                // the String[] intentKey.
                if (intentKey instanceof String[]) {
                    String[] key = (String[]) intentKey;
                    if ("getPointTaskInfo".equals(key[0])) {
                        if (errorCode == 0) {
                            PointTaskDTO.PointTask pointTaskBatchDTO = (PointTaskDTO.PointTask) result;
                            if (pointTaskBatchDTO != null) {
                                pointTask = pointTaskBatchDTO.pointTaskDTO;
                                showPointTask(pointTask);
                            }
                        }
                    } else if ("receivePointTask".equals(key[0])) {
                        if (errorCode == 0) {
                            Toast.makeText(getActivity(),"领取成功", Toast.LENGTH_SHORT).show();
                            // Re-requesting the task after a claim lets the card show whatever
                            // task the server returns next.
                            getModuleDataServiceMgrVersion200().getPoitTaskInfo(deviceId);// 重新请求一次任务列表
                        }
                    } else if ("commentAPP".equals(key[0])) {
                        if (errorCode == 0) {
                            getModuleDataServiceMgrVersion200().getPoitTaskInfo(deviceId);// 重新请求一次任务列表
                        }
                    }
                }
            }
        } else {
            // Only one toast is shown per resume or refresh for these events, and error codes 2
            // and 8 are not toasted.
            if ((eventID == 3029
                    || eventID == 3028
                    || eventID == 3018) && !errorShown) {
                if (errorCode != 2 && errorCode != 8) {
                    errorShown = true;
                    showResultInfo(descr);
                    // Any other CMS error also stops further paging until the next refresh resets the
                    // feed.
                    if (eventID == 3029) {
                        noMoreData = true;
                    }
                }
            }
            // A failed tggg request still counts as ready, so the strip can show welfare items
            // alone.
            if (TGGG_CODE.equals(intentKey)) {
                tgggReady = true;
                setActivityArea(activityCms);
            }
        }

        // Only counted requests decrement the counter. For example, refresh sends four counted
        // requests; after three responses the count is 1 and refreshing stays true, and the fourth
        // brings it to 0 and toggles the footer.
        if (intentKey instanceof String && isBannerCode((String) intentKey)) {
            requestCount.decrementAndGet();
        }
        // The pull-to-refresh indicator is finished on every callback, counted or not.
        refresher.finishRefresh();

        AppLog.info(TAG, "mRequestCount: " + requestCount.intValue());
        if (requestCount.intValue() <= 0) {
            // Clamping to zero makes the next increment start from zero and keeps refresh and
            // loadMore, which test for zero, able to run.
            requestCount.set(0);
            refresher.refreshing = false;
            if (noMoreData) {
                loadMoreAdapter.hideFooter();
            } else {
                loadMoreAdapter.showFooter();
            }
        } else {
            refresher.refreshing = true;
        }
        return super.eventCallback(eventID, intentKey, errorCode, descr, result);
    }

    private void showPointTask(PointTaskDTO task) {
        // A null task hides the whole card.
        if (task == null) {
            taskLayout.setVisibility(View.GONE);
        } else {
            taskLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(task.getTaskImageUrl())) {
                taskImage.setImageURI(Uri.parse(task.getTaskImageUrl()));
            }

            AppLog.info("pointTask", task.getTaskImageUrl());
            // Builds the title from name and points; a task named "Sign in" worth 10 shows as
            // "Sign in + 10积分".
            taskTitle.setText(task.getTaskName() + " + " + task.getPoint() + "积分");
            taskContent.setText(task.getTaskDesc());
            taskButton.setText(task.getButtonText());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kwCms != null) {
            List<CMS.CMSItem> list = kwCms.getContentList();
            // Position 0 is the header, so position 3 maps to feed item 2.
            if (list != null && (position - 1) < list.size()) {
                CmsItemNavigator.with(getActivity()).from(this).open(list.get(position - 1), false).start();
            }
        }
    }

    /**
     * On page 1 the given object replaces kwCms, even when it is null; on later pages its items
     * are appended to the existing list. feedAdapter is then rebound, and it ignores a null CMS.
     */
    private void setKwData(CMS cms) {
        AppLog.info("ZAFindFragment");
        if (null != cms && cms.getContentList() != null) {
            AppLog.info("ZAFindFragmentsetKwdata" + cms.getContentList().size());
        } else {
            AppLog.info("ZAFindFragmentsetKwdatanull");
        }
        if (page == 1) {
            kwCms = cms;
        } else {
            if (kwCms != null && kwCms.getContentList() != null) {
                kwCms.getContentList().addAll(cms.getContentList());
            }
        }
        feedAdapter.setItems(kwCms);
    }

    /**
     * Null leaves the header unchanged and an empty list hides the banner area. Otherwise items 0,
     * 1 and 2 fill the top, left and right banners, and further items are ignored. Slots without
     * an item have their image cleared, except that one item leaves the left and right images as
     * they were when the top item has no image URL. Non-empty lists are cached for the next header
     * rebuild.
     */
    private void setBannerData(List<CMS.CMSItem> items) {
        if (items != null) {
            if (items.size() == 0) {
                marketLayout.setVisibility(View.GONE);
            } else if (items.size() == 1) {
                headLine.setVisibility(View.VISIBLE);
                marketLayout.setVisibility(View.VISIBLE);
                topBannerItem = items.get(0);
                leftBannerItem = null;
                rightBannerItem = null;
                if (topBannerItem != null && !TextUtils.isEmpty(topBannerItem.getImgUrl())) {
                    // A URL containing "buffer_img::" is shown from the local resource
                    // bufferImageID instead of being loaded from the network.
                    if (topBannerItem.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerItem.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerItem.getImgUrl()));
                    }
                    earnScore.setImageBitmap(null);
                    consumeScore.setImageBitmap(null);
                }
                AppGlobals.dataCache.put(AppGlobals.findPageCacheGroup, AppGlobals.bannerCacheKey, items);
            } else if (items.size() == 2) {
                headLine.setVisibility(View.VISIBLE);
                marketLayout.setVisibility(View.VISIBLE);
                topBannerItem = items.get(0);
                leftBannerItem = items.get(1);
                rightBannerItem = null;
                if (topBannerItem != null && !TextUtils.isEmpty(topBannerItem.getImgUrl())) {
                    if (topBannerItem.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerItem.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerItem.getImgUrl()));
                    }
                }
                if (leftBannerItem != null && !TextUtils.isEmpty(leftBannerItem.getImgUrl())) {
                    if (leftBannerItem.getImgUrl().contains("buffer_img::")) {
                        earnScore.setImageResource(leftBannerItem.bufferImageID);
                    } else {
                        earnScore.setImageURI(Uri.parse(leftBannerItem.getImgUrl()));
                    }
                }
                consumeScore.setImageBitmap(null);
                AppGlobals.dataCache.put(AppGlobals.findPageCacheGroup, AppGlobals.bannerCacheKey, items);
            } else if (items != null && items.size() > 2) {
                headLine.setVisibility(View.VISIBLE);
                marketLayout.setVisibility(View.VISIBLE);
                topBannerItem = items.get(0);
                leftBannerItem = items.get(1);
                rightBannerItem = items.get(2);
                if (topBannerItem != null && !TextUtils.isEmpty(topBannerItem.getImgUrl())) {
                    if (topBannerItem.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerItem.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerItem.getImgUrl()));
                    }
                }
                if (leftBannerItem != null && !TextUtils.isEmpty(leftBannerItem.getImgUrl())) {
                    if (leftBannerItem.getImgUrl().contains("buffer_img::")) {
                        earnScore.setImageResource(leftBannerItem.bufferImageID);
                    } else {
                        earnScore.setImageURI(Uri.parse(leftBannerItem.getImgUrl()));
                    }
                }
                if (rightBannerItem != null && !TextUtils.isEmpty(rightBannerItem.getImgUrl())) {
                    if (rightBannerItem.getImgUrl().contains("buffer_img::")) {
                        consumeScore.setImageResource(rightBannerItem.bufferImageID);
                    } else {
                        consumeScore.setImageURI(Uri.parse(rightBannerItem.getImgUrl()));
                    }
                }
                AppGlobals.dataCache.put(AppGlobals.findPageCacheGroup, AppGlobals.bannerCacheKey, items);
            }
        }
    }

    /**
     * The first item drives the fresh-user entrance; an empty list or a null first item hides the
     * row.
     */
    private void setFreshUser(List<CMS.CMSItem> items) {
        if (items.size() > 0) {
            freshUserItem = items.get(0);
            if (freshUserItem != null) {
                if (!TextUtils.isEmpty(freshUserItem.getImgUrl())) {
                    freshEntrance.setImageURI(Uri.parse(freshUserItem.getImgUrl()));
                }
                find_fresh_user_line.setVisibility(View.VISIBLE);
            } else {
                find_fresh_user_line.setVisibility(View.GONE);
            }
        } else {

            find_fresh_user_line.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until both tggg and welfare are ready. An empty or null CMS hides the strip
     * header. A non-empty one shows it, sets the title when present, rebinds the adapter and
     * caches the CMS.
     */
    private void setActivityArea(CMS activityCms) {
        if (tgggReady && welfareReady) {
            if (activityCms == null || activityCms.getContentList().size() == 0) {
                activityAdapter.setItems(activityCms);
                activityAdapter.notifyDataSetChanged();
                activityAreaHeader.setVisibility(View.GONE);
            } else {
                headLine.setVisibility(View.VISIBLE);
                if (activityCms != null && !TextUtils.isEmpty(activityCms.getTitle())) {
                    activityAreaName.setText(activityCms.getTitle());
                }
                activityAdapter.setItems(activityCms);
                activityAdapter.notifyDataSetChanged();
                activityAreaHeader.setVisibility(View.VISIBLE);
                AppGlobals.dataCache.put(AppGlobals.findPageCacheGroup, AppGlobals.activityCacheKey, activityCms);
            }

        }
    }

    /**
     * Returns true when either list is null, the sizes differ, or any pair at the same index is
     * not equal; for example [a, b] against [a, c] returns true at index 1. It returns false only
     * for equal-sized lists whose elements match pairwise.
     */
    private boolean isProductListDifferent(List<Product> list, List<Product> list1) {
        boolean ret = false;
        if (list != null && list1 != null) {
            if (list.size() == list1.size()) {
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).equals(list1.get(i))) {
                        return true;
                    }
                }
            } else {
                ret = true;
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Backs the horizontal activity strip; items is the CMS's own list, so items added to
     * activityCms appear after the next notify.
     */
    class ActivityAreaAdapter extends RecyclerView.Adapter {

        private List<CMS.CMSItem> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBannerHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindBannerHolder((BannerViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(CMS items) {
            // A null CMS or list is ignored and the previous items stay bound.
            if (items != null && items.getContentList() != null) {
                this.items = items.getContentList();
            }
        }

        public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hi_q_life, null);
            return new BannerViewHolder(view);
        }

        public void bindBannerHolder(final BannerViewHolder holder, final int position) {
            if (items != null) {
                if (position < items.size()) {
                    final CMS.CMSItem item = items.get(position);
                    if (item != null) {
                        String imgUrl = item.getImgUrl();
                        // Items whose URL has the "buffer_img::" marker use a local resource.
                        // Others are downloaded with this fragment as the ImageDownloadCallback,
                        // and downloadCallback applies the bitmap when it receives an ImageView as
                        // intentKey.
                        if (!StringUtils.isEmpty(imgUrl) && imgUrl.contains("buffer_img::")) {
                            holder.image.setImageResource(item.bufferImageID);
                        } else {
                            startDownloadImage(item.getImgUrl(), holder.image, ZAFindFragment.this);
                        }
                    }
                }
            }

            //add onClick listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActivityAreaAdapter.this.items != null) {
                        // The position is read at click time, so a row moved after binding still
                        // opens its current item; NO_POSITION (-1) is skipped.
                        int position = holder.getAdapterPosition();
                        if (position >= 0) {
                            CMS.CMSItem clickedItem = ActivityAreaAdapter.this.items.get(position);
                            // Items without a goToUrl are not navigable.
                            if (clickedItem != null && !StringUtils.isEmpty(clickedItem.getGoToUrl())) {
                                CmsItemNavigator.with(getActivity()).from(ZAFindFragment.this)
                                        .open(clickedItem, false).start();
                            }
                        }
                    }

                }
            });

        }

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.hi_q_life_image);
        }
    }

    /**
     * Row 0 is the header and rows 1..n are items at index position-1. A footer row at n+1 exists
     * only when noMoreData is set; for example, 7 items give 8 rows, or 9 once the feed has ended,
     * with row 8 as the footer.
     */
    class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_FEATURE = 0;
        private final int TYPE_FOLLOW = 1;
        private final int TYPE_HEADER = 2;
        private final int TYPE_FOOTER = 3;
        List<CMS.CMSItem> items;
        private LayoutInflater inflater;

        public FeedAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
            case TYPE_FEATURE:
                holder = new FeatureItemHolder(inflater.inflate(R.layout.item_find_layout_two, parent, false));
                break;
            case TYPE_FOLLOW:
                holder = new FollowItemHolder(inflater.inflate(R.layout.item_find_layout_one, parent, false));
                break;
            case TYPE_HEADER:
                holder = new HeaderHolder(inflater.inflate(R.layout.fragment_find_header, parent, false));
                break;
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.footer_mypoint, parent, false));
                break;
            default:
                holder = new FollowItemHolder(inflater.inflate(R.layout.item_find_layout_one, parent, false));
                break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BaseItemHolder) {
                // Subtracts one for the header row.
                final CMS.CMSItem item = items.get(position - 1);
                BaseItemHolder itemHolder = (BaseItemHolder) holder;
                if (item != null) {
                    itemHolder.name.setText(item.getName());
                    itemHolder.time.setText(item.getPublishTime());
                    // A non-empty isTop value is shown as the tag text; otherwise the tag is
                    // hidden.
                    if (StringUtils.isEmpty(item.getIsTop())) {
                        itemHolder.tag.setVisibility(View.GONE);
                    } else {
                        itemHolder.tag.setVisibility(View.VISIBLE);
                        itemHolder.tag.setText(items.get(position - 1).getIsTop());
                    }
                    if (!StringUtils.isEmpty(item.getImgUrl()) && item.getImgUrl().contains(
                            "buffer_img::")) {
                        itemHolder.icon.setImageResource(item.bufferImageID);
                    } else {
                        // The placeholder is set first so a recycled row does not keep the
                        // previous item's image while the new URL loads.
                        itemHolder.icon.setImageResource(R.drawable.default_net_img);
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            itemHolder.icon.setImageURI(Uri.parse(item.getImgUrl()));
                        }
                    }
                }
                //add onClick listener
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(ZAFindFragment.this).open(item, false).start();
                    }
                });
            } else if (holder instanceof ZAFindFragment.HeaderHolder) {
                // The header views are fragment fields assigned in the HeaderHolder constructor,
                // which runs before this bind, and their taps go to the fragment's onClick.
                bannerTop.setOnClickListener(ZAFindFragment.this);
                earnScore.setOnClickListener(ZAFindFragment.this);
                consumeScore.setOnClickListener(ZAFindFragment.this);
                freshEntrance.setOnClickListener(ZAFindFragment.this);
                taskLayout.setOnClickListener(ZAFindFragment.this);
            } else if (holder instanceof ZAFindFragment.FooterHolder) {
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        public int getItemCount() {
            // The extra row beyond header and items is the end-of-feed footer that getItemViewType
            // returns for position items.size() + 1.
            if (!noMoreData) {
                if (items == null) {
                    return 1;
                }
                return items.size() + 1;
            } else {
                if (items == null) {
                    return 2;
                }
                return items.size() + 2;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // header
                return TYPE_HEADER;
            } else if (noMoreData && position == items.size() + 1) {
                // footer
                return TYPE_FOOTER;
            } else {
                // showType "1" selects the feature layout, "2" the follow layout, and any other
                // value falls back to feature.
                String viewType = items.get(position - 1).getShowType();
                if (viewType.equals("1")) {
                    return TYPE_FEATURE;
                } else if (viewType.equals("2")) {
                    return TYPE_FOLLOW;
                } else {
                    return TYPE_FEATURE;
                }
            }
        }

        public void setItems(CMS cms) {
            // Keeps a reference to the CMS's list rather than a copy, so appends made by setKwData
            // show after notifyDataSetChanged; a null CMS or list is ignored.
            if (cms != null && cms.getContentList() != null) {
                items = cms.getContentList();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Subclasses look up these four fields from their own layout ids, so onBindViewHolder can fill
     * both row types the same way.
     */
    class BaseItemHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView tag;
        public TextView name;
        public TextView time;

        public BaseItemHolder(View view) {
            super(view);
        }
    }

    class FeatureItemHolder extends BaseItemHolder {

        public FeatureItemHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.ftl_name);
            time = (TextView) view.findViewById(R.id.ftl_time);
            icon = (SimpleDraweeView) view.findViewById(R.id.ftl_icon);
            tag = (TextView) view.findViewById(R.id.ftl_hi_quality_cms);
        }
    }

    class FollowItemHolder extends BaseItemHolder {

        public FollowItemHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.fol_name);
            time = (TextView) view.findViewById(R.id.fol_time);
            icon = (SimpleDraweeView) view.findViewById(R.id.fol_icon);
            tag = (TextView) view.findViewById(R.id.fol_hi_quality_cms);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Besides finding views, this assigns the fragment's header fields, builds the horizontal
         * activity strip, and replays cached banners and activity data. With an empty cache,
         * setBannerData(null) changes nothing and setActivityArea hides the strip header if both
         * ready flags are set.
         */
        public HeaderHolder(View view) {
            super(view);
            knowledgeTile = (TextView) view.findViewById(R.id.knowledge_title);
            bannerTop = (SimpleDraweeView) view.findViewById(R.id.find_top_banner);
            earnScore = (SimpleDraweeView) view.findViewById(R.id.find_banner_left);
            consumeScore = (SimpleDraweeView) view.findViewById(R.id.find_banner_right);
            find_fresh_user_line = (ViewGroup) view.findViewById(R.id.find_fresh_user_line);
            freshEntrance = (SimpleDraweeView) view.findViewById(R.id.find_fresh_user);

            marketLayout = (ViewGroup) view.findViewById(R.id.ll_jifen_market);

            taskLayout = (ViewGroup) view.findViewById(R.id.ll_jifen_task);
            taskImage = (SimpleDraweeView) view.findViewById(R.id.iv_point_task);
            taskTitle = (TextView) view.findViewById(R.id.tv_jifen_task_title);
            taskContent = (TextView) view.findViewById(R.id.tv_jifen_task_content);
            taskButton = (TextView) view.findViewById(R.id.tv_jifen_task_name);

            // 活动专区
            activityAreaHeader = (ViewGroup) view.findViewById(R.id.activity_area_part_header);
            headLine = view.findViewById(R.id.head_line);
            activityAreaName = (TextView) view.findViewById(R.id.activity_area_header_name);
            activityArea = (BetterRecyclerView) view.findViewById(R.id.activity_area);

            activityArea.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            activityAdapter = new ActivityAreaAdapter();
            activityArea.setAdapter(activityAdapter);
            setBannerData((List<CMS.CMSItem>) AppGlobals.dataCache.get(AppGlobals.findPageCacheGroup, AppGlobals.bannerCacheKey));
            setActivityArea((CMS) AppGlobals.dataCache.get(AppGlobals.findPageCacheGroup, AppGlobals.activityCacheKey));
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }

    /**
     * A vertical LinearLayoutManager whose scrolling can be switched off through setScrollEnabled.
     */
    class ScrollControlLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public ScrollControlLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                /**
                 * 解决1、addView IndexOutOfBoundsException
                 * 解决2、recyclerView解决java.lang.IndexOutOfBoundsException:Inconsistency detected.Invalid view holder
                 * adapter position
                 */
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is printed and that layout pass is dropped instead of crashing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Pull-down reloads everything and push-up requests the next feed page.
     */
    MyRefreshLayout.DataRequest dataRequest = new MyRefreshLayout.DataRequest() {

        @Override
        public void onPullDown() {
            refresh();
        }

        @Override
        public void onPushUp() {
            loadMore();
        }
    };

    /**
     * At the end of the feed with nothing pending, the refresher finishes at once. Otherwise the
     * next page is requested only when no CMS request is in flight, so a push-up during a refresh
     * does nothing.
     */
    void loadMore() {
        if (noMoreData && requestCount.intValue() == 0) {
            refresher.finishRefreshAfter(0);
        } else {
            if (requestCount.intValue() == 0) {
                getModuleDataServiceMgrVersion200().getMainCMS(ACTIVITY_INFO_CODE, "1", pageSize + "", page + "");
                requestCount.incrementAndGet();
            }
        }
    }

    /**
     * Runs only when no counted request is pending. It resets the page, error and ready state,
     * then sends four counted CMS requests plus uncounted point-task and walk requests.
     */
    void refresh() {
        if (requestCount.intValue() == 0) {
            // The accumulator is replaced only when it holds items, so tggg and welfare results
            // start from an empty strip.
            if (activityCms != null && activityCms.getContentList().size() > 0) {
                activityCms = new CMS();
            }
            errorShown = false;
            // Clearing both flags keeps the strip from redrawing until both the tggg and welfare
            // responses have arrived.
            tgggReady = false;
            welfareReady = false;
            refresher.refreshing = true;
            page = 1;
            getModuleDataServiceMgrVersion200().getMainCMS(ACTIVITY_INFO_CODE, "1", pageSize + "", page + "");
            requestCount.incrementAndGet();

            getModuleDataServiceMgrVersion200().getMainCMS(FIND_BANNER_CODE, "", "", "");
            requestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getMainCMS(TGGG_CODE, "", "", "");
            requestCount.incrementAndGet();

            getModuleDataServiceMgrVersion200().getMainCMS(WELFARE_BANNER_CODE, "", "", "");
            requestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getPoitTaskInfo(deviceId);
            getModuleDataServiceMgrVersion200().getMyWalk();
        }
    }

    /**
     * Applies a downloaded bitmap only while the fragment is attached and the key is an ImageView.
     * The view's tag must be unset or equal to the URL, which keeps a recycled view from showing
     * another item's image.
     */
    @Override
    public void downloadCallback(String URL, boolean success, Bitmap image, Object intentKey) {
        if (getActivity() != null && intentKey instanceof ImageView) {
            ImageView imageView = (ImageView) intentKey;
            if (image != null && (imageView.getTag() == null || (URL != null && URL.equals(imageView.getTag())))) {
                AppLog.info("downloadCallback, ok");
                imageView.setImageDrawable(new BitmapDrawable(getResources(), image));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        }
    }

    /**
     * A joined user, with isJoin "1", goes to a web view with the walk URL; anyone else, including
     * when walkInfo is null, goes to ZouLuActivity through the login transfer.
     */
    private void openWalkPage() {

        if (walkInfo != null && walkInfo.getIsJoin().equals("1")) {
            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
            intent.putExtra(AppConstants.PRODUCT_URL_KEY, walkInfo.getGoToUrl());
            intent.putExtra("LOG_WEBVIEW", "bububao");
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), ZouLuActivity.class);
            startLoginTransferActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment again restores the action bar, as onResume does.
        if (!hidden) {
            showActionBar(true);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code the device id is read again, and the comment task is submitted
        // only when both ids and a current task exist. Its response returns as event 3028 with key
        // "commentAPP", which refetches the task.
        if (requestCode == 1001) {
            deviceId = StringUtils.getDeviceId(getActivity());
            String pubKey = PackageUtil.getEncrptDeviceID();
            if (null != pubKey && null != deviceId) {
                if (null != pointTask) {
                    getModuleDataServiceMgrVersion200().commentAPP(pointTask.getTaskCode(),pubKey,deviceId);
                }
            }
        }
    }
}
