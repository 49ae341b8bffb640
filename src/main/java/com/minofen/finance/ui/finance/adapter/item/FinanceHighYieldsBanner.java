/*
 * High-yield row that shows a rate split into a large whole part and a smaller decimal part, the
 * total gains and their labels, and a button. The button and the whole layout both log an event
 * and open the model's title URL in a web page. Views are looked up in bindViews, and onSetViews
 * and bindData both use those fields. Click handlers read mData when the click happens, so they
 * use whatever model was bound last.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.za.deviceinfo.EventManager;
import com.minofen.finance.R;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseItemHandler;
import com.minofen.finance.util.FinanceUrlUtil;

public class FinanceHighYieldsBanner extends BaseItemHandler<OptimalFinanceModel.HighProfit> {

    private TextView mTvBigRate;
    private TextView mTvSmallRate;
    private TextView mTvRateDes;
    private TextView mTvTotalGains;
    private TextView mTvTotalGainsDes;
    private Button   mGetYields;


    @Override
    public int getLayoutResId() {
        return R.layout.finance_high_yields;
    }

    @Override
    public void onSetViews() {
        // Both listeners read mData.titleUrl at click time rather than capturing a model, so one
        // registration stays correct after rebinding.
        mGetYields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.getInstance().setCustomPoint("tag:investment_gain_income");
                FinanceUrlUtil.jumpToWeb(mContext, mData.titleUrl);
            }
        });
        getView(R.id.high_yields_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.getInstance().setCustomPoint("tag:investment_more");
                FinanceUrlUtil.jumpToWeb(mContext, mData.titleUrl);
            }
        });
    }

    @Override
    public void bindData(OptimalFinanceModel.HighProfit model, int position) {
        // Splits at the last dot, keeping the dot with the small part: "4.35" gives "4" and ".35",
        // and "1.2.5" gives "1.2" and ".5". An empty or null rate shows the none_money string and
        // hides the small part.
        String rate = model.rate;
        if (TextUtils.isEmpty(rate)) {
            mTvBigRate.setText(mContext.getString(R.string.none_money));
            mTvSmallRate.setVisibility(View.INVISIBLE);
        } else {
            if (rate.contains(".")) {
                mTvSmallRate.setVisibility(View.VISIBLE);
                mTvBigRate.setText(rate.substring(0, rate.lastIndexOf(".")));
                mTvSmallRate.setText(rate.substring(rate.lastIndexOf("."), rate.length()));
            } else {
                // With no dot, the decimal part is hidden as in the empty case.
                mTvSmallRate.setVisibility(View.INVISIBLE);
                mTvBigRate.setText(rate);
            }
        }

        // An empty description falls back to a fixed default label, and empty total gains fall
        // back to none_money.
        mTvRateDes.setText(TextUtils.isEmpty(model.rateDes) ? "近七日年化收益率" : model.rateDes);
        mTvTotalGains.setText(TextUtils.isEmpty(model.totalGains) ? mContext.getString(R.string.none_money) : model.totalGains);
        // No fallback here, so a null totalGainsDes leaves this view with no text.
        mTvTotalGainsDes.setText(model.totalGainsDes);
    }

    @Override
    protected void bindViews() {
        // These lookups must happen before onSetViews, which attaches a listener to mGetYields.
        mTvBigRate = (TextView) getView(R.id.tv_big_rate);
        mTvSmallRate = (TextView) getView(R.id.tv_small_rate);
        mTvRateDes = (TextView) getView(R.id.tv_rateDes);
        mTvTotalGains = (TextView) getView(R.id.tv_totalGains);
        mTvTotalGainsDes = (TextView) getView(R.id.tv_totalGainsDes);
        mGetYields = (Button) getView(R.id.btn_get_yields);
    }
}
