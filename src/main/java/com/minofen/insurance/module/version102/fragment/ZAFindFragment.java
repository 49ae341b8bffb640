/*
 * Builds a discovery screen as one RecyclerView: row 0 is a header with banners, an activity strip
 * and a points task, then a paged list of content items, then an optional footer row. Data is
 * loaded by asynchronous getMainCMS calls for four part codes, plus point-task and walk-info
 * requests, and every answer comes back through eventCallback. That method routes each result by
 * event id and CMS code to initBanner, initAC, setKWData or initPointTask. mRequestCount counts
 * the CMS requests still in flight and gates pull-down and push-up. Cached copies in ZaDataCache
 * fill the list and header before the network answers.
 */
package com.minofen.insurance.module.version102.fragment;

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
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.MyWalkInfo;
import com.minofen.insurance.datatransaction.jsonbeans.PointTaskDTO;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;
import com.minofen.insurance.ui.view.MyRefreshLayout;
import com.minofen.insurance.ui.view.RecyclerViewWrapAdapter;
import com.minofen.insurance.util.MarketScoreUtils;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Clicks on header views arrive in onClick, list-style item clicks in onItemClick, and images that
 * ActAreaAdapter downloads are delivered to downloadCallback.
 */
@LogPageName(name = "ZAFindFragment")
public class ZAFindFragment extends FragmentBaseVersion102 implements View.OnClickListener, AdapterView.OnItemClickListener, ImageManager.ImageDownloadCallback {
    /**
     * The only list on the screen; MyAdapter, wrapped by mWrapAdapter, places the header, the
     * content items and the footer in this one view.
     */
    private RecyclerView knowledgeList;
    /**
     * Holds the loaded content pages: setKWData replaces it for page 1 and appends to its content
     * list for later pages, and onItemClick reads from it.
     */
    private CMS infoData;
    /**
     * bannerTop, earnScore and consumeScore are assigned only in the HeaderView constructor, so
     * they stay null until the adapter has created the header row.
     */
    public SimpleDraweeView bannerTop;
    public SimpleDraweeView earnScore;
    public SimpleDraweeView consumeScore;
    /**
     * Counts getMainCMS requests not yet answered: it is incremented after each call and
     * decremented in eventCallback only when the event tag is one of the four codes in mTagSet.
     * Both refresh paths do nothing unless it is 0.
     */
    private AtomicInteger mRequestCount = new AtomicInteger(0);
    /**
     * True once no further page is expected (an empty page after page 1) or after a reported CMS
     * failure; it makes getItemCount add a footer row and makes push-up just close the refresh.
     */
    volatile boolean mNeedShowFooter = false;
    /**
     * Filled in onCreate with the four part codes, so only answers tagged with these codes
     * decrement mRequestCount.
     */
    private HashSet<String> mTagSet = new HashSet<>();
    /**
     * The four part codes are sent as the first argument of getMainCMS and compared with
     * CMS.getCode() in eventCallback to decide which part of the screen a result belongs to.
     */
    private static final String PART_BANNER = "fxbanner";
    private static final String PART_INFO = "app_subjectandinformation";
    private static final String PART_AD = "tggg";
    private static final String PART_QUALITY_LIFE = "welfareBanner";
    /**
     * Combined list for the horizontal activity strip: the first AD item goes to index 0 and every
     * quality-life item is appended. It is recreated on each resume and on pull-down, so results
     * from an earlier round are dropped.
     */
    private CMS AreaCms;
    /**
     * Lets only the first failure of a round show a message; onResume and pull-down set it back to
     * false.
     */
    private boolean controlToast = false;
    /**
     * initAC draws only when both flags are true. They start true, so the cached strip in the
     * header is drawn at once; pull-down clears both and each AD or quality-life answer, success
     * or failure, sets its own flag again.
     */
    private boolean isADCompleted = true;
    private boolean isLifeComplted = true;
    public TextView knowledgeTile; // 发现页面，知识社区标题
    public ViewGroup find_fresh_user_line; // 发现页面，新手专区bar
    public SimpleDraweeView freshEntrance; // 发现页面，新手专区图片

    private MyAdapter myFindAdapter;
    /**
     * Page number sent with the next PART_INFO request; it starts at 1, is reset to 1 by pull-down
     * and grows by one after each non-empty page.
     */
    private int currentPage = 1;
    private int pageSize = 7;
    private SimpleDraweeView jifenTaskImage;
    private TextView jiFenTaskContent;
    private TextView jiFenTaskName;
    private TextView jiFenTaskTitle;
    private LayoutInflater layoutInflater;
    private RecyclerViewWrapAdapter mWrapAdapter;
    private ViewGroup jiFenTaskGroup;
    /**
     * Items behind the three banner images and the newcomer entrance; onClick jumps to them and
     * ignores a click while its item is null.
     */
    private CMS.CMSItem topBannerData;
    private CMS.CMSItem leftBannerData;
    private CMS.CMSItem rightBannerData;
    private CMS.CMSItem freshData;
    /**
     * Walk info from event 3018; it is cleared in onResume when no user is logged in, and gotoWalk
     * chooses its target from it.
     */
    private MyWalkInfo bububaoData;
    /**
     * Current point task; its op type decides what a tap on the task group does, and
     * onActivityResult uses its task code.
     */
    private PointTaskDTO pointTaskDTO;
    private String channel;
    private ViewGroup actHeader;
    private View headLine;
    private TextView actName;
    private BetterRecyclerView actArea;
    private ActAreaAdapter actAreaAdapter;
    private ViewGroup jiFenMarketGroup;

