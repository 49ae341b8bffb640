/*
 * Drives the step-insurance home screen. It fetches the user's status, daily step records and user
 * info through BububaoRecordsPresenter, then renders a status badge, a step dashboard with two
 * animated arcs, a horizontal step chart and a collapsible group of company and policy buttons.
 * Status comes either from the launching intent or, when absent, from an upload of local records
 * in onResume; that response (request 1) stores statusInfo and then issues requests 2 (records)
 * and 3 (user info). onDataBack dispatches each response by request id, and the renderers fill
 * shared fields such as statusInfo, policyInfo, summaryInfo and the operation lists, which later
 * click handlers read. Operations from the user-info response are split into a link text, a
 * once-a-day banner and a gift list.
 */
package com.minofen.policy.bububao.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.transformer.DepthPageTransformer;
import com.minofen.policy.R;
import com.minofen.policy.bububao.adapter.AdAdapter;
import com.minofen.policy.bububao.adapter.LineChartAdapter;
import com.minofen.policy.bububao.data.BububaoOperationInfo;
import com.minofen.policy.bububao.data.BububaoPolicyInfo;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.data.BububaoRecordResponse;
import com.minofen.policy.bububao.data.BububaoStatusInfo;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.data.BububaoSummaryInfo;
import com.minofen.policy.bububao.data.BububaoUserInfoResponse;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.policy.bububao.views.ArcProgressBar;
import com.minofen.policy.bububao.views.ProgressDashBoard;
import com.minofen.user.advert.AdInfo;
import com.minofen.user.advert.AdvertHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The activity owns a BububaoRecordsPresenter and receives its responses as the DataCallback, so
 * every fetch passes this as the callback and lands in onDataBack or onNoData.
 */
