/*
 * Shows one balance income or payout record that the hosting activity passes in its intent, with a
 * back button that finishes the activity. onCreateView inflates the layout and looks up every
 * view. onActivityCreated then reads the tab type and record from the intent, sets the title and
 * calls bindRecord to fill the views. bindRecord applies the tab type first and the record status
 * second, so the status can override what the tab chose. It also derives the credited amount by
 * subtracting the fee with BigDecimal, and formatDate cuts dates down to their year-month-day
 * part.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountIncomePayoutRecordInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountBalanceDetailFragment extends FragmentBaseAll  {

    /**
     * Intent extra keys the caller must set: a tab type string, "income" or "expenditure", and a
     * serializable RecordList.
     */
    public final static String KEY_TAB_TYPE = "KEY_TAB_TYPE";
    public final static String KEY_RECORD_LIST = "KEY_RECORD_LIST";

    private View rootView;

    private TextView tradeOrderText;
    private TextView tradeTimeText;
    private TextView statusText;
    private TextView amountTitleText;
    private TextView amountText;
    private TextView businessTypeText;
    private TextView feeText;
    private TextView actualAccountText;//实际到账
    private TextView toAccountTimeText;
    private TextView withdrawBankText;
    private LinearLayout withdrawLayout; //提现信息，收入不显示

    /**
     * Either "income" or "expenditure"; any other value, or null, leaves the default title and
     * amount heading.
     */
    private String tabType;
    private AccountIncomePayoutRecordInfo.RecordList recordList;

    private TextView actualToAccountTimeText; //到账时间标题，处理中时显示为预计到账时间

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();

        // Reads from the hosting activity's intent, not from fragment arguments; without an intent
        // both fields stay null and bindRecord returns at once.
        Intent intent = getActivity().getIntent();
        if (intent != null){
            tabType = intent.getStringExtra(KEY_TAB_TYPE);
            recordList = (AccountIncomePayoutRecordInfo.RecordList) intent.getSerializableExtra(KEY_RECORD_LIST);
        }

        if ("income".equals(tabType)){
            setActionBarTitle("收入详情");
        }else if ("expenditure".equals(tabType)){
            setActionBarTitle("支出详情");
        }
        bindRecord(recordList);
    }

    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    /**
     * Puts one back icon on the left side of the action bar; tapping that side finishes the
     * hosting activity.
     */
    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        this.setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, so the views found here are ready when bindRecord fills
        // them.
        rootView = inflater.inflate(R.layout.activity_account_balance_detail, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView){
        withdrawLayout = (LinearLayout)rootView.findViewById(R.id.ll_withdraw_cash_layout);
        amountTitleText = (TextView)rootView.findViewById(R.id.tv_amount_title);
        amountText = (TextView)rootView.findViewById(R.id.tv_amount);
        statusText = (TextView)rootView.findViewById(R.id.tv_status);
        businessTypeText = (TextView)rootView.findViewById(R.id.tv_business_type);
        tradeOrderText = (TextView)rootView.findViewById(R.id.tv_trade_order);
        tradeTimeText = (TextView)rootView.findViewById(R.id.tv_trade_time);
        feeText = (TextView)rootView.findViewById(R.id.tv_fee);
        actualAccountText = (TextView)rootView.findViewById(R.id.tv_actual_account);
        toAccountTimeText = (TextView)rootView.findViewById(R.id.tv_to_account_time);
        actualToAccountTimeText = (TextView)rootView.findViewById(R.id.actual_to_account_time);
        withdrawBankText = (TextView)rootView.findViewById(R.id.tv_withdraw_bank);
    }

    /**
     * Fills the views from one record; a null record leaves the layout as inflated.
     */
    private void bindRecord(AccountIncomePayoutRecordInfo.RecordList recordList){
        if (recordList == null){
            return;
        }

        // Income records are marked successful and hide the withdrawal section here, but the
        // status checks below run afterwards and may show the section again or change the status
        // text.
        if ("income".equals(tabType)){
            amountTitleText.setText("入账金额");
            statusText.setText("成功");
            statusText.setTextColor(Color.rgb(18, 194, 135));
            withdrawLayout.setVisibility(View.GONE);
        }else if ("expenditure".equals(tabType)){
            amountTitleText.setText("出账金额");
        }
        amountText.setText("¥"+recordList.amount);
        // Maps the status code to a label, a colour and the meaning of the arrival-time row: 6 or
        // 8 is success; 0, 1, 3, 4 or 5 is processing; 7 is failure; 2 is rejected. An empty or
        // other code leaves the status view unchanged.
        if (!TextUtils.isEmpty(recordList.status)){
            if ("6".equals(recordList.status) || "8".equals(recordList.status) ){
                // Expired-balance records keep the withdrawal section hidden even when successful.
                if ("余额过期".equals(recordList.transType)){
                    withdrawLayout.setVisibility(View.GONE);
                }else{
                    withdrawLayout.setVisibility(View.VISIBLE);
                }
                statusText.setText("成功");
                statusText.setTextColor(Color.rgb(18, 194, 135));
                actualToAccountTimeText.setText("实际到账时间");
                // Success shows the actual transfer time; an empty time leaves that row's text as
                // it was.
                if (!TextUtils.isEmpty(recordList.transferredTime)){
                    toAccountTimeText.setText(formatDate(recordList.transferredTime));
                }
            }else if ("0".equals(recordList.status) || "1".equals(recordList.status)
                    || "3".equals(recordList.status) || "4".equals(recordList.status) || "5".equals(recordList.status)){
                withdrawLayout.setVisibility(View.VISIBLE);
                statusText.setText("处理中");
                statusText.setTextColor(Color.rgb(255, 148, 44));
                actualToAccountTimeText.setText("预计到账时间");
                // Processing shows the estimated arrival time instead.
                if (!TextUtils.isEmpty(recordList.estimatedTime)){
                    toAccountTimeText.setText(formatDate(recordList.estimatedTime));
                }
            }else if ("7".equals(recordList.status)){
                withdrawLayout.setVisibility(View.GONE);
                statusText.setText("失败");
                statusText.setTextColor(Color.rgb(255, 80, 80));
            }else if ("2".equals(recordList.status)){
                withdrawLayout.setVisibility(View.GONE);
                statusText.setText("审核不通过");
                statusText.setTextColor(Color.rgb(255, 80, 80));
            }
        }

        businessTypeText.setText(recordList.transType);
        tradeOrderText.setText(recordList.transNo);
        tradeTimeText.setText(recordList.dateTime);

        // A fee of exactly "0" is shown as ¥0.00; any other text, including "0.00", is shown as
        // received.
        if ("0".equals(recordList.serviceAmount)){
            feeText.setText("¥0.00");
        }else{
            feeText.setText("¥"+recordList.serviceAmount);
        }
        // The credited amount is computed only when both fee and amount are present; with a fee
        // but no amount, the row is left unset.
        if (!TextUtils.isEmpty(recordList.serviceAmount)){
            if (!TextUtils.isEmpty(recordList.amount)){
                // The difference is shown with at least two decimals. Example: "100"
                // minus "2" is shown as "¥98.00".
                if (!recordList.amount.contains(".")){
                    actualAccountText.setText("¥"+subtractAmountText(recordList.amount, recordList.serviceAmount));
                }else if (recordList.amount.contains(".") && recordList.amount.endsWith("0")){
                    actualAccountText.setText("¥"+subtractAmountText(recordList.amount, recordList.serviceAmount));
                }else{
                    actualAccountText.setText("¥"+subtractAmountText(recordList.amount, recordList.serviceAmount));
                }
            }
        }else{
            //无手续费，则不做金额运算
            actualAccountText.setText("¥"+recordList.amount);
        }

        // Shows the bank name followed by the last four characters of the card number in brackets,
        // so a card ending in 1234 shows as the bank name with (1234).
        if (!TextUtils.isEmpty(recordList.cardNo)){
            String shortCard = recordList.cardNo.substring(recordList.cardNo.length()-4, recordList.cardNo.length());
            withdrawBankText.setText(recordList.bankName +"("+shortCard+")");
        }
    }

    //金额相减
    private float subtractAmount(String minuend, String subtrahend){
        BigDecimal amount1 = new BigDecimal(minuend);
        BigDecimal amount2 = new BigDecimal(subtrahend);
        float f = amount1.subtract(amount2).floatValue();  //不做四舍五入
        return f;
    }

    //金额相减，返回至少两位小数的文本，不做四舍五入
    private String subtractAmountText(String minuend, String subtrahend){
        // Trailing zeros are added only when the difference has fewer than two decimals, so
        // setScale(2) never needs rounding. Longer results keep every digit: 10.125 minus 1 gives
        // 9.125, and 5.5 minus 0.25 gives 5.25.
        BigDecimal diff = new BigDecimal(minuend).subtract(new BigDecimal(subtrahend));
        if (diff.scale() < 2){
            diff = diff.setScale(2);
        }
        return diff.toPlainString();
    }

    //格式化日期，只保留 yyyy-MM-dd 部分
    private String formatDate(String dateText){
        // SimpleDateFormat.parse reads only the leading year-month-day and ignores any time text
        // after it, so formatting the parsed Date drops that time. Text it cannot parse is logged,
        // and the method returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String dateString = null;
        try {
            date = simpleDateFormat.parse(dateText);
            dateString = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
