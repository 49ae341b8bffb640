/*
 * Shows a step-tracking insurance home screen: a status badge, a step dashboard with two arcs, a
 * horizontal line chart of daily steps, company and policy shortcuts that slide in and out, and
 * activity links or an ad dialog. If a StatusInfo arrives in the intent, onActivityCreated draws
 * the badge and starts the step-list and step-detail queries. If not, onResume asks
 * InsuranceService for the status, and eventCallback starts the same queries once the
 * StatusResponse arrives. The step-list result fills the chart and CalendarConfig, and the
 * step-detail result fills the dashboard, policyInfo and the activity lists. statusInfo is shared
 * by every URL-opening click and both queries, and the step-detail branch can replace it.
 */
package com.minofen.insurance.bububao.fragment;


import com.minofen.base.BaseRecyclerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.activity.BububaoOperationsActivity;
import com.minofen.insurance.bububao.activity.BububaoRecordCalendarActivity;
import com.minofen.insurance.bububao.view.ArcProgressBar;
import com.minofen.insurance.bububao.view.ProgressDashBoard;
import com.minofen.base.utils.DateUtils2;
import com.minofen.insurance.bububao.view.chart.LineChartAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.InsuranceService;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;

import config.CalendarConfig;

import model.ActivityItem;
import model.PolicyInfo;
import model.StatusInfo;
import model.StatusResponse;
import model.StepData;
import model.StepDetailResponse;
import model.StepListResponse;
import model.SummaryInfo;

import com.minofen.insurance.navigation.CmsItemNavigator;

import transformer.AdPageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 步步保首页
 */
public class BububaoHomeFragment extends FragmentBaseAll {

    /**
     * Company and policy shortcuts. The show/hide animators drive their alpha and X, and
     * initCompanyAndPolicyViews hides them when there is no company URL or no policy.
     */
    ImageView companyImageView;
    TextView companyTextView;
    ImageView policyImageView;
    TextView policyTextView;
    ImageView showOrHideImageView;
    TextView adLinkTextView;
    TextView freeDaysTextView;

    RecyclerView chartList;
    LineChartAdapter lineChartAdapter;
    /**
     * Assigned only in initLineChart and handed to the adapter; later chart data goes through
     * lineChartAdapter.setStepList, and the two open methods only test this field for null.
     */
    ArrayList<StepData> stepList;

    LinearLayout actionGroupLayout;

    /**
     * Selects the badge drawn by updateStatusView; it comes from the intent extra, or is true when
     * a StatusResponse has userStatus "1".
     */
    private boolean isTuobao;

    LinearLayout calendarRecordLayout;
    View           rootView;
    ProgressDashBoard progressDashBoard;
    TextView           currentStepsTextView;
    TextView           targetStepsTextView;
    TextView           statusTextView;
    ArcProgressBar     arcProgressBar1;
    ArcProgressBar     arcProgressBar2;
    /**
     * Parsed from the detail response; animateArcProgress divides by targetSteps and skips all
     * work when it is 0.
     */
    private int currentSteps;
    private int targetSteps;

    /**
     * activityList holds the raw detail-response activities; parseActivities rebuilds
     * operationList from its type "1" entries for the gift screen.
     */
    List<ActivityItem> activityList;
    List<ActivityItem> operationList;
    PolicyInfo         policyInfo;
    SummaryInfo        summaryInfo;

    /**
     * Starts true because the group is laid out visible; it is flipped only when the last frame of
     * the company-icon animation runs.
     */
    private boolean actionsVisible = true;
    /**
     * Resting X of the company icon, captured on the first hide; 0 means not yet captured.
     */
    float companyImageX;

    public static final String KEY_BUBUBAO_STATUS_INFO = "KEY_BUBUBAO_STATUS_INFO";
    public static final String KEY_IS_BUBUBAO_TUOBAO   = "KEY_IS_BUBUBAO_TUOBAO";

    private StatusInfo statusInfo;

    /**
     * False makes onResume request the status; the renewal click clears it so the status is
     * fetched again on return.
     */
    private boolean hasStatusInfo = false;

