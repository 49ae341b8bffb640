/*
 * Shows either the outcome of a repayment or the details of a past one, chosen by a mode string
 * read from the host activity's intent. onActivityCreated reads the mode, amount, order number and
 * a serialized Repayment from that intent. A Repayment, when present, forces detail mode "4" and
 * adds a back button to the action bar. setUIByMode then sets the icon, texts, layouts and buttons
 * for "1" success, "3" failure, "2" processing or "4" detail; any other mode leaves the layout as
 * inflated. onKeyDown lets the back key through only in detail mode.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RepayResultMshFragment extends FragmentBaseAll {
    /**
     * MODE is the intent extra key, and the four values below select a branch in setUIByMode.
     */
    public static final String MODE = "MODE";
    public static final String MODE_REPAY_SUCCESS_TYPE2 = "4";
    public static final String MODE_REPAY_SUCCESS = "1";
    public static final String MODE_REPAY_FAIL = "3";
    public static final String MODE_REPAY_ING = "2";

    /**
     * Intent extra keys. REPAY_RESULT carries a serialized MshBean.Repayment, as put by the
     * repayment list screen.
     */
    public static final String REPAY_MONEY_COUNT = "repay_money_count";
    public static final String REPAY_ORDER_NO = "repay_order_no";
    public static final String REPAY_RESULT = "repay_result";

    private View rootView;
    private String tag = getClass().getSimpleName();

    /**
     * Filled from the intent in onActivityCreated and read by setUIByMode and onKeyDown.
     */
    private String mode;
    private String repayMoneyCount;
    private String repayOrderNo;
    private MshBean.Repayment repayment;

    private LinearLayout contentLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView statusTipsText;
    private Button primaryButton;
    private Button secondaryButton;
    private String extraText1;
    private String extraText2;

    /**
     * Shared by modes "1" and "2" as their single action button; hidden in the other modes.
     */
    private Button tertiaryButton;
    /**
     * Detail block used only in mode "4"; it shows the order number, amount, repay type and
     * formatted date.
     */
    private LinearLayout loanLayout;
    private TextView orderNoText;
    private TextView amountText;
    private TextView insertText;
    private TextView stageNumText;
    private TextView dateText;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle("还款");

        // With no intent, mode stays null, setUIByMode is never called, and the screen keeps its
        // inflated layout with the tertiary button hidden.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mode = intent.getStringExtra(MODE);

            repayMoneyCount = intent.getStringExtra(REPAY_MONEY_COUNT);
            repayOrderNo = intent.getStringExtra(REPAY_ORDER_NO);

            // A Repayment extra overrides any MODE extra and renames the title to the detail
            // title.
            repayment = (MshBean.Repayment) intent.getSerializableExtra(REPAY_RESULT);
            if (repayment != null) {
                mode = MODE_REPAY_SUCCESS_TYPE2;
                setActionBarTitle("还款明细");
            }
            // Only detail mode gets a back button, which fits onKeyDown swallowing the back key in
            // every other mode.
            if (MODE_REPAY_SUCCESS_TYPE2.equals(mode)) {
                setupActionBar();
            }

            // The views it touches were bound in onCreateView, which runs before
            // onActivityCreated.
            setUIByMode();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_result_msh, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        bindViews();
    }

    private void bindViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        loanLayout = (LinearLayout) rootView.findViewById(R.id.ll_loan);

        orderNoText = (TextView) rootView.findViewById(R.id.tv_order_no);
        amountText = (TextView) rootView.findViewById(R.id.tv_borrow_amount);
        insertText = (TextView) rootView.findViewById(R.id.tv_insert);
        stageNumText = (TextView) rootView.findViewById(R.id.tv_stage_num);

        statusIcon = (ImageView) rootView.findViewById(R.id.iv_status_icon);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        statusTipsText = (TextView) rootView.findViewById(R.id.tv_status_tips);
        primaryButton = (Button) rootView.findViewById(R.id.btn_button1);
        secondaryButton = (Button) rootView.findViewById(R.id.btn_button2);

        tertiaryButton = (Button) rootView.findViewById(R.id.btn_button3);
        // Hidden by default; modes "1" and "2" make it visible again.
        tertiaryButton.setVisibility(View.GONE);
    }

    private void setupActionBar() {
        // A single left panel with the back icon; the right panel is null, and a tap on the left
        // one finishes the host activity.
        ActionBarPanel.BasePanelAdapter actionBarPanelLeft = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        actionBarPanelLeft.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(actionBarPanelLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }


    public void setUIByMode() {
        if (MODE_REPAY_SUCCESS.equals(mode)) {
            contentLayout.setVisibility(View.GONE);
            loanLayout.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.VISIBLE);

            statusIcon.setImageResource(R.drawable.borrow_money_success);
            // The amount line is filled only when the REPAY_MONEY_COUNT extra was present;
            // otherwise the tips text keeps its layout default.
            if (repayMoneyCount != null) {
                statusTipsText.setText("还款金额 " + repayMoneyCount);
            }
            statusText.setText(R.string.repay_reault_success);

            tertiaryButton.setText("完成");
            tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    // CLEAR_TOP brings an existing MshAvailableQuotaActivity in the task to the
                    // front and removes the activities above it; the other home buttons below use
                    // the same flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else if (MODE_REPAY_FAIL.equals(mode)) {
            contentLayout.setVisibility(View.VISIBLE);
            tertiaryButton.setVisibility(View.GONE);
            loanLayout.setVisibility(View.GONE);

            statusIcon.setImageResource(R.drawable.borrow_money_fail);
            statusText.setText(R.string.repay_reault_fail);
            statusTipsText.setText(R.string.repay_reault_fail_tips);

            primaryButton.setText("回到首页");
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            // The retry button only finishes this screen, returning to whatever started it.
            secondaryButton.setText("再试一次");
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else if (MODE_REPAY_ING.equals(mode)) {
            contentLayout.setVisibility(View.GONE);
            loanLayout.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.VISIBLE);

            statusIcon.setImageResource(R.drawable.repay_ing);
            statusText.setText(R.string.repay_reault_ing);
            statusTipsText.setText(R.string.repay_reault_ing_tips);

            tertiaryButton.setText("返回首页");
            tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        } else if (MODE_REPAY_SUCCESS_TYPE2.equals(mode)) {
            // Detail mode fills loanLayout from the Repayment. Each field is set only when its
            // value is present, so missing fields keep the layout defaults.
            contentLayout.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.GONE);
            loanLayout.setVisibility(View.VISIBLE);

            statusIcon.setImageResource(R.drawable.borrow_money_success);
            statusText.setText(R.string.repay_reault_success);

            if (repayment != null) {
                if (repayment.repayAmount != null) {
                    amountText.setText(repayment.repayAmount);
                }
                if (repayment.repayType != null) {
                    String insertType = "";
                    // repayType "1" shows automatic deduction and "2" shows active repayment; any
                    // other non-null value shows empty text.
                    if ("1".equals(repayment.repayType)) {
                        insertType = "自动代扣";
                    } else if ("2".equals(repayment.repayType)) {
                        insertType = "主动还款";
                    }
                    insertText.setText(insertType);
                }
                if (!TextUtils.isEmpty(repayment.repayDate)) {
                    // repayDate is read as epoch milliseconds and formatted in the default locale
                    // and time zone. A non-numeric value throws from parseLong here, because
                    // nothing catches it.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(Long.parseLong(repayment.repayDate));
                    String dateStr = formatter.format(date);
                    stageNumText.setText(dateStr);
                }
                if (repayment.repayOuterNo != null) {
                    orderNoText.setText("订单号：" + repayment.repayOuterNo);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key when this is invoked, so the user cannot back out
        // of the success, failure or processing screens. Detail mode and all other keys return
        // false.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!MODE_REPAY_SUCCESS_TYPE2.equals(mode)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
