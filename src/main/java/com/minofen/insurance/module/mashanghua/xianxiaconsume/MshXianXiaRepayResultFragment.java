/*
 * Shows the outcome of a repayment in one of three modes chosen by the MODE intent extra: success,
 * in progress or failure. onCreateView inflates the layout and looks up the views.
 * onActivityCreated then reads MODE and the repaid amount from the hosting activity's intent and
 * calls setUIByMode, which needs those views already found. Each mode sets the icon, texts,
 * visible buttons and where the buttons lead. An unknown or missing mode leaves the layout as
 * inflated, with the third button hidden.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;

/**
 * 还款结果的Fragment
 */

public class MshXianXiaRepayResultFragment extends FragmentBaseAll {
    private String className = getClass().getSimpleName();

    /**
     * Intent extra key; its value is compared with the three MODE_ strings below.
     */
    public static final String MODE = "MODE";
    /**
     * 还款成功,过渡页
     */
    public static final String MODE_REPAY_SUCCESS = "1";
    /**
     * 还款中
     */
    public static final String MODE_REPAY_ING = "2";

    //还款出现异常的时候
    public static final String MODE_REPAY_FAIL = "3";

    /**
     * Intent extra key for the repaid amount, which is shown only in success mode.
     */
    public static final String REPAY_MONEY_COUNT = "repay_money_count";

    private String mode;
    private String repayMoneyCount;

    private ImageView statusIconView;
    private TextView statusTextView;
    private TextView statusTipsView;
    private LinearLayout llContent;
    private LinearLayout llLoan;
    private Button button1;
    private Button button2;
    private Button button3;
    private View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle("还款");

        Intent intent = getActivity().getIntent();
        mode = intent.getStringExtra(MODE);
        repayMoneyCount = intent.getStringExtra(REPAY_MONEY_COUNT);
        setUIByMode(); //根据不同的mode来设置UI
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_result_msh, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {

        findViews();
    }

    private void findViews() {

        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        llLoan = (LinearLayout) rootView.findViewById(R.id.ll_loan);
        statusIconView = (ImageView) rootView.findViewById(R.id.iv_status_icon);
        statusTextView = (TextView) rootView.findViewById(R.id.tv_status);
        statusTipsView = (TextView) rootView.findViewById(R.id.tv_status_tips);
        button1 = (Button) rootView.findViewById(R.id.btn_button1);
        button2 = (Button) rootView.findViewById(R.id.btn_button2);
        button3 = (Button) rootView.findViewById(R.id.btn_button3);
        // Hidden by default; the success and in-progress modes show it, while the failure mode
        // uses the first two buttons and shows llContent.
        button3.setVisibility(View.GONE);
    }

    /**
     * 设置UI(根据不同的MODE来显示不同的内容)
     */
    public void setUIByMode() {

        if (MODE_REPAY_SUCCESS.equals(mode)) {     //还款成功的情况
            llContent.setVisibility(View.GONE);
            llLoan.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);

            statusIconView.setImageResource(R.drawable.borrow_money_success);
            // Without the amount extra, the tips line keeps its layout text.
            if (repayMoneyCount != null) {

                String string = "还款金额 ￥" + repayMoneyCount;
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                // The span starts at index 4, just past the four-character label, so the space,
                // the yuan sign and the amount are green. For an amount of 100 the text is 9
                // characters long and indices 4 to 8 are colored.
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minofen_normal_green_color)), 4, string.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusTipsView.setText(style);

            }
            statusTextView.setText(R.string.repay_reault_success);
            button3.setText("完成");
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the quota screen and finishes this one. The fail-mode and in-progress
                    // buttons instead use FLAG_ACTIVITY_CLEAR_TOP and do not call finish.
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        } else if (MODE_REPAY_FAIL.equals(mode)) {
            llContent.setVisibility(View.VISIBLE);
            button3.setVisibility(View.GONE);
            llLoan.setVisibility(View.GONE);
            statusIconView.setImageResource(R.drawable.borrow_money_fail);
            statusTextView.setText(R.string.repay_reault_fail);
            statusTipsView.setText(R.string.repay_reault_fail_tips);
            button1.setText("返回");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //移除目标Activity之上的所有Activity
                    startActivity(intent);
                }
            });
            button2.setText("再试一次");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only finishes this screen, returning to the previous activity on the
                    // stack.
                    getActivity().finish();
                }
            });
        } else if (MODE_REPAY_ING.equals(mode)) {//还款中的情况
            llContent.setVisibility(View.GONE);
            llLoan.setVisibility(View.GONE);
            button3.setVisibility(View.VISIBLE);

            statusIconView.setImageResource(R.drawable.repay_ing);
            statusTextView.setText(R.string.repay_reault_ing);
            statusTipsView.setText(R.string.repay_reault_ing_tips);
            button3.setText("返回");
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //移除目标Activity之上的所有Activity
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key and false for any other key.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