    /**
     * Runs after onCreateView, so rootView and every view bound in initViews already exist here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter basePanelAdapterLeft =
                new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        basePanelAdapterLeft.setContent(getResources().getDrawable(R.drawable.back_icon), null);
        // When the status comes from the intent, the renewal state is taken from this extra and
        // not from statusInfo.userStatus.
        isTuobao = getActivity().getIntent().getBooleanExtra(KEY_IS_BUBUBAO_TUOBAO, false);
        statusInfo = (StatusInfo) getActivity().getIntent().getSerializableExtra(KEY_BUBUBAO_STATUS_INFO);
        if (statusInfo == null) {
            hasStatusInfo = false;
        } else {
            hasStatusInfo = true;
        }

        ActionBarPanel.BasePanelAdapter     basePanelAdapterRight =
                new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        basePanelAdapterRight.setContentWithColor(null, "常见问题", getResources().getColor(R.color.minofen_normal_green_color));

        // The left panel closes the host activity; the right panel opens the FAQ URL, and does
        // nothing until statusInfo and its commonQuestUrl are set.
        setActionBarPanel(basePanelAdapterLeft, basePanelAdapterRight, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else {
                    if (statusInfo != null && statusInfo.commonQuestUrl != null) {
                        CmsItemNavigator.with(getActivity()).from(BububaoHomeFragment.this).open((Object) statusInfo.commonQuestUrl, false).start();
                    }
                }
            }
        });
        // Same three steps as the StatusResponse branch of eventCallback; both queries cover a
        // fixed start date up to today, and their results come back through eventCallback.
        if (hasStatusInfo) {
            updateStatusView();
            loadStepList("2010-01-01", DateUtils2.formatDate(new Date()));
            loadStepDetail("2010-01-01", DateUtils2.formatDate(new Date()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bububao_home, container, false);
        // Kept so updateStatusView can look up the badge lazily.
        rootView = view;

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats on every resume until a successful StatusResponse sets hasStatusInfo; the
        // StatusResponse branch of eventCallback handles the reply.
        if (!hasStatusInfo) {
            InsuranceService.getInstance().requestBububaoStatus(CalendarConfig.forFragment(this));
        }
    }

    private void updateStatusView() {
        // initViews never binds the badge, so it is looked up here on first use.
        if (statusTextView == null) {
            statusTextView = (TextView) rootView.findViewById(R.id.tuobao_or_not_status);
        }
        // Renewal state: red badge that opens statusInfo.renewalUrl. Otherwise the badge is green
        // and its listener is removed, so an earlier renewal click handler cannot remain.
        if (isTuobao) {
            statusTextView.setText("去续保");
            statusTextView.setBackground(getResources().getDrawable(R.drawable.bububao_rectangle_red_solid));
            statusTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before leaving so that onResume re-requests the status when the user
                    // comes back, letting the badge switch to the covered state.
                    hasStatusInfo = false;
                    CmsItemNavigator.with(getActivity()).from(BububaoHomeFragment.this).open((Object) statusInfo.renewalUrl, false).start();

                }
            });
        } else {
            statusTextView.setText("保障中");
            statusTextView.setBackground(getResources().getDrawable(R.drawable.bububao_rectangle_green_solid));
            statusTextView.setOnClickListener(null);
        }
    }

    /**
     * Wires the chart, calendar link, dashboard, action group and arcs before any data arrives.
     * Data-driven views are filled later from eventCallback.
     */
    private void initViews(View view) {
        companyImageView = (ImageView) view.findViewById(R.id.company_iv);
        companyTextView = (TextView) view.findViewById(R.id.company_tv);
        policyImageView = (ImageView) view.findViewById(R.id.policy_iv);
        policyTextView = (TextView) view.findViewById(R.id.policy_tv);
        adLinkTextView = (TextView) view.findViewById(R.id.bububao_ad_link);

        chartList = (RecyclerView) view.findViewById(R.id.line_chart);
        initLineChart();

        calendarRecordLayout = (LinearLayout) view.findViewById(R.id.go_to_calendar_record);
        initCalendarRecordClick();

        progressDashBoard = (ProgressDashBoard) view.findViewById(R.id.progress_dash_board);
        currentStepsTextView = (TextView) view.findViewById(R.id.current_steps);
        targetStepsTextView = (TextView) view.findViewById(R.id.target_steps);
        freeDaysTextView = (TextView) view.findViewById(R.id.free_days_of_next_month);
        initActionGroup(view);

        initArcProgressBars(view);
    }

