/*
 * Drives the car-insurance home screen. On each resume, on pull-to-refresh and on a network-error
 * retry, it fires seven presenter requests, each tagged with a topic code, and onDataBack routes
 * each reply by that code to one section updater. Codes 0, 2, 3, 5 and 6 carry CMS content for the
 * service cards, news list, auto-scrolling pager, link ticker and store block, and code 4 carries
 * the user's vehicle, policy and weather info. The isRequesting flag is raised before the requests
 * and lowered only when code 4 answers or reports no data; while it is up, card clicks are
 * ignored. Date helpers turn registration and policy dates into day counts measured from today's
 * midnight.
 */
package com.minofen.policy.insurance.carinsurance.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.base.views.recyclerview.NoScrollLinearLayoutManager;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.insurance.carinsurance.adapter.CarInsurance_MidPagerAdapter;
import com.minofen.policy.insurance.carinsurance.adapter.CarInsurance_ZiXunAdapter;
import com.minofen.policy.insurance.carinsurance.data.CarInsurance;
import com.minofen.policy.insurance.carinsurance.presenter.CarInsurancePresenter;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.LooperTextView;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 汽车保险入口
 */
public class CarInsuranceActivity extends ActivityBase implements DataCallback {

    /**
     * Route of this screen, handed to LoginManager.launchRouteWithCode when an add-car click comes
     * from a user who is not logged in.
     */
    public static final String ACTION_URI = "zaapp://zai.auto.insurance.v3.home";

    @BindView(R.id.list_zixun)
    RecyclerView mZiXunList;

    @BindView(R.id.text_zixun_title)
    TextView mZiXunTitle;

