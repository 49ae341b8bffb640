/*
 * Runs the account security check screen. It picks a starting state from the launch intent and
 * sends analysis requests through the SecurityAnalyzeRequest presenter, with this activity as the
 * DataCallback. Replies arrive in onDataBack by request type: a trigger reply (type 2) starts a
 * result query (type 3), which is re-posted every 2000 ms until analysisStatus is 1, and then
 * showState draws the result panel. resultState, loadState and canRecheck are combined by
 * getStateKey into one of four tags, which decide both the panel contents and the check time
 * shown. A policy query (type 1) runs on resume after the contract page has been opened, and a
 * type 4 reply marks the selected row's password as changed.
 */
package com.minofen.policy.safe.ui;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.safe.data.AnalyzeResultResponse;
import com.minofen.policy.safe.data.ChangePwdResponse;
import com.minofen.policy.safe.data.CompanyAnalyzeInfo;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.data.SecurityAnalyzeUtils;
import com.minofen.policy.safe.data.TiggerAnalyzeResponse;
import com.minofen.policy.safe.request.SecurityAnalyzeRequest;
import com.minofen.policy.safe.ui.adapter.SafeCheckAdapter;
import com.minofen.policy.safe.widget.AnimatedImageHelper;
import com.minofen.policy.safe.widget.DialProgress;
import com.minofen.user.ui.widget.SafeClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen activity that is also the callback for every request it sends, so each reply comes back
 * through onDataBack or onNoData.
 */
@NBSInstrumented
public class SafeCheckActivity extends ActivityBase implements DataCallback {
    /**
     * Read by the PatchProxy.proxy guard at the top of most methods; when that call reports
     * isSupported, the guarded method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View resultContainer;
    private View analyzeContainer;
    private TextView resultText;
    private TextView resultNumText;
    private DialProgress dialProgress;
    private TextView analyzingText;

    private TextView startBtn;
    private TextView recheckBtn;
    private TextView checkTimeText;
    private RecyclerView checkList;
    private AnimatedImageHelper loadingHelper;
    private AbstractDraweeController draweeController;
    private SimpleDraweeView scanImg;
    private View checkTimeContainer;
    private View titleView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView botDesc;
    private TextView startTextView;
    private TextView checkDescText;

    /**
     * Set when the recheck button opens the service contract page, and cleared the next time
     * onResume runs recheckIfPending, so the policy query (type 1) is sent once on return.
     */
    private boolean pendingRecheck;
    /**
     * True only after showState has drawn TAG_SUCCESS; the botDesc click needs it before it opens
     * the policy detail page.
     */
    private boolean hasInsurance;
    /**
     * Starts as the inverse of the one_more_chance extra. onAnalyzeResultBack clears it when a
     * finished analysis arrives while resultState is not 10, which moves getStateKey from
     * TAG_ONE_MORE_CHANCE to TAG_NO_MORE_CHANCE.
     */
    private boolean canRecheck;

    /**
     * resultState holds 10 or -10 and loadState holds 11 or -11; setResultState sets both,
     * onSecurityCheckBack resets only resultState, and getStateKey reads them.
     */
    private int resultState;
    private int loadState;

    private SafeCheckAdapter adapter;
    /**
     * Last analysis that reached analysisStatus 1. onSecurityCheckBack redraws its score and
     * remark; while it is null, that redraw shows progress 0 and hides the result texts.
     */
    private AnalyzeResultResponse analyzeResult;
    /**
     * Built while the activity is constructed, so it posts to the main thread's looper; the result
     * polls run there and onDestroy clears them.
     */
    private Handler handler = new Handler();
    /**
     * Row most recently updated by a successful password change.
     */
    private CompanyAnalyzeInfo companyInfo;

    /**
     * One listener shared by the start button, the recheck button and botDesc; it tells them apart
     * by view id.
     */
    private OnActionClickListener clickListener = new OnActionClickListener();