    private void initArcProgressBars(View view) {
        arcProgressBar1 = (ArcProgressBar) view.findViewById(R.id.bububao_arc_progress1);
        // Both arcs take their start and end angles here; animateArcProgress later drives their
        // progress on a 0 to 10000 scale.
        arcProgressBar1.setAngles(145, 215);
        arcProgressBar2 = (ArcProgressBar) view.findViewById(R.id.bububao_arc_progress2);
        arcProgressBar2.setAngles(35, -35);
    }

    private void resetService() {
        InsuranceService.getInstance().reset();
    }

    /**
     * 判断该运营活动今天是否已展示过，未展示则记录为已展示
     * @return 今天已展示过返回 true
     */
    private boolean hasShownToday(ActivityItem activity) {
        // Defaults to true, so a null activity or id never opens the dialog. Only one preference
        // key is used, so each newly shown id and date pair overwrites the last. Example: stored
        // id "A12" plus today's date, same activity later today, the strings match and the method
        // returns true; on the next day they differ, the value is rewritten and it returns false.
        boolean isShown = true;
        if (activity != null && activity.activityId != null) {
            String valueInSharedPreferences =
                    AppSettings.preferences.getString("bububao_home_fragment_operation_data_show_info", "");
            String activityIdInLocal = activity.activityId + DateUtils2.formatDate(new Date());
            if (!valueInSharedPreferences.equals(activityIdInLocal)) {
                AppSettings.preferences.putString("bububao_home_fragment_operation_data_show_info", activityIdInLocal);
                isShown = false;
            }
        }
        return isShown;
    }

