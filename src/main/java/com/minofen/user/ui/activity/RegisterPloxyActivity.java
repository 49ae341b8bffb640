/*
 * Shows the service-agreement text from a string resource in a TextView, and turns each occurrence
 * of one fixed bracketed title into a coloured link with no underline. initViews sets the page
 * title, fills the view with the result of initialize(), and enables LinkMovementMethod so the
 * spans react to taps. initialize builds policyText, scans it with a regex and hands every match
 * to addPolicyLink, which adds the colour span and the click span. A tap on a link opens a fixed
 * web page through AppRouter. The lifecycle overrides only wrap the base calls in tracing and
 * state-monitor calls, and createPresenter returns null, so this page has no presenter.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.user.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class RegisterPloxyActivity extends ActivityBase<BasePresenter> {
    public static final String ACTION_URI = "zaapp://zai.register.ploxy";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from R.id.service_content by RegisterPloxyActivity_ViewBinding.
     */
    @BindView(R.id.service_content)
    TextView servicePolicyContent;

    /**
     * Holds the text built by initialize(). addPolicyLink writes the colour span into this field,
     * while the click span goes on the builder it is passed. From initialize these are the same
     * object.
     */
    private SpannableStringBuilder policyText;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register_ploxy;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19491, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        showTitle("示例公司会员服务协议条款");
        servicePolicyContent.getPaint();
        servicePolicyContent.setText(initialize());
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick. Without it the
        // links would be drawn but would do nothing.
        servicePolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called once per match while the matcher still sits on it, so start() and end() give that
     * match's range. For example, a match at 40 to 50 gets both spans over characters 40 to 49,
     * because end is exclusive.
     */
    private void addPolicyLink(SpannableStringBuilder policyText, Matcher matcher) {
        if (PatchProxy.proxy(new Object[]{policyText, matcher}, this, changeQuickRedirect, false,
                19492, new Class[]{SpannableStringBuilder.class, Matcher.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        int start = matcher.start();
        int end = matcher.end();
        // Each match gets its own span instance, because setting the same span object again on a
        // Spannable moves it instead of adding a second range.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false,
                        19500, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                AppRouter router = new AppRouter();
                // The destination is a fixed web address, the same for every match.
                router.navigate(RegisterPloxyActivity.this,
                        "https://m.insurer.example/other/register/privacyNotify");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19501,
                        new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // super is not called, so both the default link colour and the underline are
                // skipped. The ForegroundColorSpan set below supplies the only colour.
                ds.setUnderlineText(false);
            }
        };

        // The colour goes on the field's text, the link on the given builder
        this.policyText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                        .commit_button_select)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_INCLUSIVE would let the click span grow over text inserted right after
        // the match, which the colour span would not. The text is not edited after it is built
        // here.
        policyText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private CharSequence initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19493,
                new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else {
            // Each call reloads the resource and replaces the field with a fresh builder, so no
            // spans are left over from an earlier call.
            String protocalPolicy = getResources().getString(R.string.service_content);
            policyText = new SpannableStringBuilder(protocalPolicy);

            Pattern policyPattern = Pattern.compile("《众安保险隐私声明》");
            Matcher matcher = policyPattern.matcher(policyText);

            // find() moves through the text from left to right. With no match, the text is
            // returned with no spans at all.
            while (matcher.find()) {
                addPolicyLink(policyText, matcher);
            }

            return policyText;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 19499, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace is opened before super.onCreate and closed by activityCreateEndIns after it,
        // so the base class's setup is measured inside it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 19495,
                new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key is logged before the base class decides whether to consume it, and the base
        // result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19494, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19498, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19496, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19497, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The state monitor is told about the stop before the base onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
