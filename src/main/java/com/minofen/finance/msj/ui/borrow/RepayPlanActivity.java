/*
 * Displays a loan repayment plan that arrives ready-made in the launching intent: principal, total
 * interest, an optional discount line and a list of bills. initIntent reads the extras and
 * initView renders them. Nothing is loaded, so initData is empty and the MsjBaseRequest presenter
 * is not used here.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.RepayPlanAdapter;
import com.minofen.finance.msj.request.MsjBaseRequest;
import com.minofen.finance.msj.data.MsjBillDtoListBean;
import com.minofen.finance.msj.data.RepayPlanCaluateInfo;

import java.util.List;

public class RepayPlanActivity extends BaseActivity {

    @BindView(R.id.repayment_dec_rate_txt)
    TextView lixiTxt;

    @BindView(R.id.repayment_dec_principal_txt)
    TextView benjinTxt;

    @BindView(R.id.repayment_dec_type_txt)
    TextView jixitypeTxt;

    @BindView(R.id.repayment_description_list)
    RecyclerView repayListView;

    @BindView(R.id.tv_discount)
    TextView tvDisCount;

    /**
     * Plan taken from the "repay_plan_caluate" extra. It stays null when that extra is absent, and
     * then initView sets only the title.
     */
    RepayPlanCaluateInfo caluateInfo;



    public final static String ACTION_URI = "zaapp://zai.repayplan";
    /**
     * Read from "repay_plan_benjin"; it is -1 when the extra is missing, and initView then shows
     * that -1 as is.
     */
    private int principal; //jiekuanjine

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_plan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        if (intent.getExtras().get("repay_plan_caluate") != null) {
            caluateInfo = (RepayPlanCaluateInfo) intent.getExtras().get("repay_plan_caluate");
        }

        principal = intent.getIntExtra("repay_plan_benjin", -1);
    }

    @Override
    protected void initView() {
        showTitle("怎么还");

        if (caluateInfo != null) {

            // sumTax arrives as text and is parsed into a double here.
            double sumTax = Double.valueOf(caluateInfo.sumTax);
            // Double.MIN_VALUE is the smallest positive double, so this tests "greater than zero".
            // For example, 12.5 shows 已优惠¥12.50, while 0 or a negative value hides the line.
            if (sumTax > Double.MIN_VALUE) {
                tvDisCount.setVisibility(View.VISIBLE);
                // String.format uses the device's default locale, so the decimal separator follows
                // the device settings.
                String realDis = "已优惠¥" + String.format("%.2f", sumTax);
                tvDisCount.setText(realDis);
            } else {
                tvDisCount.setVisibility(View.GONE);
            }



            //本金
            benjinTxt.setText(principal + "");

            //利息
            if (caluateInfo.grossInterest != null) {
                lixiTxt.setText(caluateInfo.grossInterest);
            }

            // Without a bill list the RecyclerView gets no adapter and stays empty.
            if (caluateInfo.billDTOList != null) {
                List<MsjBillDtoListBean> billDTOList = caluateInfo.billDTOList;
                RepayPlanAdapter repayPlanAdapter = new RepayPlanAdapter(this, billDTOList);

                repayListView.setAdapter(repayPlanAdapter);
            }

            // The layout manager is set whether or not an adapter was attached above.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            repayListView.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected void initData() {

    }

    protected MsjBaseRequest initActivity() {
        return new MsjBaseRequest();
    }

}