    @BindView(R.id.zixun_container)
    View mZixunContainer;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.mid_pager)
    InfiniteViewPager mMidPager;

    @BindView(R.id.midpage_container)
    View mMidPageContaienr;

    @BindView(R.id.bannerCcirclePageIndicator)
    CirclePageIndicator mMidIndicator;

    @BindView(R.id.city_text)
    TextView mTvCity;

    @BindView(R.id.weather_img)
    ImageView mIvWeather;

    @BindView(R.id.weather_text)
    TextView mTvWeather;

    @BindView(R.id.tv_plate)
    TextView mTvPlate;

    @BindView(R.id.tv_cartype)
    TextView mTvCarType;

    @BindView(R.id.tv_date_0)
    TextView mTvDate0;

    @BindView(R.id.tv_day_0)
    TextView mTvDay0;

    @BindView(R.id.tv_date_1)
    TextView mTvDate1;

    @BindView(R.id.tv_day_1)
    TextView mTvDay1;

    @BindView(R.id.tv_date_2)
    TextView mTvDate2;

    @BindView(R.id.refresher)
    MyPullDownRefreshLayout mRefresher;

    @BindView(R.id.carservice_size2_container)
    View mCarserviceSize2Container;

    @BindView(R.id.carservice_size2_text_1_top)
    TextView mCarserviceSize2Text1Top;

    @BindView(R.id.carservice_size2_text_1_bottom)
    TextView mCarserviceSize2Text1Bottom;

    @BindView(R.id.carservice_size2_text_2_top)
    TextView mCarserviceSize2Text2Top;

    @BindView(R.id.carservice_size2_text_2_bottom)
    TextView mCarserviceSize2Text2Bottom;

    @BindView(R.id.carservice_size2_img_1)
    SimpleDraweeView mCarserviceSize2Img1;

    @BindView(R.id.carservice_size2_img_2)
    SimpleDraweeView mCarserviceSize2Img2;

    @BindView(R.id.carservice_size2_container_1)
    View mCarserviceSize2Container1;

    @BindView(R.id.carservice_size2_container_2)
    View mCarserviceSize2Container2;

    @BindView(R.id.card_1)
    ViewGroup mCard1;

    @BindView(R.id.card_2)
    ViewGroup mCard2;

    @BindView(R.id.rl_action_bar)
    View mNetErrorTitle;

    @BindView(R.id.newWorkErrorView)
    View mNetErrorView;

    @BindView(R.id.looptext)
    LooperTextView mLooperText;

    @BindView(R.id.title)
    TextView mNetErrorTitleText;

    @BindView(R.id.linkbar_container)
    ViewGroup mLinkContainer;

    @BindView(R.id.text_recommend_title)
    TextView mRecommendTitle;

    @BindView(R.id.list_recommend)
    RecyclerView mRecommendList;
    @BindView(R.id.recommend_contaienr)
    View mRecommendContaienr;

    @BindView(R.id.carservice_size3_container)
    View mCarserviceSize3Container;

    @BindView(R.id.carservice_size3_container_1)
    View mCarServiceSize3Container1;

    @BindView(R.id.carservice_size3_container_2)
    View mCarServiceSize3Container2;

    @BindView(R.id.carservice_size3_container_3)
    View mCarServiceSize3Container3;

    @BindView(R.id.carservice_size3_text_1)
    TextView mCarserviceSize3Text1;

    @BindView(R.id.carservice_size3_img_1)
    SimpleDraweeView mCarServiceSize3Img1;

    @BindView(R.id.carservice_size3_text_2)
    TextView mCarserviceSize3Text2;

    @BindView(R.id.carservice_size3_img_2)
    SimpleDraweeView mCarServiceSize3Img2;

    @BindView(R.id.carservice_size3_text_3)
    TextView mCarserviceSize3Text3;

    @BindView(R.id.carservice_size3__img_3)
    SimpleDraweeView mCarServiceSize3Img3;

    @BindView(R.id.carstore_container)
    ViewGroup carStoreTopContaienr;

    @BindView(R.id.text_carstore_title)
    TextView storeTitle;

    @BindView(R.id.store_top_img)
    SimpleDraweeView storeTopImg;

    @BindView(R.id.text_storetop)
    TextView storeTopTv;

    @BindView(R.id.storecontainer1)
    ViewGroup carStoreContaienr1;

    @BindView(R.id.carstore_img1)
    SimpleDraweeView storeImg1;

    @BindView(R.id.carstore_texttop_1)
    TextView storeToptv1;

    @BindView(R.id.carstore_textbottom_1)
    TextView storeBottomtv1;

    @BindView(R.id.storecontainer2)
    ViewGroup carStoreContaienr2;

    @BindView(R.id.carstore_img2)
    SimpleDraweeView storeImg2;

    @BindView(R.id.carstore_texttop_2)
    TextView storeToptv2;

    @BindView(R.id.carstore_textbottom_2)
    TextView storeBottomtv2;

    private CarInsurance_MidPagerAdapter mMidPagerAdapter;
    /**
     * Backing list given to mMidPagerAdapter in initMidPager; updateMidPager clears and refills
     * this same instance rather than replacing it.
     */
    private List<CMSItem> mMidPagerItems;
    /**
     * Holds the ActivityHelper built in initView; the network requests go through the inherited
     * presenter field instead.
     */
    private ActivityHelper mPresenter;
    private CarInsurance_ZiXunAdapter mZixunAdapter;
    /**
     * Backing list given to mZixunAdapter; updateZiXun refills it in place.
     */
    private List<CMSItem> mZixunItems;

    /**
     * Last HomeInfo delivered for topic 4, read by click to fill the bundles it launches with;
     * null until the first reply.
     */
    public CarInsurance.HomeInfo homeInfo;

    /**
     * Set by requestAllData and cleared only by a topic 4 reply through onDataBack or onNoData;
     * replies for other topics leave it set.
     */
    private boolean isRequesting;

    private void initZiXunList() {
        mZixunItems = new ArrayList<CMSItem>();
        mZixunAdapter = new CarInsurance_ZiXunAdapter(context, mZixunItems);
        // Vertical NoScrollLinearLayoutManager for a list that sits inside the page's
        // NestedScrollView.
        mZiXunList.setLayoutManager(new NoScrollLinearLayoutManager(context, NoScrollLinearLayoutManager.VERTICAL, false));
        mZiXunList.setAdapter(mZixunAdapter);
    }

    /*
     * 滚动到顶部
     */
    private void scrollToTop() {
        // Called after each section update so the page is shown from the top as sections fill in.
        mScrollView.scrollTo(0, 0);
    }

    private Date getToday() {
        // Midnight at the start of today in the default time zone, built from the Date
        // year/month/day fields so the time of day is dropped; it matches the midnight values
        // parseDate returns.
        return new Date(new Date().getYear(), new Date().getMonth(), new Date().getDate());
    }

    /**
     * 获取下次通知验车的时间
     *
     * @param date
     *            下次通知时间
     * @return 下次通知时间与今天的相差天数
     */
    private String getNextNotifyDate(Date date) {
        // Steps forward in two-year cycles until the date is not before the current instant;
        // because new Date() carries the time of day, a date equal to today's midnight still
        // counts as past and moves two years on.
        while (date.compareTo(new Date()) < 0) {
            date = new Date(date.getYear() + 2, date.getMonth(), date.getDate());
        }
        // A date exactly two years from today means the previous cycle date was today, so the
        // count goes to that earlier date plus one day, giving 1. Otherwise it is days until the
        // cycle date plus one: a date 10 days ahead gives 11.
        if (isDateYearsAgo(date, -2)) {
            return getDaysUntil(new Date(date.getYear() - 2, date.getMonth(), date.getDate() + 1)) + "";
        } else {
            return getDaysUntil(new Date(date.getYear(), date.getMonth(), date.getDate() + 1)) + "";
        }
    }

    /**
     * 得到距下次验车的天数
     */
    private String getNextRenewalDate(String dateTime) {
        Date renewalDate = parseDate(dateTime);
        // An unparseable registration date shows as empty text.
        if (renewalDate == null) {
            return "";
        }

        // Within the first six 365-day years, or on the exact sixth anniversary, the count goes to
        // the sixth anniversary plus one day. Past that, the sixth anniversary seeds the two-year
        // cycle in getNextNotifyDate. The Date constructor rolls an overflowing day into the next
        // month.
        if (getYearsSince(renewalDate) < 6 || isDateYearsAgo(renewalDate, 6)) {
            return getDaysUntil(new Date(renewalDate.getYear() + 6, renewalDate.getMonth(), renewalDate.getDate() + 1))
                    + "";
        }
        return getNextNotifyDate(new Date(renewalDate.getYear() + 6, renewalDate.getMonth(), renewalDate.getDate()));
    }

    /**
     * 设置banner title
     */
    private void setProgramTitle(TextView textView, CMSProgram cmsProgram) {
        // An empty title leaves the view's current text in place.
        if (!TextUtils.isEmpty(cmsProgram.title)) {
            textView.setText(cmsProgram.title);
        }
    }

    /**
     * 加载网络图片
     */
    private void loadImage(SimpleDraweeView view, String url) {
        // A null URL leaves the view's current image unchanged.
        if (url == null) {
            return;
        }
        ImageLoader.display(view, Uri.parse(url));
    }

    /**
     * 设置某个控件的点击事件
     */
    private void bindItemClick(View view, final List<CMSItem> items, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up at tap time from the list captured at bind time; each
                // updateServiceCards call replaces the listener with one bound to the new list.
                CMSItem item = items.get(position);
                new UrlRouter().open(CarInsuranceActivity.this, item.getGoToUrl());
            }
        });
    }

    private boolean isDateYearsAgo(Date date, int year) {
        // True only when the date falls on today's day and month and its year plus the offset
        // equals this year. An offset of 6 means exactly six years ago today, and -2 means exactly
        // two years from today.
        return date.getDate() == new Date().getDate() && date.getYear() + year == new Date().getYear()
                && date.getMonth() == new Date().getMonth();
    }

    /**
     * 更新中转页
     */
    private void updateMidPager(CMSProgram cmsProgram) {
        mMidPagerItems.clear();
        // cmsProgram itself must be non-null here, since it is dereferenced before showIfHasItems
        // checks it.
        if (cmsProgram.getMaterialVOList() != null) {
            mMidPagerItems.addAll(cmsProgram.getMaterialVOList());
        }
        mMidPagerAdapter.notifyDataSetChanged();
        // The pager container is hidden when the program has no items.
        showIfHasItems(cmsProgram, mMidPageContaienr);
        scrollToTop();
    }

    /**
     * 列表有值时显示view,否则隐藏
     */
    private void showIfHasItems(CMSProgram cmsProgram, View hideView) {
        // Hidden for a null program, a null list or an empty list; visible otherwise.
        hideView.setVisibility(
                cmsProgram == null || cmsProgram.getMaterialVOList() == null
                        || cmsProgram.getMaterialVOList().size() < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新服务卡
     */
    private void updateServiceCards(CMSProgram cmsProgram, boolean isInstall) {
        List<CMSItem> cmsItems = cmsProgram.getMaterialVOList();
        // Fewer than two items leaves both layouts and their listeners exactly as they were.
        if (cmsItems == null || cmsItems.size() < 2) {
            return;
        }
        // Exactly two items use the two-card layout with names and descriptions. Three or more use
        // the three-card layout with names only, and items past the third are ignored.
        if (cmsItems.size() == 2) {
            mCarserviceSize3Container.setVisibility(View.GONE);
            mCarserviceSize2Container.setVisibility(View.VISIBLE);
            mCarserviceSize2Text1Top.setText(cmsItems.get(0).getName());
            mCarserviceSize2Text1Bottom.setText(cmsItems.get(0).getDesc());
            mCarserviceSize2Text2Top.setText(cmsItems.get(1).getName());
            mCarserviceSize2Text2Bottom.setText(cmsItems.get(1).getDesc());
            loadImage(mCarserviceSize2Img1, cmsItems.get(0).getImgUrl());
            loadImage(mCarserviceSize2Img2, cmsItems.get(1).getImgUrl());
            bindItemClick(mCarserviceSize2Container1, cmsItems, 0);
            bindItemClick(mCarserviceSize2Container2, cmsItems, 1);
        } else {
            mCarserviceSize3Container.setVisibility(View.VISIBLE);
            mCarserviceSize2Container.setVisibility(View.GONE);
            mCarserviceSize3Text1.setText(cmsItems.get(0).getName());
            mCarserviceSize3Text2.setText(cmsItems.get(1).getName());
            mCarserviceSize3Text3.setText(cmsItems.get(2).getName());
            loadImage(mCarServiceSize3Img1, cmsItems.get(0).getImgUrl());
            loadImage(mCarServiceSize3Img2, cmsItems.get(1).getImgUrl());
            loadImage(mCarServiceSize3Img3, cmsItems.get(2).getImgUrl());
            bindItemClick(mCarServiceSize3Container1, cmsItems, 0);
            bindItemClick(mCarServiceSize3Container2, cmsItems, 1);
            bindItemClick(mCarServiceSize3Container3, cmsItems, 2);
        }
        scrollToTop();
    }

    /**
     * 更新添加车辆卡
     */
    @SuppressLint("SetTextI18n")
    private void updateHomeInfo(Object arg0) {
        // onDataBack passes the raw reply object, so any other type is ignored and nothing on
        // screen changes.
        if (!(arg0 instanceof CarInsurance.HomeInfo)) {
            return;
        }

        CarInsurance.HomeInfo info = (CarInsurance.HomeInfo) arg0;
        // Stored so that click can prefill the add-car and settings screens from the latest reply.
        homeInfo = info;
        // The vehicle card is only ever made visible here; a reply without vehicle info leaves it
        // in whatever state it had.
        if (info.vehicleInfo != null) {
            mCard2.setVisibility(View.VISIBLE);
            mTvPlate.setText(info.vehicleInfo.plateNumber);
            mTvCarType.setText(info.vehicleInfo.brand);
            mTvDate2.setText(getNextRenewalDate(info.vehicleInfo.registerDate));
        }

        // 更新保单剩余天数
        if (info.policyInfo != null) {
            // Both date fields get the same remaining-day count. Without a policy they turn
            // INVISIBLE, keeping their space, and the unit labels show a placeholder instead.
            mTvDate1.setVisibility(View.VISIBLE);
            mTvDate0.setVisibility(View.VISIBLE);
            mTvDate1.setText(getPolicyRemainingDays(info.policyInfo.effectiveDate));
            mTvDate0.setText(getPolicyRemainingDays(info.policyInfo.effectiveDate));
            mTvDay1.setText("天");
            mTvDay0.setText("天");
        } else {
            mTvDate0.setVisibility(View.INVISIBLE);
            mTvDate1.setVisibility(View.INVISIBLE);
            mTvDay1.setText("暂未设置");
            mTvDay0.setText("暂未设置");
        }

        // 更新天气
        if (info.vehicleWashInfo != null) {
            mTvWeather.setVisibility(View.VISIBLE);
            mTvWeather.setText(info.vehicleWashInfo.temperature + "℃ " + info.vehicleWashInfo.weather);
            if (info.vehicleWashInfo.city != null) {
                mTvCity.setText(info.vehicleWashInfo.city);
            }

            Drawable drawable = null;

            // Weather codes "0" to "4" pick a drawable; any other code leaves the previous icon in
            // place.
            switch (info.vehicleWashInfo.weatherCode) {
                case "0":
                    drawable = getResources().getDrawable(R.drawable.carimg_0);
                    break;
                case "1":
                    drawable = getResources().getDrawable(R.drawable.carimg_1);
                    break;
                case "2":
                    drawable = getResources().getDrawable(R.drawable.carimg_2);
                    break;
                case "3":
                    drawable = getResources().getDrawable(R.drawable.carimg_3);
                    break;
                case "4":
                    drawable = getResources().getDrawable(R.drawable.carimg_4);
                    break;
                default:
                    break;
            }

            if (drawable != null) {
                mIvWeather.setImageDrawable(drawable);
            }
        } else {
            // Without weather info only the text is hidden; the city and icon keep their earlier
            // values.
            mTvWeather.setVisibility(View.GONE);
        }
    }

    /**
     * @param date
     *            起始日期
     * @return 从该日期到今天经过的整年数
     */
    public int getYearsSince(Date date) {
        Date today = getToday();
        // Whole elapsed days divided by 365 with truncation, so leap days are ignored: 730 days
        // gives 2 and 729 gives 1. A future date gives zero or less.
        long timeToNow = today.getTime() - date.getTime();
        return (int) (timeToNow / (24 * 60 * 60 * 1000) / 365);
    }

    private int getDaysUntil(Date date) {
        // Integer day difference from today's midnight, truncated toward zero: tomorrow's midnight
        // gives 1 and yesterday's gives -1.
        return (int) ((date.getTime() - getToday().getTime()) / (24 * 60 * 60 * 1000));
    }

    @SuppressLint("SimpleDateFormat")
    private String getPolicyRemainingDays(String lastDate) {
        Date date = parseDate(lastDate);
        if (date == null) {
            // An unparseable effective date shows as zero days.
            return "0";
        } else {
            // Days left in a 365-day term counted from the effective date. Effective 100 days ago
            // gives -100 + 365 = 265. Effective 400 days ago gives -35, which is clamped to 0. A
            // future effective date yields more than 365.
            int days = (getDaysUntil(date) + 365) < 0 ? 0 : (getDaysUntil(date) + 365);
            return days + "";
        }
    }

    private Date parseDate(String time) {
        // A new formatter on each call. The parsed date is midnight in local time, and a
        // ParseException becomes null, which callers show as empty text or 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(time);
        } catch (ParseException e) {
        }
        return null;
    }

    private void updateEmpty(CMSProgram cmsProgram) {

    }

    /**
     * 更新 looper
     */
    private void updateLooper(CMSProgram cmsProgram) {
        // No items hides the whole link bar.
        if (cmsProgram.getMaterialVOList() == null || cmsProgram.getMaterialVOList().size() == 0) {
            mLinkContainer.setVisibility(View.GONE);
            return;
        }
        mLinkContainer.setVisibility(View.VISIBLE);
        mLooperText.setTextColor(Color.WHITE);
        mLooperText.setTipList(cmsProgram.getMaterialVOList());
        mLooperText.setOnClickPosition(new LooperTextView.OnPositionClickListener() {
            @Override
            public void onPositionClick(List<CMSItem> contents, int position) {
                // The ticker passes back its own item list and position, and the tapped item's URL
                // is opened.
                new UrlRouter().open(context, contents.get(position).getGoToUrl());
            }
        });
    }

    private void updateStore(CMSProgram cmsProgram) {
        final List<CMSItem> items = cmsProgram.getMaterialVOList();
        // The store block needs three items: the first feeds the top banner and the second and
        // third the two tiles. Extra items are ignored, and fewer than three hides the block.
        if (items == null || items.size() < 3) {
            carStoreTopContaienr.setVisibility(View.GONE);
            return;
        }

        carStoreTopContaienr.setVisibility(View.VISIBLE);

        storeTitle.setText(cmsProgram.getTitle());

        storeTopImg.setImageURI(items.get(0).getImgUrl());
        storeTopTv.setText(items.get(0).getName());

        storeImg1.setImageURI(items.get(1).getImgUrl());
        storeImg2.setImageURI(items.get(2).getImgUrl());
        storeToptv1.setText(items.get(1).getName());
        storeBottomtv1.setText(items.get(1).getDesc());
        storeToptv2.setText(items.get(2).getName());
        storeBottomtv2.setText(items.get(2).getDesc());

        // Each listener captures the final list, so a tap opens the URL from the reply that bound
        // it.
        storeTopImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new UrlRouter().open(CarInsuranceActivity.this, items.get(0).getGoToUrl());
            }
        });

        carStoreContaienr1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new UrlRouter().open(CarInsuranceActivity.this, items.get(1).getGoToUrl());
            }
        });
        carStoreContaienr2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new UrlRouter().open(CarInsuranceActivity.this, items.get(2).getGoToUrl());
            }
        });

    }

    private void clearState() {
    }

    /**
     * 加载所有网络请求
     */
    private void requestAllData() {
        // Raised before any request so taps stay blocked until the home info returns. Each call
        // carries the topic code that onDataBack later switches on, and topic 4 is the home-info
        // request.
        isRequesting = true;
        ((CarInsurancePresenter) presenter).requestCms(0, "service_car", this);
        ((CarInsurancePresenter) presenter).requestCms(6, "purchase_car", this);
        ((CarInsurancePresenter) presenter).requestCms(1, "policy_product_car", this);
        ((CarInsurancePresenter) presenter).requestCms(3, "activity_car", this);
        ((CarInsurancePresenter) presenter).requestCms(2, "knowledge_car", this);
        ((CarInsurancePresenter) presenter).requestCms(5, "car_hot_link", this);
        ((CarInsurancePresenter) presenter).requestHomeInfo(4, this);
    }

    private void initExtras() {
    }

    private void initRefresher() {
        // Pull-to-refresh is enabled by setting the layout's public flag directly.
        mRefresher.refreshEnabled = true;
        mRefresher.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {

            @Override
            public void onRefresh() {
                requestAllData();
                // finishRefresh runs right after the requests are issued, so the pull indicator
                // closes without waiting for any reply.
                mRefresher.finishRefresh();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
    }

    private void initMidPager() {
        mMidPagerItems = new ArrayList<CMSItem>();
        // The adapter gets the list instance that updateMidPager refills. The indicator is bound
        // after the adapter is set, and auto-scroll starts here, is restarted in onResume and is
        // stopped in onStop.
        mMidPagerAdapter = new CarInsurance_MidPagerAdapter(mMidPagerItems, context);
        mMidPager.setAdapter(mMidPagerAdapter);
        mMidIndicator.setViewPager(mMidPager);
        mMidPager.startAutoScroll();
    }

    @OnClick
    void click(View view) {
        // Taps are dropped until the topic 4 reply or its no-data report clears the flag.
        if (isRequesting) {
            return;
        }
        Bundle bundle = new Bundle();
        int id = view.getId();
        // All three views lead to the add-car screen.
        if (id == R.id.tv_addcar || id == R.id.card2_topcontainer || id == R.id.card1_check_container) {
            bundle = new Bundle();
            // A logged-out user is sent to login with an empty bundle instead.
            if (!UserManager.getInstance().isLogin()) {
                LoginManager.launchRouteWithCode(context, ACTION_URI, bundle, null, 67108864);
                return;
            }

            // An existing vehicle prefills the add-car screen and sets hasData; otherwise that
            // screen gets an empty bundle.
            if (homeInfo != null && homeInfo.vehicleInfo != null) {
                bundle.putString("plateNumber", homeInfo.vehicleInfo.plateNumber);
                bundle.putString("brand", homeInfo.vehicleInfo.brand);
                bundle.putString("engineNo", homeInfo.vehicleInfo.engineNo);
                bundle.putString("registerDate", homeInfo.vehicleInfo.registerDate);
                bundle.putString("vinNo", homeInfo.vehicleInfo.vinNo);
                bundle.putBoolean("hasData", true);
            }
            LoginManager.launchRoute(context, "zaapp://zai.car.addcar", bundle, null);
        } else if (id == R.id.card1_date_container) {
            bundle = new Bundle();
            // With no policy yet, the insurer list opens first (it leads on to the settings). A
            // locked policy makes this click do nothing.
            if (homeInfo == null || homeInfo.policyInfo == null) {
                LoginManager.launchRoute(context, "zaapp://zai.car.list", null, null);
                return;
            }
            // The lock is a string field and only the exact text "true" counts as locked.
            if ("true".equals(homeInfo.policyInfo.locked)) {
                return;
            }
            bundle.putBoolean("hasData", true);
            bundle.putString("companyName", homeInfo.policyInfo.insuranceCompany);
            bundle.putString("effctiveDate", homeInfo.policyInfo.effectiveDate);
            // the settings read these three; the insurer list reads none of them
            LoginManager.launchRoute(context, "zaapp://zai.car.setting", bundle, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carinsurance;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Sets the screen title through an ActivityHelper bound to this activity.
        mPresenter = (ActivityHelper) new ActivityHelper<>(this).setTitle("汽车");
        // Creates the refresher, the pager and the news list along with their backing lists, which
        // the section updaters later fill.
        initRefresher();
        initMidPager();
        initZiXunList();
        initExtras();
        scrollToTop();
    }

    @Override
    protected void initData() {
        clearState();
    }

    @Override
    public void onDataBack(int topicCode, Object arg0) {
        // Called on every reply, whatever its topic.
        hideLoading();
        // Every topic except 4 casts the reply to CMS and passes on its cmsProgram; topic 4 lowers
        // isRequesting before updating the home info.
        switch (topicCode) {
            case 0:
                updateServiceCards(((CMS) arg0).cmsProgram, true);
                break;
            case 1:
                updateEmpty(((CMS) arg0).cmsProgram);
                break;
            case 4:
                isRequesting = false;
                updateHomeInfo(arg0);
                break;
            case 5:
                updateLooper(((CMS) arg0).cmsProgram);
                break;
            case 3:
                updateMidPager(((CMS) arg0).cmsProgram);
                break;
            case 6:
                updateStore(((CMS) arg0).cmsProgram);
                break;
            case 2:
                updateZiXun(((CMS) arg0).cmsProgram);
                break;

            default:
                break;
        }

    }

    private void updateZiXun(CMSProgram cmsProgram) {
        // Refills the news list in place, sets its title, then shows or hides the section
        // depending on whether items arrived.
        List<CMSItem> items = cmsProgram.getMaterialVOList();
        mZixunItems.clear();
        if (items != null) {
            mZixunItems.addAll(items);
        }
        mZixunAdapter.notifyDataSetChanged();
        setProgramTitle(mZiXunTitle, cmsProgram);
        scrollToTop();
        showIfHasItems(cmsProgram, mZixunContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pager through its own release call once the activity is destroyed.
        if (mMidPager != null) {
            mMidPager.release();
        }
    }

    @OnClick
    void onGoBack(View v) {
        finish();
    }

    @OnClick
    void onNetError(View v) {
        // The network-error view retries every section at once.
        requestAllData();
    }

    @Override
    public void onNoData(int topicCode, ResponseBase response) {
        // Only the home-info topic clears the flag; the other sections keep their earlier content
        // when no data comes back.
        hideLoading();
        if (topicCode == 4) {
            isRequesting = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMidPager != null) {
            // Auto-scroll resumes and every section is requested again each time the screen
            // returns to the foreground.
            mMidPager.startAutoScroll();
        }
        requestAllData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMidPager != null) {
            // Auto-scroll is paused while the screen is not visible.
            mMidPager.stopAutoScroll();
        }
    }

    protected CarInsurancePresenter createPresenter() {
        // initPresenter delegates here, and requestAllData casts the inherited presenter to
        // CarInsurancePresenter, so an override must return that type.
        return new CarInsurancePresenter();
    }
}