public class BububaoHomeActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.bububao.home";

    View rootView;
    RecyclerView lineChartView;
    LineChartAdapter lineChartAdapter;
    ProgressDashBoard progressDashBoard;
    ArcProgressBar arcProgressBarOne;
    ArcProgressBar arcProgressBarTwo;
    TextView policyText;
    TextView companyText;
    TextView statusText;
    TextView targetStepsText;
    TextView currentStepsText;
    TextView freeDaysText;
    TextView adLinkText;

    ImageView policyImage;
    ImageView companyImage;
    ImageView showOrHideImage;

    LinearLayout calendarRecordLayout;
    LinearLayout actionGroupLayout;

    /**
     * Created empty in initLineChart and handed to the LineChartAdapter; openCalendarRecord and
     * openPolicyDetail only proceed when it is non-null, which holds once initViews has run.
     */
    ArrayList<BububaoRecordInfo> recordList;

    /**
     * Starts true because the action group is visible when the screen opens; it flips only when a
     * company-image show or hide animation completes, not when the toggle is tapped.
     */
    private boolean actionGroupShown = true;
    /**
     * X position of the company image captured on the first collapse; expanding slides the image
     * from 0 back to this value. Zero means it has not been captured yet.
     */
    float companyImageShift;

    BububaoPolicyInfo policyInfo;

    /**
     * Step counts parsed from the user-info response; animateProgress divides by targetStep, so it
     * returns early while that is 0.
     */
    private int currentStep;
    private int targetStep;

    /**
     * Operations from the user-info response, never null once renderUserInfo has run;
     * distributeOperations sorts them by activitiesType.
     */
    List<BububaoOperationInfo> operationList;
    /**
     * Type "1" operations, rebuilt on each distributeOperations call and handed to the operations
     * screen by the gift button.
     */
    List<BububaoOperationInfo> giftOperationList;

    /**
     * Set only when a records response carries a summary; openCalendarRecord does nothing until
     * then.
     */
    BububaoSummaryInfo summaryInfo;

    /**
     * True when statusInfo is known. While it is false, onResume uploads records as request 1 to
     * obtain the status. The renewal click clears it so the status is fetched again on return.
     */
    private boolean hasStatusInfo = false;
    /**
     * Selects the red renewal badge in showTuobaoStatus; it is read from the intent, or derived
     * from userStatus "1" in the request 1 response.
     */
    private boolean isTuobao;

    /**
     * Holds the ids and URLs used by every request and by most click handlers. It is replaced by
     * request 1, and by request 3 when that response carries a stepUserInfo.
     */
    private BububaoStatusInfo statusInfo;

    /**
     * The presenter comes from initialize, and later code casts presenter to
     * BububaoRecordsPresenter, so initialize must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bububao_home;
    }

    public BububaoRecordsPresenter initialize() {
        return new BububaoRecordsPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the intent extras before binding views. When a status object is passed, the badge is
     * drawn and requests 2 and 3 are sent at once; otherwise onResume obtains the status first.
     */
    @Override
    public void initViews() {
        showTitle("步步保");

        rootView = contentContainer;

        isTuobao = getIntent().getBooleanExtra("KEY_IS_BUBUBAO_TUOBAO", false);

        statusInfo = (BububaoStatusInfo) getIntent().getParcelableExtra("KEY_BUBUBAO_STATUS_INFO");
        hasStatusInfo = statusInfo != null;

        // The FAQ title action ignores taps until a statusInfo with a commonQuestUrl exists, since
        // the status may still be loading.
        addTitleText("常见问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusInfo == null || statusInfo.commonQuestUrl == null)
                    return;
                AppRouter appRouter = new AppRouter();
                appRouter.navigate(context, statusInfo.commonQuestUrl);
            }
        });


        if (hasStatusInfo) {//如果通过传递过来的status信息得到了结果,就不去请求status
            showTuobaoStatus();
            // Both requests cover the span from the fixed start date up to today, as formatted by
            // DateUtils2.
            loadRecords("2010-01-01", DateUtils2.formatDate(new Date()));
            loadUserInfo("2010-01-01", DateUtils2.formatDate(new Date()));
        }

        // Runs after the status badge is drawn, which is why showTuobaoStatus looks statusText up
        // itself while the field is still null.
        initViews(contentContainer);
    }

    /**
     * Has two states. isTuobao shows a red renewal button that opens statusInfo.renewalUrl;
     * otherwise a green in-force label appears and its click listener is removed, so a repeated
     * call does not leave a renewal handler behind.
     */
    private void showTuobaoStatus() {
        if (statusText == null)
            statusText = (TextView) rootView.findViewById(R.id.tuobao_or_not_status);
        if (isTuobao) {
            statusText.setText("去续保");
            statusText.setBackground(getResources().getDrawable(R.drawable.bububao_rectangle_red_solid));
            statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag makes the next onResume upload records as request 1 again,
                    // so the badge is refreshed after returning from the renewal page.
                    hasStatusInfo = false;
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, statusInfo.renewalUrl);
                }
            });
        } else {
            statusText.setText("保障中");
            statusText.setBackground(getResources().getDrawable(R.drawable.bububao_rectangle_green_solid));
            statusText.setOnClickListener(null);
        }
    }


    /**
     * Looks up every view and wires the listeners that do not depend on loaded data; the company
     * and policy listeners wait for bindClickListeners after request 3.
     */
    private void initViews(View rootView) {
        companyImage = (ImageView) rootView.findViewById(R.id.company_iv);
        companyText = (TextView) rootView.findViewById(R.id.company_tv);
        policyImage = (ImageView) rootView.findViewById(R.id.policy_iv);
        policyText = (TextView) rootView.findViewById(R.id.policy_tv);
        adLinkText = (TextView) rootView.findViewById(R.id.bububao_ad_link);

        lineChartView = (RecyclerView) rootView.findViewById(R.id.line_chart);
        initLineChart();

        calendarRecordLayout = (LinearLayout) rootView.findViewById(R.id.go_to_calendar_record);
        initCalendarClick();

        progressDashBoard = (ProgressDashBoard) rootView.findViewById(R.id.progress_dash_board);
        currentStepsText = (TextView) rootView.findViewById(R.id.current_steps);
        targetStepsText = (TextView) rootView.findViewById(R.id.target_steps);
        freeDaysText = (TextView) rootView.findViewById(R.id.free_days_of_next_month);

        initActionGroup(rootView);

        initArcProgressBars(rootView);

    }

    private void initArcProgressBars(View rootView) {
        arcProgressBarOne = (ArcProgressBar) rootView.findViewById(R.id.bububao_arc_progress1);
        arcProgressBarOne.setAngles(145, 215);

        arcProgressBarTwo = (ArcProgressBar) rootView.findViewById(R.id.bububao_arc_progress2);
        arcProgressBarTwo.setAngles(35, -35);
    }

    /**
     * Keeps one preference value made of activityId joined with today's formatted date. The first
     * check of a given id on a given day stores that value and returns false; repeated checks that
     * day return true. A different id overwrites the stored value, so switching banners makes the
     * earlier one eligible again. A null operation or id counts as already shown.
     */
    private boolean isOperationShownToday(BububaoOperationInfo operationInfo) {
        if (operationInfo == null || operationInfo.activityId == null) {
            return true;
        }

        String showInfo = SpHelper.getString("bububao_home_fragment_operation_data_show_info", "");
        String operationShow = operationInfo.activityId + DateUtils2.formatDate(new Date());
        if (showInfo.equals(operationShow)) {
            return true;
        } else {
            SpHelper.putString("bububao_home_fragment_operation_data_show_info", operationShow);
            return false;
        }
    }

    /**
     * 分类展示数据，若banner位数据已经展示那么不进行展示
     */
    private void distributeOperations() {
        // Only the first type "3" entry sets the link text, and only the first type "4" entry is
        // considered for the banner; every type "1" entry is kept as a gift and other types are
        // dropped. If the first banner is skipped, a later banner does not take its place.
        giftOperationList = new ArrayList<>();
        boolean bannerShown = false;
        boolean titleShown = false;
        for (int i = 0; i < operationList.size(); i++) {
            BububaoOperationInfo operationInfo = operationList.get(i);
            if ("3".equals(operationInfo.activitiesType)) {//运营位
                if (!titleShown) {
                    titleShown = true;
                    adLinkText.setText(operationInfo.title);
                    adLinkText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AppRouter().navigate(context, operationInfo.goToUrl);
                        }
                    });
                }
            } else if ("4".equals(operationInfo.activitiesType)) {//banner位
                if (!bannerShown) {
                    bannerShown = true;
                    // The banner is built only when this operation was not already shown today,
                    // and the check itself records it as shown.
                    if (!isOperationShownToday(operationInfo)) {
                        showBannerAd(operationInfo);
                    }
                }
            } else if ("1".equals(operationInfo.activitiesType)) {//礼品位
                giftOperationList.add(operationInfo);
            }
        }
    }

    /**
     * Wraps the operation's image, title and link in a single AdInfo and configures an
     * AdvertHelper with a one-page AdAdapter, a depth page transformer, animation and the
     * cancelable flag.
     */
    private void showBannerAd(BububaoOperationInfo operationInfo) {
        AdInfo info = new AdInfo();
        info.setImageUrl(operationInfo.imgUrl);
        info.setTitle(operationInfo.title);
        info.setUrl(operationInfo.goToUrl);

        List<AdInfo> list = new ArrayList<>();
        list.add(info);

        final AdvertHelper advertHelper = new AdvertHelper(this);
        AdAdapter adAdapter = new AdAdapter(this, advertHelper);
        adAdapter.setAdInfos((list));
        advertHelper.setAdapter(adAdapter);
        advertHelper.setAnimationEnabled(true);
        advertHelper.setCancelable(true).setPageTransformer(new DepthPageTransformer());
        adAdapter.notifyDataSetChanged();
        advertHelper.setHorizontalMargin(20d).setCornerRadius(4d).setVerticalOffset(-13);
    }

    /**
     * Animates both arcs on a 0 to 10000 scale over one second. The end value is 10000 ×
     * currentStep / targetStep in integer math, capped at 10000, so 6000 of 8000 steps ends at
     * 7500. The second arc trails at value / 1.2, which is 6250 in that example; only a full score
     * sets it to 10000 as well, instead of 8333.
     */
    private void animateProgress() {
        if (targetStep == 0)
            return;
        ValueAnimator animator = ValueAnimator.ofInt(0,
                Math.min(10000 * currentStep / targetStep, 10000));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                arcProgressBarOne.setProgress(value);
                if (value == 10000) {
                    arcProgressBarTwo.setProgress(10000);
                } else {
                    arcProgressBarTwo.setProgress((int) (value / 1.2));
                }
            }
        });
        animator.setDuration(1000);
        animator.start();
    }


    /**
     * Runs after each user-info response, once statusInfo and policyInfo are current. An empty
     * companyUrl hides both company views instead of binding them, and a null policyInfo hides the
     * policy views. Each text view forwards taps to its image through performClick, so a pair
     * shares one handler, and each handler collapses the action group after navigating.
     */
    private void bindClickListeners() {
        if (!TextUtils.isEmpty(statusInfo.companyUrl)) {
            companyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppRouter().navigate(context, statusInfo.companyUrl);
                    collapseActionGroup();
                }
            });

            companyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    companyImage.performClick();
                }
            });
        } else {
            companyImage.setVisibility(View.GONE);
            companyText.setVisibility(View.GONE);
        }
        if (policyInfo == null) {
            policyText.setVisibility(View.GONE);
            policyImage.setVisibility(View.GONE);
        } else {
            policyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPolicyDetail();
                    collapseActionGroup();
                }
            });

            policyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyImage.performClick();
                }
            });
        }
    }

    /**
     * The toggle picks expand or collapse from actionGroupShown. Both animations disable the
     * toggle until they finish, so a tap cannot start a second animation midway.
     */
    private void initActionGroup(View rootView) {
        actionGroupLayout = (LinearLayout) rootView.findViewById(R.id.bububao_action_group);
        showOrHideImage = (ImageView) rootView.findViewById(R.id.bububao_show_or_hide);
        showOrHideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionGroupShown) {
                    collapseActionGroup();
                } else {
                    expandActionGroup();
                }
            }
        });

        View giftLayout = rootView.findViewById(R.id.bububao_gift);
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The gift list travels as an ArrayList of parcelables holding whatever
                // distributeOperations last collected.
                bundle.putParcelableArrayList("KEY_BUBUBAO_OPERATION_LIST", (ArrayList) giftOperationList);
                new AppRouter().navigate(context, "zaapp://bububao.operations", bundle);
            }
        });

        //3秒钟自动折叠
        showOrHideImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed collapse runs once, 3000 ms after setup.
                collapseActionGroup();
            }
        }, 3000);
    }

    /**
     * Makes the layout visible first, then runs three animations: the texts fade in over 550 ms,
     * the policy image fades and slides in from 10 px to the left, and the company image slides
     * from x 0 to companyImageShift. The last frame of the company animation re-enables the toggle
     * and sets actionGroupShown.
     */
    private void expandActionGroup() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_45_reverse);
        showOrHideImage.startAnimation(animation);
        actionGroupLayout.setVisibility(View.VISIBLE);
        showCompanyAndPolicyText();
        showOrHideImage.setEnabled(false);
        showPolicyImage();
        showCompanyImage();
    }

    /**
     * Mirrors expand: the texts fade out in 50 ms, the policy image fades in 250 ms, and the 450
     * ms company-image animation hides the layout and re-enables the toggle at its end. The layout
     * stays visible until then so the fades can be seen.
     */
    private void collapseActionGroup() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_45);
        showOrHideImage.startAnimation(animation);
        showOrHideImage.setEnabled(false);
        hideCompanyAndPolicyText();
        hidePolicyImage();
        hideCompanyImage();
    }

    private void showPolicyImage() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new OvershootInterpolator(0.8f));
        animator.setDuration(450);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                policyImage.setAlpha(value);
                // At value 0 the image sits at x −10 and reaches 0 at the end; the overshoot
                // interpolator carries value briefly above 1 before it settles.
                policyImage.setX(10 * value - 10);
            }
        });
        animator.start();
    }

    private void hidePolicyImage() {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                policyImage.setAlpha(value);
            }
        });
        animator.start();
    }

    private void showCompanyAndPolicyText() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(550);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                companyText.setAlpha(value);
                policyText.setAlpha(value);
            }
        });
        animator.start();
    }

    private void hideCompanyAndPolicyText() {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(50);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                companyText.setAlpha(value);
                policyText.setAlpha(value);
            }
        });
        animator.start();
    }

    private void showCompanyImage() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new OvershootInterpolator(0.8f));
        animator.setDuration(450);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                companyImage.setAlpha(value);
                companyImage.setX(companyImageShift * value);
                // Once value comes within 0.0001 of 1, the group counts as shown and the toggle
                // accepts taps again.
                if (Math.abs(value - 1) < 0.0001) {
                    showOrHideImage.setEnabled(true);
                    actionGroupShown = true;
                }
            }
        });
        animator.start();
    }

    private void hideCompanyImage() {
        // The image's laid-out X is read on the first collapse, while it still sits at its home
        // position, and showCompanyImage reuses it.
        if (companyImageShift == 0)
            companyImageShift = companyImage.getX();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(450);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                companyImage.setAlpha(1 - value);
                // Slides from companyImageShift to x 0 while fading, so with a shift of 120 the
                // image is at 60 halfway through.
                companyImage.setX((1 - value) * companyImageShift);
                if (Math.abs(value - 1) < 0.0001) {
                    showOrHideImage.setEnabled(true);
                    actionGroupShown = false;
                    // INVISIBLE rather than GONE keeps the group's space in the layout.
                    actionGroupLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.start();
    }

    private void initCalendarClick() {
        calendarRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendarRecord();
            }
        });
    }

    /**
     * Passes the status, the summary, the coupon and FAQ URLs and policyInfo to the calendar
     * screen. It waits for a records response with a summary, because summaryInfo is null until
     * then.
     */
    private void openCalendarRecord() {
        if (summaryInfo == null || recordList == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_BUBUBAO_STATUS_INFO", statusInfo);
        bundle.putParcelable("KEY_BUBUBAO_SUMMARY_INFO", summaryInfo);
        bundle.putString("KEY_BUBUBAO_COUPON_URL", statusInfo.couponUrl);
        bundle.putString("KEY_BUBUBAO_CHANGJIANWENT_URL", statusInfo.commonQuestUrl);
        bundle.putParcelable("KEY_BUBUBAO_POLICY_INFO", policyInfo);
        new AppRouter().navigate(context, "zaapp://zai.bububao.record.calendar", bundle);
    }

    /**
     * The horizontal layout manager is reversed, so adapter position 0 is laid out at the end edge
     * and the list scrolls from there.
     */
    private void initLineChart() {
        recordList = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        lineChartView.setLayoutManager(layoutManager);
        lineChartAdapter = new LineChartAdapter(context, recordList);
        lineChartView.setAdapter(lineChartAdapter);

        lineChartView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the scroll settles, the first fully visible
                // item is selected, which may be -1 if no item is fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lineChartAdapter.setSelectedPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Request id 2 routes the response to renderRecords in onDataBack. statusInfo must already be
     * set, because its unionId and userId are read here.
     */
    private void loadRecords(String from, String to) {
        showLoading();

        ((BububaoRecordsPresenter) presenter).fetchRecords(2, statusInfo.unionId, statusInfo.userId, from, to, this);
    }

    /**
     * Request id 3 is handled by renderUserInfo and then bindClickListeners; it also sends the
     * current userStatus. Every call shows loading, and the matching response or failure hides it.
     */
    private void loadUserInfo(String from, String to) {
        showLoading();

        ((BububaoRecordsPresenter) presenter).fetchUserInfo(3, statusInfo.unionId, statusInfo.userId, statusInfo.userStatus, from, to, this);
    }


    /**
     * Dispatches by the request id chosen at the call site: 1 from the upload in onResume, 2 from
     * loadRecords and 3 from loadUserInfo. Request 1 repeats the startup path of initViews with
     * the returned status.
     */
    @Override
    public void onDataBack(int requestId, Object object) {
        hideLoading();
        switch (requestId) {
            case 1:
                BububaoStatusResponse statusResponse = (BububaoStatusResponse) object;
                // userStatus "1" selects the isTuobao branch in showTuobaoStatus.
                isTuobao = "1".equals(statusResponse.stepUserInfo.userStatus);
                statusInfo = statusResponse.stepUserInfo;
                hasStatusInfo = true;

                showTuobaoStatus();
                loadRecords("2010-01-01", DateUtils2.formatDate(new Date()));
                loadUserInfo("2010-01-01", DateUtils2.formatDate(new Date()));
                break;
            case 2:
                BububaoRecordResponse recordResponse = (BububaoRecordResponse) object;
                renderRecords(recordResponse);
                break;
            case 3:
                BububaoUserInfoResponse userInfoResponse = (BububaoUserInfoResponse) object;
                // statusInfo, when the user-info response holds one, is replaced before the
                // listeners are bound, so bindClickListeners reads companyUrl from it.
                if (userInfoResponse.stepUserInfo != null) {
                    statusInfo = userInfoResponse.stepUserInfo;
                }
                // renderUserInfo runs first because it assigns policyInfo, which
                // bindClickListeners checks to show or hide the policy views.
                renderUserInfo(userInfoResponse);
                bindClickListeners();
                break;
            default:
                break;
        }


    }

    /**
     * A request that returns no data ends the loading state and shows the server's returnMsg as a
     * toast; no retry follows.
     */
    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        hideLoading();

        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    /**
     * currStep and targetStep are numeric strings, and Integer.valueOf throws
     * NumberFormatException on any other text. The dashboard gets the final values at once, while
     * the step text counts up from 0 over one second and animateProgress runs the arcs over the
     * same duration.
     */
    private void renderUserInfo(BububaoUserInfoResponse userInfoResponse) {
        if (userInfoResponse == null)
            return;

        if (userInfoResponse.stepUserInfo != null) {
            currentStep = Integer.valueOf(userInfoResponse.stepUserInfo.currStep);
            targetStep = Integer.valueOf(userInfoResponse.stepUserInfo.targetStep);
            progressDashBoard.setValue(currentStep, targetStep);

            ValueAnimator animator = ValueAnimator.ofInt(0, Integer.valueOf(userInfoResponse.stepUserInfo.currStep));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentStepsText.setText("" + Integer.valueOf((Integer) animation.getAnimatedValue()));
                }
            });
            animator.setDuration(1000);
            animator.start();

            targetStepsText.setText("目标" + userInfoResponse.stepUserInfo.targetStep + "步");
            // The target is also stored through a static presenter setter, not on this instance.
            BububaoRecordsPresenter.setTargetStep(Integer.parseInt(userInfoResponse.stepUserInfo.targetStep));
            animateProgress();
        }

        // policyInfo may become null here, which makes bindClickListeners hide the policy views.
        policyInfo = userInfoResponse.policyInfo;

        operationList = userInfoResponse.activityList;
        // A missing list becomes empty so distributeOperations can iterate without a null check;
        // an empty list then yields no link, no banner and no gifts.
        if (operationList == null)
            operationList = new ArrayList<>();
        distributeOperations();
    }

    /**
     * Order matters here. setDayCount takes the raw record count before the gaps are filled, and
     * fillMissingDays sorts stepList in place, so setRecords receives the sorted list rather than
     * the server order. A missing summary leaves the free-days text and the date range as they
     * were.
     */
    private void renderRecords(BububaoRecordResponse recordResponse) {
        if (recordResponse == null || recordResponse.stepList == null)
            return;

        BububaoRecordsPresenter.setDayCount(recordResponse.stepList.size());
        lineChartAdapter.setData(fillMissingDays(recordResponse.stepList));
        BububaoRecordsPresenter.setRecords(recordResponse.stepList);

        if (recordResponse.summaryInfo != null) {
            summaryInfo = recordResponse.summaryInfo;

            // An empty freeDays hides the text; otherwise the text shows next month's free days.
            if (TextUtils.isEmpty(recordResponse.summaryInfo.freeDays)) {
                freeDaysText.setVisibility(View.GONE);
            } else {
                freeDaysText.setText("下月免费天数" + recordResponse.summaryInfo.freeDays + "天");
            }
            BububaoRecordsPresenter.setDateRange(summaryInfo.startDate, summaryInfo.endDate);
        }


    }

    /**
     * Fills the gaps between recorded days with zero-step placeholders and pads the result to at
     * least seven entries. An empty input gives an empty result. The stepping moves one day back
     * at a time, so it depends on the sort
     * putting the newest date first. For example, entries for day 10 and day 7 gain placeholders
     * for days 9 and 8. Collections.sort reorders the caller's list in place.
     */
    private List<BububaoRecordInfo> fillMissingDays(List<BububaoRecordInfo> recordInfoList) {
        List<BububaoRecordInfo> resultList = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Collections.sort(recordInfoList);
        if (recordInfoList.isEmpty()) {
            return resultList;
        }
        // Each record except the last is appended, followed by placeholders one day back at a time
        // until the next day down is the next record's date; consecutive days add no placeholders.
        for (int i = 0; i < recordInfoList.size() - 1; i++) {
            Date date = DateUtils2.parseDate(recordInfoList.get(i).stepDate);
            resultList.add(recordInfoList.get(i));
            Date targetDate = DateUtils2.parseDate(recordInfoList.get(i + 1).stepDate);
            while (!DateUtils2.isSameDay(DateUtils2.addDays(date, -1), targetDate)) {
                date = DateUtils2.addDays(date, -1);
                BububaoRecordInfo recordInfo = new BububaoRecordInfo();
                recordInfo.stepDate = format.format(date);
                recordInfo.step = "0";
                recordInfo.status = "0";
                recordInfo.statusName = "未达标，继续加油";
                resultList.add(recordInfo);
            }
        }
        // The last record is appended outside the loop, since it has no successor to fill towards.
        resultList.add(recordInfoList.get(recordInfoList.size() - 1));

        // Padding continues backwards from the last record's date, so a single record for day 10
        // gains days 9 to 4, giving seven entries.
        Date tempDate = DateUtils2.parseDate(recordInfoList.get(recordInfoList.size() - 1).stepDate);
        while (resultList.size() < 7) {
            tempDate = DateUtils2.addDays(tempDate, -1);
            BububaoRecordInfo todayRecord = new BububaoRecordInfo();
            todayRecord.stepDate = format.format(tempDate);
            todayRecord.step = "0";
            todayRecord.status = "0";
            todayRecord.statusName = "未达标，继续加油";
            resultList.add(todayRecord);
        }

        return resultList;
    }

    /**
     * Sends the four policy identifiers to the policy detail route. It is reached only from the
     * policy image listener, which bindClickListeners binds only when policyInfo is non-null.
     */
    void openPolicyDetail() {
        if (recordList == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("policyId", policyInfo.policyId);
        bundle.putString("policyNo", policyInfo.policyNo);
        bundle.putString("policyType", policyInfo.policyType);
        bundle.putString("policyLine", policyInfo.policyLine);
        new AppRouter().navigate(context, "zaapp://zai.policyDetail", bundle);
    }

    /**
     * While no status is known, each resume uploads the records built by the presenter as request
     * 1. That response sets hasStatusInfo, so later resumes skip the upload until the renewal
     * click clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!hasStatusInfo)
            ((BububaoRecordsPresenter) presenter).uploadRecords(1, BububaoRecordsPresenter.buildRecordList(this), this);
    }

    /**
     * Clears the action group's view animation and calls reset on BububaoRecordsPresenter, whose
     * static setters were filled by renderRecords and renderUserInfo, before the base teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        actionGroupLayout.clearAnimation();
        BububaoRecordsPresenter.reset();
        super.onDestroy();
    }
}
