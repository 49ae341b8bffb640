/*
 * Shows a side-by-side comparison of credit-card repayment and 码尚还 repayment, taken from the
 * launching Intent's extras. ButterKnife fills the annotated TextViews once the layout is set, and
 * populateDetails then copies each extra string into its view. The close button finishes the
 * activity.
 */
package com.minofen.insurance.module.mashanghuan.credit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;

public class SaveMoneyDetailActivity extends Activity {

    // 信用卡还款月数
    @Bind(R.id.credit_repay_month)
    TextView creditRepayMonth;
    // 码尚还款月数
    @Bind(R.id.msh_repay_month)
    TextView mshRepayMonth;
    // 信用卡还款总金额
    @Bind(R.id.credit_repay_amount)
    TextView creditRepayAmount;
    // 码尚还款总金额
    @Bind(R.id.msh_repay_amount)
    TextView mshRepayAmount;
    // 信用卡利息总金额
    @Bind(R.id.credit_interest_amount)
    TextView creditInterestAmount;
    // 码尚还利息总金额
    @Bind(R.id.msh_interest_amount)
    TextView mshInterestAmount;
    // 码尚节省金额
    @Bind(R.id.msh_save_amount)
    TextView mshSaveAmount;

    /**
     * Order matters: binding needs the content view in place, and populateDetails needs the bound
     * fields, so each step must follow the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_save_money_detail);
        ButterKnife.bind(this);
        populateDetails();
    }

    private void populateDetails() {
        Bundle bundle = getIntent().getExtras();
        // With no extras every view keeps its layout default text.
        if (bundle != null) {
            // Keys prefixed "bank" feed the credit-card views, and the others feed the 码尚还 views.
            // A missing key returns null, which shows as empty text.
            creditRepayMonth.setText(bundle.getString("bankRepayMonth"));
            mshRepayMonth.setText(bundle.getString("repayMonth"));
            mshRepayAmount.setText(bundle.getString("mshRepayAmount"));
            creditRepayAmount.setText(bundle.getString("bankRepayAmount"));
            creditInterestAmount.setText(bundle.getString("bankInterestAmount"));
            mshInterestAmount.setText(bundle.getString("mshInterestAmount"));
            // Example: saveAmount "120.50" shows 共节省120.50元 with the amount in #12C287. A missing
            // key defaults to "" and shows 共节省元.
            mshSaveAmount.setText(Html.fromHtml("共节省<font color='#12C287'>"
                    + bundle.getString("saveAmount", "") + "</font>元"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        finish();
    }
}
