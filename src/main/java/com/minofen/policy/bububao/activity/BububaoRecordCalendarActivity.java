/*
 * Shows a user's step-count record screen: a calendar of daily step records, a summary of good
 * days and average steps, the linked policy card, the free-day count and a promotions entry. On
 * every resume it either uses the status passed in the intent or first uploads local records to
 * obtain one. It then requests user info and step records for the span from 2010-01-01 to today
 * through BububaoRecordsPresenter. Records, the selected date, the month adapter and the bound
 * date and step views are all held through static calls on BububaoRecordsPresenter, so initViews
 * sets that state at start and onDestroy resets it. Each user-info response replaces statusInfo,
 * so later resumes reuse the newer status.
 */
package com.minofen.policy.bububao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateUtils2;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.bububao.data.BububaoOperationInfo;
import com.minofen.policy.bububao.data.BububaoPolicyInfo;
import com.minofen.policy.bububao.data.BububaoRecordResponse;
import com.minofen.policy.bububao.data.BububaoStatusInfo;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.data.BububaoUserInfoResponse;
import com.minofen.policy.bububao.records.BububaoRecordsPresenter;
import com.minofen.policy.bububao.views.CalendarView;
import com.minofen.policy.bububao.views.MonthViewAdapter;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.newcms.data.NewCms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class BububaoRecordCalendarActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.bububao.record.calendar";
    /**
     * Set by saveUrls from the latest user-info response; while it is still null, the
     * common-questions click does nothing.
     */
    private String commonQuestUrl;
    private String couponUrl;

    CalendarView calendarView;

    TextView anniversaryText;
    TextView dateText;
    TextView stepsText;
    TextView stepWordingText;
    TextView freeDayText;
    TextView ruleText;
    TextView freeDaysCountText;

    View policyLayout;
    TextView titleText;
    TextView timeText;
    TextView createTimeText;
    TextView statusText;
    View operationsLayout;
    View freeDayLayout;
    /**
     * Built by filterOperations and holding only items whose activitiesType is "1"; it is passed
     * to the operations screen when that entry is tapped.
     */
    List<BububaoOperationInfo> operationList;

    View contentView;

    /**
     * Supplies unionId, userId and userStatus to both requests. It comes first from the intent,
     * then from the status upload, and is then overwritten by each user-info response.
     */
    private BububaoStatusInfo statusInfo;

    /**
     * Keeps the renewal title button from being added more than once, since user info is reloaded
     * on every resume.
     */
    private boolean renewalButtonShown;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bububao_calendar;
    }

    @Override
    public void initViews() {
        showTitle("运动记录");

        bindViews(contentContainer);

        // Presenter state is static and outlives earlier instances of this screen, so the month
        // adapter is cleared and the selected date reset to today before any data arrives.
        BububaoRecordsPresenter.setMonthAdapter((MonthViewAdapter) null);
        BububaoRecordsPresenter.setSelectedDate(new Date());

        // Kept so the records callback can recompute the summary inside the same container.
        contentView = contentContainer;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        expandTitleBar();
        // Runs on every resume, not only the first, so the screen shows fresh data after returning
        // from another screen.
        loadRecordsOrStatus();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();

        // May be null or partly filled; loadRecordsOrStatus fetches the status first in that case.
        statusInfo = getIntent().getParcelableExtra("KEY_BUBUBAO_STATUS_INFO");
    }

    /** Shows the good days and the average steps of the records the presenter holds. */
    private void showRecordSummary(View contentView) {
        ((TextView) contentView.findViewById(R.id.good_days)).setText("" + BububaoRecordsPresenter.countCompleted());
        ((TextView) contentView.findViewById(R.id.avg_steps)).setText("" + BububaoRecordsPresenter.getAverageSteps());
    }

    /**
     * Policy card views are looked up on the whole activity, while the calendar, summary and entry
     * views are looked up inside the given container.
     */
    private void bindViews(View contentView) {
        policyLayout = findViewById(R.id.policy_layout);
        titleText = (TextView) findViewById(R.id.title);
        timeText = (TextView) findViewById(R.id.time);
        createTimeText = (TextView) findViewById(R.id.create_time);
        statusText = (TextView) findViewById(R.id.status);
        freeDayText = (TextView) findViewById(R.id.bububao_free_day);
        ruleText = (TextView) findViewById(R.id.bububao_rule);
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFreeRulesDialog();
            }
        });
        operationsLayout = contentView.findViewById(R.id.youhuihuodong);

        calendarView = (CalendarView) contentView.findViewById(R.id.calendar_view);

        freeDaysCountText = (TextView) contentView.findViewById(R.id.free_days_count);
        // At this point the summary reflects whatever records the presenter already holds;
        // loadCalendarRecords shows it again once new records arrive.
        showRecordSummary(contentView);
        dateText = (TextView) contentView.findViewById(R.id.date);
        stepsText = (TextView) contentView.findViewById(R.id.steps);
        stepWordingText = (TextView) contentView.findViewById(R.id.step_wording);
        anniversaryText = (TextView) contentView.findViewById(R.id.sanzhounian);
        freeDayLayout = contentView.findViewById(R.id.free_day_layout);

        // Registers the date, steps and wording views with the presenter's static state, which is
        // released in onDestroy through reset.
        BububaoRecordsPresenter.bindViews(dateText, stepsText, stepWordingText);

        contentView.findViewById(R.id.youhuihuodong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast needs an ArrayList, which filterOperations always creates.
                bundle.putParcelableArrayList("KEY_BUBUBAO_OPERATION_LIST", (ArrayList<BububaoOperationInfo>) operationList);
                new AppRouter().navigate(BububaoRecordCalendarActivity.this.context, "zaapp://bububao.operations", bundle);
            }
        });

        contentView.findViewById(R.id.changjianwenti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonQuestUrl != null) {
                    new AppRouter().navigate(BububaoRecordCalendarActivity.this.context, commonQuestUrl);
                }
            }
        });

        contentView.findViewById(R.id.show_free_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFreeRulesDialog();
            }
        });

        // Started once per bind, separately from the record and user-info requests made on resume.
        loadAnniversaryCms();
    }

    /**
     * Any missing status field sends the flow through the record upload first. For example, a
     * status with unionId "u" but an empty userId takes the upload path; when all three fields are
     * present, user info and records are requested directly. Both requests cover the fixed start
     * date to today's date formatted by DateUtils2.
     */
    private void loadRecordsOrStatus() {
        if (statusInfo == null || TextUtils.isEmpty(statusInfo.unionId) || TextUtils.isEmpty(statusInfo.userId) || TextUtils.isEmpty(statusInfo.userStatus)) {
            fetchStatusThenRecords();
        } else {
            loadUserInfo("2010-01-01", DateUtils2.formatDate(new Date()));
            loadCalendarRecords("2010-01-01", DateUtils2.formatDate(new Date()));
        }
    }

    /**
     * Uses request code 3. The response updates the views in order: the policy card, saved URLs
     * and free days are read from the new stepUserInfo, then statusInfo is replaced, then the
     * renewal button and operations follow. A null response leaves the views unchanged.
     */
    private void loadUserInfo(String startDate, String endDate) {
        if (statusInfo == null) {
            return;
        }

        showLoading();

        ((BububaoRecordsPresenter) presenter).fetchUserInfo(3,
                statusInfo.unionId, statusInfo.userId, statusInfo.userStatus, startDate, endDate, new DataCallback() {
                    @Override
                    public void onDataBack(int what, Object object) {
                        hideLoading();

                        BububaoUserInfoResponse response = (BububaoUserInfoResponse) object;
                        if (response != null) {
                            showPolicy(response.policyInfo);
                            saveUrls(response.stepUserInfo);
                            showFreeDays(response.stepUserInfo);
                            // Replacing the status here means the next resume skips the upload if
                            // the new status has all three ids filled.
                            statusInfo = response.stepUserInfo;
                            showRenewalButton(response.stepUserInfo);
                            filterOperations(response.activityList);
                        }
                    }

                    @Override
                    public void onNoData(int what, ResponseBase baseArg) {
                        hideLoading();
                    }
                });
    }

    /**
     * Uploads the records that the presenter builds from this context, using request code 1. The
     * returned stepUserInfo becomes the status and the same two loads follow; if it is null, both
     * loads return early. On no data nothing changes, so the next resume tries the upload again.
     */
    private void fetchStatusThenRecords() {
        ((BububaoRecordsPresenter) presenter).uploadRecords(1, BububaoRecordsPresenter.buildRecordList(this), new DataCallback() {
            @Override
            public void onDataBack(int what, Object object) {
                BububaoStatusResponse response = (BububaoStatusResponse) object;
                statusInfo = response.stepUserInfo;

                loadUserInfo("2010-01-01", DateUtils2.formatDate(new Date()));
                loadCalendarRecords("2010-01-01", DateUtils2.formatDate(new Date()));
            }

            @Override
            public void onNoData(int what, ResponseBase baseArg) {
            }
        });
    }

    /**
     * The button is added only when both rnSpeacialFlag and userStatus are "1" and it has not been
     * shown before. The click reads renewalUrl from this status instance, not from statusInfo
     * objects set by later responses.
     */
    private void showRenewalButton(final BububaoStatusInfo statusInfo) {
        if (!renewalButtonShown && statusInfo != null && "1".equals(statusInfo.rnSpeacialFlag)
                && "1".equals(statusInfo.userStatus)) {
            renewalButtonShown = true;
            addTitleText("续保", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusInfo.renewalUrl != null) {
                        new AppRouter().navigate(BububaoRecordCalendarActivity.this.context, statusInfo.renewalUrl);
                    }
                }
            });
        }
    }

    /**
     * The layout is only ever made visible here, so once a non-empty freeDays value has arrived it
     * stays shown even if a later response lacks the value.
     */
    private void showFreeDays(BububaoStatusInfo statusInfo) {
        if (statusInfo != null && !TextUtils.isEmpty(statusInfo.freeDays)) {
            freeDaysCountText.setText("" + statusInfo.freeDays);
            freeDayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null policy hides the card. When the insured name or either date is missing, only the
     * label prefix is shown. Status "1" and "0" each set their text and background; any other
     * value gives empty text and leaves the earlier background in place. The click listener is set
     * in both branches and reads the policy ids when tapped.
     */
    private void showPolicy(final BububaoPolicyInfo policyInfo) {
        if (policyInfo == null) {
            policyLayout.setVisibility(View.GONE);
        } else {
            policyLayout.setVisibility(View.VISIBLE);

            titleText.setText(policyInfo.policyName);
            if (policyInfo.policyInsuredName != null) {
                timeText.setText("被保人:" + policyInfo.policyInsuredName);
            } else {
                timeText.setText("被保人:");
            }

            if (policyInfo.policyStartDate != null && policyInfo.policyEndDate != null) {
                createTimeText.setText("保障期限:" + policyInfo.policyStartDate + "至" + policyInfo.policyEndDate);
            } else {
                createTimeText.setText("保障期限:");
            }

            String statStr = "";
            if ("1".equals(policyInfo.policyStatus)) {
                statStr = "保障中";
                statusText.setBackground(getResources().getDrawable(R.drawable.policy_item_valid_state_bg));
            } else if ("0".equals(policyInfo.policyStatus)) {
                statStr = "已失效";
                statusText.setBackground(getResources().getDrawable(R.drawable.item_invalid_state_bg));
            }

            statusText.setText(statStr);
        }
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("policyId", policyInfo.policyId);
                bundle.putString("policyNo", policyInfo.policyNo);
                bundle.putString("policyType", policyInfo.policyType);
                bundle.putString("policyLine", policyInfo.policyLine);

                new AppRouter().navigate(BububaoRecordCalendarActivity.this.context, "zaapp://zai.policyDetail", bundle);
            }
        });
    }

    /**
     * A null status keeps the previously saved URLs.
     */
    private void saveUrls(BububaoStatusInfo statusInfo) {
        if (statusInfo != null) {
            couponUrl = statusInfo.couponUrl;
            commonQuestUrl = statusInfo.commonQuestUrl;
        }
    }

    /**
     * Keeps only items whose activitiesType is "1" and shows the entry only when at least one
     * remains. For example, types "1", "2", "1" give two items and a visible entry.
     */
    private void filterOperations(List<BububaoOperationInfo> list) {
        operationList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BububaoOperationInfo item = list.get(i);
            if ("1".equals(item.activitiesType)) {
                operationList.add(item);
            }
        }

        if (operationList.size() == 0) {
            operationsLayout.setVisibility(View.GONE);
        } else {
            operationsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses request code 2. The day count is set to the number of returned step entries before the
     * records themselves are stored. The summary is then recomputed, the selected date reset to
     * today, and the calendar refreshed if it was bound.
     */
    private void loadCalendarRecords(String startDate, String endDate) {
        if (statusInfo == null) {
            return;
        }

        showLoading();

        ((BububaoRecordsPresenter) presenter).fetchRecords(2,
                statusInfo.unionId, statusInfo.userId, startDate, endDate, new DataCallback() {
                    @Override
                    public void onDataBack(int what, Object object) {
                        hideLoading();

                        BububaoRecordResponse response = (BububaoRecordResponse) object;
                        BububaoRecordsPresenter.setDayCount(response.stepList.size());
                        BububaoRecordsPresenter.setRecords(response.stepList);
                        showRecordSummary(contentView);

                        BububaoRecordsPresenter.setSelectedDate(new Date());

                        if (calendarView != null) {
                            calendarView.refresh();
                        }
                    }

                    @Override
                    public void onNoData(int what, ResponseBase baseArg) {
                        hideLoading();
                    }
                });
    }

    /**
     * Builds a dialog with a title, the rules text and a single confirm button that dismisses it.
     * The cancel button is hidden and the divider keeps its default look.
     */
    private void showFreeRulesDialog() {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this.context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                title.setText("免费规则");
            }

            @Override
            public void bindHorizontalDivider(View divider) {
            }

            @Override
            public void bindContent(TextView content) {
                content.setText("1、保障额度越高，运动档位越高\n2、运动达标1天，下月免费保障天数+1天\n3、连续7天运动达标可获续保优惠券(在续保时可抵扣保费)\n4、步步保为月结产品，按时续保才可持续享有保障");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("我知道了");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Returns a new presenter on each call; createPresenter delegates here.
     */
    public BububaoRecordsPresenter initialize() {
        return new BububaoRecordsPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter keeps its records and bound views in static state, so they are reset here
        // rather than left alive past this screen.
        BububaoRecordsPresenter.reset();
    }

    /**
     * Queries the CMS resource keyed "bububao3years". Every outcome, whether data, empty data or
     * no data, ends with the anniversary text hidden.
     */
    private void loadAnniversaryCms() {
        new CmsRequestService().queryResource(0, "bububao3years", NewCms.class, new DataCallback() {
            @Override
            public void onDataBack(int what, Object object) {
                NewCms cms = (NewCms) object;
                if (cms == null || cms.data == null || cms.data.size() == 0) {
                    anniversaryText.setVisibility(View.GONE);
                }

                if (cms != null && cms.data != null && cms.data.size() > 0) {
                    anniversaryText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNoData(int what, ResponseBase baseArg) {
                anniversaryText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup falls inside the traced
        // span. The other lifecycle overrides bracket their super calls with matching
        // instrumentation begin and end calls.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
