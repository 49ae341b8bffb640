/*
 * Shows the tourist-mode notice dialog every time showDialog runs, with no version check and
 * nothing stored on either choice. The caller sets a
 * PrivateAgreementDialogHelper.AgreementListener first, then calls showDialog. The agree button
 * logs a click trace and reports onAgree, the disagree button reports onDisagree, and both dismiss
 * the dialog. Its text comes from the CMS config "GuestTerms" when it has text, else from
 * guestAgreementHtml. Links are rewritten into UrlClickSpan so taps navigate through AppRouter
 * with the context saved by showDialog.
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
import com.minofen.user.R;
import com.minofen.user.cms.GoalConfigCmsBean;

/**
 * 游客模式对话助手
 */
public class TouristModeDialogHelper {
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Uses the privacy helper's listener type, so one implementation can serve both dialogs.
     */
    private PrivateAgreementDialogHelper.AgreementListener listener;
    /**
     * Set by showDialog and read by UrlClickSpan when a link is tapped.
     */
    private Context context;

    public void showDialog(Context activity) {
        Class[] parameterTypes = {Context.class};
        // If a loaded patch claims this method, result.isSupported is true and the dialog is not
        // built here.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { activity }, this, changeQuickRedirect, false, 18406, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Stored before anything else so that link taps have a context to navigate from.
        this.context = activity;
        try {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_tourist_mode_layout, null);
            Dialog dialog =
                    DialogUtils.showDialogWithAnimation(activity, contentView, Gravity.CENTER, false, false);

            // When no dialog is created the method returns silently; neither listener method is
            // called.
            if (null == dialog) return;
            // Only the two buttons can close it; back presses and outside taps are ignored.
            dialog.setCancelable(false);
            final Dialog cDialog = dialog;
            // The tourist layout uses the same view ids as the privacy layout for the text and
            // both buttons.
            TextView textView = contentView.findViewById(R.id.tv_private_agreement_content);
            loadAgreementText(textView);
            contentView.findViewById(R.id.btn_private_agreement).setOnClickListener(v -> onAgreeClicked(cDialog, v));
            contentView.findViewById(R.id.btn_private_not_agreement)
                    .setOnClickListener(v -> onDisagreeClicked(cDialog, v));
            dialog.show();
        } catch (NumberFormatException e) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[] { dialog, v }, this, changeQuickRedirect, false, 18409, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Logs the same trace tag as the privacy dialog's agree button, but unlike that handler it
        // saves no version.
        AppLogger.getInstance().logTrace("tag:Home_ClickT&C");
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
        PatchProxyResult result = PatchProxy.proxy(new Object[] { dialog, v }, this, changeQuickRedirect, false, 18408, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Neither button leaves a record, so every later showDialog call shows the dialog again.
        if (listener != null) {
            listener.onDisagree();
        }
        dialog.dismiss();
    }

    public TouristModeDialogHelper setListener(PrivateAgreementDialogHelper.AgreementListener listener1) {
        listener = listener1;
        return this;
    }

    /**
     * 加载隐私协议文本。 从CMS读取数据设置到对应的文本上
     */
    private void loadAgreementText(TextView tv) {
        Class[] parameterTypes = {TextView.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { tv }, this, changeQuickRedirect, false, 18407, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        // Reads the "GuestTerms" CMS key; the built-in text is used only when that config is
        // missing or its text is empty.
        GoalConfigCmsBean configBean = GlobalConfigCmsManager.getInstance().getGoalConfig("GuestTerms");
        // 如果从CMS拿到数据则采用,否则使用本地
        String html = guestAgreementHtml;
        String text =
                (configBean != null && !TextUtils.isEmpty(configBean.text)) ? configBean.text : html;
        // Newlines and tabs are stripped before parsing, from CMS text and the built-in text
        // alike.
        Spanned spanned = Html.fromHtml(text.replaceAll("\n", "").replaceAll("\t", ""));
        // The text is set only when parsing yields a SpannableStringBuilder; otherwise the
        // TextView is left as the layout set it.
        if (spanned instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
            URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
            // Each link is swapped for a UrlClickSpan over the same range, so taps route through
            // the onClick below.
            for (URLSpan urlSpan : urlSpans) {
                int start = spannableStringBuilder.getSpanStart(urlSpan);
                int end = spannableStringBuilder.getSpanEnd(urlSpan);
                String url = urlSpan.getURL();
                spannableStringBuilder.removeSpan(urlSpan);
                UrlClickSpan urlClickSpan = new UrlClickSpan(url);
                spannableStringBuilder.setSpan(urlClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(spanned);
            // LinkMovementMethod is what lets taps reach the spans.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Same link behaviour as the privacy helper's span, but bound to this helper's context, which
     * showDialog must have set.
     */
    @NBSInstrumented
    class UrlClickSpan extends URLSpan {
        /**
         * Separate PatchProxy redirect for this span's two methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;


        private String url;

        UrlClickSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override public void onClick(View view) {
            Class[] parameterTypes = {View.class};
            PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 18410, parameterTypes,
                    Void.TYPE);
            if (result.isSupported) return;
            // The enter and exit instrumentation calls wrap the navigation; the patch check
            // returns before enter, so they stay paired.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            Bundle bundle = new Bundle();
            bundle.putBoolean(ActivityBase.NEED_INIT_THIRD_LIBRARY_KEY, false);
            // Routes with the stored context and a bundle carrying false under
            // ActivityBase.NEED_INIT_THIRD_LIBRARY_KEY.
            new AppRouter().navigate(context, url, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override public void updateDrawState(@NonNull TextPaint textPaint) {
            Class[] parameterTypes = {TextPaint.class};
            PatchProxyResult result = PatchProxy.proxy(new Object[] { textPaint }, this, changeQuickRedirect, false, 18411, parameterTypes,
                    Void.TYPE);
            if (result.isSupported) return;
            super.updateDrawState(textPaint);
            // Keeps the parent's link colour but removes the underline.
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * 默认游客协议的HTML,CMS没有配置时使用该数据<br>
     * 需要自行处理其中的"\n"以及"\t"
     */
    public String guestAgreementHtml =
            "<div style=\"line-height:21px;font-size:14px;\">\n" +
                    "\t<p>\n" +
                    "\t\t若不同意<a href=\"https://login.company.example/mobile/agreement.vm\" target=\"_blank\" style=\"font-size:14px;white-space:normal;\"><span style=\"color:#12C286;\">《示例公司会员服务协议》</span></a><span style=\"font-size:14px;white-space:normal;\">和</span><a href=\"https://m.company.example/other/register/privacyNotify\" target=\"_blank\" style=\"font-size:14px;white-space:normal;\"><span style=\"color:#12C286;\">《个人信息保护政策》</span></a>，您将以游客模式登陆；示例公司将不会采集您的个人信息，但是您将无法使用部分功能。\n" +
                    "\t</p>\n" +
                    "</div>";

}