    @Override
    public BasePresenter createPresenter() {
        // The presenter is always a SecurityAnalyzeRequest, which is why later code casts
        // presenter to that type before each request.
        return initialize();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent because the adapter adds it as a header row, not this layout.
        View tender = LayoutInflater.from(context).inflate(R.layout.item_safecheck_header, null);
        // Each case in setResultState builds draweeController from this helper, so it has to exist
        // before that method runs.
        loadingHelper = new AnimatedImageHelper();
        bindViews(tender);
        initRecyclerView(tender, contentContainer);

        // The back arrow belongs to the activity's content container, not to the list header.
        contentContainer.findViewById(R.id.arrow_back).setOnClickListener(new SafeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13967, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Chooses the branch in setResultState. The default -1, or any value outside 1 to 5,
        // matches no case, so no state is set and no request is sent.
        int type = getIntent().getIntExtra("analyze_result", -1);
        // The flag is inverted: with no extra, or with false, the user can still recheck.
        canRecheck = !getIntent().getBooleanExtra("one_more_chance", false);
        setResultState(type);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13944, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        scanImg = view.findViewById(R.id.scanImg);
        recheckBtn = view.findViewById(R.id.recheck_btn);
        startBtn = view.findViewById(R.id.start_btn);
        startTextView = view.findViewById(R.id.tv_start);
        analyzeContainer = view.findViewById(R.id.analyze_container);
        resultContainer = view.findViewById(R.id.analyzeResult_container);
        checkTimeContainer = view.findViewById(R.id.checktimecontainer);
        checkTimeText = view.findViewById(R.id.checktime);
        checkDescText = view.findViewById(R.id.tv_checkdesc);
        // When getAnalysisTime returns 0 the time row is hidden; INVISIBLE keeps its space in the
        // header layout.
        if (SecurityAnalyzeUtils.getAnalysisTime() == 0) {
            checkTimeContainer.setVisibility(View.INVISIBLE);
        } else {
            checkTimeText.setText(SecurityAnalyzeUtils.getAnalysisTimeText());
        }
        leftIcon = view.findViewById(R.id.topview_icon_left);
        rightIcon = view.findViewById(R.id.topview_icon_right);

        botDesc = view.findViewById(R.id.topview_botdesc);
        resultText = view.findViewById(R.id.tv_result);
        resultNumText = view.findViewById(R.id.tv_result_num);
        analyzingText = view.findViewById(R.id.tv_analyzing);
        dialProgress = view.findViewById(R.id.dial_progress_bar);

        // All three views share the same listener, which routes on view id.
        startBtn.setOnClickListener(clickListener);
        recheckBtn.setOnClickListener(clickListener);
        botDesc.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Called after super.onResume, so a recheck requested before leaving the screen runs as
        // soon as the screen is shown again.
        recheckIfPending();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_safecheck;
    }

    public SecurityAnalyzeRequest initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13946, new Class[0], SecurityAnalyzeRequest.class);
        if (result.isSupported) {
            return (SecurityAnalyzeRequest) result.result;
        }
        return new SecurityAnalyzeRequest();
    }

    /**
     * Consumes pendingRecheck: it clears the flag, shows loading and sends request type 1.
     * onDataBack passes the reply to onSecurityCheckBack, which hides the loading and redraws the
     * panel.
     */
    private void recheckIfPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pendingRecheck) {
            pendingRecheck = false;
            showLoading();
            ((SecurityAnalyzeRequest) presenter).requestSecurityAnalysis(1, this);
        } else {
            return;
        }

    }

    private void initRecyclerView(View header, View rootView) {
        if (PatchProxy.proxy(new Object[]{header, rootView}, this, changeQuickRedirect, false, 13948, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        checkList = rootView.findViewById(R.id.checklist);
        titleView = rootView.findViewById(R.id.title);
        checkList.setLayoutManager(new LinearLayoutManager(context));

        // Inflated against checkList with attachToRoot false, so it gets list layout params but is
        // added only through the adapter.
        View footer = LayoutInflater.from(context).inflate(R.layout.item_safecheck_foot, checkList, false);
        adapter = new SafeCheckAdapter(context, this);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        adapter.attachRecyclerView(checkList, titleView);
        footer.findViewById(R.id.authorize).setOnClickListener(new SafeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13968, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The footer's authorize button opens the buy-policy URL that SecurityAnalyzeUtils
                // supplies.
                new AppRouter().navigate(context, SecurityAnalyzeUtils.getBuyPolicyUrl());
            }
        });
    }

    /**
     * Sets the state flags from the launch type and picks the first panel. For example, type 2
     * gives resultState 10 and loadState -11, so getStateKey returns TAG_SUCCESS because
     * resultState is checked first; type 4 gives -10 and -11, which gives
     * TAG_NO_MORE_CHANCE_FRESH.
     */
    private void setResultState(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13949, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // resultState: 10 / -10, loadState: 11 / -11
        switch (type) {
            // Types 1, 2 and 5 all start analysis at once; they differ only in the flags that
            // later choose the result tag.
            case 1:
                resultState = 10;
                loadState = 11;
                // The controller is built before showAnalyzing because showAnalyzing calls
                // draweeController.getAnimatable() without checking for null.
                draweeController = loadingHelper.createController(scanImg, R.drawable.safecheck_loading);
                showAnalyzing();
                break;
            case 2:
                draweeController = loadingHelper.createController(scanImg, R.drawable.safecheck_loading);
                resultState = 10;
                loadState = -11;
                showAnalyzing();
                break;
            // Type 3 shows loading and sends the trigger request, but does not start the
            // animation. It then shows either the ready panel or the no-more-chance result; that
            // result has progress 0 and null texts, so the time row and the result texts are
            // hidden.
            case 3:
                draweeController = loadingHelper.createController(scanImg, R.drawable.safecheck_loading);
                resultState = -10;
                loadState = 11;
                showLoading();
                ((SecurityAnalyzeRequest) presenter).requestTiggerAnalysis(2, this);
                if (canRecheck) {
                    showAnalyzeReady();
                } else {
                    showState(TAG_NO_MORE_CHANCE, 0, 0, null, null);
                }
                break;
            // Type 4 shows only the ready panel; nothing is requested until start is tapped.
            case 4:
                draweeController = loadingHelper.createController(scanImg, R.drawable.safecheck_loading);
                resultState = -10;
                loadState = -11;
                showAnalyzeReady();
                break;
            case 5:
                resultState = -10;
                loadState = 11;
                draweeController = loadingHelper.createController(scanImg, R.drawable.safecheck_loading);
                showAnalyzing();
                break;
        }
    }

    /**
     * Shows the analyze panel without the analyzing label and hides the result panel. showState
     * also calls it for TAG_ONE_MORE_CHANCE.
     */
    private void showAnalyzeReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        analyzingText.setVisibility(View.GONE);
        analyzeContainer.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.GONE);
        checkDescText.setText("检测结果");
    }

    /**
     * Starts a new analysis. It turns on autoStop in loadingHelper, sends the trigger request
     * (type 2), swaps to the analyzing panel with the start controls hidden, and starts the scan
     * animation.
     */
    private void showAnalyzing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingHelper.setAutoStop(true);
        ((SecurityAnalyzeRequest) presenter).requestTiggerAnalysis(2, this);

        resultContainer.setVisibility(View.GONE);
        analyzeContainer.setVisibility(View.VISIBLE);
        analyzingText.setVisibility(View.VISIBLE);
        startBtn.setVisibility(View.GONE);
        startTextView.setVisibility(View.GONE);

        // getAnimatable can return null, and the isRunning check stops a second tap from
        // restarting an animation that is already playing.
        Animatable animatable = draweeController.getAnimatable();
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }

    /**
     * getStateKey returns these tags and showState and getCheckTime switch on them as strings, so
     * the four values must stay distinct.
     */
    private static final String TAG_SUCCESS = "state_done";
    private static final String TAG_NO_MORE_CHANCE_FRESH = "state_nochance_freshdata";
    private static final String TAG_NO_MORE_CHANCE = "state_nochance";
    private static final String TAG_ONE_MORE_CHANCE = "state_one_more_chance";

    /**
     * Draws the result panel. progress goes to the dial. An empty time hides the time row, and an
     * empty riskInfo hides both result texts; otherwise resultNumText shows leakNum plus a space
     * and resultText puts a fixed phrase before riskInfo. The tag then sets the recheck button's
     * text and its view tag, "havechance" or "nochance", which OnActionClickListener reads to
     * choose between a new analysis and the contract page.
     */
    private void showState(String tag, int progress, int leakNum, String riskInfo, String time) {
        if (PatchProxy.proxy(new Object[]{tag, progress, leakNum, riskInfo, time}, this, changeQuickRedirect, false, 13952, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        resultContainer.setVisibility(View.VISIBLE);
        analyzeContainer.setVisibility(View.GONE);
        dialProgress.setValue(progress);
        if (TextUtils.isEmpty(time)) {
            checkTimeContainer.setVisibility(View.INVISIBLE);
        } else {
            checkTimeContainer.setVisibility(View.VISIBLE);
            checkTimeText.setText(time);
        }

        if (TextUtils.isEmpty(riskInfo)) {
            resultText.setVisibility(View.INVISIBLE);
            resultNumText.setVisibility(View.INVISIBLE);
        } else {
            resultText.setVisibility(View.VISIBLE);
            resultNumText.setVisibility(View.VISIBLE);

            resultText.setText("项曾经泄露密码，" + riskInfo);
            resultNumText.setText(leakNum + " ");
        }
        switch (tag) {
            case TAG_SUCCESS://只有这一种有保障
                recheckBtn.setText("重新检测");
                recheckBtn.setTag("havechance");

                checkDescText.setText("本次检测结果");
                leftIcon.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.VISIBLE);
                botDesc.setText("账号安全险保障中");
                hasInsurance = true;
                break;
            case TAG_NO_MORE_CHANCE:
                recheckBtn.setText("开启保障 无限检测");
                recheckBtn.setTag("nochance");
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                botDesc.setText("免费检测机会已用完");
                checkDescText.setText("上次检测结果");
                hasInsurance = false;
                break;
            // Same as TAG_NO_MORE_CHANCE except for the checkDescText text, which here matches the
            // text set for TAG_SUCCESS.
            case TAG_NO_MORE_CHANCE_FRESH:
                recheckBtn.setText("开启保障 无限检测");
                recheckBtn.setTag("nochance");
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                botDesc.setText("免费检测机会已用完");
                checkDescText.setText("本次检测结果");
                hasInsurance = false;
                break;
            // Switches back to the ready panel, which hides the result panel that was made visible
            // above, even though the dial and texts have been set.
            case TAG_ONE_MORE_CHANCE:
                showAnalyzeReady();
                hasInsurance = false;
                break;
        }
    }

    @Override
    public void onDataBack(int type, Object data) {
        if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 13953, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case 1:
                onSecurityCheckBack(data, 0, null);
                break;
            case 2:
                onTriggerBack(data, 0, null);
                break;
            case 3:
                onAnalyzeResultBack(data, 0, null);
                break;
            case 4:
                // Reads the adapter's selectedPosition when the reply arrives, so the row updated
                // is the one selected at that moment.
                onChangePwdBack(adapter.selectedPosition, data, 0, null);
                break;
        }

    }

    @Override
    public void onNoData(int type, ResponseBase data) {
        if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 13954, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        ToastUtils.showToastWithFallback(data.returnMsg);
    }

    /**
     * Stores the bean in SecurityAnalyzeUtils, where the botDesc click later reads its policy. A
     * non-null policy whose policyStatus is not 0 sets resultState to 10 (TAG_SUCCESS); otherwise
     * resultState is -10 and the tag depends on loadState and canRecheck. The panel is then
     * redrawn from the last analyzeResult.
     */
    private void onSecurityCheckBack(Object data, int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{data, errorCode, errorMessage}, this, changeQuickRedirect, false, 13955, new Class[]{Object.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (errorCode != 0) {
            ToastUtils.showToastWithFallback(errorMessage);
            return;
        }

        if (!(data instanceof SecurityAnalyzeBean)) {
            return;
        }

        SecurityAnalyzeBean bean = (SecurityAnalyzeBean) data;
        SecurityAnalyzeUtils.securityAnalyzeBean = bean;

        if (bean.policy != null && bean.policy.policyStatus != 0) {
            resultState = 10;
        } else {
            resultState = -10;
        }

        // The pattern gives a four-digit year, month and day joined by dots, two spaces, then a
        // 24-hour time. The time comes from getCheckTime, so only TAG_NO_MORE_CHANCE shows the
        // stored analysis time; every other tag shows the current time.
        String timeFinish = new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(getCheckTime()));
        showState(getStateKey(), analyzeResult == null ? 0 : (int) analyzeResult.score, adapter.countLeaked(),
                analyzeResult == null ? null : analyzeResult.analysisRemark, timeFinish);
    }

    /**
     * Returns early if data has the wrong type, if position is -1, if the adapter has no data, or
     * if position is past the end of the list. On a true status it sets changePasswordTime to the
     * reply's time, or to now when that time is 0, sets analysisWebResultStatus to 2 and redraws
     * the whole list; a false status only shows a toast.
     */
    private void onChangePwdBack(int position, Object data, int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data, new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 13956, new Class[]{Integer.TYPE, Object.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (errorCode != 0) {
            ToastUtils.showToastWithFallback(errorMessage);
            return;
        }

        if (!(data instanceof ChangePwdResponse)) {
            return;
        }

        if (position == -1) {
            return;
        }

        ChangePwdResponse changePwdResponse = (ChangePwdResponse) data;
        if (changePwdResponse.status) {
            ArrayList<CompanyAnalyzeInfo> infos = adapter.getData();
            if (infos == null) {
                return;
            }

            if (position >= infos.size()) {
                return;
            }

            companyInfo = infos.get(position);
            companyInfo.changePasswordTime = changePwdResponse.time == 0 ? System.currentTimeMillis() : changePwdResponse.time;
            companyInfo.analysisWebResultStatus = 2;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastWithFallback("修改密码失败");
        }
    }

    /**
     * Each reply appends its batch to the adapter. The next query sends adapter.getDataCount(), so
     * each request carries how many items are already held; the first request, from onTriggerBack,
     * sends 0.
     */
    private void onAnalyzeResultBack(Object data, int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{data, errorCode, errorMessage}, this, changeQuickRedirect, false, 13957, new Class[]{Object.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data instanceof AnalyzeResultResponse && errorCode == 0) {
            AnalyzeResultResponse bean = (AnalyzeResultResponse) data;
            adapter.addData(bean.accountSecurityAnalysisResult);
            // Status 1 ends the polling. Any other status schedules another query for the same
            // analysisNo 2000 ms later.
            if (1 == bean.analysisStatus) {
                setAdapterLoading(false);
                // Example: after launch type 3 with canRecheck true, resultState is -10 and
                // loadState is 11. Once the analysis finishes, canRecheck turns false and the tag
                // becomes TAG_NO_MORE_CHANCE, so the stored analysis time is shown instead of the
                // current time.
                if (canRecheck && resultState != 10) {
                    canRecheck = false;
                }
                // Kept so a later policy query can redraw this score and remark.
                this.analyzeResult = bean;
                String timeFinish = new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(getCheckTime()));
                showState(getStateKey(), (int) bean.score, adapter.countLeaked(), bean.analysisRemark, timeFinish);
                hideLoading();
            } else {
                delayQueryResult(bean);
            }
        } else {
            // On failure it shows a toast, stops the animation and unlocks the adapter; it does
            // not call hideLoading.
            ToastUtils.showToastWithFallback(errorMessage);
            stopAnalyzing();
            setAdapterLoading(false);
        }
    }

    /**
     * Sets adapter.locked if the adapter exists. It is true while results are being fetched after
     * a trigger and false once polling ends or fails. This method has no PatchProxy guard.
     */
    private void setAdapterLoading(boolean locked) {
        if (adapter != null) {
            adapter.locked = locked;
        }
    }

    /**
     * Only TAG_NO_MORE_CHANCE uses the stored analysis time; the other three tags and the default
     * case return the current time.
     */
    private long getCheckTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13958, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        switch (getStateKey()) {
            case TAG_SUCCESS:
            case TAG_NO_MORE_CHANCE_FRESH:
            case TAG_ONE_MORE_CHANCE:
                return System.currentTimeMillis();
            case TAG_NO_MORE_CHANCE:
                return SecurityAnalyzeUtils.getAnalysisTime();
            default:
                return System.currentTimeMillis();
        }
    }

    /**
     * Checks the flags in priority order. resultState 10 gives TAG_SUCCESS whatever loadState is.
     * resultState -10 with loadState -11 gives TAG_NO_MORE_CHANCE_FRESH whatever canRecheck is.
     * Otherwise the result is TAG_ONE_MORE_CHANCE while canRecheck is true and TAG_NO_MORE_CHANCE
     * after that.
     */
    @NonNull
    private String getStateKey() {
        if (resultState == 10) {
            return TAG_SUCCESS;
        } else if (loadState == -11) {
            return TAG_NO_MORE_CHANCE_FRESH;
        } else {
            if (canRecheck) {
                return TAG_ONE_MORE_CHANCE;
            }
            return TAG_NO_MORE_CHANCE;
        }
    }

    /**
     * Posts one re-query 2000 ms later with the pending analysisNo. onAnalyzeResultBack posts
     * again until status 1, and onDestroy removes any post still waiting.
     */
    private void delayQueryResult(final AnalyzeResultResponse bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13959, new Class[]{AnalyzeResultResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13969, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ((SecurityAnalyzeRequest) presenter).requestAnalysisResult(3, adapter.getDataCount(), bean.analysisNo, SafeCheckActivity.this);
            }
        }, 2000);
    }

    /**
     * Statuses 0, 1 and 2 lock the adapter and request the first results at offset 0 with the
     * returned analysisNo. Any other status leaves the screen unchanged. A bad reply shows a toast
     * and stops the animation.
     */
    private void onTriggerBack(Object data, int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{data, errorCode, errorMessage}, this, changeQuickRedirect, false, 13960, new Class[]{Object.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data instanceof TiggerAnalyzeResponse && errorCode == 0) {
            TiggerAnalyzeResponse bean = (TiggerAnalyzeResponse) data;
            switch (bean.analysisStatus) {
                case 0:
                case 1:
                case 2:
                    setAdapterLoading(true);
                    ((SecurityAnalyzeRequest) presenter).requestAnalysisResult(3, 0, bean.analysisNo, this);
                    break;

                default:
                    break;
            }
        } else {
            ToastUtils.showToastWithFallback(errorMessage);
            stopAnalyzing();
        }
    }

    /**
     * Returns early unless an animation is actually running, so autoStop and the analyzing label
     * are reset only when one was playing.
     */
    private void stopAnalyzing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (draweeController == null ||
                draweeController.getAnimatable() == null ||
                !draweeController.getAnimatable().isRunning()) {
            return;
        }

        draweeController.getAnimatable().stop();
        loadingHelper.setAutoStop(false);
        analyzingText.setVisibility(View.GONE);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13963, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback first keeps a queued result query from firing after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13966, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The NBS begin call runs before super.onCreate and the end call after it, so they wrap
        // the base class's creation work; onResume, onRestart and onStart use the same pattern.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The start button always clears the list and starts a new analysis. The recheck button does
     * the same only when showState tagged it "havechance"; otherwise it opens the service contract
     * page and sets pendingRecheck, so the policy is queried again on resume.
     */
    class OnActionClickListener extends SafeClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13970, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int id = v.getId();
            if (id == R.id.start_btn) {
                adapter.clearData();
                showAnalyzing();
            } else if (id == R.id.recheck_btn) {
                if ("havechance".equals(v.getTag())) {
                    adapter.clearData();
                    showAnalyzing();
                } else {
                    new AppRouter().navigate(context, SecurityAnalyzeUtils.getServiceContractUrl());
                    pendingRecheck = true;
                }
            } else if (id == R.id.topview_botdesc) {
                //跳转保险
                if (hasInsurance && SecurityAnalyzeUtils.securityAnalyzeBean != null && SecurityAnalyzeUtils.securityAnalyzeBean.policy != null
                        && SecurityAnalyzeUtils.securityAnalyzeBean.policy.policyStatus == 1) {
                    // Runs only when hasInsurance is set and the stored policy has policyStatus
                    // exactly 1; policyId and policyType are turned into strings before they go
                    // into the bundle.
                    Bundle b = new Bundle();
                    b.putString("policyId", "" + SecurityAnalyzeUtils.securityAnalyzeBean.policy.policyId);
                    b.putString("policyNo", SecurityAnalyzeUtils.securityAnalyzeBean.policy.policyNo);
                    b.putString("policyType", "" + SecurityAnalyzeUtils.securityAnalyzeBean.policy.policyType);
                    new AppRouter().navigate(context, "zaapp://zai.policyDetail", b);
                }
            }
        }
    }
}
