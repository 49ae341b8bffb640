/*
 * Builds a centered tip dialog that asks the user to reply with a keyword and follow the prompts
 * to link a phone number, with the keyword drawn in an accent color. The constructor inflates the
 * layout, wires the close and confirm buttons and creates the dialog through DialogUtils, so
 * show() only has to display that instance. Both buttons dismiss the dialog, and confirm first
 * calls BindWxListener when one was given. Each click is wrapped in NBSActionInstrumentation enter
 * and exit calls.
 */
package com.minofen.insurance.running.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;

@NBSInstrumented
public class BindWxTipHelper implements View.OnClickListener {
    /**
     * Robust patch hook checked at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private View rootView;
    private ImageView closeButton;
    private TextView bindText;
    private TextView confirmButton;
    private Dialog dialog;
    /**
     * May be null; onClick checks it before calling onConfirm.
     */
    BindWxListener listener;

    public BindWxTipHelper(Context context, BindWxListener listener) {
        this.context = context;
        this.listener = listener;
        // initView runs inside the constructor, so the context must already be able to inflate
        // views and host a dialog.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7260,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_bindwx_tip_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        bindText = (TextView) rootView.findViewById(R.id.bind_tv);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm_btn);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString highLightSpan = new SpannableString("绑定");
        // The span runs from index 0 to the keyword's length, so the whole two-character keyword
        // is colored. SPAN_INCLUSIVE_EXCLUSIVE would extend the color to text inserted at the
        // start but not at the end.
        highLightSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF823C")), 0, highLightSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("回复关键词「").append(highLightSpan).append("」并按提示绑定手机号 即可获得兑换资格。");

        bindText.setText(spannableStringBuilder);
        // LinkMovementMethod makes spans respond to touch, and the transparent highlight color
        // hides the tint it would otherwise draw on tap.
        bindText.setMovementMethod(LinkMovementMethod.getInstance());
        bindText.setHighlightColor(context.getResources().getColor(R.color.transparent));

        // The dialog is built once here, and show() reuses this instance rather than creating a
        // new one.
        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7261,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a null dialog when a patch skipped initView, and against calling show on
        // a dialog that is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7262,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();

        switch (id) {
            case R.id.close_btn:
                // Button listeners are only attached inside initView, the same method that creates
                // the dialog.
                dialog.dismiss();
                break;
            case R.id.confirm_btn:
                // The listener runs before dismiss, so it acts while the dialog is still on
                // screen.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface BindWxListener {
        void onConfirm();
    }
}
