/*
 * Shows the result of a claim submission. parseIntent reads a result code and a tip from the
 * intent, and initView sets the title and calls showResult, which shows either a success panel or
 * a failure panel. On failure the tip becomes the reason text, and initialize builds a hotline
 * sentence whose number highlightMatch colours with a span. All four buttons call onViewClicked,
 * which routes through AppRouter with FLAG_ACTIVITY_CLEAR_TOP. Each method first asks PatchProxy
 * whether a replacement handles the call and returns early if so, and the lifecycle overrides
 * report to the NBS instrumentation around their super calls.
 */
package com.minofen.policy.claim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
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
import com.minofen.policy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class StructuralApplyClaimResultActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.structural.apply.claim.result";
    /**
     * Every method passes this static hook to PatchProxy; while no replacement is installed here,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view fields are filled by the view binding class below; they are null until binding
     * runs and again after unbind.
     */
    @BindView(R.id.iv_status_icon)
    LottieAnimationView iv_status_icon;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.fail_reason)
    TextView failReason;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.btn_button1)
    Button btnButton1;
    @BindView(R.id.btn_button2)
    Button btnButton2;
    @BindView(R.id.ll_fail_layout)
    LinearLayout llFailLayout;
    @BindView(R.id.btn_button3)
    Button btnButton3;
    @BindView(R.id.btn_button4)
    Button btnButton4;
    @BindView(R.id.ll_success_layout)
    LinearLayout llSuccessLayout;
    /**
     * Only "0" and "1" are recognised by showResult; this is null when the intent lacks the extra.
     */
    private String resultCode;
    /**
     * Shown as the tips line on success and as the reason on failure; a null tip leaves that
     * TextView empty.
     */
    private String resultTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_structural_apply_claim_result;
    }

    @Override
    public void parseIntent() {
        // A supported PatchProxy result means a replacement has already handled the call, so the
        // body below, super call included, is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base parsing runs before the extras are read from the intent field it provides.
        super.parseIntent();
        resultCode = intent.getStringExtra("KEY_RESULT_CODE");
        resultTip = intent.getStringExtra("KEY_RESULT_TIP");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because this screen makes no requests, and nothing here reads
        // one.
        return null;
    }

    @Override
    public void initData() {
        // Nothing to load; the result arrives with the intent.
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The title bar is made visible before the title is set; getTitleTextView may return null,
        // so the text is only set when a view is there.
        getTitlebar().setVisibility(View.VISIBLE);
        TextView titleTv = getTitleTextView();
        if (titleTv != null) {
            titleTv.setText("结果详情");
        }
        // Relies on parseIntent having set resultCode and resultTip, since showResult reads both.
        showResult(resultCode);
    }

    private void showResult(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 10193, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The constant goes first so a null code cannot throw. A null code, or any code other than
        // "0" and "1", changes no view, so both panels keep the visibility the layout gives them.
        if ("0".equals(code)) {

            // Success path: hides the failure reason and panel, shows the success panel and puts
            // the tip in the tips line.
            iv_status_icon.setBackgroundResource(R.drawable.success_shadow);
            iv_status_icon.setAnimation("chenggong_data.json");
            iv_status_icon.playAnimation();
            tvStatus.setText("提交成功");
            failReason.setVisibility(View.GONE);
            tvStatusTips.setText(resultTip);
            llFailLayout.setVisibility(View.GONE);
            llSuccessLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(code)) {

            // Failure path: shows the tip as the reason, replaces the tips line with the hotline
            // text from initialize, and swaps the panels the other way round.
            iv_status_icon.setBackgroundResource(R.drawable.success_shadow);
            iv_status_icon.setAnimation("shibai_data.json");
            iv_status_icon.playAnimation();
            tvStatus.setText("提交失败");
            failReason.setVisibility(View.VISIBLE);
            failReason.setText(resultTip);
            tvStatusTips.setText(initialize());
            llSuccessLayout.setVisibility(View.GONE);
            llFailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sentence is built as a SpannableStringBuilder so spans can be attached. The matcher
     * scans that same builder, so each span lands on the object that is returned. The pattern is a
     * plain literal, since '-' outside brackets matches itself.
     */
    private CharSequence initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10194, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("你也可致电示例统一服务热线1000-0000\n了解更多信息");
        String regex = "1000-0000";
        Pattern expression = Pattern.compile(regex);
        Matcher matcher = expression.matcher(stringBuilder);
        // find moves past each match, so the loop runs once for the single number in this sentence
        // and would colour each extra copy if more were added.
        while (matcher.find()) {
            highlightMatch(stringBuilder, matcher);
        }

        return stringBuilder;
    }

    /**
     * Colours the matcher's current match, so it must only be called after a successful find;
     * start and end throw when there is no match.
     */
    private void highlightMatch(SpannableStringBuilder builder, Matcher matcher) {
        if (PatchProxy.proxy(new Object[]{builder, matcher}, this, changeQuickRedirect, false, 10195, new Class[]{SpannableStringBuilder.class, Matcher.class}, Void.TYPE).isSupported) {
            return;
        }
        int start = matcher.start();
        // end is exclusive, and the SPAN_EXCLUSIVE_EXCLUSIVE flag below keeps text inserted later
        // at either edge uncoloured.
        int end = matcher.end();

        // In this text the only match runs from index 13
        // to 22, so the nine characters "1000-0000" are coloured.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_green)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The annotation lists no ids; each button's listener is set in the binding class, and all
     * four call this method.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10196, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button is chosen by view id: 1 and 3 open the same URI, while 2 and 4 each open
        // their own. An id that matches none of them does nothing.
        int id = view.getId();
        if (id == R.id.btn_button1) {
            new AppRouter().navigate(StructuralApplyClaimResultActivity.this, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (id == R.id.btn_button2) {
            new AppRouter().navigate(context, "zaapp://zai.claimapplication", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (id == R.id.btn_button3) {
            new AppRouter().navigate(StructuralApplyClaimResultActivity.this, "zaapp://zai.prev.level", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (id == R.id.btn_button4) {
            new AppRouter().navigate(StructuralApplyClaimResultActivity.this, "zaapp://zai.claim", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base teardown runs first, and then the status icon's animation is cleared.
        super.onDestroy();
        iv_status_icon.clearAnimation();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10203, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that the base creation falls inside the trace,
        // and activityCreateEndIns marks its end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // Swallows every key press, back included.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // keyCode is boxed to fit PatchProxy's Object array; a replacement's Boolean result is
        // returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 10198, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key is reported to the instrumentation before the method returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return true;
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end markers bracket super.onRestart; onResume and onStart follow the same
        // pattern.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and no end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
