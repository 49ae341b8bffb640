/*
 * Renders the high-yield card. It splits a rate string into a large integer part and a smaller
 * decimal part, and fills in the descriptive texts with fallbacks. Both the button and the card
 * body route to the URL held in the item's title. Views are looked up in onInit, click handlers
 * are attached in onViewCreated, and bind fills in the texts on each data bind.
 */
package com.minofen.finance.ui.finance.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseAdapterItem;
import com.minofen.finance.util.UrlRouter;
import com.minofen.finance.zafsdk.R;

public class HighYieldsItem extends BaseAdapterItem<OptimalFinanceModel.HighProfit> {

    private TextView bigRateText;
    private TextView smallRateText;
    private TextView rateDesText;
    private TextView totalGainsText;
    private TextView totalGainsDesText;
    private Button yieldsButton;

    @Override
    public int getLayoutId() {
        return R.layout.finance_high_yields;
    }

    public void bind(OptimalFinanceModel.HighProfit item, int position) {
        String percent = item.subtitle;
        if (TextUtils.isEmpty(percent)) {
            bigRateText.setText(context.getString(R.string.finance_none_money));
            smallRateText.setVisibility(View.INVISIBLE);
        } else if (percent.contains(".")) {
            smallRateText.setVisibility(View.VISIBLE);
            bigRateText.setText(percent.substring(0, percent.lastIndexOf(".")));
            smallRateText.setText(percent.substring(percent.lastIndexOf("."), percent.length()));
        } else {
            bigRateText.setText(percent);
            smallRateText.setVisibility(View.INVISIBLE);
        }
        // An empty amount falls back to a fixed description text.
        rateDesText.setText(TextUtils.isEmpty(item.amount) ? "近七日年化收益率" : item.amount);
        totalGainsText.setText(TextUtils.isEmpty(item.rate) ? context.getString(R.string.finance_none_money) : item.rate);
        totalGainsDesText.setText(item.description);

    }

    @Override
    public void onViewCreated() {
        yieldsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads data when tapped, so it opens the title of whichever item was bound most
                // recently.
                UrlRouter.open(context, data.title);
            }
        });
        findView(R.id.high_yields_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(context, data.title);
            }
        });
    }

    @Override
    public void onBindData(OptimalFinanceModel.HighProfit h, int position) {
        bind(h, position);
    }

    @Override
    protected void onInit() {
        bigRateText = findView(R.id.tv_big_rate);
        smallRateText = findView(R.id.tv_small_rate);
        rateDesText = findView(R.id.tv_rateDes);
        totalGainsText = findView(R.id.tv_totalGains);
        totalGainsDesText = findView(R.id.tv_totalGainsDes);
        yieldsButton = findView(R.id.btn_get_yields);
    }
}
