/*
 * Shows the terms agreement screen and closes at once unless the stored version data says the user
 * must see it again. onCreate inflates the layout and calls showAgreementIfNeeded, which reads two
 * string preferences and then either wires the agree and disagree buttons or finishes. Agreeing
 * saves the current version as the last accepted one, so the screen stays hidden until the current
 * version rises. The agreement HTML comes from the "Terms" CMS entry or a fallback, and its links
 * are routed through AppRouter. A back key press is swallowed by onKeyDown.
 */
package com.minofen.user.guidelogin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.manager.GlobalConfigCmsManager;
import com.minofen.user.manager.OneKeyLoginHelper;
import com.minofen.user.manager.PrivateAgreementDialogHelper;

@NBSInstrumented
public class PrivacyClauseActivity extends Activity {
    TextView agreementContent;
    private String lastVersion;
    private String currentVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_private_agreement_layout, null);
        setContentView(parentView);

        agreementContent = findViewById(R.id.tv_private_agreement_content);

        showAgreementIfNeeded();

        NBSAppInstrumentation.activityCreateEndIns();

    }


    /**
     * Decides visibility from two stored strings and keeps currentVersion in a field for
     * onAgreeClicked, so it must run before any button click. An empty last version always shows
     * the screen. A stored current version with an empty last one never shows.
     */
    public void showAgreementIfNeeded() {
        boolean _show = true;
        lastVersion = PreferenceCache.instance.getString("privacy_statement_dialog_last_version__key");
        currentVersion = PreferenceCache.instance.getString("privacy_statement_dialog_current_version__key");
        try {
            if (TextUtils.isEmpty(lastVersion)) {
                if (TextUtils.isEmpty(currentVersion)) {
                    // When neither version is stored, the screen shows with "-1" as the current
                    // version, and agreeing then saves "-1" as the last version.
                    currentVersion = "-1";
                }
            } else {
                if (TextUtils.isEmpty(currentVersion)) {
                    currentVersion = "-1";
                    _show = false;
                } else if ("-1".equals(lastVersion)) {
                    // A last version of "-1" is quietly replaced by the stored current version
                    // without showing the screen, so the next comparison is numeric.
                    PreferenceCache.instance.putString("privacy_statement_dialog_last_version__key", currentVersion);
                    _show = false;
                } else {
                    try {
                        int current = Integer.parseInt(currentVersion);
                        int last = Integer.parseInt(lastVersion);

                        // Shows only on a strict increase. For example, last "3" and current "4"
                        // shows the screen, while "4" and "4" finishes.
                        _show = current > last;

                    } catch (Exception e) {
                        // Any version that fails to parse as an int hides the screen rather than
                        // failing.
                        _show = false;
                    }
                }
            }

            if (_show) {
                loadAgreementText(agreementContent);
                // The buttons get listeners only when the screen is shown. Otherwise the activity
                // finishes right away.
                findViewById(R.id.btn_private_agreement).setOnClickListener((view) -> {
                    onAgreeClicked(view);
                });
                findViewById(R.id.btn_private_not_agreement).setOnClickListener((view) -> {
                    onDisagreeClicked(view);
                });

                AppLogger.getInstance().logTrace("tag:Home_ShowT&C");
            } else {
                finish();
            }
        } catch (NumberFormatException e) {
            finish();
            LogUtils.error("PrivateAgreementDialogHelper showDialog :" + e.toString());
        }
    }

    /**
     * quit activity require Agree
     */
    private void onAgreeClicked(View view) {
        AppLogger.getInstance().logTrace("tag:Home_ClickT&C");
        // Saves the version chosen in showAgreementIfNeeded, which can be "-1", so the next launch
        // compares against it.
        PreferenceCache.instance.putString("privacy_statement_dialog_last_version__key", currentVersion);
        finish();


    }

    private void onDisagreeClicked(View view) {
        finish();
        // Besides closing this screen, a refusal also calls OneKeyLoginHelper.dismissAuthPage.
        OneKeyLoginHelper.dismissAuthPage();
    }

    private void loadAgreementText(TextView contentView) {
        GoalConfigCmsBean cmsResult = GlobalConfigCmsManager.getInstance().getGoalConfig("Terms");

        String text;
        // A missing CMS entry or empty CMS text falls back to
        // PrivateAgreementDialogHelper.agreementHtml.
        if (cmsResult == null || TextUtils.isEmpty(cmsResult.text)) {
            text = PrivateAgreementDialogHelper.agreementHtml;
        } else {
            text = cmsResult.text;
        }
        text = text.replaceAll("\n", "").replaceAll("\t", "");
        Spanned spanned = Html.fromHtml(text);

        //将HTML中的URLSpan属性换成咱们自定义的属性值
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
            URLSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = spannableStringBuilder.getSpanStart(span);
                int end = spannableStringBuilder.getSpanEnd(span);
                String url = span.getURL();
                spannableStringBuilder.removeSpan(span);
                // Each link keeps its range but now opens through AppRouter instead of the default
                // URLSpan handling.
                spannableStringBuilder.setSpan(new UrlClickSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentView.setText(spanned);
            // Without LinkMovementMethod, the TextView would not send taps to the link spans.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @NBSInstrumented
    class UrlClickSpan extends URLSpan {
        private String url;

        public UrlClickSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            new AppRouter().navigate(PrivacyClauseActivity.this, url);
            NBSActionInstrumentation.onClickEventExit();

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key is consumed by returning true. Every other key returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Each lifecycle override wraps the super call with NBS instrumentation begin and end calls.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
