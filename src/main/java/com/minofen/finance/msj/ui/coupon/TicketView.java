/*
 * Renders one interest-free coupon card from a TicketInfo. The constructor inflates the
 * item_coupon layout into this FrameLayout and caches its child views. bindTicket then fills in
 * the amount, the stage range, the minimum loan amount and a validity date range, and finishes by
 * calling applyStatus so that the colors and the stamp match the coupon's status string.
 * setChecked and resetTextColors are separate entry points that change only the check icon or only
 * the text colors, so a caller can use them after bindTicket to override its look.
 */
package com.minofen.finance.msj.ui.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.msj.data.TicketInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能概述: 免息券展示视图
 */

public class TicketView extends FrameLayout {

    /**
     * setChecked swaps this icon's drawable between the selected and unselected images.
     */
    private ImageView checkImage; // 选中标志图像
    /**
     * Shown only for statuses "1100" and "1200", and hidden for "1000".
     */
    private ImageView stampImage; // 过期、已使用印章图像
    private TextView signText; // 金额标识符
    private TextView moneyText; // 金额
    private TextView periodText; // 期数范围
    private TextView titleText; // 标题行文字
    private TextView firstDescText; // 第一行描述的文字
    private TextView secondDescText; // 第二行描述的文字

    public TicketView(Context context) {
        super(context);

        // Must run in the constructor because every other method dereferences the cached view
        // fields.
        initViews();
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        // Inflating with this as the root attaches the layout's views directly to the card, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, this);

        checkImage = (ImageView) findViewById(R.id.img_check);
        signText = (TextView) findViewById(R.id.tv_sign);
        moneyText = (TextView) findViewById(R.id.tv_money);
        periodText = (TextView) findViewById(R.id.tv_period);
        titleText = (TextView) findViewById(R.id.tv_title);
        firstDescText = (TextView) findViewById(R.id.tv_text1);
        secondDescText = (TextView) findViewById(R.id.tv_text2);
        stampImage = (ImageView) findViewById(R.id.img_stamp);
    }

    /**
     * 根据券状态调整显示
     */
    private void applyStatus(TicketInfo info){
        // Only three status strings are handled. Any other status leaves the colors and stamp
        // visibility the views already had, for example from a previous bind.
        if ("1000".equals(info.status)) {
            signText.setTextColor(getResources().getColor(R.color.base_red));
            moneyText.setTextColor(getResources().getColor(R.color.base_red));
            periodText.setTextColor(getResources().getColor(R.color.base_text_black));
            titleText.setTextColor(getResources().getColor(R.color.base_text_black));
            firstDescText.setTextColor(getResources().getColor(R.color.base_text_black));
            secondDescText.setTextColor(getResources().getColor(R.color.base_text_black));
            stampImage.setVisibility(View.GONE);
        }else if ("1100".equals(info.status)){
            signText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            moneyText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            periodText.setTextColor(getResources().getColor(R.color.gray_disabled));
            titleText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            firstDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
            secondDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
            stampImage.setVisibility(View.VISIBLE);
            stampImage.setImageResource(R.drawable.ic_ticket_used);
        }
        else if ("1200".equals(info.status)){
            signText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            moneyText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            periodText.setTextColor(getResources().getColor(R.color.gray_disabled));
            titleText.setTextColor(getResources().getColor(R.color.gray_c2c2c2));
            firstDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
            secondDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
            stampImage.setVisibility(View.VISIBLE);
            stampImage.setImageResource(R.drawable.ic_ticket_overdue);
        }
    }

    /**
     * 重设文字颜色为灰色
     */
    public void resetTextColors(){
        // Overwrites the colors set by applyStatus but leaves the stamp's visibility unchanged.
        signText.setTextColor(getResources().getColor(R.color.base_gray));
        moneyText.setTextColor(getResources().getColor(R.color.base_gray));
        periodText.setTextColor(getResources().getColor(R.color.gray_disabled));
        titleText.setTextColor(getResources().getColor(R.color.base_gray));
        firstDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
        secondDescText.setTextColor(getResources().getColor(R.color.gray_disabled));
    }

    /**
     * 加载券数据
     */
    public void bindTicket(TicketInfo info){
        // A null info leaves the card showing whatever it displayed before.
        if (info != null) {
            // "%.0f" rounds to a whole number, so 50.6 shows as 51. The format uses the default
            // locale.
            moneyText.setText(String.format("%.0f", Double.valueOf(info.coupon))); // 显示金额

            // A null or empty supportStage leaves periodText with its previous text.
            if (!TextUtils.isEmpty(info.supportStage)) {
                // 显示期数
                if (info.supportStage.split(",").length == 3) {
                    periodText.setText("• 不限分期");
                }else{
                    periodText.setText("• 限分"+info.supportStage+"期使用");
                }
            }

            titleText.setText("免息券");
            String minAmountText = String.format("%.0f", Double.valueOf(info.minLoanAmount));
            firstDescText.setText("• 借款满"+minAmountText+"元可用");

            StringBuilder builder = new StringBuilder("有效期：");
            Date beginDate = new Date();
            // Both timestamps are treated as epoch milliseconds and later read in the device's
            // default time zone.
            beginDate.setTime(info.beginDate);
            Date endDate = new Date();
            endDate.setTime(info.endDate);
            if (beginDate != null && endDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(beginDate);
                builder.append(cal.get(Calendar.YEAR)).append(".");
                // Calendar.MONTH is zero-based, hence the +1. Months and days are not zero-padded,
                // so single-digit values print as one digit.
                builder.append((cal.get(Calendar.MONTH)+1)).append(".");
                builder.append(cal.get(Calendar.DAY_OF_MONTH)).append("-");
                cal.setTime(endDate);
                builder.append(cal.get(Calendar.YEAR)).append(".");
                builder.append((cal.get(Calendar.MONTH)+1)).append(".");
                builder.append(cal.get(Calendar.DAY_OF_MONTH));
            }
            secondDescText.setText(builder.toString());
            // Status styling runs last so its colors replace any set earlier.
            applyStatus(info);
        }
    }

    /**
     * 设置选中/未选中图标显示效果
     */
    public void setChecked(boolean checked){
        // Only the icon drawable changes; the card's text colors are unaffected.
        if (checked) {
            checkImage.setImageResource(R.drawable.ic_ticket_select);
        }else{
            checkImage.setImageResource(R.drawable.ic_ticket_unselect);
        }
    }
}
