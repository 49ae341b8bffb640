/*
 * Shows a flash-sale screen: a list header with the current and the next sale item, a countdown to
 * the current item's start and remind-me buttons, above a paged list of further sale items.
 * requestFirstPages fires two requests, and eventCallback routes their replies: one kind goes to
 * onKillInfoResult, which fills the header, and the other to onListResult, which appends a page to
 * goodsList. goodsList is the same list object the KillProductListAdapter reads, so rows appear
 * when the list is appended to and the adapter is notified. Scrolling to the footer asks for the
 * next page, guarded by hasMorePage and loadingMore. The countdown is cancelled in onStop and
 * rebuilt from the current item's start time in onStart.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.PageInfo;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

import com.za.util.StringChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that owns both the header views and the paged list; it also receives image downloads
 * for the two header banners through downloadCallback.
 */
@LogPageName(name = "KillProductListFragment")
public class KillProductListFragment extends FragmentBaseAll implements View.OnClickListener,
        ImageManager.ImageDownloadCallback {

    /**
     * Message code that the local handler answers by refreshing the list adapter.
     */
    private static final int MSG_REFRESH_LIST = 10000;

    private RelativeLayout networkErrorView;
    private ZAListView listView;
    /**
     * Created in initView and read by the scroll listener, by onListResult and by the handler, so
     * all of these assume the view has been created.
     */
    private KillProductListAdapter adapter;
    /**
     * Handed to the adapter by reference in initView, so this list is the adapter's data, not a
     * copy of it; clearing or appending here changes what the list shows after the next notify.
     */
    private List<GoodDetail> goodsList = new ArrayList<GoodDetail>();

    /**
     * The item currently on sale or about to start. It is filled from element 0 of the kill-info
     * reply and is read by the click handlers and by onStart to rebuild the countdown.
     */
    private GoodDetail nowGood;
    /**
     * The following item, taken from element 1 of the kill-info reply. Clicks on it are ignored
     * unless it exists and isValid.
     */
    private GoodDetail nextGood;

    private ImageView nowBgImage;
    private View nextContainer;
    private View nowRemindView;
    private ImageView nextBgImage;
    private TextView nextPrice;
    private TextView nextOldPrice;
    private TextView oldPriceDeleteLine;
    private TextView nextNum;
    private ImageView nextBtnIcon;
    private View nextRemindBtn;
    private TextView nextBtnText;
    private TextView nowBtnText;
    private ImageView nowBtnIcon;

    private View counterPanel;
    private TextView hourView;
    private TextView minView;
    private TextView secView;
    /**
     * Only one timer is kept; startCountDown cancels the previous one before replacing it, so two
     * timers never write to the same three views.
     */
    private CountDownTimer countDownTimer;

    private View headerView;

    /**
     * Local copy of whether the user asked to be reminded of nowGood. It is seeded from isRemind
     * == 1 and flipped on each successful toggle click, and it chooses whether the next click
     * sends "1" (set) or "2" (cancel).
     */
    private boolean nowRemindFlag = false;
    private boolean nextRemindFlag = false;
    private View loadMoreFooter;
    /**
     * 1-based page number of the last page requested. The scroll listener increments it, and it is
     * decremented again if that request fails.
     */
    private int currentPage = 1;
    private int pageSize = 0;
    /**
     * True only while the last accepted PageInfo reported getMorePage() == 1.
     */
    private boolean hasMorePage = false;
    /**
     * Set when a next-page request is sent and cleared on any reply from the list request, so only
     * one page request is outstanding at a time.
     */
    private boolean loadingMore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Left action-bar slot with a single back icon; tapping it finishes the hosting activity
        // rather than popping a back stack.
        ActionBarPanel.BasePanelAdapter leftPanelAdapter
                = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanelAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        getActivity().finish();

                    }

                });

        setActionBarTitle(this.getResources().getString(
                R.string.title_activity_kill_product_list));
    }

    /**
     * Feeds the cached first page of the list through the normal onListResult path, so it is only
     * appended when currentPage is still 1.
     */
    private void showCachedFirstPage() {
        List<Object> goodList = (List<Object>) AppGlobals.dataCache
                .get(AppGlobals.CACHE_GROUP, AppGlobals.KEY_KILL_PRODUCT_LIST);
        onListResult(goodList);
        List<Object> killGoode = (List<Object>) AppGlobals.dataCache
                .get(AppGlobals.CACHE_GROUP, AppGlobals.KEY_KILL_PRODUCT_INFO);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A re-created view starts over from page 1 with an empty list, so rows from an earlier
        // view are not shown twice once the first page arrives again.
        if (goodsList != null) {
            goodsList.clear();
            currentPage = 1;
        }
        requestFirstPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_kill_product_list, null,
                false);
        initView(inflater, view);
        return view;
    }

    private void initView(LayoutInflater inflater, View view) {
        listView = (ZAListView) view.findViewById(R.id.kp_container);
        // Header and footer are added before setAdapter, which older ListView implementations
        // require. Because of this, list positions are shifted: 0 is the header, 1..n are the
        // goods, and n+1 is the footer.
        loadMoreFooter = inflater.inflate(R.layout.loadmore_footer, null);
        listView.addFooterView(loadMoreFooter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads more only when the list stops scrolling with the footer as the last
                // visible row. lastVisibleIndex equals adapter.getCount() exactly in that case.
                AppLog.debug("initView onScrollStateChanged" + adapter.getCount() + "/////" + adapter.getCount() + "////" + lastVisibleIndex);
                if (lastVisibleIndex == adapter.getCount()) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadMoreFooter.setVisibility(View.VISIBLE);
                        AppLog.debug("initView onScrollStateChanged");
                        // With more pages, the page counter is advanced and the next page is
                        // requested in size 10. loadingMore blocks a second request until
                        // eventCallback clears it. With no more pages, the footer is taken out of
                        // the list for good.
                        if (hasMorePage) {
                            if (!loadingMore) {
                                loadingMore = true;
                                currentPage++;
                                getModuleDataServiceMgrNative().getOldKillProductList(String.valueOf(currentPage),
                                        "10");
                            }
                            loadMoreFooter.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreFooter.setVisibility(View.GONE);
                            listView.removeFooterView(loadMoreFooter);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One less than the last visible position, which removes the footer from the
                // count. Example: with 10 goods, the footer is at position 11; for
                // firstVisibleItem 5 and visibleItemCount 7, this gives 5 + 7 - 2 = 10, equal to
                // the adapter count, so the scroll listener loads more.
                lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
            }
        });

        // The header holds both the current-item panel and the next-item container; it is hidden
        // or shown as a whole by the kill-info result and by failures.
        headerView = inflater.inflate(R.layout.item_kproduct_next, null,
                false);
        nextContainer = headerView.findViewById(R.id.item_kproduct_next);

        initGoodViews(headerView);
        listView.addHeaderView(headerView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new KillProductListAdapter(getActivity());
        listView.setOnItemClickListener(adapter);
        listView.setAdapter(adapter);
        adapter.setData(goodsList);
        networkErrorView = (RelativeLayout) view
                .findViewById(R.id.kp_net_work_error);
        networkErrorView.setOnClickListener(this);
    }

    /**
     * Looks up every header child that onKillInfoResult and onClick later update, and registers
     * this fragment as the click listener for both banners and both remind buttons.
     */
    private void initGoodViews(View headerView) {
        counterPanel = headerView.findViewById(R.id.counter_pannel);

        nowBgImage = (ImageView) headerView.findViewById(R.id.kp_now_bg);
        nowRemindView = headerView.findViewById(R.id.kp_remind_me);
        nowBtnIcon = (ImageView) headerView
                .findViewById(R.id.kp_now_btn_icon);

        nowBgImage.setOnClickListener(this);
        nowRemindView.setOnClickListener(this);

        nowBtnText = (TextView) headerView.findViewById(R.id.kp_now_btn_txt);
        nextBgImage = (ImageView) headerView.findViewById(R.id.kp_next_bg);
        nextBgImage.setOnClickListener(this);
        nextPrice = (TextView) headerView.findViewById(R.id.kp_next_price);
        nextOldPrice = (TextView) headerView
                .findViewById(R.id.kp_next_old_price);
        oldPriceDeleteLine = (TextView) headerView
                .findViewById(R.id.old_price_delete_line);

        // setFlags replaces every paint flag, so strike-through is added to the existing flags.
        nextOldPrice.getPaint().setFlags(nextOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置图形删除线
        oldPriceDeleteLine
                .getPaint()
                .setFlags(oldPriceDeleteLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        nextNum = (TextView) headerView.findViewById(R.id.kp_next_num);

        nextBtnText = (TextView) headerView.findViewById(R.id.next_btn_text);
        nextBtnIcon = (ImageView) headerView.findViewById(R.id.next_btn_icon);
        nextRemindBtn = headerView.findViewById(R.id.next_remind_btn);
        nextRemindBtn.setOnClickListener(this);
        hourView = (TextView) headerView.findViewById(R.id.hour_view);
        minView = (TextView) headerView.findViewById(R.id.min_view);
        secView = (TextView) headerView.findViewById(R.id.sec_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels the timer, so it is rebuilt here from the absolute start time instead of
        // being resumed. Example: if startTime is 90 s ahead when the screen comes back, a 90 000
        // ms countdown starts; if the start has passed, the digits are set to zero. Nothing runs
        // before the first kill-info result creates a timer.
        if (countDownTimer != null && nowGood != null) {
            long time = nowGood.startTime - System.currentTimeMillis();
            if (time > 0) {
                startCountDown(time);
            } else {
                hourView.setText("00");
                minView.setText("00");
                secView.setText("00");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops ticks from updating views while the fragment is not visible.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Both requests ask for page 1 with size 10. Their replies arrive separately through
     * eventCallback, and each reply hides the progress indicator.
     */
    private void requestFirstPages() {

        showProgress(true);
        getModuleDataServiceMgrNative().getPreKillProductList("1", "10");

        showProgress(true);
        getModuleDataServiceMgrNative().getOldKillProductList("1", "10");

        networkErrorView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        // Remind toggle for the current item. The code sends "1" to set a reminder and "2" to
        // cancel it, updates the button look before the request result is known, and then flips
        // the local flag. A user who is not logged in, or a missing nowGood, leads to the login
        // screen instead.
        if (id == R.id.kp_remind_me) {

            if (nowGood != null) {
                if (getServiceDataMgr().isUserLogined()) {

                    if (nowRemindFlag) {
                        nowBtnIcon.setVisibility(View.VISIBLE);
                        nowRemindView
                                .setBackgroundResource(R.drawable.circle_remind_btn);
                        nowBtnText.setText(R.string.remind_me);
                        getModuleDataServiceMgrNative().remindMe(nowGood.seckillId,
                                "2");
                        Toast.makeText(getActivity(), "取消提醒成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        nowBtnIcon.setVisibility(View.GONE);
                        nowRemindView
                                .setBackgroundResource(R.drawable.circle_remind_btn);
                        nowBtnText.setText(R.string.cancel_remind_me);
                        getModuleDataServiceMgrNative().remindMe(nowGood.seckillId,
                                "1");
                        Toast.makeText(getActivity(), "已设置，当开抢之前3分钟会推送消息",
                                Toast.LENGTH_SHORT).show();
                    }

                    nowRemindFlag = !nowRemindFlag;

                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), UserOtpLoginActivity.class);
                    this.startActivity(intent);
                }

            } else {
                intent = new Intent();
                intent.setClass(getActivity(), UserOtpLoginActivity.class);
                this.startActivity(intent);
            }
        } else if (id == R.id.next_remind_btn) {
            // Same toggle for the next item, but it does nothing unless nextGood exists and
            // isValid, and it leaves the button background alone.
            if (nextGood != null && nextGood.isValid()) {
                if (getServiceDataMgr().isUserLogined()) {
                    if (nextRemindFlag) {
                        nextBtnIcon.setVisibility(View.VISIBLE);
                        nextBtnText.setText(R.string.remind_me);
                        getModuleDataServiceMgrNative().remindMe(nextGood.seckillId,
                                "2");
                        Toast.makeText(getActivity(), "取消提醒成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        nextBtnIcon.setVisibility(View.GONE);
                        nextBtnText.setText(R.string.cancel_remind_me);
                        getModuleDataServiceMgrNative().remindMe(nextGood.seckillId,
                                "1");
                        Toast.makeText(getActivity(), "已设置，当开抢之前3分钟会推送消息",
                                Toast.LENGTH_SHORT).show();
                    }

                    nextRemindFlag = !nextRemindFlag;

                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), UserOtpLoginActivity.class);
                    this.startActivity(intent);
                }
            }
        } else if (id == R.id.kp_now_bg) {
            // Both banners open the detail screen keyed by seckillId under "KEY_SECKILLID", the
            // same extra the list rows use.
            if (nowGood != null) {
                intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", nowGood.seckillId);
                startActivity(intent);
            }

        } else if (id == R.id.kp_next_bg) {
            if (nextGood != null && nextGood.isValid()) {
                intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", nextGood.seckillId);
                startActivity(intent);
            }
        } else if (id == R.id.kp_net_work_error) {
            // Tapping the error view resets paging state and the shown rows before asking for page
            // 1 again; without resetting currentPage, onListResult would reject the new page 1.
            goodsList.clear();
            currentPage = 1;
            loadingMore = false;
            adapter.notifyDataSetChanged();
            requestFirstPages();
        }
    }

    /**
     * Maps the color string from the kill-info PageInfo to the clock icon drawn on the remind
     * button. Colors not found here leave the button's text color and icon unchanged.
     */
    private HashMap<String, Integer> colorIconMap = new HashMap<String, Integer>() {
        {
            put("#1cc2ed", R.drawable.icon_clock_01);
            put("#000000", R.drawable.icon_clock_02);
            put("#000000", R.drawable.icon_clock_02);
            put("#1cb4ed", R.drawable.icon_clock_03);
            put("#ff8800", R.drawable.icon_clock_04);
            put("#618aee", R.drawable.icon_clock_05);
            put("#9d816c", R.drawable.icon_clock_06);
        }
    };

    /**
     * Expects arg[0] to be a list of at least two GoodDetail entries (current, then next) and
     * arg[1] to be a PageInfo. The reply is cached only when both entries are non-null, and a
     * later failed request checks that cache to decide whether to show the error view.
     */
    private void onKillInfoResult(List<Object> arg) {
        if (arg != null && arg.size() > 1) {
            List<GoodDetail> goodlist = (List<GoodDetail>) arg.get(0);
            this.nowGood = goodlist.get(0);
            this.nextGood = goodlist.get(1);
            PageInfo info = (PageInfo) arg.get(1);
            headerView.setVisibility(View.VISIBLE);
            if (nowGood != null && nextGood != null) {
                AppGlobals.dataCache.put(AppGlobals.CACHE_GROUP,
                        AppGlobals.KEY_KILL_PRODUCT_INFO, arg);
                listView.setVisibility(View.VISIBLE);
                if (nowGood != null && nowGood.isValid()) {
                    nowRemindFlag = nowGood.isRemind == 1;
                    String color = info.getColor();
                    AppLog.debug("eventCallBack" + color);
                    startDownloadImage(nowGood.seckillImgUrl, nowBgImage,
                            this);

                    // Milliseconds until the sale starts. A positive value means the sale is
                    // upcoming: the countdown and remind button are shown. Zero or less means the
                    // sale has started or ended.
                    long now = System.currentTimeMillis();
                    long time = nowGood.startTime - now;
                    if (time > 0) {
                        AppLog.debug("trace mark +++++++++++++++++++++1");
                        nowRemindView.setVisibility(View.VISIBLE);
                        counterPanel.setVisibility(View.VISIBLE);
                        nowRemindView.setClickable(true);
                        // An empty color falls back to black, which is present in colorIconMap, so
                        // the icon and text color are still set.
                        if (StringUtils.isEmpty(color)) {
                            color = "#000000";
                        }
                        if (colorIconMap.containsKey(color)) {

                            nowBtnText.setTextColor(Color.parseColor(color));
                            nowBtnIcon.setImageResource(colorIconMap
                                    .get(color));
                        }
                        if (nowRemindFlag) {
                            nowBtnIcon.setVisibility(View.GONE);
                            nowBtnText.setTextColor(Color.parseColor(color));
                            nowBtnText.setText(R.string.cancel_remind_me);
                            nowRemindView
                                    .setBackgroundResource(R.drawable.circle_remind_btn);
                        } else {
                            nowRemindView
                                    .setBackgroundResource(R.drawable.circle_remind_btn);
                            nowBtnIcon.setVisibility(View.VISIBLE);
                            nowBtnText.setText(R.string.remind_me);
                        }
                        counterPanel.setVisibility(View.VISIBLE);
                        startCountDown(time);
                        counterPanel.setVisibility(View.VISIBLE);

                        // 少于3分钟的不能提醒
                        if (time < 60 * 1000 * 3) {
                            // Under 3 minutes, which is 180 000 ms, the button is turned into a
                            // non-clickable "kill now" label. For example, time = 120 000 takes
                            // this path while the countdown keeps running.
                            AppLog.debug("trace mark +++++++++++++++++++++3");
                            nowRemindView.setEnabled(false);
                            nowRemindView.setOnClickListener(null);
                            nowRemindView.setFocusable(false);
                            nowRemindView.setClickable(false);
                            nowRemindView.setAlpha(1.0F);
                            nowRemindView
                                    .setBackgroundResource(R.drawable.circle_kill_begain);
                            nowBtnIcon.setVisibility(View.GONE);
                            nowBtnText.setBackgroundResource(android.R.color.transparent);
                            nowBtnText.setTextColor(getResources().getColor(
                                    R.color.color_black));
                            nowBtnText.setText(R.string.kill_now);
                        }
                    } else {
                        nowRemindView.setVisibility(View.VISIBLE);
                        nowRemindView.setOnClickListener(null);
                        nowRemindView.setClickable(false);
                        hourView.setText("00");
                        minView.setText("00");
                        secView.setText("00");
                        nowBtnIcon.setVisibility(View.GONE);
                        counterPanel.setVisibility(View.INVISIBLE);
                        // After the start, a status of 1 shows the sale as over; any other status
                        // shows the non-clickable "kill now" label. Both cases leave the counter
                        // panel invisible.
                        if (nowGood.getStatus() == 1) {
                            nowBtnText.setText(R.string.activity_over);
                            nowBtnText
                                    .setBackgroundResource(R.drawable.circle_remind_btn);
                            nowBtnText.setGravity(Gravity.CENTER);
                            nowBtnText.setAlpha(0.8f);
                            nowBtnText.setTextColor(getResources().getColor(R.color.item_text_color));
                        } else {
                            AppLog.debug("trace mark +++++++++++++++++++++4");
                            nowRemindView
                                    .setBackgroundResource(R.drawable.circle_kill_begain);
                            nowRemindView.setAlpha(1.0F);
                            nowBtnText.setText(R.string.kill_now);
                            nowBtnText
                                    .setTextColor(getResources()
                                            .getColorStateList(
                                                    R.color.color_black));
                        }

                    }
                }
                // The next item's panel is shown only when it is valid and has a non-empty
                // seckillId; otherwise the whole next container is hidden.
                if (nextGood != null && nextGood.isValid()) {
                    if (!StringChecker.isEmpty(nextGood.seckillId)) {
                        nextRemindFlag = nextGood.isRemind == 1;
                        AppLog.debug("ImageUrl" + nextGood.seckillImgUrl);
                        startDownloadImage(nextGood.seckillImgUrl, nextBgImage,
                                this);
                        if (nextGood.isRemind != 1) {
                            nextBtnIcon.setVisibility(View.VISIBLE);
                            nextBtnText.setText(R.string.remind_me);
                        } else {
                            nextBtnIcon.setVisibility(View.GONE);
                            nextBtnText.setText(R.string.cancel_remind_me);
                        }
                        nextPrice.setText(nextGood.seckillPrice);
                        nextOldPrice.setText(nextGood.oldPrice);
                        nextNum.setText(String.valueOf(nextGood.count));
                        nextContainer.setVisibility(View.VISIBLE);
                    } else {
                        nextContainer.setVisibility(View.GONE);
                    }
                } else {
                    nextContainer.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Written by onScroll and read by onScrollStateChanged.
     */
    int lastVisibleIndex;

    /**
     * Accepts a two-element reply of [goods, PageInfo]. Goods are appended only when the reply's
     * page equals currentPage, so a reply for another page is dropped. Example: after scrolling,
     * currentPage is 3, so a late page-2 reply is not added. Page 1 is cached for
     * showCachedFirstPage.
     */
    private void onListResult(List<Object> listResult) {
        if (listResult != null && listResult.size() == 2) {
            PageInfo info = (PageInfo) listResult.get(1);
            List<GoodDetail> goods = (List<GoodDetail>) listResult.get(0);
            if (currentPage == info.getCurrentPage()) {

                goodsList.addAll(goods);
                currentPage = info.getCurrentPage();
                hasMorePage = info.getMorePage() == 1 ? true : false;
                pageSize = info.getPageSize();

                if (currentPage == 1) {
                    AppGlobals.dataCache.put(AppGlobals.CACHE_GROUP,
                            AppGlobals.KEY_KILL_PRODUCT_LIST, listResult);
                }

            }
            // The adapter is notified whenever the reply carries goods, even if they were not
            // appended.
            if (goods != null && goods.size() > 0) {
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public boolean eventCallback(int requestId, Object reference,
                                 int resultCode, String desc, Object result) {
        AppLog.debug("ProductCenter" + resultCode + "/" + desc);
        // Replies with id 2011 go to the paged list and those with 2002 to the header. Both hide
        // the progress indicator first and return the base class's result.
        if (requestId == 2011) {
            showProgress(false);
            if (resultCode == 0) {
                networkErrorView.setVisibility(View.GONE);
                onListResult((List<Object>) result);
            } else {
                // On a failed next-page request, the page counter goes back one, so the next
                // scroll to the footer asks for the same page again.
                if (loadingMore) {
                    currentPage--;
                }
                showResultInfo(desc);
            }
            // Cleared after success or failure so the scroll listener can issue the next request.
            loadingMore = false;
        } else if (requestId == 2002) {
            showProgress(false);
            AppLog.debug("eventCallBack-----");
            if (resultCode == 0) {
                networkErrorView.setVisibility(View.GONE);
                onKillInfoResult((List<Object>) result);
            } else {
                List<Object> killGoode = (List<Object>) AppGlobals.dataCache
                        .get(AppGlobals.CACHE_GROUP,
                                AppGlobals.KEY_KILL_PRODUCT_INFO);
                // The error view replaces the header and list only if no usable kill-info reply
                // was cached; otherwise the screen keeps showing what it already has and just
                // shows the message.
                if (killGoode == null || killGoode.size() <= 1) {
                    headerView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                showResultInfo(desc);
            }
        }
        return super.eventCallback(requestId, reference, resultCode, desc,
                result);
    }

    /**
     * Lets code on another thread request a list refresh; the adapter itself is only notified
     * inside handleMessage.
     */
    private void postRefreshMessage() {
        Message msg = new Message();
        msg.what = MSG_REFRESH_LIST;
        handler.sendMessage(msg);
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns null when the uri is empty or ImageManager holds no bitmap for it, and the caller
     * then shows a placeholder and starts a download.
     */
    private Drawable getCachedDrawable(String uri) {
        Drawable drawable = null;
        if (!StringUtils.isEmpty(uri)) {
            Bitmap bitmap = ImageManager.getInstance().getBitmap(uri);
            if (bitmap != null) {
                drawable = new BitmapDrawable(bitmap);
            }
        }
        return drawable;
    }

    /**
     * Adapter over the fragment's goodsList. It also handles row clicks and row image downloads,
     * and it needs the header offset of one position when mapping a click to a good.
     */
    public class KillProductListAdapter extends BaseAdapter implements
            AdapterView.OnItemClickListener, ImageManager.ImageDownloadCallback {

        private LayoutInflater inflater;
        private Resources resources;
        private List<GoodDetail> goods;
        private ImageManager imageManager;
        private Activity activity;

        /**
         * Initialises the shared ImageManager with the activity before any row asks it for
         * bitmaps.
         */
        public KillProductListAdapter(Activity activity) {
            super();
            this.activity = activity;
            resources = activity.getResources();
            inflater = LayoutInflater.from(activity);
            imageManager = ImageManager.getInstance();
            imageManager.init(activity);
        }

        public void setData(List<GoodDetail> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            // An unset list counts as zero rows, which the scroll listener's footer check relies
            // on.
            return goods != null ? goods.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return goods != null ? goods.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (goods == null) {
                return null;
            }

            ViewHolder holder = null;

            // New rows get their views looked up once and stored in a ViewHolder tag; recycled
            // rows reuse that holder.
            if (v == null) {
                v = inflater.inflate(R.layout.item_kproduct_center, null);
                holder = new ViewHolder();
                holder.logoImage = (ImageView) v.findViewById(R.id.kp_logo);
                holder.priceText = (TextView) v.findViewById(R.id.kp_price);
                holder.deleteLineText = (TextView) v
                        .findViewById(R.id.old_price_delete_line);
                holder.originalPriceText = (TextView) v.findViewById(R.id.kporign_price);
                holder.killTimestampText = (TextView) v.findViewById(R.id.kill_timestamp);
                holder.killTimeText = (TextView) v.findViewById(R.id.kill_time);
                holder.deleteLineText.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 设置图形删除线
                holder.originalPriceText.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG); // 设置图形删除线
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (position < goods.size() + 1) {
                GoodDetail good = goods.get(position);
                if (good != null) {
                    // The URL is stored on the ImageView so that downloadCallback can tell whether
                    // a recycled row still shows this good when its image arrives.
                    holder.logoImage.setTag(good.seckillImgUrl);
                    holder.priceText.setText(good.seckillPrice);
                    holder.originalPriceText.setText(good.oldPrice);
                    holder.killTimestampText.setText(good.times);
                    holder.killTimeText.setText(good.formatDateTime);
                    Drawable drawable = getCachedDrawable(good.seckillImgUrl);
                    if (drawable != null) {
                        holder.logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        holder.logoImage.setImageDrawable(drawable);
                    } else {
                        // Placeholder is centered while the real image is fetched, and the loaded
                        // bitmap is stretched with FIT_XY.
                        holder.logoImage.setScaleType(ImageView.ScaleType.CENTER);
                        holder.logoImage.setImageResource(R.drawable.img_unload_default);
                        startDownloadImage(good.seckillImgUrl, holder.logoImage, this);
                    }
                } else {
                    holder.logoImage.setScaleType(ImageView.ScaleType.CENTER);
                    holder.logoImage.setImageResource(R.drawable.img_unload_default);
                }
            }
            return v;
        }

        @Override
        public void downloadCallback(String url, boolean result, Bitmap bitmap,
                                     Object param) {
            if (result) {
                ImageView v = (ImageView) param;
                // Drops the bitmap if the row has since been bound to a different URL.
                if (url == null || !url.equals(v.getTag())) {
                    return;
                }
                v.setScaleType(ImageView.ScaleType.FIT_XY);
                v.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            AppLog.debug("onItemClick" + position);
            GoodDetail good;
            // headerCount holds the number of goods. Position 0 is the header and positions above
            // the goods count are the footer, so only 1..n map to goods[position - 1]. Example:
            // with 10 goods, position 3 opens goods[2], and position 11, the footer, does nothing.
            int headerCount = goods.size();
            if (headerCount > 0) {
                if (position < headerCount + 1 && position > 0) {
                    good = goods.get(position - 1);
                    if (good != null) {
                        Intent intent = new Intent(getActivity(),
                                GoodDetailActivity.class);
                        intent.putExtra("KEY_SECKILLID", good.seckillId);
                        startActivity(intent);
                    }
                }
            }

        }

        public class ViewHolder {
            public TextView priceText;
            public TextView deleteLineText;
            public TextView originalPriceText;
            public ImageView logoImage;
            public TextView killTimeText;
            public TextView killTimestampText;
        }
    }

    /**
     * Counts whole seconds down from time / 1000, decrementing before each display and formatting
     * hours, minutes and seconds as two digits. Example: time = 3 725 000 ms gives 3725 s, and
     * after one decrement the display reads 01:02:04. Hours are not capped at 24.
     */
    private void startCountDown(final long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            // Instance fields of the timer, so the count is kept across ticks rather than derived
            // from millisUntilFinished.
            long remainSecond = time / 1000;
            long hour = remainSecond / 3600;
            long min = remainSecond % 3600 / 60;
            long sec = (remainSecond % 3600) % 60;

            @Override
            public void onTick(long millisUntilFinished) {
                remainSecond--;
                hour = remainSecond / 3600;
                min = remainSecond % 3600 / 60;
                sec = (remainSecond % 3600) % 60;
                hourView.setText(String.format("%02d", hour));
                minView.setText(String.format("%02d", min));
                secView.setText(String.format("%02d", sec));
            }

            @Override
            public void onFinish() {
                // Forces zeros when the timer ends, whatever the last tick displayed.
                hourView.setText("00");
                minView.setText("00");
                secView.setText("00");
            }
        }.start();
    }

    /**
     * Routes a finished download by the identity of param: the two banner ImageViews get their
     * bitmap; any other param is ignored here, as row images go through the adapter's own
     * callback.
     */
    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap,
                                 Object param) {
        if (success) {
            if (param == nowBgImage) {

                nowBgImage.setImageBitmap(bitmap);

            } else if (param == nextBgImage) {
                nextBgImage.setImageBitmap(bitmap);
                AppLog.debug("getNextImage" + url);
            } else if (adapter != null) {
            }

        } else {
            AppLog.debug("GetImageError");
        }
    }

}
