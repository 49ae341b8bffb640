/*
 * Decides whether to show the privacy-agreement dialog by comparing the last agreed version with
 * the current version, both read from PreferenceCache, and then either shows the dialog or reports
 * agreement at once. A caller sets an AgreementListener first (setListener returns the helper for
 * chaining), then calls showDialog. The listener hears onAgree or onDisagree from the button
 * handlers, and agreeing stores the current version as the last agreed one. The dialog text comes
 * from the CMS config "Terms" when it has text, else from agreementHtml. Its links are rewritten
 * into UrlClickSpan so taps go through AppRouter using the context saved by showDialog.
 */
package com.minofen.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;

/**
 * 隐私协议对话助手
 */
public class PrivateAgreementDialogHelper {
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * onAgree fires when the user taps agree, when showDialog decides to skip the dialog, and when
     * showDialog catches a NumberFormatException; onDisagree comes only from the disagree button.
     */
    public interface AgreementListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * 当前版本(云端)
     */
    private String currentVersion;
    /**
     * 当前版本(本地,记录上次同意的版本)<br>
     * 如果本地为空,同时云端也为空则展示该协议<br>
     * <font color="red">如果本地<云端,则展示该协议</font>
     */
    private String lastVersion;
    /**
     * 协议对应的监听器;
     */
    private AgreementListener listener;
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 弹出隐私协议弹框,如果已经弹出过,并且点了确定则不弹出。 <br>
     * 是否已经弹出过,采用本地存储版本号的方式,如果取得版本号和当前版本号一样则不弹出。
     *
     * @param activity 当前施动对象
     */
    public void showDialog(Context activity) {
        // Starts true; only the version branches below can clear it.
        boolean shouldShow = true;
        Class[] parameterTypes = {Context.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { activity }, this, changeQuickRedirect, false, 18340, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Saved so UrlClickSpan can navigate from this context when a link is tapped later.
        this.context = activity;
        lastVersion = PreferenceCache.instance.getString("privacy_statement_dialog_last_version__key");
        currentVersion = PreferenceCache.instance.getString("privacy_statement_dialog_current_version__key");
        try {
            // 如果已经弹出过，并且点了确定则不弹出。是否已经弹出过,采用本地存储版本号的方式,如果取得版本号和当前版本号一样则不弹出
            if (TextUtils.isEmpty(lastVersion)) {
                if (TextUtils.isEmpty(currentVersion)) {
                    currentVersion = "-1";
                }
            } else {
                // An agreement was stored before but there is no cloud version, so the dialog is
                // skipped.
                if (TextUtils.isEmpty(currentVersion)) {
                    currentVersion = "-1";
                    shouldShow = false;
                } else if ("-1".equals(lastVersion)) {
                    shouldShow = false;
                    PreferenceCache.instance.putString("privacy_statement_dialog_last_version__key", currentVersion);
                } else
                    try {
                        // 当前版本(本地)(也就是协议同意版本号)小于当前版本(云端)(也就是最新协议版本号)则显示弹框,否则不展示
                        int localVersion = Integer.parseInt(lastVersion);
                        // Numeric comparison against the field value, which this local shadows.
                        // Last "2" with current "3" shows the dialog; last "3" with current "3" or
                        // "2" skips it. A non-numeric value on either side lands in the catch and
                        // also skips.
                        int currentVersion = Integer.parseInt(this.currentVersion);
                        if (localVersion >= currentVersion) {
                            shouldShow = false;
                        }
                    } catch (Exception e) {
                        shouldShow = false;
                    }
            }

            // A skipped dialog counts as agreement, so the listener must be set before showDialog
            // for the caller's flow to continue.
            if (!shouldShow) {
                if (listener != null) {
                    listener.onAgree();
                }
                return;
            }
            View contentView = LayoutInflater.from(activity).inflate(R.layout.activity_private_agreement_layout, null);
            Dialog dialog =
                    DialogUtils.showDialogWithAnimation(activity, contentView, Gravity.CENTER, false, false);
            // If no dialog could be created, the method returns without calling either listener
            // method.
            if (null == dialog) return;
            // Back presses and outside taps cannot close it; only the two buttons dismiss it.
            dialog.setCancelable(false);
            final Dialog cDialog = dialog;
            TextView textView = contentView.findViewById(R.id.tv_private_agreement_content);
            loadAgreementText(textView);
            // Both handlers capture the same dialog so each can dismiss it after reporting.
            contentView.findViewById(R.id.btn_private_agreement).setOnClickListener(v -> onAgreeClicked(cDialog, v));
            contentView.findViewById(R.id.btn_private_not_agreement)
                    .setOnClickListener(v -> onDisagreeClicked(cDialog, v));
            AppLogger.getInstance().logTrace("tag:Home_ShowT&C");
            dialog.show();
        } catch (NumberFormatException e) {
            // A number-format failure is handled like a skipped dialog: the flow continues as
            // agreed and the error is only logged.
            if (listener != null) {
                listener.onAgree();
            }
            LogUtils.error("PrivateAgreementDialogHelper showDialog :" + e.toString());
        }
    }

    /**
     * 同意按钮点击后的事件
     */
    private void onAgreeClicked(Dialog dialog, View v) {
        Class[] parameterTypes = {Dialog.class, View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { dialog, v }, this, changeQuickRedirect, false, 18343, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        AppLogger.getInstance().logTrace("tag:Home_ClickT&C");
        // Stores the current version, which may be "-1"; the next showDialog compares against this
        // value.
        PreferenceCache.instance.putString("privacy_statement_dialog_last_version__key", currentVersion);
        if (listener != null) {
            listener.onAgree();
        }
        dialog.dismiss();
    }

    /**
     * 不同意按钮点击后的事件
     */
    private void onDisagreeClicked(Dialog dialog, View v) {
        Class[] parameterTypes = {Dialog.class, View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { dialog, v }, this, changeQuickRedirect, false, 18342, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Nothing is stored, so the next showDialog makes the same decision and shows the dialog
        // again.
        if (listener != null) {
            listener.onDisagree();
        }
        dialog.dismiss();
    }

    public PrivateAgreementDialogHelper setListener(AgreementListener listener1) {
        listener = listener1;
        return this;
    }

    /**
     * 加载隐私协议文本。 从CMS读取数据设置到对应的文本上
     */
    private void loadAgreementText(TextView tv) {
        Class[] parameterTypes = {TextView.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { tv }, this, changeQuickRedirect, false, 18341, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // CMS text wins only when the "Terms" config exists and its text is non-empty.
        GoalConfigCmsBean configBean = GlobalConfigCmsManager.getInstance().getGoalConfig("Terms");
        // 如果从CMS拿到数据则采用,否则使用本地
        String html = agreementHtml;
        String text =
                (configBean != null && !TextUtils.isEmpty(configBean.text)) ? configBean.text : html;
        // Newlines and tabs are removed before parsing, as the agreementHtml note requires; this
        // applies to CMS text as well.
        Spanned spanned = Html.fromHtml(text.replaceAll("\n", "").replaceAll("\t", ""));
        // The text is set only when parsing yields a SpannableStringBuilder; otherwise the
        // TextView keeps whatever text the layout gave it.
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
            // Each link is replaced by a UrlClickSpan over the same start and end, so its tap goes
            // through the onClick below instead of the default URLSpan handling.
            for (URLSpan urlSpan : urlSpans) {
                int start = spannableStringBuilder.getSpanStart(urlSpan);
                int end = spannableStringBuilder.getSpanEnd(urlSpan);
                String url = urlSpan.getURL();
                spannableStringBuilder.removeSpan(urlSpan);
                UrlClickSpan urlClickSpan = new UrlClickSpan(url);
                spannableStringBuilder.setSpan(urlClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(spanned);
            // Without LinkMovementMethod the TextView would not pass taps on to the spans.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Link span that opens its URL through AppRouter. As an inner class it reads the helper's
     * context at click time, so it depends on showDialog having set that context.
     */
    @NBSInstrumented
    class UrlClickSpan extends URLSpan {
        /**
         * PatchProxy redirect for this span's two methods, separate from the helper's own.
         */
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * Copy of the URL that onClick hands to the router.
         */
        private String url;

        UrlClickSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override public void onClick(View view) {
            Class[] parameterTypes = {View.class};
            PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 18344, parameterTypes,
                    Void.TYPE);
            if (result.isSupported) return;
            // The instrumentation enter and exit calls bracket the navigation; the patch check
            // returns before enter, so the pair stays matched.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            Bundle bundle = new Bundle();
            bundle.putBoolean(ActivityBase.NEED_INIT_THIRD_LIBRARY_KEY, false);
            // Navigates with the context stored by showDialog and a bundle carrying false under
            // ActivityBase.NEED_INIT_THIRD_LIBRARY_KEY.
            new AppRouter().navigate(context, url, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override public void updateDrawState(@NonNull TextPaint textPaint) {
            Class[] parameterTypes = {TextPaint.class};
            PatchProxyResult result = PatchProxy.proxy(new Object[] { textPaint }, this, changeQuickRedirect, false, 18345, parameterTypes,
                    Void.TYPE);
            if (result.isSupported) return;
            super.updateDrawState(textPaint);
            // Keeps the link colour and other styling from the parent but drops the underline.
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * 默认隐私协议的HTML,CMS没有配置时使用该数据<br>
     * 需要自行处理其中的"\n"以及"\t"
     */
    public static String agreementHtml =
            "<div style=\"line-height:21px;font-size:14px;\">\n" +
            "\t<p>\n" +
            "\t\t感谢您信任并使用示例公司APP，依据最新法律要求，我们更新了会员服务协议、隐私政策。请您仔细阅读《示例公司会员服务协议》和《隐私政策》，并确认了解我们对您的个人信息处理原则。\n" +
                    "\t</p>\n" +
                    "\t<p>\n" +
                    "\t\t如您同意<a href=\"https://login.company.example/mobile/agreement.vm\" target=\"_blank\"><span style=\"color:#12C286;\">《示例公司会员服务协议》</span></a>和<a href=\"https://m.company.example/other/register/privacyNotify\" target=\"_blank\"><span style=\"color:#12C286;\">《隐私政策》</span></a> ，请点击“同意”后使用我们的产品和服务，我们依法全力保护您的个人信息安全。\n" +
                    "\t</p>\n" +
                    "</div>";

}
