/*
 * Drives a home-screen fragment that shows a sliding carousel of recommended products, a
 * kill-product tile with a countdown to its start time, a bubuBao tile and a yiyuan image tile.
 * Lifecycle methods first draw cached data and then send service requests. The answers arrive in
 * eventCallback, which caches them and redraws the matching section. One Handler runs the carousel
 * autoplay: a play message flips to the next page and a continue message re-arms it after three
 * seconds, while the end of each flip animation posts an indicator message that moves the selected
 * dot to the shown page's tag. The carousel and scroll-view touch listeners share
 * interruptScrollEvent and isAdvertisementFlipped, so a horizontal swipe flips one page without
 * scrolling the screen.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.open.utils.Util;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.QuadrantAngel;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActivityBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.biz.StepDataManager;
import com.minofen.insurance.datatransaction.jsonbeans.EachStepInfo;
import com.minofen.insurance.datatransaction.jsonbeans.GoodDetail;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.datatransaction.jsonbeans.StepInfo;
import com.minofen.user.step.StepCounterService;
import com.minofen.insurance.ui.activity.GoodDetailActivity;
import com.minofen.insurance.ui.activity.KillProductListActivity;
import com.minofen.insurance.ui.activity.YiYuanProductActivity;
import com.minofen.insurance.ui.custom.ZAScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@LogPageName(name = "ZAMainThreeFragment")
public class ZAMainThreeFragment extends FragmentBaseVersion102 implements View.OnClickListener,
        ImageManager.ImageDownloadCallback {

    /**
     * Message codes for mHandler. They are only compared against msg.what, so their values just
     * need to differ from each other.
     */
    private static int UPDATE_ADVERTISEMENT_INDICATOR = 1001;
    private static int UPDATE_TIME_PLAY_ANIMATION = 1002;
    private static int UPDATE_TIME_CONTINUE = 1003;
    /**
     * Group key in ZaDataCache for the recommended products and the kill info. Unlike the bubuBao
     * entries, it is not keyed by the user's phone number.
     */
    private static final String COMMON_DATA = "common_data";

    private ZAScrollView zaScrollView;
    /**
     * True while a carousel swipe owns the current gesture. The scroll view's touch listener
     * returns this flag, so the page does not scroll under a horizontal swipe. It is cleared on
     * ACTION_UP, on a move outside the swipe angle, or on a fling.
     */
    private boolean interruptScrollEvent;

    private View quikClaimBt;
    private View policyBt;
    private ViewFlipper advertisements;
    private ImageView kpImage;
    private ImageView bububaoBtn;
    private Resources resources;

    private TextView hourView;
    private TextView minView;
    private TextView secView;

    private View netWorkTips;
    /**
     * Shared layout params for every indicator dot. Its horizontal margins are set once in
     * initLayout, before any dot is added.
     */
    private LinearLayout.LayoutParams indiatorParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private LinearLayout mainADCointainer;
    private View counterContainer;
    private ActivityBase activityBase;
    private GestureDetector advertisementGestureDetector = null;
    private GestureDetector zaScrollViewGestureDetector = null;

    private TextView moreAcitity;
    private GoodDetail killProduct;
    /**
     * Products backing the carousel. Page i of advertisements and dot i of indiator both belong to
     * element i, and onSingleTapUp relies on this when it reads a page's tag.
     */
    private List<Product> recommandProduct;
    /**
     * Filled from the cache in onResume or from a product list response. While it is null,
     * goToBubuBao shows a tip instead of opening a page.
     */
    private Product bubuBaoProduct = null;
    private String stepCnt = null;

    private Animation rightInAnim;
    private Animation rightOutAnim;
    private Animation leftInAnim;
    private Animation leftOutAnim;

    private CountDownTimer countDownTimer;
    private StepDataManager mStepBizService;
    /**
     * Set once a move has flipped a page during the current gesture, so later moves, the fling
     * handler and the tap handler do not act again. Each ACTION_DOWN resets it.
     */
    private boolean isAdvertisementFlipped = false;
    /**
     * Makes the first onResume after onCreate run its deferred reload with no delay.
     */
    boolean isFirtRunning = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZALog.d("zamain", "onCreate");
        recommandProduct = new ArrayList<Product>();
        // The hosting activity must extend ActivityBase. It is used later to start the carousel
        // image downloads.
        activityBase = (ActivityBase) getActivity();
        showActionBar(false);
        setStatusBarShowState(2);
        isFirtRunning = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before initLayout, which reads the dot margin dimension from it.
        resources = getResources();
        View v = inflater.inflate(R.layout.fragment_zamain_three, container, false);
        initLayout(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here, before any response can arrive, because initBuBuBao and the bubuBao
        // branches of eventCallback use it.
        mStepBizService = StepDataManager.getInstance(getActivity());
        // Fills the carousel from the cached list, so it is not empty while the request below is
        // pending.
        loadPreData();
        // Autoplay is scheduled only when there are two or more pages; with one page or none there
        // is nothing to flip to.
        if (advertisements.getChildCount() > 1) {
            mHandler.sendEmptyMessageDelayed(UPDATE_TIME_PLAY_ANIMATION, 3000);
        }
        // Each showProgress(true) here is undone by the matching showProgress(false) in
        // eventCallback.
        showProgress(true);
        getModuleDataServiceMgr().getRecommendProducts();

        showProgress(true);
        getServiceDataMgr().getImageResourceUrl("yiyuanbao");
        // Draws the kill tile from the last cached kill info; newer info later goes through
        // initMainKillView again.
        initMainKillView((List<Object>) ZaDataCache.instance.getCacheData(COMMON_DATA,
                ZaDataCache.HOME_MAIN_KILLINFO));
        // Passing null makes initYiyuanImageView show the bitmap for the previously saved URL, if
        // it is still cached.
        initYiyuanImageView(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delay in milliseconds before the deferred reload: 0 on the first resume, 1000 on later
        // ones.
        int decay = 1000;
        if (isFirtRunning) {
            isFirtRunning = false;
            decay = 0;
        }
        // Re-arms onSingleTapUp, so after returning to this fragment one carousel tap can open a
        // screen again.
        haveExcute = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later and may find the fragment detached. getActivity() is
                // then null and the whole reload is skipped.
                if (getActivity() != null) {
                    getServiceDataMgr().getMainKillInfo();
                    if (getServiceDataMgr().isUserLogined()) {
                        // bubuBao product and step count are cached per logged-in phone number,
                        // with a separate key used when nobody is logged in.
                        bubuBaoProduct = (Product) ZaDataCache.instance.getCacheData(getServiceDataMgr()
                                .getUserData().getPhoneNumber(), ZaDataCache.BUBUBAO_PRODUCT);
                        stepCnt = (String) ZaDataCache.instance.getCacheData(getServiceDataMgr().getUserData()
                                .getPhoneNumber(), ZaDataCache.BUBUBAO_STEP_COUNT);
                    } else {
                        bubuBaoProduct = (Product) ZaDataCache.instance.getCacheData("", ZaDataCache.BUBUBAO_PRODUCT);
                        stepCnt = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.BUBUBAO_STEP_COUNT);
                    }
                    initBuBuBao();
                    if (advertisements != null) {
                        tryToStartAdvertisementAnimation();
                    }
                    showProgress(true);
                    getModuleDataServiceMgr().getMajorProducts();
                }
            }
        }, decay);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown ticks and the carousel autoplay while the fragment is not visible.
        // onResume restarts autoplay through tryToStartAdvertisementAnimation, and the counter
        // restarts when initMainKillView runs again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mHandler.hasMessages(UPDATE_TIME_PLAY_ANIMATION)) {
            mHandler.removeMessages(UPDATE_TIME_PLAY_ANIMATION);
        }
    }

    /**
     * Shows the bubuBao image from the bitmap cache, or downloads it into bububaoBtn, and starts
     * StepCounterService when the product is marked purchased. Nothing happens while
     * bubuBaoProduct is null.
     */
    private void initBuBuBao() {
        if (bubuBaoProduct != null) {
            Drawable drawable = getDrawableFromCache(bubuBaoProduct.getImgUrl());
            if (drawable == null) {
                startDownloadImage(bubuBaoProduct.getImgUrl(), bububaoBtn, this);
            } else {
                bububaoBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                bububaoBtn.setImageDrawable(drawable);
            }
            if (bubuBaoProduct.getIsPurchased()) {
                Context context = getActivity();
                if (context != null) {
                    // The manager's flag is set before the service is started.
                    mStepBizService.setServiceStarted(true);
                    context.startService(new Intent(context, StepCounterService.class));
                }
            }
        }
    }

    /**
     * Looks up the views, wires the click listeners, and installs the two touch listeners that
     * split gestures between the carousel and the surrounding scroll view.
     */
    private void initLayout(View v) {
        zaScrollView = (ZAScrollView) v.findViewById(R.id.scroll_view_panel);
        netWorkTips = v.findViewById(R.id.net_work_error_tips);

        indiatorParams.setMargins((int) (resources.getDimension(R.dimen.main_ad_indator_margin)), 0, (int) (resources
                .getDimension(R.dimen.main_ad_indator_margin)), 0);
        mainADCointainer = (LinearLayout) v.findViewById(R.id.main_ad_container);
        counterContainer = v.findViewById(R.id.kp_counter_contaner);

        quikClaimBt = v.findViewById(R.id.quikClaimBt);
        policyBt = v.findViewById(R.id.policy_Bt);
        moreAcitity = (TextView) v.findViewById(R.id.more_activity);
        moreAcitity.setOnClickListener(this);

        advertisements = (ViewFlipper) v.findViewById(R.id.main_push_ad);
        advertisements.setOnClickListener(this);
        kpImage = (ImageView) v.findViewById(R.id.kp_image);
        kpImage.setOnClickListener(this);
        bububaoBtn = (ImageView) v.findViewById(R.id.bubu_btn);
        // Installs the left-in/left-out pair first, so autoplay's showNext slides forward from the
        // start.
        setAdvertisementsAnimation(true);

        hourView = (TextView) v.findViewById(R.id.hour_view);
        minView = (TextView) v.findViewById(R.id.min_view);
        secView = (TextView) v.findViewById(R.id.sec_view);

        interruptScrollEvent = false;
        // The carousel detector handles taps and flings for the flipper. The scroll view's
        // detector is handed to ZAScrollView.
        advertisementGestureDetector = new GestureDetector(new AdvertisementGesture());
        zaScrollViewGestureDetector = new GestureDetector(new ZaScrollViewGesture());

        zaScrollView.setGestureDetector(zaScrollViewGestureDetector);
        zaScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // when switch the ad by hand and hand leaves.
                if (event.getAction() == MotionEvent.ACTION_UP && interruptScrollEvent) {
                    // A swipe that began on the carousel ends here. The flag is cleared and the
                    // ACTION_UP is consumed, so the scroll view does not treat it as its own
                    // gesture.
                    interruptScrollEvent = false;
                    return true;
                }

                // While a carousel swipe is active every event is consumed, which keeps the scroll
                // view still.
                return interruptScrollEvent;
            }

        });
        advertisements.setOnTouchListener(new View.OnTouchListener() {

            // Holds the ACTION_DOWN point as the reference for the angle and horizontal distance
            // of later moves.
            QuadrantAngel angelQua = new QuadrantAngel();
            // X_DISTANCE is the horizontal travel in pixels a move needs before it flips a page.
            // MIN_ANGEL and MAX_ANGEL bound the angle from getAngleBaseX_AXIS that makes a move
            // count as a carousel swipe.
            static final int X_DISTANCE = 10;
            static final int MIN_ANGEL = 5;
            static final int MAX_ANGEL = 45;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Claims the gesture at once; the move branch hands it back if the motion
                    // turns out not to be a swipe.
                    interruptScrollEvent = true;
                    isAdvertisementFlipped = false;
                    // start
                    Point point = new Point((int) event.getX(), (int) event.getY());

                    angelQua.setCenterPoint(point);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    double angle = angelQua.getAngleBaseX_AXIS(point);
                    int direction = point.x - angelQua.getCenterPoint().x;
                    // Example: a down at (100,200) and a move to (85,203) give direction -15. If
                    // the angle lies strictly between 5 and 45, then because |-15| is at least 10
                    // and nothing has flipped yet, showNext runs.
                    if (angle > MIN_ANGEL && angle < MAX_ANGEL) { // SCROLL
                        // Each qualifying move pushes the next autoplay flip to three seconds from
                        // now, so it does not fire in the middle of a swipe.
                        if (mHandler.hasMessages(UPDATE_TIME_PLAY_ANIMATION)) {
                            mHandler.removeMessages(UPDATE_TIME_PLAY_ANIMATION);
                        }
                        Message msg = new Message();
                        msg.what = UPDATE_TIME_PLAY_ANIMATION;
                        mHandler.sendMessageDelayed(msg, 3000);
                        if (Math.abs(direction) >= X_DISTANCE && !isAdvertisementFlipped) { // trigger
                                                                                            // animation
                            isAdvertisementFlipped = true;
                            // A rightward drag goes back one page using the right-hand animations.
                            // The left pair is then restored, so the next autoplay still slides
                            // forward.
                            if (direction > 0) { // scroll to last image
                                setAdvertisementsAnimation(false);
                                advertisements.showPrevious();
                                setAdvertisementsAnimation(true);
                            } else if (direction < 0) { // scroll to next image
                                setAdvertisementsAnimation(true);
                                advertisements.showNext();
                            }
                        }
                    } else {
                        // A move outside the angle range hands the rest of the gesture back to the
                        // scroll view.
                        interruptScrollEvent = false;
                    }
                }
                // The detector still sees every event, so taps and flings reach
                // AdvertisementGesture; its result becomes this listener's return value.
                return advertisementGestureDetector.onTouchEvent(event);
            }

        });
        quikClaimBt.setOnClickListener(this);
        policyBt.setOnClickListener(this);
    }

    /**
     * Picks the slide animation pair for the next flip: true for left-in/left-out, false for
     * right-in/right-out. Each pair is loaded once, and its in-animation posts
     * UPDATE_ADVERTISEMENT_INDICATOR when it ends, so the dots move only after the slide finishes.
     */
    private void setAdvertisementsAnimation(boolean leftInOut) {
        if (leftInOut) {
            if (leftInAnim == null) {
                leftInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                leftOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
                leftInAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHandler.sendEmptyMessage(UPDATE_ADVERTISEMENT_INDICATOR);
                    }
                });
            }
            advertisements.setInAnimation(leftInAnim);
            advertisements.setOutAnimation(leftOutAnim);
        } else {
            if (rightInAnim == null) {
                rightInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
                rightOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);

                rightInAnim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mHandler.sendEmptyMessage(UPDATE_ADVERTISEMENT_INDICATOR);
                    }
                });
            }
            advertisements.setInAnimation(rightInAnim);
            advertisements.setOutAnimation(rightOutAnim);
        }
    }

    // yiyuan part
    private void initYiyuanImageView(String url) {
        // With no URL, it falls back to the URL saved by an earlier call and shows that bitmap
        // only if it is still in the image cache. No download is started in this case.
        if (Utils.isEmpty(url)) {
            // getView() works here because both callers run after onCreateView has returned the
            // inflated view.
            ImageView imageview = (ImageView) getView().findViewById(R.id.yiyuan_imageview);
            String previous = (String) ZaDataCache.instance.getCacheData(ZaDataCache.ALL_USER_COMMON_DATA,
                    ZaDataCache.YIYUANBAO_IMAGEURL);
            Bitmap cache = ImageManager.getInstance().getBitmap(previous);
            if (cache != null) {
                imageview.setImageDrawable(new BitmapDrawable(getResources(), cache));
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            ImageView imageview = (ImageView) getView().findViewById(R.id.yiyuan_imageview);
            // Saves the URL under the all-user key, so the next onViewCreated can show the image
            // before any response arrives.
            ZaDataCache.instance.saveCacheData(ZaDataCache.ALL_USER_COMMON_DATA, ZaDataCache.YIYUANBAO_IMAGEURL, url);
            Bitmap cache = ImageManager.getInstance().getBitmap(url);
            if (cache != null) {
                imageview.setImageDrawable(new BitmapDrawable(getResources(), cache));
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                startDownloadImage(url, imageview, this);
            }
        }

    }

    // Main Kill part
    private void initMainKillView(List<Object> killProductInfo) {
        // Expects exactly two entries: index 0 is the text colour string for the more link and
        // index 1 is the GoodDetail. Any other list, or null, leaves the tile unchanged.
        if (killProductInfo != null && killProductInfo.size() == 2) {
            killProduct = (GoodDetail) killProductInfo.get(1);
            // Without a seckillId the tile is left as is, and a tap on it shows the error message
            // in onClick.
            if (killProduct == null || Util.isEmpty(killProduct.seckillId)) {
                return;
            }
            String textColor = (String) killProductInfo.get(0);
            // "-1" hides the link. Any other value goes to Color.parseColor, which accepts forms
            // such as "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
            if (textColor.equals("-1")) {
                moreAcitity.setVisibility(View.GONE);
            } else {
                moreAcitity.setVisibility(View.VISIBLE);
                moreAcitity.setTextColor(Color.parseColor(textColor));
            }
            // Milliseconds until startTime. For example, a startTime 10000 ms after now gives left
            // = 10000, and the counter runs from 00:00:10.
            long left = killProduct.startTime - System.currentTimeMillis();
            if (left > 0) {
                startCounter(left);
                counterContainer.setVisibility(View.VISIBLE);
            } else {
                // The start time has passed, so the counter is hidden and its digits are zeroed.
                counterContainer.setVisibility(View.GONE);
                hourView.setText("00");
                minView.setText("00");
                secView.setText("00");
            }
            if (!Utils.isEmpty(killProduct.seckillImgUrl)) {
                Drawable drawable = getDrawableFromCache(killProduct.seckillImgUrl);
                if (drawable != null) {
                    kpImage.setImageDrawable(drawable);
                } else {
                    startDownloadImage(killProduct.seckillImgUrl, kpImage, this);
                }
            } else {
                // With no image URL, killProduct is cleared, so tapping the tile shows the error
                // message instead of opening a detail screen.
                killProduct = null;
            }
        }

    }

    /**
     * Handles service responses by event id. Every handled branch returns true, and any other id
     * goes to the superclass.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        ZALog.d("EventCallBackeventID" + eventID + "//----//" + resultCode + "//----//" + resultMsg);
        // On success, the pages are rebuilt from data through initAdvisement. On failure, the
        // message is shown and the carousel is redrawn from the cache. Either way the flipper is
        // made visible.
        if (eventID == 1006) {
            showProgress(false);

            if (resultCode == 0) {
                initAdvisement(data);

            } else {
                showResultInfo(resultMsg);
                loadPreData();
            }
            advertisements.setVisibility(View.VISIBLE);
            return true;
        } else if (eventID == 119) {
            showProgress(false);
            // Only a String payload on success is taken as the new yiyuan image URL.
            if (resultCode == 0 && data != null && (data instanceof String)) {
                initYiyuanImageView((String) data);
            }
            return true;
        } else if (eventID == 111) {
            if (resultCode == 0) {
                List<Object> list = (List<Object>) data;
                // Kill info is cached before the redraw, so the next onViewCreated starts from it.
                ZaDataCache.instance.saveCacheData(COMMON_DATA, ZaDataCache.HOME_MAIN_KILLINFO, list);
                initMainKillView(list);
            }
            return true;
        } else if (eventID == 1011) {
            showProgress(false);
            // Acts only for a logged-in user whose bubuBao product is purchased. It calls
            // removeAllStepBeforeDay with the current date and then refreshes the tile.
            if (bubuBaoProduct != null && getServiceDataMgr().isUserLogined() && bubuBaoProduct.getIsPurchased()) {
                mStepBizService.removeAllStepBeforeDay(new Date());
                initBuBuBao();
            }
            return true;
        } else if (eventID == 1017) {
            showProgress(false);
            // A null payload falls back to the cached step count. Otherwise the new count is
            // cached under the same per-user key that onResume reads.
            EachStepInfo hourStepInfo = (EachStepInfo) data;
            if (hourStepInfo != null) {
                stepCnt = hourStepInfo.stepCount;
                if (getServiceDataMgr().isUserLogined()) {
                    ZaDataCache.instance.saveCacheData(getServiceDataMgr().getUserData().getPhoneNumber(),
                            ZaDataCache.BUBUBAO_STEP_COUNT, hourStepInfo.stepCount);
                } else {
                    ZaDataCache.instance.saveCacheData("", ZaDataCache.BUBUBAO_STEP_COUNT, hourStepInfo.stepCount);
                }
            } else {
                if (getServiceDataMgr().isUserLogined()) {
                    stepCnt = (String) ZaDataCache.instance.getCacheData(getServiceDataMgr().getUserData()
                            .getPhoneNumber(), ZaDataCache.BUBUBAO_STEP_COUNT);
                } else {
                    stepCnt = (String) ZaDataCache.instance.getCacheData("", ZaDataCache.BUBUBAO_STEP_COUNT);
                }
            }
            initBuBuBao();
            return true;
        } else if (eventID == 1005) {
            showProgress(false);

            // Scans the list for the first product whose isBububao() is true, caches it per user
            // and shows its image. If the user is logged in and the product is purchased, the step
            // list for the current date is sent with syncStepInfo.
            List<Product> listProduct = null;
            if (resultCode == 0) {
                listProduct = (List<Product>) data;
                if (listProduct != null && !listProduct.isEmpty()) {
                    for (Product tempproduct : listProduct) {
                        if (tempproduct.isBububao()) {
                            bubuBaoProduct = tempproduct;
                            if (getServiceDataMgr().isUserLogined()) {
                                ZaDataCache.instance.saveCacheData(getServiceDataMgr().getUserData().getPhoneNumber(),
                                        ZaDataCache.BUBUBAO_PRODUCT, bubuBaoProduct);
                            } else {
                                ZaDataCache.instance.saveCacheData("", ZaDataCache.BUBUBAO_PRODUCT, bubuBaoProduct);
                            }
                            Drawable drawable = getDrawableFromCache(bubuBaoProduct.getImgUrl());
                            if (drawable == null) {
                                startDownloadImage(bubuBaoProduct.getImgUrl(), bububaoBtn, this);
                            } else {
                                bububaoBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                                bububaoBtn.setImageDrawable(drawable);
                            }
                            // Only the first matching product is used.
                            break;
                        }
                    }
                    if (bubuBaoProduct != null && getServiceDataMgr().isUserLogined() && bubuBaoProduct.getIsPurchased()) {
                        showProgress(true);
                        List<StepInfo> stepToSync = mStepBizService.getCurrentStepInfoList(new Date());

                        getModuleDataServiceMgr().syncStepInfo(stepToSync);
                    }
                }
            }
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Counts down from time milliseconds, updating hours, minutes and seconds each second and
     * hiding the counter at the end. Any earlier timer is cancelled first, so only one timer
     * writes the digits.
     */
    private void startCounter(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final long interval = 1 * 1000; // 1 seconds
        final long tmatime = time;
        countDownTimer = new CountDownTimer(time, interval) {

            // Seconds are tracked apart from millisUntilFinished. For example, time 3725000 gives
            // tmpInt 3725, which is 1 h 2 min 5 s. Each tick subtracts one, so the first tick
            // shows 01:02:04.
            long tmpInt = tmatime / 1000;
            long hour = tmpInt / 3600;
            long minS = tmpInt % 3600 / 60;
            long sec = tmpInt % 3600 % 60;

            @Override
            public void onTick(long millisUntilFinished) {
                tmpInt = tmpInt - 1;
                hour = tmpInt / 3600;
                minS = tmpInt % 3600 / 60;
                sec = tmpInt % 3600 % 60;
                // %02d pads to two digits. Hours are not capped, so 100 hours or more shows three
                // digits.
                hourView.setText(String.format("%02d", hour));
                minView.setText(String.format("%02d", minS));
                secView.setText(String.format("%02d", sec));

            }

            @Override
            public void onFinish() {
                hourView.setText("00");
                minView.setText("00");
                secView.setText("00");
                counterContainer.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Reports a change if either list is null, the sizes differ, or any pair at the same index
     * fails Product.equals. For example, [A,B] against [A,C] is changed, but [A,B] against [A,B]
     * is not.
     */
    private boolean isProductListChanged(List<Product> oldList, List<Product> newList) {
        if (oldList == null || newList == null) {
            return true;
        }
        if (oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < oldList.size(); i++) {
            Product product = oldList.get(i);
            Product tempProduct = newList.get(i);
            if (!product.equals(tempProduct)) {
                return true;
            }
        }
        return false;
    }

    // product
    private void initAdvisement(Object data) {
        // Every non-null call clears the pages and dots first. They are rebuilt from data when
        // recommandProduct is null, or when data is non-empty and differs from it; otherwise the
        // carousel is redrawn from the cache.
        if (data != null) {
            int size = ((List<Product>) data).size();
            advertisements.removeAllViews();
            indiator.clear();
            mainADCointainer.removeAllViews();
            if (recommandProduct == null
                    || (size != 0 && recommandProduct != null
                            && isProductListChanged((List<Product>) data, recommandProduct))) {
                recommandProduct = (List<Product>) data;
                for (int i = 0; i < size; i++) {
                    ImageView advertisement = new ImageView(getActivity());
                    // The page index stored as the tag is what the indicator update and the tap
                    // handler use to find the dot and the product.
                    advertisement.setTag(new Integer(i));
                    advertisement.setScaleType(ImageView.ScaleType.CENTER);
                    advertisement.setImageResource(R.drawable.img_unload_default);
                    advertisements.addView(advertisement, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT));
                    Product tempProduct = recommandProduct.get(i);
                    // Each page shows the placeholder until this fragment's downloadCallback draws
                    // the downloaded bitmap into it.
                    activityBase.startDownloadImage(tempProduct.getImgUrl(), advertisement, this);
                    // indicator
                    ImageView img = new ImageView(getActivity());
                    if (i == 0) {
                        img.setImageResource(R.drawable.dot_select);
                    } else {
                        img.setImageResource(R.drawable.dot_unselect);
                    }
                    indiator.add(img);
                    mainADCointainer.addView(img, indiatorParams);
                }

                // One dot or none hides the row. For example, a single product gives size 1 and
                // View.GONE.
                int visible = indiator.size() <= 1 ? View.GONE : View.VISIBLE;
                for (ImageView indiator : indiator) {
                    indiator.setVisibility(visible);
                }
                tryToStartAdvertisementAnimation();
                // Caching after the rebuild lets loadPreData restore this list later, including in
                // the next onViewCreated.
                ZaDataCache.instance.saveCacheData(COMMON_DATA, ZaDataCache.RECOMMAND_PRODUCT, data);
            } else {
                loadPreData();
            }
        } else {
            loadPreData();
        }
    }

    /**
     * Redraws the pages and dots from the cached list, using cached bitmaps where present and
     * starting downloads for the rest. With no cache entry, the current pages stay and only dot
     * visibility and autoplay are refreshed.
     */
    private void loadPreData() {
        recommandProduct = (List<Product>) ZaDataCache.instance.getCacheData(COMMON_DATA,
                ZaDataCache.RECOMMAND_PRODUCT);
        if (recommandProduct != null) {
            int size = recommandProduct.size();
            advertisements.removeAllViews();
            indiator.clear();
            mainADCointainer.removeAllViews();

            for (int i = 0; i < size; i++) {
                ImageView advertisement = new ImageView(getActivity());
                advertisement.setTag(new Integer(i));
                Drawable drawable = getDrawableFromCache(recommandProduct.get(i).getImgUrl());
                if (drawable != null) {
                    advertisement.setImageDrawable(drawable);
                    advertisement.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    advertisement.setImageResource(R.drawable.img_unload_default);
                    advertisement.setScaleType(ImageView.ScaleType.CENTER);
                    activityBase.startDownloadImage(recommandProduct.get(i).getImgUrl(), advertisement, this);
                }
                advertisements.addView(advertisement, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                // indicator
                ImageView img = new ImageView(getActivity());
                if (i == 0) {
                    img.setImageResource(R.drawable.dot_select);
                } else {
                    img.setImageResource(R.drawable.dot_unselect);
                }
                indiator.add(img);
                mainADCointainer.addView(img, indiatorParams);
            }

        }
        int visible = indiator.size() <= 1 ? View.GONE : View.VISIBLE;
        for (ImageView indiator : indiator) {
            indiator.setVisibility(visible);
        }
        tryToStartAdvertisementAnimation();
    }

    private void tryToStartAdvertisementAnimation() {
        // Clearing first means repeated calls leave a single pending play message from this
        // method.
        mHandler.removeMessages(UPDATE_TIME_PLAY_ANIMATION);
        if (advertisements.getChildCount() > 1) {
            mHandler.sendEmptyMessageDelayed(UPDATE_TIME_PLAY_ANIMATION, 3000);
        }
    }

    /**
     * Returns null for an empty URL or when the bitmap is not in ImageManager's cache. It never
     * starts a download.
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
     * Bound to the Looper of the thread that constructs the fragment; every carousel update runs
     * on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_TIME_PLAY_ANIMATION) {
                // Shows the next page and at once posts UPDATE_TIME_CONTINUE, which schedules the
                // next play message after 3000 ms. Together they flip a page every three seconds
                // until the play message is removed.
                advertisements.showNext();
                Message updateTime = new Message();
                updateTime.what = UPDATE_TIME_CONTINUE;
                sendMessage(updateTime);
            } else if (msg.what == UPDATE_TIME_CONTINUE) {
                Message update = obtainMessage(UPDATE_TIME_PLAY_ANIMATION);
                sendMessageDelayed(update, 3000);
            } else if (msg.what == UPDATE_ADVERTISEMENT_INDICATOR) {
                View view = advertisements.getCurrentView();
                if (view != null) {
                    // The tag is the Integer index set when the page was created.
                    Integer index = (Integer) view.getTag();
                    changeIndator(index.intValue());
                }
            }
        }
    };

    /**
     * Dot views in page order; index i pairs with page i and with recommandProduct element i.
     */
    private List<ImageView> indiator = new ArrayList<ImageView>();
    /**
     * Set by the first handled carousel tap and cleared in onResume, so one tap opens at most one
     * screen per visit.
     */
    private boolean haveExcute = false;

    /**
     * Marks the dot at index as selected and all others as unselected. An index past the end
     * leaves every dot unselected.
     */
    private void changeIndator(int index) {
        int i = 0;
        for (ImageView indiator : indiator) {
            if (i == index) {
                indiator.setImageResource(R.drawable.dot_select);
            } else {
                indiator.setImageResource(R.drawable.dot_unselect);
            }
            i++;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Branches are keyed by view id. Carousel taps are handled by AdvertisementGesture, so the
        // flipper's own id has no branch here.
        if (id == R.id.quikClaimBt) {
            Intent mIntent = new Intent(getActivity(), YiYuanProductActivity.class);
            startActivity(mIntent);
        } else if (id == R.id.kp_image) {
            // Rejects a missing product, or a null or empty id, with an error message.
            if (killProduct == null || killProduct.seckillId == null || killProduct.seckillId.isEmpty()
                    || killProduct.seckillId.length() <= 0) {
                showResultInfo(R.string.get_kp_info_error);
            } else {
                Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("KEY_SECKILLID", killProduct.seckillId);
                startActivity(intent);
            }
        } else if (id == R.id.policy_Bt) {
            goToBubuBao();
        } else if (id == R.id.more_activity) {
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), KillProductListActivity.class);
            getActivity().startActivity(mIntent);
        }
    }

    /**
     * Opens the bubuBao web page through startLoginTransferActivity when its goUrl is non-empty;
     * an empty goUrl does nothing. With no product loaded, it shows the bubuBaoTip message
     * instead.
     */
    private void goToBubuBao() {
        if (bubuBaoProduct != null) {
            String goUrl = bubuBaoProduct.getGoUrl();
            if (goUrl != null && !goUrl.isEmpty()) {
                // Implicit intent resolved by its action string rather than by a class.
                Intent intent = new Intent("com.minofen.insurance.webview.product");
                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
                intent.putExtra(Constants.KEY_WEBVIEW_TITLE, bubuBaoProduct.getProductName());
                intent.putExtra(Constants.KEY_PRODUCT_DATA, bubuBaoProduct);
                intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, goUrl);
                intent.putExtra(Constants.KEY_CONTENTID, bubuBaoProduct.getID());
                startLoginTransferActivity(intent);
            }
        } else if (activityBase != null) {
            showResultInfo(R.string.bubuBaoTip);
        }
    }

    @Override
    public void downloadCallback(String imageUrl, boolean statusCode, Bitmap bitmap, Object extraData) {
        // A download can finish after the fragment has detached. getActivity() is then null and
        // the result is dropped.
        if (getActivity() == null) {
            return;
        }
        // extraData is the ImageView that each caller here passed to startDownloadImage.
        ImageView view = (ImageView) extraData;
        if (bitmap != null) {
            ZALog.d("downloadCallback, ok");
            view.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            // FIT_XY replaces the CENTER scale used for the placeholder image.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Carousel gesture listener: a tap opens the current page's product and a fling flips one
     * page. Both are skipped if a move has already flipped a page during this gesture.
     */
    private class AdvertisementGesture implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // if we need to process the click event
            if (advertisements == null || isAdvertisementFlipped) {
                return true;
            }

            // haveExcute blocks a second tap until onResume resets it.
            if (haveExcute) {
                return false;
            }
            haveExcute = true;
            View view = advertisements.getCurrentView();
            if (view != null) {
                Integer index = (Integer) view.getTag();
                Intent intent = new Intent("com.minofen.insurance.webview.product");
                // The page tag indexes recommandProduct, which holds because the pages and the
                // list are always rebuilt together.
                Product product = recommandProduct.get(index);
                intent.putExtra(Constants.KEY_TYPE, Constants.TYPE_QUANYI);
                intent.putExtra(Constants.KEY_PRODUCT_DATA, product);
                intent.putExtra(Constants.KEY_PRODUCT_DETAILURL, product.getGoUrl());
                intent.putExtra(Constants.KEY_CONTENTID, product.getProductName());
                // The product's biz origin is recorded on the service manager before either launch
                // path.
                getServiceDataMgr().setBizOrigin(product.getBizOrigin());

                // Products flagged as needing login go through startLoginTransferActivity; the
                // others open directly.
                if (product.isProductNeedLogin()) {
                    startLoginTransferActivity(intent);
                } else {
                    startActivity(intent);
                }

            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling always releases the carousel's hold on the gesture, even when it flips
            // nothing.
            interruptScrollEvent = false;
            if (advertisements == null || advertisements.getChildCount() <= 1 || isAdvertisementFlipped) {
                return true;
            }

            // As with a swipe move, the next autoplay flip is pushed to three seconds from now.
            if (mHandler.hasMessages(UPDATE_TIME_PLAY_ANIMATION)) {
                mHandler.removeMessages(UPDATE_TIME_PLAY_ANIMATION);
            }
            Message msg = new Message();
            msg.what = UPDATE_TIME_PLAY_ANIMATION;
            mHandler.sendMessageDelayed(msg, 3000);
            if (advertisements.getCurrentView() != null) {
                // More than 100 px rightward goes to the previous page, and more than 100 px
                // leftward to the next. For example, a move from x 300 to x 150 gives -150 and
                // shows the next page, while a 60 px drag flips nothing.
                if ((e2.getX() - e1.getX()) > 100) {
                    setAdvertisementsAnimation(false);
                    advertisements.showPrevious();
                    setAdvertisementsAnimation(true);
                } else if ((e2.getX() - e1.getX()) < -100) {
                    setAdvertisementsAnimation(true);
                    advertisements.showNext();
                }
            }
            return true;
        }
    }

    /**
     * Detector listener for ZAScrollView. It claims only scroll events and returns false for
     * downs, taps and flings.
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
        public boolean onSingleTapUp(MotionEvent arg0) {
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
}
