/*
 * Builds a bottom sheet dialog that shows a warning text passed in by the caller, followed by tip
 * texts, optional icons and an HTML answer text. The tip content comes from whatever
 * fetchClaimTips last cached in SpHelper, falling back to built-in strings when nothing is cached.
 * The cache is read only in the constructor, so a fetch that completes later affects only dialogs
 * built after it. The close icon only dismisses the dialog. Each of the two buttons dismisses it
 * and then calls its listener from setButtonListeners; the listener is looked up at click time, so
 * it may be set after construction.
 */
package com.minofen.policy.claim.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.policy.R;
import com.minofen.user.cms.CmsRequestService;

import java.io.Serializable;
import java.util.List;

public class ClaimTipsDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either may be null, in which case its button only dismisses the dialog.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public ClaimTipsDialog(@NonNull Context context, String warningText) {
        super(context);

        // Inflated without a parent; bindContent styles and wires it before setContentView
        // attaches it to the window.
        View view = getLayoutInflater().inflate(R.layout.claim_tips_dialog_layout, null);

        view.findViewById(R.id.dialog_close_icon).setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // When PatchProxy reports the call as supported, the normal body is
                        // skipped; every method in this class starts with the same guard, each
                        // with its own id.
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10305,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // No listener is called here, unlike the two buttons.
                        dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        bindContent(view, warningText);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.slide_in_out_from_bottom);
        // With a transparent window background and zero decor padding, the root's own rounded
        // background is the only visible shape and it reaches the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and only as tall as its content, so with BOTTOM gravity the dialog sits as a
        // sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    private void bindContent(View root, String warningText) {
        if (PatchProxy.proxy(new Object[]{root, warningText}, this, changeQuickRedirect, false, 10303,
                new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Container shape
        GradientDrawable bg = new GradientDrawable();
        float radius = DeviceUtils.dpToPx(getContext(), 20);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 20dp converted to pixels.
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        bg.setColor(Color.WHITE);
        root.setBackground(bg);

        // Warning text shape
        ViewGroup warningContainerView = root.findViewById(R.id.warning_ll);
        GradientDrawable warningContainerBg = new GradientDrawable();
        warningContainerBg.setCornerRadius(DeviceUtils.dpToPx(getContext(), 4));
        // ARGB string: the leading 14 is the alpha byte, 0x14 = 20 of 255, about 8% opacity.
        warningContainerBg.setColor(Color.parseColor("#14EC9131"));

        // Empty by default, so an icon is loaded only when the cache supplies an image address.
        String inValidImg = "";
        SimpleDraweeView invalidImageView = root.findViewById(R.id.invalid_icon);
        String invalidText = "疾病医疗：等待期内出险，\u2F46法申请理赔";

        String validImg = "";
        String validText = "具体理赔状态以实际保单为准";

        String descText = "保险合同生效后的\u2F00段时间内，发\u2F63的保险事故保险公司不承担赔付责任。续保保单没有等待期。因意外伤害进行的治疗也\u2F46等待期。<br><br>例:\u2F29明在2020.01.01购买了尊享e生，次日生效。次日起若因意外住院去理赔治疗，保障范围内的医疗费\u2F64可以申请理赔。在2020.02.01后因疾病住院，保障范围内的医疗费\u2F64用可以申请理赔。";

        // Reads the response that fetchClaimTips stores under the same key. If nothing is stored,
        // or data is null or empty, the built-in strings above stay.
        ClaimDialogTipsResponse responseObj = SpHelper.getObject("CALIMABLE_DIALOG_TIPS_CACHE_KEY", ClaimDialogTipsResponse.class);
        if (responseObj != null && responseObj.data != null && responseObj.data.size() > 0) {
            // Only the first entry is used; any further entries are ignored.
            ClaimDialogTipsBean dataObj = responseObj.data.get(0);
            if (dataObj != null) {
                invalidText = dataObj.invalidText;
                validText = dataObj.validText;

                inValidImg = dataObj.invalidImg;
                validImg = dataObj.validImg;

                descText = dataObj.desc;
            }
        }
        if (!TextUtils.isEmpty(inValidImg)) {
            ImageLoader.display(invalidImageView, inValidImg);
        }
        SimpleDraweeView validIconImgView = root.findViewById(R.id.valid_icon);
        if (!TextUtils.isEmpty(validImg)) {
            ImageLoader.display(validIconImgView, validImg);
        }

        ((TextView) root.findViewById(R.id.warning_text_one)).setText(warningText);
        ((TextView) root.findViewById(R.id.invalid_text)).setText(invalidText);
        ((TextView) root.findViewById(R.id.valid_text)).setText(validText);

        // Buttons
        TextView cancelBtn = root.findViewById(R.id.btn_cancel);
        // dismiss runs before the listener, so the listener always sees a dialog that is already
        // closing.
        cancelBtn.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10306,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        TextView confirmBtn = root.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10307,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        TextView question = root.findViewById(R.id.question_text);
        question.setText("什么是等待期");
        TextView answerTextTv = root.findViewById(R.id.answer_text);
        // fromHtml turns the br tags in descText into line breaks. If it throws, the answer view
        // keeps the text it already has from the layout.
        try {
            answerTextTv.setText(Html.fromHtml(descText));
        }catch (Throwable t0) {

        }

        warningContainerView.setBackground(warningContainerBg);
    }

    /**
     * Stores the callbacks that the buttons invoke after dismissing; calling it again replaces
     * both callbacks, including with null.
     */
    public void setButtonListeners(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @SuppressLint("ParcelCreator")
    private class ClaimDialogTipsResponse extends ResponseBase {
        public List<ClaimDialogTipsBean> data;
    }

    /**
     * The fields are private, yet bindContent reads them directly; this is allowed because the
     * bean is nested inside the dialog class.
     */
    private class ClaimDialogTipsBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String invalidText;
        private String validText;
        private String invalidImg;
        private String validImg;
        private String desc;
    }

    /**
     * Static, so it can run before any dialog exists; it only refreshes the cache and never
     * changes a dialog that is already on screen.
     */
    public static void fetchClaimTips() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10304, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CmsRequestService cmsRequestService = new CmsRequestService();
        // Asks for the resource named ClaimWaiting, to be parsed as ClaimDialogTipsResponse; the
        // result comes back in the callback below.
        cmsRequestService.queryResource(
                0, "ClaimWaiting", ClaimDialogTipsResponse.class,
                new DataCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataBack(int type, Object data) {
                        if (PatchProxy.proxy(new Object[]{type, data}, this, changeQuickRedirect, false, 10308,
                                new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a response of the expected type is stored, replacing any earlier
                        // cached one; any other data is ignored.
                        if (data instanceof ClaimDialogTipsResponse) {
                            SpHelper.putObject("CALIMABLE_DIALOG_TIPS_CACHE_KEY", data);
                        }
                    }

                    @Override
                    public void onNoData(int type, ResponseBase response) {
                    }
                }
        );
    }
}