    private void parseActivities() {
        // Rebuilt on every detail response, so operations from an earlier response do not pile up.
        operationList = new ArrayList();
        boolean isTopAdShown = false;
        boolean isAdShown = false;

        for (int i = 0; i < activityList.size(); i++) {
            final ActivityItem activity = activityList.get(i);
            // Type "3": only the first one sets the top link text and click target; later ones are
            // ignored.
            if ("3".equals(activity.activitiesType)) {
                if (isTopAdShown == false) {
                    adLinkTextView.setText(activity.title);
                    adLinkTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CmsItemNavigator.with(getActivity()).from(BububaoHomeFragment.this).open((Object) activity.goToUrl, false).start();
                        }
                    });
                    isTopAdShown = true;
                }

            } else if ("4".equals(activity.activitiesType)) {
                // Only the first type "4" is considered, and it is marked handled even when
                // hasShownToday suppresses the dialog, so a later type "4" in the same list never
                // shows.
                if (isAdShown == false){
                    if (!hasShownToday(activity)) {
                        showAdDialog(activity);
                    }
                    isAdShown = true;
                }
            } else if ("1".equals(activity.activitiesType)) {
                // Every type "1" is collected for the gift screen; other types are dropped.
                operationList.add(activity);
            }
        }
    }

    /**
     * Wraps a single activity as a one-item AdInfo list, feeds it through BaseRecyclerAdapter into
     * AdManager, and shows it as a closeable dialog with a transparent background.
     */
    private void showAdDialog(final ActivityItem activity) {
        AdInfo adInfo = new AdInfo();
        adInfo.setImageUrl(activity.imgUrl);
        adInfo.setTitle(activity.title);
        adInfo.setLinkUrl(activity.goToUrl);
        List<AdInfo> mAdList = new ArrayList<>();
        mAdList.add(adInfo);
        AdManager mAdManager = new AdManager(getActivity());
        BaseRecyclerAdapter mHomeAdapter = new BaseRecyclerAdapter(getContext(), mAdManager);
        mHomeAdapter.setAdList(mAdList);
        mAdManager.setAdapter(mHomeAdapter);
        mAdManager.setCloseable(true);
        mAdManager.setTransparentBackground(true).setPageTransformer(new AdPageTransformer());
        mHomeAdapter.notifyDataSetChanged();
        mAdManager.setBounciness(20.0).setSpeed(4.0).show(-13);
    }

    private void animateArcProgress() {
        if (targetSteps != 0) {
            // Progress is scaled to 0 to 10000 and capped there. Example: 4500 of 6000 steps gives
            // 4500*10000/6000 = 7500; 9000 of 6000 caps at 10000. The product is int arithmetic,
            // so it stays in range only while currentSteps is below 214748.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Math.min(currentSteps * 10000 / targetSteps, 10000));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    int value = (Integer) animation.getAnimatedValue();
                                                    arcProgressBar1.setProgress(value);
                                                    // The second arc lags the first at value/1.2, so
                                                    // 7500 shows 6250. At exactly 10000 it is set full
                                                    // instead of stopping at 8333.
                                                    if (value == 10000) {
                                                        arcProgressBar2.setProgress(10000);
                                                    } else {
                                                        arcProgressBar2.setProgress((int) (value/1.2));
                                                    }
                                                }
                                            }
            );
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }

    /**
     * Runs after each successful detail response, using statusInfo after that response may have
     * replaced it, so statusInfo must be non-null here.
     */
    private void initCompanyAndPolicyViews() {
        if (!TextUtils.isEmpty(statusInfo.companyUrl)) {
            companyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a target also collapses the shortcut group.
                    CmsItemNavigator.with(getActivity()).from(BububaoHomeFragment.this).open((Object) statusInfo.companyUrl, false).start();
                    hideActions();
                }
            });

            companyTextView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The label forwards to the icon so both share one handler.
                   companyImageView.performClick();
               }
            });
        } else {
            companyImageView.setVisibility(View.GONE);
            companyTextView.setVisibility(View.GONE);
        }

        // Hidden when the detail response has no policy; only the non-null branch attaches
        // openPolicyDetail.
        if (policyInfo == null) {
            policyTextView.setVisibility(View.GONE);
            policyImageView.setVisibility(View.GONE);
        } else {
            policyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPolicyDetail();
                    hideActions();
                }
            });
            policyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyImageView.performClick();
                }
            });
        }
    }

    private void initActionGroup(View view) {
        actionGroupLayout = (LinearLayout) view.findViewById(R.id.bububao_action_group);
        showOrHideImageView = (ImageView) view.findViewById(R.id.bububao_show_or_hide);
        showOrHideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches disable this button until their company-icon animation ends, so
                // the flag is never read mid-animation.
                if (actionsVisible) {
                    hideActions();
                } else {
                    showActions();
                }
            }
        });

        view.findViewById(R.id.bububao_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BububaoOperationsActivity.class);
                // operationList is assigned only by parseActivities, so this carries whatever the
                // latest detail response produced.
                intent.putExtra("KEY_BUBUBAO_OPERATION_LIST", (ArrayList) operationList);
                startActivity(intent);
            }
        });

        // Auto-collapses the group three seconds after creation. By then layout has run, so
        // hideCompanyIcon can capture the icon's real X.
        showOrHideImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideActions();
            }
        }, 3000);
    }

    /**
     * 展开操作按钮组（公司、保单）
     */
    private void showActions() {
        // Checked because callers, such as the delayed collapse, can run after the fragment has
        // detached.
        if (getActivity() != null) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_45_reverse);
            showOrHideImageView.startAnimation(rotateAnimation);
            // Made visible before the fades start so they can be seen. The matching hide sets it
            // INVISIBLE only at the end of its animation.
            actionGroupLayout.setVisibility(View.VISIBLE);
            showActionTexts();
            showOrHideImageView.setEnabled(false);
            showPolicyIcon();
            showCompanyIcon();
        }
    }

    /**
     * 收起操作按钮组（公司、保单）
     */
    private void hideActions() {
       // Re-enabling the button and clearing actionsVisible both happen in hideCompanyIcon's last
       // frame.
       if (getActivity() != null) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_45);
           showOrHideImageView.startAnimation(rotateAnimation);
           showOrHideImageView.setEnabled(false);
           hideActionTexts();
           hidePolicyIcon();
           hideCompanyIcon();
       }
    }

    private void showPolicyIcon() {
        ValueAnimator policyAlphaAnimation = ValueAnimator.ofFloat(0f,1.0f);
        policyAlphaAnimation.setInterpolator(new OvershootInterpolator(0.8f));
        policyAlphaAnimation.setDuration(450);
        policyAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                policyImageView.setAlpha(value);
                // Moves the icon from X -10 at value 0 to X 0 at value 1; the overshoot
                // interpolator carries it slightly past 0 before settling. Example: value 0.5
                // gives -5.
                policyImageView.setX(value * 10 - 10);
            }
        });
        policyAlphaAnimation.start();
    }

    private void hidePolicyIcon() {
        // Fades only; X is left where showPolicyIcon placed it.
        ValueAnimator policyAlphaAnimation = ValueAnimator.ofFloat(1.0f, 0f);
        policyAlphaAnimation.setDuration(250);
        policyAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                policyImageView.setAlpha(value);
            }
        });
        policyAlphaAnimation.start();
    }

    private void showActionTexts() {
        ValueAnimator companyTextAlphaAnimation = ValueAnimator.ofFloat(0f, 1.0f);
        companyTextAlphaAnimation.setDuration(550);
        companyTextAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                companyTextView.setAlpha(value);
                policyTextView.setAlpha(value);
            }
        });
        companyTextAlphaAnimation.start();
    }

    private void hideActionTexts() {
        ValueAnimator companyTextAlphaAnimation = ValueAnimator.ofFloat(1.0f, 0f);
        // 50 ms makes the labels vanish almost at once, while the icons take 250 to 450 ms.
        companyTextAlphaAnimation.setDuration(50);
        companyTextAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                companyTextView.setAlpha(value);
                policyTextView.setAlpha(value);
            }
        });
        companyTextAlphaAnimation.start();
    }

    private void showCompanyIcon() {
        ValueAnimator companyAlphaAnimation = ValueAnimator.ofFloat(0f,1.0f);
        companyAlphaAnimation.setInterpolator(new OvershootInterpolator(0.8f));
        companyAlphaAnimation.setDuration(450);
        AppLog.print("mCompanyIvX: " + companyImageX);
        companyAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                AppLog.print("mCompanyIv:" + value);
                companyImageView.setAlpha(value);
                // Slides the icon from X 0 out to its captured resting X while fading in. Example:
                // value 0.5 with a resting X of 200 gives 100.
                companyImageView.setX(companyImageX * value);
                // Compared with a tolerance because the value is a float; the final frame
                // evaluates to 1 and restores the toggle.
                if (Math.abs(value - 1) < 0.0001){
                    showOrHideImageView.setEnabled(true);
                    actionsVisible = true;
                }
            }
        });
        companyAlphaAnimation.start();
    }

    private void hideCompanyIcon() {
        // A resting X of exactly 0 is indistinguishable from not yet captured, so it is read again
        // on each hide in that case.
        if (companyImageX == 0f) {
            companyImageX = companyImageView.getX();
        }
        // Runs 0 to 1 and inverts with 1 - value. Example: value 0.25 gives alpha 0.75 and X at
        // 0.75 of the resting position.
        ValueAnimator companyAlphaAnimation = ValueAnimator.ofFloat(0f, 1f);
        companyAlphaAnimation.setDuration(450);
        companyAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                companyImageView.setAlpha(1 - value);
                companyImageView.setX((1 - value) * companyImageX);
                if (Math.abs(value - 1) < 0.0001) {
                    showOrHideImageView.setEnabled(true);
                    actionsVisible = false;
                    // INVISIBLE keeps the group's layout space, so the resting X captured earlier
                    // stays valid for the next show.
                    actionGroupLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        companyAlphaAnimation.start();
    }

    private void initCalendarRecordClick() {
        calendarRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecordCalendar();
            }
        });
    }

    /**
     * 跳转步行记录
     */
    private void openRecordCalendar() {
        // Does nothing until a step-list response has set summaryInfo.
        if (summaryInfo != null && stepList != null){
            Intent intent = new Intent(getContext(), BububaoRecordCalendarActivity.class);
            intent.putExtra("KEY_BUBUBAO_SUMMARY_INFO", summaryInfo);
            intent.putExtra("KEY_BUBUBAO_COUPON_URL", statusInfo.couponUrl);
            startActivity(intent);
        }
    }

    private void initLineChart() {
        stepList = new ArrayList();
        // Reverse layout puts adapter position 0, the first item of the filled list, at the right
        // edge.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        chartList.setLayoutManager(layoutManager);
        lineChartAdapter = new LineChartAdapter(getActivity(), stepList);
        chartList.setAdapter(lineChartAdapter);
        chartList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On settling, the lowest adapter position that is fully visible becomes the
                // selected point.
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
     * 请求指定日期区间的步数记录
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    private void loadStepList(String startDate, String endDate) {
        // The spinner is turned off in the matching branch of eventCallback; statusInfo must
        // already be set, because its ids are read here.
        showProgress(true);
        InsuranceService.getInstance().queryStepList(statusInfo.unionId, statusInfo.userId, startDate, endDate);
    }

    private void loadStepDetail(String startDate, String endDate) {
        showProgress(true);
        // Also sends userStatus; the reply arrives in eventCallback as a StepDetailResponse.
        InsuranceService.getInstance().queryStepDetail(statusInfo.unionId, statusInfo.userId, statusInfo.userStatus, startDate, endDate);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int stateCode, String dateStatus, Object
            data) {
        // Branches on the reply's payload type. A non-zero stateCode shows dateStatus as the
        // message.
        if (data instanceof StepListResponse) {
            showProgress(false);
            if (stateCode == 0) {
                showStepList((StepListResponse) data);
            } else {
                showResultInfo(dateStatus);
            }
            return true;
        } else if (data instanceof StepDetailResponse) {
            showProgress(false);
            if (stateCode == 0) {
                // The detail response's user info, when present, replaces statusInfo.
                // initCompanyAndPolicyViews then reads companyUrl from statusInfo, and
                // showStepDetail sets policyInfo, so both must run in this order.
                if (((StepDetailResponse) data).stepUserInfo != null) {
                    statusInfo = ((StepDetailResponse) data).stepUserInfo;
                }
                showStepDetail((StepDetailResponse) data);
                initCompanyAndPolicyViews();
            } else {
                showResultInfo(dateStatus);
            }
        } else if (data instanceof StatusResponse) {
            // On failure nothing changes, so hasStatusInfo stays false and the next onResume asks
            // again.
            if (stateCode == 0) {
                isTuobao = "1".equals(((StatusResponse) data).stepUserInfo.userStatus);
                statusInfo = ((StatusResponse) data).stepUserInfo;
                hasStatusInfo = true;
                updateStatusView();
                loadStepList("2010-01-01", DateUtils2.formatDate(new Date()));
                loadStepDetail("2010-01-01", DateUtils2.formatDate(new Date()));
            }
            return true;
        }
        return super.eventCallback(eventID, eventTag, stateCode, dateStatus, data);
    }

    private void showStepDetail(StepDetailResponse response) {
        if (response != null) {
            if (response.stepUserInfo != null) {
                // currStep and targetStep are strings; Integer.valueOf throws on non-numeric text.
                currentSteps = Integer.valueOf(response.stepUserInfo.currStep);
                targetSteps = Integer.valueOf(response.stepUserInfo.targetStep);
                progressDashBoard.setCreditValue(currentSteps, targetSteps);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Integer.valueOf(response.stepUserInfo.currStep));
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                   @Override
                   public void onAnimationUpdate(ValueAnimator animation) {
                       // The empty-string concatenation turns the animated int into text.
                       currentStepsTextView.setText(""+ (int)animation.getAnimatedValue());
                   }
               });
                valueAnimator.setDuration(1000);
                valueAnimator.start();
                targetStepsTextView.setText("目标" + response.stepUserInfo.targetStep + "步");
                // Stored in CalendarConfig before the arcs animate.
                CalendarConfig.setTargetSteps(Integer.parseInt(response.stepUserInfo.targetStep));
                animateArcProgress();
            }
            policyInfo = response.policyInfo;
            activityList = response.activityList;
            // Defaulted to an empty list so parseActivities can loop without a null check.
            if (activityList == null) {
                activityList = new ArrayList<>();
            }
            parseActivities();
        }
    }

    private void showStepList(StepListResponse response) {
        if (response != null && response.stepList != null) {
            // The count is the raw record count, before padding with missing days.
            CalendarConfig.setStepCount(response.stepList.size());
            lineChartAdapter.setStepList(fillMissingDays(response.stepList));
            // fillMissingDays sorted response.stepList in place, so CalendarConfig receives the
            // sorted list, without the filler entries.
            CalendarConfig.setStepList(response.stepList);
            if (response.summaryInfo != null) {
                summaryInfo = response.summaryInfo;
                // An empty freeDays hides the line instead of showing it with no number.
                if (TextUtils.isEmpty(response.summaryInfo.freeDays)){
                    freeDaysTextView.setVisibility(View.GONE);
                } else {
                    freeDaysTextView.setText("下月免费天数" + response.summaryInfo.freeDays + "天");
                }
                CalendarConfig.setDateRange(summaryInfo.startDate, summaryInfo.endDate);
            }
        }
    }

    /**
     * 排序后补齐缺失日期的记录（步数为 0），并保证至少有 7 天数据
     */
    private List<StepData> fillMissingDays(List<StepData> responseList) {
        List<StepData> stepList = new ArrayList<>();
        Date preDate, dateIn;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Sorts the caller's list in place. The fill loop walks each date back one day toward the
        // next record, so it relies on the sort putting the newest date first.
        Collections.sort(responseList);
        if (responseList.isEmpty()) {
            return stepList;
        }
        for (int index = 0; index < responseList.size() - 1; index++) {
            preDate = DateUtils2.parseDate(responseList.get(index).stepDate);
            stepList.add(responseList.get(index));
            dateIn = DateUtils2.parseDate(responseList.get(index + 1).stepDate);
            // Inserts zero-step filler days between neighbours. Example: records for day 10 and
            // day 7 give 10, 9, 8, 7.
            while (!DateUtils2.isSameDay(DateUtils2.addDays(preDate, -1), dateIn)) {
                preDate = DateUtils2.addDays(preDate, -1);
                StepData stepData = new StepData();
                stepData.stepDate = dateFormat.format(preDate);
                stepData.step = "0";
                stepData.status = "0";
                stepData.statusName = "未达标，继续加油";
                stepList.add(stepData);
            }
        }
        // The last record is added outside the loop because the loop stops one short. An empty
        // list has already returned above, so get(size() - 1) is safe here.
        stepList.add(responseList.get(responseList.size() - 1));
        // Padding continues backward from the oldest record. Continuing the example, the four
        // entries grow to seven with days 6, 5 and 4.
        preDate = DateUtils2.parseDate(responseList.get(responseList.size() - 1).stepDate);

        while (stepList.size() < 7) {
            preDate = DateUtils2.addDays(preDate, -1);
            StepData stepData = new StepData();
            stepData.stepDate = dateFormat.format(preDate);
            stepData.step = "0";
            stepData.status = "0";
            stepData.statusName = "未达标，继续加油";
            stepList.add(stepData);
        }
        return stepList;
    }

    /**
     * Called only from the policy icon's click handler, which is attached only when policyInfo is
     * non-null.
     */
    void openPolicyDetail() {
        if (stepList != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PolicyDetailActivityV2.class);
            intent.putExtra("policyId", policyInfo.policyId);
            intent.putExtra("policyNo", policyInfo.policyNo);
            intent.putExtra("policyType", policyInfo.policyType);
            intent.putExtra("policyLine", policyInfo.policyLine);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any running animation on the group, and resets the step data this fragment put
        // into CalendarConfig before the base teardown.
        actionGroupLayout.clearAnimation();
        CalendarConfig.clear();
        super.onDestroy();
    }
}
