/*
 * Shows the outcome of a repayment, picked by the MSH_MODE string from the launching intent, and
 * offers buttons that return to the quota home route or close the page. initIntent stores the mode
 * and an optional amount in fields. initView then calls showRepayResult, which sets the icon,
 * title, tip and visible button area for that mode, so the fields must be filled before initView
 * runs. The presenter is a XianXiaBillRequest built through initActivity, though no request is
 * made here. Back presses are consumed, so the user leaves only through the buttons.
 */
package com.minofen.finance.msh.xianxia.repay;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.XianXiaBillRequest;

public class MshXianXiaRepayResultActivity extends BaseActivity<XianXiaBillRequest> {

    /**
     * Route string passed to Router to open this activity; the select screen uses it with a bundle
     * carrying MSH_MODE and, optionally, MSH_XIANXIA_MONEY_COUNT.
     */
    public static final String ACTION_URI = "zaapp://zai.msh.xianxia.repayresult";

    @BindView(R.id.iv_status_icon)
    ImageView iv_status_icon;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_tips)
    TextView tv_status_tips;
    /**
     * This field and the next two are bound but never written by showRepayResult.
     */
    @BindView(R.id.tv_stage_num)
    TextView tv_deal_time;
    @BindView(R.id.tv_order_no)
    TextView order_tv;
    @BindView(R.id.tv_insert)
    TextView tv_pay_type;
    @BindView(R.id.tv_borrow_amount)
    TextView tv_borrow_amount;
    @BindView(R.id.btn_button1)
    Button btn_button1;
    @BindView(R.id.btn_button2)
    Button btn_button2;
    @BindView(R.id.btn_button3)
    Button btn_button3;
    @BindView(R.id.ll_loan)
    LinearLayout ll_details;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Null when the extra is absent; showRepayResult then matches no branch and changes no view.
     */
    private String mode;
    /**
     * Amount text for the success tip; when it is null the tip is left as laid out.
     */
    private String moneyCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_repay_result;
    }

    @Override
    protected XianXiaBillRequest createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mode = getIntent().getStringExtra("MSH_MODE");
        moneyCount = getIntent().getStringExtra("MSH_XIANXIA_MONEY_COUNT");
    }

    @Override
    protected void initView() {
        showRepayResult();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is swallowed on the result page
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Presenter factory that createPresenter delegates to, so a subclass can supply another
     * request object.
     */
    protected XianXiaBillRequest initActivity() {
        return new XianXiaBillRequest();
    }

    // mode "1": success, "3": failure, "2": in progress
    public void showRepayResult() {

        if ("1".equals(mode)) {
            // Success hides the two-button row and the details, leaving the single button.
            ll_content.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            btn_button3.setVisibility(View.VISIBLE);
            iv_status_icon.setImageResource(R.drawable.borrow_money_success);

            if (moneyCount != null) {
                // The label before the amount is six characters: four letters, a space and the
                // currency sign.
                String tips = "还款金额 ￥" + moneyCount;
                SpannableStringBuilder ssb = new SpannableStringBuilder(tips);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.green_pressed));
                // Index 4 is the space after the four-letter label, so the colour covers the
                // space, the currency sign and the amount. For moneyCount "100.00" the text has 12
                // characters and the span runs from 4 to 12. EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge uncoloured.
                ssb.setSpan(colorSpan, 4, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_status_tips.setText(ssb);
            }
            tv_status.setText(R.string.repay_reault_success);
            btn_button3.setText("完成");
            btn_button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This button navigates without flags and then finishes this page, so the
                    // result screen is removed from the stack.
                    new Router().navigate(context, "zaapp://msh.xianxia.quato.home");
                    finish();
                }
            });

        } else if ("3".equals(mode)) {
            // Failure shows the two-button row instead of the single button.
            ll_content.setVisibility(View.VISIBLE);
            btn_button3.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            iv_status_icon.setImageResource(R.drawable.borrow_money_fail);
            tv_status.setText(R.string.repay_reault_fail);
            tv_status_tips.setText(R.string.repay_reault_fail_tips);
            btn_button1.setText("返回");
            btn_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of
                    // the target; this page is not finished explicitly.
                    new Router().navigate(context, "zaapp://msh.xianxia.quato.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });
            btn_button2.setText("再试一次");
            btn_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only closes this page, returning to whatever screen launched it.
                    finish();
                }
            });
        } else if ("2".equals(mode)) {
            // In progress uses the same layout as success, but with fixed tip text instead of the
            // amount.
            ll_content.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            btn_button3.setVisibility(View.VISIBLE);

            iv_status_icon.setImageResource(R.drawable.repay_ing);
            tv_status.setText(R.string.repay_reault_ing);
            tv_status_tips.setText(R.string.repay_reault_ing_tips);

            btn_button3.setText("返回");
            btn_button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(context, "zaapp://msh.xianxia.quato.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });
        }
    }

}