    private MyRefreshLayout pullToRefreshListView;
    /**
     * Shared by the refresh layout and the wrap adapter, so both routes end in
     * refreshDataWhenPullDown or refreshDataWhenPushUp.
     */
    MyRefreshLayout.DataRequest mRefreshListener = new MyRefreshLayout.DataRequest() {
        @Override
        public void onPullDown() {
            refreshDataWhenPullDown();
        }

        @Override
        public void onPushUp() {
            refreshDataWhenPushUp();
        }
    };

    private void addValidTagToSet() {
        mTagSet.add(PART_BANNER);
        mTagSet.add(PART_AD);
        mTagSet.add(PART_INFO);
        mTagSet.add(PART_QUALITY_LIFE);
    }

    /**
     * Returns false for a null set; otherwise it tests membership, so any tag outside the four
     * part codes never changes mRequestCount.
     */
    boolean isValidTag(String tag) {
        return mTagSet != null ? mTagSet.contains(tag) : false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is given a white background and a black title each time the activity is
        // created.
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.white));
        setActionBarTitle("发现", getResources().getColor(R.color.black));
        setActionBarBackground(colorDrawable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag set must be filled before the first eventCallback, or the answers to the
        // requests in onViewCreated would never decrement the counter.
        addValidTagToSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        layoutInflater = LayoutInflater.from(getContext());
        initView(view);
        return view;
    }

    private void initView(View view) {
        pullToRefreshListView = (MyRefreshLayout) view.findViewById(R.id.refresh_layout_wrapper);
        // The layout's mNoPushUp flag is set to true, while the same listener is also handed to
        // the wrap adapter below, which is given the push-up entry point as well.
        pullToRefreshListView.mNoPushUp = true;
        pullToRefreshListView.setDataRequestListener(mRefreshListener);
        knowledgeList = (RecyclerView) pullToRefreshListView.findViewById(R.id.find_get_kw_list);
        knowledgeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        channel = Utils.getAppChannel(getActivity());
        // An empty CMS is handed over first; setData ignores a CMS with no content list, so the
        // adapter can start with no data and getItemCount then returns 1, the header alone.
        infoData = new CMS();
        myFindAdapter = new MyAdapter(getContext());
        myFindAdapter.setData(infoData);
        mWrapAdapter = new RecyclerViewWrapAdapter(myFindAdapter, getContext(), mRefreshListener);
        knowledgeList.setAdapter(mWrapAdapter);
        // Shows the cached first page before any network answer. currentPage is 1 here, so
        // setKWData replaces infoData; if nothing is cached, infoData becomes null while the
        // adapter keeps its earlier list.
        setKWData((CMS) ZaDataCache.instance.getCacheData("common_data", ZaDataCache.CONT_FIND_INFO));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Banner and first content page are requested once per view creation; each call is
        // followed by an increment so that eventCallback can tell when both have answered.
        getModuleDataServiceMgrVersion200().getMainCMS(PART_BANNER, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgrVersion200().getMainCMS(PART_INFO, "1", pageSize + "", currentPage + "");
        mRequestCount.incrementAndGet();
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar(true);
        controlToast = false;
        // AD and quality-life parts are fetched again on every resume into a fresh AreaCms. The
        // completion flags are not cleared here, so initAC redraws after each of the two answers.
        AreaCms = new CMS();
        getModuleDataServiceMgrVersion200().getMainCMS(PART_AD, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgrVersion200().getMainCMS(PART_QUALITY_LIFE, "", "", "");
        mRequestCount.incrementAndGet();
        getModuleDataServiceMgrVersion200().getPoitTaskInfo(channel);
        // Walk info is fetched only for a logged-in user; otherwise it is cleared, which sends
        // gotoWalk to ZouLuActivity.
        if (getServiceDataMgr().isUserLogined()) {
            getModuleDataServiceMgrVersion200().getMyWalk();
        } else {
            bububaoData = null;
        }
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
    public void onClick(View v) {
        // Each header view is matched by id; the banner and newcomer views jump to their stored
        // CMS item through JumpManager.
        int id = v.getId();
        if (id == R.id.find_fresh_user) {
            if (freshData != null) {
                JumpManager.getInstance(getActivity()).setFragment(this).jump(freshData).commit();
            }
        } else if (id == R.id.find_top_banner) {
            if (topBannerData != null) {
                JumpManager.getInstance(getActivity()).setFragment(this).jump(topBannerData).commit();
            }
        } else if (id == R.id.find_banner_left) {
            if (leftBannerData != null) {
                JumpManager.getInstance(getActivity()).setFragment(this).jump(leftBannerData).commit();
            }
        } else if (id == R.id.find_banner_right) {
            if (rightBannerData != null) {
                JumpManager.getInstance(getActivity()).setFragment(this).jump(rightBannerData).commit();
            }
        } else if (id == R.id.ll_jifen_task) {
            if (pointTaskDTO == null) {
                return;
            }
            // Op type "0" opens the task URL, "1" claims the task at once with the encrypted
            // device id and is skipped when that id is null, and "2" opens an app market, showing
            // the have_no_market text when goToAppMarket returns 0.
            if (pointTaskDTO.getOpType().equals("0")) { // 现跳转到H5领取
                JumpManager.getInstance(getActivity()).setFragment(this).jump(pointTaskDTO.getTaskUrl()).commit();
            } else if (pointTaskDTO.getOpType().equals("1")) { // 直接领取任务
                String encrptDeviceID = PackageUtil.getEncrptDeviceID();
                if (encrptDeviceID != null) {
                    getModuleDataServiceMgrVersion200().receivePoitTask(pointTaskDTO.getTaskCode(), encrptDeviceID, channel);
                }
            } else if (pointTaskDTO.getOpType().equals("2")) { // 跳转到应用商店评论
                if (MarketScoreUtils.goToAppMarket(getActivity()) == 0) {
                    showResultInfo(getActivity().getResources().getString(R.string.have_no_market));
                }
            }
        }
    }

    //发现模块接收监听
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Each answer is routed first by resultCode and event id and then by the CMS code or
        // method name. After that, every call updates the request counter, ends the refresh
        // animation and sets the pull-down and footer state from the remaining count.
        ZALog.d("eventCallback zafind " + eventID);

        if (resultCode == 0) {
            // Event 3029 carries a CMS whose code names the part it belongs to.
            if (eventID == 3029) {
                CMS cms = (CMS) data;
                if (cms != null) {
                    if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_BANNER)) { // 更新发现界面上的Banner的内容
                        initBanner(cms.getContentList());
                    } else if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_AD)) { // 更新发现界面上的广告新手专区内容
                        // The first AD item is inserted at index 0 so it leads the strip whatever
                        // the arrival order. For example, if quality-life answers first with [L1,
                        // L2] and AD then with [A1], AreaCms becomes [A1, L1, L2].
                        isADCompleted = true;
                        if (cms.getContentList() != null && cms.getContentList().size() > 0) {
                            AreaCms.getContentList().add(0, cms.getContentList().get(0));
                        }
                        initAC(AreaCms);
                    } else if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_QUALITY_LIFE)) { // 更新发现界面上的精准生活内容
                        // Quality-life items are appended after whatever AreaCms already holds.
                        isLifeComplted = true;
                        if (cms.getContentList() != null && cms.getContentList().size() > 0) {
                            for (CMS.CMSItem item : cms.getContentList()) {
                                AreaCms.getContentList().add(item);
                            }
                        }
                        initAC(AreaCms);
                    } else if (!Utils.isEmpty(cms.getCode()) && cms.getCode().equals(PART_INFO)) {
                        ZALog.d("ZAFindFragment" + "eventCallback");
                        // An empty page after page 1 means the list is complete: the footer flag
                        // is set and the adapter is refreshed. An empty first page changes
                        // nothing.
                        if (cms.getContentList() == null || cms.getContentList().size() == 0) {
                            if (currentPage == 1) {
                            }
                            if (currentPage > 1) {
                                mNeedShowFooter = true;
                                myFindAdapter.notifyDataSetChanged();
                                mWrapAdapter.hideFooter();
                            }
                        } else {
                            // setKWData runs before currentPage is increased, so it still sees
                            // page 1 and replaces the list. For example, page 1 with 7 items
                            // replaces the list, is cached and sets currentPage to 2; the next
                            // push-up asks for page 2, which is appended, and currentPage becomes
                            // 3.
                            setKWData(cms);
                            if (currentPage == 1) {

                                mNeedShowFooter = false;
                                // Only the first page is cached, and it is what initView shows on
                                // the next start.
                                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_FIND_INFO, cms);
                                ZALog.d("ZAFindFragment" + "eventCallback" + ", refresh data");
                            }
                            currentPage++;
                        }
                    }
                }
            } else if (eventID == 3018) {
                // Event 3018 delivers walk info; it only decides what gotoWalk does later.
                bububaoData = (MyWalkInfo) data;

            } else if (eventID == 3028 && eventTag instanceof String[]) {
                // Event 3028 is tagged with a String array whose first element names the service
                // method that answered.
                final String methodName[] = (String[]) eventTag;
                if ("getPointTaskInfo".equals(methodName[0])) {
                    if (resultCode == 0) {
                        final PointTaskDTO.PointTask task = (PointTaskDTO.PointTask) data;
                        if (task != null) {
                            pointTaskDTO = task.pointTaskDTO;
                            initPointTask(pointTaskDTO);
                        }
                    }
                } else if ("receivePointTask".equals(methodName[0])) { // 领取成功
                    if (resultCode == 0) {
                        Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                        // After a task is claimed, or below after a comment is reported, task info
                        // is fetched again so the header shows the task's new state.
                        getModuleDataServiceMgrVersion200().getPoitTaskInfo(channel);
                    }
                } else if ("commentAPP".equals(methodName[0])) { // 评论成功
                    if (resultCode == 0) {
                        getModuleDataServiceMgrVersion200().getPoitTaskInfo(channel);
                    }
                }
            }

        } else {
            // A failed AD or quality-life request still counts as finished, so initAC can draw the
            // strip from whichever part did arrive.
            if (eventID == 3029 && (PART_AD.equals(eventTag) || PART_QUALITY_LIFE.equals(eventTag))) {
                if (PART_AD.equals(eventTag)) {
                    isADCompleted = true;
                } else {
                    isLifeComplted = true;
                }
                initAC(AreaCms);
            }
            if (eventID == 3029 || eventID == 3028 || eventID == 3018) {
                // One message per round, and none for result codes 2 and 8; a CMS failure that
                // does show a message also sets the footer flag.
                if (!controlToast && resultCode != 2
                        && resultCode != 8) {
                    controlToast = true;
                    showResultInfo(resultMsg);
                    // 无数据页面操作
                    if (eventID == 3029) {
                        mNeedShowFooter = true;
                    }
                }
            }
        }
        // Only answers tagged with a part code count down; 3028 answers carry a String array and
        // point-task and walk requests are never counted.
        if (eventTag instanceof String && isValidTag((String) eventTag))
            mRequestCount.decrementAndGet();
        pullToRefreshListView.finishRefresh();
        ZALog.d("ZAFindFragment", "mRequestCount: "
                + mRequestCount.intValue());
        // When nothing is pending, the count is clamped to 0, pull-down is allowed again and the
        // footer is set from mNeedShowFooter; while requests are pending, pull-down stays blocked.
        if (mRequestCount.intValue() <= 0) {
            mRequestCount.set(0);
            pullToRefreshListView.mNoPullDown = false;
            if (mNeedShowFooter) {
                mWrapAdapter.hideFooter();
            } else {
                mWrapAdapter.showFooter();
            }
        } else {
            pullToRefreshListView.mNoPullDown = true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void initPointTask(final PointTaskDTO pointTask) {
        // Writes into views created by HeaderView; a null task hides the whole task group. The
        // title joins task name and points, e.g. a task worth 10 points reads "name + 10积分".
        if (pointTask == null) {
            jiFenTaskGroup.setVisibility(View.GONE);
        } else {
            jiFenTaskGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(pointTask.getTaskImageUrl())) {
                jifenTaskImage.setImageURI(Uri.parse(pointTask.getTaskImageUrl()));
            }
            ZALog.d("pointTask", pointTask.getTaskImageUrl());
            jiFenTaskTitle.setText(pointTask.getTaskName() + " + " + pointTask.getPoint() + "积分");
            jiFenTaskContent.setText(pointTask.getTaskDesc());
            jiFenTaskName.setText(pointTask.getButtonText());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so list index is position - 1; positions past the end of the
        // list are ignored.
        if (infoData != null) {
            List<CMS.CMSItem> itemList = infoData.getContentList();
            if (itemList == null || position - 1 >= itemList.size()) {
                return;
            }
            JumpManager.getInstance(getActivity()).setFragment(this).jump(itemList.get(position - 1)).commit();
        }
    }

    // 第一页替换列表数据，之后的页追加到已有列表
    private void setKWData(CMS cms) {
        // The adapter is given the content list of infoData itself, so appending to that list on
        // later pages also extends what the adapter shows; if infoData is null on a later page,
        // nothing is appended.
        ZALog.d("ZAFindFragment");
        if (cms != null && cms.getContentList() != null) {
            ZALog.d("ZAFindFragment" + "setKwdata" + cms.getContentList().size());
        } else {
            ZALog.d("ZAFindFragment" + "setKwdata" + "null");
        }
        if (currentPage == 1) {
            infoData = cms;
        } else {
            if (infoData != null && infoData.getContentList() != null) {
                infoData.getContentList().addAll(cms.getContentList());
            }
        }
        myFindAdapter.setData(infoData);
        myFindAdapter.notifyDataSetChanged();

    }

    /**
     * 更新发现界面上的Banner的内容
     *
     * @param bannerList
     */
    private void initBanner(List<CMS.CMSItem> bannerList) {
        // The list size picks the layout: 0 hides the points-market group, 1 fills only the top
        // banner and clears the two small images, 2 fills top and left, and 3 or more fill top,
        // left and right, ignoring further items. A null list changes nothing. A URL containing
        // "buffer_img::" is drawn from the item's bufferImageID resource instead of being loaded.
        if (bannerList != null) {
            if (bannerList.size() == 0) { // 如果没有数据则隐藏
                jiFenMarketGroup.setVisibility(View.GONE); // 隐藏发现页积分商城
            } else if (bannerList.size() == 1) {
                headLine.setVisibility(View.VISIBLE);
                jiFenMarketGroup.setVisibility(View.VISIBLE); // 显示发现页积分商城
                // Unused slots are set to null so onClick ignores taps on them; with 2 items, a
                // tap on the right image does nothing.
                topBannerData = bannerList.get(0);
                leftBannerData = null;
                rightBannerData = null;
                if (topBannerData != null && !TextUtils.isEmpty(topBannerData.getImgUrl())) {
                    if (topBannerData.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerData.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerData.getImgUrl()));
                    }
                    earnScore.setImageBitmap(null);
                    consumeScore.setImageBitmap(null);
                }
                // Each non-empty list is cached so the next HeaderView can draw banners before the
                // network answers.
                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_FIND_BINNER, bannerList);
            } else if (bannerList.size() == 2) {
                headLine.setVisibility(View.VISIBLE);
                jiFenMarketGroup.setVisibility(View.VISIBLE); // 显示发现页积分商城
                topBannerData = bannerList.get(0);
                leftBannerData = bannerList.get(1);
                rightBannerData = null;

                if (topBannerData != null && !TextUtils.isEmpty(topBannerData.getImgUrl())) {
                    if (topBannerData.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerData.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerData.getImgUrl()));
                    }
                }

                if (leftBannerData != null && !TextUtils.isEmpty(leftBannerData.getImgUrl())) {
                    if (leftBannerData.getImgUrl().contains("buffer_img::")) {
                        earnScore.setImageResource(leftBannerData.bufferImageID);
                    } else {
                        earnScore.setImageURI(Uri.parse(leftBannerData.getImgUrl()));
                    }
                }
                consumeScore.setImageBitmap(null);
                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_FIND_BINNER, bannerList);
            } else if (bannerList != null && bannerList.size() > 2) {
                headLine.setVisibility(View.VISIBLE);
                jiFenMarketGroup.setVisibility(View.VISIBLE); // 显示发现页积分商城
                topBannerData = bannerList.get(0);
                leftBannerData = bannerList.get(1);
                rightBannerData = bannerList.get(2);

                if (topBannerData != null && !TextUtils.isEmpty(topBannerData.getImgUrl())) {
                    if (topBannerData.getImgUrl().contains("buffer_img::")) {
                        bannerTop.setImageResource(topBannerData.bufferImageID);
                    } else {
                        bannerTop.setImageURI(Uri.parse(topBannerData.getImgUrl()));
                    }
                }

                if (leftBannerData != null && !TextUtils.isEmpty(leftBannerData.getImgUrl())) {
                    if (leftBannerData.getImgUrl().contains("buffer_img::")) {
                        earnScore.setImageResource(leftBannerData.bufferImageID);
                    } else {
                        earnScore.setImageURI(Uri.parse(leftBannerData.getImgUrl()));
                    }
                }

                if (rightBannerData != null && !TextUtils.isEmpty(rightBannerData.getImgUrl())) {
                    if (rightBannerData.getImgUrl().contains("buffer_img::")) {
                        consumeScore.setImageResource(rightBannerData.bufferImageID);
                    } else {
                        consumeScore.setImageURI(Uri.parse(rightBannerData.getImgUrl()));
                    }
                }

                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_FIND_BINNER, bannerList);
            }
        }
    }

    /**
     * 更新发现界面上的广告新手专区内容
     *
     * @param adList
     */
    private void initAD(List<CMS.CMSItem> adList) {
        // The first item becomes the newcomer entrance: the line is shown with its image when that
        // item is non-null and hidden otherwise, or when the list is empty. adList must not be
        // null.
        if (adList.size() > 0) { // 第一个广告拿到属性才判断
            freshData = adList.get(0);
            if (freshData != null) {
                if (!TextUtils.isEmpty(freshData.getImgUrl())) {
                    freshEntrance.setImageURI(Uri.parse(freshData.getImgUrl()));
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
     * 更新发现界面上的精准生活内容
     *
     * @param qualityLifeList
     */
    private void initAC(CMS qualityLifeList) {
        // Draws the strip only after both the AD and quality-life parts have finished. An empty or
        // null CMS hides the strip header; setData ignores a null CMS, so the adapter then keeps
        // its earlier items. A non-empty one shows the header with its title, binds the items and
        // is cached for the next header creation.
        if (isLifeComplted && isADCompleted) {
            if (qualityLifeList == null || (qualityLifeList != null && qualityLifeList.getContentList().size() == 0)) {
                actAreaAdapter.setData(qualityLifeList);
                actAreaAdapter.notifyDataSetChanged();
                actHeader.setVisibility(View.GONE);
            } else {
                headLine.setVisibility(View.VISIBLE);
                if (qualityLifeList != null && !TextUtils.isEmpty(qualityLifeList.getTitle())) {
                    actName.setText(qualityLifeList.getTitle());
                }
                actAreaAdapter.setData(qualityLifeList);
                actAreaAdapter.notifyDataSetChanged();
                actHeader.setVisibility(View.VISIBLE);
                ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_MAIN_QUALITY_PRD, qualityLifeList);
            }
        }
    }

    /**
     * Returns true when either list is null, the sizes differ, or any pair at the same index is
     * not equal by equals; for example [a, b] against [a, c] returns true at index 1. It returns
     * false only for equal lists.
     */
    private boolean isProductListChanged(List<Product> oldp, List<Product> newp) {
        boolean ret = false;
        if (oldp == null || newp == null) {
            return true;
        }
        if (oldp.size() != newp.size())
            return true;
        for (int i = 0; i < oldp.size(); i++) {
            if (!oldp.get(i).equals(newp.get(i)))
                return true;
        }
        return ret;
    }

    void refreshDataWhenPushUp() {
        // Acts only when no CMS request is pending: at the end of the list it just closes the
        // refresh; otherwise it asks for page currentPage and counts the request.
        if (mNeedShowFooter && mRequestCount.intValue() == 0) { // 没有更多内容 隐藏footer
            pullToRefreshListView.finishRefreshAfter(0);
        } else if (mRequestCount.intValue() == 0) { // 上拉刷新
            getModuleDataServiceMgrVersion200().getMainCMS(PART_INFO, "1", pageSize + "", currentPage + "");
            mRequestCount.incrementAndGet();
        }
    }

    void refreshDataWhenPullDown() {
        // 下拉刷新
        if (mRequestCount.intValue() == 0) {
            if (AreaCms != null && AreaCms.getContentList().size() > 0) {
                AreaCms = new CMS();
            }
            controlToast = false;
            isADCompleted = false;
            isLifeComplted = false;
            pullToRefreshListView.mNoPullDown = true;
            currentPage = 1; // 下拉为第一页
            getModuleDataServiceMgrVersion200().getMainCMS(PART_INFO, "1", pageSize + "", currentPage + "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getMainCMS(PART_BANNER, "", "", "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getMainCMS(PART_AD, "", "", "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getMainCMS(PART_QUALITY_LIFE, "", "", "");
            mRequestCount.incrementAndGet();
            getModuleDataServiceMgrVersion200().getPoitTaskInfo(channel);
            getModuleDataServiceMgrVersion200().getMyWalk();
        }
    }

    class HeaderView extends RecyclerView.ViewHolder {
        /**
         * Binds the header views into fragment fields, so every fragment method that writes header
         * views depends on this constructor having run. It sets up the horizontal strip and draws
         * cached banners and strip content at once; initAC draws the cache only while both
         * completion flags are true.
         */
        public HeaderView(View itemView) {
            super(itemView);
            //关于知识社区
            knowledgeTile = (TextView) itemView.findViewById(R.id.knowledge_title);
            bannerTop = (SimpleDraweeView) itemView.findViewById(R.id.find_top_banner);
            earnScore = (SimpleDraweeView) itemView.findViewById(R.id.find_banner_left);
            consumeScore = (SimpleDraweeView) itemView.findViewById(R.id.find_banner_right);
            find_fresh_user_line = (ViewGroup) itemView.findViewById(R.id.find_fresh_user_line);
            freshEntrance = (SimpleDraweeView) itemView.findViewById(R.id.find_fresh_user);
            jiFenMarketGroup = (ViewGroup) itemView.findViewById(R.id.ll_jifen_market);
            jiFenTaskGroup = (ViewGroup) itemView.findViewById(R.id.ll_jifen_task);
            jifenTaskImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_point_task);
            jiFenTaskTitle = (TextView) itemView.findViewById(R.id.tv_jifen_task_title);
            jiFenTaskContent = (TextView) itemView.findViewById(R.id.tv_jifen_task_content);
            jiFenTaskName = (TextView) itemView.findViewById(R.id.tv_jifen_task_name);
            actHeader = (ViewGroup) itemView.findViewById(R.id.activity_area_part_header);
            headLine = itemView.findViewById(R.id.head_line);
            actName = (TextView) itemView.findViewById(R.id.activity_area_header_name);
            actArea = (BetterRecyclerView) itemView.findViewById(R.id.activity_area);
            actArea.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            actAreaAdapter = new ActAreaAdapter();
            actArea.setAdapter(actAreaAdapter);

            initBanner((List<CMS.CMSItem>) ZaDataCache.instance.getCacheData("common_data", ZaDataCache.CONT_FIND_BINNER));
            initAC((CMS) ZaDataCache.instance.getCacheData("common_data", ZaDataCache.CONT_MAIN_QUALITY_PRD));
        }
    }

    /**
     * Holds the footer_mypoint layout; binding sets nothing on it.
     */
    class FooterView extends RecyclerView.ViewHolder {
        public FooterView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields shared by both item layouts; each subclass fills them from its own view ids, so
     * onBindViewHolder can treat both alike.
     */
    class ViewHolderBase extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public SimpleDraweeView img;
        public TextView hiPd;

        public ViewHolderBase(View itemView) {
            super(itemView);
        }
    }

    class HorizontalViewHolder extends ViewHolderBase {
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.fol_name);
            time = (TextView) itemView.findViewById(R.id.fol_time);
            img = (SimpleDraweeView) itemView.findViewById(R.id.fol_icon);
            hiPd = (TextView) itemView.findViewById(R.id.fol_hi_quality_cms);
        }
    }

    class VerticalViewHolder extends ViewHolderBase {
        public VerticalViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ftl_name);
            time = (TextView) itemView.findViewById(R.id.ftl_time);
            img = (SimpleDraweeView) itemView.findViewById(R.id.ftl_icon);
            hiPd = (TextView) itemView.findViewById(R.id.ftl_hi_quality_cms);
        }
    }

    /**
     * Positions are 0 for the header, 1 to n for items (index position - 1) and n + 1 for the
     * footer while mNeedShowFooter is true. With 7 items the count is 8, or 9 with the footer at
     * position 8.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_VERTIAL_LAYOUT = 0;
        private final int TYPE_HORN_LAYOUT = 1;
        private final int TYPE_HEADER = 2;
        private final int TYPE_FOOTER = 3;
        private List<CMS.CMSItem> data;
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_VERTIAL_LAYOUT:
                    holder = new VerticalViewHolder(mInflater.inflate(R.layout.item_find_layout_two, parent, false));
                    break;
                case TYPE_HORN_LAYOUT:
                    holder = new HorizontalViewHolder(mInflater.inflate(R.layout.item_find_layout_one, parent, false));
                    break;
                case TYPE_HEADER:
                    holder = new HeaderView(mInflater.inflate(R.layout.fragment_find_header, parent, false));
                    break;
                case TYPE_FOOTER:
                    holder = new FooterView(mInflater.inflate(R.layout.footer_mypoint, parent, false));
                    break;
                default:
                    holder = new HorizontalViewHolder(mInflater.inflate(R.layout.item_find_layout_one, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rholder, int position) {
            if (rholder instanceof ViewHolderBase) {
                // The header is row 0, so the item index is position - 1.
                final CMS.CMSItem item = data.get(position - 1);
                final ViewHolderBase holder = (ViewHolderBase) rholder;
                if (item != null) {
                    holder.name.setText(item.getName());
                    holder.time.setText(item.getPublishTime());
                    // A non-empty isTop value is shown as badge text; an empty one hides the
                    // badge.
                    if (Utils.isEmpty(item.getIsTop())) {
                        holder.hiPd.setVisibility(View.GONE);
                    } else {
                        holder.hiPd.setVisibility(View.VISIBLE);
                        holder.hiPd.setText(data.get(position - 1).getIsTop());
                    }
                    if (!Utils.isEmpty(item.getImgUrl()) && item.getImgUrl().contains("buffer_img::")) {
                        holder.img.setImageResource(item.bufferImageID);
                    } else {
                        // A default image is set first so a recycled row does not keep the
                        // previous item's picture while the new URL loads.
                        holder.img.setImageResource(R.drawable.default_net_img);
                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                            holder.img.setImageURI(Uri.parse(item.getImgUrl()));
                        }
                    }
                }
                rholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpManager.getInstance(getActivity()).setFragment(ZAFindFragment.this).jump(item).commit();
                    }
                });
            } else if (rholder instanceof HeaderView) {
                // Binding the header only attaches the fragment as click listener on the header
                // views; their content is set by initBanner, initAD, initAC and initPointTask.
                bannerTop.setOnClickListener(ZAFindFragment.this);
                earnScore.setOnClickListener(ZAFindFragment.this);
                consumeScore.setOnClickListener(ZAFindFragment.this);
                freshEntrance.setOnClickListener(ZAFindFragment.this);
                jiFenTaskGroup.setOnClickListener(ZAFindFragment.this);
            } else if (rholder instanceof FooterView) {

            }
        }

        @Override
        public int getItemCount() {
            if (!mNeedShowFooter) {
                return data == null ? 1 : data.size() + 1;
            } else {
                return data == null ? 2 : data.size() + 2;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Show type "2" uses the horizontal layout, item_find_layout_one; "1" and any other
            // value use the vertical one. The header and footer positions are checked before any
            // item is read.
            int type = TYPE_HORN_LAYOUT;
            if (position == 0) {
                return TYPE_HEADER;
            } else if (mNeedShowFooter && position == data.size() + 1) {
                return TYPE_FOOTER;
            } else {
                String showType = data.get(position - 1).getShowType();
                if (showType.equals("1")) {
                    type = TYPE_VERTIAL_LAYOUT;
                } else if (showType.equals("2")) {
                    type = TYPE_HORN_LAYOUT;
                } else {
                    type = TYPE_VERTIAL_LAYOUT;
                }
            }
            return type;
        }

        /**
         * Ignores a null CMS or content list and keeps the list that getContentList returns, so
         * later appends to it show up after notifyDataSetChanged.
         */
        public void setData(CMS data) {
            if (data != null && data.getContentList() != null)
                this.data = data.getContentList();
        }
    }

    @Override
    public void downloadCallback(String remoteURL, boolean isSuccess, Bitmap image, Object extraData) {
        // The image is applied only while the fragment is attached, the target is an ImageView and
        // a bitmap came back; the view's tag must be null or equal the URL, so a bitmap for a URL
        // the view no longer shows, per its tag, is dropped.
        if (getActivity() != null) {
            if (extraData instanceof ImageView) {
                ImageView img = (ImageView) extraData;
                if (image == null) {
                } else if (img.getTag() == null
                        || (remoteURL != null && remoteURL.equals(img.getTag()))) {
                    ZALog.d("downloadCallback, ok");

                    BitmapDrawable bd = new BitmapDrawable(getResources(), image);
                    img.setImageDrawable(bd);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
    }

    /**
     * Feeds the horizontal strip from AreaCms. Images with the "buffer_img::" marker come from
     * resources; others are downloaded with the holder's ImageView passed along, so
     * downloadCallback gets the view to fill.
     */
    class ActAreaAdapter extends RecyclerView.Adapter<ActAreaHolder> {
        private List<CMS.CMSItem> mdata;

        public void setData(CMS datas) {
            if (datas != null && datas.getContentList() != null)
                mdata = datas.getContentList();
        }

        @Override
        public ActAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hi_q_life, null);
            return new ActAreaHolder(view);
        }

        @Override
        public void onBindViewHolder(ActAreaHolder holder, final int position) {
            // Rows outside the list are left unfilled, but a click listener is still attached to
            // them below.
            if(mdata != null && position < mdata.size()) {
                CMS.CMSItem item = mdata.get(position);
                if (item != null) {
                    String imgUrl = item.getImgUrl();
                    if (!Utils.isEmpty(imgUrl) && imgUrl.contains("buffer_img::")) {
                        holder.imageView.setImageResource(item.bufferImageID);
                    } else {
                        startDownloadImage(item.getImgUrl(), holder.imageView, ZAFindFragment.this);
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mdata != null) {
                        CMS.CMSItem cmsItem = mdata.get(position);
                        if (cmsItem != null) {
                            String url = cmsItem.getGoToUrl();
                            if (!Utils.isEmpty(url)) {
                                //拦截进入zai模块需要上传的代码。需要传入URL地址
                                if(url.contains("walk.insurer.example") || url.contains("zaapp://zai.bububao")){
                                    EventManager.getInstance().setCustomPoint("eventid:A_" + cmsItem.getMaterialId());
                                    gotoWalk();
                                    return;
                                }
                                JumpManager.getInstance(getActivity()).setFragment(ZAFindFragment.this).jump(cmsItem).commit();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData has been given a CMS with a content list.
            return mdata == null ? 0 : mdata.size();
        }
    }

    class ActAreaHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ActAreaHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.hi_q_life_image);
        }
    }

    private void gotoWalk() {
        // A joined walk (isJoin "1") opens its target URL in the web view with a log tag;
        // otherwise, including when no walk info has arrived, ZouLuActivity is started through
        // startLoginTransferActivity.
        if (bububaoData != null && bububaoData.getIsJoin().equals("1")) {
            Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
            intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, bububaoData.getGoToUrl());
            intent.putExtra("LOG_WEBVIEW", "bububao");
            getActivity().startActivity(intent);
        } else {
            // goto bububao
            Intent zouluIntent = new Intent();
            zouluIntent.setClass(getContext(), ZouLuActivity.class);
            startLoginTransferActivity(zouluIntent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The action bar is shown again whenever the fragment becomes visible after being hidden.
        if (!hidden) {
            showActionBar(true);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1001, the channel and encrypted device id are read again and commentAPP
        // is sent for the current task; it is skipped if either is null or there is no task. Its
        // success answer refreshes task info in eventCallback.
        if (requestCode == 1001) {
            channel = Utils.getAppChannel(getActivity());
            String encrptDeviceID = PackageUtil.getEncrptDeviceID();
            if (encrptDeviceID != null && channel != null && pointTaskDTO != null) {
                getModuleDataServiceMgrVersion200().commentAPP(pointTaskDTO.getTaskCode(), encrptDeviceID, channel);
            }
        }
    }
}
