/*
 * A fragment shows a screen of timed sale items. Its header holds the current session's countdown
 * and reminder button and the next session's price card. Below it is a paged list of past items
 * that loads more as the user scrolls. loadData sends two requests, and their results come back
 * through eventCallback as event 2002 (current and next session) and event 2011 (a page of past
 * items). These are parsed into the header views and the shared oldProduct list, and cached in
 * ZaDataCache so an earlier result can stand in when a request fails. Paging state, the reminder
 * flags and a single CountDownTimer are shared by the scroll listener, the click handler and the
 * lifecycle callbacks.
 */
package com.minofen.insurance.module.version110.fragment;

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

import com.tencent.open.utils.Util;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.PageInfo;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.policy.list.ui.detail.ZAListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener for the header buttons and the error view. It is also the
 * image callback for the two header pictures, while list rows use the adapter's callback.
 */
@LogPageName(name = "KillProductListFragment")
public class KillProductListFragment extends FragmentBaseVersion110 implements
        View.OnClickListener, ImageManager.ImageDownloadCallback {

    /**
     * Message code that mHandler recognises as a request to refresh the list adapter.
     */
    private static final int UPDATE_UI = 10000;

    /**
     * Header row holding both the current-session and next-session parts; initPreKillProductList
     * shows it when session data arrives, and a failed 2002 with no cache hides it.
     */
    private View headerPart;
    /**
     * Load-more footer, removed from the list once the server reports no further pages.
     */
    private View footView;

    // 列表区
    private ZAListView pcContainer;

    /**
     * Adapter bound to the same oldProduct list instance, so items appended there appear after
     * notifyDataSetChanged without calling setData again.
     */
    private KillProductAdapter productAdapter;

    /**
     * Accumulates every page of past items received so far; it is cleared and currentPage reset to
     * 1 together whenever a fresh load starts.
     */
    private List<GoodDetail> oldProduct = new ArrayList<GoodDetail>();

    // 秒杀现状
    private GoodDetail nowKP;
    /**
     * Both items come from positions 0 and 1 of the 2002 result and stay null until that result
     * arrives, which the click handlers check before using them.
     */
    private GoodDetail nextKP;

    private RelativeLayout errorView;
    private TextView hourView;
    private TextView minView;
    private TextView secView;
    private View counterPanel;

    private ImageView nowKPBG;
    private TextView nowBtnTxt;
    private ImageView nowBtnIcon;
    private View remindme;
    private View nextRemindBtn;
    private ImageView nextKPBG;
    private TextView nextKPPrice;
    private ImageView nextRemindBtnIcon;
    private TextView nextBtnText;
    private TextView nextKPOriPrice;
    private TextView oldPriceDeleteLine;
    private View nextKillPart;

    private TextView nextKPNum;

    /**
     * Local mirrors of whether a reminder is set; they are seeded from isRemind on each 2002
     * result and flipped on each button press.
     */
    private boolean bNowRemindme = false;
    private boolean bNextRemindme = false;

    // 当前页
    private int currentPage = 1;
    // 每页显示的数量
    private int pageSize = 0;

    // 是否有下一页
    private boolean morePage = false;

    /**
     * Index that the scroll listener compares with the adapter count to detect that the bottom of
     * the list has been reached.
     */
    int lastItem;
    /**
     * At most one timer runs; startCounter cancels any previous one before creating the next.
     */
    private CountDownTimer countDownTimer;

    // 不同颜色按钮对应的不同图标
    private HashMap<String, Integer> colorPairs = new HashMap<String, Integer>() {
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
     * Runs on the thread that created the fragment, so a background thread can refresh the list
     * through updateUI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATE_UI:
                productAdapter.notifyDataSetChanged();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 设置ActionBar显示
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The left action bar panel has one back icon, and pressing it finishes the host activity.
        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon),
                null);
        setActionBarPanel(leftPanel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        getActivity().finish();
                    }
                });
        setActionBarTitle(getResources().getString(
                R.string.title_activity_kill_product_list));
    }

    /**
     * Restores the cached first page of past items into the list.
     */
    private void loadCacheData() {
        // 读取上次缓存的数据
        List<Object> data = (List<Object>) ZaDataCache.instance
                .getCacheData(ZaDataCache.ALL_USER_COMMON_DATA,
                        ZaDataCache.SECKILL_OLD_PRODUCT);
        initOldKillProductList(data);
        data = (List<Object>) ZaDataCache.instance
                .getCacheData(ZaDataCache.ALL_USER_COMMON_DATA,
                        ZaDataCache.SECKILL_PRE_PRODUCT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view must not keep rows from a previous view, so the list and page counter
        // are reset before loading again.
        if (oldProduct != null) {
            oldProduct.clear();
            currentPage = 1;
        }
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated without a parent and without attaching; the fragment manager adds
        // the returned view itself.
        View contentView = inflater.inflate(
                R.layout.fragment_kill_product_list, null, false);
        initView(inflater, contentView);
        return contentView;
    }

    private void initView(LayoutInflater inflater, View contentView) {
        pcContainer = (ZAListView) contentView.findViewById(R.id.kp_container);

        // The footer is added before setAdapter, so it sits after the adapter's rows from the
        // first layout.
        footView = inflater.inflate(R.layout.loadmore_footer, null);
        pcContainer.addFooterView(footView);
        pcContainer.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ZALog.d("initView onScrollStateChanged"
                        + productAdapter.getCount() + "/////"
                        + productAdapter.getCount() + "////" + lastItem);
                // The bottom is reached when the footer becomes the last visible row while
                // scrolling has stopped. If the server said more pages exist, the next page of 10
                // is requested and currentPage moves ahead now; otherwise the footer is removed
                // for good.
                if (lastItem == productAdapter.getCount()
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    footView.setVisibility(View.VISIBLE);
                    ZALog.d("initView onScrollStateChanged");
                    if (morePage) {
                        // The page number is advanced before the reply arrives. A failed 2011
                        // steps it back, and initOldKillProductList only accepts a reply whose
                        // page number matches it.
                        currentPage += 1;
                        getModuleDataServiceMgr().getOldKillProductList(
                                String.valueOf(currentPage), "10");
                        footView.setVisibility(View.VISIBLE);
                    } else {
                        footView.setVisibility(View.GONE);
                        pcContainer.removeFooterView(footView);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // The subtraction removes the header and footer rows. For example, with 8 adapter
                // items the list has 10 rows, and when the footer is on screen first+visible is
                // 10, so lastItem becomes 8 and equals getCount.
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });

        headerPart = inflater.inflate(R.layout.item_kproduct_next, null, false);
        nextKillPart = headerPart.findViewById(R.id.item_kproduct_next);
        initHead(headerPart);
        // Because of the header, list positions are shifted by one against adapter positions,
        // which onItemClick corrects for.
        pcContainer.addHeaderView(headerPart);
        pcContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        productAdapter = new KillProductAdapter(getActivity());
        // The adapter also handles item clicks, so the click position still includes the header
        // offset.
        pcContainer.setOnItemClickListener(productAdapter);
        pcContainer.setAdapter(productAdapter);
        productAdapter.setData(oldProduct);
        // 无网络错误

        errorView = (RelativeLayout) contentView
                .findViewById(R.id.kp_net_work_error);
        errorView.setOnClickListener(this);
    }

    private void initHead(View headerView) {

        // Looks up every header view once and wires the three tappable parts (current image,
        // current reminder, next image, next reminder) to onClick.
        counterPanel = headerView.findViewById(R.id.counter_pannel);
        nowKPBG = (ImageView) headerView.findViewById(R.id.kp_now_bg);
        remindme = headerView.findViewById(R.id.kp_remind_me);
        nowBtnIcon = (ImageView) headerView.findViewById(R.id.kp_now_btn_icon);
        nowKPBG.setOnClickListener(this);
        remindme.setOnClickListener(this);
        nowBtnTxt = (TextView) headerView.findViewById(R.id.kp_now_btn_txt);
        nextKPBG = (ImageView) headerView.findViewById(R.id.kp_next_bg);
        nextKPBG.setOnClickListener(this);
        nextKPPrice = (TextView) headerView.findViewById(R.id.kp_next_price);
        nextKPOriPrice = (TextView) headerView
                .findViewById(R.id.kp_next_old_price);
        oldPriceDeleteLine = (TextView)headerView.findViewById(R.id.old_price_delete_line);
        // Paint.setFlags replaces every flag on the paint, so strike-through is added to the
        // existing flags.
        nextKPOriPrice.getPaint().setFlags(nextKPOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceDeleteLine.getPaint().setFlags(oldPriceDeleteLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nextKPNum = (TextView) headerView.findViewById(R.id.kp_next_num);
        nextBtnText = (TextView) headerView.findViewById(R.id.next_btn_text);
        nextRemindBtnIcon = (ImageView) headerView
                .findViewById(R.id.next_btn_icon);
        nextRemindBtn = headerView.findViewById(R.id.next_remind_btn);
        nextRemindBtn.setOnClickListener(this);
        hourView = (TextView) headerView.findViewById(R.id.hour_view);
        minView = (TextView) headerView.findViewById(R.id.min_view);
        secView = (TextView) headerView.findViewById(R.id.sec_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZALog.d("onResume");
        if (nowKP != null && countDownTimer != null) {
            // The remaining time is computed again from the clock rather than kept from before, so
            // time spent paused is not counted twice; a start time already past gives 0 and the
            // timer finishes at once. A counter only restarts if one was created earlier.
            startCounter(Math.max(0, nowKP.startTime - System.currentTimeMillis()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown while the fragment is not visible. It restarts in onResume or when
        // new 2002 data reaches startCounter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void loadData() {
        // Two requests are sent, one for the current and next session and one for page 1 of past
        // items, each 10 long. Each reply hides the progress indicator in eventCallback.
        showProgress(true);
        getModuleDataServiceMgr().getPreKillProductList("1", "10");
        showProgress(true);
        getModuleDataServiceMgr().getOldKillProductList("1", "10");
        // The error view is hidden up front and is shown again only if the 2002 request fails with
        // no usable cache.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
        // If the user is logged in, each press alternates between setting and cancelling the
        // reminder for the current session. Code "1" sets it and "2" cancels it, and the button
        // text, icon and toast change at once without waiting for a reply. With no session loaded,
        // or with no login, the login screen opens instead.
        case R.id.kp_remind_me:
            if (nowKP != null) {
                if (getServiceDataMgr().isUserLogined()) {
                    if (bNowRemindme) {
                        nowBtnIcon.setVisibility(View.VISIBLE);
                        remindme
                                .setBackgroundResource(R.drawable.circle_remind_btn);
                        nowBtnTxt.setText(R.string.remind_me);
                        getModuleDataServiceMgr().remindMe(nowKP.seckillId,
                                "2");
                        Toast.makeText(getActivity(), "取消提醒成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        nowBtnIcon.setVisibility(View.GONE);
                        remindme
                                .setBackgroundResource(R.drawable.circle_remind_btn);
                        nowBtnTxt.setText(R.string.cancel_remind_me);
                        getModuleDataServiceMgr().remindMe(nowKP.seckillId,
                                "1");
                        Toast.makeText(getActivity(), "已设置，当开抢之前3分钟会推送消息",
                                Toast.LENGTH_SHORT).show();
                    }
                    // The flag flips after the request is sent, so the next press sends the
                    // opposite code.
                    bNowRemindme = !bNowRemindme;
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), UserOtpLoginActivity.class);
                    startActivity(intent);
                }
            } else {
                intent = new Intent();
                intent.setClass(getActivity(), UserOtpLoginActivity.class);
                startActivity(intent);
            }
            break;
        // The same toggle as above, for the next session. It is ignored entirely unless the next
        // item is present and passes isValid.
        case R.id.next_remind_btn:
            if (nextKP != null && nextKP.isValid()) {
                if (getServiceDataMgr().isUserLogined()) {
                    if (bNextRemindme) {
                        nextRemindBtnIcon.setVisibility(View.VISIBLE);
                        nextBtnText.setText(R.string.remind_me);
                        getModuleDataServiceMgr().remindMe(nextKP.seckillId,
                                "2");
                        Toast.makeText(getActivity(), "取消提醒成功",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        nextRemindBtnIcon.setVisibility(View.GONE);
                        nextBtnText.setText(R.string.cancel_remind_me);
                        getModuleDataServiceMgr().remindMe(nextKP.seckillId,
                                "1");
                        Toast.makeText(getActivity(), "已设置，当开抢之前3分钟会推送消息",
                                Toast.LENGTH_SHORT).show();
                    }
                    bNextRemindme = !bNextRemindme;
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), UserOtpLoginActivity.class);
                    startActivity(intent);
                }
            }
            break;
        // Tapping either header image opens the detail screen keyed by that session's seckillId.
        case R.id.kp_now_bg:
            if (nowKP != null) {
                intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", nowKP.seckillId);
                startActivity(intent);
            }
            break;
        case R.id.kp_next_bg:
            if (nextKP != null && nextKP.isValid()) {
                intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", nextKP.seckillId);
                startActivity(intent);
            }
            break;
        // Retry from the error view clears the list on screen before reloading, so old rows do not
        // stay visible while the new pages load.
        case R.id.kp_net_work_error:
            oldProduct.clear();
            currentPage = 1;
            productAdapter.notifyDataSetChanged();
            loadData();
            break;
        default:
            break;
        }
    }

    /**
     * Expects data[0] to be a list of at least two items (current and next session) and data[1] to
     * be a PageInfo. A list of one or zero entries is ignored, leaving the header as it was.
     */
    private void initPreKillProductList(List<Object> data) {
        if (data != null && data.size() > 1) {
            List<GoodDetail> preGoods = (List<GoodDetail>) data.get(0);
            nowKP = preGoods.get(0);
            nextKP = preGoods.get(1);
            PageInfo pageInfo = (PageInfo) data.get(1);
            headerPart.setVisibility(View.VISIBLE);
            // Only a result with both sessions present is cached; a failed 2002 later reads this
            // cache to decide whether to show the error view.
            if (nowKP != null && nextKP != null) {
                // 缓存数据
                ZaDataCache.instance.saveCacheData(
                        ZaDataCache.ALL_USER_COMMON_DATA,
                        ZaDataCache.SECKILL_PRE_PRODUCT, data);

                pcContainer.setVisibility(View.VISIBLE);
                if (nowKP != null && nowKP.isValid()) {
                    // The server's isRemind value 1 means a reminder is already set; any other
                    // value counts as not set.
                    bNowRemindme = (nowKP.isRemind == 1) ? true : false;
                    String color = pageInfo.getColor();
                    ZALog.d("eventCallBack" + color);
                    startDownloadImage(nowKP.seckillImgUrl, nowKPBG, this);
                    final long remainTime = nowKP.startTime
                            - System.currentTimeMillis();
                    // A start time still in the future shows the countdown and the reminder
                    // button. A time already reached shows zeros and either an ended label or a
                    // start label, depending on getStatus.
                    if (remainTime > 0) {
                        // 倒计时
                        ZALog.d("trace mark +++++++++++++++++++++1");
                        remindme.setVisibility(View.VISIBLE);
                        counterPanel.setVisibility(View.VISIBLE);
                        remindme.setClickable(true);

                        // A missing colour from PageInfo falls back to black. The button text and
                        // clock icon are recoloured only for colours listed in colorPairs; other
                        // colours keep the layout's defaults.
                        if (Utils.isEmpty(color)) {
                            color = "#000000";
                        }
                        if (colorPairs.containsKey(color)) {
                            nowBtnTxt.setTextColor(Color.parseColor(color));
                            nowBtnIcon.setImageResource(colorPairs.get(color));
                        }
                        if (bNowRemindme) {
                            nowBtnIcon.setVisibility(View.GONE);
                            nowBtnTxt.setTextColor(Color.parseColor(color));
                            nowBtnTxt.setText(R.string.cancel_remind_me);
                            remindme
                                    .setBackgroundResource(R.drawable.circle_remind_btn);

                        } else {
                            remindme
                            .setBackgroundResource(R.drawable.circle_remind_btn);
                            nowBtnIcon.setVisibility(View.VISIBLE);
                            nowBtnTxt.setText(R.string.remind_me);
                        }

                        counterPanel.setVisibility(View.VISIBLE);
                        startCounter(remainTime);
                        counterPanel.setVisibility(View.VISIBLE);
                        // Within 3 minutes of the start (180000 ms) the reminder can no longer be
                        // toggled, matching the toast's promise of a push 3 minutes before. The
                        // button is disabled and shows the start label; for example, a remainTime
                        // of 150000 passes, while 200000 keeps the toggle active.
                        if (remainTime < 1000 * 60 * 3) {
                            ZALog.d("trace mark +++++++++++++++++++++3");
                            remindme.setEnabled(false);
                            // Removing the listener as well as disabling the view stops onClick
                            // from running for this button, even if a later result would have made
                            // it active again.
                            remindme.setOnClickListener(null);
                            remindme.setFocusable(false);
                            remindme.setClickable(false);
                            remindme.setAlpha(1.0f);
                            remindme.setBackgroundResource(R.drawable.circle_kill_begain);
                            nowBtnIcon.setVisibility(View.GONE);
                            nowBtnTxt
                                    .setBackgroundResource(android.R.color.transparent);
                            nowBtnTxt.setTextColor(getResources().getColor(
                                    R.color.color_black));

                            nowBtnTxt.setText(R.string.kill_now);
                        }
                    } else {
                        remindme.setVisibility(View.VISIBLE);
                        remindme.setOnClickListener(null);
                        remindme.setClickable(false);
                        hourView.setText("00");
                        minView.setText("00");
                        secView.setText("00");
                        nowBtnIcon.setVisibility(View.GONE);
                        counterPanel.setVisibility(View.INVISIBLE);
                        // Status 1 marks a finished session. Any other status with a start time
                        // already passed is shown as under way.
                        if (nowKP.getStatus() == 1) {
                            nowBtnTxt.setText(R.string.activity_over);
                            nowBtnTxt
                                    .setBackgroundResource(R.drawable.circle_remind_btn);

                            nowBtnTxt.setGravity(Gravity.CENTER);
                            nowBtnTxt.setAlpha(0.8f);
                            nowBtnTxt.setTextColor(getResources().getColor(
                                    R.color.item_text_color));
                        } else {
                            ZALog.d("trace mark +++++++++++++++++++++4");
                            remindme.setBackgroundResource(R.drawable.circle_kill_begain);
                            remindme.setAlpha(1.0f);
                            nowBtnTxt.setText(R.string.kill_now);
                            nowBtnTxt.setTextColor(getResources()
                                    .getColorStateList(R.color.color_black));
                        }

                    }
                }
                // 下一场
                if (nextKP != null && nextKP.isValid()) {

                    // A valid next item with an empty seckillId still hides the next-session card.
                    if (!Util.isEmpty(nextKP.seckillId)) {
                        bNextRemindme = (nextKP.isRemind == 1) ? true : false;
                        ZALog.d("ImageUrl"
                                + nextKP.seckillImgUrl);
                        startDownloadImage(nextKP.seckillImgUrl, nextKPBG, this);
                        // The button starts in the state the server reports, and the next press
                        // toggles it from there through bNextRemindme.
                        if (nextKP.isRemind != 1) {
                            nextRemindBtnIcon.setVisibility(View.VISIBLE);
                            nextBtnText.setText(R.string.remind_me);
                        } else {
                            nextRemindBtnIcon.setVisibility(View.GONE);
                            nextBtnText.setText(R.string.cancel_remind_me);
                        }

                        nextKPPrice.setText(nextKP.seckillPrice);
                        nextKPOriPrice.setText(nextKP.oldPrice);
                        nextKPNum.setText(String.valueOf(nextKP.count));
                        nextKillPart.setVisibility(View.VISIBLE);
                    } else {
                        nextKillPart.setVisibility(View.GONE);
                    }
                } else {
                    nextKillPart.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Expects exactly two entries, a list of items and then a PageInfo. A reply whose page number
     * differs from currentPage (for example a late reply after a reset to page 1) is not appended,
     * which keeps pages from being duplicated or reordered.
     */
    private void initOldKillProductList(List<Object> data) {
        if (data != null && data.size() == 2) {
            PageInfo pageInfo = (PageInfo) data.get(1);
            List<GoodDetail> prodList = (List<GoodDetail>) data.get(0);
            if (currentPage == pageInfo.getCurrentPage()) {
                oldProduct.addAll(prodList);
                currentPage = pageInfo.getCurrentPage();
                // Only a morePage value of 1 lets the scroll listener request another page.
                morePage = (pageInfo.getMorePage() == 1) ? true : false;
                pageSize = pageInfo.getPageSize();
                // Only the first page is cached, since loadCacheData restores a list that starts
                // from page 1.
                if (currentPage == 1) {
                    // 缓存数据
                    ZaDataCache.instance.saveCacheData(
                            ZaDataCache.ALL_USER_COMMON_DATA,
                            ZaDataCache.SECKILL_OLD_PRODUCT, data);
                }

            }
            // The list is refreshed whenever the reply has items, even if they were not appended.
            if (prodList != null && prodList.size() > 0)
                productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag,
            int resultCode, String resultMessage, Object data) {
        // Handles only events 2011 and 2002 here; every event, handled or not, is passed on to the
        // base class.
        ZALog.d("ProductCenter" + resultCode + "/"
                + resultMessage);
        // 2011: 往期秒杀列表
        if (eventID == 2011) {
            showProgress(false);
            if (resultCode == 0) {
                // 成功 更新数据
                errorView.setVisibility(View.GONE);
                initOldKillProductList((List<Object>) data);
            } else {
                // 错误处理
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                showResultInfo(resultMessage);
            }

        // 2002: 当前场次与下一场次
        } else if (eventID == 2002) {
            showProgress(false);
            ZALog.d("eventCallBack-----");
            if (resultCode == 0) {
                // 更新数据
                errorView.setVisibility(View.GONE);
                initPreKillProductList((List<Object>) data);
            } else {
                // 读取上次缓存的数据
                List<Object> cacheData = (List<Object>) ZaDataCache.instance
                        .getCacheData(ZaDataCache.ALL_USER_COMMON_DATA,
                                ZaDataCache.SECKILL_PRE_PRODUCT);
                // A cache entry of two or more elements counts as usable, and then the header and
                // list are left as they are. Without one, the list area is swapped for the retry
                // view.
                if (cacheData == null || cacheData.size() <= 1) {
                    headerPart.setVisibility(View.GONE);
                    pcContainer.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
                showResultInfo(resultMessage);
            }
        }
        return super.eventCallback(eventID, eventTag,
                resultCode, resultMessage, data);
    }

    /**
     * Posts the refresh through mHandler, so notifyDataSetChanged runs on the handler's thread
     * whatever thread calls this.
     */
    private void updateUI() {
        Message message = new Message();
        message.what = UPDATE_UI;
        mHandler.sendMessage(message);
    }

    /**
     * Tells the two header images apart by comparing the userData reference passed to
     * startDownloadImage. Any other target is left for the adapter's own callback, and a failed
     * download only logs.
     */
    @Override
    public void downloadCallback(String imageUrl, boolean success, Bitmap image,
            Object userData) {
        if (success) {
            if (userData == nowKPBG) {
                nowKPBG.setImageBitmap(image);
            } else if (userData == nextKPBG) {
                nextKPBG.setImageBitmap(image);
                ZALog.d("getNextImage" + imageUrl);
            } else if (productAdapter != null) {
            }
        } else {
            ZALog.d("GetImageError");
        }
    }

    /**
     * List rows are kept in a KillProduct holder stored as the row's tag, so recycled rows skip
     * the findViewById calls.
     */
    public class KillProductAdapter extends BaseAdapter implements
            AdapterView.OnItemClickListener, ImageManager.ImageDownloadCallback {

        private LayoutInflater layoutInflater;

        private List<GoodDetail> mdata;
        private Activity mActivity;
        private Resources mResources;
        private ImageManager imageManger;

        /**
         * Initialises the shared ImageManager with the activity before any row asks it for a
         * cached bitmap.
         */
        public KillProductAdapter(Activity activity) {
            mActivity = activity;
            mResources = mActivity.getResources();
            layoutInflater = LayoutInflater.from(mActivity);
            imageManger = ImageManager.getInstance();
            imageManger.init(activity);
        }

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * show after notifyDataSetChanged.
         */
        public void setData(List<GoodDetail> data) {
            mdata = data;
        }

        @Override
        public int getCount() {
            return mdata != null ? mdata.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            GoodDetail item = null;
            item = mdata != null ? mdata.get(position) : null;
            return item;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns null when no data list is set; getCount is 0 then, so the list does not ask
            // for rows.
            View view = null;
            KillProduct product = null;
            if (mdata != null) {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(
                            R.layout.item_kproduct_center, null);
                    product = new KillProduct();
                    product.kpImage = (ImageView) convertView
                            .findViewById(R.id.kp_logo);
                    product.kpPrice = (TextView) convertView
                            .findViewById(R.id.kp_price);
                    product.kpOldPriceMark = (TextView)convertView.findViewById(R.id.old_price_delete_line);
                    product.kpOldPrice = (TextView)convertView.findViewById(R.id.kporign_price);
                    product.kpTimeStamp = (TextView)convertView.findViewById(R.id.kill_timestamp);
                    product.kpTime = (TextView) convertView
                            .findViewById(R.id.kill_time);
                    product.kpOldPriceMark.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    product.kpOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    convertView.setTag(product);
                } else {
                    product = (KillProduct) convertView.getTag();
                }
                if (position < mdata.size() + 1) {
                    GoodDetail p = mdata.get(position);
                    if (p != null) {
                        // The image view is tagged with its URL, so a download that finishes after
                        // the row has been recycled for another item can be recognised and
                        // dropped.
                        product.kpImage.setTag(p.seckillImgUrl);
                        product.kpPrice.setText(p.seckillPrice);
                        product.kpOldPrice.setText(p.oldPrice);
                        product.kpTimeStamp.setText(p.times);
                        product.kpTime.setText(p.formatDateTime);
                        // A bitmap already in cache is shown stretched at once. Otherwise a
                        // centred placeholder is shown and a download started, with this adapter
                        // as the callback.
                        Drawable d = getDrawableFromCache(p.seckillImgUrl);
                        if (d != null) {
                            product.kpImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            product.kpImage.setImageDrawable(d);
                        } else {
                            product.kpImage.setScaleType(ImageView.ScaleType.CENTER);
                            product.kpImage.setImageResource(R.drawable.img_unload_default);
                            startDownloadImage(p.seckillImgUrl,
                                    product.kpImage, this);
                        }
                    } else {
                        product.kpImage.setScaleType(ImageView.ScaleType.CENTER);
                        product.kpImage.setImageResource(R.drawable.img_unload_default);
                    }
                }
                view = convertView;
            }
            return view;
        }

        @Override
        public void downloadCallback(String imageUrl, boolean success,
                Bitmap image, Object userData) {
            if (success) {
                ImageView kpImage = (ImageView) userData;
                // The bitmap is applied only if the view's tag still equals the URL that was
                // downloaded. For example, a row tagged with URL A and rebound to URL B ignores
                // A's late result.
                if (imageUrl != null && imageUrl.equals(kpImage.getTag())) {
                    kpImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    kpImage.setImageBitmap(image);
                }
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            ZALog.d("onItemClick" + position);
            // Position 0 is the header and position size+1 is the footer. Only positions 1 to size
            // are items and map to index position-1; for example, with 5 items, tapping position 3
            // opens the item at index 2.
            int size = mdata.size();
            // 第0项是列表头部
            if (size > 0 && position < size + 1 && position > 0) {
                GoodDetail info = mdata.get(position - 1);
                if (info != null) {
                    Intent intent = new Intent(getActivity(),
                            GoodDetailActivity.class);
                    intent.putExtra("KEY_SECKILLID", info.seckillId);
                    startActivity(intent);
                }
            }
        }

        public class KillProduct {
            public ImageView kpImage;
            public TextView kpPrice;
            public TextView kpOldPriceMark;
            public TextView kpOldPrice;
            public TextView kpTimeStamp;
            public TextView kpTime;

        }
    }

    /**
     * Returns null for an empty URL or when ImageManager has no bitmap for it, and getView then
     * falls back to the placeholder and a download.
     */
    private Drawable getDrawableFromCache(String url) {
        Drawable drawable = null;
        if (!Utils.isEmpty(url)) {
            Bitmap bitmap = ImageManager.getInstance().getBitmap(url);
            if (bitmap != null) {
                drawable = new BitmapDrawable(bitmap);
            }
        }
        return drawable;
    }


    /**
     * The timer ticks each second and counts down its own seconds value rather than reading
     * millisUntilFinished. For example, 3725000 ms gives 3725 seconds, and the first tick shows
     * 3724 as 01:02:04 (3724/3600 = 1, 124/60 = 2, 124%60 = 4).
     */
    private void startCounter(final long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Each call cancels and replaces the previous timer. This keeps more than one timer from
        // writing the same text views, and it lets onStop cancel whichever timer is current.
        countDownTimer = new CountDownTimer(millis, 1000) {

            long totalSeconds = millis / 1000;
            long hour = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = (totalSeconds % 3600) % 60;

            @Override
            public void onTick(long millisUntilFinished) {
                totalSeconds -= 1;
                hour = totalSeconds / 3600;
                minutes = (totalSeconds % 3600) / 60;
                seconds = (totalSeconds % 3600) % 60;
                hourView.setText(String.format("%02d", hour));
                minView.setText(String.format("%02d", minutes));
                secView.setText(String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                hourView.setText("00");
                minView.setText("00");
                secView.setText("00");
            }
        };
        countDownTimer.start();

    }
}
