/*
 * Guides the user to bind a WeChat account in a centered dialog built through DialogUtils from an
 * inflated layout. The constructor builds everything, including an instruction line whose keyword
 * is tinted with a fixed color, before show is called. Confirm notifies the WxBindListener and
 * dismisses the dialog, while close only dismisses it.
 */
package com.minofen.insurance.running.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;

/**
 * 引导绑定微信提示
 */

public class WxBindDialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView bindText;
    private TextView confirmButton;
    private View rootView;
    private Dialog dialog;
    private Context context;

    WxBindListener listener;

    public WxBindDialog(Context context, WxBindListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_bindwx_tip_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.close_btn);
        bindText = (TextView) rootView.findViewById(R.id.bind_tv);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm_btn);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The keyword is a separate SpannableString so the color span covers only its own
        // characters, from 0 to its length, once it is appended between the surrounding text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString bindSpan = new SpannableString("绑定");
        bindSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF823C")), 0, bindSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("回复关键词「").append(bindSpan).append("」并按提示绑定手机号 即可获得兑换资格。");
        bindText.setText(spannableStringBuilder);
        // LinkMovementMethod lets the text react to taps on clickable spans, and the transparent
        // highlight color keeps a tapped span from being tinted.
        bindText.setMovementMethod(LinkMovementMethod.getInstance());
        bindText.setHighlightColor(context.getResources().getColor(R.color.transparent));


        dialog = DialogUtils.showDialogWithAnimation(context, rootView, Gravity.CENTER, false, false);
    }

    public void show() {
        if (dialog != null) {
            //防止多次调用show方法
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than close and confirm do nothing and the dialog stays open. A null listener
        // still lets confirm dismiss the dialog.
        switch (v.getId()) {
            case R.id.close_btn:
                dialog.dismiss();
                break;
            case R.id.confirm_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
                break;
            default:
                break;
       }
    }

    public interface WxBindListener {
        void onConfirm();
    }
}
